/*
 * Static data access for the media table. Column names and the table map come from
 * MediaMapBuilder. Criteria are built from Media objects, and Village records are turned back into
 * Media instances by row2Object. Selects add the id and name columns when none are chosen and run
 * through BasePeer. Insert, update and delete each have a variant using a given DBConnection,
 * which BaseMedia.save uses inside its transaction, and a variant that leaves the connection to
 * BasePeer.
 */
package obj.fork.laika.om;

import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

import java.sql.ResultSet;
import java.util.Vector;

import obj.fork.laika.om.map.MediaMapBuilder;

import org.apache.turbine.om.NumberKey;
import org.apache.turbine.om.ObjectKey;
import org.apache.turbine.om.peer.BasePeer;
import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.Log;
import org.apache.turbine.util.db.Criteria;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;
import org.apache.turbine.util.db.pool.DBConnection;

public abstract class BaseMediaPeer extends BasePeer
{
    /**
     * Looked up once when the class initialises. Its database map supplies the database name used
     * by updates, retrieveByPK and BaseMedia.save.
     */
    private static final MediaMapBuilder mapBuilder =  (MediaMapBuilder)BasePeer.getMapBuilder("obj.fork.laika.om.map.MediaMapBuilder");

    public static MapBuilder getMapBuilder()
    {
        return mapBuilder;
    }

    public static final String TABLE_NAME = MediaMapBuilder.getTable();

    public static final String MEDIA_ID = MediaMapBuilder.getMedia_MediaId();
    public static final String NAME = MediaMapBuilder.getMedia_Name();

    /**
     * Matches the two columns added by addSelectColumns.
     */
    public static final int numColumns = 2;

    protected static final String CLASSNAME_DEFAULT = "obj.fork.laika.om.Media";
    /**
     * The class instantiated for every fetched row. initClass logs and returns null if the class
     * cannot be loaded.
     */
    protected static final Class CLASS_DEFAULT = initClass();

    private static Class initClass()
    {
        Class clazz = null;
        try 
        {
            clazz = Class.forName(CLASSNAME_DEFAULT); 
        } 
        catch (Exception e) 
        {
            Log.error("A FATAL ERROR has occurred which should not"
            +"have happened under any circumstance.  Please notify"
            +"Turbine and give as many details as possible including"
            +" the error stacktrace." ,e);
        }
        return clazz;
    }

    /**
     * Wraps a raw JDBC result in a Village dataset and reads all rows. The dataset is closed even
     * when reading fails, and the rows are then converted to Media objects.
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
            if ( qds != null)
                qds.close();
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
        return BasePeer.doInsert(criteria,  dbCon );
    }

    /**
     * The order here fixes the record positions that populateObject reads: the id first, then the
     * name.
     */
    public static void addSelectColumns(Criteria criteria)
        throws Exception
    {
        criteria.addSelectColumn( MEDIA_ID);
        criteria.addSelectColumn( NAME);
    }

    /**
     * Instances are created reflectively from cls. They are flagged as stored and unmodified, so a
     * later save writes nothing unless a setter changes them.
     */
    public static Media row2Object(Record row, int offset, Class cls )
        throws Exception
    {
        Media obj = (Media) cls.newInstance();
        populateObject( row, offset, obj );
        obj.setModified(false);
        obj.setNew(false);
        return obj;
    }

    public static void populateObject(Record row, int offset, Media obj )
        throws Exception
    {
        // Village values are 1-based; with offset 1 from populateObjects, the id is read from
        // column 1 and the name from column 2.
        obj.setMediaId( new NumberKey(row.getValue(offset + 0).asBigDecimal()));
        obj.setName( row.getValue(offset + 1).asString());
    }

    public static Vector doSelect(Criteria criteria) 
    throws Exception
    {
        return populateObjects( doSelectVillageRecords(criteria) );
    }

    public static Vector doSelect(Criteria criteria, DBConnection dbCon) 
    throws Exception
    {
        return populateObjects( doSelectVillageRecords(criteria, dbCon) );
    }

    public static Vector doSelectVillageRecords(Criteria criteria)
            throws Exception
    {
        // The default columns are added only when the caller chose none, so a criteria with its
        // own select columns is left as is.
        if ( criteria.getSelectColumns().size() == 0 )
        {
            addSelectColumns( criteria );
        }

        return BasePeer.doSelect( criteria );
    }

    public static Vector doSelectVillageRecords(Criteria criteria, DBConnection dbcon)
            throws Exception
    {
        if ( criteria.getSelectColumns().size() == 0 )
        {
            addSelectColumns( criteria );
        }

        return BasePeer.doSelect( criteria, dbcon );
    }

    public static Vector populateObjects(Vector records)
        throws Exception
    {
        Vector results = new Vector(records.size());
        for(int i=0; i<records.size(); i++)
        {
            Record row = (Record) records.elementAt(i);
            // Every row is built from the same class given by getOMClass, starting at offset 1.
            results.add(row2Object(row,1,getOMClass()));
        }
        return results;
    }

    public static Class getOMClass()
        throws Exception
    {
        return CLASS_DEFAULT;
    }

    public static void doUpdate( Criteria criteria)
        throws Exception
    {
        // Moves MEDIA_ID out of the given criteria into a separate key criteria, which becomes the
        // row selector, while the rest become the new values. For example, a Media with id 7 and
        // name x updates the row with id 7 to name x. The caller's criteria loses its MEDIA_ID
        // entry.
        Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap().getName(), 2);
        selectCriteria.put( MEDIA_ID, criteria.remove( MEDIA_ID ));
        BasePeer.doUpdate( selectCriteria, criteria );
    }

    public static void doUpdate( Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap().getName(), 2);
        selectCriteria.put( MEDIA_ID, criteria.remove( MEDIA_ID ));
        BasePeer.doUpdate( selectCriteria, criteria, dbCon );
    }

    public static void doDelete(Criteria criteria)
        throws Exception
    {
        BasePeer.doDelete( criteria );
    }

    public static void doDelete(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        BasePeer.doDelete( criteria, dbCon );
    }

    public static void doInsert(Media value) 
        throws Exception
    {
        // buildCriteria leaves out the id for a new object, so the key comes back from the insert
        // and is set on the object before it is marked stored.
        value.setPrimaryKey( doInsert( buildCriteria(value) ) );
        value.setNew(false);
    }

    public static void doUpdate(Media value) 
        throws Exception
    {
        doUpdate( buildCriteria(value) );
    }

    public static void doDelete(Media value) 
        throws Exception
    {
        doDelete( buildCriteria(value) );
    }

    public static void doInsert(Media value, DBConnection dbCon) 
        throws Exception
    {
        value.setPrimaryKey( doInsert( buildCriteria(value), dbCon ) );
        value.setNew(false);
    }

    public static void doUpdate(Media value, DBConnection dbCon) 
        throws Exception
    {
        doUpdate( buildCriteria(value), dbCon );
    }

    public static void doDelete(Media value, DBConnection dbCon) 
        throws Exception
    {
        doDelete( buildCriteria(value), dbCon );
    }

    /**
     * Only a stored object contributes its id, so the same builder supplies insert values for new
     * objects and key plus values for updates and deletes of stored ones.
     */
    public static Criteria buildCriteria(Media obj)
    {
        Criteria criteria = new Criteria();
        if ( ! obj.isNew() )
            criteria.add( MEDIA_ID, obj.getMediaId() );
         criteria.add( NAME, obj.getName() );
        return criteria;
    }

    /**
     * Borrows a pooled connection for the lookup and releases it in the finally block, even when
     * the lookup throws.
     */
    public static Media retrieveByPK( ObjectKey pk ) 
            throws Exception
    {
        DBConnection db = null;
        Media retVal = null;
        try
        {
            db = TurbineDB.getConnection(mapBuilder.getDatabaseMap().getName());
            retVal = retrieveByPK(pk, db);
        }
        finally
        {
            if(db != null)
                TurbineDB.releaseConnection(db);
        }
        return retVal;
    }

    public static Media retrieveByPK( ObjectKey pk, DBConnection dbcon) 
    throws Exception
    {
        Criteria criteria = new Criteria();
        criteria.add(MEDIA_ID, pk);
        Vector v = doSelect(criteria, dbcon);
        // Zero matches and several matches both raise an exception instead of returning null or
        // the first row.
        if( v.size() != 1 )
        {
            throw new Exception("Failed to select one and only one row.");
        }
        else
        {
            return (Media)v.firstElement();
        }
    }

    /**
     * Resolves this peer's table within the database map from the map builder.
     */
    protected static TableMap getTableMap() {
        return mapBuilder.getDatabaseMap().getTable(TABLE_NAME);
    }

}
