package obj.fork.laika.om.map;

import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.db.map.DatabaseMap;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;

/**
 *  This class builds information about Status object.
 *
 *
 *  The primary key is: STATUS_ID<br>
 *  Primary key method is: auto-increment<br>
 *
 *  The Foreign keys are:<br>
 *
 *  The non-primitive columns are:<br>
 *  NAME<br>
 */
public class StatusMapBuilder implements MapBuilder
{
    /** This is the builders class name. */
    public static final String CLASS_NAME =
        "obj.fork.laika.om.map.StatusMapBuilder";

    /** The name of the table. */
    public static String getTable()
    {
        // Table name; the column getters build "status.STATUS_ID" and "status.NAME" from it.
        return "status";

    }

    /** Status ID  */
    public static String getStatus_StatusId()
    {
        return getTable() + ".STATUS_ID";
    }

    /** Name of the status  */
    public static String getStatus_Name()
    {
        return getTable() + ".NAME";
    }

    private DatabaseMap dbMap = null;

    /**
     * Tells us if this DatabaseMapBuilder is built so that we
     * don't have to re-build it every time.
     *
     * @return true if this DatabaseMapBuilder is built
     */
    public boolean isBuilt()
    {
        // True once doBuild has assigned dbMap, even if the build later failed.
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
        dbMap = TurbineDB.getDatabaseMap("default");
        dbMap.addTable(getTable());

        // Must follow addTable so the lookup finds the table just registered.
        TableMap tMap = dbMap.getTable(getTable());

        // Database-generated keys; the Integer 0 only gives the key's Java type.
        tMap.setPrimaryKeyMethod("autoincrement");
        tMap.addPrimaryKey(getStatus_StatusId(),
                           new Integer(0));

        // The only other column; new String() types NAME as text.
        tMap.addColumn(getStatus_Name(),
                       new String());
    }
}
