package obj.fork.laika.om.map;

import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.db.map.DatabaseMap;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;

/** 
 * This class builds the TableMap object for its
 * table in the database.
 */
public class ChannelMediaMapBuilder implements MapBuilder
{
    /**
     * Must equal the fully qualified class name; it is not updated on a rename.
     */
    public static final String CLASS_NAME =
        "obj.fork.laika.om.map.ChannelMediaMapBuilder";
    
	/**
	 * Tablename
	 */
	public static String getTable()
	{
		// The words are joined with an underscore, so columns read "channel_media.CHANNEL_ID".
		return "channel_media";
	}

	/**
	 * Table.Column
	 */
	public static String getChannelMedia_Id()
	{
		return new StringBuffer().append(getTable()).append(".ID").toString();
	}
	/**
	 * Table.Column
	 */
	public static String getChannelMedia_ChannelId()
	{
		return new StringBuffer().append(getTable()).append(".CHANNEL_ID").toString();
	}
	/**
	 * Table.Column
	 */
	public static String getChannelMedia_MediaId()
	{
		return new StringBuffer().append(getTable()).append(".MEDIA_ID").toString();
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
        // The autoincrement ID is the only key. CHANNEL_ID and MEDIA_ID are mapped only as foreign
        // keys, so nothing here makes the pair unique.
        tMap.setPrimaryKeyMethod("autoincrement");
        /*
         * Primary Key
         */
        tMap.addPrimaryKey(getChannelMedia_Id(), new Integer(0));
        /*
         *  Foreign Keys
         */
        tMap.addForeignKey(getChannelMedia_ChannelId(), new Integer(0), "channel", "channel_id");
        // References media.media_id as an Integer, just as CHANNEL_ID references channel.
        tMap.addForeignKey(getChannelMedia_MediaId(), new Integer(0), "media", "media_id");
    }
}
