package obj.fork.laika.om;

import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

import java.sql.ResultSet;
import java.util.Vector;

import obj.fork.laika.om.map.SubjectKeywordMapBuilder;

import org.apache.turbine.om.NumberKey;
import org.apache.turbine.om.ObjectKey;
import org.apache.turbine.om.StringKey;
import org.apache.turbine.om.peer.BasePeer;
import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.Log;
import org.apache.turbine.util.db.Criteria;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;
import org.apache.turbine.util.db.pool.DBConnection;

/**
 * This class performs low level Peer operations.
 *   
 *  This class contains methods for retrieving, inserting
 *  and updating information from/into the table.
 */
public abstract class BaseSubjectKeywordPeer
    extends BasePeer
{
    /** the map builder for this peer */
    private static final SubjectKeywordMapBuilder mapBuilder = (SubjectKeywordMapBuilder)
        getMapBuilder("obj.fork.laika.om.map.SubjectKeywordMapBuilder");

    /** The table name for this class */
    public static final String TABLE_NAME = SubjectKeywordMapBuilder.getTable();

    /**
     * Retrieves a MapBuilder.
     *
     * @return The MapBuilder for this peer
     */
    public static MapBuilder getMapBuilder()
    {
        return mapBuilder;
    }

    /** the column name for the ID field */
    public static final String ID = SubjectKeywordMapBuilder.getSubjectKeyword_Id();
    /** the column name for the SUBJECT_ID field */
    public static final String SUBJECT_ID = SubjectKeywordMapBuilder.getSubjectKeyword_SubjectId();
    /** the column name for the KEYWORD_ID field */
    public static final String KEYWORD_ID = SubjectKeywordMapBuilder.getSubjectKeyword_KeywordId();

    /** The number of columns in the table. */
    public static final int numColumns = 3;

    /** A class that can be returned by this peer. */
    protected static final String CLASSNAME_DEFAULT =
        "obj.fork.laika.om.SubjectKeyword";

    /** A class that can be returned by this peer. */
    protected static final Class CLASS_DEFAULT = initClass();

    /**
     * Resolves the returned class once, when the peer class loads. If the class cannot be found,
     * the error is only logged and null is returned. CLASS_DEFAULT then stays null and every later
     * row2Object call fails at cls.newInstance().
     */
    private static Class initClass()
    {
        Class c = null;
        try
        {
            c = Class.forName(CLASSNAME_DEFAULT);
        }
        catch (Exception e)
        {
            Log.error(
					  "A FATAL ERROR has occurred which should not"
					  + "have happened under any circumstance.  Please notify"
					  + "Turbine and give as many details as possible including "
					  + "the error stacktrace.",
					  e);
        }
        return c;
    }

    /**
     * This is the doSelect method that will convert a ResultSet into
     * a Vector of SubjectKeyword objects.
     * @param results the ResultSet to convert
     *
     * @return a Vector of SubjectKeyword
     */
    public static Vector resultSet2Objects(ResultSet results)
        throws Exception
    {
        // qds stays null if the QueryDataSet constructor throws, hence the null check before
        // close. Rows are read out before the data set is closed, and objects are populated
        // afterwards.
        QueryDataSet qds = null;
        Vector rows = null;
        try
        {
            qds = new QueryDataSet(results);
            rows = BasePeer.getSelectResults(qds);
        } finally
        {
            if (qds != null)
            {
                qds.close();
            }
        }

        // populate the object(s)
        return populateObjects(rows);
    }

    /**
     * Inserts the values of the Criteria into the table.
     *
     * @param criteria A Criteria object containing values used in insert.
     * @return An ObjectKey with the new primary key.
     */
    public static ObjectKey doInsert(Criteria criteria)
        throws Exception
    {
        return BasePeer.doInsert(criteria);
    }

    /**
     * Inserts the values of the Criteria into the table using the
     * given connection.
     *
     * @param criteria A Criteria object containing values used in insert.
     * @param dbCon A DBConnection.
     * @return An ObjectKey with the new primary key.
     */
    public static ObjectKey doInsert(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        return BasePeer.doInsert(criteria, dbCon);
    }

    /**
     * This adds the Criteria objects for the specified columns
     * in a list to get a row.
     *
     * @param criteria A Criteria object containing additional selection criteria
     */
    public static void addSelectColumns(Criteria criteria) throws Exception
    {
            // This order fixes the positions that populateObject reads: ID at offset, SUBJECT_ID
            // at offset + 1, KEYWORD_ID at offset + 2. Reordering one without the other mismaps
            // the fields.
            criteria.addSelectColumn(ID);
            criteria.addSelectColumn(SUBJECT_ID);
            criteria.addSelectColumn(KEYWORD_ID);
    }

    /**
     * This is the default method for creating objects
     * from records supplied by the database.
     *
     * This method receives a Class as an argument.  This is the Class
     * of the OM to be created.
     *
     * @param row a record retrieved from the database.
     * @param offset an offset for the retrieved columns.
     * @param cls The Class object we want to return.
     * @return A SubjectKeyword retrieved from the Record.
     */
    public static SubjectKeyword row2Object(Record row, int offset, Class cls)
        throws Exception
    {
        // cls must be SubjectKeyword or a subclass with a public no-argument constructor, or
        // newInstance or the cast throws.
        SubjectKeyword obj = (SubjectKeyword)cls.newInstance();
        populateObject(row, offset, obj);
        // The setters called by populateObject mark the object modified. Clearing both flags makes
        // a freshly loaded row look unchanged and existing, so a later save does nothing until a
        // field changes, and then updates instead of inserting.
        obj.setModified(false);
        obj.setNew(false);
        return obj;
    }

    /**
     * This method populates the object from a record.
     *
     * @param row a record in the database.
     * @param offset a offset for the columns to be retrieved.
     * @param obj the object to populate
     */
    public static void populateObject(Record row, int offset, SubjectKeyword obj)
        throws Exception
    {
        // KEYWORD_ID is read as a StringKey, while the other two columns become NumberKeys.
        obj.setId(new NumberKey(row.getValue(offset + 0).asBigDecimal()));
        obj.setSubjectId(new NumberKey(row.getValue(offset + 1).asBigDecimal()));
        obj.setKeywordId((new StringKey(row.getValue(offset + 2).asString())));
     }

    /**
     * This method is used to get a Vector of SubjectKeyword
     * objects from a Vector of Records.  If a join is neccessary, use
     * the specific peer call for the objects required.
     *
     * @param criteria A criteria object.
     *
     * @return A Vector of SubjectKeyword.
     */
    public static Vector doSelect(Criteria criteria) throws Exception
    {
        return populateObjects(doSelectVillageRecords(criteria));
    }

    /**
     * Same as doSelect(Criteria), using the given connection.
     *
     * @param criteria A criteria object.
     * @param dbCon A DBConnection.
     *
     * @return A Vector of SubjectKeyword.
     */
    public static Vector doSelect(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        return populateObjects(doSelectVillageRecords(criteria, dbCon));
    }

    /**
     * This method takes a criteria and returns a vector of Records.  This
     * method allows you to work with a Village Records object directly.  If
     * object access would be more convenient use doSelect(Criteria criteria).
     *
     * @param criteria A criteria object.
     * @return a Vector of SubjectKeyword records.
     */
    public static Vector doSelectVillageRecords(Criteria criteria)
        throws Exception
    {

        // Default columns are added only when the caller selected none. Columns the caller chose
        // are passed through unchanged, and doSelect still reads values by fixed position, so they
        // must begin with the three columns in addSelectColumns order.
        if (criteria.getSelectColumns().size() == 0)
        {
            addSelectColumns(criteria);
        }

        return BasePeer.doSelect(criteria);
        
    }

    /**
     * Same as doSelectVillageRecords(Criteria), using the given connection.
     *
     * @param criteria A criteria object.
     * @param dbCon A DBConnection.
     * @return a Vector of SubjectKeyword records.
     */
    public static Vector doSelectVillageRecords(Criteria criteria, DBConnection dbCon)
        throws Exception
    {

        // As in the overload above, caller-chosen columns must keep the default leading layout.
        if (criteria.getSelectColumns().size() == 0)
        {
            addSelectColumns(criteria);
        }

        return BasePeer.doSelect(criteria, dbCon);
        
    }

    /**
     * This method is used to get a Vector of Objects.  It is not
     * useful to populate Objects that have children.
     *
     * @param records A Vector of Village records.
     *
     * @return a Vector of SubjectKeyword.
     */
    public static Vector populateObjects(Vector records)
        throws Exception
    {
        // Village record values are numbered from 1, so this table's first column is read at
        // offset 1 and joined columns start at 4. An empty records vector gives an empty result.
        Vector results = new Vector(records.size());
        // populate the object(s)
        for (int i = 0; i < records.size(); i++)
        {
            Record row = (Record) records.elementAt(i);
            results.add(row2Object(row, 1, getOMClass()));
        }
        return results;
    }

    /**
     * Gets the class for the OM this peer returns.
     *
     * @return The OM class.
     */
    public static java.lang.Class getOMClass() throws Exception
    {
        return CLASS_DEFAULT;
    }

    /**
     * Updates the row selected by the ID in the Criteria with the
     * remaining values of the Criteria.
     *
     * @param criteria contains the information for the update.
     */
    public static void doUpdate(Criteria criteria)
        throws Exception
    {
        // criteria.remove(ID) moves the key into the WHERE criteria and also takes it out of the
        // values, so the key column is not written as part of the update. This call changes the
        // caller's criteria.
        Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap().getName(), 2);
        selectCriteria.put(ID, criteria.remove(ID));
        BasePeer.doUpdate(selectCriteria, criteria);
    }

    /**
     * Same as doUpdate(Criteria), using the given connection.
     *
     * @param criteria contains the information for the update.
     * @param dbCon A DBConnection.
     */
    public static void doUpdate(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        // As above, the key moves from the caller's criteria into the WHERE criteria.
        Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap().getName(), 2);
        selectCriteria.put(ID, criteria.remove(ID));
        BasePeer.doUpdate(selectCriteria, criteria, dbCon);
    }

    /**
     * This method performs a deletion of SubjectKeyword rows.
     */
    public static void doDelete(Criteria criteria)
        throws Exception
    {
        BasePeer.doDelete(criteria);
    }

    /**
     * This method performs a deletion of SubjectKeyword rows
     * using the given connection.
     */
    public static void doDelete(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        BasePeer.doDelete(criteria, dbCon);
    }

    /**
     * This method inserts a SubjectKeyword instance into the database.
     *
     * @param peerObj instance of the object to be inserted.
     */
    public static void doInsert(SubjectKeyword peerObj)
        throws Exception
    {
        // The key returned by the insert is stored on the object, which is then marked not new so
        // a later save issues an update.
        peerObj.setPrimaryKey(doInsert(buildCriteria(peerObj)));
        peerObj.setNew(false);
    }

    /**
     * This method updates a SubjectKeyword instance in the database.
     *
     * @param peerObj the object to update.
     */
    public static void doUpdate(SubjectKeyword peerObj)
        throws Exception
    {
        doUpdate(buildCriteria(peerObj));
    }

    /**
     * This method deletes a SubjectKeyword instance from the database.
     *
     * @param peerObj the object to delete.
     */
    public static void doDelete(SubjectKeyword peerObj)
        throws Exception
    {
        doDelete(buildCriteria(peerObj));
    }

    /**
     * This method inserts a SubjectKeyword instance into the database
     * using the given connection.
     *
     * @param peerObj instance of the object to be inserted.
     * @param dbCon A DBConnection.
     */
    public static void doInsert(SubjectKeyword peerObj, DBConnection dbCon)
        throws Exception
    {
        peerObj.setPrimaryKey(doInsert(buildCriteria(peerObj), dbCon));
        peerObj.setNew(false);
    }

    /**
     * This method updates a SubjectKeyword instance in the database
     * using the given connection.
     *
     * @param peerObj the object to update.
     * @param dbCon A DBConnection.
     */
    public static void doUpdate(SubjectKeyword peerObj, DBConnection dbCon)
        throws Exception
    {
        doUpdate(buildCriteria(peerObj), dbCon);
    }

    /**
     * This method deletes a SubjectKeyword instance from the database
     * using the given connection.
     *
     * @param peerObj the object to delete.
     * @param dbCon A DBConnection.
     */
    public static void doDelete(SubjectKeyword peerObj, DBConnection dbCon)
        throws Exception
    {
        doDelete(buildCriteria(peerObj), dbCon);
    }

    /**
     * This creates the Criteria for the
     * <code>SubjectKeyword</code> object.
     *
     * @param peerObj peer object of type SubjectKeyword.
     *
     * @return It returns Criteria object.
     */
    public static Criteria buildCriteria(SubjectKeyword peerObj)
    {
        Criteria criteria = new Criteria();
        // New objects get no ID value, so an insert leaves the key to be produced by the insert
        // itself. Existing objects carry their ID, which update and delete use to select the row.
        if (!peerObj.isNew())
        {
            criteria.add(ID,
                  peerObj.getId()
            );
        }

        criteria.add(SUBJECT_ID,
                 peerObj.getSubjectId()
        );

        criteria.add(KEYWORD_ID,
                 peerObj.getKeywordId()
        );

        return criteria;
    }

    /**
     * Method to return a SubjectKeyword object by its primary key.
     *
     * @param pk the primary key
     */
    public static SubjectKeyword retrieveByPK(ObjectKey pk)
        throws Exception
    {
        DBConnection db = null;
        SubjectKeyword retVal = null;
        try
        {
            // The connection is released in finally even when the lookup throws.
            db = TurbineDB.getConnection(mapBuilder.getDatabaseMap().getName());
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

    /**
     * Method to return a SubjectKeyword object by its primary key
     * using the given connection.
     *
     * @param pk the primary key
     * @param dbcon A DBConnection.
     */
    public static SubjectKeyword retrieveByPK(ObjectKey pk,
        DBConnection dbcon) throws Exception
    {
        Criteria criteria = new Criteria();
        criteria.add(ID, pk);

        Vector v = doSelect(criteria, dbcon);
        // Both no match and more than one match throw, so callers never receive null.
        if (v.size() != 1)
        {
            throw new Exception("Failed to select one and only one row.");
        }
        else
        {
            return (SubjectKeyword)v.firstElement();
        }
    }

    /**
     * Selects SubjectKeyword rows joined to Subject on SUBJECT_ID and builds both objects from
     * each combined record. The database name is overwritten with this table's database. Select
     * columns are always appended here, so the criteria should carry none beforehand, or the fixed
     * offsets no longer line up.
     */
    protected static Vector doSelectJoinSubject(Criteria c) throws Exception
    {
        c.setDbName(mapBuilder.getDatabaseMap().getName());
        addSelectColumns(c);
        // the joined columns follow this table's three columns
        int offset = numColumns + 1;

		BaseSubjectPeer.addSelectColumns(c);
        
        c.addJoin(SUBJECT_ID, BaseSubjectPeer.SUBJECT_ID);
        
		Vector rows = BasePeer.doSelect(c);
		Vector results = new Vector();
		
		for (int i = 0; i < rows.size(); i++)
		{
			Record row = (Record) rows.elementAt(i);
			Class omClass = getOMClass();
            SubjectKeyword obj1 = row2Object(row,1,omClass);
			
			omClass = BaseSubjectPeer.getOMClass();
			Subject obj2 = BaseSubjectPeer.row2Object(row,offset,omClass);
            
			boolean newObject = true;
			// Every earlier result is scanned for each row, so the loop is quadratic in the row
			// count. On a key match obj1 is added to the Subject returned by that earlier result.
			// Otherwise obj2 starts a fresh collection holding obj1.
			for (int j = 0; j < results.size(); j++)
			{
				SubjectKeyword temp_obj1 = (SubjectKeyword) results.elementAt(j);
				Subject temp_obj2 = temp_obj1.getSubject();
				if (temp_obj2.getPrimaryKey().equals(obj2.getPrimaryKey()))
				{
					newObject=false;
					
                    temp_obj2.addSubjectKeyword(obj1);
					
					break;
				}
			}
			
			if(newObject)
			{
                obj2.initSubjectKeywords();
				obj2.addSubjectKeyword(obj1);
			}
			
			results.add(obj1);
			
		}
		
		return results;
    }

    /**
     * Same as doSelectJoinSubject, joining Keyword on KEYWORD_ID.
     */
    protected static Vector doSelectJoinKeyword(Criteria c) throws Exception
    {
        c.setDbName(mapBuilder.getDatabaseMap().getName());
        addSelectColumns(c);
        // the joined columns follow this table's three columns
        int offset = numColumns + 1;

		BaseKeywordPeer.addSelectColumns(c);
        
        c.addJoin(KEYWORD_ID, BaseKeywordPeer.KEYWORD_ID);
        
		Vector rows = BasePeer.doSelect(c);
		Vector results = new Vector();
		
		for (int i = 0; i < rows.size(); i++)
		{
			Record row = (Record) rows.elementAt(i);
			Class omClass = getOMClass();
            SubjectKeyword obj1 = row2Object(row,1,omClass);
			
			omClass = BaseKeywordPeer.getOMClass();
			Keyword obj2 = BaseKeywordPeer.row2Object(row,offset,omClass);
            
			boolean newObject = true;
			for (int j = 0; j < results.size(); j++)
			{
				SubjectKeyword temp_obj1 = (SubjectKeyword) results.elementAt(j);
				Keyword temp_obj2 = temp_obj1.getKeyword();
				if (temp_obj2.getPrimaryKey().equals(obj2.getPrimaryKey()))
				{
					newObject=false;
					
                    temp_obj2.addSubjectKeyword(obj1);
					
					break;
				}
			}
			
			if(newObject)
			{
                obj2.initSubjectKeywords();
				obj2.addSubjectKeyword(obj1);
			}
			
			results.add(obj1);
			
		}
		
		return results;
    }

    /**
     * Returns the TableMap related to this peer.
     *
     *   @return Database map associated with this table.
     */
    protected static TableMap getTableMap()
    {
        return mapBuilder.getDatabaseMap().
            getTable(TABLE_NAME);
    }
}
