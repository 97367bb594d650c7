package obj.fork.laika.om;

import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

import java.sql.ResultSet;
import java.util.Vector;

import obj.fork.laika.om.map.MemotypeMapBuilder;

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
 * extended all references should be to MemotypePeer 
 */
public abstract class BaseMemotypePeer
    extends BasePeer
{
    /** the MapBuilder */
    private static final MemotypeMapBuilder mapBuilder =
        (MemotypeMapBuilder)getMapBuilder(
            "obj.fork.laika.om.map.MemotypeMapBuilder");

    /** The table name for this class */
    public static final String TABLE_NAME = MemotypeMapBuilder.getTable();

    /** A class that can be returned by this peer. */
    protected static final String CLASSNAME_DEFAULT =
        "obj.fork.laika.om.Memotype";
                    
     /** A class that can be returned by this peer. */
    protected static final Class CLASS_DEFAULT = initClass();

    /**
     * Static initialization of this class.
     */
    private static Class initClass()
    {
        Class c = null;
        try
        {
            // If the class cannot be loaded, the error is only logged and null is returned, so
            // CLASS_DEFAULT and getOMClass end up null.
            c = Class.forName(CLASSNAME_DEFAULT);
        }
        catch (Exception e)
        {
            Log.error(
               "A FATAL ERROR has occurred which should not"
                + "have happened under any circumstance.  Please notify"
                + "Turbine and give as many details as possible including the error "
                + "stacktrace.", e);
        }
        return c;
    }

    /**
     * Gets the MapBuilder
     *
     * @return mapBuilder the MapBuilder
     */
    public static MapBuilder getMapBuilder()
    {
        return mapBuilder;
    }

    public static final String MEMOTYPE_ID =
        MemotypeMapBuilder.getMemotype_MemotypeId();
    public static final String NAME =
        MemotypeMapBuilder.getMemotype_Name();

    /** number of columns to prevent repeated reflection calls */
    public static final int numColumns = 2;


     
    /**
     * Method converts a ResultSet and calls
     * populateObjects(Vector) method of the Peer class.
     *
     * @param results ResultSet
     * @return Vector
     * @throws Exception
     */
    public static Vector resultSet2Objects(ResultSet results)
        throws Exception
    {
        QueryDataSet qds = null;
        Vector rows = null;
        try
        {
            // The data set is closed in finally even when reading fails. Rows become objects only
            // after it is closed.
            qds = new QueryDataSet(results);
            rows = BasePeer.getSelectResults(qds);
        }
        finally
        {
          if (qds != null)
          {
              qds.close();
          }
        }
        return populateObjects(rows);
    }     
     

    /**
     * Method to do inserts.
     */
    public static ObjectKey doInsert(Criteria criteria) 
        throws Exception
    {
        return BasePeer.doInsert(criteria);
    }

    /**
     * Method to do inserts.
     */
    public static ObjectKey doInsert(Criteria criteria, DBConnection dbCon) 
        throws Exception
    {
        return BasePeer.doInsert(criteria, dbCon);
    }

    /** 
     * Method which adds the Memotype Peer Criteria Objects
     * to another Criteria
     * 
     * @param criteria 
     */
    public static void addSelectColumns(Criteria criteria) throws Exception
	{
        // This column order must match the offsets read in populateObject: the key first, then the
        // name.
        criteria.addSelectColumn( MEMOTYPE_ID );        criteria.addSelectColumn( NAME );
    }

    /**
     * method to create a Memotype
     *
     * @param row Record
     * @param offset an int with a starting offset for the columns.
     * Useful for joins.
     * @param cls Class
     * @throws Exception On any error.
     */
    public static Memotype row2Object(Record row, int offset, Class cls)
        throws Exception
    {
        // cls must be Memotype or a subclass of it, or the cast fails.
        Memotype obj = (Memotype) cls.newInstance();
        populateObject(row, offset, obj);
        // The setters in populateObject mark the object modified. Clearing both flags makes a
        // freshly loaded row count as saved and unchanged, so save() does not write it back.
        obj.setModified(false);
        obj.setNew(false);
        return obj;
    }

    /**
     * method to populate a Memotype
     *
     * @param row Record
     * @param offset an int with a starting offset for the columns.
     * Useful for joins.
     * @param obj Memotype
     * @throws Exception On any error.
     */
    public static void populateObject(Record row, int offset, Memotype obj)
        throws Exception
    {
        // offset + 0 is the key and offset + 1 the name. With the offset of 1 used by
        // populateObjects, these are record columns 1 and 2.
        obj.setMemotypeId
            (new NumberKey(row.getValue(offset + 0).asBigDecimal()));
        obj.setName
            (row.getValue(offset + 1).asString());
    }

     
   
    /**
     * Method which performs a Criteria SQL query.
     *
     * @param criteria
     * @throws Exception
     */
    public static Vector doSelect(Criteria criteria)
        throws Exception
    {
        return populateObjects(doSelectVillageRecords(criteria));
    }
                
    /**
     * Method which performs a Criteria SQL query.
     *
     * @param criteria
     * @param dbcon a pre-existing database connection
     * @throws Exception
     */
    public static Vector doSelect(
        Criteria criteria, DBConnection dbcon)
        throws Exception
    {
        return populateObjects(doSelectVillageRecords(criteria, dbcon));
    }

    /**
     * Method which performs a Criteria SQL query.
     * The returned object type is Village Record.
     *
     * @param criteria
     * @throws Exception
     */
    public static Vector doSelectVillageRecords(Criteria criteria)
        throws Exception
    {
        // Default columns are added only when the caller chose none. Columns the caller chose must
        // still follow the layout populateObject reads.
        if (criteria.getSelectColumns().size() == 0)
        {
            addSelectColumns (criteria);
        }
        
                                        
        return BasePeer.doSelect(criteria);
    }
        
    /**
     * Method which performs a Criteria SQL query.
     * The returned object type is Village Record.
     *
     * @param criteria
     * @param dbcon a pre-existing database connection
     * @throws Exception
     */
    public static Vector doSelectVillageRecords(
        Criteria criteria, DBConnection dbcon)
        throws Exception
    {
        // Same default-column rule as above, on the caller's connection.
        if (criteria.getSelectColumns().size() == 0)
        {
            addSelectColumns (criteria);
        }
        
                                        
        return BasePeer.doSelect(criteria, dbcon);
    }

     
    /**
     * The returned object is a Village Record
     * The returned Vector is converted to a vector of Objects
     *
     * @param records Vector of Village Records
     * @throws Exception
     *
     */
    public static Vector populateObjects(Vector records)
        throws Exception
    {
        Vector results         =
            new Vector(records.size());
                                   
        for (int i = 0; i < records.size(); i++)
        {
            Record row = (Record) records.elementAt(i);
            // The offset is 1 because Village record values are indexed from 1.
            results.add(row2Object(row, 1, getOMClass()));
        }
        return results;
    }

    /**
     * The class that the peer will instantiate.
     */
    public static Class getOMClass()
        throws Exception
    {
        return CLASS_DEFAULT;
    }                    
              
    /**
     * Updates the row identified by the MEMOTYPE_ID in the criteria
     * with the remaining values of the criteria.
     *
     * @throws Exception On any error.
     */
    public static void doUpdate(Criteria criteria)
        throws Exception
    {
        Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap().getName(), 2);
        // The key is moved out of the caller's criteria into a separate criteria that selects the
        // row. What remains becomes the values written. The caller's criteria loses its key entry.
        selectCriteria.put(MEMOTYPE_ID,
                           criteria.remove(MEMOTYPE_ID));
        
        BasePeer.doUpdate(selectCriteria, criteria);
    
     
    }

               
    /**
     * Updates the row identified by the MEMOTYPE_ID in the criteria
     * with the remaining values of the criteria.
     *
     * @throws Exception On any error.
     */
    public static void doUpdate(
        Criteria criteria, DBConnection dbCon)
        throws Exception
    {
            
        Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap().getName(), 2);
        // Same split as the other doUpdate, run on the given connection.
        selectCriteria.put(MEMOTYPE_ID,
                           criteria.remove(MEMOTYPE_ID));
        
        BasePeer.doUpdate(selectCriteria, criteria, dbCon);
    
     
    }

    /**
     * Deletes the rows matching the Criteria.
     *
     * @throws Exception On any error.
     */
    public static void doDelete(Criteria criteria)
        throws Exception
    {
        BasePeer.doDelete(criteria);
    }

    /**
     * Deletes the rows matching the Criteria.
     *
     * @throws Exception On any error.
     */
    public static void doDelete(
        Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        BasePeer.doDelete(criteria, dbCon);
    }
         
    /**
     * Method to do inserts from an object.
     */
    public static void doInsert(Memotype obj)
        throws Exception
    {
        // The key returned by the insert is stored on the object before it is marked as no longer
        // new.
        obj.setPrimaryKey(doInsert(buildCriteria(obj)));
        obj.setNew(false);
    }

    /**
     * Method to do updates from an object.
     */
    public static void doUpdate(Memotype obj)
        throws Exception
    {
        doUpdate(buildCriteria(obj));
    }

    /**
     * Method to do delete from an object.
     */
    public static void doDelete(Memotype obj)
        throws Exception
    {
        // For a saved object the criteria holds both the key and the name, so a row must match
        // both to be deleted.
        doDelete(buildCriteria(obj));
    }

    /**
     * Method to do inserts from an object.
     */
    public static void doInsert(Memotype obj, DBConnection dbCon)
        throws Exception
    {
        // Same as the other doInsert. setPrimaryKey also passes the new key on to any cached
        // memos.
        obj.setPrimaryKey(doInsert(buildCriteria(obj), dbCon));
        obj.setNew(false);
    }

    /**
     * Method to do updates from an object.
     */
    public static void doUpdate(Memotype obj, DBConnection dbCon)
        throws Exception
    {
        doUpdate(buildCriteria(obj), dbCon);
    }

    /**
     * Method to do delete from an object.
     */
    public static void doDelete(Memotype obj, DBConnection dbCon)
        throws Exception
    {
        doDelete(buildCriteria(obj), dbCon);
    }


    /**
     * Method which creates a Criteria from an object.
     *
     * @param obj Object to create criteria from.
     * @return Criteria.
     */
    public static Criteria buildCriteria(Memotype obj)
    {
        Criteria criteria = new Criteria();
        // A new object has no key yet, so the key column is left out and the insert supplies one.
        // A saved object carries its key, so updates and deletes can find its row.
        if (!obj.isNew())
        {
             criteria.add( MEMOTYPE_ID, obj.getMemotypeId() );
        }

        criteria.add( NAME, obj.getName() );
        return criteria;
    }

    /**
     * Method to retrieve an object by a NumberKey.
     *
     * @param pk a NumberKey.
     * @return Memotype object.
     * @throws Exception On any error.
     */
    public static Memotype retrieveByPK(ObjectKey pk)
        throws Exception
    {
        DBConnection db = null;
        Memotype retVal = null;
        try
        {
            // The pooled connection is released in finally, even when the lookup throws.
            db = TurbineDB.getConnection(mapBuilder.getDatabaseMap().getName());
            retVal = retrieveByPK(pk, db);
        }
        finally
        {
            if (db!=null) TurbineDB.releaseConnection(db);
        }
        return retVal;
    }

    /**
     * Method to retrieve an object by a NumberKey.
     *
     * @param  pk a NumberKey
     * @return Memotype object.
     * @throws Exception On any error, or if not exactly one row matches.
     */
    public static Memotype retrieveByPK(ObjectKey pk, DBConnection dbcon)
        throws Exception
    {
        Criteria criteria = new Criteria();
        criteria.add(MEMOTYPE_ID, pk );
       
        Vector v = doSelect(criteria, dbcon);
        // Zero rows and more than one row both throw, so a missing key shows up as an exception,
        // never as null.
        if (v.size() !=1 )
        {
            throw new Exception("Failed to select one and only one row.");
        }
        else
        {
            return (Memotype)v.firstElement();
        }
  }

    protected static TableMap getTableMap()
    {
        return mapBuilder.getDatabaseMap().getTable(TABLE_NAME);
    }


   

}
