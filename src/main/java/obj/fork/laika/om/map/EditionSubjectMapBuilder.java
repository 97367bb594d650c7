package obj.fork.laika.om.map;

import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.db.map.DatabaseMap;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;

/** 
 * This class builds the TableMap object for its
 * table in the database.
 */
public class EditionSubjectMapBuilder implements MapBuilder
{
    /**
     * Must equal the fully qualified class name; the literal is not updated on a rename.
     */
    public static final String CLASS_NAME =
        "obj.fork.laika.om.map.EditionSubjectMapBuilder";
    
	/**
	 * Tablename
	 */
	public static String getTable()
	{
		return "edition_subject";
	}

	/**
	 * Table.Column
	 */
	public static String getEditionSubject_Id()
	{
		// Gives "edition_subject.ID", an autoincrement key separate from the two references.
		return new StringBuffer().append(getTable()).append(".ID").toString();
	}
	/**
	 * Table.Column
	 */
	public static String getEditionSubject_EditionId()
	{
		return new StringBuffer().append(getTable()).append(".EDITION_ID").toString();
	}
	/**
	 * Table.Column
	 */
	public static String getEditionSubject_SubjectId()
	{
		return new StringBuffer().append(getTable()).append(".SUBJECT_ID").toString();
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
        // Only ID is the key. EDITION_ID and SUBJECT_ID are plain foreign keys, so a repeated pair
        // is not excluded by this map.
        tMap.setPrimaryKeyMethod("autoincrement");
        /*
         * Primary Key
         */
        tMap.addPrimaryKey(getEditionSubject_Id(), new Integer(0));
        /*
         *  Foreign Keys
         */
        tMap.addForeignKey(getEditionSubject_EditionId(), new Integer(0), "edition", "edition_id");
        // References subject.subject_id as an Integer.
        tMap.addForeignKey(getEditionSubject_SubjectId(), new Integer(0), "subject", "subject_id");
    }
}
