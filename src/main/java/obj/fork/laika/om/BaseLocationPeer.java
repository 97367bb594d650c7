package obj.fork.laika.om;

import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

import java.sql.ResultSet;
import java.util.Vector;

import obj.fork.laika.om.map.LocationMapBuilder;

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
 * Static data access for the Location table, plus a select that joins each Location to its
 * Address.
 */
public abstract class BaseLocationPeer
    extends BasePeer
{
   /** Private static instance of the MapBuilder */
   private static final LocationMapBuilder mapBuilder;
   static
   {
       // This is assigned first in the class, so mapBuilder is set before any static method reads
       // the database name from it.
       mapBuilder = (LocationMapBuilder)getMapBuilder(
           "obj.fork.laika.om.map.LocationMapBuilder");
   }

   /** A public static reference to the table name */
   public static final String TABLE_NAME = LocationMapBuilder.getTable();
 
   public static MapBuilder getMapBuilder()
   {
       return mapBuilder;
   }
     

   // attribute (column) names
   
   public static final String LOCATION_ID = LocationMapBuilder.getLocation_LocationId();
   public static final String ADDRESS_ID = LocationMapBuilder.getLocation_AddressId();
   public static final String NAME = LocationMapBuilder.getLocation_Name();
   public static final String CALENDARENTRY = LocationMapBuilder.getLocation_Calendarentry();
   public static final String DATE_MOD = LocationMapBuilder.getLocation_DateMod();
   public static final String URL1 = LocationMapBuilder.getLocation_Url1();
   public static final String URL2 = LocationMapBuilder.getLocation_Url2();

   /** number of columns for this peer */
   public static final int numColumns = 7;

   // the class name of the OM instance
   protected static final String CLASSNAME_DEFAULT =
       "obj.fork.laika.om.Location";

   // the default class instance for the above class name
   protected static final Class CLASS_DEFAULT = initClass();

   /**
    * Call Class.forName on the OM class defined in CLASSNAME_DEFAULT.
    */
   private static Class initClass()
   {
       Class clazz = null;
       try
       {
           clazz = Class.forName(CLASSNAME_DEFAULT);
       }
       catch (Exception e)
       {
           // A load failure is only logged. CLASS_DEFAULT is then null, and row2Object fails on
           // newInstance.
           Log.error("A FATAL ERROR has occurred which should not" +
                     "have happened under any circumstance.  Please notify" +
                     "Turbine and give as many details as possible including" +
                     " the error stacktrace.", e);
       }
       return clazz;
   }

    /**
     * Creates OM objects from a given ResultSet.
     * Will close the DataSet after the Results have been built.
     *
     * @param results A ResultSet containing rows.
     * @return A Vector filled with OM objects as defined in CLASS_DEFAULT
     */
    public static Vector resultSet2Objects(ResultSet results)
            throws Exception
    {
        QueryDataSet qds = null;
        Vector       rows = null;
        try
        {
            // The data set is closed in the finally block even if reading throws. populateObjects
            // runs on the returned Vector after the close.
            qds = new QueryDataSet( results );
            rows = BasePeer.getSelectResults(qds);
        }
        finally
        {
            if ( qds != null )
            {
                qds.close();
            }
        }
        return populateObjects(rows);
    }


    /**
     *  Method to perform inserts based on values in a Criteria object.
     *
     */
    public static ObjectKey doInsert(Criteria criteria)
            throws Exception
    {
        return BasePeer.doInsert( criteria );
    }



    /**
     *  Method to perform inserts based on values in a Criteria object.
     *
     */
    public static ObjectKey doInsert(Criteria criteria, DBConnection dbCon)
            throws Exception
    {
        return BasePeer.doInsert( criteria, dbCon );
    }


    /**
     * Add all the columns needed to create a new object.
     *
     * @param criteria object containing the columns to add.
     */
    public static void addSelectColumns(Criteria criteria)
            throws Exception
    {
        // This order fixes the positions read by populateObject: LOCATION_ID at offset+0 through
        // URL2 at offset+6. That is seven columns, matching numColumns.
        criteria.addSelectColumn(LOCATION_ID);
        criteria.addSelectColumn(ADDRESS_ID);
        criteria.addSelectColumn(NAME);
        criteria.addSelectColumn(CALENDARENTRY);
        criteria.addSelectColumn(DATE_MOD);
        criteria.addSelectColumn(URL1);
        criteria.addSelectColumn(URL2);
    }

    /**
     * Create an object from a Record.
     * Note that this method assumes that only the required columns were
     * returned in the from the Village call, and that all columns were
     * returned (even empty ones).
     *
     * @param row a Record containing the required 7
     * columns to build an object (at least all non-empty elements must be
     * present).
     * @param offset An int with the offset.  Some from clauses
     * require that the columns are set apart from 1, this allows setting
     * the other objects correctly.  The offset is used when creating
     * multiple objects using this method.
     * @param cls a Class of OM type Location to be built
     * from the required columns in the Record.
     * @return a new instance of the Location
     * class.
     */
    public static Location row2Object(Record row,
                                      int offset,
                                      Class cls)
            throws Exception
    {
        Location obj = null;
        obj = (Location)cls.newInstance();
        // The setters in populateObject mark the object modified. Clearing both flags makes it
        // match the stored row, so buildCriteria includes LOCATION_ID.
        populateObject(row, offset, obj);
        obj.setModified(false);
        obj.setNew(false);

        return obj;
    }
    

    /**
     * Create an object from a Record.
     * Note that this method assumes that only the required columns were
     * returned in the from the Village call, and that all columns were
     * returned (even empty ones).  This methods also assumes that
     * the Village operation to build the record had a valid selection
     * criteria
     *
     * @param row a Record containing all of the required 7
     * columns to build an object (at least all non-empty elements must be
     * present).
     * @param offset An int with the offset.  Some from clauses
     * require that the columns are set apart from 1, this allows setting
     * the other objects correctly.  The offset is used when creating
     * multiple objects using this method.
     * @param obj An object of class Location or one of
     * its derived classes.
     */
    public static void populateObject(Record row,
                                      int offset,
                                      Location obj)
            throws Exception
    {
        // With offset 1 the seven values come from columns 1 to 7. doSelectJoinAddress reads the
        // Address columns from column 8 onward.
        obj.setLocationId(new NumberKey((row.getValue(offset+0).asBigDecimal())));
        obj.setAddressId(new NumberKey((row.getValue(offset+1).asBigDecimal())));
        obj.setName(row.getValue(offset+2).asString());
        obj.setCalendarentry(row.getValue(offset+3).asInt());
        obj.setDateMod(row.getValue(offset+4).asUtilDate());
        obj.setUrl1(row.getValue(offset+5).asString());
        obj.setUrl2(row.getValue(offset+6).asString());
    }


    /**
     * Method to do selects.
     *
     * @param criteria The Criteria used when creating the SELECT statement.
     * @return Vector of CLASS_DEFAULT objects.
     */
    public static Vector doSelect(Criteria criteria)
            throws Exception
    {
        return populateObjects(BaseLocationPeer.doSelectVillageRecords(criteria));
    }

    /**
     * Method to do selects within a transaction.
     *
     * @param criteria The Criteria used when creating the SELECT statement.
     * @param dbCon The DBConnection in order to make this
     * call transaction aware
     * @return Vector of CLASS_DEFAULT objects.
     */
    public static Vector doSelect(Criteria criteria, DBConnection dbCon)
            throws Exception
    {
        return populateObjects(BaseLocationPeer.doSelectVillageRecords(criteria, dbCon));
    }

    /**
     * The returned List contains Records which are defined by
     * the  data in the DB.
     */
    public static Vector doSelectVillageRecords(Criteria criteria)
            throws Exception
    {
        // The default columns are added only when the caller chose none. Otherwise populateObject
        // still reads the first seven positions as Location columns.
        if ( criteria.getSelectColumns().size() == 0)
        {
            BaseLocationPeer.addSelectColumns(criteria);
        }

        return BasePeer.doSelect(criteria);
    }

    /**
     * The returned List contains Records which are defined by the data in
     * the  data in the DB.
     *
     * @param criteria
     * @param dbCon the transaction context.
     * @return List containing the Records for this query.
     * @see org.apache.turbine.util.db.Criteria
     */
    public static Vector doSelectVillageRecords(Criteria criteria, DBConnection dbCon)
            throws Exception
    {
        if ( criteria.getSelectColumns().size() == 0)
        {
            BaseLocationPeer.addSelectColumns(criteria);
        }

        return BasePeer.doSelect(criteria, dbCon);
    }

    /**
     * The returned List contains objects of the class returned
     * by getOMClass(), one for each Record.
     */
    public static Vector populateObjects(Vector records)
            throws Exception
    {
        // The result keeps the order of records, one Location per Record. An empty input gives an
        // empty Vector.
        Vector results = new Vector(records.size());
        
        // populate the object(s)
        for (int i=0; i<records.size(); i++)
        {
            Record row = (Record)records.elementAt(i);
            results.add(row2Object(row, 1,
                getOMClass()));
        }
        return results;
    }

    
    /**
     * Return the object's class.
     * This method should only be used by the Criteria
     * classes, if they need to determine the object
     * class. Such a need is due to the fact the SQL
     * can create different objects (in a single class)
     * via inheritance.
     */
    public static Class getOMClass()
            throws Exception
    {
        return CLASS_DEFAULT;
    }
    


    /**
     * Method to do inserts.  This method is to be used during a transaction,
     * otherwise use the doInsert(Location) method.  It will take any
     * Location object and perform an INSERT on the DB.
     *
     * @param obj the Location to insert
     * @param dbcon the connection to use
     */
    public static void doInsert(Location obj, DBConnection dbcon)
            throws Exception
    {
        ObjectKey key;       

        // The returned key becomes the object's key, and clearing the new flag makes later saves
        // run as updates.
        key = BaseLocationPeer.doInsert(BaseLocationPeer.buildCriteria(obj), dbcon);
        obj.setPrimaryKey(key);
        obj.setNew(false);
    }


    /**
     * Method to do non-transaction safe updates.  This method will take an
     * Location object, and attempt to UPDATE the entry.
     *
     * @param obj
     */
    public static void doUpdate(Location obj)
            throws Exception
    {
        // obj must already be stored, so that its criteria contains LOCATION_ID to pick the row.
        BaseLocationPeer.doUpdate(BaseLocationPeer.buildCriteria(obj));
    }

    /**
     * Method to do a delete using a Location object
     *
     * @param obj the Location to delete
     */
    public static void doDelete(Location obj) 
            throws Exception
    {
        // All seven columns the object holds go into the criteria, so the delete matches on every
        // value, not only on the key.
        BaseLocationPeer.doDelete(BaseLocationPeer.buildCriteria(obj));
    }


    /**
     * Method to do a delete using a Location object
     *
     * @param obj the Location to delete
     * @param dbcon the connection to use
     */
    public static void doDelete(Location obj, DBConnection dbcon)
            throws Exception
    {
        BaseLocationPeer.doDelete(BaseLocationPeer.buildCriteria(obj), dbcon);
    }


    /**
     * Method to do updates.  This method is to be used
     * during a transaction to update, otherwise use the doUpdate(Location)
     * method.  It will take any Location object, and attempt to UPDATE the 
     * entry.
     *
     * @param obj
     * @param dbCon
     */
    public static void doUpdate(Location obj, DBConnection dbCon)
            throws Exception
    {
        BaseLocationPeer.doUpdate(BaseLocationPeer.buildCriteria(obj), dbCon);
    }

    /**
     * Method to do non-transaction safe updates.  This method will take the
     * key out of the criteria and use it, along with the remaining data
     * to perform the UPDATE.
     *
     * @param criteria
     */
    public static void doUpdate(Criteria criteria)
            throws Exception
    {
        // selectCriteria picks the row, and the columns left in criteria become the values
        // written.
        Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap().getName(), 2);

        // This removes LOCATION_ID from the caller's Criteria, so the key is not also among the
        // updated values.
        selectCriteria.put(LOCATION_ID, criteria.remove(LOCATION_ID));
        BasePeer.doUpdate(selectCriteria, criteria);
    }

    /**
     * Method to do updates.  This method will take the
     * key out of the criteria and use it, along with the remaining data
     * to perform the UPDATE.
     *
     * @param criteria
     * @param dbcon
     */
    public static void doUpdate(Criteria criteria, DBConnection dbcon)
            throws Exception
    {
        Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap().getName(), 2);
        selectCriteria.put(LOCATION_ID, criteria.remove(LOCATION_ID));
        BasePeer.doUpdate(selectCriteria, criteria, dbcon);
    }

    /**
     * Method to do a delete using a Criteria
     *
     * @param criteria
     */
    public static void doDelete(Criteria criteria)
            throws Exception
    {
        BasePeer.doDelete(criteria);
    }


    /**
     * Method to do a delete using a Criteria
     *
     * @param criteria
     * @param dbcon
     */
    public static void doDelete(Criteria criteria, DBConnection dbcon)
            throws Exception
    {
        BasePeer.doDelete(criteria, dbcon);
    }


    /**
     * Method to do inserts.
     *
     * It will take any Location object and perform an INSERT on the DB.
     *
     * @param obj the Location to insert
     */
    public static void doInsert(Location obj)
            throws Exception
    {
        obj.setPrimaryKey(doInsert(buildCriteria(obj)));
        obj.setNew(false);
    }

     /**
     * Method which create a new criteria to perform inserts or updates
     * during transactions
     *
     * @param obj the Location to read the values from
     */
    public static Criteria buildCriteria(Location obj)
    {
        Criteria criteria = new Criteria();

        // The key is added only for stored objects. A new object's criteria has no key, and the
        // insert returns one.
        if (!obj.isNew())
        {
            criteria.add(LOCATION_ID, obj.getLocationId());
        }
        criteria.add(ADDRESS_ID, obj.getAddressId());
        criteria.add(NAME, obj.getName());
        criteria.add(CALENDARENTRY, obj.getCalendarentry());
        criteria.add(DATE_MOD, obj.getDateMod());
        criteria.add(URL1, obj.getUrl1());
        criteria.add(URL2, obj.getUrl2());
        return criteria;
    }



    /**
     *  Retrieve a single object by pk
     *
     *  @param pk the primary key.
     */
    public static Location retrieveByPK(ObjectKey pk) 
            throws Exception
    {
        DBConnection db = null;
        Location retVal = null;
        try
        {
            // The connection is released in the finally block even when the lookup throws.
            db = TurbineDB.getConnection(mapBuilder.getDatabaseMap().getName());
            retVal = BaseLocationPeer.retrieveByPK(pk,db);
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
     *  Retrieve a single object by pk
     *
     *  @param pk the primary key.
     *  @param dbcon
     */
    public static Location retrieveByPK(ObjectKey pk, DBConnection dbcon) 
            throws Exception
    {
        Criteria criteria = new Criteria();
        criteria.add(LOCATION_ID, pk);

        Vector found = doSelect(criteria,dbcon);
        // Zero rows and several rows both throw, so a normal return means exactly one row matched
        // pk.
        if ( found.size() != 1)
        {
            throw new Exception("Failed to select one and only one row.");
        }
        return (Location)found.firstElement();
	}


    /**
     * @param        c Criteria object.
     *
     * @return        List of selected Objects
     * @throws        Exception Trouble performing the query
     */
    protected static Vector doSelectJoinAddress(Criteria c) throws Exception
    {
        // The join runs against the database of the Location map, whatever database name the
        // caller's Criteria held.
        c.setDbName(mapBuilder.getDatabaseMap().getName());
        // The Location columns must come first in the record, because row2Object below reads them
        // from column 1. Select columns the caller had already added would shift them.
        addSelectColumns(c);
        /* Set the start offset in the result
         * by adding BaseAddress columns
         * the new objects are added at the end
         * of the record.
         */
        int offset = numColumns + 1;
        // The Address columns follow the seven Location columns. With columns numbered from 1 they
        // start at 8, which is numColumns + 1.
        BaseAddressPeer.addSelectColumns(c);
        c.addJoin(ADDRESS_ID, BaseAddressPeer.ADDRESS_ID);

        Vector rows = BasePeer.doSelect(c);
        Vector results = new Vector();

        for (int i=0;i<rows.size(); i++)
        {
            Record row = ((Record)rows.elementAt(i));
            
            Class omClass = getOMClass();
            // Each row yields a new Location and a new Address object.
            Location obj = row2Object(row, 1, omClass);

            omClass = BaseAddressPeer.getOMClass();
            Address address = BaseAddressPeer.row2Object(row, offset, omClass);
        
            boolean newObject = true;
            // Rows are grouped by Address key: the Location is added to the Address of the first
            // earlier result with an equal key. The scan covers all earlier results, so the work
            // grows with the square of the row count.
            for (int j=0; j<results.size(); j++)
            {
                Location tempLocation = (Location) results.elementAt(j);
                Address tempAddress = tempLocation.getAddress();
                if (tempAddress.getPrimaryKey().equals(address.getPrimaryKey()))
                {
                    newObject = false;
                    tempAddress.addLocation(obj);
                    break;
                }
            }

            // This row's Address is used only when no earlier result had its key. initLocations is
            // called on it before the first addLocation.
            if (newObject)
            {
                address.initLocations();
                address.addLocation(obj);
            }
            
            // Every row's Location is returned, in row order, whether or not its Address was new.
            results.add(obj);
        }
        
        return results;
    }

   static protected TableMap getTableMap()
   {
      return mapBuilder.getDatabaseMap().getTable(TABLE_NAME);
   }


} // BaseLocationPeer
