package obj.fork.laika.om;

import org.apache.turbine.om.BaseObject;
import org.apache.turbine.om.NumberKey;
import org.apache.turbine.om.ObjectKey;
import org.apache.turbine.om.Retrievable;
import org.apache.turbine.om.peer.BasePeer;
import org.apache.turbine.util.ObjectUtils;
import org.apache.turbine.util.db.pool.DBConnection;

/**
 * A row with its own id, an article_id and a subject_id. It caches the related Article and Subject
 * until the matching id changes.
 */
public abstract class BaseArticleSubject extends BaseObject
implements Retrievable
{
    /** The value for the id field */
    private NumberKey id;

    /** The value for the article_id field */
    private NumberKey article_id;

    /** The value for the subject_id field */
    private NumberKey subject_id;

    /** The foreign Article for this ArticleSubject */
    private Article aArticle;

    /** The foreign Subject for this ArticleSubject */
    private Subject aSubject;

    /**
     * Get the Id
     *
     * @return NumberKey
     */
    public NumberKey getId()
    {
        return id;
    }

    /**
     * Set the value of Id
     *
     * @param v new value
     */
    public void setId(NumberKey v)
    {
        // Equal values leave the object unchanged, so re-setting the same id does not mark it
        // modified.
        if(!ObjectUtils.equals(id, v))
        {
            if(id == null)
            {
                // v is non-null here, because two nulls compare equal and skip this block; a new
                // NumberKey is stored rather than v itself.
                id = new NumberKey(v);
            }
            else
            {
                // A null v clears the id; otherwise a new NumberKey built from v is stored.
                id = (v == null) ? null : new NumberKey(v);
            }
            setModified(true);
        }

    }

    public void setId(String v)
    {
        this.setId(new NumberKey(v));
    }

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
        // The cached Article is dropped even when the id is unchanged, so the next getArticle
        // reloads it.
        this.aArticle = null;

        if(!ObjectUtils.equals(article_id, v))
        {
            if(article_id == null)
            {
                article_id = new NumberKey(v);
            }
            else
            {
                article_id = (v == null) ? null : new NumberKey(v);
            }
            setModified(true);
        }

    }

    /**
     * Converts the string to a NumberKey and delegates, so the same change checks apply.
     */
    public void setArticleId(String v) throws Exception
    {
        this.setArticleId(new NumberKey(v));
    }

    /**
     * Get the SubjectId
     *
     * @return NumberKey
     */
    public NumberKey getSubjectId()
    {
        return subject_id;
    }

    /**
     * Set the value of SubjectId
     *
     * @param v new value
     */
    public void setSubjectId(NumberKey v) throws Exception
    {
        this.aSubject = null;

        if(!ObjectUtils.equals(subject_id, v))
        {
            if(subject_id == null)
            {
                subject_id = new NumberKey(v);
            }
            else
            {
                subject_id = (v == null) ? null : new NumberKey(v);
            }
            setModified(true);
        }

    }

    public void setSubjectId(String v) throws Exception
    {
        this.setSubjectId(new NumberKey(v));
    }

    public void setArticle(Article v) throws Exception
    {
        // setArticleId clears aArticle, so the assignment below must come after it or the given
        // Article would be lost.
        setArticleId( v == null ? null : ( (BaseArticle) v ).getArticleId() );
        aArticle = v;
    }

    /**
     * Returns the associated Article object
     * stored in the 'article_id' column.
     *
     * @return Article
     */
    public Article getArticle() throws Exception
    {
        // Loads lazily only when article_id is set, and at most once until the id changes.
        if (aArticle == null && !ObjectUtils.equals(article_id, null))
        {
            aArticle = BaseArticlePeer.retrieveByPK(article_id);
        }
        return aArticle;
    }

    /**
     * Method used to inject a ObjectKey as a PrimaryKey as
     * the related key into the ArticleSubject table.
     *
     * @param key the Article key
     */
    public void setArticleKey(ObjectKey key) throws Exception
    {
        // Any ObjectKey other than a NumberKey fails the cast with ClassCastException.
        setArticleId(((NumberKey) key));
    }
    public void setSubject(Subject v) throws Exception
    {
        // setSubjectId clears aSubject, so the assignment below must follow it.
        setSubjectId( v == null ? null : ( (BaseSubject) v ).getSubjectId() );
        aSubject = v;
    }

    /**
     * Returns the associated Subject object
     * stored in the 'subject_id' column.
     *
     * @return Subject
     */
    public Subject getSubject() throws Exception
    {
        // Loads lazily only when subject_id is set, and keeps the result until the id changes.
        if (aSubject == null && !ObjectUtils.equals(subject_id, null))
        {
            aSubject = BaseSubjectPeer.retrieveByPK(subject_id);
        }
        return aSubject;
    }

    /**
     * Method used to inject a ObjectKey as a PrimaryKey as
     * the related key into the ArticleSubject table.
     *
     * @param key the Subject key
     */
    public void setSubjectKey(ObjectKey key) throws Exception
    {
        setSubjectId(((NumberKey) key));
    }

    /**
     * Save the ArticleSubject if it requires saving.
     */
    public void save() throws Exception
    {

        // Uses the database name from the peer's map builder.
        save( BaseArticleSubjectPeer.getMapBuilder()
                .getDatabaseMap().getName() );

    }

    /**
     * Save the ArticleSubject if it requires saving.
     *
     * @param dbName
     */
    public void save(String dbName) throws Exception
    {
        DBConnection dbCon = null;
        try
        {
            // The whole save runs in one transaction. It is committed only if save(dbCon) returns
            // normally.
            dbCon = BasePeer.beginTransaction( dbName );
            save( dbCon );
        }
        catch (Exception e)
        {
            // Any failure rolls back and is rethrown, so the commit below is skipped.
            BasePeer.rollBackTransaction(dbCon);
            throw e;
        }
        BasePeer.commitTransaction(dbCon);
    }

    /** flag to prevent endless save loop, if this object is referenced
        by another object which falls in this transaction. */
    private boolean alreadyInSave = false;
    /**
     * Save the ArticleSubject if it requires saving.
     *
     * @param dbCon the database connection to use
     */
    public void save(DBConnection dbCon) throws Exception
    {
        // Guards against re-entering save on this object within the same call chain.
        if (!alreadyInSave)
        {
            alreadyInSave = true;
            try
            {

            // Save the object using the associated Peer class.
            if (isModified())
            {
                // Unmodified objects issue no SQL. Modified new objects are inserted, and all
                // other modified objects are updated by id.
                if (isNew())
                {
                    BaseArticleSubjectPeer.doInsert((ArticleSubject) this, dbCon);
                }
                else
                {
                    BaseArticleSubjectPeer.doUpdate((ArticleSubject) this, dbCon);
                    setNew(false);
                }
            }

            }
            finally
            {
                // Reset in finally so a failed save does not block later saves.
                alreadyInSave = false;
            }
        }
    }

    /**
     * Method which sets the primary key using the object instance ID.
     */
    public void setPrimaryKey(ObjectKey id)
    {
        // Any key type other than NumberKey fails the cast with ClassCastException.
        setId( ( (NumberKey) id) );
    }

    /**
     * Method which sets the primary key using the object instance ID.
     */
    public void setPrimaryKey(String key)
    {
        setId(new NumberKey(key));
    }

    /**
     * Method which retrieves the primary key using the object instance ID.
     */
    public ObjectKey getPrimaryKey()
    {
        return getId();

    }

    /**
     * Method which retrieves the primary key using the object instance ID.
     */
    public String getQueryKey()
    {
        if (getPrimaryKey() == null)
        {
            // No key yields an empty string rather than null.
            return "";
        }
        else
        {
            return getPrimaryKey().toString();
        }
    }

    /**
     * Method which sets the primary key using a string.
     */
    public void setQueryKey(String key) throws Exception
    {
        setPrimaryKey(key);
    }

    public ArticleSubject copy()
    throws Exception
    {
        ArticleSubject copyObj = new ArticleSubject();
                // The fields are copied through the setters, so the copy holds its own NumberKey
                // instances.
                copyObj.setId(this.id);
                copyObj.setArticleId(this.article_id);
                copyObj.setSubjectId(this.subject_id);

        // The cast picks the NumberKey overload over setId(String). The copy keeps both foreign
        // ids but has no id of its own.
        copyObj.setId( (NumberKey) null);
        return copyObj;
    }

} // BaseArticleSubject
