package obj.fork.laika.om.map;

import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.db.map.DatabaseMap;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;

/** 
 * This class builds the TableMap object for its
 * table in the database.
 */
public class ArticletypeMapBuilder implements MapBuilder
{
    /**
     * Must equal this class's fully qualified name. It is a string literal, so renaming or moving
     * the class does not update it.
     */
    public static final String CLASS_NAME =
        "obj.fork.laika.om.map.ArticletypeMapBuilder";
    
	/**
	 * Tablename
	 */
	public static String getTable()
	{
		return "articletype";
	}

	/**
	 * Table.Column
	 */
	public static String getArticletype_ArticletypeId()
	{
		// Qualifies the column with getTable(), giving "articletype.ARTICLETYPE_ID". A new String
		// is built on every call.
		return new StringBuffer().append(getTable()).append(".ARTICLETYPE_ID").toString();
	}
	/**
	 * Table.Column
	 */
	public static String getArticletype_Name()
	{
		return new StringBuffer().append(getTable()).append(".NAME").toString();
	}
	/**
	 * Table.Column
	 */
	public static String getArticletype_Description()
	{
		return new StringBuffer().append(getTable()).append(".DESCRIPTION").toString();
	}

    private DatabaseMap dbMap = null;

    /**
     * Is the TableMap built already?
     */
    public boolean isBuilt()
    {
        // Stays false until doBuild runs, because dbMap is assigned only there.
        return (dbMap != null); 
    }

    /**
     * A convenience method to get to the prebuilt table map.
     */
    public DatabaseMap getDatabaseMap()
    {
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
        // Keys are autoincrement here, unlike the "none" tables such as channel and keyword.
        tMap.setPrimaryKeyMethod("autoincrement");
        /*
         * Primary Key
         */
        tMap.addPrimaryKey(getArticletype_ArticletypeId(), new Integer(0));
        /* 
         * Columns
         */
        tMap.addColumn(getArticletype_Name(), new String());
        tMap.addColumn(getArticletype_Description(), new String());
    }
}
