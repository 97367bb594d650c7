package obj.fork.laika.om.map;

import java.util.Date;

import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.db.map.DatabaseMap;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;

/**
 *  This class builds information about Publication object.
 *
 *
 *  The primary key is: PUBLICATION_ID<br>
 *  Primary key method is: auto-increment<br>
 *
 *  The Foreign keys are:<br>
 *
 *  The non-primitive columns are:<br>
 *  NAME<br>
 *  DATE<br>
 *  URL1<br>
 *  URL2<br>
 */
public class PublicationMapBuilder implements MapBuilder
{
    /** This is the builders class name. */
    public static final String CLASS_NAME =
        "obj.fork.laika.om.map.PublicationMapBuilder";

    /** The name of the table. */
    public static String getTable()
    {
        // Prefix for the five column names, e.g. "publication.DATE".
        return "publication";

    }

    /** Publication ID  */
    public static String getPublication_PublicationId()
    {
        return getTable() + ".PUBLICATION_ID";
    }

    /** Name of the Publication  */
    public static String getPublication_Name()
    {
        return getTable() + ".NAME";
    }

    /** Date  */
    public static String getPublication_Date()
    {
        return getTable() + ".DATE";
    }

    /** Url1  */
    public static String getPublication_Url1()
    {
        return getTable() + ".URL1";
    }

    /** Url2  */
    public static String getPublication_Url2()
    {
        return getTable() + ".URL2";
    }

    /**
     * Null until doBuild runs; getDatabaseMap returns it as is.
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
        // Assigned before anything else, so isBuilt turns true even if addTable or a column step
        // then throws.
        dbMap = TurbineDB.getDatabaseMap("default");
        dbMap.addTable(getTable());

        TableMap tMap = dbMap.getTable(getTable());

        // No foreign keys on this table; only the primary key and four plain columns follow.
        tMap.setPrimaryKeyMethod("autoincrement");
        tMap.addPrimaryKey(getPublication_PublicationId(),
                           new Integer(0));

        tMap.addColumn(getPublication_Name(),
                       new String());

        // The Date sample types DATE as a date/time column; the two URL columns below are typed as
        // text by empty strings.
        tMap.addColumn(getPublication_Date(),
                       new Date());

        tMap.addColumn(getPublication_Url1(),
                       new String());

        tMap.addColumn(getPublication_Url2(),
                       new String());
    }
}
