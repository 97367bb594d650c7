package obj.fork.laika.om;

import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

import java.sql.ResultSet;
import java.util.Vector;

import obj.fork.laika.om.map.ChannelMapBuilder;

import org.apache.turbine.om.NumberKey;
import org.apache.turbine.om.ObjectKey;
import org.apache.turbine.om.SimpleKey;
import org.apache.turbine.om.peer.BasePeer;
import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.Log;
import org.apache.turbine.util.db.Criteria;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;
import org.apache.turbine.util.db.pool.DBConnection;

/**
 * Base peer for the Channel table.
 */
public abstract class BaseChannelPeer
    extends BasePeer
{
    private static final ChannelMapBuilder mapBuilder = (ChannelMapBuilder) BasePeer.getMapBuilder("obj.fork.laika.om.map.ChannelMapBuilder");
    public static    final String TABLE_NAME = ChannelMapBuilder.getTable();
    public static MapBuilder getMapBuilder()
    {
        return mapBuilder;
    }

    /** the column name for the CHANNEL_ID field */
    public static final String CHANNEL_ID = ChannelMapBuilder.getChannel_ChannelId();

    /** the column name for the NAME field */
    public static final String NAME = ChannelMapBuilder.getChannel_Name();

    /** the column name for the DESCRIPTION field */
    public static final String DESCRIPTION = ChannelMapBuilder.getChannel_Description();

    /** the column name for the LANG_ID field */
    public static final String LANG_ID = ChannelMapBuilder.getChannel_LangId();

    /** number of columns in this table */
    public static final int numColumns = 4;

    /** The default class from which to construct the data model. */
    protected static final String CLASSNAME_DEFAULT = "obj.fork.laika.om.Channel";
    /**
     * CLASSNAME_DEFAULT is a compile-time constant, so it is already set when initClass runs
     * during static initialisation. A load failure leaves CLASS_DEFAULT null instead of failing
     * class initialisation.
     */
    protected static final Class CLASS_DEFAULT = initClass();

    /**
     * Loads the Class that represents the Channel.  Should the
     * class not exist, the error is logged and null is returned.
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
            Log.error("A FATAL ERROR has occurred which should nothave happened under any circumstance.  Please notifyTurbine and give as many details as possible including the error stacktrace.", e);
        }
        return  c;
    }

    /**
     * Converts a JDBC result set into Channel objects.
     */
    public static Vector resultSet2Objects(ResultSet results)
    throws Exception
    {

        QueryDataSet qds = null;
        Vector rows = null;
        try {
            qds = new QueryDataSet(results);
            rows = BasePeer.getSelectResults(qds);
        } finally {
            if(qds != null) {
                qds.close();
            }
        }

        return populateObjects(rows);
    }

    /**
     * Method to perform inserts based on values and keys in a
     * Criteria.
     * <p>
     * This method creates a connection to the database and must
     * be used with care if dbCon is going to be used for
     * future updates in the same transaction.
     *
     * @param criteria The Object with values for insert.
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
     * @param criteria The criteria to use
     * @param dbCon The dbConnection to use
     * @exception Exception
     */
    public static ObjectKey doInsert(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
            return BasePeer.doInsert(criteria, dbCon);
    }

    /**
     * This order fixes the record positions that populateObject reads: CHANNEL_ID, NAME,
     * DESCRIPTION, LANG_ID. numColumns must equal the number of columns added here.
     */
    public static void addSelectColumns(Criteria criteria)
        throws Exception
    {
        criteria.addSelectColumn(CHANNEL_ID);
        criteria.addSelectColumn(NAME);
        criteria.addSelectColumn(DESCRIPTION);
        criteria.addSelectColumn(LANG_ID);
    }

    public static Channel row2Object(Record row, int offset, Class cls)
        throws Exception
    {
        // cls comes from getOMClass. If the class failed to load it is null, and this line throws
        // NullPointerException.
        Channel obj = (Channel) cls.newInstance();
        populateObject(row, offset, obj);
        // These flags are cleared after populating, so a freshly read row counts as stored and
        // unchanged, whatever the setters flagged.
        obj.setModified(false);
        obj.setNew(false);
        return obj;
    }

    public static void populateObject(Record row, int offset, Channel obj)
        throws Exception
    {
        // Positions offset+0 to offset+3 must follow the order in addSelectColumns. Both key
        // columns are read as BigDecimal and wrapped in NumberKey.
        obj.setChannelId(new NumberKey(row.getValue(offset + 0).asBigDecimal()));
        obj.setName(row.getValue(offset + 1).asString());
        obj.setDescription(row.getValue(offset + 2).asString());
        obj.setLangId(new NumberKey(row.getValue(offset + 3).asBigDecimal()));
    }

    /**
     * Method to perform selects based on values and keys in a
     * Criteria.
     * <p>
     * This method creates a connection to the database and must
     * be used with care if dbCon is going to be used for
     * future updates in the same transaction.
     *
     * @param criteria The criteria to use
     * @exception Exception
     */
    public static Vector doSelect(Criteria criteria)
        throws Exception
    {
        return populateObjects(doSelectVillageRecords(criteria));
    }

    /**
     * Method to perform selects based on values and keys in a
     * Criteria.
     *
     * @param criteria The criteria to use
     * @param dbCon The dbConnection to use
     * @exception Exception
     */
    public static Vector doSelect(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        return populateObjects(doSelectVillageRecords(criteria, dbCon));
    }

    /**
     * The returned List contains Village Records.
     *
     * @param criteria
     */
    public static Vector doSelectVillageRecords(Criteria criteria)
        throws Exception
    {
        // Columns are added only when the caller selected none. A caller that picks its own
        // columns must still select all four in addSelectColumns order, because populateObjects
        // reads positions 1 to 4.
        if (criteria.getSelectColumns().size() == 0)
        {
            addSelectColumns(criteria);
        }
            return BasePeer.doSelect(criteria);
    }

    /**
     * The returned List contains Village Records.
     *
     * @param criteria
     * @param dbCon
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
     * The returned List contains objects of the type defined
     * by getOMClass().
     *
     * @param records
     */
    public static Vector populateObjects(Vector records)
        throws Exception
    {
        Vector results = new Vector(records.size());
        // populate the object(s)
        for(int i = 0; i <records.size(); i++)
        {
            Record row = (Record)records.elementAt(i);
            // Village records are indexed from 1, hence offset 1. An empty records Vector gives an
            // empty result.
            results.add(row2Object(row, 1, getOMClass()));
        }
        return results;
    }

    /**
     * Returns the class from which Channel objects are constructed.
     */
    public static Class getOMClass()
        throws Exception
    {
        return CLASS_DEFAULT;
    }

    /**
     * Method to perform updates based on values and keys in a
     * Criteria.  The primary key columns are moved out of the given
     * criteria and used to select the row to update.
     *
     * @param criteria The values to use in the update, including the key
     * @exception Exception
     */
    public static void doUpdate(Criteria criteria)
        throws Exception
    {
        // Both key columns are moved out of the caller's criteria, so it no longer holds
        // CHANNEL_ID or LANG_ID after the call. The key pair selects the row and the remaining
        // entries are the values written. The capacity of 2 matches the two key columns.
        Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap().getName(),
            2);
        selectCriteria.put(CHANNEL_ID, criteria.remove(CHANNEL_ID));
        selectCriteria.put(LANG_ID, criteria.remove(LANG_ID));
        BasePeer.doUpdate(selectCriteria, criteria);
    }

    /**
     * Method to perform updates based on values and keys in a
     * Criteria.  The primary key columns are moved out of the given
     * criteria and used to select the row to update.
     *
     * @param criteria The values to use in the update, including the key
     * @param dbCon The dbConnection to use
     * @exception Exception
     */
    public static void doUpdate(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap().getName(),
            2);
        // As in doUpdate(Criteria), the caller's criteria loses both key columns.
        selectCriteria.put(CHANNEL_ID, criteria.remove(CHANNEL_ID));
        selectCriteria.put(LANG_ID, criteria.remove(LANG_ID));
        BasePeer.doUpdate(selectCriteria, criteria, dbCon);
    }

    /**
     * Method to perform deletes based on values and keys in a
     * Criteria.
     * <p>
     * This method creates a connection to the database and must
     * be used with care if dbCon is going to be used for
     * future updates in the same transaction.
     *
     * @param criteria The criteria to use
     * @exception Exception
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
     * @param criteria The criteria to use
     * @param dbCon The dbConnection to use
     * @exception Exception
     */
    public static void doDelete(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        BasePeer.doDelete(criteria, dbCon);
    }

    /************************************************************************
     * Inserts the object into the database, stores the generated primary
     * key on it and marks it as no longer new.
     */
    public static void doInsert(Channel obj)
        throws Exception
    {
        doInsert(buildCriteria(obj));
        // The object is marked not new only when the insert returns without an exception; a failed
        // insert leaves it new.
        obj.setNew(false);
    }

    /************************************************************************
     * Updates an object that is already in the database (identified by
     * its primary key).
     */
    public static void doUpdate(Channel obj)
        throws Exception
    {
        doUpdate(buildCriteria(obj));
    }

    /************************************************************************
     * Removes the rows matching the object's values from the database.
     */
    public static void doDelete(Channel obj)
        throws Exception
    {
        // buildCriteria puts in all four columns, so only rows equal in name and description as
        // well as in both keys are deleted.
        doDelete(buildCriteria(obj));
    }

    /************************************************************************
     * Inserts the object into the database, stores the generated primary
     * key on it and marks it as no longer new.
     *
     * @param obj The object to insert
     * @param dbCon The dbConnection to use
     * @exception Exception
     */
    public static void doInsert(Channel obj, DBConnection dbCon)
        throws Exception
    {
        doInsert(buildCriteria(obj), dbCon);
        obj.setNew(false);
    }

    /************************************************************************
     * Updates an object that is already in the database (identified by
     * its primary key).
     *
     * @param obj The object to update
     * @param dbCon The dbConnection to use
     * @exception Exception
     */
    public static void doUpdate(Channel obj, DBConnection dbCon)
        throws Exception
    {
        doUpdate(buildCriteria(obj), dbCon);
    }

    /************************************************************************
     * Removes the rows matching the object's values from the database.
     *
     * @param obj The object to delete
     * @param dbCon The dbConnection to use
     * @exception Exception
     */
    public static void doDelete(Channel obj, DBConnection dbCon)
        throws Exception
    {
        doDelete(buildCriteria(obj), dbCon);
    }
    /**
     * This method creates a Criteria object that includes the columns
     * of this object, the key columns (which the caller sets) too.
     * It ignores any objects that may be dependant on this
     * one.
     *
     * @param obj the object to build the Criteria from.
     * @return A Criteria containing the columns of this object.
     */
    public static Criteria buildCriteria( Channel obj )
    {
        Criteria criteria = new Criteria();
        criteria.add(CHANNEL_ID, obj.getChannelId());
        criteria.add(NAME, obj.getName());
        criteria.add(DESCRIPTION, obj.getDescription());
        criteria.add(LANG_ID, obj.getLangId());
        return criteria;
    }

    /**
     * Retrieves a single Channel by its composite primary key using
     * a new connection.
     *
     * @param pk ObjectKey
     */
    public static Channel retrieveByPK( ObjectKey pk )
        throws Exception
    {
        DBConnection db = null;
        Channel retVal = null;
        try
        {
            db = TurbineDB.getConnection(mapBuilder.getDatabaseMap().getName());
            retVal = retrieveByPK( pk, db );
        }
        finally
        {
            // db stays null if getConnection throws, so only a connection that was actually
            // obtained is released. It is released even when the lookup throws.
            if ( db != null )
            {
                TurbineDB.releaseConnection(db);
            }
        }
        return retVal;
    }

    /**
     * Retrieves a single Channel by its composite primary key.
     *
     * @param pk ObjectKey
     */
    public static Channel retrieveByPK( ObjectKey pk, DBConnection dbcon )
        throws Exception
    {
        Criteria criteria = new Criteria();
        // The key's value must be a SimpleKey array with CHANNEL_ID at index 0 and LANG_ID at
        // index 1; any other key type fails the cast.
        SimpleKey[] keys = (SimpleKey[])pk.getValue();
        criteria.add(CHANNEL_ID, keys[0]);
        criteria.add(LANG_ID, keys[1]);
        Vector v = doSelect(criteria, dbcon);
        // Zero rows and more than one row both throw, so a missing key and a duplicated key look
        // the same to the caller.
        if(v.size() != 1)
        {
            throw new Exception("Failed to select one and only one row.");
        }
        else
        {
            return (Channel)(v.firstElement());
        }
    }

    /**
     * Retrieves the Channel with this channel_id, for the callers that
     * hold only that column; where it stands in several languages, the
     * one with the lowest lang_id.
     */
    public static Channel retrieveByPK( NumberKey channel_id )
        throws Exception
    {
        Criteria criteria = new Criteria();
        criteria.add(CHANNEL_ID, channel_id);
        // Ascending LANG_ID order puts the lowest lang_id first. The lookup runs on a connection
        // of its own through doSelect(criteria) and throws only when no row matches.
        criteria.addAscendingOrderByColumn(LANG_ID);
        Vector v = doSelect(criteria);
        if(v.isEmpty())
        {
            throw new Exception("Failed to select a row.");
        }
        return (Channel)(v.firstElement());
    }

    /**
     * Retrieves a single Channel by its key columns using a new
     * connection.
     */
    public static Channel retrieveByPK( NumberKey channel_id, NumberKey lang_id )
        throws Exception
    {
        DBConnection db = null;
        Channel retVal = null;
        try
        {
            db = TurbineDB.getConnection(mapBuilder.getDatabaseMap().getName());
            retVal = retrieveByPK( channel_id, lang_id, db );
        }
        finally
        {
            if ( db != null )
            {
                TurbineDB.releaseConnection(db);
            }
        }
        return retVal;
    }

    /**
     * Retrieves a single Channel by its key columns.
     */
    public static Channel retrieveByPK( NumberKey channel_id, NumberKey lang_id, DBConnection dbcon )
        throws Exception
    {
        Criteria criteria = new Criteria(5);
        criteria.add(CHANNEL_ID,channel_id);
        criteria.add(LANG_ID,lang_id);
        Vector v = doSelect(criteria, dbcon);
        if(v.size() != 1)
        {
            throw new Exception("Failed to select one and only one row.");
        }
        else
        {
            return (Channel)(v.firstElement());
        }
    }

    /**
     * selects a collection of Channel objects joined with their
     * Language objects.
     * @return List of Channel objects.
     * @throws Exception
     */
    protected static Vector doSelectJoinLanguage(Criteria criteria)
            throws Exception
    {
        // The caller's criteria is changed here and by the column and join additions below.
        criteria.setDbName( mapBuilder.getDatabaseMap().getName());
        addSelectColumns(criteria);
        // Channel's four columns take record positions 1 to 4, so Language's columns start at
        // numColumns + 1 = 5. This holds only because Channel's columns are added first and the
        // criteria had no select columns before this call.
        int offset = numColumns + 1;
        BaseLanguagePeer.addSelectColumns(criteria);
        criteria.addJoin( LANG_ID, BaseLanguagePeer.LANG_ID);
        Vector rows = BasePeer.doSelect(criteria);
        Record row;
        Vector results = new Vector();
        for (int i = 0; i < rows.size(); i++)
        {
            row = (Record)rows.elementAt(i);
            Class omClass = getOMClass();
            Channel obj1 = row2Object(row, 1, omClass);
            omClass = BaseLanguagePeer.getOMClass();
            Language obj2 = BaseLanguagePeer.row2Object(row, offset, omClass);
            boolean newObject = true;
            // Every row is checked against all Channels built so far, so the work grows with rows
            // times results. A row whose Language key was already seen is attached to the Language
            // held by that earlier Channel, not to the copy built from its own row.
            for (int j = 0; j < results.size(); j++ )
            {
                Channel temp_obj1 = (Channel)results.elementAt(j);
                Language temp_obj2 = temp_obj1.getLanguage();
                if (temp_obj2.getPrimaryKey().equals(obj2.getPrimaryKey()))
                {
                    newObject = false;
                    temp_obj2.addChannel(obj1);
                    break;
                }
            }
            if (newObject)
            {
                obj2.initChannels();
                obj2.addChannel(obj1);
            }
            // Each row gives its own Channel in the results, even when its Language matched an
            // earlier one.
            results.add(obj1);
        }
        return results;
    }

    /**
     * Returns the TableMap related to this peer.
     *
     */
    protected static TableMap getTableMap()
    {
        return mapBuilder.getDatabaseMap().getTable(TABLE_NAME);
    }

}
