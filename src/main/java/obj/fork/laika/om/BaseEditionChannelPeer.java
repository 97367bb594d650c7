package obj.fork.laika.om;

import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

import java.sql.ResultSet;
import java.util.Vector;

import obj.fork.laika.om.map.EditionChannelMapBuilder;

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
 * Static data access for EditionChannel rows. The column order ID, EDITION_ID, CHANNEL_ID is
 * relied on by addSelectColumns, populateObject and the join offsets. numColumns must stay equal
 * to the number of those columns.
 */
public abstract class BaseEditionChannelPeer extends BasePeer
{
    /** the column name for the id field */
    public final static String ID
        = EditionChannelMapBuilder.getEditionChannel_Id();

    /** the column name for the edition_id field */
    public final static String EDITION_ID
        = EditionChannelMapBuilder.getEditionChannel_EditionId();

    /** the column name for the channel_id field */
    public final static String CHANNEL_ID
        = EditionChannelMapBuilder.getEditionChannel_ChannelId();

    /** The number of columns to be used in our prepared statements/criteria. */
    public static final int numColumns = 3;

    /** A class that can be returned by this peer. */
    protected final static String CLASSNAME_DEFAULT = "obj.fork.laika.om.EditionChannel";




    /**
     * Returns the class of the objects created by this peer.
     *
     * @throws Exception, a generic exception
     */
    public static Class getOMClass() throws Exception
    {
        // Returns null if the class could not be loaded at class initialisation. row2Object then
        // fails with a NullPointerException on every row.
        return CLASS_DEFAULT;
    }


    /** hydrate om class default */
    protected static final Class CLASS_DEFAULT;

    private static Class initClass()
    {
        Class c = null;
        try
        {
            // A failure here is only logged. The peer still loads, with CLASS_DEFAULT left null.
            c = Class.forName(CLASSNAME_DEFAULT);
        }
        catch(Exception e)
        {
            Log.error("A FATAL ERROR has occurred which should not"
                + "have happened under any circumstance.  Please notify"
                + "Turbine and give as many details as possible including " 
                + "the error stacktrace.", e);
        }

        return c;
    }

    static // hydrate om class default
    {
        CLASS_DEFAULT = initClass();
    }


      /**
       * Looked up once at class initialisation. Its database name is used for pooled connections,
       * update criteria and the joins.
       */
      private static final EditionChannelMapBuilder mapBuilder= (EditionChannelMapBuilder) BasePeer.getMapBuilder(
        "obj.fork.laika.om.map.EditionChannelMapBuilder");

        /**
     * Returns the TableMap related to this peer.
     * This method is not needed for general use but a specific application could have a need.
     * @returns TableMap
     */
    protected static TableMap getTableMap()
    {
        return mapBuilder.getDatabaseMap().getTable(TABLE_NAME);
    }



      public static MapBuilder getMapBuilder()
      {
        return mapBuilder;
      }
      public static final String TABLE_NAME = EditionChannelMapBuilder.getTable();
    

          /**
     * Converts a JDBC result set into a list of objects from the table.
     *
     * @param results a JDBC result set from a statement.
     * @return a List of Objects from the table.
     */
    public static Vector resultSet2Objects(ResultSet results) throws Exception
    {
        QueryDataSet qds = null;
        Vector rows = null;
        try
        {
            // The data set is closed in finally, so it is released even when reading the rows
            // throws.
            qds = new QueryDataSet(results);
            rows = BasePeer.getSelectResults(qds);
        }
        finally
        {
            if (qds != null)
                qds.close();
        }
        return populateObjects(rows);
    }
              /**
     * Method to perform inserts based on values set (not null) in
     * criteria.
     *
     * <p>This method is to be used as follows:
     * <code>
     *     Criteria criteria = BaseFooPeer.buildCriteria(foo);
     *     BaseFooPeer.doInsert(criteria);
     * </code>
     *
     * <p>For the transaction variant, replace the last line with:
     * <code>
     *     BaseFooPeer.doInsert(criteria, dbCon);
     * </code>
     *
     * @param criteria object used to create the INSERT statement.
     * @return The new primary key.
     * @exception Exception Any exception from the database layer.
     */
    public static ObjectKey doInsert(Criteria criteria)
        throws Exception
    {
        return BasePeer.doInsert(criteria);
    }

  
          /**
     * Method to perform inserts based on values set (not null) in
     * criteria.
     *
     * <p>This method is to be used as follows:
     * <code>
     *     Criteria criteria = BaseFooPeer.buildCriteria(foo);
     *     BaseFooPeer.doInsert(criteria, dbCon);
     * </code>
     *
     * <p>For the non-transaction variant, replace the last line with:
     * <code>
     *     BaseFooPeer.doInsert(criteria);
     * </code>
     *
     * @param criteria object used to create the INSERT statement.
     * @param dbCon
     * @return The new primary key.
     * @exception Exception Any exception from the database layer.
     */
    public static ObjectKey doInsert(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        return BasePeer.doInsert(criteria, dbCon);
    }

  
      
    

          /**
     * Creates a select of all columns from the DB, adds
     * criteria, and retrieves list of existing objects.
     *
     * @param criteria
     * @return List of existing objects that fit criteria.
     * @exception Exception Any exception from the database layer.
     */
    public static Vector doSelect(Criteria criteria)
         throws Exception
    {
        return populateObjects(doSelectVillageRecords(criteria));
    }

    /**
     * Creates a select of all columns from the DB, adds
     * criteria, and retrieves list of existing objects within
     * a transaction.
     *
     * @param criteria
     * @param dbCon
     * @return List of existing objects that fit criteria.
     * @exception Exception Any exception from the database layer.
     */
    public static Vector doSelect(Criteria criteria, DBConnection dbCon)
         throws Exception
    {
        return populateObjects(doSelectVillageRecords(criteria, dbCon));
    }

    /**
     * Selects rows from the DB, and returns the resulting
     * 'raw' Village objects.
     *
     * @param criteria
     * @return List of raw Village Objects that fit criteria.
     * @exception Exception Any exception from the database layer.
     */
    public static Vector doSelectVillageRecords(Criteria criteria)
         throws Exception
    {
        // Columns are added only when the caller chose none. A caller supplying its own columns
        // must still select ID, EDITION_ID and CHANNEL_ID first and in that order, because
        // populateObjects reads positions 1 to 3.
        if (criteria.getSelectColumns().size() == 0)
        {
            addSelectColumns(criteria);
        }

        // BasePeer returns a List of Village Records.  These
        // will be have to be converted into EditionChannel
        // Objects.

        return BasePeer.doSelect(criteria);
    }

    /**
     * Selects rows from the DB, and returns the resulting
     * 'raw' Village objects.  Must be within a
     * transaction.
     *
     * @param criteria
     * @param dbCon
     * @return List of raw Village Objects that fit criteria.
     * @exception Exception Any exception from the database layer.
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
     * Converts a list of Village records into EditionChannel objects.
     *
     * @param records
     * @return A list of populated Objects.
     * @exception Exception Any exception while creating the objects.
     */
    public static Vector populateObjects(Vector records)
         throws Exception
    {
        Vector results = new Vector(records.size());
        // populate the object(s)
        for(int i = 0; i < records.size(); i++)
        {
            Record row = (Record) records.elementAt(i);
            // Village record positions start at 1, so this table's columns are read from positions
            // 1, 2 and 3.
            results.add(row2Object(row, 1,
                getOMClass()));
        }
        return results;
    }


    

            /**
     * Method to perform updates.  The primary key column
     * is taken out of the criteria and used to create a WHERE clause.
     *
     * @param criteria The new values for the columns of the record.
     * @exception Exception Any exception from the database layer.
     */
    public static void doUpdate(Criteria criteria)
        throws Exception
    {
        Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap().getName(),
            2);
        // The ID is moved out of the new values into the WHERE criteria, so the key is matched but
        // never rewritten. The criteria must therefore contain ID, and buildCriteria adds it only
        // for objects that are not new.
        selectCriteria.put(ID,
            criteria.remove(ID));

        // update any criteria and save the update
        BasePeer.doUpdate(selectCriteria, criteria);
    }

    /**
     * Method to perform updates within a transaction.  The primary key
     * column is taken out of the criteria and used to create a WHERE clause.
     *
     * @param criteria The new values for the columns of the record.
     * @param dbCon
     * @exception Exception Any exception from the database layer.
     */
    public static void doUpdate(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap().getName(),
            2);
        // As in the non-transaction variant, ID becomes the WHERE clause and is removed from the
        // updated values.
        selectCriteria.put(ID,
            criteria.remove(ID));

        // update any criteria and save the update
        BasePeer.doUpdate(selectCriteria, criteria, dbCon);
    }

  

  

    

    /**
     * Method to perform deletes based on values and keys in a
     * Criteria.
     *
     * @param criteria The criteria to use.
     * @exception Exception Any exception from the database layer.
     */
    public static void doDelete(Criteria criteria)
        throws Exception
    {
        BasePeer.doDelete(criteria);
    }

    /**
     * Method to perform deletes based on values and keys in a
     * Criteria.
     *
     * @param criteria The criteria to use.
     * @exception Exception Any exception from the database layer.
     */
    public static void doDelete(Criteria criteria, DBConnection dbCon)
        throws Exception
    {

        BasePeer.doDelete(criteria, dbCon);
    }

  
  
          /**
     * Method to do inserts.
     *
     * @param obj the object to insert
     * @exception Exception Any exception from the database layer.
     */
    public static void doInsert(EditionChannel obj)
         throws Exception
    {
        // The generated key is written back and the new flag cleared, so a later save() updates
        // this row instead of inserting another.
        obj.setPrimaryKey(doInsert(buildCriteria(obj)));
        obj.setNew(false);
    }

    /**
     * Method to do updates.
     *
     * @param obj the object to update
     * @exception Exception Any exception from the database layer.
     */
    public static void doUpdate(EditionChannel obj)
        throws Exception
    {
        doUpdate(buildCriteria(obj));
    }

    /**
     * Method to do deletes.
     *
     * @param obj the object to delete
     * @exception Exception Any exception from the database layer.
     */
    public static void doDelete(EditionChannel obj)
        throws Exception
    {
        // For an object still marked new, buildCriteria adds no ID, so the delete matches on the
        // edition and channel keys alone.
        doDelete(buildCriteria(obj));
    }

    /**
     * Method to do inserts within a transaction.
     *
     * @param obj the object to insert
     * @param dbCon the db connection
     * @exception Exception Any exception from the database layer.
     */
    public static void doInsert(EditionChannel obj, DBConnection dbCon)
         throws Exception
    {
        obj.setPrimaryKey(doInsert(buildCriteria(obj), dbCon));
        obj.setNew(false);
    }

    /**
     * Method to do updates within a transaction.
     *
     * @param obj the object to update
     * @param dbCon the db connection
     * @exception Exception Any exception from the database layer.
     */
    public static void doUpdate(EditionChannel obj, DBConnection dbCon)
        throws Exception
    {
        doUpdate(buildCriteria(obj), dbCon);
    }

    /**
     * Method to do deletes within a transaction.
     *
     * @param obj the object to delete
     * @param dbCon the db connection
     * @exception Exception Any exception from the database layer.
     */
    public static void doDelete(EditionChannel obj, DBConnection dbCon)
        throws Exception
    {
        doDelete(buildCriteria(obj), dbCon);
    }

  

          /**
     * builds a Criteria object based on the EditionChannel.
     * The primary key is only added for objects that are not new.
     *
     * @param obj the object to build the criteria from
     * @return The corresponding Criteria object.
     */
    public static Criteria buildCriteria(EditionChannel obj)
    {
        Criteria criteria = new Criteria();

        // primary key
        if (!obj.isNew())
        {
            // New objects leave ID out so that the insert returns the key.
            criteria.add(ID, obj.getId());
        }


        criteria.add(EDITION_ID, obj.getEditionId());

        criteria.add(CHANNEL_ID, obj.getChannelId());
        
        return criteria;
    }



      /**
     * Retrieves a single object by its primary key, using a
     * connection from the pool.
     *
     * @param pk the primary key
     * @return the selected object
     * @exception Exception if not exactly one row is found, or any
     *            exception from the database layer.
     */
    public static EditionChannel retrieveByPK(ObjectKey pk)
        throws Exception
    {
        
        
            DBConnection db = null;
            EditionChannel retVal = null;
            try
            {
                db = TurbineDB.getConnection(mapBuilder.getDatabaseMap().getName());
                retVal = retrieveByPK(pk, db);
            }
            finally
            {
                if (db != null)
                {
                    // Released in finally so a failed lookup still returns the pooled connection.
                    TurbineDB.releaseConnection(db);
                }
            }
            return (retVal);
    }

    /**
     * Retrieves a single object by its primary key.
     *
     * @param pk the primary key
     * @param dbcon the db connection
     * @return the selected object
     * @exception Exception if not exactly one row is found, or any
     *            exception from the database layer.
     */
    public static EditionChannel retrieveByPK(ObjectKey pk, DBConnection dbcon)
         throws Exception
    {
        
        Criteria criteria = new Criteria();
        criteria.add(ID, pk);

        Vector v = doSelect(criteria, dbcon);

        // Zero rows and duplicate rows both throw, so callers never get null from retrieveByPK.
        if (v.size() != 1)
        {
            // we either have none found or > 1, so we should throw an error
            throw new Exception("Failed to select one and only one row.");
        }
        else
        {
            return (EditionChannel) v.firstElement();
        }

        
    }

    
        /**
     * selects a collection of EditionChannel objects pre-filled
     * with their Edition objects.
     * @return List of EditionChannel objects.
     * @throws Exception Any exception from the database layer.
     */
    protected static Vector doSelectJoinEdition(Criteria c)
        throws Exception
    {
        // The criteria passed in is changed in place: the database name, both tables' columns and
        // the join are added to it. It should not be reused for another join call.
        c.setDbName(mapBuilder.getDatabaseMap().getName());
        addSelectColumns(c);
        // The joined row holds this table's three columns first, so Edition's columns start at
        // numColumns + 1 = 4. This depends on calling addSelectColumns(c) before
        // BaseEditionPeer.addSelectColumns(c).
        int offset = numColumns + 1;
        BaseEditionPeer.addSelectColumns(c);


        // set up the join
        c.addJoin(EDITION_ID, BaseEditionPeer.EDITION_ID);



        Vector rows = BasePeer.doSelect(c);
        Vector results = new Vector();

        for (int i = 0; i < rows.size(); i++)
        {
            Record row = (Record) rows.elementAt(i);
            Class omClass = getOMClass();

            EditionChannel obj1 = row2Object(row, 1, omClass);
            omClass = BaseEditionPeer.getOMClass();

            Edition obj2 = BaseEditionPeer
                    .row2Object(row, offset, omClass);

            boolean newObject = true;
            // Each row is compared with all earlier results, so the cost grows with the square of
            // the row count. If an earlier EditionChannel has an Edition with the same key, obj1
            // is added to that Edition and the newly built obj2 is dropped.
            for (int j = 0; j < results.size(); j++)
            {
                EditionChannel temp_obj1 = (EditionChannel) results.elementAt(j);
                Edition temp_obj2 = temp_obj1.getEdition();
                if (temp_obj2.getPrimaryKey().equals(obj2.getPrimaryKey()))
                {
                    newObject = false;
                    temp_obj2.addEditionChannel(obj1);
                    break;
                }
            }
            if (newObject)
            {
                obj2.initEditionChannels();
                obj2.addEditionChannel(obj1);
            }
            // One EditionChannel is returned per row, even when several rows share an Edition.
            results.add(obj1);
        }
        return results;
    }


    /**
     * selects a collection of EditionChannel objects pre-filled
     * with their Channel objects.
     * @return List of EditionChannel objects.
     * @throws Exception Any exception from the database layer.
     */
    protected static Vector doSelectJoinChannel(Criteria c)
        throws Exception
    {
        c.setDbName(mapBuilder.getDatabaseMap().getName());
        addSelectColumns(c);
        // Channel columns start at position 4, after this table's three. The grouping below works
        // the same way as in doSelectJoinEdition.
        int offset = numColumns + 1;
        BaseChannelPeer.addSelectColumns(c);


        // set up the join
        c.addJoin(CHANNEL_ID, BaseChannelPeer.CHANNEL_ID);



        Vector rows = BasePeer.doSelect(c);
        Vector results = new Vector();

        for (int i = 0; i < rows.size(); i++)
        {
            Record row = (Record) rows.elementAt(i);
            Class omClass = getOMClass();

            EditionChannel obj1 = row2Object(row, 1, omClass);
            omClass = BaseChannelPeer.getOMClass();

            Channel obj2 = BaseChannelPeer
                    .row2Object(row, offset, omClass);

            boolean newObject = true;
            for (int j = 0; j < results.size(); j++)
            {
                EditionChannel temp_obj1 = (EditionChannel) results.elementAt(j);
                Channel temp_obj2 = temp_obj1.getChannel();
                if (temp_obj2.getPrimaryKey().equals(obj2.getPrimaryKey()))
                {
                    newObject = false;
                    temp_obj2.addEditionChannel(obj1);
                    break;
                }
            }
            if (newObject)
            {
                obj2.initEditionChannels();
                obj2.addEditionChannel(obj1);
            }
            results.add(obj1);
        }
        return results;
    }



          public static void addSelectColumns(Criteria criteria)
            throws Exception
    {

            // This order fixes the positions populateObject reads: 1 is ID, 2 is EDITION_ID and 3
            // is CHANNEL_ID.
            criteria.addSelectColumn(ID);
        
                criteria.addSelectColumn(EDITION_ID);
        
                criteria.addSelectColumn(CHANNEL_ID);
        
    }

    public static EditionChannel row2Object(Record row,
                                  int offset,
                                  Class cls)
        throws Exception
    {
        EditionChannel obj = (EditionChannel) cls.newInstance();
        populateObject(row, offset, obj);
        // The setters in populateObject mark the object modified. Clearing both flags keeps a
        // freshly loaded row from being written back by save(), and makes save() update rather
        // than insert.
        obj.setModified(false);
        obj.setNew(false);
        return obj;
    }

    public static void populateObject(Record row,
                                int offset,
                EditionChannel obj)
        throws Exception
    {

        obj.setId(
            new NumberKey(row.getValue(offset + 0).asBigDecimal())
        );
 

 

        obj.setEditionId(
            new NumberKey(row.getValue(offset + 1).asBigDecimal())
        );
 

 

        obj.setChannelId(
            new NumberKey(row.getValue(offset + 2).asBigDecimal())
        );
 

 
    }


}
