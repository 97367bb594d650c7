package obj.fork.laika.om.map;

import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.db.map.DatabaseMap;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;

/**
 *  This class builds information about Publisher object.
 *
 *
 *  The primary key is: PUBLISHER_ID<br>
 *  Primary key method is: auto-increment<br>
 *
 *  The Foreign keys are:<br>
 *  ADDRESS_ID //references: ADDRESS(ADDRESS_ID)<br>
 *
 *  The non-primitive columns are:<br>
 *  NAME<br>
 *  URL1<br>
 *  URL2<br>
 */
public class PublisherMapBuilder implements MapBuilder
{
    /** This is the builders class name. */
    public static final String CLASS_NAME =
        "obj.fork.laika.om.map.PublisherMapBuilder";

    /** The name of the table. */
    public static String getTable()
    {
        // Prefix for all five column names, e.g. "publisher.URL1".
        return "publisher";

    }

    /** Publisher ID  */
    public static String getPublisher_PublisherId()
    {
        return getTable() + ".PUBLISHER_ID";
    }

    /** Address ID  */
    public static String getPublisher_AddressId()
    {
        return getTable() + ".ADDRESS_ID";
    }

    /** Name of the Publisher  */
    public static String getPublisher_Name()
    {
        return getTable() + ".NAME";
    }

    /** URL 1  */
    public static String getPublisher_Url1()
    {
        return getTable() + ".URL1";
    }

    /** URL 2  */
    public static String getPublisher_Url2()
    {
        return getTable() + ".URL2";
    }

    /**
     * Null until doBuild has run, so getDatabaseMap returns null before then.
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
        // Shared "default" database map. It is assigned before the table is added, so isBuilt
        // turns true even if a later step throws.
        dbMap = TurbineDB.getDatabaseMap("default");
        dbMap.addTable(getTable());

        TableMap tMap = dbMap.getTable(getTable());

        tMap.setPrimaryKeyMethod("autoincrement");
        tMap.addPrimaryKey(getPublisher_PublisherId(),
                           new Integer(0));

        // ADDRESS_ID points at address.address_id, the same literal target the location table
        // uses. A rename of that table must be repeated in both builders.
        tMap.addForeignKey(getPublisher_AddressId(),
                           new Integer(0),
                           "address",
                           "address_id");

        // Empty strings only type NAME, URL1 and URL2 as text columns.
        tMap.addColumn(getPublisher_Name(),
                       new String());

        tMap.addColumn(getPublisher_Url1(),
                       new String());

        tMap.addColumn(getPublisher_Url2(),
                       new String());
    }
}
