package obj.fork.laika.om;

import org.apache.turbine.om.BaseObject;
import org.apache.turbine.om.NumberKey;
import org.apache.turbine.om.ObjectKey;
import org.apache.turbine.om.Retrievable;
import org.apache.turbine.om.peer.BasePeer;
import org.apache.turbine.util.ObjectUtils;
import org.apache.turbine.util.db.pool.DBConnection;

/**
 * Holds one row of the table behind BaseEditionChannelPeer: a primary key, two foreign keys, and
 * the Edition and Channel for those keys, loaded lazily.
 */
public abstract class BaseEditionChannel extends BaseObject implements Retrievable
{
    private NumberKey id;

    private NumberKey edition_id;

    private NumberKey channel_id;

    private Edition aEdition;

    private Channel aChannel;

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
     * @param v new value
     */
    public void setId(NumberKey v)
    {
        // The object is marked modified only when the key really changes, so setting an equal
        // value leaves save() with nothing to write.
        if (!ObjectUtils.equals(this.id, v))
        {
            if(this.id == null)
            {
                // Reached only with a non-null v, since two nulls compare equal above. A new key
                // is built from v instead of keeping the caller's instance.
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
     * Get the EditionId
     *
     * @return NumberKey
     */
    public NumberKey getEditionId()
    {
        return edition_id;
    }

    /**
     * Set the value of EditionId; the cached Edition is dropped.
     * @param v new value
     */
    public void setEditionId(NumberKey v) throws Exception
    {
        // The cache is cleared before the comparison, so even an unchanged key makes the next
        // getEdition() reload from the database.
        aEdition = null;
        if (!ObjectUtils.equals(this.edition_id, v))
        {
            if(this.edition_id == null)
            {
                this.edition_id = new NumberKey(v);
            }
            else
            {
                this.edition_id = (v == null) ? null : new NumberKey(v);
            }
            
            setModified(true);
        }
    }
    public void setEditionId(String v) throws Exception
    {
      setEditionId(new NumberKey(v));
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
     * Set the value of ChannelId; the cached Channel is dropped.
     * @param v new value
     */
    public void setChannelId(NumberKey v) throws Exception
    {
        aChannel = null;
        if (!ObjectUtils.equals(this.channel_id, v))
        {
            if(this.channel_id == null)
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

    public void setEdition(Edition v) throws Exception
    {
        // The key must be set first: setEditionId() clears aEdition, so assigning the object
        // before it would lose it again.
        setEditionId(v == null ? null : v.getEditionId());
        aEdition = v;
    }

    public Edition getEdition() throws Exception
    {
        // With no edition key this returns null; otherwise retrieveByPK throws unless exactly one
        // matching row exists.
        if (aEdition == null && !ObjectUtils.equals(edition_id, null))
        {
            aEdition = BaseEditionPeer.retrieveByPK(edition_id);
        }
        return aEdition;
    }

    /**
     * Provides convenient way to set a relationship based on a
     * ObjectKey, for example
     * <code>bar.setFooKey(foo.getPrimaryKey())</code>
     *
     */
    public void setEditionKey(ObjectKey key) throws Exception
    {
        // The key must be a NumberKey or null; any other ObjectKey fails the cast with
        // ClassCastException.
        setEditionId((NumberKey) key);
    }

    public void setChannel(Channel v) throws Exception
    {
        setChannelId(v == null ? null : v.getChannelId());
        aChannel = v;
    }

    public Channel getChannel() throws Exception
    {
        if (aChannel == null && !ObjectUtils.equals(channel_id, null))
        {
            aChannel = BaseChannelPeer.retrieveByPK(channel_id);
        }
        return aChannel;
    }

    /**
     * Provides convenient way to set a relationship based on a
     * ObjectKey, for example
     * <code>bar.setFooKey(foo.getPrimaryKey())</code>
     *
     */
    public void setChannelKey(ObjectKey key) throws Exception
    {
        setChannelId((NumberKey) key);
    }

      public void save() throws Exception
      {
            save(BaseEditionChannelPeer.getMapBuilder()
                                .getDatabaseMap()
                                .getName());
      }
      
      public void save(String dbName) throws Exception
      {
          DBConnection dbCon = null;
          // Any failure in save rolls the transaction back and rethrows. Commit is reached only
          // after save(dbCon) returns normally.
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

               /** flag to prevent endless save loop, if this object is referenced
          by another object which falls in this transaction. */
      private boolean alreadyInSave = false;
      public void save(DBConnection dbCon) throws Exception
      {
          if (!alreadyInSave)
          {
            alreadyInSave = true;
            try
            {

        // Unmodified objects write nothing. A new object is inserted, which also stores its
        // generated key and clears the new flag.
        if (isModified())
        {
            if (isNew())
            {
                BaseEditionChannelPeer.doInsert((EditionChannel) this, dbCon);
            }
            else
            {
                BaseEditionChannelPeer.doUpdate((EditionChannel) this, dbCon);
                setNew(false);
            }
        }
            }
            finally
            {
                // Reset in finally so an object whose save threw can be saved again.
                alreadyInSave = false;
            }
        }
      }
    
    public void setPrimaryKey(ObjectKey id)
    {
        setId((NumberKey) id);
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
     * Returns the primary key as a String, or an empty String
     * if there is none.
     */
    public String getQueryKey() {
        if (getPrimaryKey() == null)
        {
            return "";
        } 
        else 
        {
            return getPrimaryKey().toString();
        }
    }

    /**
     * Sets the property for the object's primary key based on the value
     * represented by the String.  It complements the
     * above getQueryKey() method.
     *
     * @param key The new ID
     */
    public void setQueryKey(String key) throws Exception {
        setPrimaryKey(key);
    }

    public EditionChannel copy() throws Exception
    {
        EditionChannel copyObj = new EditionChannel();
        
        copyObj.setId(id);

        copyObj.setEditionId(edition_id);

        copyObj.setChannelId(channel_id);

        // The copy keeps the edition and channel keys but has a null primary key. Its cached
        // Edition and Channel are not copied, so they load again on first access.
        copyObj.setId((NumberKey)null);
        return copyObj;
    }
}
