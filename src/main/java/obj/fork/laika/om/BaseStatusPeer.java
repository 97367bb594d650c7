package obj.fork.laika.om;

import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

import java.sql.ResultSet;
import java.util.Vector;

import obj.fork.laika.om.map.StatusMapBuilder;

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
 * Base static class for performing query and update operations on the 'status' table.
 */
public abstract class BaseStatusPeer
    extends BasePeer
{
        /** the column name for the status_id field */
    public static final String STATUS_ID;
        /** the column name for the name field */
    public static final String NAME;

        /** number of columns in the table */
    public static final int numColumns = 2;

        /**
     * A class that can be returned by this peer.
     */
    protected static final String CLASSNAME_DEFAULT =
        "obj.fork.laika.om.Status";

        /**
     * A class that can be returned by this peer.
     */
    protected static final Class CLASS_DEFAULT = initClass();

        /**
     * The name of the table.
     */
    public static final String TABLE_NAME;

        /** static initialization of class variables */
    private static final StatusMapBuilder mapBuilder;
    static
    {
        // Column and table names come from StatusMapBuilder. CLASS_DEFAULT is declared above, so
        // initClass has already run when this block executes.
        mapBuilder = (StatusMapBuilder)BasePeer.getMapBuilder(
                   "obj.fork.laika.om." +
                   "map.StatusMapBuilder");
                   
        STATUS_ID = StatusMapBuilder.getStatus_StatusId();
        NAME = StatusMapBuilder.getStatus_Name();
        TABLE_NAME = StatusMapBuilder.getTable();
    }

    public static MapBuilder getMapBuilder() {
        return mapBuilder;
    }

    /**
     * Loads the class that the Peer will make instances of.
     *
     * @return A class object describing the Status class.
     */
    private static Class initClass()
    {
        Class c = null;
        try
        {
          // A failure here is only logged. CLASS_DEFAULT then stays null, and row2Object fails on
          // first use.
          c = Class.forName(CLASSNAME_DEFAULT);
        }
        catch( Exception e )
        {
            Log.error(
            "A FATAL ERROR has occurred which should not" +
            "have happened under any circumstance.  Please notify" +
            "Turbine and give as many details as possible including the "+
            "error stacktrace.",e);
        }
        return c;
    }

    /**
     * This method is needed for Peer classes executing independent queries.
     * @param results the results of a query
     * @return The results of the query in a Vector.
     */
    public static Vector resultSet2Objects( ResultSet results )
        throws Exception
    {
        QueryDataSet qds = null;
        Vector rows = null;
        try
        {
            // Closed in finally even if reading the rows throws.
            qds = new QueryDataSet(results);
            rows = BasePeer.getSelectResults(qds);
        }
        finally
        {
            if (qds!=null)
            {
                qds.close();
            }
        }
        return populateObjects(rows);
    }

    /**
     * Method to perform inserts based on values and keys in a
     * Criteria.
     *
     * @param criteria A Criteria object containing values used in creating
     *                 the insert statement.
     * @return The new primary key.
     * @throws Exception Any exceptions caught during processing will be
     *      rethrown.
     */
    public static ObjectKey doInsert(Criteria criteria)
        throws Exception
    {
        return BasePeer.doInsert(criteria);
    }

    /**
     * Method to perform inserts based on values and keys in a
     * Criteria.
     *
     * @param criteria A Criteria object containing values used in creating
     *                 the insert statement.
     * @param dbCon    A DBConnection is used for saving a status
     *                 transactionally.
     * @return The new primary key.
     * @throws Exception Any exceptions caught during processing will be
     *      rethrown.
     */
    public static ObjectKey doInsert(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        return BasePeer.doInsert(criteria, dbCon);
    }

    /**
     * Add all the columns of this table to the select columns of a Criteria.
     *
     * @param criteria the Criteria to add the columns to.
     */
    public static void addSelectColumns(Criteria criteria) throws Exception
    {
        // populateObject reads columns by position in this same order. Keep this method,
        // populateObject and numColumns in step.
        criteria.addSelectColumn(STATUS_ID);
        criteria.addSelectColumn(NAME);
    }

    /**
     * Create a new instance of the object specified by om class.  This method makes no assumptions about the contained columns.
     *
     * @return     An object of the type specified by the argument.
     */
    public static Status row2Object(Record row, int offset, Class omClass) throws Exception
    {
         Status obj = (Status) omClass.newInstance();
         populateObject(row, offset, obj);
         // The setters in populateObject flag the object as modified. Clearing both flags makes a
         // loaded row an existing, unchanged record, so save neither inserts nor updates it.
         obj.setModified(false);
         obj.setNew(false);
         return obj;
    }

    /**
     * Populates an object of the type specified om class from a VillageRecord.
     */
    public static void populateObject(Record row, int offset, Status obj) throws Exception
    {

                        // Village values count from 1, so with offset 1 status_id is at position 1
                        // and name at position 2.
                        obj.setStatusId(new NumberKey(row.getValue(offset+0).asBigDecimal()));

                        obj.setName(row.getValue(offset+1).asString());

    }

    /**
     * Method to select records based upon a Criteria.
     *
     * @param criteria A Criteria object used to create the SELECT
     *        statement.
     * @return List of selected Objects.
     * @throws Exception Any exceptions caught during processing will be
     *      rethrown.
     */
        public static Vector doSelect(Criteria criteria)
        throws Exception
        {
        return populateObjects(doSelectVillageRecords(criteria));
        }


        /**
     * Method to select records based upon a Criteria.
     *
     * @param criteria A Criteria object used to create the SELECT
     *        statement.
     * @param dbCon    A DBConnection is used for retrieving a status
     *                 transactionally.
     * @return List of selected Objects.
     * @throws Exception Any exceptions caught during processing will be
     *      rethrown.
     */
        public static Vector doSelect(Criteria criteria, DBConnection dbCon)
        throws Exception
        {
        return populateObjects(doSelectVillageRecords(criteria, dbCon));
        }


    /**
     * Method to do selects
     *
     * @param criteria A Criteria object used to create the SELECT
     *        statement.
     * @return List of selected Village records.
     * @throws Exception Any exceptions caught during processing will be
     *      rethrown.
     */
    public static Vector doSelectVillageRecords(Criteria criteria)
        throws Exception
    {
        // BasePeer returns a Vector of Record (village) objects.
        if (criteria.getSelectColumns().size() == 0)
        {
            // Columns are filled in only when the caller chose none. Custom columns must still
            // begin with status_id and name, since populateObject reads two positions.
            addSelectColumns(criteria);
        }
        return BasePeer.doSelect(criteria);
    }


        /**
     * Method to do selects
     *
     * @param criteria A Criteria object used to create the SELECT
     *        statement.
     * @param dbCon    A DBConnection is used for retrieving a status
     *                 transactionally.
     * @return List of selected Village records.
     * @throws Exception Any exceptions caught during processing will be
     *      rethrown.
     */
        public static Vector doSelectVillageRecords(Criteria criteria,
                                               DBConnection dbCon)
        throws Exception
        {
        // BasePeer returns a Vector of Record (village) objects.
        if (criteria.getSelectColumns().size() == 0)
        {
            addSelectColumns(criteria);
        }
        return BasePeer.doSelect(criteria, dbCon);
        }


    /**
     * The returned List contains objects of the type specified by
     * omClass.
     *
     *
     * @param records List of Village records.
     * @return          List of objects.
     * @exception Exception Any exceptions caught during processing will be
     *      rethrown.
     */
    public static Vector populateObjects(Vector records)
        throws Exception
    {
        Vector results = new Vector( records.size());
        // populate the object(s)
        for(int i=0; i<records.size(); i++)
        {
            Record row = (Record) records.elementAt(i);
            // Offset 1 is the first value of each record.
            results.add(row2Object(row, 1, getOMClass()));
        }
        return results;
    }

    /**
     * The class that the Peer will make instances of.
     * This method is to be used rather than directly calling Class.forName.
     *
     * @return A class object describing the Status class.
     */
    public static Class getOMClass() throws Exception
    {
        return CLASS_DEFAULT;
    }

    /**
     * Method to update a single row in the database.
     *
     * @param updateValues A Criteria object containing values used in
     *                     creating the UPDATE statement.
     * @throws Exception Any exceptions caught during processing will be
     *      rethrown.
     */
    public static void doUpdate(Criteria updateValues)
        throws Exception
    {
        // The key is taken out of updateValues so it becomes the WHERE condition instead of a SET
        // value. It is present only when the criteria came from a Status that is not new.
        Criteria selectCriteria = new Criteria( mapBuilder.getDatabaseMap().getName(),
                                                2 );
        selectCriteria.put(STATUS_ID, updateValues.remove(STATUS_ID));
        BasePeer.doUpdate(selectCriteria, updateValues);
    }

    /**
     * Method to update a single row in the database.
     *
     * @param updateValues A Criteria object containing values used in
     *                     creating the UPDATE statement.
     * @param dbCon        A DBConnection is used for updating a status
     *                     transactionally.
     * @throws Exception Any exceptions caught during processing will be
     *      rethrown.
     */
    public static void doUpdate(Criteria updateValues, DBConnection dbCon)
        throws Exception
    {
        Criteria selectCriteria = new Criteria( mapBuilder.getDatabaseMap().getName(),
                                                2 );
        selectCriteria.put(STATUS_ID, updateValues.remove(STATUS_ID));
        BasePeer.doUpdate(selectCriteria, updateValues, dbCon);
    }

    /**
     * Method to delete a set of rows in the database.
     *
     * @param criteria A Criteria object containing values used in creating
     *                 the DELETE statement.
     * @throws Exception Any exceptions caught during processing will be
     *      rethrown.
     */
    public static void doDelete(Criteria criteria) throws Exception
    {
        
        BasePeer.doDelete(criteria);
    }

    /**
     * Method to delete a set of rows in the database.
     *
     * @param criteria A Criteria object containing values used in creating
     *                 the DELETE statement.
     * @param dbCon    A DBConnection is used for deleting a status
     *                 transactionally.
     * @throws Exception Any exceptions caught during processing will be
     *      rethrown.
     */
    public static void doDelete(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        
        BasePeer.doDelete(criteria, dbCon);
    }

    /**
     * Method to perform an INSERT of a single row.
     *
     * @param toInsert row describing Status POJO.
     * @throws Exception Any exceptions caught during processing will be
     *      rethrown.
     */
    public static void doInsert(Status toInsert)
        throws Exception
    {
        // buildCriteria leaves the key out because the object is still new. The generated key is
        // stored, and through setStatusId it also reaches the loaded Articleflows.
        toInsert.setPrimaryKey(doInsert(buildCriteria(toInsert)));
        toInsert.setNew(false);
    }

    /**
     * Method to perform an UPDATE of a single row.
     *
     * @param toUpdate row describing Status POJO.
     * @throws Exception Any exceptions caught during processing will be
     *      rethrown.
     */
    public static void doUpdate(Status toUpdate)
        throws Exception
    {
        doUpdate(buildCriteria(toUpdate));
    }

    /**
     * Method to perform a DELETE of a single row.
     *
     * @param toDelete row describing Status POJO.
     * @throws Exception Any exceptions caught during processing will be
     *      rethrown.
     */
    public static void doDelete(Status toDelete)
        throws Exception
    {
        // The criteria holds the name as well as the key, so the row must match both.
        doDelete(buildCriteria(toDelete));
    }


        /**
     * Method to perform an INSERT of a single row.
     *
     * @param toInsert row describing Status POJO.
     * @param dbCon    A DBConnection is used for saving a status
     *                 transactionally.
     * @throws Exception Any exceptions caught during processing will be
     *      rethrown.
     */
    public static void doInsert(Status toInsert, DBConnection dbCon)
        throws Exception
    {
        toInsert.setPrimaryKey(doInsert(buildCriteria(toInsert),
                                                   dbCon));
        toInsert.setNew(false);
    }

    /**
     * Method to perform an UPDATE of a single row.
     *
     * @param toUpdate row describing Status POJO.
     * @param dbCon    A DBConnection is used for updating a status
     *                 transactionally.
     * @throws Exception Any exceptions caught during processing will be
     *      rethrown.
     */
    public static void doUpdate(Status toUpdate, DBConnection dbCon)
        throws Exception
    {
        doUpdate(buildCriteria(toUpdate), dbCon);
    }

    /**
     * Method to perform a DELETE of a single row.
     *
     * @param toDelete row describing Status POJO.
     * @param dbCon    A DBConnection is used for deleting a status
     *                 transactionally.
     * @throws Exception Any exceptions caught during processing will be
     *      rethrown.
     */
    public static void doDelete(Status toDelete, DBConnection dbCon)
        throws Exception
    {
        doDelete(buildCriteria(toDelete), dbCon);
    }

    /**
     * Build a Criteria object from an object instance.
     * The primary key is only included for objects that are not new.
     *
     * @param obj  A Status object.
     *
     * @return A Criteria with attributes copied from the object.
     */
    public static Criteria buildCriteria(Status obj)
    {
        Criteria criteria = new Criteria();

        // New objects omit the key so the insert can supply it.
        if (!obj.isNew()) {
            criteria.add(STATUS_ID, obj.getStatusId());

        }
        criteria.add(NAME, obj.getName());
        return criteria;
    }

    /**
     * Retrieve a single object by pk
     *
     * @param pk the primary key.
     */
    public static Status retrieveByPK(ObjectKey pk) throws Exception
    {
        DBConnection dbcon = null;
        Status retVal = null;
        try
        {
            // Released in finally whether or not the lookup throws.
            dbcon = TurbineDB.getConnection(mapBuilder.getDatabaseMap().getName());
            retVal = retrieveByPK(pk, dbcon);
        }
        finally
        {
            if (dbcon != null)
            {
                TurbineDB.releaseConnection(dbcon);
            }
        }
        return retVal;
    }

    /**
     * Retrieve a single object by pk using the given connection,
     * so connections can be shared across managers.
     *
     * @param pk the primary key.
     * @param dbcon the connection to use.
     */
    public static Status retrieveByPK(ObjectKey pk, DBConnection dbcon)
        throws Exception
    {
        Criteria criteria = new Criteria();
        criteria.add(STATUS_ID, pk);
        Vector v = doSelect(criteria, dbcon);
        // Zero rows and several rows both throw, so null is never returned.
        if (v.size() != 1)
        {
            throw new Exception(
                "Failed to select one and only one row.");
        }
        return (Status) v.firstElement();
    }


    /**
     * Returns the TableMap related to this peer.
     * This method is not needed for general use but a specific application could have a need.
     */
    protected static TableMap getTableMap()
    {
        return mapBuilder.getDatabaseMap().getTable(TABLE_NAME);
    }

}
