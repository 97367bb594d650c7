package obj.fork.laika.om.map;

import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.db.map.DatabaseMap;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;

/**
 * Builds the table map for article_channel, a link table pairing articles with channels under its
 * own key.
 */
public class ArticleChannelMapBuilder
    implements MapBuilder
{
    /** Name of the class */
    public static final String CLASS_NAME = "obj.fork.laika.om.map.ArticleChannelMapBuilder";

    /** Name of the table */
    public static String  getTable()                          { return "article_channel"; }
    
    /** Column name for field Id */
    public static String  getArticleChannel_Id()              { return getTable() + ".ID"; }
    
    /** Column name for field ArticleId */
    public static String  getArticleChannel_ArticleId()       { return getTable() + ".ARTICLE_ID"; }
    
    /** Column name for field ChannelId */
    public static String  getArticleChannel_ChannelId()       { return getTable() + ".CHANNEL_ID"; }
    
    /** Constructor for the ArticleChannelMapBuilder object */
    public ArticleChannelMapBuilder()
    {
    }
    
    /** the dbMap */
    private DatabaseMap dbMap = null;
    
    /**
     * Tells us if this DatabaseMapBuilder is built so that we
     * don't have to re-build it every time.
     *
     * @return true if this DatabaseMapBuilder is built
     */
    public boolean isBuilt()
    {
        if (dbMap != null)
        {
            return true;
        }
        return false;
    }
    
    /**
     * Gets the databasemap this map builder built.
     *
     * @return the databasemap
     */
    public DatabaseMap getDatabaseMap()
    {
        return dbMap;
    }
    
    /**
     * The doBuild() method builds the DatabaseMap
     *
     * @exception Exception a generic exception.
     */
    public void doBuild()
        throws Exception
    {
        // This builder shares the "default" map with the other builders, so a table registered
        // there is visible to all of them.
        dbMap = TurbineDB.getDatabaseMap( "default" );
        dbMap.addTable( getTable() );
        TableMap  tMap = dbMap.getTable( getTable() );
        tMap.setPrimaryKeyMethod( "autoincrement" );
        
        tMap.addPrimaryKey( getArticleChannel_Id(), new Integer(0) );
        // The referenced table names must match the other builders' getTable values, e.g.
        // "article" as in ArticleMapBuilder.
        tMap.addForeignKey( getArticleChannel_ArticleId(), new Integer(0),
                            "article", "article_id" );
        tMap.addForeignKey( getArticleChannel_ChannelId(), new Integer(0), 
                            "channel", "channel_id" );
    }
}
