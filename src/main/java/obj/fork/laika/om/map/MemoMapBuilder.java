package obj.fork.laika.om.map;

import java.util.Date;

import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.db.map.DatabaseMap;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;

/**
 *  This class builds information about Memo object.
 *
 *
 *  The primary key is: MEMO_ID<br>
 *  Primary key method is: auto-increment<br>
 *
 *  The Foreign keys are:<br>
 *  MEMOTYPE_ID //references: MEMOTYPE(MEMOTYPE_ID)<br>
 *  LANG_ID //references: LANGUAGE(LANG_ID)<br>
 *
 *  The non-primitive columns are:<br>
 *  LOGIN_NAME<br>
 *  MODIFY_STAMP<br>
 *  BODY<br>
 */
public class MemoMapBuilder implements MapBuilder
{
    /** This is the builders class name. */
    public static final String CLASS_NAME =
        "obj.fork.laika.om.map.MemoMapBuilder";

    /** The name of the table. */
    public static String getTable()
    {
        // Prefix for every column name, e.g. getMemo_Body() yields "memo.BODY".
        return "memo";

    }

    /** Memo ID  */
    public static String getMemo_MemoId()
    {
        return getTable() + ".MEMO_ID";
    }

    /** Memo Type ID  */
    public static String getMemo_MemotypeId()
    {
        return getTable() + ".MEMOTYPE_ID";
    }

    /** Language ID  */
    public static String getMemo_LangId()
    {
        return getTable() + ".LANG_ID";
    }

    /** Login Name  */
    public static String getMemo_LoginName()
    {
        return getTable() + ".LOGIN_NAME";
    }

    /** Last modification Date  */
    public static String getMemo_ModifyStamp()
    {
        return getTable() + ".MODIFY_STAMP";
    }

    /** Body of the Memo  */
    public static String getMemo_Body()
    {
        return getTable() + ".BODY";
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
        // All builders here register into the same "default" map; this one contributes the memo
        // table.
        dbMap = TurbineDB.getDatabaseMap("default");
        dbMap.addTable(getTable());

        TableMap tMap = dbMap.getTable(getTable());

        tMap.setPrimaryKeyMethod("autoincrement");
        // The Integer sample sets the key's Java type; values come from the database's
        // auto-increment.
        tMap.addPrimaryKey(getMemo_MemoId(),
                           new Integer(0));

        // Two references: MEMOTYPE_ID to memotype.memotype_id and LANG_ID to language.lang_id.
        // Both targets are literals, not taken from other builders.
        tMap.addForeignKey(getMemo_MemotypeId(),
                           new Integer(0),
                           "memotype",
                           "memotype_id");

        tMap.addForeignKey(getMemo_LangId(),
                           new Integer(0),
                           "language",
                           "lang_id");

        tMap.addColumn(getMemo_LoginName(),
                       new String());

        // A Date sample marks MODIFY_STAMP as a date/time column.
        tMap.addColumn(getMemo_ModifyStamp(),
                       new Date());

        tMap.addColumn(getMemo_Body(),
                       new String());
    }
}
