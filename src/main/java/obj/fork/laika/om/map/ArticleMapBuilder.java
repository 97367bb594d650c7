package obj.fork.laika.om.map;

import java.util.Date;

import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.db.map.DatabaseMap;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;

/**
 * Builds the table map for article. Type, flow, issue and language are foreign keys; the remaining
 * columns are plain values.
 */
public class ArticleMapBuilder
    implements MapBuilder
{
    /** Name of the class */
    public static final String CLASS_NAME = "obj.fork.laika.om.map.ArticleMapBuilder";

    /** Name of the table */
    public static String  getTable()                     { return "article"; }
    
    /** Column name for field ArticleId */
    public static String  getArticle_ArticleId()         { return getTable()  + ".ARTICLE_ID"; }
    
    /** Column name for field ArticletypeId */
    public static String  getArticle_ArticletypeId()     { return getTable()  + ".ARTICLETYPE_ID"; }
    
    /** Column name for field FlowId */
    public static String  getArticle_FlowId()            { return getTable()  + ".FLOW_ID"; }
    
    /** Column name for field IssueId */
    public static String  getArticle_IssueId()           { return getTable()  + ".ISSUE_ID"; }
    
    /** Column name for field SystemId */
    public static String  getArticle_SystemId()          { return getTable()  + ".SYSTEM_ID"; }
    
    /** Column name for field LangId */
    public static String  getArticle_LangId()           { return getTable()  + ".LANG_ID"; }
    
    /** Column name for field LoginName */
    public static String  getArticle_LoginName()         { return getTable()  + ".LOGIN_NAME"; }
    
    /** Column name for field Heading */
    public static String  getArticle_Heading()           { return getTable()  + ".HEADING"; }
    
    /** Column name for field Subheading */
    public static String  getArticle_Subheading()        { return getTable()  + ".SUBHEADING"; }
    
    /** Column name for field CreateStamp */
    public static String  getArticle_CreateStamp()       { return getTable()  + ".CREATE_STAMP"; }
    
    /** Column name for field ModifyStamp */
    public static String  getArticle_ModifyStamp()       { return getTable()  + ".MODIFY_STAMP"; }
    
    /** Constructor for the ArticleMapBuilder object */
    public ArticleMapBuilder()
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
        // ARTICLE_ID is generated by the database on insert, and the link tables reference it.
        tMap.setPrimaryKeyMethod( "autoincrement" );
        tMap.addPrimaryKey( getArticle_ArticleId(), new Integer(0) );
        // Each foreign key names the target table and its key column, such as
        // articletype.articletype_id.
        tMap.addForeignKey( getArticle_ArticletypeId(), new Integer(0), 
                            "articletype", "articletype_id" );
        tMap.addForeignKey( getArticle_FlowId(), new Integer(0), 
                            "articleflow", "flow_id" );
        tMap.addForeignKey( getArticle_IssueId(), new Integer(0), "issue",
        		            "issue_id" );
        // SYSTEM_ID is mapped as a string column, unlike the integer ids around it.
        tMap.addColumn( getArticle_SystemId(), new String() );
        tMap.addForeignKey( getArticle_LangId(), new Integer(0), "language",
        		            "lang_id" );
        // LOGIN_NAME is a plain string column, not a foreign key to another table.
        tMap.addColumn( getArticle_LoginName(), new String() );
        tMap.addColumn( getArticle_Heading(), new String() );
        tMap.addColumn( getArticle_Subheading(), new String() );
        // Both stamps are Date columns; new Date() only marks the type.
        tMap.addColumn( getArticle_CreateStamp(), new Date() );
        tMap.addColumn( getArticle_ModifyStamp(), new Date() );
    }
}
