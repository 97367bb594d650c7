package obj.fork.laika.om;

import com.workingdogs.village.DataSet;
import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

import java.sql.ResultSet;
import java.util.Vector;

import obj.fork.laika.om.map.PublicationMapBuilder;

import org.apache.turbine.om.BaseObject;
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
 * This class handles most database operations for the 
 * table PUBLICATION.
 **/
public abstract class BasePublicationPeer extends BasePeer
{
    /**
     * Method to return the map builder
     */

    public static MapBuilder getMapBuilder()
    {
        // Shared by every peer method that needs the database name or table map.
        return mapBuilder;
    }    
        
    /** the map builder for this peer */
    private static final PublicationMapBuilder mapBuilder = (PublicationMapBuilder)BasePeer.getMapBuilder("obj.fork.laika.om.map.PublicationMapBuilder");

    /** the table name for this class */
    public static final String TABLE_NAME = PublicationMapBuilder.getTable();

    /** A class that can be returned by this peer. */
    protected static final String CLASSNAME_DEFAULT = "obj.fork.laika.om.Publication";
    
    /** A class that can be returned by this peer. */
    protected static final Class CLASS_DEFAULT = initClass();

    /**
     * Initialize the class specified by CLASSNAME_DEFAULT.
     */
    private static Class initClass()
    {
        // Stays null if the class cannot be loaded, so getOMClass then returns null and row2Object
        // fails when it calls newInstance.
        Class c = null;
    	
        try
        {
	        c = Class.forName(CLASSNAME_DEFAULT);
        }
        catch (Exception e)
        {
	        // The error is only logged, not rethrown, so class initialisation of this peer still
	        // completes.
	        String message = "A FATAL ERROR has occurred which should not" +
	            "have happened under any circumstance.  Please notify" +
	            "Turbine and give as many details as possible including" +
	            " the error stacktrace.";
	        Log.error(message, e);
        }
        return c;
    }
        
    /** the column names for this table */
    public static final String PUBLICATION_ID;
    public static final String NAME;
    public static final String DATE;
    public static final String URL1;
    public static final String URL2;

    /**
     * Column names come from the map builder when the class loads, so they match the names used in
     * criteria elsewhere.
     */
    static
    {
        PUBLICATION_ID = PublicationMapBuilder.getPublication_PublicationId();
        NAME = PublicationMapBuilder.getPublication_Name();
        DATE = PublicationMapBuilder.getPublication_Date();
        URL1 = PublicationMapBuilder.getPublication_Url1();
        URL2 = PublicationMapBuilder.getPublication_Url2();
    }

    /**
     * Must equal the number of columns added in addSelectColumns and read in populateObject
     * (offsets 0 to 4).
     */
    public static final int numColumns = 5;

    /**
     * Reads the whole result into Village records before mapping them to Publication objects.
     */
    public static Vector resultSet2Objects(ResultSet results) throws Exception
    {
        QueryDataSet qds = null;
        Vector rows = null;

        try
        {
            qds = new QueryDataSet(results);
            rows = BasePeer.getSelectResults(qds);
        }
        finally
        {
            // The data set is closed even when reading rows throws; in that case the exception
            // propagates and populateObjects is never reached.
            if (qds != null) 
            {
                qds.close();
            }            
        }
        return populateObjects(rows);        
    }

    /**
     * Method to do inserts into the table that his peer is responsible for.
     *
     * @param criteria Object containing values to insert.
     * @return An Object which has it's primary key set post insert.
     * @exception Exception Any exceptions caught during trasnsaction.
     */
    public static ObjectKey doInsert(Criteria criteria) throws Exception           
    {                                                                             
        return BasePeer.doInsert(criteria);
    }

    /**
     * Method to do inserts into the table that his peer is responsible for.
     *
     * @param criteria Object containing values to insert.
     * @return An Object which has it's primary key set post insert.
     * @exception Exception Any exceptions caught during trasnsaction.
     */
    public static ObjectKey doInsert(Criteria criteria, DBConnection dbCon) 
        throws Exception           
    {                                                                             
        return BasePeer.doInsert(criteria, dbCon);
    }

    /**
     * Adds columns for a SELECT statement for this table.
     */
    public static void addSelectColumns(Criteria criteria)
        throws Exception
    {
        // The order here fixes the column positions that populateObject reads, so the two must be
        // changed together.
        criteria.addSelectColumn(PUBLICATION_ID);
        criteria.addSelectColumn(NAME);
        criteria.addSelectColumn(DATE);
        criteria.addSelectColumn(URL1);
        criteria.addSelectColumn(URL2);
    }

    /**
     * create an object from a row of a recordset
     */
    public static Publication row2Object(Record row,
                                      int offset,
                                      Class cls)
        throws Exception
    {
        // cls must be Publication or a subclass with a public no-argument constructor, otherwise
        // newInstance or the cast throws.
        Publication obj = (Publication)cls.newInstance();
        populateObject(row, offset, obj);
        // A freshly loaded row matches the database, so it is marked unmodified and not new; a
        // later save then does nothing until a setter changes a value, and then updates instead of
        // inserting.
        obj.setModified(false);
        obj.setNew(false);
        return obj;
    }

    /**
     * populate an object from the row
     */
    public static void populateObject(Record row,
                                      int offset,
                                      Publication obj)
        throws Exception
    {
        // offset is the record position of PUBLICATION_ID; with offset 1 the five columns are read
        // from positions 1 to 5.
        obj.setPublicationId(new NumberKey(row.getValue(offset+0).asBigDecimal()));
        obj.setName(row.getValue(offset+1).asString());
        obj.setDate(row.getValue(offset+2).asUtilDate());
        obj.setUrl1(row.getValue(offset+3).asString());
        obj.setUrl2(row.getValue(offset+4).asString());
    }

    /**
     * Method for performing SELECT queries.
     *
     * @param criteria object used to create the SELECT statement.
     * @return List of selected Objects.
     * @exception Exception Trouble performing the query or mapping objects.
     */
    public static Vector doSelect(Criteria criteria)
        throws Exception
    {
        return populateObjects(doSelectVillageRecords(criteria));
    }


    /**
     * Method for performing SELECT queries.
     *
     * @param criteria object used to create the SELECT statement.
     * @return List of selected Objects.
     * @exception Exception Trouble performing the query or mapping objects.
     */
    public static Vector doSelect(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        return populateObjects(doSelectVillageRecords(criteria, dbCon));
    }
        
    /**
     * Method for performing SELECT queries.
     *
     * @param criteria Object used to create the SELECT statement.
     * @return List of selected Objects.
     * @exception Exception Trouble performing the query.
     */
    public static Vector doSelectVillageRecords(Criteria criteria)
        throws Exception
    {
        // Defaults are added only when the caller chose no columns; caller-chosen columns must
        // still follow populateObject's order if the result goes through populateObjects.
        if (criteria.getSelectColumns().size() == 0)
        {
		    addSelectColumns(criteria);
        }
        return BasePeer.doSelect(criteria);
    }


    /**
     * Method for performing SELECT queries.
     *
     * @param criteria Object used to create the SELECT statement.
     * @return List of selected Objects.
     * @exception Exception Trouble performing the query.
     */
    public static Vector doSelectVillageRecords(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        if (criteria.getSelectColumns().size() == 0)
        {
		    addSelectColumns(criteria);
        }
        return BasePeer.doSelect(criteria, dbCon);
    }

    /**
     * The returned Vector will contain objects of the underlying type.
     *
     * @param records the village records to convert.
     * @throws Exception Trouble creating the objects.
     */
    public static Vector populateObjects(Vector records) 
        throws Exception
    {
        // Sized to the record count; the result holds one Publication per record in the same
        // order.
        Vector results = new Vector(records.size());
        // populate the object(s)
        for (int i = 0; i < records.size(); i++)
        {
            Record row = (Record) records.elementAt(i);            
            // Village record values are numbered from 1, hence offset 1.
            results.add(row2Object(row, 1, getOMClass()));
        }
        return results;
    }

    /**
     * The class that the Peer will make instances of.
     *
     * @throws Exception
     */
    public static Class getOMClass()
        throws Exception
    {
        // Null if initClass could not load the class.
        return CLASS_DEFAULT;
    }

    /**
     * Method for performing UPDATE queries.
     *
     * @param criteria Object containing data that is used to create the UPDATE statement.
     * @exception Exception Trouble updating rows.
     */
    public static void doUpdate(Criteria criteria)
        throws Exception
    {
        // The key is moved out of the caller's criteria into the WHERE criteria, so it is not in
        // the SET part; the caller's criteria is changed by this call.
        Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap().getName(), 2);
            selectCriteria.put(PUBLICATION_ID, criteria.remove(PUBLICATION_ID));
        BasePeer.doUpdate(selectCriteria, criteria);
    }

    /**
     * Method for performing UPDATE queries.
     *
     * @param criteria Object containing data that is used to create the UPDATE statement.
     * @exception Exception Trouble updating rows.
     */
    public static void doUpdate(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        // Same key split as the single-argument doUpdate, using the given connection.
        Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap().getName(), 2);
            selectCriteria.put(PUBLICATION_ID, criteria.remove(PUBLICATION_ID));
        BasePeer.doUpdate(selectCriteria, criteria, dbCon);
    }

    /**
     * Method for deleting rows.
     *
     * @param criteria Criteria with the data to build the delete statement from.
     * @exception Exception Trouble deleting rows.
     */
    public static void doDelete(Criteria criteria)
        throws Exception
    {
        BasePeer.doDelete(criteria);
    }

    /**
     * Method for deleting rows.
     *
     * @param criteria Criteria with the data to build the delete statement from.
     * @exception Exception Trouble deleting rows.
     */
    public static void doDelete(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        BasePeer.doDelete(criteria, dbCon);
    }

    /**
     * This is a method which facilitates doing inserts in this table
     * using objects.
     *
     * @param obj the data to use to do the insert.
     * @exception Exception Trouble connecting to the database or
     *                      manipulating the data.
     */
    public static void doInsert(Publication obj) throws Exception
    {
            // buildCriteria leaves out the key for a new object, so the key returned by the insert
            // is stored on the object before it is marked not new.
            obj.setPrimaryKey(doInsert(buildCriteria(obj)));
        obj.setNew(false);
    }

    /**
     * This is a method which facilitates doing updates in this table
     * using objects.
     *
     * @param obj the data to use to do the update.
     * @exception Exception Trouble connecting to the database or
     *                      manipulating the data.
     */
    public static void doUpdate(Publication obj) throws Exception
    {
        // obj must not be new, since only then does buildCriteria include the key that the update
        // matches on.
        doUpdate(buildCriteria(obj));
    }

    /**
     * This is a method which facilitates doing deletes in this table
     * using objects.
     *
     * @param obj the data to use to do the delete.
     * @exception Exception Trouble connecting to the database or
     *                      manipulating the data.
     */
    public static void doDelete(Publication obj) throws Exception
    {
        // Every column added by buildCriteria becomes part of the delete condition, so a row is
        // matched on all five values, not on the key alone.
        doDelete(buildCriteria(obj));
    }

    /**
     * This is a method which facilitates doing inserts in this table
     * using objects.
     *
     * @param obj the data to use to do the insert.
     * @exception Exception Trouble connecting to the database or
     *                      manipulating the data.
     */
    public static void doInsert(Publication obj, DBConnection dbCon) throws Exception
    {
            // Same order as the single-argument insert: store the returned key, then clear the new
            // flag.
            obj.setPrimaryKey(doInsert(buildCriteria(obj), dbCon));
        obj.setNew(false);
    }

    /**
     * This is a method which facilitates doing updates in this table
     * using objects.
     *
     * @param obj the data to use to do the update.
     * @exception Exception Trouble connecting to the database or
     *                      manipulating the data.
     */
    public static void doUpdate(Publication obj, DBConnection dbCon) throws Exception
    {
        doUpdate(buildCriteria(obj), dbCon);
    }

    /**
     * This is a method which facilitates doing deletes in this table
     * using objects.
     *
     * @param obj the data to use to do the delete.
     * @exception Exception Trouble connecting to the database or
     *                      manipulating the data.
     */
    public static void doDelete(Publication obj, DBConnection dbCon) throws Exception
    {
        doDelete(buildCriteria(obj), dbCon);
    }

    /**
     * This is a method which facilitates code re-use
     * by easily converting an object into a Criteria.
     *
     * @param obj the Object to build the criteria for
     * @return Criteria the Criteria to use
     */
    public static Criteria buildCriteria(Publication obj)
    {
        Criteria criteria = new Criteria();
        // New objects send no key, so the key returned by the insert is used.
        if ( ! obj.isNew() ) {
            criteria.add(PUBLICATION_ID, obj.getPublicationId() );

        }
        criteria.add(NAME, obj.getName() );
        criteria.add(DATE, obj.getDate() );
        criteria.add(URL1, obj.getUrl1() );
        criteria.add(URL2, obj.getUrl2() );
        return criteria;
    }

    /**
     * Retrieve a single object by pk
     *
     * @param pk the primary key
     */
    public static Publication retrieveByPK(ObjectKey pk) throws Exception
    {
        DBConnection db = null;
        Publication retVal = null;
        try
        {
            // The connection is released in finally even when the lookup throws, including when no
            // row or several rows are found.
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
     * Retrieve a single object by pk
     *
     * @param pk the primary key
     * @param dbcon the connection to use
     */
    public static Publication retrieveByPK(ObjectKey pk, DBConnection dbcon) throws Exception
    {
        Publication retVal = null;
        Criteria crit = new Criteria();
        crit.add(PUBLICATION_ID,
                 pk);
        Vector v = doSelect(crit, dbcon);
        // Zero rows and more than one row both throw, so a missing key never gives null.
        if(v.size() != 1)
        {
            throw new Exception("Failed to select one and only one row.");
        }
        else
        {
            retVal = (Publication)v.firstElement();
        }
        return(retVal);
    }

    /**
     * Gets an instance of the TableMap for the table modelled by this peer
     * @return the TableMap for this peer
     */
    protected static TableMap getTableMap()
    {
    	// Looks up the table by TABLE_NAME in the same database map the peer uses.
    	return mapBuilder.getDatabaseMap().getTable(TABLE_NAME);
    }
}
