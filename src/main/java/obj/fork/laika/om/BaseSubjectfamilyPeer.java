package obj.fork.laika.om;

import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

import java.sql.ResultSet;
import java.util.Vector;

import obj.fork.laika.om.map.SubjectfamilyMapBuilder;

import org.apache.turbine.om.NumberKey;
import org.apache.turbine.om.ObjectKey;
import org.apache.turbine.om.peer.BasePeer;
import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.Log;
import org.apache.turbine.util.db.Criteria;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;
import org.apache.turbine.util.db.pool.DBConnection;

/**
 * You should not use this class directly.  It should not even be
 * extended all references should be to SubjectfamilyPeer
 */
public abstract class BaseSubjectfamilyPeer extends BasePeer
{
    /** the table name for this class */
	public static final String TABLE_NAME = SubjectfamilyMapBuilder.getTable();




    /**
     * The map builder is looked up by class name once, when this class is loaded, and shared by
     * every call below.
     */
    private static final SubjectfamilyMapBuilder mapBuilder = (SubjectfamilyMapBuilder)BasePeer.getMapBuilder("obj.fork.laika.om.map.SubjectfamilyMapBuilder");
    /**
     * A static getter to allow access to the map builders
     */
    public static MapBuilder getMapBuilder()
    {
        return mapBuilder;
    }
	/** the column name for the id field */
	public static final String ID = SubjectfamilyMapBuilder.getSubjectfamily_Id();
	/** the column name for the self_id field */
	public static final String SELF_ID = SubjectfamilyMapBuilder.getSubjectfamily_SelfId();
	/** the column name for the subject_id field */
	public static final String SUBJECT_ID = SubjectfamilyMapBuilder.getSubjectfamily_SubjectId();


    /** number of columns for this peer */
    public static final int numColumns = 3;


    /** The object class name */
    protected static final String CLASSNAME_DEFAULT =
        "obj.fork.laika.om.Subjectfamily";

	/** A class that can be returned by this peer. */
	protected static final Class CLASS_DEFAULT = initClass();

	/**
	 * Initialize class.
	 */
	private static Class initClass()
	{
		Class c = null;
        try
		{
			// If the class cannot be loaded, the error is only logged and null is returned, so
			// CLASS_DEFAULT stays null and row2Object cannot create objects.
			c = Class.forName(CLASSNAME_DEFAULT);
        }
        catch (Exception e)
		{
			Log.error("A FATAL ERROR has occurred which should not" +
				"have happened under any circumstance.  Please notify" +
				"Turbine and give as many details as possible including " +
				"the error stacktrace.", e);
		}
		return c;
	}


    /**
     * Result Set to Objects
     *
     * @param results ResultSet
     */
    public static Vector resultSet2Objects(ResultSet results) throws Exception
    {
        QueryDataSet qds = null;
        Vector rows = null;
        try
        {
            // The data set is closed in finally even when reading the rows fails.
            qds = new QueryDataSet( results );
            rows = BasePeer.getSelectResults(qds);
        }
        finally
        {
            if ( qds != null )
            {
                // close the result set and the db stuff
                qds.close();
            }
        }
        return populateObjects(rows);
    }




    /**
     * Method to do inserts based on a Criteria.
     *
     * @param criteria the criteria to use for the doInsert
     * @return the primary key of the last row inserted.
     * @throws Exception any exception that occurs
     */
    public static ObjectKey doInsert(Criteria criteria) throws Exception
    {
        return BasePeer.doInsert(criteria);
    }

    /**
     * Method to do inserts based on a Criteria.
     *
     * @param criteria the criteria to use for the doInsert
     * @param dbCon the connection to use
     * @return the primary key of the last row inserted.
     * @throws Exception any exception that occurs
     */
    public static ObjectKey doInsert(Criteria criteria, DBConnection dbCon) throws Exception
    {
        return BasePeer.doInsert(criteria, dbCon);
    }


    /**
     *  add the select columns to create objects
     *
     * @param criteria the criteria to add the columns to
     * @throws Exception any exception that occurs
     */
    public static void addSelectColumns(Criteria criteria) throws Exception
    {

		// This order fixes the positions read in populateObject: ID at start, SELF_ID at start+1
		// and SUBJECT_ID at start+2. Change both together.
		criteria.addSelectColumn(ID);
		criteria.addSelectColumn(SELF_ID);
		criteria.addSelectColumn(SUBJECT_ID);

    }

    /**
     *  create a row of objects
     *
     * @param row the row of data
     * @param start the offset for reading the columns from the row
     * @param cls the class of object to create
     * @throws Exception any exception that occurs
     */
    public static Subjectfamily row2Object(Record row, int start, Class cls)  throws Exception
    {
        Subjectfamily obj = (Subjectfamily)cls.newInstance();
        populateObject(row, start, obj);
        // The setters in populateObject mark the object modified. Both flags are reset so a
        // freshly loaded object counts as stored and unchanged, and save() writes nothing until a
        // field changes.
        obj.setModified(false);
        obj.setNew(false);
        return obj;
    }

    /**
     *  create a row of objects
     *
     * @param row the row of data
     * @param start the offset for reading the columns from the row
     * @param obj the object to populate
     * @throws Exception any exception that occurs
     */
    public static void populateObject(Record row, int start, Subjectfamily obj)  throws Exception
    {

        // start is the position of the ID column. Village record columns count from 1.
        obj.setId(new NumberKey(row.getValue(start + 0).asBigDecimal()));

        obj.setSelfId(row.getValue(start + 1).asInt());

        obj.setSubjectId(new NumberKey(row.getValue(start + 2).asBigDecimal()));

    }
    /**
     * Method for performing SQL SELECT queries.
     *
     * @param criteria the criteria containing the query data
     *
     * @throws Exception any exception that occurs
     */
    public static Vector doSelect(Criteria criteria) throws Exception
    {
        return populateObjects( doSelectVillageRecords( criteria ) );
    }

    /**
     * Method for performing SQL SELECT queries.
     *
     * @param criteria the criteria containing the query data
     * @param dbCon the connection to use
     * @throws Exception any exception that occurs
     */
    public static Vector doSelect(Criteria criteria, DBConnection dbCon) throws Exception
    {
        return populateObjects( doSelectVillageRecords( criteria, dbCon ) );
    }

    /**
     * Grab a list of village records.
     *
     * @param criteria the criteria containing the query data
     * @throws Exception any exception that occurs
     */
    public static Vector doSelectVillageRecords(Criteria criteria) throws Exception
    {
        // Default columns are added only when the caller selected none. populateObjects reads the
        // first three columns regardless, so a custom selection must begin with these three in
        // this order.
        if (criteria.getSelectColumns().size() == 0)
        {
            addSelectColumns(criteria);
        }

        return BasePeer.doSelect(criteria);
    }

    /**
     * Grab a list of village records.
     *
     * @param criteria the criteria containing the query data
     * @param dbCon the connection to use
     * @throws Exception any exception that occurs
     */
    public static Vector doSelectVillageRecords(Criteria criteria, DBConnection dbCon) throws Exception
    {
        if (criteria.getSelectColumns().size() == 0)
        {
            addSelectColumns(criteria);
        }

        return BasePeer.doSelect(criteria, dbCon);
    }

    /**
     * create a vector of objects from a vector of village records
     *
     * @param records vector of village records
     * @throws Exception any exception that occurs
     */
    public static Vector populateObjects(Vector records) throws Exception
    {
        Vector results = new Vector( records.size() );

        // populate the object(s)
        for ( int i = 0; i < records.size(); i++)
        {
            Record row = (Record) records.get( i );
            // Start at 1 because Village record columns are counted from 1.
            results.add(row2Object(row, 1, getOMClass() ) );
        }
        return results;
    }

	/**
	 * A class that can be returned by this peer.
	 *
	 * @throws Exception any exception that occurs
	 */
	public static Class getOMClass() throws Exception
	{
		return CLASS_DEFAULT;
	}

    /**
     * Method to do updates based on a Criteria.
     *
     * @param criteria the criteria to use for the doUpdate
     * @throws Exception any exception that occurs
     */
    public static void doUpdate(Criteria criteria) throws Exception
    {
        Criteria selectCriteria = new Criteria( mapBuilder.getDatabaseMap().getName(), 2 );
        // ID moves out of the caller's criteria into selectCriteria, where it picks the row. The
        // entries left behind are the values written. The caller's criteria loses its ID entry.
        selectCriteria.put( ID, criteria.remove( ID ) );


        BasePeer.doUpdate(selectCriteria, criteria);
    }

    /**
     * Method to do updates based on a Criteria.
     *
     * @param criteria the criteria to use for the doUpdate
     * @param dbCon the connection to use
     * @throws Exception any exception that occurs
     */
    public static void doUpdate(Criteria criteria, DBConnection dbCon) throws Exception
    {
        Criteria selectCriteria = new Criteria( mapBuilder.getDatabaseMap().getName(), 2 );
        selectCriteria.put( ID, criteria.remove( ID ) );


        BasePeer.doUpdate(selectCriteria, criteria, dbCon);
    }

    /**
     * Method to do deletes based on a Criteria.
     *
     * @param criteria the criteria to use for the doDelete
     * @throws Exception any exception that occurs
     */
    public static void doDelete(Criteria criteria) throws Exception
    {

        BasePeer.doDelete(criteria);
    }

    /**
     * Method to do deletes based on a Criteria.
     *
     * @param criteria the criteria to use for the doDelete
     * @param dbCon the connection to use
     * @throws Exception any exception that occurs
     */
    public static void doDelete(Criteria criteria, DBConnection dbCon) throws Exception
    {
        BasePeer.doDelete(criteria, dbCon);
    }

    /**
     * Method perfoming inserts based on values of a BaseSubjectfamily
     *
     * @throws Exception if an error occurs
     */
   public static void doInsert(Subjectfamily vo) throws Exception
   {

            // The key returned by the insert is stored on the object, and the new flag is cleared
            // so the next save updates instead of inserting.
            vo.setPrimaryKey( doInsert( buildCriteria( vo ) ) );
        vo.setNew(false);

   }

    /**
     * Method perfoming updates based on values of a BaseSubjectfamily
     *
     * @throws Exception if an error occurs
     */
    public static void doUpdate(Subjectfamily vo) throws Exception
    {

        doUpdate( buildCriteria( vo ) );

    }

    /**
     * Method perfoming deletes based on values of a BaseSubjectfamily
     *
     * @throws Exception if an error occurs
     */
    public static void doDelete(Subjectfamily vo) throws Exception
    {

        doDelete( buildCriteria( vo ) );

    }

    /**
     * Method perfoming inserts based on values of a BaseSubjectfamily
     *
     * @throws Exception if an error occurs
     */
    public static void doInsert(Subjectfamily vo, DBConnection dbcon) throws Exception
    {
         // Same as the insert above, but inside the caller's connection and transaction.
         vo.setPrimaryKey( doInsert( buildCriteria( vo ), dbcon ) );
        vo.setNew(false);

    }

    /**
     * Method perfoming updates based on values of a BaseSubjectfamily
     *
     * @throws Exception if an error occurs
     */
    public static void doUpdate(Subjectfamily vo, DBConnection dbcon) throws Exception
    {
        doUpdate( buildCriteria( vo ), dbcon );

    }

    /**
     * Method perfoming deletes based on values of a BaseSubjectfamily
     *
     * @throws Exception if an error occurs
     */
    public static void doDelete(Subjectfamily vo, DBConnection dbcon) throws Exception
    {

        doDelete( buildCriteria( vo ), dbcon );

    }

     /**
     * builds a Criteria object containing
     * column/value pairs from BaseSubjectfamily.
     */
    public static Criteria buildCriteria(Subjectfamily vo)
    {
        Criteria criteria = new Criteria();
        // ID is left out for new objects so the insert does not supply a key; doInsert then stores
        // the returned one.
        if (!vo.isNew())
        {
                criteria.add( ID , vo.getId() );
        }
                 criteria.add( SELF_ID , vo.getSelfId() );
                 criteria.add( SUBJECT_ID , vo.getSubjectId() );

        return criteria;
    }

    public static Subjectfamily retrieveByPK(ObjectKey pk) throws Exception
    {
        DBConnection db = null;
        Subjectfamily retVal = null;
        try {
            db = TurbineDB.getConnection(mapBuilder.getDatabaseMap().getName());
            // The pooled connection is released in finally even when the lookup throws.
            retVal = retrieveByPK(pk, db);
        }
        finally 
        {
            if (db != null)
            {
                TurbineDB.releaseConnection(db);
            }
        }
        return retVal;
    }

    public static Subjectfamily retrieveByPK(ObjectKey pk, DBConnection dbcon) throws Exception
    {
        Criteria crit = new Criteria();
        crit.add( ID , pk );
        Vector objs = doSelect(crit, dbcon);
        // Both zero rows and several rows raise an exception, so callers never receive null.
        if (objs.size() != 1)
        {
            throw new Exception("Failed to select one and only one row.");
        }
        return (Subjectfamily)objs.firstElement();
    }
        


	/**
	 * Selects Subjectfamily objects together with
	 * their related Subject objects.
	 */
	protected static Vector doSelectJoinSubject(Criteria c) throws Exception 
	{ 
		// The database name is set so the join runs against this peer's database whatever the
		// caller's criteria named.
		c.setDbName(mapBuilder.getDatabaseMap().getName());
		
		// Columns are appended here unconditionally, unlike doSelectVillageRecords. A criteria
		// that already has select columns shifts every position read below.
		addSelectColumns(c);
		// Worked example: numColumns is 3, so the family occupies positions 1 to 3 and Subject
		// columns begin at 4. This must follow numColumns and addSelectColumns.
		int offset = numColumns + 1;
	BaseSubjectPeer.addSelectColumns(c);

	
		c.addJoin( SUBJECT_ID , BaseSubjectPeer.SUBJECT_ID ); 

	
		Vector rows = BasePeer.doSelect(c);
		
		Vector results = new Vector();
		
		for (int i = 0; i < rows.size(); i++)
		{
			Record row = (Record) rows.get(i);
			
		Class omClass = getOMClass();
		Subjectfamily obj1  = row2Object(row, 1, omClass);
		omClass = BaseSubjectPeer.getOMClass();
		Subject obj2  = BaseSubjectPeer.row2Object(row, offset, omClass);
		
			boolean newObject = true;
			// This scans all results so far. If an earlier family's Subject has the same key, obj1
			// joins that Subject's collection and obj2 is dropped. The cost grows with the square
			// of the row count.
			for (int j = 0; j < results.size(); j++)
			{
				Subjectfamily temp_obj1 = (Subjectfamily)results.get(j);
				Subject temp_subject = temp_obj1.getSubject();
				if (temp_subject.getPrimaryKey().equals(obj2.getPrimaryKey()))
				{
					newObject = false;
					temp_subject.addSubjectfamily(obj1);
					break;
				}
			}
			if (newObject)
			{
				// The first family seen for a Subject starts a fresh collection on obj2.
				obj2.initSubjectfamilys();
				obj2.addSubjectfamily(obj1);
			}
			results.add(obj1);
		}
		return results;
	}
	


    /**
     * retrieves the TableMap related to this Peer.
     *
     */
    protected static TableMap getTableMap()
    {
        return mapBuilder.getDatabaseMap().getTable( TABLE_NAME );
    }

}
