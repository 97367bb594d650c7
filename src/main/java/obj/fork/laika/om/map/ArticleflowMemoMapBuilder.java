package obj.fork.laika.om.map;

import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.db.map.DatabaseMap;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;

/**
 * Builds the table map for articleflow_memo, a link table pairing flows with memos under its own
 * key.
 */
public class ArticleflowMemoMapBuilder
    implements MapBuilder
{
    /** Name of the class */
    public static final String CLASS_NAME = "obj.fork.laika.om.map.ArticleflowMemoMapBuilder";

    /** Name of the table */
    public static String  getTable()                          { return "articleflow_memo"; }
    
    /** Column name for field Id */
    public static String  getArticleflowMemo_Id()             { return getTable() + ".ID"; }
    
    /** Column name for field FlowId */
    public static String  getArticleflowMemo_FlowId()         { return getTable() + ".FLOW_ID"; }
    
    /** Column name for field MemoId */
    public static String  getArticleflowMemo_MemoId()         { return getTable() + ".MEMO_ID"; }
    
    /** Constructor for the ArticleflowMemoMapBuilder object */
    public ArticleflowMemoMapBuilder()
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
        
        tMap.addPrimaryKey( getArticleflowMemo_Id(), new Integer(0) );
        // FLOW_ID refers to articleflow.flow_id, the key ArticleflowMapBuilder declares as
        // autoincrement.
        tMap.addForeignKey( getArticleflowMemo_FlowId(), new Integer(0),
                            "articleflow", "flow_id" );
        tMap.addForeignKey( getArticleflowMemo_MemoId(), new Integer(0), 
                            "memo", "memo_id" );
    }
}
