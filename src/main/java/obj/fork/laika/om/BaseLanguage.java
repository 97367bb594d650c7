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
 * Persistent language row keyed by lang_id, holding six lazily loaded one-to-many collections
 * whose rows carry the same LANG_ID. Every "(Language) this" cast requires the concrete subclass
 * to be Language.
 */
public abstract class BaseLanguage extends BaseObject
     implements Retrievable
{

    /** The value for the lang_id field */
    private NumberKey lang_id;


    /**
     * Get the LangId.
     *
     * @return value
     */
    public NumberKey getLangId()
    {
        return lang_id;
    }

    /**
     * Set the LangId.
     *
     * @param v new value
     * @throws Exception
     */
    public void setLangId(NumberKey v) throws Exception
    {

      // Pushes the new key into each child collection that is already loaded, before this object's
      // own field changes. Collections still null are not fetched here, so unloaded children keep
      // their old LANG_ID. The cascade runs even when v equals the current key.
      if (this.collArticles != null)
      {
        for (int i = 0; i < this.collArticles.size(); i++)
        {
          ((Article)this.collArticles.get(i)).setLangId(v);
        }
      }

      if (this.collIssues != null)
      {
        for (int i = 0; i < this.collIssues.size(); i++)
        {
          ((Issue)this.collIssues.get(i)).setLangId(v);
        }
      }

      if (this.collChannels != null)
      {
        for (int i = 0; i < this.collChannels.size(); i++)
        {
          ((Channel)this.collChannels.get(i)).setLangId(v);
        }
      }

      if (this.collKeywords != null)
      {
        for (int i = 0; i < this.collKeywords.size(); i++)
        {
          ((Keyword)this.collKeywords.get(i)).setLangId(v);
        }
      }

      if (this.collKeywordcharacters != null)
      {
        for (int i = 0; i < this.collKeywordcharacters.size(); i++)
        {
          ((Keywordcharacter)this.collKeywordcharacters.get(i)).setLangId(v);
        }
      }

      if (this.collMemos != null)
      {
        for (int i = 0; i < this.collMemos.size(); i++)
        {
          ((Memo)this.collMemos.get(i)).setLangId(v);
        }
      }


        // Only a real change marks the object modified. Example: with lang_id 5 and v 5,
        // isModified is left untouched, though the loops above still called setLangId(5) on every
        // loaded child.
        if (!ObjectUtils.equals(this.lang_id, v))
        {
            // Reaching here with lang_id null means v is non-null, since null equals null and the
            // block would be skipped.
            if (this.lang_id == null)
            {
                // Stores a new NumberKey built from v rather than the caller's instance.
                this.lang_id = new NumberKey(v);
            }
            else
            {
                this.lang_id = (v == null) ? null : new NumberKey(v);
            }
            setModified(true);
        }


    }
    /**
     * Set the value of LangId.
     *
     * @param v new value
     * @throws Exception
     */
    public void setLangId(String v) throws Exception
    {
        // Wraps the string in a NumberKey and goes through the cascading setter, so loaded
        // children are updated as well.
        setLangId(new NumberKey(v));
    }


    /** The value for the locale_string field */
    private String locale_string;


    /**
     * Get the LocaleString.
     *
     * @return value
     */
    public String getLocaleString()
    {
        return locale_string;
    }

    /**
     * Set the LocaleString.
     *
     * @param v new value
     */
    public void setLocaleString(String v) 
    {


        // An equal value, null over null included, does not mark the object modified, so save()
        // skips the row update.
        if (!ObjectUtils.equals(this.locale_string, v))
        {
            this.locale_string = v;
            setModified(true);
        }


    }

    /** The value for the name field */
    private String name;


    /**
     * Get the Name.
     *
     * @return value
     */
    public String getName()
    {
        return name;
    }

    /**
     * Set the Name.
     *
     * @param v new value
     */
    public void setName(String v) 
    {


        // Same change test as setLocaleString: an unchanged name leaves isModified as it was.
        if (!ObjectUtils.equals(this.name, v))
        {
            this.name = v;
            setModified(true);
        }


    }


    /**
     * Collection to store aggregation of collArticless
     */
    protected Vector collArticles;


    /**
     * Initializes the collection back reference to one side of the relations
     */
    protected void initArticles()
    {
        // Creates an empty collection without querying storage and without recording
        // lastArticlesCriteria.
        if (collArticles == null)
        {
            collArticles = new Vector();
        }
    }



    /**
     * Method called to associate a Article object to this object
     * through the Article foreign key attribute
     *
     * @param toAdd the Article to add
     * @throws Exception
     */
    public void addArticle(Article toAdd) throws Exception
    {
        // For a saved Language, getArticles() may run a select first, so the new Article is
        // appended to the stored rows rather than to an empty list.
        getArticles().add(toAdd);

        // Sets the back reference on the Article so both sides of the relation agree.
        toAdd.setLanguage((Language)this);

    }

    /**
     * The criteria used to select the current contents of collArticles
     */
    private Criteria lastArticlesCriteria = null;




    /**
     * If this collection has already been initialized, returns
     * the collection. Otherwise returns the results of
     * getArticles(new Criteria()).
     *
     * @throws Exception if there is an error loading the collection
     */
    public Vector getArticles() throws Exception
    {
        if (collArticles == null)
        {
            // Goes through getArticles(Criteria) with a fresh Criteria, which also records it as
            // lastArticlesCriteria.
            collArticles = getArticles(new Criteria(10));
        }
        return collArticles;
    }

    /**
     * If this collection has already been initialized with
     * an identical Criteria, returns the collection.
     * Otherwise if this Language has previously
     * been saved, it will retrieve related Articles from storage.
     * If this Language is new, it will return
     * an empty collection or the current collection, the criteria
     * is ignored on a new object.
     *
     * @throws Exception if there is an error loading the collection
     */
    public Vector getArticles(Criteria criteria) throws Exception
    {
        if (collArticles == null)
        {
            // A new Language has no stored rows to select, so an empty collection is used and the
            // criteria is not extended.
            if (isNew())
            {
               collArticles = new Vector();
            }
            else
            {
                // Adds the LANG_ID condition to the caller's Criteria object itself. That same
                // instance is kept below as lastArticlesCriteria.
                criteria.add(BaseArticlePeer.LANG_ID, getLangId() );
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


                criteria.add(BaseArticlePeer.LANG_ID, getLangId());
                // Only a criteria unequal to the last one reloads. An equal one returns the cached
                // collection as it stands, including items appended through addArticle.
                if (!lastArticlesCriteria.equals(criteria))
                {
                    collArticles = BaseArticlePeer.doSelect(criteria);
                }
            }
        }
        // Recorded on every path, including the new-object path where no LANG_ID was added and
        // nothing was selected. The caller's instance itself is kept, so later changes the caller
        // makes to it also change what the next comparison sees.
        lastArticlesCriteria = criteria;

        return collArticles;
    }




    /**
     * If this collection has already been initialized with
     * an identical Criteria, returns the collection.
     * Otherwise if this Language is new, will return
     * an empty collection; or if this Language has previously
     * been saved, will retrieve related Articles from storage.
     * @throws Exception if there is an error loading the collection
     */
    protected Vector getArticlesJoinArticletype(Criteria criteria)
        throws Exception
    {
        // Shares collArticles and lastArticlesCriteria with getArticles(Criteria) and the other
        // join loaders. Whichever method loaded last decides what an equal criteria returns, so
        // the cached rows may or may not have been loaded with this join.
        if (collArticles == null)
        {
            if (isNew())
            {
               collArticles = new Vector();
            }
            else
            {
                criteria.add(BaseArticlePeer.LANG_ID, getLangId() );
                collArticles = BaseArticlePeer.doSelectJoinArticletype(criteria);
            }
        }
        else
        {
            // the following code is to determine if a new query is
            // called for.  If the criteria is the same as the last
            // one, just return the collection.
            boolean newCriteria = true;

            // Unlike getArticles(Criteria), this branch does not test isNew(). For a new Language
            // with a cached collection, the criteria still gets LANG_ID, and an unequal one runs a
            // select.
            criteria.add(BaseArticlePeer.LANG_ID, getLangId());
            newCriteria = !lastArticlesCriteria.equals(criteria);

            if (newCriteria)
            {
                collArticles = BaseArticlePeer.doSelectJoinArticletype(criteria);
            }
        }
        lastArticlesCriteria = criteria;

        return collArticles;
    }



    /**
     * If this collection has already been initialized with
     * an identical Criteria, returns the collection.
     * Otherwise if this Language is new, will return
     * an empty collection; or if this Language has previously
     * been saved, will retrieve related Articles from storage.
     * @throws Exception if there is an error loading the collection
     */
    protected Vector getArticlesJoinIssue(Criteria criteria)
        throws Exception
    {
        // Same caching as getArticlesJoinArticletype, sharing collArticles with the other Article
        // loaders; only the join differs.
        if (collArticles == null)
        {
            if (isNew())
            {
               collArticles = new Vector();
            }
            else
            {
                criteria.add(BaseArticlePeer.LANG_ID, getLangId() );
                collArticles = BaseArticlePeer.doSelectJoinIssue(criteria);
            }
        }
        else
        {
            // the following code is to determine if a new query is
            // called for.  If the criteria is the same as the last
            // one, just return the collection.
            boolean newCriteria = true;

            criteria.add(BaseArticlePeer.LANG_ID, getLangId());
            newCriteria = !lastArticlesCriteria.equals(criteria);

            if (newCriteria)
            {
                collArticles = BaseArticlePeer.doSelectJoinIssue(criteria);
            }
        }
        lastArticlesCriteria = criteria;

        return collArticles;
    }



    /**
     * If this collection has already been initialized with
     * an identical Criteria, returns the collection.
     * Otherwise if this Language is new, will return
     * an empty collection; or if this Language has previously
     * been saved, will retrieve related Articles from storage.
     * @throws Exception if there is an error loading the collection
     */
    protected Vector getArticlesJoinArticleflow(Criteria criteria)
        throws Exception
    {
        // Same caching as getArticlesJoinArticletype, sharing collArticles with the other Article
        // loaders; only the join differs.
        if (collArticles == null)
        {
            if (isNew())
            {
               collArticles = new Vector();
            }
            else
            {
                criteria.add(BaseArticlePeer.LANG_ID, getLangId() );
                collArticles = BaseArticlePeer.doSelectJoinArticleflow(criteria);
            }
        }
        else
        {
            // the following code is to determine if a new query is
            // called for.  If the criteria is the same as the last
            // one, just return the collection.
            boolean newCriteria = true;

            criteria.add(BaseArticlePeer.LANG_ID, getLangId());
            newCriteria = !lastArticlesCriteria.equals(criteria);

            if (newCriteria)
            {
                collArticles = BaseArticlePeer.doSelectJoinArticleflow(criteria);
            }
        }
        lastArticlesCriteria = criteria;

        return collArticles;
    }





    /**
     * Collection to store aggregation of collIssues
     */
    protected Vector collIssues;


    /**
     * Initializes the collection back reference to one side of the relations
     */
    protected void initIssues()
    {
        if (collIssues == null)
        {
            collIssues = new Vector();
        }
    }



    /**
     * Method called to associate a Issue object to this object
     * through the Issue foreign key attribute
     *
     * @param toAdd the Issue to add
     * @throws Exception
     */
    public void addIssue(Issue toAdd) throws Exception
    {
        // As in addArticle, stored Issues may be loaded before appending, and the back reference
        // is set afterwards.
        getIssues().add(toAdd);

        toAdd.setLanguage((Language)this);

    }

    /**
     * The criteria used to select the current contents of collIssues
     */
    private Criteria lastIssuesCriteria = null;




    /**
     * If this collection has already been initialized, returns
     * the collection. Otherwise returns the results of
     * getIssues(new Criteria()).
     *
     * @throws Exception if there is an error loading the collection
     */
    public Vector getIssues() throws Exception
    {
        if (collIssues == null)
        {
            collIssues = getIssues(new Criteria(10));
        }
        return collIssues;
    }

    /**
     * If this collection has already been initialized with
     * an identical Criteria, returns the collection.
     * Otherwise if this Language has previously
     * been saved, it will retrieve related Issues from storage.
     * If this Language is new, it will return
     * an empty collection or the current collection, the criteria
     * is ignored on a new object.
     *
     * @throws Exception if there is an error loading the collection
     */
    public Vector getIssues(Criteria criteria) throws Exception
    {
        // Same caching rules as getArticles(Criteria): the caller's criteria receives LANG_ID and
        // is kept as lastIssuesCriteria.
        if (collIssues == null)
        {
            if (isNew())
            {
               collIssues = new Vector();
            }
            else
            {
                criteria.add(BaseIssuePeer.LANG_ID, getLangId() );
                collIssues = BaseIssuePeer.doSelect(criteria);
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


                criteria.add(BaseIssuePeer.LANG_ID, getLangId());
                if (!lastIssuesCriteria.equals(criteria))
                {
                    collIssues = BaseIssuePeer.doSelect(criteria);
                }
            }
        }
        lastIssuesCriteria = criteria;

        return collIssues;
    }






    /**
     * Collection to store aggregation of collChannels
     */
    protected Vector collChannels;


    /**
     * Initializes the collection back reference to one side of the relations
     */
    protected void initChannels()
    {
        if (collChannels == null)
        {
            collChannels = new Vector();
        }
    }



    /**
     * Method called to associate a Channel object to this object
     * through the Channel foreign key attribute
     *
     * @param toAdd the Channel to add
     * @throws Exception
     */
    public void addChannel(Channel toAdd) throws Exception
    {
        getChannels().add(toAdd);

        toAdd.setLanguage((Language)this);

    }

    /**
     * The criteria used to select the current contents of collChannels
     */
    private Criteria lastChannelsCriteria = null;




    /**
     * If this collection has already been initialized, returns
     * the collection. Otherwise returns the results of
     * getChannels(new Criteria()).
     *
     * @throws Exception if there is an error loading the collection
     */
    public Vector getChannels() throws Exception
    {
        if (collChannels == null)
        {
            collChannels = getChannels(new Criteria(10));
        }
        return collChannels;
    }

    /**
     * If this collection has already been initialized with
     * an identical Criteria, returns the collection.
     * Otherwise if this Language has previously
     * been saved, it will retrieve related Channels from storage.
     * If this Language is new, it will return
     * an empty collection or the current collection, the criteria
     * is ignored on a new object.
     *
     * @throws Exception if there is an error loading the collection
     */
    public Vector getChannels(Criteria criteria) throws Exception
    {
        // Same caching rules as getArticles(Criteria): the caller's criteria receives LANG_ID and
        // is kept as lastChannelsCriteria.
        if (collChannels == null)
        {
            if (isNew())
            {
               collChannels = new Vector();
            }
            else
            {
                criteria.add(BaseChannelPeer.LANG_ID, getLangId() );
                collChannels = BaseChannelPeer.doSelect(criteria);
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


                criteria.add(BaseChannelPeer.LANG_ID, getLangId());
                if (!lastChannelsCriteria.equals(criteria))
                {
                    collChannels = BaseChannelPeer.doSelect(criteria);
                }
            }
        }
        lastChannelsCriteria = criteria;

        return collChannels;
    }






    /**
     * Collection to store aggregation of collKeywords
     */
    protected Vector collKeywords;


    /**
     * Initializes the collection back reference to one side of the relations
     */
    protected void initKeywords()
    {
        if (collKeywords == null)
        {
            collKeywords = new Vector();
        }
    }



    /**
     * Method called to associate a Keyword object to this object
     * through the Keyword foreign key attribute
     *
     * @param toAdd the Keyword to add
     * @throws Exception
     */
    public void addKeyword(Keyword toAdd) throws Exception
    {
        getKeywords().add(toAdd);

        toAdd.setLanguage((Language)this);

    }

    /**
     * The criteria used to select the current contents of collKeywords
     */
    private Criteria lastKeywordsCriteria = null;




    /**
     * If this collection has already been initialized, returns
     * the collection. Otherwise returns the results of
     * getKeywords(new Criteria()).
     *
     * @throws Exception if there is an error loading the collection
     */
    public Vector getKeywords() throws Exception
    {
        if (collKeywords == null)
        {
            collKeywords = getKeywords(new Criteria(10));
        }
        return collKeywords;
    }

    /**
     * If this collection has already been initialized with
     * an identical Criteria, returns the collection.
     * Otherwise if this Language has previously
     * been saved, it will retrieve related Keywords from storage.
     * If this Language is new, it will return
     * an empty collection or the current collection, the criteria
     * is ignored on a new object.
     *
     * @throws Exception if there is an error loading the collection
     */
    public Vector getKeywords(Criteria criteria) throws Exception
    {
        // Same caching rules as getArticles(Criteria): the caller's criteria receives LANG_ID and
        // is kept as lastKeywordsCriteria.
        if (collKeywords == null)
        {
            if (isNew())
            {
               collKeywords = new Vector();
            }
            else
            {
                criteria.add(BaseKeywordPeer.LANG_ID, getLangId() );
                collKeywords = BaseKeywordPeer.doSelect(criteria);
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


                criteria.add(BaseKeywordPeer.LANG_ID, getLangId());
                if (!lastKeywordsCriteria.equals(criteria))
                {
                    collKeywords = BaseKeywordPeer.doSelect(criteria);
                }
            }
        }
        lastKeywordsCriteria = criteria;

        return collKeywords;
    }




    /**
     * If this collection has already been initialized with
     * an identical Criteria, returns the collection.
     * Otherwise if this Language is new, will return
     * an empty collection; or if this Language has previously
     * been saved, will retrieve related Keywords from storage.
     * @throws Exception if there is an error loading the collection
     */
    protected Vector getKeywordsJoinKeywordcharacter(Criteria criteria)
        throws Exception
    {
        // Shares collKeywords and lastKeywordsCriteria with getKeywords(Criteria). The else branch
        // does not test isNew(), so a new Language still gets LANG_ID added and may select.
        if (collKeywords == null)
        {
            if (isNew())
            {
               collKeywords = new Vector();
            }
            else
            {
                criteria.add(BaseKeywordPeer.LANG_ID, getLangId() );
                collKeywords = BaseKeywordPeer.doSelectJoinKeywordcharacter(criteria);
            }
        }
        else
        {
            // the following code is to determine if a new query is
            // called for.  If the criteria is the same as the last
            // one, just return the collection.
            boolean newCriteria = true;

            criteria.add(BaseKeywordPeer.LANG_ID, getLangId());
            newCriteria = !lastKeywordsCriteria.equals(criteria);

            if (newCriteria)
            {
                collKeywords = BaseKeywordPeer.doSelectJoinKeywordcharacter(criteria);
            }
        }
        lastKeywordsCriteria = criteria;

        return collKeywords;
    }








    /**
     * Collection to store aggregation of collKeywordcharacters
     */
    protected Vector collKeywordcharacters;


    /**
     * Initializes the collection back reference to one side of the relations
     */
    protected void initKeywordcharacters()
    {
        if (collKeywordcharacters == null)
        {
            collKeywordcharacters = new Vector();
        }
    }



    /**
     * Method called to associate a Keywordcharacter object to this object
     * through the Keywordcharacter foreign key attribute
     *
     * @param toAdd the Keywordcharacter to add
     * @throws Exception
     */
    public void addKeywordcharacter(Keywordcharacter toAdd) throws Exception
    {
        getKeywordcharacters().add(toAdd);

        toAdd.setLanguage((Language)this);

    }

    /**
     * The criteria used to select the current contents of collKeywordcharacters
     */
    private Criteria lastKeywordcharactersCriteria = null;




    /**
     * If this collection has already been initialized, returns
     * the collection. Otherwise returns the results of
     * getKeywordcharacters(new Criteria()).
     *
     * @throws Exception if there is an error loading the collection
     */
    public Vector getKeywordcharacters() throws Exception
    {
        if (collKeywordcharacters == null)
        {
            collKeywordcharacters = getKeywordcharacters(new Criteria(10));
        }
        return collKeywordcharacters;
    }

    /**
     * If this collection has already been initialized with
     * an identical Criteria, returns the collection.
     * Otherwise if this Language has previously
     * been saved, it will retrieve related Keywordcharacters from storage.
     * If this Language is new, it will return
     * an empty collection or the current collection, the criteria
     * is ignored on a new object.
     *
     * @throws Exception if there is an error loading the collection
     */
    public Vector getKeywordcharacters(Criteria criteria) throws Exception
    {
        // Same caching rules as getArticles(Criteria): the caller's criteria receives LANG_ID and
        // is kept as lastKeywordcharactersCriteria.
        if (collKeywordcharacters == null)
        {
            if (isNew())
            {
               collKeywordcharacters = new Vector();
            }
            else
            {
                criteria.add(BaseKeywordcharacterPeer.LANG_ID, getLangId() );
                collKeywordcharacters = BaseKeywordcharacterPeer.doSelect(criteria);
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


                criteria.add(BaseKeywordcharacterPeer.LANG_ID, getLangId());
                if (!lastKeywordcharactersCriteria.equals(criteria))
                {
                    collKeywordcharacters = BaseKeywordcharacterPeer.doSelect(criteria);
                }
            }
        }
        lastKeywordcharactersCriteria = criteria;

        return collKeywordcharacters;
    }






    /**
     * Collection to store aggregation of collMemos
     */
    protected Vector collMemos;


    /**
     * Initializes the collection back reference to one side of the relations
     */
    protected void initMemos()
    {
        if (collMemos == null)
        {
            collMemos = new Vector();
        }
    }



    /**
     * Method called to associate a Memo object to this object
     * through the Memo foreign key attribute
     *
     * @param toAdd the Memo to add
     * @throws Exception
     */
    public void addMemo(Memo toAdd) throws Exception
    {
        // As in addArticle, stored Memos may be loaded before appending, and the back reference is
        // set afterwards.
        getMemos().add(toAdd);

        toAdd.setLanguage((Language)this);

    }

    /**
     * The criteria used to select the current contents of collMemos
     */
    private Criteria lastMemosCriteria = null;




    /**
     * If this collection has already been initialized, returns
     * the collection. Otherwise returns the results of
     * getMemos(new Criteria()).
     *
     * @throws Exception if there is an error loading the collection
     */
    public Vector getMemos() throws Exception
    {
        if (collMemos == null)
        {
            collMemos = getMemos(new Criteria(10));
        }
        return collMemos;
    }

    /**
     * If this collection has already been initialized with
     * an identical Criteria, returns the collection.
     * Otherwise if this Language has previously
     * been saved, it will retrieve related Memos from storage.
     * If this Language is new, it will return
     * an empty collection or the current collection, the criteria
     * is ignored on a new object.
     *
     * @throws Exception if there is an error loading the collection
     */
    public Vector getMemos(Criteria criteria) throws Exception
    {
        // Same caching rules as getArticles(Criteria): the caller's criteria receives LANG_ID and
        // is kept as lastMemosCriteria.
        if (collMemos == null)
        {
            if (isNew())
            {
               collMemos = new Vector();
            }
            else
            {
                criteria.add(BaseMemoPeer.LANG_ID, getLangId() );
                collMemos = BaseMemoPeer.doSelect(criteria);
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


                criteria.add(BaseMemoPeer.LANG_ID, getLangId());
                if (!lastMemosCriteria.equals(criteria))
                {
                    collMemos = BaseMemoPeer.doSelect(criteria);
                }
            }
        }
        lastMemosCriteria = criteria;

        return collMemos;
    }




    /**
     * If this collection has already been initialized with
     * an identical Criteria, returns the collection.
     * Otherwise if this Language is new, will return
     * an empty collection; or if this Language has previously
     * been saved, will retrieve related Memos from storage.
     * @throws Exception if there is an error loading the collection
     */
    protected Vector getMemosJoinMemotype(Criteria criteria)
        throws Exception
    {
        // Shares collMemos and lastMemosCriteria with getMemos(Criteria). The else branch does not
        // test isNew(), so a new Language still gets LANG_ID added and may select.
        if (collMemos == null)
        {
            if (isNew())
            {
               collMemos = new Vector();
            }
            else
            {
                criteria.add(BaseMemoPeer.LANG_ID, getLangId() );
                collMemos = BaseMemoPeer.doSelectJoinMemotype(criteria);
            }
        }
        else
        {
            // the following code is to determine if a new query is
            // called for.  If the criteria is the same as the last
            // one, just return the collection.
            boolean newCriteria = true;

            criteria.add(BaseMemoPeer.LANG_ID, getLangId());
            newCriteria = !lastMemosCriteria.equals(criteria);

            if (newCriteria)
            {
                collMemos = BaseMemoPeer.doSelectJoinMemotype(criteria);
            }
        }
        lastMemosCriteria = criteria;

        return collMemos;
    }





    /**
     * Stores the object in the database.  If the object is new,
     * it inserts it; otherwise an update is performed.  The
     * transaction is handled internally.
     * @throws Exception
     */
    public void save() throws Exception
    {

        // Uses the database name from the Language peer's map, so the whole save runs in that
        // database's transaction.
        save(BaseLanguagePeer.getMapBuilder().getDatabaseMap().getName());

    }


    public void save(String dbName) throws Exception
    {
        DBConnection dbCon = null;
        try
        {
            // Everything saved through dbCon, the children included, shares one transaction. Any
            // exception rolls all of it back and is rethrown.
            dbCon = BasePeer.beginTransaction(dbName);
            save(dbCon);
        }
        catch (Exception e)
        {
            BasePeer.rollBackTransaction(dbCon);
            throw e;
        }
        // Runs only when save(dbCon) returned normally.
        BasePeer.commitTransaction(dbCon);
    }

    /** flag to prevent endless save loop, if this object is referenced
        by another object which falls in this transaction. */
    private boolean alreadyInSave = false;
    public void save(DBConnection dbCon) throws Exception
    {
        // A child's save may lead back to this Language within the same transaction. The flag
        // turns that nested call into a no-op instead of recursing.
        if (!alreadyInSave)
        {
            alreadyInSave = true;
            try
            {




            // If this object has been modified, then save it to the database.
            if (isModified())
            {
                // This row is written before any child, so the children's LANG_ID refers to a
                // stored language.
                if (isNew())
                {
                    BaseLanguagePeer.doInsert((Language) this, dbCon);
                }
                else
                {
                    BaseLanguagePeer.doUpdate((Language) this, dbCon);
                    setNew(false);
                }
            }


            // Children are saved whether or not this row was modified, but only from collections
            // already loaded. Null collections are not fetched just to save them.
            if (collArticles != null)
            {
                for (int i = 0; i < collArticles.size(); i++)
                {
                    ((Article)collArticles.get(i)).save(dbCon);
                }
            }


            if (collIssues != null)
            {
                for (int i = 0; i < collIssues.size(); i++)
                {
                    ((Issue)collIssues.get(i)).save(dbCon);
                }
            }


            if (collChannels != null)
            {
                for (int i = 0; i < collChannels.size(); i++)
                {
                    ((Channel)collChannels.get(i)).save(dbCon);
                }
            }


            if (collKeywords != null)
            {
                for (int i = 0; i < collKeywords.size(); i++)
                {
                    ((Keyword)collKeywords.get(i)).save(dbCon);
                }
            }


            if (collKeywordcharacters != null)
            {
                for (int i = 0; i < collKeywordcharacters.size(); i++)
                {
                    ((Keywordcharacter)collKeywordcharacters.get(i)).save(dbCon);
                }
            }


            if (collMemos != null)
            {
                for (int i = 0; i < collMemos.size(); i++)
                {
                    ((Memo)collMemos.get(i)).save(dbCon);
                }
            }


            }
            finally
            {
                // Reset in finally so that a failed save does not leave the object skipping every
                // later save.
                alreadyInSave = false;
            }
        }
    }



    public void setPrimaryKey(ObjectKey key) throws Exception
    {
        // Any ObjectKey that is not a NumberKey fails here with ClassCastException. Going through
        // setLangId means loaded children take the new key too.
        setLangId((NumberKey) key );
    }

    /**
     * Set the PrimaryKey using a String.
     *
     * @param key
     * @throws Exception
     */
    public void setPrimaryKey(String key) throws Exception
    {
        // Also cascades through setLangId, so loaded children receive the parsed key.
        setLangId(new NumberKey(key));
    }

    /**
     * returns an ObjectKey that will uniquely identify this object.
     *
     * @return an ObjectKey
     */
    public ObjectKey getPrimaryKey()
    {
        // Returns the stored key instance itself, which is null until a key is set.
        return getLangId();
    }

    /**
     * This is a Retrievable interface method that returns the
     * primary key that uniquely identifies this object as a String.
     *
     * @return the primary key as a String, or an empty String if it is not set
     */
    public String getQueryKey()
    {
         return this.getPrimaryKey() == null ? "" : this.getPrimaryKey().toString();
    }

    /**
     * This method sets the pkey of the object.  The pkey must be parseable
     * to the original pkey when the query key is called.
     *
     * @param key primary key
     * @throws Exception of error setting value
     */
    public void setQueryKey(String key) throws Exception
    {
      // Round trip: the string from getQueryKey must be accepted by setPrimaryKey(String), which
      // builds a NumberKey from it.
      this.setPrimaryKey(key);
    }

    /**
     * Makes a copy of this object.
     * It creates a new object filling in the simple attributes.
     * It then fills all the association collections and sets the
     * related objects to isNew=true.
     */
    public Language copy() throws Exception
    {
        Language copyObj = new Language();

        // This key is cleared again at the end. While the copy's collections are still null, this
        // call reaches no children.
        copyObj.setLangId(lang_id);
        copyObj.setLocaleString(locale_string);
        copyObj.setName(name);


        {
            // For a saved Language, getArticles() may select from storage, so copying loads all
            // six relations. Each child copy is attached through addArticle, which sets its back
            // reference to copyObj.
            List lst = getArticles();
            for (int i=0; i < lst.size(); i++)
            {
                copyObj.addArticle(((Article) lst.get(i)).copy());
            }
        }

        {
            List lst = getIssues();
            for (int i=0; i < lst.size(); i++)
            {
                copyObj.addIssue(((Issue) lst.get(i)).copy());
            }
        }

        {
            List lst = getChannels();
            for (int i=0; i < lst.size(); i++)
            {
                copyObj.addChannel(((Channel) lst.get(i)).copy());
            }
        }

        {
            List lst = getKeywords();
            for (int i=0; i < lst.size(); i++)
            {
                copyObj.addKeyword(((Keyword) lst.get(i)).copy());
            }
        }

        {
            List lst = getKeywordcharacters();
            for (int i=0; i < lst.size(); i++)
            {
                copyObj.addKeywordcharacter(((Keywordcharacter) lst.get(i)).copy());
            }
        }

        {
            List lst = getMemos();
            for (int i=0; i < lst.size(); i++)
            {
                copyObj.addMemo(((Memo) lst.get(i)).copy());
            }
        }

        // Clearing the key last cascades null through every collection now filled on copyObj. The
        // copy and all copied children end up without a LANG_ID, and the copy is marked modified
        // if the source had a key.
        copyObj.setLangId((NumberKey)null);
        return copyObj;
    }



}
