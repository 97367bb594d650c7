package obj.fork.laika.om.map;

import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.db.map.DatabaseMap;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;

/**
 *  This class builds information about SubjecttypeKeyword object.
 *
 *
 *  The primary key is: ID<br>
 *  Primary key method is: auto-increment<br>
 *
 *  The Foreign keys are:<br>
 *  TYPE_ID //references: SUBJECTTYPE(TYPE_ID)<br>
 *  KEYWORD_ID //references: KEYWORD(KEYWORD_ID)<br>
 *
 *  The non-primitive columns are:<br>
 */
public class SubjecttypeKeywordMapBuilder implements MapBuilder
{
    /** This is the builders class name. */
    public static final String CLASS_NAME =
        "obj.fork.laika.om.map.SubjecttypeKeywordMapBuilder";

    /** The name of the table. */
    public static String getTable()
    {
        // Link table name; getters yield e.g. "subjecttype_keyword.TYPE_ID".
        return "subjecttype_keyword";

    }

    /** Primary key  */
    public static String getSubjecttypeKeyword_Id()
    {
        return getTable() + ".ID";
    }

    /** Subject Type ID  */
    public static String getSubjecttypeKeyword_TypeId()
    {
        return getTable() + ".TYPE_ID";
    }

    /** Keyword ID  */
    public static String getSubjecttypeKeyword_KeywordId()
    {
        return getTable() + ".KEYWORD_ID";
    }

    /**
     * Null until doBuild runs, so getDatabaseMap returns null before then.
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

        tMap.setPrimaryKeyMethod("autoincrement");
        // Surrogate key ID; rows pair one subject type with one keyword through the foreign keys
        // below.
        tMap.addPrimaryKey(getSubjecttypeKeyword_Id(),
                           new Integer(0));

        // References subjecttype.type_id, the same literal target the subject table uses.
        tMap.addForeignKey(getSubjecttypeKeyword_TypeId(),
                           new Integer(0),
                           "subjecttype",
                           "type_id");

        tMap.addForeignKey(getSubjecttypeKeyword_KeywordId(),
                           new String(),
                           "keyword",
                           "keyword_id");
    }
}
