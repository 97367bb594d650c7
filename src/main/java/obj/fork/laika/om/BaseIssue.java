package obj.fork.laika.om;

import java.util.Date;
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
 * This class represents the substance of a row in the issue
 * table. The row has one field which the means by which an object of
 * this class can store its primary key.  There are two ways of thinking
 * of this object: the first way is to consider it as a simple container
 * for data.  In practice, however, it is more helpful to think of the
 * object as a proxy through which one can work with data (in the guise
 * of objects) that are associated with this Issue.
 *
 * This class inherits from BaseObject which provides common
 * functionality for all persistent objects.
 */
public abstract class BaseIssue
    extends BaseObject
    implements Retrievable
{
    /** The value for the issue_id field */
    private NumberKey issue_id;
    /** The value for the group_name field */
    private String group_name;
    /** The value for the name field */
    private String name;
    /** The value for the date_start field */
    private Date date_start;
    /** The value for the date_stop field */
    private Date date_stop;
    /** The value for the status field */
    private int status;
    /** The value for the lang_id field */
    private NumberKey lang_id;

    /** Template field */
    private Language aLanguage;


    /**
     * Get the IssueId
     *
     * @returns NumberKey
     */
    public NumberKey getIssueId()
    {
        return issue_id;
    }

    /**
     * Set the value of issue_id
     *
     * @param v new value
     */
    public void setIssueId(NumberKey v) throws Exception
    {

        // Propagate the new key to all collections that
        // reference this one.
        if (collArticles != null)
        {
            // The new key is pushed into every loaded Article and Publishedissue before the local
            // field changes, and even when the key is unchanged. Collections that were never
            // loaded are null and are skipped.
            for (int i = 0; i < collArticles.size(); i++)
            {
                ((Article)collArticles.get(i))
                    .setIssueId(v);
            }
        }

        if (collPublishedissues != null)
        {
            for (int i = 0; i < collPublishedissues.size(); i++)
            {
                ((Publishedissue)collPublishedissues.get(i))
                    .setIssueId(v);
            }
        }


        // Only a different key marks the object modified. The stored key is a new NumberKey built
        // from v rather than v itself.
        if (!ObjectUtils.equals(this.issue_id, v))
        {
            if ( this.issue_id == null)
            {
                this.issue_id = new NumberKey(v);
            }
            else
            {
                this.issue_id = (v == null) ? null : new NumberKey(v);
            }
            setModified(true);
        }

    }

    /**
     * Set the value of issue_id using a String.
     *
     * @param v new value
     */
    public void setIssueId(String v) throws Exception
    {
        // This goes through setIssueId(NumberKey) so the loaded child collections receive the key
        // as well.
        setIssueId(new NumberKey(v));
    }

    /**
     * Get the GroupName
     *
     * @returns String
     */
    public String getGroupName()
    {
        return group_name;
    }

    /**
     * Set the value of group_name
     *
     * @param v new value
     */
    public void setGroupName(String v)
    {
        // Setters compare with ObjectUtils.equals and mark the object modified only on a real
        // change. save() writes the row only when it is modified, so assigning the current value
        // costs no database work.
        if (!ObjectUtils.equals(this.group_name, v))
        {
            this.group_name = v;
            setModified(true);
        }

    }

    /**
     * Get the name
     *
     * @returns String
     */
    public String getName()
    {
        return name;
    }

    /**
     * Set the value of name
     *
     * @param v new value
     */
    public void setName(String v)
    {
        if (!ObjectUtils.equals(this.name, v))
        {
            this.name = v;
            setModified(true);
        }

    }

    /**
     * Get the DateStart
     *
     * @returns Date
     */
    public Date getDateStart()
    {
        return date_start;
    }

    /**
     * Set the value of date_start
     *
     * @param v new value
     */
    public void setDateStart(Date v)
    {
        if (!ObjectUtils.equals(this.date_start, v))
        {
            this.date_start = v;
            setModified(true);
        }

    }

    /**
     * Get the DateStop
     *
     * @returns Date
     */
    public Date getDateStop()
    {
        return date_stop;
    }

    /**
     * Set the value of date_stop
     *
     * @param v new value
     */
    public void setDateStop(Date v)
    {
        if (!ObjectUtils.equals(this.date_stop, v))
        {
            this.date_stop = v;
            setModified(true);
        }

    }

    /**
     * Get the status
     *
     * @returns int
     */
    public int getStatus()
    {
        return status;
    }

    /**
     * Set the value of status
     *
     * @param v new value
     */
    public void setStatus(int v)
    {
        if (this.status != v)
        {
            this.status = v;
            setModified(true);
        }

    }

    /**
     * Get the LangId
     *
     * @returns NumberKey
     */
    public NumberKey getLangId()
    {
        return lang_id;
    }

    /**
     * Set the value of lang_id
     *
     * @param v new value
     */
    public void setLangId(NumberKey v) throws Exception
    {

        // The cached Language is dropped on every call, even when the key is unchanged, so the
        // next getLanguage() looks it up again by lang_id.
        this.aLanguage = null;
        if (!ObjectUtils.equals(this.lang_id, v))
        {
            if ( this.lang_id == null)
            {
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
     * Set the value of lang_id using a String.
     *
     * @param v new value
     */
    public void setLangId(String v) throws Exception
    {
        setLangId( new NumberKey(v) );
    }

    /**
     * Set the value of Language object.
     *
     * @param v new value
     */
    public void setLanguage(Language v) throws Exception
    {
        // setLangId clears aLanguage, so the object has to be stored after that call and not
        // before. A null Language clears the key too.
        setLangId(v == null ? null : v.getLangId());
        this.aLanguage = v;
    }


    /**
     * Get the associated Language object
     *
     * @return the associated Language object
     */
    public Language getLanguage() throws Exception
    {
        // The Language is loaded lazily and cached. With no lang_id this returns null without a
        // query. retrieveByPK throws unless exactly one row matches.
        if (aLanguage == null && !ObjectUtils.equals(lang_id, null))
        {
            aLanguage = BaseLanguagePeer
                            .retrieveByPK(lang_id);
        }
        return aLanguage;
    }

    /**
     * Set the value of lang_id from a Language object.
     *
     * @param key
     */
    public void setLanguageKey( ObjectKey key ) throws Exception
    {

        // key must be a NumberKey; any other ObjectKey fails the cast with a ClassCastException.
        setLangId( (NumberKey) key );
    }

    /** Collection to store aggregation of collArticles */
    protected Vector collArticles;

    /**
     * Temporary storage of collArticles to save a possible db hit in
     * the event objects are add to the collection, but the
     * complete collection is never requested.
     */
    protected void initArticles()
    {
        // This gives an empty collection without a query, so Articles can be added to an Issue
        // whose articles were never read. Once it is set, getArticles() treats it as loaded and
        // will not query.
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
        // The first getArticles() call may query, so adding to a saved Issue loads its existing
        // articles first. The cast requires this object to be an Issue.
        getArticles().add(l);
        l.setIssue((Issue) this);
    }

    /**
     * The criteria used to select the current contents of collArticles
     */
    private Criteria lastArticlesCriteria = null;


    /**
     * If this collection has already been initialized, returns
     * the collection. Otherwise returns the results of
     * getArticles(new Criteria())
     *
     * @throws Exception
     */
    public Vector getArticles()
        throws Exception
    {
        if (collArticles == null)
        {
            collArticles = getArticles( new Criteria(10) );
        }
        return collArticles;
    }

    /**
     * If this collection has already been initialized with
     * an identical criteria, it returns the collection.
     * Otherwise if this Issue has previously
     * been saved, it will retrieve related collArticles from storage.
     * If this Issue is new, it will return
     * an empty collection or the current collection, the criteria
     * is ignored on a new object.
     *
     * @throws Exception
     */
    public Vector getArticles( Criteria criteria )
        throws Exception
    {
        // A new Issue has no stored rows, so no query is made and the criteria is ignored.
        if (collArticles == null)
        {
            if (isNew())
            {
               collArticles = new Vector();
            }
            else
            {
                // The caller's criteria is changed in place: the issue key is added to it, and
                // that same object is kept as lastArticlesCriteria.
                criteria.add(BaseArticlePeer.ISSUE_ID, getIssueId() );
                collArticles = BaseArticlePeer.doSelect(criteria);
            }
        }
        else
        {
            //  The previous criteria was the same as the current
            //  criteria, so returned the collection, otherwise
            //  populate collection by reselecting from db
            if( ! isNew() )
            {
                criteria.add(
                    BaseArticlePeer.ISSUE_ID,
                     getIssueId() );
                // Equal criteria mean the cached collection already matches, so no query is made.
                // A different criteria replaces the whole vector, dropping any articles added to
                // it but not yet saved.
                if ( !lastArticlesCriteria.equals(criteria) )
                {
                    collArticles = BaseArticlePeer.doSelect(criteria);
                }
            }
        }
        // This is recorded even for a new Issue, where the criteria was not used for a query.
        lastArticlesCriteria = criteria;

        return collArticles;
    }


    /**
     * If this collection has already been initialized with
     * an identical criteria, it returns the collection.
     * Otherwise if this Issue is new,
     * it will return
     * an empty collection; or if this Issue has previously
     * been saved, it will retrieve related collArticles from storage.
     *
     * This method is protected by default in order to keep the public
     * api reasonable.  You can provide public methods for those you
     * actually need in Issue.
     */
    protected Vector getArticlesJoinArticletype( Criteria criteria )
        throws Exception
    {
        // This uses the same caching as getArticles(Criteria), but the query also loads each
        // Article's Articletype. All join variants share collArticles and lastArticlesCriteria, so
        // calling another variant with an equal criteria returns whatever was loaded last.
        if (collArticles == null)
        {
            if (isNew())
            {
               collArticles = new Vector();
            }
            else
            {
                criteria.add(BaseArticlePeer.ISSUE_ID, getIssueId() );
                collArticles = BaseArticlePeer.doSelectJoinArticletype(criteria);
            }
        }
        else
        {
            // the following code is to determine if a new query is
            // called for.  If the criteria is the same as the last
            // one, just return the collection.


            criteria.add(BaseArticlePeer.ISSUE_ID, getIssueId() );
            if ( !lastArticlesCriteria.equals(criteria) )
            {
                collArticles = BaseArticlePeer.doSelectJoinArticletype(criteria);
            }
        }
        lastArticlesCriteria = criteria;

        return collArticles;
    }

    /**
     * If this collection has already been initialized with
     * an identical criteria, it returns the collection.
     * Otherwise if this Issue is new,
     * it will return
     * an empty collection; or if this Issue has previously
     * been saved, it will retrieve related collArticles from storage.
     *
     * This method is protected by default in order to keep the public
     * api reasonable.  You can provide public methods for those you
     * actually need in Issue.
     */
    protected Vector getArticlesJoinArticleflow( Criteria criteria )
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
                criteria.add(BaseArticlePeer.ISSUE_ID, getIssueId() );
                collArticles = BaseArticlePeer.doSelectJoinArticleflow(criteria);
            }
        }
        else
        {
            // the following code is to determine if a new query is
            // called for.  If the criteria is the same as the last
            // one, just return the collection.


            criteria.add(BaseArticlePeer.ISSUE_ID, getIssueId() );
            if ( !lastArticlesCriteria.equals(criteria) )
            {
                collArticles = BaseArticlePeer.doSelectJoinArticleflow(criteria);
            }
        }
        lastArticlesCriteria = criteria;

        return collArticles;
    }

    /**
     * If this collection has already been initialized with
     * an identical criteria, it returns the collection.
     * Otherwise if this Issue is new,
     * it will return
     * an empty collection; or if this Issue has previously
     * been saved, it will retrieve related collArticles from storage.
     *
     * This method is protected by default in order to keep the public
     * api reasonable.  You can provide public methods for those you
     * actually need in Issue.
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
                criteria.add(BaseArticlePeer.ISSUE_ID, getIssueId() );
                collArticles = BaseArticlePeer.doSelectJoinLanguage(criteria);
            }
        }
        else
        {
            // the following code is to determine if a new query is
            // called for.  If the criteria is the same as the last
            // one, just return the collection.


            criteria.add(BaseArticlePeer.ISSUE_ID, getIssueId() );
            if ( ! lastArticlesCriteria.equals(criteria) )
            {
                collArticles = BaseArticlePeer.doSelectJoinLanguage(criteria);
            }
        }
        lastArticlesCriteria = criteria;

        return collArticles;
    }


    /** Collection to store aggregation of collPublishedissues */
    protected Vector collPublishedissues;

    /**
     * Temporary storage of collPublishedissues to save a possible db hit in
     * the event objects are add to the collection, but the
     * complete collection is never requested.
     */
    protected void initPublishedissues()
    {
        if (collPublishedissues == null)
        {
            collPublishedissues = new Vector();
        }
    }

    /**
     * Method called to associate a Publishedissue object to this object
     * through the Publishedissue foreign key attribute
     *
     * @param l Publishedissue
     * @throws Exception
     */
    public void addPublishedissue(Publishedissue l) throws Exception
    {
        // As in addArticle, the first call on a saved Issue may load its existing rows before
        // adding.
        getPublishedissues().add(l);
        l.setIssue((Issue) this);
    }

    /**
     * The criteria used to select the current contents of collPublishedissues
     */
    private Criteria lastPublishedissuesCriteria = null;


    /**
     * If this collection has already been initialized, returns
     * the collection. Otherwise returns the results of
     * getPublishedissues(new Criteria())
     *
     * @throws Exception
     */
    public Vector getPublishedissues()
        throws Exception
    {
        if (collPublishedissues == null)
        {
            collPublishedissues = getPublishedissues( new Criteria(10) );
        }
        return collPublishedissues;
    }

    /**
     * If this collection has already been initialized with
     * an identical criteria, it returns the collection.
     * Otherwise if this Issue has previously
     * been saved, it will retrieve related collPublishedissues from storage.
     * If this Issue is new, it will return
     * an empty collection or the current collection, the criteria
     * is ignored on a new object.
     *
     * @throws Exception
     */
    public Vector getPublishedissues( Criteria criteria )
        throws Exception
    {
        if (collPublishedissues == null)
        {
            if (isNew())
            {
               collPublishedissues = new Vector();
            }
            else
            {
                criteria.add(BasePublishedissuePeer.ISSUE_ID, getIssueId() );
                collPublishedissues = BasePublishedissuePeer.doSelect(criteria);
            }
        }
        else
        {
            //  The previous criteria was the same as the current
            //  criteria, so returned the collection, otherwise
            //  populate collection by reselecting from db
            if( ! isNew() )
            {
                criteria.add(
                    BasePublishedissuePeer.ISSUE_ID,
                     getIssueId() );
                if ( !lastPublishedissuesCriteria.equals(criteria) )
                {
                    collPublishedissues = BasePublishedissuePeer.doSelect(criteria);
                }
            }
        }
        lastPublishedissuesCriteria = criteria;

        return collPublishedissues;
    }


    /**
     * If this collection has already been initialized with
     * an identical criteria, it returns the collection.
     * Otherwise if this Issue is new,
     * it will return
     * an empty collection; or if this Issue has previously
     * been saved, it will retrieve related collPublishedissues from storage.
     *
     * This method is protected by default in order to keep the public
     * api reasonable.  You can provide public methods for those you
     * actually need in Issue.
     */
    protected Vector getPublishedissuesJoinEdition( Criteria criteria )
        throws Exception
    {
        if (collPublishedissues == null)
        {
            if (isNew())
            {
               collPublishedissues = new Vector();
            }
            else
            {
                criteria.add(BasePublishedissuePeer.ISSUE_ID, getIssueId() );
                collPublishedissues = BasePublishedissuePeer.doSelectJoinEdition(criteria);
            }
        }
        else
        {
            // the following code is to determine if a new query is
            // called for.  If the criteria is the same as the last
            // one, just return the collection.


            criteria.add(BasePublishedissuePeer.ISSUE_ID, getIssueId() );
            if ( !lastPublishedissuesCriteria.equals(criteria) )
            {
                collPublishedissues = BasePublishedissuePeer.doSelectJoinEdition(criteria);
            }
        }
        lastPublishedissuesCriteria = criteria;

        return collPublishedissues;
    }






    /**
     * Stores the object in the database.  If the object is new,
     * it inserts it; otherwise an update is performed.  The
     * transaction is handled internally using the default database.
     *
     * @exception Exception
     */
    public void save(  )
        throws Exception
    {
        // This uses the database named by the Issue map builder.
        save( BaseIssuePeer.getMapBuilder()
                .getDatabaseMap().getName() );
    }

    /**
     * Stores the object in the database.  If the object is new,
     * it inserts it; otherwise an update is performed.  The
     * transaction is handled internally; it is rolled back if
     * saving fails.
     *
     * @param dbName
     * @exception Exception
     */
    public void save( String dbName )
        throws Exception
    {
        DBConnection dbCon = null;
        try
        {
            // The Issue row and the Article and Publishedissue saves all run in one transaction.
            // Any failure rolls back the whole transaction and the exception is rethrown.
            dbCon = BasePeer.beginTransaction( dbName );
            save( dbCon );
        }
        catch( Exception e )
        {
            BasePeer.rollBackTransaction(dbCon);
            throw e;
        }
        // The commit is reached only when save(dbCon) returned normally.
        BasePeer.commitTransaction(dbCon);
    }

    private boolean alreadyInSave = false;
    /**
     * Stores the object in the database.  If the object is new,
     * it inserts it; otherwise an update is performed.  This method
     * is meant to be used as a part of a transaction, otherwise use
     * the save() method.
     *
     * @param dbCon
     * @exception Exception
     */
    public void save(DBConnection dbCon)
        throws Exception
    {
        // This guards against re-entry on the same object: a nested save during this one returns
        // at once. The finally block resets the flag so a failed save does not block later ones.
        if (!alreadyInSave)
        {
            alreadyInSave = true;
            try
            {

            // An unmodified Issue skips its own row but still saves its loaded children.
            if ( isModified() )
            {
                if ( isNew() )
                {
                    // The insert sets the generated key through setPrimaryKey, which pushes it
                    // into the loaded collections. The children are saved below, after the parent
                    // has its key.
                    BaseIssuePeer
                        .doInsert((Issue) this, dbCon);
                }
                else
                {
                    BaseIssuePeer
                        .doUpdate((Issue) this, dbCon);
                    setNew(false);
                }
            }

            // Only collections that were loaded, or started by an init or add call, are saved.
            if (collArticles != null)
            {
                for (int i = 0; i < collArticles.size(); i++)
                {
                    ((Article)collArticles.get(i)).save(dbCon);
                }
            }
            if (collPublishedissues != null)
            {
                for (int i = 0; i < collPublishedissues.size(); i++)
                {
                    ((Publishedissue)collPublishedissues.get(i)).save(dbCon);
                }
            }
            }
            finally
            {
                alreadyInSave = false;
            }
        }
    }

    /**
     * Set the PrimaryKey using ObjectKey.
     *
     * @param key ObjectKey
     */

    public void setPrimaryKey(ObjectKey key) throws Exception
    {
        setIssueId( (NumberKey) key );
    }


    /**
     * Set the PrimaryKey using a String.
     *
     * @param key
     */
    public void setPrimaryKey(String key) throws Exception
    {
        setIssueId( new NumberKey(key) );
    }


    /**
     * returns an ObjectKey that will uniquely identify this object.
     */
    public ObjectKey getPrimaryKey()
    {
        return getIssueId();
    }


    /**
     * Return the token string that describes the primary key,
     * or an empty string if there is no primary key.
     */
    public String getQueryKey()
    {
        // With no key this returns an empty string rather than null.
        return (getPrimaryKey()==null) ? "" :
            getPrimaryKey().toString();
    }

    /**
     * Set the QueryKey using a String.
     *
     * @param key
     */
    public void setQueryKey(String key) throws Exception
    {
        setPrimaryKey(key);
    }


    /**
     * Return a copy of this object without a primary key.
     *
     * @return Issue
     * @throws Exception
     */
    public Issue copy() throws Exception
    {
        // Fields are set through the setters, so the copy is marked modified.
        Issue copyObj = new Issue();
        copyObj.setIssueId(issue_id);
        copyObj.setGroupName(group_name);
        copyObj.setName(name);
        copyObj.setDateStart(date_start);
        copyObj.setDateStop(date_stop);
        copyObj.setStatus(status);
        copyObj.setLangId(lang_id);



        // For a saved Issue this may query the database to load the children before copying them.
        // Each copied child is attached to copyObj.
        List v = getArticles();
        for (int i = 0; i < v.size(); i++)
        {
            copyObj.addArticle(((Article) v.get(i)).copy());
        }
        v = getPublishedissues();
        for (int i = 0; i < v.size(); i++)
        {
            copyObj.addPublishedissue(((Publishedissue) v.get(i)).copy());
        }

        // The key is cleared only after the children are attached. setIssueId pushes the null key
        // into every copied Article and Publishedissue too, so none of them keeps the source
        // issue's key.
        copyObj.setIssueId((NumberKey)null);
        return copyObj;
    }
}
