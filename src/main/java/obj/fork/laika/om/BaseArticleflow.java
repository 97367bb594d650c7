package obj.fork.laika.om;

import java.util.List;
import java.util.Vector;

import org.apache.turbine.om.BaseObject;
import org.apache.turbine.om.NumberKey;
import org.apache.turbine.om.ObjectKey;
import org.apache.turbine.om.Retrievable;
import org.apache.turbine.om.peer.BasePeer;
import org.apache.turbine.util.ObjectUtils;
import org.apache.turbine.util.db.Criteria;
import org.apache.turbine.util.db.pool.DBConnection;

/**
 * Base object for an article flow row. It keeps the flow id and status id, and caches the related
 * articles, articleflow memos and status.
 */
public abstract class BaseArticleflow extends BaseObject implements Retrievable
{

    /** The value for the flow_id field */
    private NumberKey flow_id;

    /** The value for the status_id field */
    private NumberKey status_id;

      /** Collection to store aggregation of collArticles */
    protected Vector collArticles ;
      /** Collection to store aggregation of collArticleflowMemos */
    protected Vector collArticleflowMemos ;

    /**
     * Get the FlowId
     *
     * @return NumberKey
     */
    public NumberKey getFlowId()
    {
        return flow_id;
    }


    /**
     * Set the value of FlowId
     *
     * @param v new value
     */
    public void setFlowId(NumberKey v)  throws Exception 
    {
      // The new key is pushed to every cached related Article and ArticleflowMemo before this
      // object's own field changes. This also happens when the value is unchanged. Collections
      // that were never loaded are not touched.
      if (this.collArticles != null)
      {
        for (int i = 0; i < this.collArticles.size(); i++)
        {
          ((Article)this.collArticles.get(i)).setFlowId(v);
        }
      }
      if (this.collArticleflowMemos != null)
      {
        for (int i = 0; i < this.collArticleflowMemos.size(); i++)
        {
          ((ArticleflowMemo)this.collArticleflowMemos.get(i)).setFlowId(v);
        }
      }

        if (!ObjectUtils.equals(this.flow_id, v))
        {
            // This branch is only reached when v differs from null, so v is not null here. In the
            // else branch a null v clears the key.
            if (this.flow_id == null)
            {
                this.flow_id = new NumberKey(v);
            }
            else
            {
                this.flow_id = (v == null) ? null : new NumberKey(v);
            }
            // The object is only marked modified when the value actually changes, so setting the
            // same key again does not cause an update on save.
            setModified(true);
        }


    }

  /**
   * Set the value of FlowId
   *
   * @param v new value
   */
  public void setFlowId(String v) throws Exception
  {

    this.setFlowId(new NumberKey(v));
  }

    /**
     * Get the StatusId
     *
     * @return NumberKey
     */
    public NumberKey getStatusId()
    {
        return status_id;
    }


    /**
     * Set the value of StatusId
     *
     * @param v new value
     */
    public void setStatusId(NumberKey v)  throws Exception 
    {

      // The cached Status is dropped on every call, even when the id does not change. The next
      // getStatus call reloads it.
      this.aStatus = null;

        if (!ObjectUtils.equals(this.status_id, v))
        {
            if (this.status_id == null)
            {
                this.status_id = new NumberKey(v);
            }
            else
            {
                this.status_id = (v == null) ? null : new NumberKey(v);
            }
            setModified(true);
        }


    }

  /**
   * Set the value of StatusId
   *
   * @param v new value
   */
  public void setStatusId(String v) throws Exception
  {

    this.setStatusId(new NumberKey(v));
  }

  private Status aStatus;

    /**
     * Declares an association between this object and a Status object
     *
     * @param v Status
     * @throws Exception
     */
    public void setStatus(Status v) throws Exception
    {
      setStatusId(v == null ? null : v.getStatusId());
      // Must come after setStatusId, because setStatusId clears aStatus.
      aStatus = v;
    }

    /**
     * Returns the associated Status object.
     * If it was not fetched before, the object will be retrieved from the DB.
     *
     * @return Status
     * @throws Exception
     */
    public Status getStatus() throws Exception
    {
      // The Status is only loaded when none is cached and status_id is set. A missing row makes
      // retrieveByPK throw.
      if (aStatus == null
          && !ObjectUtils.equals(this.status_id , null))
      {
        aStatus = BaseStatusPeer.retrieveByPK(this.status_id);
      }
      return aStatus;
    }

    /**
     * Convenience method to set the key for a many-to-one relationship
     * between the Status and the ArticleflowPeer
     * @param key the key of the Status
     */
    public void setStatusKey(ObjectKey key) throws Exception
    {

      setStatusId((NumberKey)key);
    }

    /**
     * Temporary storage of collArticles to save a possible db hit in
     * the event objects are add to the collection, but the
     * complete collection is never requested.
     */
    protected void initArticles()
    {
      if (collArticles == null)
      {
          collArticles = new Vector();
      }
    }

   /**
    * Method called to associate a Article object to this object
    * through the Article foreign key attribute
    *
    * @param l Article
    * @throws Exception
    */
    public void addArticle(Article l) throws Exception
    {
       // Goes through getArticles, so adding to a stored flow first loads its existing articles.
       getArticles().add(l);
       l.setArticleflow((Articleflow) this);
    }

    private Criteria lastArticlesCriteria = null;

    /**
     * If this collection has already been initialized, returns
     * the collection. Otherwise returns the results of
     * getArticles(new Criteria())
     * 
     * @throws Exception
     */
    public Vector getArticles() throws Exception
    {
      if (collArticles == null)
      {
        // For a new object no query is run and an empty collection is returned.
        collArticles = getArticles(new Criteria(10));
      }
      return collArticles;
    }

    /**
     * If this collection has already been initialized with
     * an identical criteria, it returns the collection.
     * Otherwise if this Articleflow has previously
     * been saved, it will retrieve related Articles from storage.
     * If this Articleflow is new, it will return
     * an empty collection or the current collection, the criteria
     * is ignored on a new object.
     *
     * @throws Exception
     */
    public Vector getArticles( Criteria criteria) throws Exception
    {
      if (collArticles == null)
      {
        if (isNew())
        {
           collArticles = new Vector();
        }
        else
        {

          // The caller's criteria is changed here (this flow's id is added) and then kept as
          // lastArticlesCriteria. Changing it afterwards also changes the saved copy.
          criteria.add(BaseArticlePeer.FLOW_ID,
                              getFlowId() );
          collArticles = BaseArticlePeer.doSelect(criteria);
        }
      }
      else
      {
        // criteria has no effect for a new object
        if (!isNew())
        {
          // the following code is to determine if a new query is
          // called for.  If the criteria is the same as the last
          // one, just return the collection.
          criteria.add(BaseArticlePeer.FLOW_ID, getFlowId());
          // A repeated call with an equal criteria returns the cached collection without querying
          // again. A new object always keeps its current collection and ignores the criteria.
          if (!lastArticlesCriteria.equals(criteria))
          {
            collArticles = BaseArticlePeer.doSelect(criteria);
          }
        }
      }
          lastArticlesCriteria = criteria;

      return collArticles;
    }

    /**
     * Returns the related articles, selected with a join
     * with the ARTICLETYPE table. The collection is reselected
     * unless it was last selected with an identical criteria.
     *
     * @throws Exception if there is a problem with the database query
     */
    protected Vector getArticlesJoinArticletype( Criteria criteria )
         throws Exception
    {
      if (collArticles == null)
      {
        if (isNew())
        {
           collArticles = new Vector();
        }
        else
        {

          criteria.add(BaseArticlePeer.FLOW_ID,
                              getFlowId() );
          collArticles = BaseArticlePeer.doSelectJoinArticletype(criteria);
        }
      }
      else
      {
        // the previous collArticles may have been retrieved without
        // the join.  Always call the join method to reselect the
        // collection if necessary.
        boolean newCriteria = true;
          // Unlike getArticles, there is no isNew check here. Once the collection exists, a
          // differing criteria triggers the join query even for a new object.
          criteria.add(BaseArticlePeer.FLOW_ID, getFlowId());
          if (!lastArticlesCriteria.equals(criteria))
          {
        collArticles = BaseArticlePeer.doSelectJoinArticletype(criteria);
          }
      }
          lastArticlesCriteria = criteria;

      return collArticles;
    }

    /**
     * Returns the related articles, selected with a join
     * with the ISSUE table. The collection is reselected
     * unless it was last selected with an identical criteria.
     *
     * @throws Exception if there is a problem with the database query
     */
    protected Vector getArticlesJoinIssue( Criteria criteria )
         throws Exception
    {
      if (collArticles == null)
      {
        if (isNew())
        {
           collArticles = new Vector();
        }
        else
        {

          criteria.add(BaseArticlePeer.FLOW_ID,
                              getFlowId() );
          collArticles = BaseArticlePeer.doSelectJoinIssue(criteria);
        }
      }
      else
      {
        // the previous collArticles may have been retrieved without
        // the join.  Always call the join method to reselect the
        // collection if necessary.
        boolean newCriteria = true;
          criteria.add(BaseArticlePeer.FLOW_ID, getFlowId());
          if (!lastArticlesCriteria.equals(criteria))
          {
        collArticles = BaseArticlePeer.doSelectJoinIssue(criteria);
          }
      }
          lastArticlesCriteria = criteria;

      return collArticles;
    }

    /**
     * Returns the related articles, selected with a join
     * with the LANGUAGE table. The collection is reselected
     * unless it was last selected with an identical criteria.
     *
     * @throws Exception if there is a problem with the database query
     */
    protected Vector getArticlesJoinLanguage( Criteria criteria )
         throws Exception
    {
      if (collArticles == null)
      {
        if (isNew())
        {
           collArticles = new Vector();
        }
        else
        {

          criteria.add(BaseArticlePeer.FLOW_ID,
                              getFlowId() );
          collArticles = BaseArticlePeer.doSelectJoinLanguage(criteria);
        }
      }
      else
      {
        // the previous collArticles may have been retrieved without
        // the join.  Always call the join method to reselect the
        // collection if necessary.
        boolean newCriteria = true;
          criteria.add(BaseArticlePeer.FLOW_ID, getFlowId());
          if (!lastArticlesCriteria.equals(criteria))
          {
        collArticles = BaseArticlePeer.doSelectJoinLanguage(criteria);
          }
      }
          lastArticlesCriteria = criteria;

      return collArticles;
    }

    /**
     * Temporary storage of collArticleflowMemos to save a possible db hit in
     * the event objects are add to the collection, but the
     * complete collection is never requested.
     */
    protected void initArticleflowMemos()
    {
      if (collArticleflowMemos == null)
      {
          collArticleflowMemos = new Vector();
      }
    }

   /**
    * Method called to associate a ArticleflowMemo object to this object
    * through the ArticleflowMemo foreign key attribute
    *
    * @param l ArticleflowMemo
    * @throws Exception
    */
    public void addArticleflowMemo(ArticleflowMemo l) throws Exception
    {
       getArticleflowMemos().add(l);
       l.setArticleflow((Articleflow) this);
    }

    private Criteria lastArticleflowMemosCriteria = null;

    /**
     * If this collection has already been initialized, returns
     * the collection. Otherwise returns the results of
     * getArticleflowMemos(new Criteria())
     * 
     * @throws Exception
     */
    public Vector getArticleflowMemos() throws Exception
    {
      if (collArticleflowMemos == null)
      {
        collArticleflowMemos = getArticleflowMemos(new Criteria(10));
      }
      return collArticleflowMemos;
    }

    /**
     * If this collection has already been initialized with
     * an identical criteria, it returns the collection.
     * Otherwise if this Articleflow has previously
     * been saved, it will retrieve related ArticleflowMemos from storage.
     * If this Articleflow is new, it will return
     * an empty collection or the current collection, the criteria
     * is ignored on a new object.
     *
     * @throws Exception
     */
    public Vector getArticleflowMemos( Criteria criteria) throws Exception
    {
      if (collArticleflowMemos == null)
      {
        if (isNew())
        {
           collArticleflowMemos = new Vector();
        }
        else
        {

          // The caller's criteria is changed here and kept as lastArticleflowMemosCriteria, the
          // same as for the articles.
          criteria.add(BaseArticleflowMemoPeer.FLOW_ID, getFlowId());
          collArticleflowMemos = BaseArticleflowMemoPeer.doSelect(criteria);
        }
      }
      else
      {
        // criteria has no effect for a new object
        if (!isNew())
        {
          // the following code is to determine if a new query is
          // called for.  If the criteria is the same as the last
          // one, just return the collection.
          criteria.add(BaseArticleflowMemoPeer.FLOW_ID, getFlowId());
          // Reselects only when the criteria differs from the last one. A new object keeps its
          // current collection.
          if (!lastArticleflowMemosCriteria.equals(criteria))
          {
            collArticleflowMemos = BaseArticleflowMemoPeer.doSelect(criteria);
          }
        }
      }
          lastArticleflowMemosCriteria = criteria;

      return collArticleflowMemos;
    }

    /**
     * Returns the related articleflow memos, selected with a join
     * with the MEMO table. The collection is reselected
     * unless it was last selected with an identical criteria.
     *
     * @throws Exception if there is a problem with the database query
     */
    protected Vector getArticleflowMemosJoinMemo( Criteria criteria )
         throws Exception
    {
      if (collArticleflowMemos == null)
      {
        if (isNew())
        {
           collArticleflowMemos = new Vector();
        }
        else
        {

          criteria.add(BaseArticleflowMemoPeer.FLOW_ID,
                              getFlowId() );
          collArticleflowMemos = BaseArticleflowMemoPeer.doSelectJoinMemo(criteria);
        }
      }
      else
      {
        // the previous collArticleflowMemos may have been retrieved without
        // the join.  Always call the join method to reselect the
        // collection if necessary.
        boolean newCriteria = true;
          criteria.add(BaseArticleflowMemoPeer.FLOW_ID, getFlowId());
          if (!lastArticleflowMemosCriteria.equals(criteria))
          {
        collArticleflowMemos = BaseArticleflowMemoPeer.doSelectJoinMemo(criteria);
          }
      }
          lastArticleflowMemosCriteria = criteria;

      return collArticleflowMemos;
    }

    /**
     * Stores the object in the database of this peer, in its own
     * transaction. If the object is new, it inserts it; otherwise
     * an update is performed.
     *
     * @throws Exception
     */
    public void save() throws Exception
    {
        save(BaseArticleflowPeer.getMapBuilder()
                                .getDatabaseMap().getName());
    }

    /**
     * Stores the object in the named database, in its own
     * transaction. If the object is new, it inserts it; otherwise
     * an update is performed.
     *
     * @param dbName
     * @throws Exception
     */
    public void save(String dbName) throws Exception
    {
        DBConnection dbCon = null;
        try
        {
            // Everything that save(dbCon) writes, including the related objects, runs in one
            // transaction. Any exception rolls it back and is rethrown. Commit only happens if
            // save returns normally.
            dbCon = BasePeer.beginTransaction(dbName);
            save(dbCon);
        }
        catch (Exception e)
        {
            BasePeer.rollBackTransaction(dbCon);
            throw e;
        }
        BasePeer.commitTransaction(dbCon);
    }

  private boolean alreadyInSave = false;

    /**
     * Stores the object in the database. If the object is new,
     * it inserts it; otherwise an update is performed.
     *
     * @param dbCon
     * @throws Exception
     */
    public void save(DBConnection dbCon) throws Exception
    {
    // Guards against re-entry: if saving a related object leads back to this object, the inner
    // call returns at once instead of recursing.
    if (!alreadyInSave)
    {
      alreadyInSave = true;
      try
      {


            // If this object has been modified, then save it to the database.
            if (isModified())
            {
                // This object is written before its collections. If the insert sets the primary
                // key, setPrimaryKey goes through setFlowId, which passes the key to the cached
                // children before they are saved.
                if (isNew())
                {
                    BaseArticleflowPeer.doInsert((Articleflow) this, dbCon);
                }
                else
                {
                    BaseArticleflowPeer.doUpdate((Articleflow) this, dbCon);
                        setNew(false);
                }
            }

      // Only collections that were loaded or added to are saved. Collections that were never
      // fetched are skipped.
      if (collArticles != null)
      {
        for (int i = 0; i < collArticles.size(); i++)
        {
          ((Article)collArticles.get(i)).save(dbCon);
        }
      }

      if (collArticleflowMemos != null)
      {
        for (int i = 0; i < collArticleflowMemos.size(); i++)
        {
          ((ArticleflowMemo)collArticleflowMemos.get(i)).save(dbCon);
        }
      }
      }
      finally
      {
          // Reset in finally so that a failed save does not leave the object unable to save again.
          alreadyInSave = false;
      }
    }
    }


  /**
   * Set the PrimaryKey using ObjectKey.
   *
   * @param flow_id ObjectKey
   */
  public void setPrimaryKey(ObjectKey flow_id) throws Exception
  {
    // The key must be a NumberKey, or the cast throws.
    setFlowId((NumberKey)flow_id);
  }


  /**
   * Set the PrimaryKey using a String.
   *
   * @param key
   */
  public void setPrimaryKey(String key) throws Exception
  {
          setFlowId(new NumberKey(key));
  }

  /**
   * returns an ObjectKey that 
   * will uniquely identify this object in a 
   * database query across all data in the system
   * (in other words, the pk + tablename).
   *
   * @return An ObjectKey with the primary key of this object.
   */
    public ObjectKey getPrimaryKey()
    {
        return getFlowId();
    }


  /**
   * Returns the primary key as a String, or an empty String
   * if there is none.
   *
   * @return The primary key as a String.
   */

  public String getQueryKey()
  {
        // Without a primary key the query key is an empty string, not null.
        if (getPrimaryKey()==null)
        {
            return "";
        }
        return getPrimaryKey().toString();
  }

  /**
   * Sets the primary key from the supplied string.
   *
   * @param key The key.
   */
  public void setQueryKey(String key) throws Exception
  {
    setPrimaryKey(key);
  }

    /**
     * Makes a copy of this object.
     * It creates a new object filling in the simple attributes.
     * It then fills all the association collections and sets the
     * related objects to isNew=true.
     *
     * @throws Exception
     */
    public Articleflow copy() throws Exception 
    {
        final Articleflow copyObj = new Articleflow();
        copyObj.setFlowId(this.flow_id);
        copyObj.setStatusId(this.status_id);


      // Loading the collections here may query the database. Each related object is copied and
      // added to the copy, which links the copy to it.
      List v = getArticles();
      for (int i = 0; i < v.size(); i++)
      {
        Article obj = (Article) v.get(i);
        copyObj.addArticle(obj.copy());
      }

            v = getArticleflowMemos();
      for (int i = 0; i < v.size(); i++)
      {
        ArticleflowMemo obj = (ArticleflowMemo) v.get(i);
        copyObj.addArticleflowMemo(obj.copy());
      }

        // Clears the copy's key last. Through setFlowId this also sets the flow id of every copied
        // child to null, so the copy and its children hold no key of the source.
        copyObj.setFlowId((NumberKey)null);
        return copyObj;
    }

}
