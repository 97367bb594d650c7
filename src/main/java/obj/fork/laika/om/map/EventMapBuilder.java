/*
 * Describes the "event" table to Turbine's database map: an auto-increment integer key and eight
 * further columns. Each static column getter prefixes getTable(), so renaming the table renames
 * every column too. doBuild fetches the DatabaseMap named "default" from TurbineDB, registers the
 * table, then adds the key and the columns. isBuilt and getDatabaseMap only report that map, so
 * they return false and null until doBuild has run.
 */
package obj.fork.laika.om.map;

import java.util.Date;

import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.db.map.DatabaseMap;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;

/** 
 * This class builds the TableMap object for its
 * table in the database.
 */
public class EventMapBuilder implements MapBuilder
{
    public static final String CLASS_NAME =
        "obj.fork.laika.om.map.EventMapBuilder";
    
	/**
	 * Tablename
	 */
	public static String getTable()
	{
		return "event";
	}

	/**
	 * Table.Column
	 */
	public static String getEvent_EventId()
	{
		// Builds the qualified name by appending the column to getTable(), giving
		// "event.EVENT_ID"; the other column getters follow the same pattern.
		return new StringBuffer().append(getTable()).append(".EVENT_ID").toString();
	}
	/**
	 * Table.Column
	 */
	public static String getEvent_Name()
	{
		return new StringBuffer().append(getTable()).append(".NAME").toString();
	}
	/**
	 * Table.Column
	 */
	public static String getEvent_Begin()
	{
		return new StringBuffer().append(getTable()).append(".BEGIN").toString();
	}
	/**
	 * Table.Column
	 */
	public static String getEvent_End()
	{
		return new StringBuffer().append(getTable()).append(".END").toString();
	}
	/**
	 * Table.Column
	 */
	public static String getEvent_Openingtimes()
	{
		return new StringBuffer().append(getTable()).append(".OPENINGTIMES").toString();
	}
	/**
	 * Table.Column
	 */
	public static String getEvent_Price()
	{
		return new StringBuffer().append(getTable()).append(".PRICE").toString();
	}
	/**
	 * Table.Column
	 */
	public static String getEvent_Boxoffice()
	{
		return new StringBuffer().append(getTable()).append(".BOXOFFICE").toString();
	}
	/**
	 * Table.Column
	 */
	public static String getEvent_Url1()
	{
		return new StringBuffer().append(getTable()).append(".URL1").toString();
	}
	/**
	 * Table.Column
	 */
	public static String getEvent_Url2()
	{
		return new StringBuffer().append(getTable()).append(".URL2").toString();
	}

    private DatabaseMap dbMap = null;

    /**
     * Is the TableMap built already?
     */
    public boolean isBuilt()
    {
        // Becomes true as soon as doBuild assigns dbMap, and nothing in this class sets it back to
        // null.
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
        // Assigning dbMap first makes isBuilt return true from here on, even if a later step in
        // this method throws.
        dbMap = TurbineDB.getDatabaseMap("default");

        dbMap.addTable(getTable());
        // The table is fetched back by the name just added, so the key and columns go into the
        // map's own entry for it.
        TableMap tMap = dbMap.getTable(getTable());
        tMap.setPrimaryKeyMethod("autoincrement");
        /*
         * Primary Key
         */
        tMap.addPrimaryKey(getEvent_EventId(), new Integer(0));
        /* 
         * Columns
         */
        tMap.addColumn(getEvent_Name(), new String());
        // The sample object passed with each column sets its Java type: BEGIN and END are Dates,
        // and the other six columns are Strings.
        tMap.addColumn(getEvent_Begin(), new Date());
        tMap.addColumn(getEvent_End(), new Date());
        tMap.addColumn(getEvent_Openingtimes(), new String());
        tMap.addColumn(getEvent_Price(), new String());
        tMap.addColumn(getEvent_Boxoffice(), new String());
        tMap.addColumn(getEvent_Url1(), new String());
        tMap.addColumn(getEvent_Url2(), new String());
    }
}
