package obj.fork.laika.om.map;

import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.db.map.DatabaseMap;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;

/** 
 * This class builds the TableMap object for its
 * table in the database.
 */
public class KeywordcharacterMapBuilder implements MapBuilder
{
    /**
     * Must equal the fully qualified class name; the literal is not updated on a rename.
     */
    public static final String CLASS_NAME =
        "obj.fork.laika.om.map.KeywordcharacterMapBuilder";
    
	/**
	 * Tablename
	 */
	public static String getTable()
	{
		return "keywordcharacter";
	}

	/**
	 * Table.Column
	 */
	public static String getKeywordcharacter_CharacterId()
	{
		// String key, referenced by keyword.CHARACTER_ID.
		return new StringBuffer().append(getTable()).append(".CHARACTER_ID").toString();
	}
	/**
	 * Table.Column
	 */
	public static String getKeywordcharacter_LangId()
	{
		return new StringBuffer().append(getTable()).append(".LANG_ID").toString();
	}
	/**
	 * Table.Column
	 */
	public static String getKeywordcharacter_Name()
	{
		return new StringBuffer().append(getTable()).append(".NAME").toString();
	}

    private DatabaseMap dbMap = null;

    /**
     * Is the TableMap built already?
     */
    public boolean isBuilt()
    {
        return (dbMap != null); 
    }

    /**
     * A convenience method to get to the prebuilt table map.
     */
    public DatabaseMap getDatabaseMap()
    {
        // Null until doBuild has run.
        return dbMap;
    }

    /**
     * This method is where the work is done.  This is what
     * needs to be generated.
     */
    public void doBuild() throws Exception
    {
        dbMap = TurbineDB.getDatabaseMap("default");

        dbMap.addTable(getTable());
        TableMap tMap = dbMap.getTable(getTable());
        // The key is CHARACTER_ID plus LANG_ID, a foreign primary key to language, so one
        // CHARACTER_ID may appear once per language. Method "none" means neither part is
        // autoincremented.
        tMap.setPrimaryKeyMethod("none");
        /*
         * Primary Key
         */
        tMap.addPrimaryKey(getKeywordcharacter_CharacterId(), new String());
        /*
         * Foreign Primary Keys
         */
        tMap.addForeignPrimaryKey(getKeywordcharacter_LangId(), new Integer(0), "language", "lang_id");
        /* 
         * Columns
         */
        tMap.addColumn(getKeywordcharacter_Name(), new String());
    }
}
