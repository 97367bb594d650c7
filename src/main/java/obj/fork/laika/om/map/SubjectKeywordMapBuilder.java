package obj.fork.laika.om.map;

import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.db.map.DatabaseMap;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;

/**
 *  This class builds information about SubjectKeyword object.
 *
 *
 *  The primary key is: ID<br>
 *  Primary key method is: auto-increment<br>
 *
 *  The Foreign keys are:<br>
 *  SUBJECT_ID //references: SUBJECT(SUBJECT_ID)<br>
 *  KEYWORD_ID //references: KEYWORD(KEYWORD_ID)<br>
 *
 *  The non-primitive columns are:<br>
 */
public class SubjectKeywordMapBuilder implements MapBuilder
{
    /** This is the builders class name. */
    public static final String CLASS_NAME =
        "obj.fork.laika.om.map.SubjectKeywordMapBuilder";

    /** The name of the table. */
    public static String getTable()
    {
        // Underscored name of the link table; getters yield e.g. "subject_keyword.SUBJECT_ID".
        return "subject_keyword";

    }

    /** Primary Key  */
    public static String getSubjectKeyword_Id()
    {
        // The key column is ID, giving "subject_keyword.ID".
        return getTable() + ".ID";
    }

    /** Subject ID  */
    public static String getSubjectKeyword_SubjectId()
    {
        return getTable() + ".SUBJECT_ID";
    }

    /** Keyword ID  */
    public static String getSubjectKeyword_KeywordId()
    {
        return getTable() + ".KEYWORD_ID";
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

        // Surrogate key ID; rows pair one subject with one keyword through the two foreign keys
        // below.
        tMap.setPrimaryKeyMethod("autoincrement");
        tMap.addPrimaryKey(getSubjectKeyword_Id(),
                           new Integer(0));

        // The target table and column are the literals "subject"/"subject_id", not read from the
        // subject builder.
        tMap.addForeignKey(getSubjectKeyword_SubjectId(),
                           new Integer(0),
                           "subject",
                           "subject_id");

        tMap.addForeignKey(getSubjectKeyword_KeywordId(),
                           new String(),
                           "keyword",
                           "keyword_id");
    }
}
