package obj.fork.laika.om.map;

import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.db.map.DatabaseMap;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;

/** 
 * This class builds the TableMap object for its
 * table in the database.
 */
public class EditionTurbineGroupMapBuilder implements MapBuilder
{
    /**
     * Must equal the fully qualified class name.
     */
    public static final String CLASS_NAME =
        "obj.fork.laika.om.map.EditionTurbineGroupMapBuilder";
    
	/**
	 * Tablename
	 */
	public static String getTable()
	{
		// The table name keeps its mixed case, and every column name inherits it, e.g.
		// "edition_TURBINE_GROUP.GROUP_NAME".
		return "edition_TURBINE_GROUP";
	}

	/**
	 * Table.Column
	 */
	public static String getEditionTurbineGroup_Id()
	{
		return new StringBuffer().append(getTable()).append(".ID").toString();
	}
	/**
	 * Table.Column
	 */
	public static String getEditionTurbineGroup_EditionId()
	{
		return new StringBuffer().append(getTable()).append(".EDITION_ID").toString();
	}
	/**
	 * Table.Column
	 */
	public static String getEditionTurbineGroup_GroupName()
	{
		return new StringBuffer().append(getTable()).append(".GROUP_NAME").toString();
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
        // EDITION_ID is mapped below as an ordinary Integer column, not a foreign key, so no
        // reference to edition is recorded in this map.
        tMap.setPrimaryKeyMethod("autoincrement");
        /*
         * Primary Key
         */
        tMap.addPrimaryKey(getEditionTurbineGroup_Id(), new Integer(0));
        /* 
         * Columns
         */
        tMap.addColumn(getEditionTurbineGroup_EditionId(), new Integer(0));
        // The group is held by name as a String, as in issue.GROUP_NAME, not by a numeric id.
        tMap.addColumn(getEditionTurbineGroup_GroupName(), new String());
    }
}
