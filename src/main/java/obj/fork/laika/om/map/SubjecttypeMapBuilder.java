package obj.fork.laika.om.map;

import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.db.map.DatabaseMap;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;

/**
 * This class builds TableMap objects.
 *
 * @see MapBuilder
 * @see DatabaseMap
 * @see TableMap
 */
public class SubjecttypeMapBuilder  implements MapBuilder
{
	/**
	 * The name of this class
	 */
	public static final String CLASS_NAME = "obj.fork.laika.om.map.SubjecttypeMapBuilder";

	/**
	 * Table constant
	 */
	public static String getTable()
	{
		return "subjecttype";
	}

	/** 
	 * Item constant
	 */
	public static String getSubjecttype_TypeId()
	{
		// Column names are qualified with the table, giving "subjecttype.TYPE_ID".
		return getTable() + "." + "TYPE_ID";
	}

	/** 
	 * Item constant
	 */
	public static String getSubjecttype_Name()
	{
		return getTable() + "." + "NAME";
	}

	/** 
	 * Item constant
	 */
	public static String getSubjecttype_Prefix()
	{
		return getTable() + "." + "PREFIX";
	}

	/** 
	 * Item constant
	 */
	public static String getSubjecttype_Description()
	{
		return getTable() + "." + "DESCRIPTION";
	}

	/**
	 * The database map.
	 */
	private DatabaseMap dbMap = null;

	/**
	 * Tells us if this DatabaseMapBuilder is built so we don't build it twice.
	 *
	 * @return True if this DatabaseMapBuilder is built.
	 */
	public boolean isBuilt()
	{
		return (this.dbMap != null);
	}

	/**
	 * Gets the databasemap this map builder built.
	 *
	 * @return The databasemap
	 */
	public DatabaseMap getDatabaseMap()
	{
		return this.dbMap;
	}

    /**
     * This method does the work.
     *
     * @throws Exception if anything goes wrong
     */	
	public void doBuild() throws Exception
	{
		// Assigned before the table is added, so isBuilt() reports true even if a later step
		// throws and the table is left incomplete.
		dbMap = TurbineDB.getDatabaseMap("default");

		// ****** TABLE subjecttype
         
		dbMap.addTable(getTable());
		TableMap tMap = dbMap.getTable(getTable());

		// Key values are expected to come from the database rather than being assigned here.
		tMap.setPrimaryKeyMethod("autoincrement");
		// The Integer and empty String objects only mark each column's Java type; they are not
		// default values.
		tMap.addPrimaryKey(getSubjecttype_TypeId(), new Integer(0));

		tMap.addColumn(getSubjecttype_Name(), new String());
		tMap.addColumn(getSubjecttype_Prefix(), new String());
		tMap.addColumn(getSubjecttype_Description(), new String());
	}
}
