package obj.fork.laika.om;

import org.apache.turbine.om.BaseObject;
import org.apache.turbine.om.NumberKey;
import org.apache.turbine.om.ObjectKey;
import org.apache.turbine.om.Retrievable;
import org.apache.turbine.om.peer.BasePeer;
import org.apache.turbine.util.ObjectUtils;
import org.apache.turbine.util.db.pool.DBConnection;

/**
 * Base class representing a row of the ArticleChannel table.
 *
 * The purpose of this class is to encapsulate all the information
 * you would need to create a new entry in the ArticleChannel table.
 */
public abstract class BaseArticleChannel extends BaseObject 
    implements Retrievable
{

    /** The value for the id field */
    private NumberKey id;

    /** The value for the article_id field */
    private NumberKey article_id;

    /** The value for the channel_id field */
    private NumberKey channel_id;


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


        // Only a different value is stored and marks the row modified; repeating the current id
        // leaves the modified flag alone.
        if (!ObjectUtils.equals(this.id, v))
        {
            // v is never null in the first branch because two nulls compare equal; once an id is
            // set, a null v clears it.
            if (this.id == null)
            {
                this.id = new NumberKey(v);
            } else {
                this.id = (v == null) ? null : new NumberKey(v);
            }

            setModified(true);
        }


    }

    /**
     * Set the value of Id
     *
     * @param v new value
     */
    public void setId(String v) 
    {

        // Routes string input through the NumberKey overload so the same equality and modified
        // rules apply.
        setId(new NumberKey(v));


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


        // The cached Article is dropped on every call, even with an unchanged id, so getArticle()
        // loads it again.
        this.aArticle = null;

        if (!ObjectUtils.equals(this.article_id, v))
        {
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

        setArticleId(new NumberKey(v));


    }

    /**
     * Get the ChannelId
     *
     * @return NumberKey
     */
    public NumberKey getChannelId()
    {
        return channel_id;
    }

    /**
     * Set the value of ChannelId
     *
     * @param v new value
     */
    public void setChannelId(NumberKey v) throws Exception
    {


        // The cached Channel is dropped on every call, changed id or not.
        this.aChannel = null;

        if (!ObjectUtils.equals(this.channel_id, v))
        {
            if (this.channel_id == null)
            {
                this.channel_id = new NumberKey(v);
            } else {
                this.channel_id = (v == null) ? null : new NumberKey(v);
            }

            setModified(true);
        }


    }

    /**
     * Set the value of ChannelId
     *
     * @param v new value
     */
    public void setChannelId(String v) throws Exception
    {

        setChannelId(new NumberKey(v));


    }




    private Article aArticle;

    /**
     * Declares an association between this object and a Article object
     *
     * @param v Article
     * @throws Exception
     */
    public void setArticle(Article v) throws Exception
    {
        // The id is set before the object because setArticleId clears aArticle; passing null
        // clears both.
        setArticleId(v == null ? null : v.getArticleId());
        this.aArticle = v;
    }


    /**
     * Returns the associated Article object.
     * If it was not retrieved before, the object is retrieved from
     * the database.
     *
     * @return the associated Article object
     * @throws Exception
     */
    public Article getArticle() throws Exception
    {
        // Fetches at most once; a null article_id returns null without a query.
        if (aArticle == null && !ObjectUtils.equals(this.article_id, null))
        {
            aArticle = BaseArticlePeer.retrieveByPK(this.article_id);
        }
        return aArticle;
    }

    /**
     * Provides convenient way to set a relationship based on a
     * ObjectKey, for example
     * <code>bar.setFooKey(foo.getPrimaryKey())</code>
     *
     * @param key
     * @throws Exception
     */
    public void setArticleKey(ObjectKey key) throws Exception
    {

        // Any ObjectKey that is not a NumberKey fails here with a ClassCastException.
        setArticleId((NumberKey) key);
    }




    private Channel aChannel;

    /**
     * Declares an association between this object and a Channel object
     *
     * @param v Channel
     * @throws Exception
     */
    public void setChannel(Channel v) throws Exception
    {
        // Id before object, since setChannelId clears aChannel.
        setChannelId(v == null ? null : v.getChannelId());
        this.aChannel = v;
    }


    /**
     * Returns the associated Channel object.
     * If it was not retrieved before, the object is retrieved from
     * the database.
     *
     * @return the associated Channel object
     * @throws Exception
     */
    public Channel getChannel() throws Exception
    {
        if (aChannel == null && !ObjectUtils.equals(this.channel_id, null))
        {
            aChannel = BaseChannelPeer.retrieveByPK(this.channel_id);
        }
        return aChannel;
    }

    /**
     * Provides convenient way to set a relationship based on a
     * ObjectKey, for example
     * <code>bar.setFooKey(foo.getPrimaryKey())</code>
     *
     * @param key
     * @throws Exception
     */
    public void setChannelKey(ObjectKey key) throws Exception
    {

        setChannelId((NumberKey) key);
    }





    /**
     * Stores the object in the database of the ArticleChannel table.
     *
     * @throws Exception
     */
    public void save() throws Exception
    {
        save(BaseArticleChannelPeer.getMapBuilder().getDatabaseMap().getName());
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
            dbCon = BasePeer.beginTransaction(dbName);
            save(dbCon);
        }
        catch (Exception e)
        {
            // Any failure rolls the transaction back and rethrows the original exception; commit
            // runs only after a normal return.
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
        // A re-entrant save on the same object returns at once instead of writing twice.
        if (! alreadyInSave)
        {
            alreadyInSave = true;
            try
            {
            // If this object has been modified, then save it to the database.
            if (this.isModified())
            {
                // This row has no child collections, so only its own row is written, and nothing
                // at all when unmodified.
                if (this.isNew())
                {
                    BaseArticleChannelPeer.doInsert((ArticleChannel) this, dbCon);
                }
                else
                {
                    BaseArticleChannelPeer.doUpdate((ArticleChannel) this, dbCon);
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
     * Convenience method to set the primary key.
     */
    public void setPrimaryKey(ObjectKey  id) {

        // Any ObjectKey that is not a NumberKey fails here with a ClassCastException.
        setId((NumberKey) id);
    }

    /**
     * Convenience method to set the primary key.
     */
    public void setPrimaryKey(String  key) {

        setId(new NumberKey(key));
    }

    /**
     * Retrieves the primary key
     */
    public ObjectKey getPrimaryKey() {
        return getId();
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


    public ArticleChannel copy() throws Exception
    {
        ArticleChannel copyObj = new ArticleChannel ();
        copyObj.setId(this.id);

        copyObj.setArticleId(this.article_id);

        copyObj.setChannelId(this.channel_id);


        // The copy keeps the article and channel ids but has no primary key of its own.
        copyObj.setId((NumberKey) null);
        return copyObj;
    }
}
