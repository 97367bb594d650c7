package obj.fork.laika.om.map;

import java.util.Date;

import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.db.map.DatabaseMap;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;

/**
 *  This class builds information about Publishedissue object.
 *
 *
 *  The primary key is: ID<br>
 *  Primary key method is: auto-increment<br>
 *
 *  The Foreign keys are:<br>
 *  ISSUE_ID //references: ISSUE(ISSUE_ID)<br>
 *  EDITION_ID //references: EDITION(EDITION_ID)<br>
 *
 *  The non-primitive columns are:<br>
 *  DATE_START<br>
 */
public class PublishedissueMapBuilder implements MapBuilder
{
    /** This is the builders class name. */
    public static final String CLASS_NAME =
        "obj.fork.laika.om.map.PublishedissueMapBuilder";

    /** The name of the table. */
    public static String getTable()
    {
        // Lowercase table name; column getters prefix it, e.g. "publishedissue.DATE_START".
        return "publishedissue";

    }

    /** Primary key  */
    public static String getPublishedissue_Id()
    {
        // The key column is named ID here, giving "publishedissue.ID".
        return getTable() + ".ID";
    }

    /** Issue ID  */
    public static String getPublishedissue_IssueId()
    {
        return getTable() + ".ISSUE_ID";
    }

    /** Edition ID  */
    public static String getPublishedissue_EditionId()
    {
        return getTable() + ".EDITION_ID";
    }

    /** Start Date  */
    public static String getPublishedissue_DateStart()
    {
        return getTable() + ".DATE_START";
    }

    /**
     * Null until doBuild runs.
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
        // Assigned first, so isBuilt is true even if a later step throws.
        dbMap = TurbineDB.getDatabaseMap("default");
        dbMap.addTable(getTable());

        TableMap tMap = dbMap.getTable(getTable());

        // Ids come from the database's auto-increment; the Integer 0 only sets the type.
        tMap.setPrimaryKeyMethod("autoincrement");
        tMap.addPrimaryKey(getPublishedissue_Id(),
                           new Integer(0));

        // Links each row to one issue and one edition. The targets are literals
        // ("issue"/"issue_id", "edition"/"edition_id").
        tMap.addForeignKey(getPublishedissue_IssueId(),
                           new Integer(0),
                           "issue",
                           "issue_id");

        tMap.addForeignKey(getPublishedissue_EditionId(),
                           new Integer(0),
                           "edition",
                           "edition_id");

        // The Date sample marks DATE_START as a date/time column.
        tMap.addColumn(getPublishedissue_DateStart(),
                       new Date());
    }
}
