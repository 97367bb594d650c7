package obj.fork.laika.om.map;

import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.db.map.DatabaseMap;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;

/**
 * Builds the table map for articleimage. Each image row belongs to one article, identified by
 * ARTICLE_ID.
 */
public class ArticleimageMapBuilder
    implements MapBuilder
{
    /** Name of the class */
    public static final String CLASS_NAME = "obj.fork.laika.om.map.ArticleimageMapBuilder";

    /** Name of the table */
    public static String  getTable()                         { return "articleimage";  }
    
    /** Column name for field ImageId */
    public static String  getArticleimage_ImageId()          { return getTable()  + ".IMAGE_ID"; }
    
    /** Column name for field ArticleId */
    public static String  getArticleimage_ArticleId()        { return getTable()  + ".ARTICLE_ID"; }
    
    /** Column name for field SystemId */
    public static String  getArticleimage_SystemId()         { return getTable()  + ".SYSTEM_ID"; }
    
    /** Column name for field Name */
    public static String  getArticleimage_Name()             { return getTable()  + ".NAME"; }
    
    /** Column name for field Caption */
    public static String  getArticleimage_Caption()          { return getTable()  + ".CAPTION"; }
    
    /** Constructor for the ArticleimageMapBuilder object */
    public ArticleimageMapBuilder()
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
        dbMap = TurbineDB.getDatabaseMap( "default" );
        dbMap.addTable( getTable() );
        TableMap  tMap = dbMap.getTable( getTable() );
        tMap.setPrimaryKeyMethod( "autoincrement" );
        
        // IMAGE_ID is the generated key; ARTICLE_ID is only a reference, so one article can hold
        // many images.
        tMap.addPrimaryKey( getArticleimage_ImageId(), new Integer(0) );
        tMap.addForeignKey( getArticleimage_ArticleId(), new Integer(0),
                            "article", "article_id" );
        // SYSTEM_ID is a string column here as well, matching the article table's column of the
        // same name.
        tMap.addColumn( getArticleimage_SystemId(), new String() );
        tMap.addColumn( getArticleimage_Name(), new String() );
        tMap.addColumn( getArticleimage_Caption(), new String() );
    }
}
