package obj.fork.laika.om.map;

import java.util.Date;

import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.db.map.DatabaseMap;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;

/**
 *  This class builds information about Subject object.
 *
 *
 *  The primary key is: SUBJECT_ID<br>
 *  Primary key method is: auto-increment<br>
 *
 *  The Foreign keys are:<br>
 *  TYPE_ID //references: SUBJECTTYPE(TYPE_ID)<br>
 *
 *  The non-primitive columns are:<br>
 *  FOREIGN_ID<br>
 *  DATE_MOD<br>
 */
public class SubjectMapBuilder implements MapBuilder
{
    /** This is the builders class name. */
    public static final String CLASS_NAME =
        "obj.fork.laika.om.map.SubjectMapBuilder";

    /** The name of the table. */
    public static String getTable()
    {
        // Also the literal target that the link tables' foreign keys name as "subject".
        return "subject";

    }

    /** Subject ID  */
    public static String getSubject_SubjectId()
    {
        return getTable() + ".SUBJECT_ID";
    }

    /** Subject Type ID
     * which is the link to the subject types
     */
    public static String getSubject_TypeId()
    {
        // Yields "subject.TYPE_ID". It references subjecttype.type_id, whose column is type_id,
        // not subjecttype_id.
        return getTable() + ".TYPE_ID";
    }

    /** Foreign ID  */
    public static String getSubject_ForeignId()
    {
        return getTable() + ".FOREIGN_ID";
    }

    /** Date of modification  */
    public static String getSubject_DateMod()
    {
        return getTable() + ".DATE_MOD";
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
        // Assigned before the table exists in it, so isBuilt reports true even if a later step
        // throws.
        dbMap = TurbineDB.getDatabaseMap("default");
        dbMap.addTable(getTable());

        TableMap tMap = dbMap.getTable(getTable());

        tMap.setPrimaryKeyMethod("autoincrement");
        tMap.addPrimaryKey(getSubject_SubjectId(),
                           new Integer(0));

        tMap.addForeignKey(getSubject_TypeId(),
                           new Integer(0),
                           "subjecttype",
                           "type_id");

        // FOREIGN_ID is mapped as a plain Integer column, not as a foreign key, so the map records
        // no target for it.
        tMap.addColumn(getSubject_ForeignId(),
                       new Integer(0));

        // The Date sample marks DATE_MOD as a date/time column.
        tMap.addColumn(getSubject_DateMod(),
                       new Date());
    }
}
