/*
 * Holds one row that links a channel to a media item: its own numeric key and the two foreign
 * keys. Each setter copies the key it is given and flags the object modified only when the value
 * really changes. Setting a foreign key drops the cached Channel or Media object, which the
 * getters then reload lazily through the peers. Saving goes through BaseChannelMediaPeer,
 * inserting when the object is new and updating otherwise, either in a transaction opened here or
 * on a caller's connection.
 */
package obj.fork.laika.om;

import org.apache.turbine.om.BaseObject;
import org.apache.turbine.om.NumberKey;
import org.apache.turbine.om.ObjectKey;
import org.apache.turbine.om.Retrievable;
import org.apache.turbine.om.peer.BasePeer;
import org.apache.turbine.util.ObjectUtils;
import org.apache.turbine.util.db.pool.DBConnection;

public abstract class BaseChannelMedia  extends BaseObject implements Retrievable
{
    
    
    /**
     * Primary Key. id column.
     */
    private NumberKey id;
    
    public NumberKey getId()
    {
        return id;
    }
    
    /**
     * Stores a fresh NumberKey built from v rather than v itself, and calls setModified only when
     * the value differs, so setting the same key again leaves a saved object unmodified and save()
     * skips it.
     */
    public void setId(NumberKey v) 
    {
        if (!ObjectUtils.equals(this.id, v))
        {
            if (this.id == null)
            {
                this.id = new NumberKey(v);
            }
            else
            {
                this.id = (v == null) ? null : new NumberKey(v);
            }
            setModified(true);
        }
    }
    public void setId(String v)           
    {
        setId(new NumberKey(v));
    }
    
    
    /**
     * ChannelId column.
     */
    private NumberKey channel_id;
    
    public NumberKey getChannelId()
    {
        return channel_id;
    }
    
    /**
     * The cached Channel is cleared before the equality check, so even a call with the same id
     * makes getChannel() load it again.
     */
    public void setChannelId(NumberKey v) throws Exception
    {
        aChannel = null;
        if (!ObjectUtils.equals(this.channel_id, v))
        {
            if (this.channel_id == null)
            {
                this.channel_id = new NumberKey(v);
            }
            else
            {
                this.channel_id = (v == null) ? null : new NumberKey(v);
            }
            setModified(true);
        }
    }
    public void setChannelId(String v) throws Exception           
    {
        setChannelId(new NumberKey(v));
    }
    
    
    /**
     * MediaId column.
     */
    private NumberKey media_id;
    
    public NumberKey getMediaId()
    {
        return media_id;
    }
    
    public void setMediaId(NumberKey v) throws Exception
    {
        aMedia = null;
        if (!ObjectUtils.equals(this.media_id, v))
        {
            if (this.media_id == null)
            {
                this.media_id = new NumberKey(v);
            }
            else
            {
                this.media_id = (v == null) ? null : new NumberKey(v);
            }
            setModified(true);
        }
    }
    public void setMediaId(String v) throws Exception           
    {
        setMediaId(new NumberKey(v));
    }
    
    
    /**
     * Class to hold foreign key reference objects, also provides
     * a relationship to FK.
     */
    private Channel aChannel;

    /**
     * The id is set first because setChannelId clears aChannel; assigning v afterwards keeps the
     * passed object as the cache instead of forcing a later lookup.
     */
    public void setChannel(Channel v) throws Exception
    {
        setChannelId(v == null ? null : v.getChannelId());
        aChannel = v;
    }

    /**
     * Loads the Channel by channel_id on first use and caches it; with no channel_id and no cached
     * object it returns null without querying.
     */
    public Channel getChannel() throws Exception
    {
        if (aChannel == null && !ObjectUtils.equals(this.channel_id,null))
        {
            aChannel = BaseChannelPeer.retrieveByPK(this.channel_id);
        }
        return aChannel;
    }

    /**
     * The key must be a NumberKey; any other ObjectKey type fails the cast with a
     * ClassCastException.
     */
    public void setChannelKey(ObjectKey key) throws Exception
    {
        setChannelId((NumberKey)key);
    }

    /**
     * Class to hold foreign key reference objects, also provides
     * a relationship to FK.
     */
    private Media aMedia;

    /**
     * As with setChannel, the id is set before the cache because setMediaId clears aMedia.
     */
    public void setMedia(Media v) throws Exception
    {
        setMediaId(v == null ? null : v.getMediaId());
        aMedia = v;
    }

    public Media getMedia() throws Exception
    {
        if (aMedia == null && !ObjectUtils.equals(this.media_id,null))
        {
            aMedia = BaseMediaPeer.retrieveByPK(this.media_id);
        }
        return aMedia;
    }

    public void setMediaKey(ObjectKey key) throws Exception
    {
        setMediaId((NumberKey)key);
    }

    
    public void save() throws Exception
    {
        save(BaseChannelMediaPeer.getMapBuilder().getDatabaseMap().getName());
    }
  
    /**
     * Opens a transaction on the named database, rolls it back and rethrows if save(dbCon) fails,
     * and commits only when the save completes.
     */
    public void save(String dbName) throws Exception
    {    
        DBConnection dbCon = null;
        try
        {
            dbCon = BasePeer.beginTransaction(dbName);
            save(dbCon);
        }
        catch(Exception e)
        {
            BasePeer.rollBackTransaction(dbCon);
            throw e;
        }
        BasePeer.commitTransaction(dbCon);
    }

    private boolean alreadyInSave = false;
    /**
     * Stores the object in the database. If the object is new,
     * it inserts it; otherwise an update is performed. This method
     * is meant to be used as part of a transaction, otherwise use
     * the save() method and the connection details will be handled
     * internally
     */
    public void save(DBConnection dbCon)
         throws Exception
    {
        // Blocks a nested save of the same object while one is running; the flag is reset in
        // finally, so a failed save does not block later ones.
        if (!alreadyInSave)
        {
            alreadyInSave = true;
            try
            {
            // An unmodified object issues no SQL; a new one is inserted, and the peer assigns the
            // returned key and clears the new flag, while any other is updated by id.
            if (isModified()) 
            {
                if (isNew()) 
                {
                    BaseChannelMediaPeer.doInsert((ChannelMedia)this, dbCon);
                } 
                else 
                {
                    BaseChannelMediaPeer.doUpdate((ChannelMedia)this, dbCon);
                    setNew(false);
                }
            }
            }
            finally
            {
                alreadyInSave = false;
            }
        }
    }

    public void setPrimaryKey(ObjectKey id)
    {
        setId((NumberKey)id);
    }
    
    public void setPrimaryKey(String key)
    {
        setId(new NumberKey(key));
    }
    
    public ObjectKey getPrimaryKey()
    {
        return getId();
    }

    /**
     * A missing key gives an empty string instead of null, so callers building query strings
     * always get a String.
     */
    public String getQueryKey()
    {
        if (getPrimaryKey() == null) 
        {
            return "";
        } 
        else 
        {
            return getPrimaryKey().toString();
        }
    }

    public void setQueryKey(String key) throws Exception
    {
        setPrimaryKey(key);
    }

    /**
     * Copies the two foreign keys into a new ChannelMedia and then clears its id, so the copy
     * carries no primary key of its own.
     */
    public ChannelMedia copy() throws Exception
    {
        ChannelMedia copyObj = new ChannelMedia();
                
    
        copyObj.setId(this.id);
    
        copyObj.setChannelId(this.channel_id);
    
        copyObj.setMediaId(this.media_id);

        copyObj.setId((NumberKey)null);
        return copyObj;
    }
}
