package obj.fork.laika.om.map;

import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.db.map.DatabaseMap;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;

/**
 * Builds the table map for address, registering its columns in the shared default DatabaseMap.
 */
public class AddressMapBuilder
    implements MapBuilder
{
    /** Name of the class */
    public static final String CLASS_NAME = "obj.fork.laika.om.map.AddressMapBuilder";

    /** Name of the table */
    public static String  getTable()                  { return "address"; }
    
    /** Column name for field AddressId */
    public static String  getAddress_AddressId()      { return getTable()  + ".ADDRESS_ID"; }
    
    /** Column name for field Street */
    public static String  getAddress_Street()         { return getTable()  + ".STREET"; }
    
    /** Column name for field Number */
    public static String  getAddress_Number()         { return getTable()  + ".NUMBER"; }
    
    /** Column name for field Zip */
    public static String  getAddress_Zip()            { return getTable()  + ".ZIP"; }
    
    /** Column name for field Country */
    public static String  getAddress_Country()        { return getTable()  + ".COUNTRY"; }
    
    /** Column name for field Town */
    public static String  getAddress_Town()           { return getTable()  + ".TOWN"; }
    
    /** Column name for field District */
    public static String  getAddress_District()       { return getTable()  + ".DISTRICT"; }
    
    /** Column name for field State */
    public static String  getAddress_State()          { return getTable()  + ".STATE"; }
    
    /** Column name for field Pubtrans */
    public static String  getAddress_Pubtrans()       { return getTable()  + ".PUBTRANS"; }
    
    /** Column name for field Phone1 */
    public static String  getAddress_Phone1()         { return getTable()  + ".PHONE1"; }
    
    /** Column name for field Phone2 */
    public static String  getAddress_Phone2()         { return getTable()  + ".PHONE2"; }
    
    /** Constructor for the AddressMapBuilder object */
    public AddressMapBuilder()
    {
    }
    
    /** the dbMap */
    private DatabaseMap dbMap = null;
    
    /**
     * Tells us if this DatabaseMapBuilder is built so that we
     * don't have to re-build it every time.
     *
     * @return true if this DatabaseMapBuilder is built
     */
    public boolean isBuilt()
    {
        // True once doBuild has stored a map; until then getDatabaseMap returns null.
        if (dbMap != null)
        {
            return true;
        }
        return false;
    }
    
    /**
     * Gets the databasemap this map builder built.
     *
     * @return the databasemap
     */
    public DatabaseMap getDatabaseMap()
    {
        return dbMap;
    }
    
    /**
     * The doBuild() method builds the DatabaseMap
     *
     * @exception Exception a generic exception.
     */
    public void doBuild()
        throws Exception
    {
        // Every builder here registers into the same "default" map, so table names must stay
        // unique across them.
        dbMap = TurbineDB.getDatabaseMap( "default" );
        
        dbMap.addTable( getTable() );
        TableMap  tMap = dbMap.getTable( getTable() );
        // ADDRESS_ID is assigned by the database on insert, so new rows should leave it unset.
        tMap.setPrimaryKeyMethod( "autoincrement" );
        // The prototype objects only mark the column type: Integer(0) for integer columns, new
        // String() for text columns.
        tMap.addPrimaryKey( getAddress_AddressId(), new Integer(0) );
        tMap.addColumn( getAddress_Street(), new String() );
        tMap.addColumn( getAddress_Number(), new String() );
        // ZIP is mapped as an integer, so leading zeros do not survive: 01234 reads back as 1234.
        tMap.addColumn( getAddress_Zip(), new Integer(0) );
        tMap.addColumn( getAddress_Country(), new String() );
        tMap.addColumn( getAddress_Town(), new String() );
        tMap.addColumn( getAddress_District(), new String() );
        tMap.addColumn( getAddress_State(), new String() );
        tMap.addColumn( getAddress_Pubtrans(), new String() );
        tMap.addColumn( getAddress_Phone1(), new String() );
        tMap.addColumn( getAddress_Phone2(), new String() );
    }
    
}
