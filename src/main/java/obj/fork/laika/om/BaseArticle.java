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
 * Base class representing a row of the Article table.
 *
 * The purpose of this class is to encapsulate all the information
 * you would need to create a new entry in the Article table.
 */
public abstract class BaseArticle extends BaseObject 
    implements Retrievable
{

    /** The value for the article_id field */
    private NumberKey article_id;

    /** The value for the articletype_id field */
    private NumberKey articletype_id;

    /** The value for the flow_id field */
    private NumberKey flow_id;

    /** The value for the issue_id field */
    private NumberKey issue_id;

    /** The value for the system_id field */
    private String system_id;

    /** The value for the lang_id field */
    private NumberKey lang_id;

    /** The value for the login_name field */
    private String login_name;

    /** The value for the heading field */
    private String heading;

    /** The value for the subheading field */
    private String subheading;

    /** The value for the create_stamp field */
    private Date create_stamp;

    /** The value for the modify_stamp field */
    private Date modify_stamp;

    /** Collection to store aggregation of collArticleSubjects */
    protected Vector collArticleSubjects;
    /** Collection to store aggregation of collArticleChannels */
    protected Vector collArticleChannels;
    /** Collection to store aggregation of collArticleimages */
    protected Vector collArticleimages;

    /**
     * Get the ArticleId
     *
     * @return NumberKey
     */
    public NumberKey getArticleId()
    {
        return article_id;
    }

    /**
     * Set the value of ArticleId
     *
     * @param v new value
     */
    public void setArticleId(NumberKey v) throws Exception
    {


        // The new id is pushed into every child row already loaded in memory before this article's
        // own field changes, so a later save writes children that point at the new key.
        // Collections that were never loaded are left as they are.
        if (collArticleSubjects != null)
        {
            for (int i = 0; i < collArticleSubjects.size(); i++)
            {
                ((ArticleSubject) collArticleSubjects.get(i))
                                        .setArticleId(v);
            }
        }

        if (collArticleChannels != null)
        {
            for (int i = 0; i < collArticleChannels.size(); i++)
            {
                ((ArticleChannel) collArticleChannels.get(i))
                                        .setArticleId(v);
            }
        }

        if (collArticleimages != null)
        {
            for (int i = 0; i < collArticleimages.size(); i++)
            {
                ((Articleimage) collArticleimages.get(i))
                                        .setArticleId(v);
            }
        }

        // The copy and the modified flag happen only when the value actually differs, so setting
        // the same id again does not force an update on save. The loaded children above are
        // updated even then.
        if (!ObjectUtils.equals(this.article_id, v))
        {
            // When the current id is null, v cannot be null here because two nulls compare equal
            // and skip this block, so the NumberKey constructor always gets a real key. Once an id
            // is set, a null v clears it instead of being wrapped.
            if (this.article_id == null)
            {
                this.article_id = new NumberKey(v);
            } else {
                this.article_id = (v == null) ? null : new NumberKey(v);
            }

            setModified(true);
        }


    }

    /**
     * Set the value of ArticleId
     *
     * @param v new value
     */
    public void setArticleId(String v) throws Exception
    {

        // Goes through the NumberKey overload so the child cascade and the modified rule apply to
        // string input too.
        setArticleId(new NumberKey(v));


    }

    /**
     * Get the ArticletypeId
     *
     * @return NumberKey
     */
    public NumberKey getArticletypeId()
    {
        return articletype_id;
    }

    /**
     * Set the value of ArticletypeId
     *
     * @param v new value
     */
    public void setArticletypeId(NumberKey v) throws Exception
    {


        // The cached Articletype is dropped on every call, even when the id is unchanged, so the
        // next getArticletype() loads it again.
        this.aArticletype = null;

        if (!ObjectUtils.equals(this.articletype_id, v))
        {
            if (this.articletype_id == null)
            {
                this.articletype_id = new NumberKey(v);
            } else {
                this.articletype_id = (v == null) ? null : new NumberKey(v);
            }

            setModified(true);
        }


    }

    /**
     * Set the value of ArticletypeId
     *
     * @param v new value
     */
    public void setArticletypeId(String v) throws Exception
    {

        setArticletypeId(new NumberKey(v));


    }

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
    public void setFlowId(NumberKey v) throws Exception
    {


        // As with the article type, the cached Articleflow is dropped on every call.
        this.aArticleflow = null;

        if (!ObjectUtils.equals(this.flow_id, v))
        {
            if (this.flow_id == null)
            {
                this.flow_id = new NumberKey(v);
            } else {
                this.flow_id = (v == null) ? null : new NumberKey(v);
            }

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

        setFlowId(new NumberKey(v));


    }

    /**
     * Get the IssueId
     *
     * @return NumberKey
     */
    public NumberKey getIssueId()
    {
        return issue_id;
    }

    /**
     * Set the value of IssueId
     *
     * @param v new value
     */
    public void setIssueId(NumberKey v) throws Exception
    {


        // The cached Issue is dropped on every call, changed id or not.
        this.aIssue = null;

        if (!ObjectUtils.equals(this.issue_id, v))
        {
            if (this.issue_id == null)
            {
                this.issue_id = new NumberKey(v);
            } else {
                this.issue_id = (v == null) ? null : new NumberKey(v);
            }

            setModified(true);
        }


    }

    /**
     * Set the value of IssueId
     *
     * @param v new value
     */
    public void setIssueId(String v) throws Exception
    {

        setIssueId(new NumberKey(v));


    }

    /**
     * Get the SystemId
     *
     * @return String
     */
    public String getSystemId()
    {
        return system_id;
    }

    /**
     * Set the value of SystemId
     *
     * @param v new value
     */
    public void setSystemId(String v)
    {


        if (!ObjectUtils.equals(this.system_id, v))
        {
            this.system_id = v;

            setModified(true);
        }


    }

    /**
     * Get the LangId
     *
     * @return NumberKey
     */
    public NumberKey getLangId()
    {
        return lang_id;
    }

    /**
     * Set the value of LangId
     *
     * @param v new value
     */
    public void setLangId(NumberKey v) throws Exception
    {


        // The cached Language is dropped on every call, changed id or not.
        this.aLanguage = null;

        if (!ObjectUtils.equals(this.lang_id, v))
        {
            if (this.lang_id == null)
            {
                this.lang_id = new NumberKey(v);
            } else {
                this.lang_id = (v == null) ? null : new NumberKey(v);
            }

            setModified(true);
        }


    }

    /**
     * Set the value of LangId
     *
     * @param v new value
     */
    public void setLangId(String v) throws Exception
    {

        setLangId(new NumberKey(v));


    }

    /**
     * Get the LoginName
     *
     * @return String
     */
    public String getLoginName()
    {
        return login_name;
    }

    /**
     * Set the value of LoginName
     *
     * @param v new value
     */
    public void setLoginName(String v)
    {

        if (!ObjectUtils.equals(this.login_name, v))
        {
            this.login_name = v;

            setModified(true);
        }


    }

    /**
     * Get the Heading
     *
     * @return String
     */
    public String getHeading()
    {
        return heading;
    }

    /**
     * Set the value of Heading
     *
     * @param v new value
     */
    public void setHeading(String v)
    {

        if (!ObjectUtils.equals(this.heading, v))
        {
            this.heading = v;

            setModified(true);
        }


    }

    /**
     * Get the Subheading
     *
     * @return String
     */
    public String getSubheading()
    {
        return subheading;
    }

    /**
     * Set the value of Subheading
     *
     * @param v new value
     */
    public void setSubheading(String v)
    {

        if (!ObjectUtils.equals(this.subheading, v))
        {
            this.subheading = v;

            setModified(true);
        }


    }

    /**
     * Get the CreateStamp
     *
     * @return Date
     */
    public Date getCreateStamp()
    {
        return create_stamp;
    }

    /**
     * Set the value of CreateStamp
     *
     * @param v new value
     */
    public void setCreateStamp(Date v)
    {

        if (!ObjectUtils.equals(this.create_stamp, v))
        {
            this.create_stamp = v;

            setModified(true);
        }


    }

    /**
     * Get the ModifyStamp
     *
     * @return Date
     */
    public Date getModifyStamp()
    {
        return modify_stamp;
    }

    /**
     * Set the value of ModifyStamp
     *
     * @param v new value
     */
    public void setModifyStamp(Date v)
    {

        if (!ObjectUtils.equals(this.modify_stamp, v))
        {
            this.modify_stamp = v;

            setModified(true);
        }


    }




    private Articletype aArticletype;

    /**
     * Declares an association between this object and a Articletype object
     *
     * @param v Articletype
     * @throws Exception
     */
    public void setArticletype(Articletype v) throws Exception
    {
        // The id is set first because setArticletypeId clears aArticletype; assigning the object
        // afterwards keeps it cached. Passing null clears both the id and the cached object.
        setArticletypeId(v == null ? null : v.getArticletypeId());
        this.aArticletype = v;
    }


    /**
     * Returns the associated Articletype object.
     * If it was not retrieved before, the object is retrieved from
     * the database.
     *
     * @return the associated Articletype object
     * @throws Exception
     */
    public Articletype getArticletype() throws Exception
    {
        // Loads at most once per cached object; with a null id nothing is queried and null is
        // returned.
        if (aArticletype == null && !ObjectUtils.equals(this.articletype_id, null))
        {
            aArticletype = BaseArticletypePeer.retrieveByPK(this.articletype_id);
        }
        return aArticletype;
    }

    /**
     * Provides convenient way to set a relationship based on a
     * ObjectKey, for example
     * <code>bar.setFooKey(foo.getPrimaryKey())</code>
     *
     * @param key
     * @throws Exception
     */
    public void setArticletypeKey(ObjectKey key) throws Exception
    {

        // Any ObjectKey that is not a NumberKey fails here with a ClassCastException.
        setArticletypeId((NumberKey) key);
    }




    private Issue aIssue;

    /**
     * Declares an association between this object and a Issue object
     *
     * @param v Issue
     * @throws Exception
     */
    public void setIssue(Issue v) throws Exception
    {
        // Id before object, for the same reason as setArticletype: setIssueId clears aIssue.
        setIssueId(v == null ? null : v.getIssueId());
        this.aIssue = v;
    }


    /**
     * Returns the associated Issue object.
     * If it was not retrieved before, the object is retrieved from
     * the database.
     *
     * @return the associated Issue object
     * @throws Exception
     */
    public Issue getIssue() throws Exception
    {
        if (aIssue == null && !ObjectUtils.equals(this.issue_id, null))
        {
            aIssue = BaseIssuePeer.retrieveByPK(this.issue_id);
        }
        return aIssue;
    }

    /**
     * Provides convenient way to set a relationship based on a
     * ObjectKey, for example
     * <code>bar.setFooKey(foo.getPrimaryKey())</code>
     *
     * @param key
     * @throws Exception
     */
    public void setIssueKey(ObjectKey key) throws Exception
    {

        setIssueId((NumberKey) key);
    }




    private Articleflow aArticleflow;

    /**
     * Declares an association between this object and a Articleflow object
     *
     * @param v Articleflow
     * @throws Exception
     */
    public void setArticleflow(Articleflow v) throws Exception
    {
        // Id before object, since setFlowId clears aArticleflow.
        setFlowId(v == null ? null : v.getFlowId());
        this.aArticleflow = v;
    }


    /**
     * Returns the associated Articleflow object.
     * If it was not retrieved before, the object is retrieved from
     * the database.
     *
     * @return the associated Articleflow object
     * @throws Exception
     */
    public Articleflow getArticleflow() throws Exception
    {
        if (aArticleflow == null && !ObjectUtils.equals(this.flow_id, null))
        {
            aArticleflow = BaseArticleflowPeer.retrieveByPK(this.flow_id);
        }
        return aArticleflow;
    }

    /**
     * Provides convenient way to set a relationship based on a
     * ObjectKey, for example
     * <code>bar.setFooKey(foo.getPrimaryKey())</code>
     *
     * @param key
     * @throws Exception
     */
    public void setArticleflowKey(ObjectKey key) throws Exception
    {

        setFlowId((NumberKey) key);
    }




    private Language aLanguage;

    /**
     * Declares an association between this object and a Language object
     *
     * @param v Language
     * @throws Exception
     */
    public void setLanguage(Language v) throws Exception
    {
        // Id before object, since setLangId clears aLanguage.
        setLangId(v == null ? null : v.getLangId());
        this.aLanguage = v;
    }


    /**
     * Returns the associated Language object.
     * If it was not retrieved before, the object is retrieved from
     * the database.
     *
     * @return the associated Language object
     * @throws Exception
     */
    public Language getLanguage() throws Exception
    {
        if (aLanguage == null && !ObjectUtils.equals(this.lang_id, null))
        {
            aLanguage = BaseLanguagePeer.retrieveByPK(this.lang_id);
        }
        return aLanguage;
    }

    /**
     * Provides convenient way to set a relationship based on a
     * ObjectKey, for example
     * <code>bar.setFooKey(foo.getPrimaryKey())</code>
     *
     * @param key
     * @throws Exception
     */
    public void setLanguageKey(ObjectKey key) throws Exception
    {

        setLangId((NumberKey) key);
    }




    /**
     * Initializes collArticleSubjects to an empty collection if it
     * has not been set yet.
     */
    protected void initArticleSubjects()
    {
        if (collArticleSubjects == null)
        {
            collArticleSubjects = new Vector();
        }
    }

    /**
     * Method called to associate a ArticleSubject object to this object
     * through the ArticleSubject foreign key attribute
     *
     * @param l ArticleSubject
     * @throws Exception
     */
    public void addArticleSubject(ArticleSubject l) throws Exception
    {
        // The child is added to this article's collection and then pointed back at it, so both
        // sides agree before save. getArticleSubjects() may query the database first if the
        // collection was never loaded.
        getArticleSubjects().add(l);
        l.setArticle((Article) this);
    }

    /**
     * The criteria used to select the current contents of collArticleSubjects
     */
    private Criteria lastArticleSubjectsCriteria = null;

    /**
     * If this collection has already been initialized, returns
     * the collection. Otherwise returns the results of calling
     * <code>getArticleSubjects(new Criteria(10))</code>
     *
     * @return the collection of associated ArticleSubject objects
     * @throws Exception
     */
    public Vector getArticleSubjects() throws Exception
    {
        if (collArticleSubjects == null)
        {
            // After this runs the field is no longer null, so later calls return the same Vector
            // without a query until a criteria-based getter replaces it.
            collArticleSubjects = getArticleSubjects(new Criteria(10));
        }
        return collArticleSubjects;
    }

    /**
     * If this collection has already been initialized with
     * an identical criteria, returns the collection.
     * Otherwise selects the ArticleSubject objects of this article
     * through BaseArticleSubjectPeer, restricted with the
     * <code>criteria</code> parameter.
     *
     * @param criteria
     * @return the collection of associated ArticleSubject objects
     * @throws Exception
     */
    public Vector getArticleSubjects(Criteria criteria) throws Exception
    {
        if (collArticleSubjects == null)
        {
            // A new article has no stored rows that could reference it, so an empty collection is
            // used and no query is run.
            if (isNew())
            {
               collArticleSubjects = new Vector();
            }
            else
            {
                // The article id restriction is added to the caller's criteria object itself, so
                // the passed Criteria is changed by this call.
                criteria.add(
                    BaseArticleSubjectPeer.ARTICLE_ID,
                    getArticleId() );
                collArticleSubjects = BaseArticleSubjectPeer.doSelect(criteria);
            }
        }
        else
        {
            // criteria has no effect for a new object
            if (!isNew())
            {
            // the following code is to determine if a new query is
            // called for.  If the criteria is the same as the last
            // one, just return collArticleSubjects
                criteria.add(
                    BaseArticleSubjectPeer.ARTICLE_ID,
                    getArticleId() );
                // The comparison is made after adding the article id, matching how the stored
                // criteria was built, so only a different filter triggers a new select; an equal
                // one returns the current Vector, including any unsaved additions.
                if (!lastArticleSubjectsCriteria.equals(criteria))
                {
                    collArticleSubjects = BaseArticleSubjectPeer.doSelect(criteria);
                }
            }
        }
        // Remembered on every call, including the new-object path where no article id was added.
        lastArticleSubjectsCriteria = criteria;
        return collArticleSubjects;
    }

    /**
     * Like getArticleSubjects(Criteria), but selects the ArticleSubject
     * objects joined with their Subject.
     *
     * @param criteria
     * @return the collection of associated ArticleSubject objects
     * @throws Exception
     */
    protected Vector getArticleSubjectsJoinSubject(Criteria criteria) throws Exception
    {
        if (collArticleSubjects == null)
        {
            if (isNew())
            {
               collArticleSubjects = new Vector();
            }
            else
            {
                criteria.add(
                    BaseArticleSubjectPeer.ARTICLE_ID,
                    getArticleId() );

                // Each ArticleSubject is loaded together with its Subject; the result replaces the
                // same collArticleSubjects used by the plain getter and by save.
                collArticleSubjects = BaseArticleSubjectPeer.doSelectJoinSubject(criteria);
            }
        }
        else
        {
            boolean newCriteria = true;
            // Unlike the plain getter, the id is added and compared here even for a new article.
            criteria.add(
                BaseArticleSubjectPeer.ARTICLE_ID,
                getArticleId() );

            {
                if (!lastArticleSubjectsCriteria.equals(criteria))
                {
                    collArticleSubjects = BaseArticleSubjectPeer.doSelectJoinSubject(criteria);
                }
            }
        }
        lastArticleSubjectsCriteria = criteria;

        return collArticleSubjects;
    }
    /**
     * Initializes collArticleChannels to an empty collection if it
     * has not been set yet.
     */
    protected void initArticleChannels()
    {
        if (collArticleChannels == null)
        {
            collArticleChannels = new Vector();
        }
    }

    /**
     * Method called to associate a ArticleChannel object to this object
     * through the ArticleChannel foreign key attribute
     *
     * @param l ArticleChannel
     * @throws Exception
     */
    public void addArticleChannel(ArticleChannel l) throws Exception
    {
        getArticleChannels().add(l);
        // Same two-sided link as addArticleSubject: collection first, then the back reference.
        l.setArticle((Article) this);
    }

    /**
     * The criteria used to select the current contents of collArticleChannels
     */
    private Criteria lastArticleChannelsCriteria = null;

    /**
     * If this collection has already been initialized, returns
     * the collection. Otherwise returns the results of calling
     * <code>getArticleChannels(new Criteria(10))</code>
     *
     * @return the collection of associated ArticleChannel objects
     * @throws Exception
     */
    public Vector getArticleChannels() throws Exception
    {
        if (collArticleChannels == null)
        {
            collArticleChannels = getArticleChannels(new Criteria(10));
        }
        return collArticleChannels;
    }

    /**
     * If this collection has already been initialized with
     * an identical criteria, returns the collection.
     * Otherwise selects the ArticleChannel objects of this article
     * through BaseArticleChannelPeer, restricted with the
     * <code>criteria</code> parameter.
     *
     * @param criteria
     * @return the collection of associated ArticleChannel objects
     * @throws Exception
     */
    public Vector getArticleChannels(Criteria criteria) throws Exception
    {
        if (collArticleChannels == null)
        {
            if (isNew())
            {
               collArticleChannels = new Vector();
            }
            else
            {
                // The caller's criteria gains the article id restriction; a new article skips the
                // query entirely.
                criteria.add(
                    BaseArticleChannelPeer.ARTICLE_ID,
                    getArticleId() );
                collArticleChannels = BaseArticleChannelPeer.doSelect(criteria);
            }
        }
        else
        {
            // criteria has no effect for a new object
            if (!isNew())
            {
            // the following code is to determine if a new query is
            // called for.  If the criteria is the same as the last
            // one, just return collArticleChannels
                criteria.add(
                    BaseArticleChannelPeer.ARTICLE_ID,
                    getArticleId() );
                if (!lastArticleChannelsCriteria.equals(criteria))
                {
                    collArticleChannels = BaseArticleChannelPeer.doSelect(criteria);
                }
            }
        }
        lastArticleChannelsCriteria = criteria;
        return collArticleChannels;
    }

    /**
     * Like getArticleChannels(Criteria), but selects the ArticleChannel
     * objects joined with their Channel.
     *
     * @param criteria
     * @return the collection of associated ArticleChannel objects
     * @throws Exception
     */
    protected Vector getArticleChannelsJoinChannel(Criteria criteria) throws Exception
    {
        if (collArticleChannels == null)
        {
            if (isNew())
            {
               collArticleChannels = new Vector();
            }
            else
            {
                criteria.add(
                    BaseArticleChannelPeer.ARTICLE_ID,
                    getArticleId() );

                // Loads channels joined with their Channel into the shared collArticleChannels.
                collArticleChannels = BaseArticleChannelPeer.doSelectJoinChannel(criteria);
            }
        }
        else
        {
            boolean newCriteria = true;
            criteria.add(
                BaseArticleChannelPeer.ARTICLE_ID,
                getArticleId() );

            {
                if (!lastArticleChannelsCriteria.equals(criteria))
                {
                    collArticleChannels = BaseArticleChannelPeer.doSelectJoinChannel(criteria);
                }
            }
        }
        lastArticleChannelsCriteria = criteria;

        return collArticleChannels;
    }
    /**
     * Initializes collArticleimages to an empty collection if it
     * has not been set yet.
     */
    protected void initArticleimages()
    {
        if (collArticleimages == null)
        {
            collArticleimages = new Vector();
        }
    }

    /**
     * Method called to associate a Articleimage object to this object
     * through the Articleimage foreign key attribute
     *
     * @param l Articleimage
     * @throws Exception
     */
    public void addArticleimage(Articleimage l) throws Exception
    {
        getArticleimages().add(l);
        // Same two-sided link as addArticleSubject: collection first, then the back reference.
        l.setArticle((Article) this);
    }

    /**
     * The criteria used to select the current contents of collArticleimages
     */
    private Criteria lastArticleimagesCriteria = null;

    /**
     * If this collection has already been initialized, returns
     * the collection. Otherwise returns the results of calling
     * <code>getArticleimages(new Criteria(10))</code>
     *
     * @return the collection of associated Articleimage objects
     * @throws Exception
     */
    public Vector getArticleimages() throws Exception
    {
        if (collArticleimages == null)
        {
            collArticleimages = getArticleimages(new Criteria(10));
        }
        return collArticleimages;
    }

    /**
     * If this collection has already been initialized with
     * an identical criteria, returns the collection.
     * Otherwise selects the Articleimage objects of this article
     * through BaseArticleimagePeer, restricted with the
     * <code>criteria</code> parameter.
     *
     * @param criteria
     * @return the collection of associated Articleimage objects
     * @throws Exception
     */
    public Vector getArticleimages(Criteria criteria) throws Exception
    {
        if (collArticleimages == null)
        {
            if (isNew())
            {
               collArticleimages = new Vector();
            }
            else
            {
                // The caller's criteria gains the article id restriction; a new article skips the
                // query entirely.
                criteria.add(
                    BaseArticleimagePeer.ARTICLE_ID,
                    getArticleId() );
                collArticleimages = BaseArticleimagePeer.doSelect(criteria);
            }
        }
        else
        {
            // criteria has no effect for a new object
            if (!isNew())
            {
            // the following code is to determine if a new query is
            // called for.  If the criteria is the same as the last
            // one, just return collArticleimages
                criteria.add(
                    BaseArticleimagePeer.ARTICLE_ID,
                    getArticleId() );
                if (!lastArticleimagesCriteria.equals(criteria))
                {
                    collArticleimages = BaseArticleimagePeer.doSelect(criteria);
                }
            }
        }
        lastArticleimagesCriteria = criteria;
        return collArticleimages;
    }


    /**
     * Stores the object in the database of the Article table.
     *
     * @throws Exception
     */
    public void save() throws Exception
    {
        save(BaseArticlePeer.getMapBuilder().getDatabaseMap().getName());
    }

    /**
     * Stores the object in the database within a transaction.
     * If the object is new, it inserts it; otherwise an update
     * is performed.
     *
     * @throws Exception
     */
    public void save(String dbName) throws Exception
    {
        DBConnection dbCon = null;
        try
        {
            // All writes for the article and its loaded children go through this one connection,
            // so they commit or roll back together.
            dbCon = BasePeer.beginTransaction(dbName);
            save(dbCon);
        }
        catch (Exception e)
        {
            // Any failure in the nested saves undoes the whole transaction and the original
            // exception is rethrown; commit is reached only when save(dbCon) returned normally.
            BasePeer.rollBackTransaction(dbCon);
            throw e;
        }
        BasePeer.commitTransaction(dbCon);
    }


    private boolean alreadyInSave = false;

    /**
     * Stores the object in the database.  If the object is new,
     * it inserts it; otherwise an update is performed.  This method
     * is meant to be used as an "instance" method, and you must
     * explicitly handle the database connection from the caller.
     *
     * @param dbCon the database connection to use
     * @throws Exception
     */
    public void save(DBConnection dbCon) throws Exception
    {
        // Guards against re-entry on the same object: a save that loops back here while the outer
        // save is running returns at once instead of writing twice or recursing without end.
        if (! alreadyInSave)
        {
            alreadyInSave = true;
            try
            {
            // If this object has been modified, then save it to the database.
            if (this.isModified())
            {
                // An unmodified article skips its own write but still saves its children below.
                if (this.isNew())
                {
                    BaseArticlePeer.doInsert((Article) this, dbCon);
                }
                else
                {
                    BaseArticlePeer.doUpdate((Article) this, dbCon);
                    setNew(false);
                }
            }

            // The article row is written before its child rows, which carry its id. Only
            // collections already loaded in memory are saved.
            if (collArticleSubjects != null)
            {
                for (int i = 0; i < collArticleSubjects.size(); i++)
                {
                    ((ArticleSubject) collArticleSubjects.get(i)).save(dbCon);
                }
            }

            if (collArticleChannels != null)
            {
                for (int i = 0; i < collArticleChannels.size(); i++)
                {
                    ((ArticleChannel) collArticleChannels.get(i)).save(dbCon);
                }
            }

            if (collArticleimages != null)
            {
                for (int i = 0; i < collArticleimages.size(); i++)
                {
                    ((Articleimage) collArticleimages.get(i)).save(dbCon);
                }
            }

            }
            finally
            {
                // Reset in finally so a failed save does not block every later save of this
                // object.
                alreadyInSave = false;
            }
        }
    }







    /**
     * Convenience method to set the primary key.
     */
    public void setPrimaryKey(ObjectKey  article_id) throws Exception {

        // Any ObjectKey that is not a NumberKey fails here with a ClassCastException.
        setArticleId((NumberKey) article_id);
    }

    /**
     * Convenience method to set the primary key.
     */
    public void setPrimaryKey(String  key) throws Exception {

        // Delegates to setArticleId, so the new key is also pushed into loaded children.
        setArticleId(new NumberKey(key));
    }

    /**
     * Retrieves the primary key
     */
    public ObjectKey getPrimaryKey() {
        return getArticleId();
    }

    /**
     * Returns a String used to access this object in the cache:
     * the primary key, or an empty string if there is none.
     *
     * @return The key used to access this object from the cache.
     */
    public String getQueryKey()
    {
        if (getPrimaryKey() == null)
        {
            // An object with no key yet maps to the empty string rather than null.
            return "";
        }
        else
        {
            return getPrimaryKey().toString();
        }
    }

    /**
     * Sets the primary key from a query key.
     *
     * @throws Exception
     */
    public void setQueryKey(String  key)
        throws Exception
    {
        setPrimaryKey(key);
    }


    public Article copy() throws Exception
    {
        Article copyObj = new Article ();
        // The id is copied first and cleared at the end; children attached in between take it
        // through setArticle.
        copyObj.setArticleId(this.article_id);

        copyObj.setArticletypeId(this.articletype_id);

        copyObj.setFlowId(this.flow_id);

        copyObj.setIssueId(this.issue_id);

        copyObj.setSystemId(this.system_id);

        copyObj.setLangId(this.lang_id);

        copyObj.setLoginName(this.login_name);

        copyObj.setHeading(this.heading);

        copyObj.setSubheading(this.subheading);

        copyObj.setCreateStamp(this.create_stamp);

        copyObj.setModifyStamp(this.modify_stamp);


        // Reading the children may query the database if they were not loaded yet; each is copied
        // and attached through addX, which points it at copyObj.
        List list = getArticleSubjects();
        for (int i = 0; i < list.size(); i++)
        {
            copyObj.addArticleSubject(((ArticleSubject) list.get(i)).copy());
        }

        list = getArticleChannels();
        for (int i = 0; i < list.size(); i++)
        {
            copyObj.addArticleChannel(((ArticleChannel) list.get(i)).copy());
        }

        list = getArticleimages();
        for (int i = 0; i < list.size(); i++)
        {
            copyObj.addArticleimage(((Articleimage) list.get(i)).copy());
        }

        // Clearing the id last also clears the article id of every child attached above, through
        // the cascade in setArticleId, so neither the copy nor its children hold the original's
        // key. Data fields and other foreign keys stay as copied.
        copyObj.setArticleId((NumberKey) null);
        return copyObj;
    }
}
