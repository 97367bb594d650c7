package obj.fork.laika.om;

import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

import java.sql.ResultSet;
import java.util.Vector;

import obj.fork.laika.om.map.ArticleMapBuilder;

import org.apache.turbine.om.NumberKey;
import org.apache.turbine.om.ObjectKey;
import org.apache.turbine.om.peer.BasePeer;
import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.Log;
import org.apache.turbine.util.db.Criteria;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;
import org.apache.turbine.util.db.pool.DBConnection;

/**
 * Static peer for the article table. Every select path here depends on one column order:
 * addSelectColumns, populateObject's offsets and numColumns must stay in step. Adding, removing or
 * moving a column in one place and not the others shifts every later value into the wrong field.
 */
public abstract class BaseArticlePeer extends BasePeer
{
   /** the map builder for this peer */
   private static final ArticleMapBuilder mapBuilder = 
                        (ArticleMapBuilder)BasePeer.getMapBuilder(
                        "obj.fork.laika.om.map.ArticleMapBuilder");

    
    /** Get the MapBuilder related to this peer. */
    public static MapBuilder getMapBuilder()
    {
        return mapBuilder;
    }


    public static final String TABLE_NAME;
    public static final String ARTICLE_ID;
    public static final String ARTICLETYPE_ID;
    public static final String FLOW_ID;
    public static final String ISSUE_ID;
    public static final String SYSTEM_ID;
    public static final String LANG_ID;
    public static final String LOGIN_NAME;
    public static final String HEADING;
    public static final String SUBHEADING;
    public static final String CREATE_STAMP;
    public static final String MODIFY_STAMP;

    /**
     * Column names come from the map builder's static getters, so this block does not depend on
     * mapBuilder. A rename in the map builder changes these constants and every Criteria built
     * from them.
     */
    static
    {
        TABLE_NAME      = ArticleMapBuilder.getTable();
        ARTICLE_ID      = ArticleMapBuilder.getArticle_ArticleId();
        ARTICLETYPE_ID  = ArticleMapBuilder.getArticle_ArticletypeId();
        FLOW_ID         = ArticleMapBuilder.getArticle_FlowId();
        ISSUE_ID        = ArticleMapBuilder.getArticle_IssueId();
        SYSTEM_ID       = ArticleMapBuilder.getArticle_SystemId();
        LANG_ID         = ArticleMapBuilder.getArticle_LangId();
        LOGIN_NAME      = ArticleMapBuilder.getArticle_LoginName();
        HEADING         = ArticleMapBuilder.getArticle_Heading();
        SUBHEADING      = ArticleMapBuilder.getArticle_Subheading();
        CREATE_STAMP    = ArticleMapBuilder.getArticle_CreateStamp();
        MODIFY_STAMP    = ArticleMapBuilder.getArticle_ModifyStamp();
    }
    
    /**  The total number of Columns */
    public static final int numColumns = 11;

    /** The name of the default class returned by this peer. */
    protected static final String CLASSNAME_DEFAULT =  
          "obj.fork.laika.om.Article";
    /** A class that can be returned by this peer. */
    protected static final Class CLASS_DEFAULT = initClass();

    /**
     * A method to return the class defined by CLASSNAME_DEFAULT.
     * 
     * @return A class object.
     */
    private static Class initClass()
    {
        // On failure this logs and returns null, so CLASS_DEFAULT becomes null. The failure then
        // shows up later, as a NullPointerException at cls.newInstance() in row2Object, not here.
        Class c = null;
        try
        {
            c = Class.forName(CLASSNAME_DEFAULT);
        } 
        catch (Exception e)
        {
            Log.error(
                "A FATAL ERROR has occurred which should not" +
                "have happened under any circumstance.  Please notify" +
                "Turbine and give as many details as possible including the" +
                " error stacktrace.", e);
        }
        return c;
    }


   /**
    * Method takes a ResultSet and returns a Vector of Article
    * objects.
    *
    * @param results the ResultSet to process.
    * @return the populated objects.
    */
    public static Vector resultSet2Objects(ResultSet results)
        throws Exception
    {
        QueryDataSet qds = null;
        Vector rows = null;
        try
        {
            // The QueryDataSet is closed in the finally block even when getSelectResults throws.
            // In that case the exception propagates and populateObjects is never reached.
            qds = new QueryDataSet(results);
            rows = BasePeer.getSelectResults(qds);
        }
        finally
        {
            if(qds != null)
            {
                qds.close();
            }
        }
        return populateObjects(rows);
    }

    
    /**
     * Method for inserting a row in the DB.  This method is called
     * by all the doInsert methods and is returning the primary key
     * associated to this row if the primary key is always 
     * autoincremented or sequenced.
     *
     * @param criteria object containing the data that wants to be insert 
     * @return the primary key associated to this row
     */
    public static ObjectKey doInsert(Criteria criteria ) throws Exception
    {
        return BasePeer.doInsert(criteria );
    }
    
    
    /**
     * Method for inserting a row in the DB.  This method is called
     * by all the doInsert methods and is returning the primary key
     * associated to this row if the primary key is always 
     * autoincremented or sequenced.
     *
     * @param criteria object containing the data that wants to be insert 
     * @param dbCon the connection on which this operation must be 
     * performed
     * @return the primary key associated to this row
     */
    public static ObjectKey doInsert(Criteria criteria , DBConnection dbCon) 
        throws Exception
    {
        return BasePeer.doInsert(criteria, dbCon );
    }
    
    
    /**
     * Method to add all the columns of this Peer to a Criteria instance
     * in the static form.
     *
     * @param criteria The criteria to add to.
     */
    public static void addSelectColumns(Criteria criteria)
        throws Exception
    {
        // The order here is the layout populateObject reads. Positions 1 to 11 are ARTICLE_ID
        // through MODIFY_STAMP, so any change must be mirrored there and in numColumns.
        criteria.addSelectColumn(ARTICLE_ID);
        criteria.addSelectColumn(ARTICLETYPE_ID);
        criteria.addSelectColumn(FLOW_ID);
        criteria.addSelectColumn(ISSUE_ID);
        criteria.addSelectColumn(SYSTEM_ID);
        criteria.addSelectColumn(LANG_ID);
        criteria.addSelectColumn(LOGIN_NAME);
        criteria.addSelectColumn(HEADING);
        criteria.addSelectColumn(SUBHEADING);
        criteria.addSelectColumn(CREATE_STAMP);
        criteria.addSelectColumn(MODIFY_STAMP);
    }

    
    /**
     * Method takes a Record and
     * returns a Article populated with the values
     * in the Record.  Note, no joined objects will be filled in.
     * This is a convenience function.
     *
     *
     * @param row the Record to process.
     * @param offset the offset to start getting the fields from the
     *        record.
     * @param cls the type of object that row2Object should create
     *        and return including all populated objects related to
     *        itself.
     * @return the populated object.
     */
    public static Article row2Object(Record row, int offset, Class cls )
        throws Exception
    {
        // The class must have a public no-argument constructor and be an Article or a subclass, or
        // the newInstance call or the cast fails.
        Article obj = (Article)cls.newInstance();
        populateObject(row, offset, obj);
        // The flags are reset after population, whatever the setters did. A freshly loaded object
        // then reports itself as unchanged and not new, and buildCriteria will include its
        // ARTICLE_ID.
        obj.setModified(false);
        obj.setNew(false);
        return obj;
    }
    
   /**
    * Method takes a Record and a Article and populates all the fields of the
    * Article using the Record and the offset.
    *
    * @param row the Record to process.
    * @param offset the offset to start getting the fields from the
    *        record.
    * @param obj the object to populate.
    */
    public static void populateObject(Record row, int offset, Article obj) 
        throws Exception
    {
        // Offsets 0 to 10 follow the order of addSelectColumns. Callers pass 1 for this table's
        // own columns because Village record positions start at 1, as JDBC columns do. SYSTEM_ID,
        // LOGIN_NAME and the headings are read as strings, and the stamps as java.util.Date. The
        // remaining ids are wrapped as NumberKey.
        obj.setArticleId(new NumberKey( row.getValue(offset + 0)
                       .asBigDecimal() )
            );
        obj.setArticletypeId(new NumberKey( row.getValue(offset + 1)
                       .asBigDecimal() )
            );
        obj.setFlowId(new NumberKey( row.getValue(offset + 2)
                       .asBigDecimal() )
            );
        obj.setIssueId(new NumberKey( row.getValue(offset + 3)
                       .asBigDecimal() )
            );
        obj.setSystemId( row.getValue(offset + 4)
                       .asString() );
        obj.setLangId(new NumberKey( row.getValue(offset + 5)
                       .asBigDecimal() )
            );
        obj.setLoginName( row.getValue(offset + 6)
                       .asString() );
        obj.setHeading( row.getValue(offset + 7)
                       .asString() );
        obj.setSubheading( row.getValue(offset + 8)
                       .asString() );
        obj.setCreateStamp( row.getValue(offset + 9)
                       .asUtilDate() );
        obj.setModifyStamp( row.getValue(offset + 10)
                       .asUtilDate() );
    }

    
    /**
     * Method which executes a SQL statement using the Criteria object
     * given and returns a Vector filled with populated Article
     * objects.
     *
     *
     * @param criteria The criteria object used to create the query.
     */
    public static Vector doSelect(Criteria criteria)
        throws Exception
    {
        return populateObjects(doSelectVillageRecords(criteria) );
    }
    
    /**
     * Method which executes a SQL statement using the Criteria object
     * given and returns a Vector filled with populated Article
     * objects.
     *
     *
     * @param criteria The criteria object used to create the query.
     * @param dbCon the transaction data source connection.
     */
    public static Vector doSelect(Criteria criteria , DBConnection dbCon)
        throws Exception
    {
        return populateObjects(doSelectVillageRecords(criteria , dbCon) );
    }
    
    /**
     * Method which executes a SQL statement using the Criteria object
     * given and returns a Vector filled with Village Records.
     *
     * @param criteria The criteria object used to create the query.
     */
    public static Vector doSelectVillageRecords(Criteria criteria)
        throws Exception
    {
        // All eleven columns are added only when the caller chose none. When a caller chose its
        // own, populateObjects still reads positions 1 to 11 as the article layout. Those selected
        // columns must therefore start with exactly this table's columns in this order.
        if (criteria.getSelectColumns().size() == 0)
        {
            addSelectColumns( criteria );
        }
        return BasePeer.doSelect(criteria);
    }
    
    /**
     * Method which executes a SQL statement using the Criteria object
     * given and returns a Vector filled with Village Records.
     *
     * @param criteria The criteria object used to create the query.
     * @param dbCon the transaction data source connection.
     */
    public static Vector doSelectVillageRecords(Criteria criteria , 
                                DBConnection dbCon)
        throws Exception
    {
        if (criteria.getSelectColumns().size() == 0)
        {
            addSelectColumns( criteria );
        }
        return BasePeer.doSelect(criteria , dbCon);
    }
    
   /**
    * Method which takes a Vector with Records and converts them to a
    * Vector of populated objects.  Note, this method will only return all
    * of the objects associated to the Records.  All joined objects will not
    * be populated.  This is a convenience function.
    *
    * @param records Vector with Records.
    * @return A Vector of populated objects.
    * @throws Exception, a generic exception.
    */
    public static Vector populateObjects(Vector records)
        throws Exception
    {
        // Every record is read from position 1 with the default class. An empty vector yields an
        // empty result.
        Vector results = new Vector( records.size() );
        for (int i=0; i<records.size(); i++)
        {
            Record row = (Record) records.elementAt(i);
                results.add( row2Object(row, 1,
                    getOMClass()) );
        }
        return results;
    }
    
    /**
     * Method to return the version of this object corresponding to
     * the object peer, Article.  This method is used by 
     * populateObjects when creating a record from the table 
     * to ensure that it creates the proper instance of this object.
     *
     * @return A new version of this object corresponding to 
     *         Article.
     * @throws Exception, a generic exception.
     */
    public static Class getOMClass()
        throws Exception
    {
        return CLASS_DEFAULT;
    }

    /**
     * Method for updating a row in the DB.
     *
     * @param criteria Criteria containing the data to be updated 
     * and the criterion for when to update it (WHERE --> Criteria).
     */
    public static void doUpdate(Criteria criteria)
        throws Exception
    {
        // criteria is the object that is updated
        // selectCriteria is the SQL WHERE clause
        Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap()
                                               .getName(), 2);
        // remove moves the key out of the values to be written and into the WHERE criteria. The
        // caller's criteria is changed by this call. If ARTICLE_ID was absent, remove yields null
        // and that null becomes the WHERE value.
        selectCriteria.put(ARTICLE_ID, 
                           criteria.remove(ARTICLE_ID));
        BasePeer.doUpdate(selectCriteria, criteria);
    }
    
    /**
     * Method for updating a row in the DB.
     *
     * @param criteria Criteria containing the data to be updated 
     * and the criterion for when to update it (WHERE --> Criteria).
     * @param dbCon the connection on which this operation must be 
     * performed
     */
    public static void doUpdate(Criteria criteria , DBConnection dbCon)
        throws Exception
    {
        // criteria is the object that is updated
        // selectCriteria is the SQL WHERE clause
        Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap()
                                               .getName(), 2);
        // Same key move as the single-argument doUpdate: the caller's criteria loses ARTICLE_ID,
        // and an absent key becomes a null WHERE value.
        selectCriteria.put(ARTICLE_ID, 
                           criteria.remove(ARTICLE_ID));
        BasePeer.doUpdate(selectCriteria, criteria , dbCon);
    }
    
    /**
     * Method for deleting a row in the DB.
     *
     * @param criteria Criteria to match rows.
     */
    public static void doDelete(Criteria criteria)
        throws Exception
    {
        // Every entry in the criteria becomes a match condition. For criteria from buildCriteria
        // this means all ten value columns, plus the key for objects that are not new.
        BasePeer.doDelete(criteria );
    }
    
    /**
     * Method for deleting a row in the DB.
     *
     * @param criteria Criteria to match rows.
     * @param dbCon the connection on which this operation must be 
     * performed
     */
    public static void doDelete(Criteria criteria , DBConnection dbCon)
        throws Exception
    {
        BasePeer.doDelete(criteria , dbCon);
    }
    
    /**
     * Method to perform inserts based on values and keys in a
     * Article.
     *
     * @param obj the object to insert in the DB.
     */ 
    public static void doInsert(Article obj )
        throws Exception
    {
        // The key returned by the insert is stored on the object before it is marked as not new.
        // If the insert throws, the object stays new and has no key.
        obj.
        setPrimaryKey(doInsert( buildCriteria(obj) )
        );
        // Once the object is no longer new, later buildCriteria calls include ARTICLE_ID, so
        // updates and deletes target this row by key.
        obj.setNew( false );
    }
    
    /**
     * Method for updating a Article in the DB.  
     *
     * @param obj the object to update in the DB.
     */
    public static void doUpdate(Article obj)
        throws Exception
    {
        // For an object still marked new, buildCriteria omits ARTICLE_ID. The update's WHERE value
        // is then null.
        doUpdate( buildCriteria(obj) );
    }
    
    /**
     * Method for deleting a Article in the DB.
     *
     * @param obj the object to delete in the DB.
     */
    public static void doDelete(Article obj)
        throws Exception
    {
        // For an object still marked new, the delete matches only on the ten value columns, not on
        // a key.
        doDelete( buildCriteria(obj) );
    }

    /**
     * Method to perform inserts based on values and keys in a
     * Article.
     *
     * @param obj the object to insert in the DB.
     * @param dbCon the transaction data source connection.
     */ 
    public static void doInsert(Article obj , DBConnection dbCon)
        throws Exception
    {
        // Same order as the connection-less insert: store the key first, then clear the new flag.
        // An exception leaves the object new.
        obj.
        setPrimaryKey(doInsert( buildCriteria(obj), dbCon )
        );
        obj.setNew( false );
    }
    
    /**
     * Method for updating a Article in the DB.  
     *
     * @param obj the object to update in the DB.
     * @param dbCon the transaction data source connection.
     */
    public static void doUpdate(Article obj , DBConnection dbCon)
        throws Exception
    {
        doUpdate( buildCriteria(obj), dbCon );
    }
    
    /**
     * Method for deleting a Article in the DB.
     *
     * @param obj the object to delete in the DB.
     * @param dbCon the transaction data source connection.
     */
    public static void doDelete(Article obj , DBConnection dbCon)
        throws Exception
    {
        doDelete( buildCriteria(obj), dbCon );
    }

    /**
     * Method which takes a Article and returns a Criteria object.
     *
     * @param obj the object to create the Criteria from.
     */
    public static Criteria buildCriteria(Article obj)
    {
        Criteria criteria = new Criteria();
        // The key is left out for new objects so an insert does not write an ARTICLE_ID value. For
        // stored objects it is included, so doUpdate can move it into the WHERE criteria.
        if (!obj.isNew() )
        {
            criteria.add(ARTICLE_ID,  obj.getArticleId() );
        }
        // Every value column is added, including nulls from the getters. An update therefore
        // rewrites all ten columns, not only the changed ones.
        criteria.add(ARTICLETYPE_ID,  obj.getArticletypeId() );
        criteria.add(FLOW_ID,  obj.getFlowId() );
        criteria.add(ISSUE_ID,  obj.getIssueId() );
        criteria.add(SYSTEM_ID,  obj.getSystemId() );
        criteria.add(LANG_ID,  obj.getLangId() );
        criteria.add(LOGIN_NAME,  obj.getLoginName() );
        criteria.add(HEADING,  obj.getHeading() );
        criteria.add(SUBHEADING,  obj.getSubheading() );
        criteria.add(CREATE_STAMP,  obj.getCreateStamp() );
        criteria.add(MODIFY_STAMP,  obj.getModifyStamp() );
        return criteria;
    }
    
   /**
    * finds and retrieves a Article object based on the pk
    * provided.  if no object is found or there is a problem,
    * an exception will be thrown.  otherwise the populated obj 
    * is returned.
    */
    public static Article retrieveByPK( ObjectKey pk )
        throws Exception
    {
        DBConnection db = null;
        Article retVal = null;
        try
        {
            // The connection is taken from the pool named by this table's database map. It is
            // always released in the finally block, even when no single row is found and the
            // lookup throws.
            db = TurbineDB.getConnection(mapBuilder.getDatabaseMap().getName());
            retVal = retrieveByPK( pk, db );
        }
        finally
        {
            if (db != null)
            {
                TurbineDB.releaseConnection(db);
            }
        }
        return retVal;
    }
    
   /**
    * finds and retrieves a Article object based on the pk
    * provided.  if no object is found or there is a problem,
    * an exception will be thrown.  otherwise the populated obj 
    * is returned.
    */
    public static Article retrieveByPK( ObjectKey pk,
                         DBConnection dbcon )
        throws Exception
    {
        Criteria criteria = new Criteria();
        criteria.add(ARTICLE_ID,  pk );
        Vector v = doSelect(criteria, dbcon);
        // Zero matches and more than one match both throw the same exception. Callers cannot tell
        // a missing row from a duplicate key by this exception alone.
        if( v.size() != 1 )
        {
            throw new Exception("Failed to select one and only one row.");
        }
        else
        {
            return (Article)v.firstElement();
        }
    }
    
    /**
     * selects a collection of Article objects pre-
     * populated with their ArticletypeIds objects.
     *
     * @param c The criteria object used to create the query.
     * @throws Exception, a generic exception.
     * @return Vector of Article objects.
     */ 
    protected static Vector doSelectJoinArticletype(Criteria c) 
        throws Exception
    {
        // The database name is set from this peer's map, overriding any name already on the
        // criteria.
        c.setDbName(mapBuilder.getDatabaseMap().getName());
        // Unlike doSelectVillageRecords, columns are appended whether or not the caller already
        // chose some. Criteria passed in must carry no select columns, or offset no longer points
        // at the first Articletype column.
        addSelectColumns(c);
        // The article columns occupy positions 1 to 11, so the joined columns start at 11 + 1 =
        // 12.
        int offset = numColumns + 1;
        
        BaseArticletypePeer.addSelectColumns(c);

        // The two tables are tied by equal ARTICLETYPE_ID values.
        c.addJoin(ARTICLETYPE_ID,  BaseArticletypePeer.ARTICLETYPE_ID );

        Vector rows = BasePeer.doSelect(c);
        Vector results = new Vector();
    
        for (int i = 0; i < rows.size(); i++)
        {
            Record row = (Record) rows.elementAt(i);
            Class omClass = getOMClass();
            Article obj1 = row2Object(row, 1,
                    omClass );
                    
            omClass = BaseArticletypePeer.getOMClass();
            Articletype obj2 = BaseArticletypePeer
                    .row2Object(row, offset, omClass);
                        
            // Earlier results are scanned for one whose Articletype has the same primary key. Each
            // row costs a pass over all previous results, so the loop grows with the square of the
            // row count.
            boolean newObject = true;
            for (int j = 0; j < results.size(); j++)
            {
                Article temp_obj1 = (Article)results.elementAt(j);
                Articletype temp_obj2 = temp_obj1
                    .getArticletype();
                if (temp_obj2.getPrimaryKey().equals(obj2.getPrimaryKey()))
                {
                    newObject = false;
                    // On a match the article joins the Articletype already in the results. The
                    // obj2 built from this row is not attached to any result.
                    temp_obj2.addArticle(obj1);
                    break;
                }
            }
    
            if (newObject)
            {
                // First Articletype with this key: its article list is started and this row's
                // article is added.
                obj2.initArticles();
                obj2.addArticle(obj1);
            }
            results.add(obj1);
        }
        return results;
    }

    /**
     * selects a collection of Article objects pre-
     * populated with their IssueIds objects.
     *
     * @param c The criteria object used to create the query.
     * @throws Exception, a generic exception.
     * @return Vector of Article objects.
     */ 
    protected static Vector doSelectJoinIssue(Criteria c) 
        throws Exception
    {
        c.setDbName(mapBuilder.getDatabaseMap().getName());
        addSelectColumns(c);
        // Issue columns start right after the 11 article columns, at position 12.
        int offset = numColumns + 1;
        
        BaseIssuePeer.addSelectColumns(c);

        c.addJoin(ISSUE_ID,  BaseIssuePeer.ISSUE_ID );

        Vector rows = BasePeer.doSelect(c);
        Vector results = new Vector();
    
        for (int i = 0; i < rows.size(); i++)
        {
            Record row = (Record) rows.elementAt(i);
            Class omClass = getOMClass();
            Article obj1 = row2Object(row, 1,
                    omClass );
                    
            omClass = BaseIssuePeer.getOMClass();
            Issue obj2 = BaseIssuePeer
                    .row2Object(row, offset, omClass);
                        
            // Rows are grouped by Issue primary key, as in doSelectJoinArticletype. A matching
            // Issue from an earlier result takes this article, and the freshly built obj2 is not
            // attached.
            boolean newObject = true;
            for (int j = 0; j < results.size(); j++)
            {
                Article temp_obj1 = (Article)results.elementAt(j);
                Issue temp_obj2 = temp_obj1
                    .getIssue();
                if (temp_obj2.getPrimaryKey().equals(obj2.getPrimaryKey()))
                {
                    newObject = false;
                    temp_obj2.addArticle(obj1);
                    break;
                }
            }
    
            if (newObject)
            {
                obj2.initArticles();
                obj2.addArticle(obj1);
            }
            results.add(obj1);
        }
        return results;
    }

    /**
     * selects a collection of Article objects pre-
     * populated with their ArticleflowIds objects.
     *
     * @param c The criteria object used to create the query.
     * @throws Exception, a generic exception.
     * @return Vector of Article objects.
     */ 
    protected static Vector doSelectJoinArticleflow(Criteria c) 
        throws Exception
    {
        c.setDbName(mapBuilder.getDatabaseMap().getName());
        addSelectColumns(c);
        // Articleflow columns start right after the 11 article columns, at position 12.
        int offset = numColumns + 1;
        
        BaseArticleflowPeer.addSelectColumns(c);

        c.addJoin(FLOW_ID,  BaseArticleflowPeer.FLOW_ID );

        Vector rows = BasePeer.doSelect(c);
        Vector results = new Vector();
    
        for (int i = 0; i < rows.size(); i++)
        {
            Record row = (Record) rows.elementAt(i);
            Class omClass = getOMClass();
            Article obj1 = row2Object(row, 1,
                    omClass );
                    
            omClass = BaseArticleflowPeer.getOMClass();
            Articleflow obj2 = BaseArticleflowPeer
                    .row2Object(row, offset, omClass);
                        
            // Rows are grouped by Articleflow primary key, as in doSelectJoinArticletype. A
            // matching Articleflow from an earlier result takes this article, and the freshly
            // built obj2 is not attached.
            boolean newObject = true;
            for (int j = 0; j < results.size(); j++)
            {
                Article temp_obj1 = (Article)results.elementAt(j);
                Articleflow temp_obj2 = temp_obj1
                    .getArticleflow();
                if (temp_obj2.getPrimaryKey().equals(obj2.getPrimaryKey()))
                {
                    newObject = false;
                    temp_obj2.addArticle(obj1);
                    break;
                }
            }
    
            if (newObject)
            {
                obj2.initArticles();
                obj2.addArticle(obj1);
            }
            results.add(obj1);
        }
        return results;
    }

    /**
     * selects a collection of Article objects pre-
     * populated with their LanguageIds objects.
     *
     * @param c The criteria object used to create the query.
     * @throws Exception, a generic exception.
     * @return Vector of Article objects.
     */ 
    protected static Vector doSelectJoinLanguage(Criteria c) 
        throws Exception
    {
        c.setDbName(mapBuilder.getDatabaseMap().getName());
        addSelectColumns(c);
        // Language columns start right after the 11 article columns, at position 12.
        int offset = numColumns + 1;
        
        BaseLanguagePeer.addSelectColumns(c);

        c.addJoin(LANG_ID,  BaseLanguagePeer.LANG_ID );

        Vector rows = BasePeer.doSelect(c);
        Vector results = new Vector();
    
        for (int i = 0; i < rows.size(); i++)
        {
            Record row = (Record) rows.elementAt(i);
            Class omClass = getOMClass();
            Article obj1 = row2Object(row, 1,
                    omClass );
                    
            omClass = BaseLanguagePeer.getOMClass();
            Language obj2 = BaseLanguagePeer
                    .row2Object(row, offset, omClass);
                        
            // Rows are grouped by Language primary key, as in doSelectJoinArticletype. A matching
            // Language from an earlier result takes this article, and the freshly built obj2 is
            // not attached.
            boolean newObject = true;
            for (int j = 0; j < results.size(); j++)
            {
                Article temp_obj1 = (Article)results.elementAt(j);
                Language temp_obj2 = temp_obj1
                    .getLanguage();
                if (temp_obj2.getPrimaryKey().equals(obj2.getPrimaryKey()))
                {
                    newObject = false;
                    temp_obj2.addArticle(obj1);
                    break;
                }
            }
    
            if (newObject)
            {
                obj2.initArticles();
                obj2.addArticle(obj1);
            }
            results.add(obj1);
        }
        return results;
    }

    /**
     * selects a collection of Article objects pre-
     * populated with all of the associated objects.
     *
     * @param c The criteria object used to create the query.
     * @throws Exception, a generic exception.
     * @return Vector of Article objects.
     */ 
    protected static Vector doSelectJoinAllExceptArticletype(Criteria c) 
        throws Exception
    {
        c.setDbName(mapBuilder.getDatabaseMap().getName());
        addSelectColumns(c);
        // Each joined peer's block starts where the previous one ends. Issue starts at 12,
        // Articleflow at 12 plus Issue's column count, and Language after that. Reordering the
        // addSelectColumns calls below without reordering these sums reads the wrong columns.
        int offset2 = numColumns + 1;

        BaseIssuePeer.addSelectColumns(c);
        int offset3 = offset2 + BaseIssuePeer.numColumns;

        BaseArticleflowPeer.addSelectColumns(c);
        int offset4 = offset3 + BaseArticleflowPeer.numColumns;

        BaseLanguagePeer.addSelectColumns(c);
        int offset5 = offset4 + BaseLanguagePeer.numColumns;

        // Each article row must match an Issue, an Articleflow and a Language row through these
        // three equalities.
        c.addJoin(ISSUE_ID,  BaseIssuePeer.ISSUE_ID );
        c.addJoin(FLOW_ID,  BaseArticleflowPeer.FLOW_ID );
        c.addJoin(LANG_ID,  BaseLanguagePeer.LANG_ID );

        Vector rows = BasePeer.doSelect(c);
        Vector results = new Vector();
    
        for (int i = 0; i < rows.size(); i++)
        {
            Record row = (Record) rows.elementAt(i);
            Class omClass = getOMClass();
            Article obj1 = row2Object(row, 1,
                    omClass );

            omClass = BaseIssuePeer.getOMClass();
            Issue obj2 = BaseIssuePeer
                    .row2Object(row, offset2, omClass);
            
            // Each related type is grouped on its own by primary key. An article can join an
            // existing Issue while still starting a new Articleflow or Language list.
            boolean newObject = true;
            for (int j = 0; j < results.size(); j++)
            {
                Article temp_obj1 = (Article)results.elementAt(j);
                Issue temp_obj2 = temp_obj1
                    .getIssue();
                if (temp_obj2.getPrimaryKey().equals(obj2.getPrimaryKey()))
                {
                    newObject = false;
                    temp_obj2.addArticle(obj1);
                    break;
                }
            }
    
            if (newObject)
            {
                obj2.initArticles();
                obj2.addArticle(obj1);
            }
            
            omClass = BaseArticleflowPeer.getOMClass();
            Articleflow obj3 = BaseArticleflowPeer
                    .row2Object(row, offset3, omClass);
                        
            newObject = true;
            for (int j = 0; j < results.size(); j++)
            {
                Article temp_obj1 = (Article)results.elementAt(j);
                Articleflow temp_obj3 = temp_obj1
                    .getArticleflow();
                if (temp_obj3.getPrimaryKey().equals(obj3.getPrimaryKey()))
                {
                    newObject = false;
                    temp_obj3.addArticle(obj1);
                    break;
                }
            }
    
            if (newObject)
            {
                obj3.initArticles();
                obj3.addArticle(obj1);
            }
            
            omClass = BaseLanguagePeer.getOMClass();
            Language obj4 = BaseLanguagePeer
                    .row2Object(row, offset4, omClass);
                        
            newObject = true;
            for (int j = 0; j < results.size(); j++)
            {
                Article temp_obj1 = (Article)results.elementAt(j);
                Language temp_obj4 = temp_obj1
                    .getLanguage();
                if (temp_obj4.getPrimaryKey().equals(obj4.getPrimaryKey()))
                {
                    newObject = false;
                    temp_obj4.addArticle(obj1);
                    break;
                }
            }
    
            if (newObject)
            {
                obj4.initArticles();
                obj4.addArticle(obj1);
            }
            results.add(obj1);
        }
        return results;
    }

    /**
     * selects a collection of Article objects pre-
     * populated with all of the associated objects.
     *
     * @param c The criteria object used to create the query.
     * @throws Exception, a generic exception.
     * @return Vector of Article objects.
     */ 
    protected static Vector doSelectJoinAllExceptIssue(Criteria c) 
        throws Exception
    {
        c.setDbName(mapBuilder.getDatabaseMap().getName());
        addSelectColumns(c);
        // Offsets follow the order of the addSelectColumns calls below: Articletype from 12, then
        // Articleflow, then Language.
        int offset2 = numColumns + 1;

        BaseArticletypePeer.addSelectColumns(c);
        int offset3 = offset2 + BaseArticletypePeer.numColumns;

        BaseArticleflowPeer.addSelectColumns(c);
        int offset4 = offset3 + BaseArticleflowPeer.numColumns;

        BaseLanguagePeer.addSelectColumns(c);
        int offset5 = offset4 + BaseLanguagePeer.numColumns;

        c.addJoin(ARTICLETYPE_ID,  BaseArticletypePeer.ARTICLETYPE_ID );
        c.addJoin(FLOW_ID,  BaseArticleflowPeer.FLOW_ID );
        c.addJoin(LANG_ID,  BaseLanguagePeer.LANG_ID );

        Vector rows = BasePeer.doSelect(c);
        Vector results = new Vector();
    
        for (int i = 0; i < rows.size(); i++)
        {
            Record row = (Record) rows.elementAt(i);
            Class omClass = getOMClass();
            Article obj1 = row2Object(row, 1,
                    omClass );

            omClass = BaseArticletypePeer.getOMClass();
            Articletype obj2 = BaseArticletypePeer
                    .row2Object(row, offset2, omClass);
            
            // Each related type is grouped on its own by primary key, as in
            // doSelectJoinAllExceptArticletype.
            boolean newObject = true;
            for (int j = 0; j < results.size(); j++)
            {
                Article temp_obj1 = (Article)results.elementAt(j);
                Articletype temp_obj2 = temp_obj1
                    .getArticletype();
                if (temp_obj2.getPrimaryKey().equals(obj2.getPrimaryKey()))
                {
                    newObject = false;
                    temp_obj2.addArticle(obj1);
                    break;
                }
            }
    
            if (newObject)
            {
                obj2.initArticles();
                obj2.addArticle(obj1);
            }
            
            omClass = BaseArticleflowPeer.getOMClass();
            Articleflow obj3 = BaseArticleflowPeer
                    .row2Object(row, offset3, omClass);
                        
            newObject = true;
            for (int j = 0; j < results.size(); j++)
            {
                Article temp_obj1 = (Article)results.elementAt(j);
                Articleflow temp_obj3 = temp_obj1
                    .getArticleflow();
                if (temp_obj3.getPrimaryKey().equals(obj3.getPrimaryKey()))
                {
                    newObject = false;
                    temp_obj3.addArticle(obj1);
                    break;
                }
            }
    
            if (newObject)
            {
                obj3.initArticles();
                obj3.addArticle(obj1);
            }
            
            omClass = BaseLanguagePeer.getOMClass();
            Language obj4 = BaseLanguagePeer
                    .row2Object(row, offset4, omClass);
                        
            newObject = true;
            for (int j = 0; j < results.size(); j++)
            {
                Article temp_obj1 = (Article)results.elementAt(j);
                Language temp_obj4 = temp_obj1
                    .getLanguage();
                if (temp_obj4.getPrimaryKey().equals(obj4.getPrimaryKey()))
                {
                    newObject = false;
                    temp_obj4.addArticle(obj1);
                    break;
                }
            }
    
            if (newObject)
            {
                obj4.initArticles();
                obj4.addArticle(obj1);
            }
            results.add(obj1);
        }
        return results;
    }

    /**
     * selects a collection of Article objects pre-
     * populated with all of the associated objects.
     *
     * @param c The criteria object used to create the query.
     * @throws Exception, a generic exception.
     * @return Vector of Article objects.
     */ 
    protected static Vector doSelectJoinAllExceptArticleflow(Criteria c) 
        throws Exception
    {
        c.setDbName(mapBuilder.getDatabaseMap().getName());
        addSelectColumns(c);
        // Offsets follow the order of the addSelectColumns calls below: Articletype from 12, then
        // Issue, then Language.
        int offset2 = numColumns + 1;

        BaseArticletypePeer.addSelectColumns(c);
        int offset3 = offset2 + BaseArticletypePeer.numColumns;

        BaseIssuePeer.addSelectColumns(c);
        int offset4 = offset3 + BaseIssuePeer.numColumns;

        BaseLanguagePeer.addSelectColumns(c);
        int offset5 = offset4 + BaseLanguagePeer.numColumns;

        c.addJoin(ARTICLETYPE_ID,  BaseArticletypePeer.ARTICLETYPE_ID );
        c.addJoin(ISSUE_ID,  BaseIssuePeer.ISSUE_ID );
        c.addJoin(LANG_ID,  BaseLanguagePeer.LANG_ID );

        Vector rows = BasePeer.doSelect(c);
        Vector results = new Vector();
    
        for (int i = 0; i < rows.size(); i++)
        {
            Record row = (Record) rows.elementAt(i);
            Class omClass = getOMClass();
            Article obj1 = row2Object(row, 1,
                    omClass );

            omClass = BaseArticletypePeer.getOMClass();
            Articletype obj2 = BaseArticletypePeer
                    .row2Object(row, offset2, omClass);
            
            // Each related type is grouped on its own by primary key, as in
            // doSelectJoinAllExceptArticletype.
            boolean newObject = true;
            for (int j = 0; j < results.size(); j++)
            {
                Article temp_obj1 = (Article)results.elementAt(j);
                Articletype temp_obj2 = temp_obj1
                    .getArticletype();
                if (temp_obj2.getPrimaryKey().equals(obj2.getPrimaryKey()))
                {
                    newObject = false;
                    temp_obj2.addArticle(obj1);
                    break;
                }
            }
    
            if (newObject)
            {
                obj2.initArticles();
                obj2.addArticle(obj1);
            }
            
            omClass = BaseIssuePeer.getOMClass();
            Issue obj3 = BaseIssuePeer
                    .row2Object(row, offset3, omClass);
                        
            newObject = true;
            for (int j = 0; j < results.size(); j++)
            {
                Article temp_obj1 = (Article)results.elementAt(j);
                Issue temp_obj3 = temp_obj1
                    .getIssue();
                if (temp_obj3.getPrimaryKey().equals(obj3.getPrimaryKey()))
                {
                    newObject = false;
                    temp_obj3.addArticle(obj1);
                    break;
                }
            }
    
            if (newObject)
            {
                obj3.initArticles();
                obj3.addArticle(obj1);
            }
            
            omClass = BaseLanguagePeer.getOMClass();
            Language obj4 = BaseLanguagePeer
                    .row2Object(row, offset4, omClass);
                        
            newObject = true;
            for (int j = 0; j < results.size(); j++)
            {
                Article temp_obj1 = (Article)results.elementAt(j);
                Language temp_obj4 = temp_obj1
                    .getLanguage();
                if (temp_obj4.getPrimaryKey().equals(obj4.getPrimaryKey()))
                {
                    newObject = false;
                    temp_obj4.addArticle(obj1);
                    break;
                }
            }
    
            if (newObject)
            {
                obj4.initArticles();
                obj4.addArticle(obj1);
            }
            results.add(obj1);
        }
        return results;
    }

    /**
     * selects a collection of Article objects pre-
     * populated with all of the associated objects.
     *
     * @param c The criteria object used to create the query.
     * @throws Exception, a generic exception.
     * @return Vector of Article objects.
     */ 
    protected static Vector doSelectJoinAllExceptLanguage(Criteria c) 
        throws Exception
    {
        c.setDbName(mapBuilder.getDatabaseMap().getName());
        addSelectColumns(c);
        // Offsets follow the order of the addSelectColumns calls below: Articletype from 12, then
        // Issue, then Articleflow.
        int offset2 = numColumns + 1;

        BaseArticletypePeer.addSelectColumns(c);
        int offset3 = offset2 + BaseArticletypePeer.numColumns;

        BaseIssuePeer.addSelectColumns(c);
        int offset4 = offset3 + BaseIssuePeer.numColumns;

        BaseArticleflowPeer.addSelectColumns(c);
        int offset5 = offset4 + BaseArticleflowPeer.numColumns;

        c.addJoin(ARTICLETYPE_ID,  BaseArticletypePeer.ARTICLETYPE_ID );
        c.addJoin(ISSUE_ID,  BaseIssuePeer.ISSUE_ID );
        c.addJoin(FLOW_ID,  BaseArticleflowPeer.FLOW_ID );

        Vector rows = BasePeer.doSelect(c);
        Vector results = new Vector();
    
        for (int i = 0; i < rows.size(); i++)
        {
            Record row = (Record) rows.elementAt(i);
            Class omClass = getOMClass();
            Article obj1 = row2Object(row, 1,
                    omClass );

            omClass = BaseArticletypePeer.getOMClass();
            Articletype obj2 = BaseArticletypePeer
                    .row2Object(row, offset2, omClass);
            
            // Each related type is grouped on its own by primary key, as in
            // doSelectJoinAllExceptArticletype.
            boolean newObject = true;
            for (int j = 0; j < results.size(); j++)
            {
                Article temp_obj1 = (Article)results.elementAt(j);
                Articletype temp_obj2 = temp_obj1
                    .getArticletype();
                if (temp_obj2.getPrimaryKey().equals(obj2.getPrimaryKey()))
                {
                    newObject = false;
                    temp_obj2.addArticle(obj1);
                    break;
                }
            }
    
            if (newObject)
            {
                obj2.initArticles();
                obj2.addArticle(obj1);
            }
            
            omClass = BaseIssuePeer.getOMClass();
            Issue obj3 = BaseIssuePeer
                    .row2Object(row, offset3, omClass);
                        
            newObject = true;
            for (int j = 0; j < results.size(); j++)
            {
                Article temp_obj1 = (Article)results.elementAt(j);
                Issue temp_obj3 = temp_obj1
                    .getIssue();
                if (temp_obj3.getPrimaryKey().equals(obj3.getPrimaryKey()))
                {
                    newObject = false;
                    temp_obj3.addArticle(obj1);
                    break;
                }
            }
    
            if (newObject)
            {
                obj3.initArticles();
                obj3.addArticle(obj1);
            }
            
            omClass = BaseArticleflowPeer.getOMClass();
            Articleflow obj4 = BaseArticleflowPeer
                    .row2Object(row, offset4, omClass);
                        
            newObject = true;
            for (int j = 0; j < results.size(); j++)
            {
                Article temp_obj1 = (Article)results.elementAt(j);
                Articleflow temp_obj4 = temp_obj1
                    .getArticleflow();
                if (temp_obj4.getPrimaryKey().equals(obj4.getPrimaryKey()))
                {
                    newObject = false;
                    temp_obj4.addArticle(obj1);
                    break;
                }
            }
    
            if (newObject)
            {
                obj4.initArticles();
                obj4.addArticle(obj1);
            }
            results.add(obj1);
        }
        return results;
    }

    
    /**
     * Looks up the table by TABLE_NAME in the database map held by the same map builder used
     * everywhere in this peer.
     */
    protected static TableMap getTableMap() {
        return mapBuilder.getDatabaseMap().getTable(TABLE_NAME);
    }
}
