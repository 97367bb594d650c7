package obj.fork.laika.om.map;

import java.util.Date;

import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.db.map.DatabaseMap;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;

/**
 *  This class builds information about Location object.
 *
 *
 *  The primary key is: LOCATION_ID<br>
 *  Primary key method is: auto-increment<br>
 *
 *  The Foreign keys are:<br>
 *  ADDRESS_ID //references: ADDRESS(ADDRESS_ID)<br>
 *
 *  The non-primitive columns are:<br>
 *  NAME<br>
 *  CALENDARENTRY<br>
 *  DATE_MOD<br>
 *  URL1<br>
 *  URL2<br>
 */
public class LocationMapBuilder implements MapBuilder
{
    /** This is the builders class name. */
    public static final String CLASS_NAME =
        "obj.fork.laika.om.map.LocationMapBuilder";

    /** The name of the table. */
    public static String getTable()
    {
        // Lowercase table name. Every column getter prefixes it, and doBuild registers and looks
        // up the table under this same string.
        return "location";

    }

    /** Location ID  */
    public static String getLocation_LocationId()
    {
        // Returns the table-qualified name, e.g. "location.LOCATION_ID".
        return getTable() + ".LOCATION_ID";
    }

    /** Address ID  */
    public static String getLocation_AddressId()
    {
        return getTable() + ".ADDRESS_ID";
    }

    /** Name  */
    public static String getLocation_Name()
    {
        return getTable() + ".NAME";
    }

    /** Calendarentry  */
    public static String getLocation_Calendarentry()
    {
        return getTable() + ".CALENDARENTRY";
    }

    /** Date of modification  */
    public static String getLocation_DateMod()
    {
        return getTable() + ".DATE_MOD";
    }

    /** URL 1  */
    public static String getLocation_Url1()
    {
        return getTable() + ".URL1";
    }

    /** URL 2  */
    public static String getLocation_Url2()
    {
        return getTable() + ".URL2";
    }

    /**
     * Stays null until doBuild runs, so getDatabaseMap returns null before that.
     */
    private DatabaseMap dbMap = null;

    /**
     * Tells us if this DatabaseMapBuilder is built so that we
     * don't have to re-build it every time.
     *
     * @return true if this DatabaseMapBuilder is built
     */
    public boolean isBuilt()
    {
        return (this.dbMap != null);
    }

    /**
     * Gets the databasemap this map builder built.
     *
     * @return the databasemap
     */
    public DatabaseMap getDatabaseMap()
    {
        return this.dbMap;
    }

    /**
     * The build method that build up the database map.
     */
    public void doBuild() throws Exception
    {
        // Shared map for the "default" database. It is assigned first, so isBuilt reports true
        // even if a later step here throws.
        dbMap = TurbineDB.getDatabaseMap("default");
        dbMap.addTable(getTable());

        TableMap tMap = dbMap.getTable(getTable());

        tMap.setPrimaryKeyMethod("autoincrement");
        tMap.addPrimaryKey(getLocation_LocationId(),
                           new Integer(0));

        // The target table and column are literals, so renaming the address table must be repeated
        // here.
        tMap.addForeignKey(getLocation_AddressId(),
                           new Integer(0),
                           "address",
                           "address_id");

        // The sample object only gives the column's Java type; new String() marks a text column.
        tMap.addColumn(getLocation_Name(),
                       new String());

        tMap.addColumn(getLocation_Calendarentry(),
                       new Integer(0));

        tMap.addColumn(getLocation_DateMod(),
                       new Date());

        tMap.addColumn(getLocation_Url1(),
                       new String());

        tMap.addColumn(getLocation_Url2(),
                       new String());
    }
}
