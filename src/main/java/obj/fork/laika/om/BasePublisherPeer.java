package obj.fork.laika.om;

import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

import java.sql.ResultSet;
import java.util.Vector;

import obj.fork.laika.om.map.PublisherMapBuilder;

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
 * Static access to Publisher rows. Column names and the table name come from PublisherMapBuilder
 * when the class loads, so every method depends on that builder.
 */
public abstract class BasePublisherPeer
    extends BasePeer
{
        /** the column name for the publisher_id field */
    public static final String PUBLISHER_ID;
        /** the column name for the address_id field */
    public static final String ADDRESS_ID;
        /** the column name for the name field */
    public static final String NAME;
        /** the column name for the url1 field */
    public static final String URL1;
        /** the column name for the url2 field */
    public static final String URL2;

        /** number of columns in the table */
    public static final int numColumns = 5;

        /**
     * A class that can be returned by this peer.
     */
    protected static final String CLASSNAME_DEFAULT =
        "obj.fork.laika.om.Publisher";

        /**
     * A class that can be returned by this peer.
     */
    protected static final Class CLASS_DEFAULT = initClass();

        /**
     * The name of the table.
     */
    public static final String TABLE_NAME;

        /** static initialization of class variables */
    private static final PublisherMapBuilder mapBuilder;
    /**
     * Assigns the final column and table names. CLASS_DEFAULT is declared above this block, so
     * initClass has already run when this executes.
     */
    static
    {
        mapBuilder = (PublisherMapBuilder)BasePeer.getMapBuilder(
                   "obj.fork.laika.om." +
                   "map.PublisherMapBuilder");
                   
        PUBLISHER_ID = PublisherMapBuilder.getPublisher_PublisherId();
        ADDRESS_ID = PublisherMapBuilder.getPublisher_AddressId();
        NAME = PublisherMapBuilder.getPublisher_Name();
        URL1 = PublisherMapBuilder.getPublisher_Url1();
        URL2 = PublisherMapBuilder.getPublisher_Url2();
        TABLE_NAME = PublisherMapBuilder.getTable();
    }

    public static MapBuilder getMapBuilder() {
        return mapBuilder;
    }

    /**
     * Loads the class that the Peer will make instances of.
     *
     * @return A class object describing the Publisher class.
     */
    private static Class initClass()
    {
        Class c = null;
        try
        {
          // If Publisher cannot be loaded, the error is only logged and CLASS_DEFAULT stays null,
          // so the failure surfaces later in row2Object rather than at class load.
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
            // The data set is closed in the finally block even when reading the rows throws, so
            // populateObjects only ever sees a fully read Vector.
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
     * @param dbCon    A DBConnection is used for saving a publisher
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
        // populateObject reads columns by position in this same order. Adding, removing or
        // reordering a column means changing both places and numColumns.
        criteria.addSelectColumn(PUBLISHER_ID);
        criteria.addSelectColumn(ADDRESS_ID);
        criteria.addSelectColumn(NAME);
        criteria.addSelectColumn(URL1);
        criteria.addSelectColumn(URL2);
    }

    /**
     * Create a new instance of the object specified by om class.  This method makes no assumptions about the contained columns.
     *
     * @return     An object of the type specified by the argument.
     */
    public static Publisher row2Object(Record row, int offset, Class omClass) throws Exception
    {
         Publisher obj = (Publisher) omClass.newInstance();
         populateObject(row, offset, obj);
         // The setters in populateObject may flag the object as modified. Clearing both flags
         // makes a loaded row an existing, unchanged record, so a later save neither inserts it
         // again nor rewrites it.
         obj.setModified(false);
         obj.setNew(false);
         return obj;
    }

    /**
     * Populates an object of the type specified om class from a VillageRecord.
     */
    public static void populateObject(Record row, int offset, Publisher obj) throws Exception
    {

                        // Village record values are counted from 1, so with offset 1 the five
                        // columns are read from positions 1 to 5. In a join the caller passes a
                        // larger offset to reach columns further right.
                        obj.setPublisherId(new NumberKey(row.getValue(offset+0).asBigDecimal()));

                        obj.setAddressId(new NumberKey(row.getValue(offset+1).asBigDecimal()));

                        obj.setName(row.getValue(offset+2).asString());

                        obj.setUrl1(row.getValue(offset+3).asString());

                        obj.setUrl2(row.getValue(offset+4).asString());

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
     * @param dbCon    A DBConnection is used for retrieving a publisher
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
            addSelectColumns(criteria);
        }
        return BasePeer.doSelect(criteria);
    }


        /**
     * Method to do selects
     *
     * @param criteria A Criteria object used to create the SELECT
     *        statement.
     * @param dbCon    A DBConnection is used for retrieving a publisher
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
        // Builds one object per record, in the order the records came back. An empty input gives
        // an empty Vector.
        Vector results = new Vector( records.size());
        // populate the object(s)
        for(int i=0; i<records.size(); i++)
        {
            Record row = (Record) records.elementAt(i);
            results.add(row2Object(row, 1, getOMClass()));
        }
        return results;
    }

    
    /**
     * Returns the TableMap related to this peer.
     * This method is not needed for general use but a specific application could have a need.
     */
    protected static TableMap getTableMap()
    {
        return mapBuilder.getDatabaseMap().getTable(TABLE_NAME);
    }

    /**
     * The class that the Peer will make instances of.
     * This method is to be used rather than directly calling Class.forName.
     *
     * @return A class object describing the Publisher class.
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
        // The key is moved out of updateValues into a separate WHERE criteria, so it is not also
        // written as a SET value. buildCriteria adds the key only for objects that are not new, so
        // the Publisher overloads expect a saved object.
        Criteria selectCriteria = new Criteria( mapBuilder.getDatabaseMap().getName(),
                                                2 );
        selectCriteria.put(PUBLISHER_ID, updateValues.remove(PUBLISHER_ID));
        BasePeer.doUpdate(selectCriteria, updateValues);
    }

    /**
     * Method to update a single row in the database.
     *
     * @param updateValues A Criteria object containing values used in
     *                     creating the UPDATE statement.
     * @param dbCon        A DBConnection is used for updating a publisher
     *                     transactionally.
     * @throws Exception Any exceptions caught during processing will be
     *      rethrown.
     */
    public static void doUpdate(Criteria updateValues, DBConnection dbCon)
        throws Exception
    {
        Criteria selectCriteria = new Criteria( mapBuilder.getDatabaseMap().getName(),
                                                2 );
        selectCriteria.put(PUBLISHER_ID, updateValues.remove(PUBLISHER_ID));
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
        
        // The Publisher overloads pass the criteria from buildCriteria, which holds every column
        // value, not only the key.
        BasePeer.doDelete(criteria);
    }

    /**
     * Method to delete a set of rows in the database.
     *
     * @param criteria A Criteria object containing values used in creating
     *                 the DELETE statement.
     * @param dbCon    A DBConnection is used for deleting a publisher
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
     * @param toInsert row describing Publisher POJO.
     * @throws Exception Any exceptions caught during processing will be
     *      rethrown.
     */
    public static void doInsert(Publisher toInsert)
        throws Exception
    {
        // buildCriteria runs while the object is still new, so the key is left out and the
        // generated key returned by the insert is stored back. Clearing the new flag afterwards
        // makes the next save an update.
        toInsert.setPrimaryKey(doInsert(buildCriteria(toInsert)));
        toInsert.setNew(false);
    }

    /**
     * Method to perform an UPDATE of a single row.
     *
     * @param toUpdate row describing Publisher POJO.
     * @throws Exception Any exceptions caught during processing will be
     *      rethrown.
     */
    public static void doUpdate(Publisher toUpdate)
        throws Exception
    {
        doUpdate(buildCriteria(toUpdate));
    }

    /**
     * Method to perform a DELETE of a single row.
     *
     * @param toDelete row describing Publisher POJO.
     * @throws Exception Any exceptions caught during processing will be
     *      rethrown.
     */
    public static void doDelete(Publisher toDelete)
        throws Exception
    {
        doDelete(buildCriteria(toDelete));
    }


        /**
     * Method to perform an INSERT of a single row.
     *
     * @param toInsert row describing Publisher POJO.
     * @param dbCon    A DBConnection is used for saving a publisher
     *                 transactionally.
     * @throws Exception Any exceptions caught during processing will be
     *      rethrown.
     */
    public static void doInsert(Publisher toInsert, DBConnection dbCon)
        throws Exception
    {
        toInsert.setPrimaryKey(doInsert(buildCriteria(toInsert),
                                                   dbCon));
        toInsert.setNew(false);
    }

    /**
     * Method to perform an UPDATE of a single row.
     *
     * @param toUpdate row describing Publisher POJO.
     * @param dbCon    A DBConnection is used for updating a publisher
     *                 transactionally.
     * @throws Exception Any exceptions caught during processing will be
     *      rethrown.
     */
    public static void doUpdate(Publisher toUpdate, DBConnection dbCon)
        throws Exception
    {
        doUpdate(buildCriteria(toUpdate), dbCon);
    }

    /**
     * Method to perform a DELETE of a single row.
     *
     * @param toDelete row describing Publisher POJO.
     * @param dbCon    A DBConnection is used for deleting a publisher
     *                 transactionally.
     * @throws Exception Any exceptions caught during processing will be
     *      rethrown.
     */
    public static void doDelete(Publisher toDelete, DBConnection dbCon)
        throws Exception
    {
        doDelete(buildCriteria(toDelete), dbCon);
    }

    /**
     * Build a Criteria object from an object instance.
     * The primary key is only included for objects that are not new.
     *
     * @param obj  A Publisher object.
     *
     * @return A Criteria with attributes copied from the object.
     */
    public static Criteria buildCriteria(Publisher obj)
    {
        Criteria criteria = new Criteria();

        // A new object has no key yet, so it is omitted and the insert supplies it. Update and
        // delete rely on it being present.
        if (!obj.isNew()) {
            criteria.add(PUBLISHER_ID, obj.getPublisherId());

        }
        criteria.add(ADDRESS_ID, obj.getAddressId());
        criteria.add(NAME, obj.getName());
        criteria.add(URL1, obj.getUrl1());
        criteria.add(URL2, obj.getUrl2());
        return criteria;
    }

    /**
     * Retrieve a single object by pk
     *
     * @param pk the primary key.
     */
    public static Publisher retrieveByPK(ObjectKey pk) throws Exception
    {
        DBConnection db = null;
        Publisher retVal = null;
        try
        {
            // The connection is released in the finally block whether or not the lookup throws.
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
     * Retrieve a single object by pk using the given connection,
     * so connections can be shared across managers.
     *
     * @param pk the primary key.
     * @param dbcon the connection to use.
     */
    public static Publisher retrieveByPK(ObjectKey pk, DBConnection dbcon)
        throws Exception
    {
        Criteria criteria = new Criteria();
        criteria.add(PUBLISHER_ID, pk);
        Vector v = doSelect(criteria, dbcon);
        // Zero matches and several matches both raise an exception, so this never returns null.
        if (v.size() != 1)
        {
            throw new Exception(
                "Failed to select one and only one row.");
        }
        return (Publisher) v.firstElement();
    }
    
        protected static Vector doSelectJoinAddress( Criteria c )
            throws Exception
        {
        // Publisher columns are added before Address columns, so in each row positions 1 to 5 are
        // the Publisher and the Address starts at numColumns + 1, that is 6. Changing either order
        // breaks the offsets.
        c.setDbName(mapBuilder.getDatabaseMap().getName());

        addSelectColumns( c );
        int offset = numColumns + 1;
        BaseAddressPeer.addSelectColumns( c );

        c.addJoin(ADDRESS_ID, BaseAddressPeer.ADDRESS_ID);
        Vector rows = BasePeer.doSelect(c);
        Vector results = new Vector();

        for (int i=0; i < rows.size(); i++)
        {
            Record row = (Record) rows.elementAt(i);

            Class omClass = getOMClass();
            Publisher obj1 = row2Object( row, 1, omClass );
            omClass = BaseAddressPeer.getOMClass();
            Address obj2 = BaseAddressPeer.row2Object( row, offset, omClass );

            boolean newObject = true;
            // Groups rows that share an Address key. The Address returned by an earlier result's
            // getAddress collects this Publisher instead of the new copy. The scan runs over all
            // earlier results, so the loop is quadratic in the row count.
            for( int j=0; j<results.size(); j++)
            {
                Publisher temp_obj1 = (Publisher)results.elementAt(j);
                Address temp_obj2 = temp_obj1.getAddress();
                if (temp_obj2.getPrimaryKey().equals(obj2.getPrimaryKey()))
                {
                    newObject = false;
                    temp_obj2.addPublisher(obj1);
                    break;
                }
            }
            // Only the first row for a given Address starts a fresh Publisher collection on it;
            // later rows with the same key add to the earlier instance.
            if (newObject)
            {
                obj2.initPublishers();
                obj2.addPublisher(obj1);
            }

            // Every row still adds its own Publisher, so results has one entry per joined row.
            results.add(obj1);
        }
        return results;
        }
        
}
