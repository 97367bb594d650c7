package obj.fork.laika.om.map;

import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.db.map.DatabaseMap;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;

/**
 *  This class builds information about Subjectfamily object.
 *
 *
 *  The primary key is: ID<br>
 *  Primary key method is: auto-increment<br>
 *
 *  The Foreign keys are:<br>
 *  SUBJECT_ID //references: SUBJECT(SUBJECT_ID)<br>
 *
 *  The non-primitive columns are:<br>
 *  SELF_ID<br>
 */
public class SubjectfamilyMapBuilder implements MapBuilder
{
    /** This is the builders class name. */
    public static final String CLASS_NAME =
        "obj.fork.laika.om.map.SubjectfamilyMapBuilder";

    /** The name of the table. */
    public static String getTable()
    {
        // Table name; getters yield e.g. "subjectfamily.SELF_ID".
        return "subjectfamily";

    }

    /** Primary key  */
    public static String getSubjectfamily_Id()
    {
        return getTable() + ".ID";
    }

    /** Self ID  */
    public static String getSubjectfamily_SelfId()
    {
        return getTable() + ".SELF_ID";
    }

    /** Subject ID  */
    public static String getSubjectfamily_SubjectId()
    {
        return getTable() + ".SUBJECT_ID";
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

        tMap.setPrimaryKeyMethod("autoincrement");
        // Ids come from the database's auto-increment; the Integer 0 only sets the key's type.
        tMap.addPrimaryKey(getSubjectfamily_Id(),
                           new Integer(0));

        // SELF_ID is a plain Integer column with no declared reference; only SUBJECT_ID below is
        // mapped as a foreign key.
        tMap.addColumn(getSubjectfamily_SelfId(),
                       new Integer(0));

        // The target is subject.subject_id, given as literals.
        tMap.addForeignKey(getSubjectfamily_SubjectId(),
                           new Integer(0),
                           "subject",
                           "subject_id");
    }
}
