package obj.fork.laika.om.map;

import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.db.map.DatabaseMap;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;

/** 
 * This class builds the TableMap object for its
 * table in the database.
 */
public class ArtistMapBuilder implements MapBuilder
{
    /**
     * Must equal this class's fully qualified name; a rename or move leaves the literal unchanged.
     */
    public static final String CLASS_NAME =
        "obj.fork.laika.om.map.ArtistMapBuilder";
    
	/**
	 * Tablename
	 */
	public static String getTable()
	{
		return "artist";
	}

	/**
	 * Table.Column
	 */
	public static String getArtist_ArtistId()
	{
		// Gives "artist.ARTIST_ID"; every column getter prefixes getTable() the same way.
		return new StringBuffer().append(getTable()).append(".ARTIST_ID").toString();
	}
	/**
	 * Table.Column
	 */
	public static String getArtist_Name()
	{
		return new StringBuffer().append(getTable()).append(".NAME").toString();
	}
	/**
	 * Table.Column
	 */
	public static String getArtist_Realname()
	{
		return new StringBuffer().append(getTable()).append(".REALNAME").toString();
	}
	/**
	 * Table.Column
	 */
	public static String getArtist_Gender()
	{
		return new StringBuffer().append(getTable()).append(".GENDER").toString();
	}
	/**
	 * Table.Column
	 */
	public static String getArtist_Url1()
	{
		return new StringBuffer().append(getTable()).append(".URL1").toString();
	}
	/**
	 * Table.Column
	 */
	public static String getArtist_Url2()
	{
		return new StringBuffer().append(getTable()).append(".URL2").toString();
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
        // Returns null until doBuild has run.
        return dbMap;
    }

    /**
     * This method is where the work is done.  This is what
     * needs to be generated.
     */
    public void doBuild() throws Exception
    {
        // Uses the map named "default", as every builder here does.
        dbMap = TurbineDB.getDatabaseMap("default");

        dbMap.addTable(getTable());
        // The table must be added first, since this lookup reads back the TableMap that addTable
        // created.
        TableMap tMap = dbMap.getTable(getTable());
        tMap.setPrimaryKeyMethod("autoincrement");
        /*
         * Primary Key
         */
        tMap.addPrimaryKey(getArtist_ArtistId(), new Integer(0));
        /* 
         * Columns
         */
        tMap.addColumn(getArtist_Name(), new String());
        // All text columns, GENDER included, are mapped as String; the object passed only marks
        // the column type.
        tMap.addColumn(getArtist_Realname(), new String());
        tMap.addColumn(getArtist_Gender(), new String());
        tMap.addColumn(getArtist_Url1(), new String());
        tMap.addColumn(getArtist_Url2(), new String());
    }
}
