package obj.fork.laika.om.map;

import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.db.map.DatabaseMap;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;

/** 
 * This class builds the TableMap object for its
 * table in the database.
 */
public class LanguageMapBuilder implements MapBuilder
{
    /**
     * Must equal the fully qualified class name; the literal is not updated on a rename.
     */
    public static final String CLASS_NAME =
        "obj.fork.laika.om.map.LanguageMapBuilder";
    
	/**
	 * Tablename
	 */
	public static String getTable()
	{
		return "language";
	}

	/**
	 * Table.Column
	 */
	public static String getLanguage_LangId()
	{
		// Gives "language.LANG_ID". Channel, issue, keyword and keywordcharacter reference it as
		// lang_id, all typed Integer.
		return new StringBuffer().append(getTable()).append(".LANG_ID").toString();
	}
	/**
	 * Table.Column
	 */
	public static String getLanguage_LocaleString()
	{
		return new StringBuffer().append(getTable()).append(".LOCALE_STRING").toString();
	}
	/**
	 * Table.Column
	 */
	public static String getLanguage_Name()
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
        // LANG_ID is an autoincrement Integer key.
        tMap.setPrimaryKeyMethod("autoincrement");
        /*
         * Primary Key
         */
        tMap.addPrimaryKey(getLanguage_LangId(), new Integer(0));
        /* 
         * Columns
         */
        tMap.addColumn(getLanguage_LocaleString(), new String());
        // LOCALE_STRING and NAME are both plain String columns.
        tMap.addColumn(getLanguage_Name(), new String());
    }
}
