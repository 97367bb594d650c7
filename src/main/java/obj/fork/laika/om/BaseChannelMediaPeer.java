/*
 * Maps ChannelMedia objects to and from the table described by ChannelMediaMapBuilder, with the
 * table and column names taken from that builder when the class loads. buildCriteria turns an
 * object into Criteria for insert, update and delete. Query results come back as Village Records,
 * which populateObjects turns into ChannelMedia instances by reading three columns from position
 * 1. The join selects also fetch the related Channel or Media columns in the same row and group
 * the link objects under their parent. Most operations also take a DBConnection, so they can run
 * inside a caller's transaction.
 */
package obj.fork.laika.om;

import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

import java.sql.ResultSet;
import java.util.Vector;

import obj.fork.laika.om.map.ChannelMediaMapBuilder;

import org.apache.turbine.om.NumberKey;
import org.apache.turbine.om.ObjectKey;
import org.apache.turbine.om.peer.BasePeer;
import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.Log;
import org.apache.turbine.util.db.Criteria;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;
import org.apache.turbine.util.db.pool.DBConnection;

public abstract class BaseChannelMediaPeer extends BasePeer
{

    /** the MapBuilder is needed for initializing */
    private static final ChannelMediaMapBuilder mapBuilder = (ChannelMediaMapBuilder)
    BasePeer.getMapBuilder("obj.fork.laika.om.map.ChannelMediaMapBuilder");

    /** Get MapBuilder */
    public static MapBuilder getMapBuilder()
    {
        return mapBuilder;
    }

    /** the table name */
    public static final String TABLE_NAME = ChannelMediaMapBuilder.getTable();

    
    /** the column names */
    public static final String ID = ChannelMediaMapBuilder.getChannelMedia_Id();
    public static final String CHANNEL_ID = ChannelMediaMapBuilder.getChannelMedia_ChannelId();
    public static final String MEDIA_ID = ChannelMediaMapBuilder.getChannelMedia_MediaId();

    /** number of columns */
    public static final int numColumns = 3;




    /** name of the class that the Peer makes instances of */
    protected static final String CLASSNAME_DEFAULT = "obj.fork.laika.om.ChannelMedia";

    /** the class that the Peer makes instances of */
    protected static final Class CLASS_DEFAULT = initClass();

    /**
     * Loads ChannelMedia by name when the class initializes; if loading fails it only logs the
     * error and returns null, so CLASS_DEFAULT is then null.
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
                "A FATAL ERROR has occurred which should not" +
                "have happened under any circumstance.  Please notify" +
                "Turbine and give as many details as possible including the error " +
                "stacktrace.", e);
        }
        return c;
    }

    /**
     * Wraps a raw JDBC ResultSet in a Village QueryDataSet to read all rows, and closes the data
     * set in finally even when reading fails. The rows are then converted exactly as doSelect
     * converts them.
     */
    public static Vector resultSet2Objects(ResultSet results)
        throws Exception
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
            if(qds != null) qds.close();
        }
        return populateObjects(rows);
    }

    public static ObjectKey doInsert(Criteria criteria)
            throws Exception
    {
        return BasePeer.doInsert(criteria);
    }

    public static ObjectKey doInsert(Criteria criteria, DBConnection dbCon)
            throws Exception
    {
        return BasePeer.doInsert(criteria, dbCon);
    }

    /**
     * Adds the columns in the order populateObject reads them: id, channel id, media id. Changing
     * this order shifts every value read back.
     */
    public static void addSelectColumns(Criteria criteria)
        throws Exception
    {
        criteria.addSelectColumn(ID);
        criteria.addSelectColumn(CHANNEL_ID);
        criteria.addSelectColumn(MEDIA_ID);
    }


    /**
     * Instantiates cls reflectively, so cls must be ChannelMedia or a subclass with a no-argument
     * constructor. The flags are reset after population because the setters mark the object
     * modified, and a row just read from the database is neither new nor changed.
     */
    public static ChannelMedia row2Object(Record row, int offset, Class cls)
        throws Exception
    {
        ChannelMedia obj = (ChannelMedia)cls.newInstance();
        populateObject(row, offset, obj);
        obj.setModified(false);
        obj.setNew(false);
        return obj;
    }

    /**
     * offset is the 1-based position of this table's first column in the row. With offset 1 the id
     * comes from column 1, the channel id from 2 and the media id from 3; with offset 4 they come
     * from columns 4 to 6.
     */
    public static void populateObject(Record row, int offset, ChannelMedia obj)
        throws Exception
    {
        obj.setId(new NumberKey( row.getValue(offset + 0).asBigDecimal() ) );
    
        obj.setChannelId(new NumberKey( row.getValue(offset + 1).asBigDecimal() ) );
    
        obj.setMediaId(new NumberKey( row.getValue(offset + 2).asBigDecimal() ) );
    
    }

    public static Vector doSelect(Criteria criteria) throws Exception
    {
        return populateObjects(doSelectVillageRecords(criteria));
    }

    public static Vector doSelect(Criteria criteria, DBConnection dbCon) throws Exception
    {
        return populateObjects(doSelectVillageRecords(criteria, dbCon));
    }

    /**
     * Adds the default column list only when the caller chose no select columns, so a column list
     * the caller already set is passed through as given.
     */
    public static Vector doSelectVillageRecords(Criteria criteria)
        throws Exception
    {
        if(criteria.getSelectColumns().size() == 0)
        {
            addSelectColumns(criteria);
        }

        return BasePeer.doSelect(criteria);
    }

    public static Vector doSelectVillageRecords(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        if(criteria.getSelectColumns().size() == 0)
        {
            addSelectColumns(criteria);
        }

        return BasePeer.doSelect(criteria, dbCon);
    }

    /**
     * Converts each record starting at column 1 and keeps the record order, giving one
     * ChannelMedia per record; an empty vector gives an empty result.
     */
    public static Vector populateObjects(Vector records)
        throws Exception
    {
        Vector results = new Vector(records.size());
        // populate the object(s)
        for(int i = 0; i < records.size(); i++)
        {
            Record row = (Record) records.elementAt(i);
            results.add(BaseChannelMediaPeer
                        .row2Object(row, 1,
                BaseChannelMediaPeer.getOMClass()));
        }
        return results;
    }

    /**
     * The class that the Peer will make instances of.
     */
    public static Class getOMClass()
        throws Exception
    {
        return CLASS_DEFAULT;
    }

    /**
     * Updates the row whose primary key is in the given Criteria
     * with the remaining values of the Criteria.
     */
    public static void doUpdate(Criteria criteria)
            throws Exception
    {
        Criteria selectCriteria = new Criteria(
            mapBuilder.getDatabaseMap().getName(), 2 );
        selectCriteria.put(ID,criteria.remove(ID));
        BasePeer.doUpdate(selectCriteria, criteria);
    }

    public static void doUpdate(Criteria criteria, DBConnection dbCon)
            throws Exception
    {
        Criteria selectCriteria = new Criteria(
            mapBuilder.getDatabaseMap().getName(), 2 );
        selectCriteria.put(ID,criteria.remove(ID));
        BasePeer.doUpdate(selectCriteria, criteria, dbCon);
    }

    public static void doDelete(Criteria criteria)
            throws Exception
    {
        BasePeer.doDelete(criteria);
    }

    public static void doDelete(Criteria criteria, DBConnection dbCon)
            throws Exception
    {
        BasePeer.doDelete(criteria, dbCon);
    }

    /**
     * The key returned by the insert becomes the object's primary key, and the object is marked
     * not new, so its next save is an update.
     */
    public static void doInsert(ChannelMedia obj) throws Exception
    {
        obj.setPrimaryKey(BaseChannelMediaPeer.doInsert(buildCriteria(obj)));
        obj.setNew(false);
    }

    public static void doUpdate(ChannelMedia obj) throws Exception
    {
        BaseChannelMediaPeer.doUpdate(buildCriteria(obj));
    }

    /**
     * The criteria hold the id only for objects that are not new; for a new object the delete
     * matches on channel id and media id alone.
     */
    public static void doDelete(ChannelMedia obj) throws Exception
    {
        BaseChannelMediaPeer.doDelete(buildCriteria(obj));
    }

    public static void doInsert(ChannelMedia obj, DBConnection dbCon)
        throws Exception
    {
        obj.setPrimaryKey(BaseChannelMediaPeer.doInsert(buildCriteria(obj), dbCon));
        obj.setNew(false);
    }

    public static void doUpdate(ChannelMedia obj, DBConnection dbCon)
        throws Exception
    {
        BaseChannelMediaPeer.doUpdate(buildCriteria(obj), dbCon);
    }

    public static void doDelete(ChannelMedia obj, DBConnection dbCon)
        throws Exception
    {
        BaseChannelMediaPeer.doDelete(buildCriteria(obj), dbCon);
    }

    /**
     * The id is left out for new objects so that the key comes back from doInsert. For stored
     * objects it is included, and doUpdate turns it into the row selector.
     */
    public static Criteria buildCriteria(ChannelMedia obj)
    {
        Criteria criteria = new Criteria();
        
        if(!obj.isNew()) 
        {
            criteria.add(ID, obj.getId());
        }
        
        criteria.add(CHANNEL_ID, obj.getChannelId());
    
        criteria.add(MEDIA_ID, obj.getMediaId());
    

        return criteria;
    }


   /**
     * Selects a single record from the database and creates
     * a ChannelMedia object.
     *
     * @param pk the primary key for the query
     */
    public static ChannelMedia retrieveByPK(ObjectKey pk)
        throws Exception
    {

        // Borrows a pooled connection for the lookup and releases it in finally, whether or not
        // the select succeeds.
        DBConnection db = null;
        ChannelMedia retVal = null;
        try
        {
            db = TurbineDB.getConnection(mapBuilder.getDatabaseMap().getName());
            retVal = BaseChannelMediaPeer.retrieveByPK(pk, db);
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
     * Selects a single record from the database and creates
     * a ChannelMedia object.
     *
     * @param pk the primary key for the query
     * @param dbcon a Connection to use
     */
    public static ChannelMedia retrieveByPK(ObjectKey pk, DBConnection dbcon)
        throws Exception
    {
        Criteria criteria = new Criteria();
        criteria.add(ID,pk);
        Vector v = doSelect(criteria, dbcon);
        // Zero rows and more than one row both throw, so a missing key surfaces as an exception
        // rather than as null.
        if(v.size() != 1)
        {
            throw new Exception("Failed to select one and only one row.");
        }
        else
        {
            return (ChannelMedia)v.firstElement();
        }
    }

  
    /**
     * Selects ChannelMedia rows joined to their Channel rows in one query and links each
     * ChannelMedia into its channel's collection.
     */
    protected static Vector doSelectJoinChannel(Criteria c)
        throws Exception
    {
        // The database name is set on the caller's Criteria because the join runs straight through
        // BasePeer.doSelect.
        c.setDbName(mapBuilder.getDatabaseMap().getName());
        
        addSelectColumns(c);
        // ChannelMedia's three columns take positions 1 to 3, so the Channel columns added next
        // start at numColumns + 1, which is 4.
        int offset = numColumns + 1;
        BaseChannelPeer.addSelectColumns(c);        

        c.addJoin(CHANNEL_ID, BaseChannelPeer.CHANNEL_ID);
    
        Vector rows = BasePeer.doSelect(c);
        Vector results = new Vector();
        
        for (int i=0; i<rows.size(); i++)
        {
            Record row = (Record)rows.elementAt(i);
            
            Class omClass = BaseChannelMediaPeer.getOMClass();
            
            ChannelMedia channelMedia = BaseChannelMediaPeer.row2Object(row, 1, omClass);
            
            omClass = BaseChannelPeer.getOMClass();
            
            Channel channel = BaseChannelPeer.row2Object(row, offset, omClass);

            // Groups rows that share a channel: the earlier results are scanned for a channel with
            // the same primary key, reached through getChannel() on each earlier ChannelMedia, and
            // the new link is added to that channel's list.
            boolean newObject = true;
            for (int j=0; j<results.size(); j++)
            {
                ChannelMedia tempChannelMedia = (ChannelMedia)results.elementAt(j);
                Channel tempChannel = tempChannelMedia.getChannel();
                if (tempChannel.getPrimaryKey().equals(channel.getPrimaryKey()))
                {
                    newObject = false;
                    tempChannel.addChannelMedia(channelMedia);
                    break;
                }
            }
            
            // Only the first row for a channel initializes that Channel's list. Later rows for the
            // same key add to the channel found in the scan, not to the copy built from their own
            // row.
            if (newObject)
            {
                channel.initChannelMedias();
                channel.addChannelMedia(channelMedia);
            }
            
            // Every row adds one entry, so the vector holds one ChannelMedia per joined row even
            // when channels repeat.
            results.add(channelMedia);
        }
        return results;
    }
    /**
     * Follows the same steps as doSelectJoinChannel with Media in place of Channel: the Media
     * columns start at position 4, and links are grouped by the media's primary key.
     */
    protected static Vector doSelectJoinMedia(Criteria c)
        throws Exception
    {
        c.setDbName(mapBuilder.getDatabaseMap().getName());
        
        addSelectColumns(c);
        int offset = numColumns + 1;
        BaseMediaPeer.addSelectColumns(c);        

        c.addJoin(MEDIA_ID, BaseMediaPeer.MEDIA_ID);
    
        Vector rows = BasePeer.doSelect(c);
        Vector results = new Vector();
        
        for (int i=0; i<rows.size(); i++)
        {
            Record row = (Record)rows.elementAt(i);
            
            Class omClass = BaseChannelMediaPeer.getOMClass();
            
            ChannelMedia channelMedia = BaseChannelMediaPeer.row2Object(row, 1, omClass);
            
            omClass = BaseMediaPeer.getOMClass();
            
            Media media = BaseMediaPeer.row2Object(row, offset, omClass);

            boolean newObject = true;
            for (int j=0; j<results.size(); j++)
            {
                ChannelMedia tempChannelMedia = (ChannelMedia)results.elementAt(j);
                Media tempMedia = tempChannelMedia.getMedia();
                if (tempMedia.getPrimaryKey().equals(media.getPrimaryKey()))
                {
                    newObject = false;
                    tempMedia.addChannelMedia(channelMedia);
                    break;
                }
            }
            
            if (newObject)
            {
                media.initChannelMedias();
                media.addChannelMedia(channelMedia);
            }
            
            results.add(channelMedia);
        }
        return results;
    }

    /**
     * Looks up this table's map in the database map under TABLE_NAME.
     */
    protected static TableMap getTableMap()
    {
        return mapBuilder.getDatabaseMap().getTable(TABLE_NAME);
    }

}
