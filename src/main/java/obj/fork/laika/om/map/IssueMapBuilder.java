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
public class IssueMapBuilder implements MapBuilder
{
    /**
     * Must equal the fully qualified class name; the literal is not updated when the class is
     * renamed or moved.
     */
    public static final String CLASS_NAME =
        "obj.fork.laika.om.map.IssueMapBuilder";
    
	/**
	 * Tablename
	 */
	public static String getTable()
	{
		return "issue";
	}

	/**
	 * Table.Column
	 */
	public static String getIssue_IssueId()
	{
		// Gives "issue.ISSUE_ID"; the other getters follow the same table prefix.
		return new StringBuffer().append(getTable()).append(".ISSUE_ID").toString();
	}
	/**
	 * Table.Column
	 */
	public static String getIssue_GroupName()
	{
		return new StringBuffer().append(getTable()).append(".GROUP_NAME").toString();
	}
	/**
	 * Table.Column
	 */
	public static String getIssue_Name()
	{
		return new StringBuffer().append(getTable()).append(".NAME").toString();
	}
	/**
	 * Table.Column
	 */
	public static String getIssue_DateStart()
	{
		return new StringBuffer().append(getTable()).append(".DATE_START").toString();
	}
	/**
	 * Table.Column
	 */
	public static String getIssue_DateStop()
	{
		return new StringBuffer().append(getTable()).append(".DATE_STOP").toString();
	}
	/**
	 * Table.Column
	 */
	public static String getIssue_Status()
	{
		return new StringBuffer().append(getTable()).append(".STATUS").toString();
	}
	/**
	 * Table.Column
	 */
	public static String getIssue_LangId()
	{
		return new StringBuffer().append(getTable()).append(".LANG_ID").toString();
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
        // GROUP_NAME is mapped below as a plain String column, not a foreign key, matching a group
        // by name the way edition_TURBINE_GROUP does.
        tMap.setPrimaryKeyMethod("autoincrement");
        /*
         * Primary Key
         */
        tMap.addPrimaryKey(getIssue_IssueId(), new Integer(0));
        /* 
         * Columns
         */
        tMap.addColumn(getIssue_GroupName(), new String());
        tMap.addColumn(getIssue_Name(), new String());
        // DATE_START and DATE_STOP are both mapped as Date.
        tMap.addColumn(getIssue_DateStart(), new Date());
        tMap.addColumn(getIssue_DateStop(), new Date());
        // STATUS is an Integer; the 0 passed only marks the type. LANG_ID below is an ordinary
        // foreign key to language, not part of the key, unlike in channel.
        tMap.addColumn(getIssue_Status(), new Integer(0));
        /*
         *  Foreign Keys
         */
        tMap.addForeignKey(getIssue_LangId(), new Integer(0), "language", "lang_id");
    }
}
