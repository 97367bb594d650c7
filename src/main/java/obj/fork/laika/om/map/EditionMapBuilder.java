package obj.fork.laika.om.map;

import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.db.map.DatabaseMap;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;

/** 
 * This class builds the TableMap object for its
 * table in the database.
 */
public class EditionMapBuilder implements MapBuilder
{
    /**
     * Must equal the fully qualified class name; the literal is not updated on a rename.
     */
    public static final String CLASS_NAME =
        "obj.fork.laika.om.map.EditionMapBuilder";
    
	/**
	 * Tablename
	 */
	public static String getTable()
	{
		return "edition";
	}

	/**
	 * Table.Column
	 */
	public static String getEdition_EditionId()
	{
		// Gives "edition.EDITION_ID"; edition_channel and edition_subject reference it as
		// edition_id.
		return new StringBuffer().append(getTable()).append(".EDITION_ID").toString();
	}
	/**
	 * Table.Column
	 */
	public static String getEdition_NameShort()
	{
		return new StringBuffer().append(getTable()).append(".NAME_SHORT").toString();
	}
	/**
	 * Table.Column
	 */
	public static String getEdition_NameLong()
	{
		return new StringBuffer().append(getTable()).append(".NAME_LONG").toString();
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
        // EDITION_ID is an autoincrement Integer key, which the linking tables reference.
        tMap.setPrimaryKeyMethod("autoincrement");
        /*
         * Primary Key
         */
        tMap.addPrimaryKey(getEdition_EditionId(), new Integer(0));
        /* 
         * Columns
         */
        tMap.addColumn(getEdition_NameShort(), new String());
        // Both names are plain String columns with no key role.
        tMap.addColumn(getEdition_NameLong(), new String());
    }
}
