package obj.fork.laika.om;

import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

import java.sql.ResultSet;
import java.util.Vector;

import obj.fork.laika.om.map.EditionTurbineGroupMapBuilder;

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
 * Static access methods for EditionTurbineGroup rows: three columns keyed on ID. The column order
 * in addSelectColumns and populateObject must stay the same.
 */
public abstract class BaseEditionTurbineGroupPeer
    extends BasePeer
{
    /** the mapbuilder instance for this peer */
    private static final EditionTurbineGroupMapBuilder mapBuilder = (EditionTurbineGroupMapBuilder)BasePeer.getMapBuilder("obj.fork.laika.om.map.EditionTurbineGroupMapBuilder");

    /** name of the table that data gets stored in */
    public static final String TABLE_NAME = EditionTurbineGroupMapBuilder.getTable();

    public static MapBuilder getMapBuilder()
    {
        return mapBuilder;
    }

    /** the column name for the ID field */
    public static final String ID = EditionTurbineGroupMapBuilder.getEditionTurbineGroup_Id();
    /** the column name for the EDITION_ID field */
    public static final String EDITION_ID = EditionTurbineGroupMapBuilder.getEditionTurbineGroup_EditionId();
    /** the column name for the GROUP_NAME field */
    public static final String GROUP_NAME = EditionTurbineGroupMapBuilder.getEditionTurbineGroup_GroupName();

    /** number of columns in the table */
    public static final int numColumns = 3;
    /** A class that generates data beans with specific data */
    protected static final String CLASSNAME_DEFAULT = "obj.fork.laika.om.EditionTurbineGroup";
    /** Class object for this Peer's data beans */
    protected static final Class CLASS_DEFAULT = initClass();

    /**
     * Loads the bean class once, during class initialization. If loading fails the error is only
     * logged and null is returned, so CLASS_DEFAULT and getOMClass() are then null.
     */
    private static Class initClass()
    {
        Class    c = null;
        try
        {
            c = Class.forName(CLASSNAME_DEFAULT);
        }
        catch (Exception e)
        {
            Log.error(
                "A FATAL ERROR has occurred which should not" +
                "have happened under any circumstance.  Please notify" +
                "Turbine and give as many details as possible including " +
                "the error stacktrace.",e);
        }
        return c;
    }

    /**
     * Takes a result set and returns Vector of data beans.
     *
     * @return Vector the list of data beans from the result set.
     * @throws Exception any exceptions that occur during processing
     */
    public static Vector resultSet2Objects (ResultSet results)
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
            // qds is still null if the QueryDataSet constructor threw, so close is only called on
            // a data set that was built. Either way it is closed before any beans are made.
            if (qds !=null)
            {
                qds.close();
            }
        }
        return populateObjects(rows);
    }

    /** Method to perform inserts based on values in the Criteria. */

    public static ObjectKey doInsert(Criteria criteria)
        throws Exception
    {
        return BasePeer.doInsert(criteria);
    }

    /**
     * Method to perform inserts based on values in the Criteria
     * with an existing connection.
     */
    public static ObjectKey doInsert(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        return BasePeer.doInsert (criteria, dbCon);
    }


    /**
     * Adds all columns of this table to the select columns of the
     * Criteria.
     */
    public static void addSelectColumns( Criteria criteria )
        throws Exception
    {
        // This order fixes the value positions populateObject reads: ID, then EDITION_ID, then
        // GROUP_NAME.
        criteria.addSelectColumn (ID);
        criteria.addSelectColumn (EDITION_ID);
        criteria.addSelectColumn (GROUP_NAME);
    }

    /**
     * create an object from a record.
     * @param row a village Record instance.
     */
    public static EditionTurbineGroup row2Object( Record row, int offset, Class cls )
        throws Exception
    {
        // cls must be EditionTurbineGroup or a subclass with a no-argument constructor, or the
        // cast or newInstance throws.
        EditionTurbineGroup obj = (EditionTurbineGroup) cls.newInstance();
        // The setters mark the bean modified while it is filled, so both flags are cleared
        // afterwards to mark it as an unchanged, already stored row.
        populateObject( row, offset, obj );
        ( (BaseObject)obj ).setModified( false );
        ( (BaseObject)obj ).setNew(false);
        return obj;
    }

    /**
     * Reads three consecutive values starting at offset. With offset 1, ID is value 1, EDITION_ID
     * value 2 and GROUP_NAME value 3.
     */
    public static void populateObject( Record row, int offset,
                                       EditionTurbineGroup obj )
        throws Exception
    {
        obj
            .setId( new NumberKey (row.getValue(offset + 0)
                            .asBigDecimal()) );
        obj
            .setEditionId ( row.getValue(offset + 1).asInt() );
        obj
            .setGroupName ( row.getValue(offset + 2).asString() );
    }

    /**
     * Method for performing SELECT queries.
     */
    public static Vector doSelect(Criteria criteria)
        throws Exception
    {
        return populateObjects( doSelectVillageRecords(criteria) );
    }

    /**
     * Method for performing SELECT queries.
     */
    public static Vector doSelect(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        return populateObjects( doSelectVillageRecords(criteria, dbCon) );
    }


    public static Vector doSelectVillageRecords(Criteria criteria)
        throws Exception
    {

        // All columns are added only when the caller chose none. populateObjects still reads fixed
        // positions 1 to 3, so caller-chosen columns must begin with these three in this order.
        if(criteria.getSelectColumns().size() == 0)
        {
            addSelectColumns(criteria);
        }

        return BasePeer.doSelect (criteria);
    }

    /**
     * Method for performing SELECT queries.
     */
    public static Vector doSelectVillageRecords(Criteria criteria,
                                                DBConnection dbCon)
        throws Exception
    {
        if(criteria.getSelectColumns().size() == 0)
        {
            addSelectColumns(criteria);
        }

        return BasePeer.doSelect(criteria, dbCon);
    }

    /**
     * Method to create data beans from village records.
     *
     * @param records  a Vector of village Record instances.
     */
    public static Vector populateObjects (Vector records)
        throws Exception
    {
        Vector results = new Vector( records.size() );
        for (int i = 0; i <  records.size(); i++)
        {
            Record row = (Record) records.elementAt( i );
            // Village record values are numbered from 1, hence offset 1.
            results.add( row2Object( row, 1, getOMClass() ) );
        }
        return results;
    }

    public static Class getOMClass() throws Exception
    {
        return CLASS_DEFAULT;
    }

    /** Method to perform updates based on values in the Criteria. */

    public static void doUpdate( Criteria updateValues )
        throws Exception
    {
        // The key is removed from updateValues. It then serves only to match the row and is not
        // written as a new value.
        Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap().getName(), 2);
        selectCriteria.put(ID,updateValues.remove(ID));
        BasePeer.doUpdate(selectCriteria, updateValues);
    }

    /**
     * Method to perform updates based on values in the Criteria
     * with an existing connection.
     */
    public static void doUpdate( Criteria updateValues, DBConnection dbCon)
        throws Exception
    {
        Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap().getName(), 2);
        selectCriteria.put(ID,updateValues.remove(ID));
        BasePeer.doUpdate(selectCriteria, updateValues, dbCon);
    }

    /** Method to perform deletes based on values in the Criteria. */

    public static void doDelete( Criteria criteria )
        throws Exception
    {
        BasePeer.doDelete( criteria );
    }

    /**
     * Method to perform deletes based on values in the Criteria
     * with an existing connection.
     */
    public static void doDelete( Criteria criteria,
                                 DBConnection dbCon)
        throws Exception
    {
        BasePeer.doDelete( criteria, dbCon );
    }


    /** Method to perform inserts based on values in the data bean. */

    public static void doInsert (EditionTurbineGroup obj)
        throws Exception
    {    
        ( (BaseEditionTurbineGroup)obj )
            .setPrimaryKey( doInsert (buildCriteria (obj)) );
        
        ( (BaseObject)obj ).setNew(false);
    }

    /**
     * Needs a bean that is not new. Otherwise buildCriteria leaves out ID and the update has no
     * key to match on.
     */
    public static void doUpdate( EditionTurbineGroup obj )
        throws Exception
    {
        doUpdate( buildCriteria( obj ));
    }

    public static void doDelete( EditionTurbineGroup obj )
        throws Exception
    {
        doDelete( buildCriteria( obj ));
    }

    /**
     * Method to perform inserts based on values in the data bean
     * with an existing connection.
     */
    public static void doInsert (EditionTurbineGroup obj, DBConnection dbCon)
        throws Exception
    {
        ( (BaseEditionTurbineGroup)obj )
            .setPrimaryKey( doInsert (buildCriteria (obj), dbCon ));
         
        ( (BaseObject)obj ).setNew(false);
    }

    public static void doUpdate( EditionTurbineGroup obj, DBConnection dbCon)
        throws Exception
    {
        doUpdate(buildCriteria( obj ), dbCon);
    }

    public static void doDelete( EditionTurbineGroup obj, DBConnection dbCon)
        throws Exception
    {
        doDelete(buildCriteria( obj ), dbCon);
    }

    /**
     * Builds a Criteria object from a data bean for inserts /
     * updates.
     *
     * @param obj the data bean you want to build the Criteria from
     * @return a Criteria with data from the bean in it
     */
    public static Criteria buildCriteria( EditionTurbineGroup obj )
    {
        Criteria criteria = new Criteria();

        // A new bean sends no ID, so the key comes back from doInsert. An existing bean needs ID
        // so that doUpdate can find its row.
        if (!obj.isNew())
        {
            criteria.add( ID, 
                            obj.getId() );
        }
        criteria.add( EDITION_ID, 
                        obj.getEditionId() );
        criteria.add( GROUP_NAME, 
                        obj.getGroupName() );
        return criteria;
    }

    /**
     * Method for retrieving a row by the primary key.
     */
    public static EditionTurbineGroup retrieveByPK( ObjectKey pk )
        throws Exception
    {
        DBConnection db = null;
        EditionTurbineGroup retVal = null;
        try
        {
            // The connection is used for this lookup only. The finally block releases it even when
            // retrieveByPK throws.
            db = TurbineDB.getConnection( mapBuilder.getDatabaseMap().getName() );
            retVal = retrieveByPK( pk, db );
        }
        finally 
        {
            if ( db != null) 
            {
                TurbineDB.releaseConnection(db);
            }
        }
        return retVal;
    }

    public static EditionTurbineGroup retrieveByPK (ObjectKey pk, DBConnection dbcon)
        throws Exception
    {
        Criteria criteria = new Criteria();
        criteria.add(ID, pk );
        Vector objects = doSelect (criteria,dbcon);
        // Zero rows and more than one row both throw, so this method never returns null.
        if(objects.size() != 1)
        {
            throw new Exception ("Failed to select one and only one row.");
        }
        return (EditionTurbineGroup) objects.firstElement();
    }

    protected static TableMap getTableMap()
    {
        return mapBuilder.getDatabaseMap().getTable( TABLE_NAME );
    }
}
