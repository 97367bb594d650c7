package obj.fork.laika.om;

import java.util.Date;

import org.apache.turbine.om.BaseObject;
import org.apache.turbine.om.NumberKey;
import org.apache.turbine.om.ObjectKey;
import org.apache.turbine.om.Retrievable;
import org.apache.turbine.om.peer.BasePeer;
import org.apache.turbine.util.ObjectUtils;
import org.apache.turbine.util.db.pool.DBConnection;

/**
 * Bean for one event row. Each setter marks the object modified only when the value really
 * changes, and that flag decides whether save writes anything.
 */
public abstract class BaseEvent
    extends BaseObject
    implements Retrievable
{

    /** The value for the event_id field */
    private NumberKey event_id;
    /** The value for the name field */
    private String name;
    /** The value for the begin field */
    private Date begin;
    /** The value for the end field */
    private Date end;
    /** The value for the openingtimes field */
    private String openingtimes;
    /** The value for the price field */
    private String price;
    /** The value for the boxoffice field */
    private String boxoffice;
    /** The value for the url1 field */
    private String url1;
    /** The value for the url2 field */
    private String url2;


    public NumberKey getEventId()
    {
        return event_id;
    }


    public void setEventId(NumberKey v)
    {

        // Keeps a copy of the given key rather than the caller's instance. When the current key is
        // null, v cannot be null here, because equal values skip this block.
        if (!ObjectUtils.equals(this.event_id, v))
        {
            if (this.event_id == null)
            {
                this.event_id = new NumberKey(v);
            }
            else
            {
                this.event_id = (v == null) ? null : new NumberKey(v);
            }

            setModified(true);
        }


    }

    public void setEventId(String v)
    {
            setEventId(new NumberKey(v));

    }

    public String getName()
    {
        return name;
    }


    public void setName(String v)
    {

        if (!ObjectUtils.equals(this.name, v))
        {
            this.name = v;

            setModified(true);
        }


    }

    public Date getBegin()
    {
        return begin;
    }


    public void setBegin(Date v)
    {

        if (!ObjectUtils.equals(this.begin, v))
        {
            this.begin = v;

            setModified(true);
        }


    }

    public Date getEnd()
    {
        return end;
    }


    public void setEnd(Date v)
    {

        if (!ObjectUtils.equals(this.end, v))
        {
            this.end = v;

            setModified(true);
        }


    }

    public String getOpeningtimes()
    {
        return openingtimes;
    }


    public void setOpeningtimes(String v)
    {

        if (!ObjectUtils.equals(this.openingtimes, v))
        {
            this.openingtimes = v;

            setModified(true);
        }


    }

    public String getPrice()
    {
        return price;
    }


    public void setPrice(String v)
    {

        if (!ObjectUtils.equals(this.price, v))
        {
            this.price = v;

            setModified(true);
        }


    }

    public String getBoxoffice()
    {
        return boxoffice;
    }


    public void setBoxoffice(String v)
    {

        if (!ObjectUtils.equals(this.boxoffice, v))
        {
            this.boxoffice = v;

            setModified(true);
        }


    }

    public String getUrl1()
    {
        return url1;
    }


    public void setUrl1(String v)
    {

        if (!ObjectUtils.equals(this.url1, v))
        {
            this.url1 = v;

            setModified(true);
        }


    }

    public String getUrl2()
    {
        return url2;
    }


    public void setUrl2(String v)
    {

        if (!ObjectUtils.equals(this.url2, v))
        {
            this.url2 = v;

            setModified(true);
        }


    }

    /**
     * Stores the object in the database.  If the object is new,
     * it inserts it; otherwise an update is performed.
     */
    public void save() throws Exception
    {
        save(BaseEventPeer.getMapBuilder().getDatabaseMap().getName());
    }

    /**
     * Stores the object in the named database within its own
     * transaction.
     */
    public void save(String dbName) throws Exception
    {
        DBConnection dbCon = null;
        try
        {
            // Commits only if save(dbCon) returns normally. Any exception rolls the transaction
            // back and is rethrown.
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

    /** flag to prevent endless save loop */
    private boolean alreadyInSave = false;

    /**
     * Stores the object in the database.  If the object is new,
     * it inserts it; otherwise an update is performed.  This method is
     * meant to be used as a part of a transaction, otherwise use the
     * save() method and the connection details will be handled internally
     */
    public void save(DBConnection dbCon)
            throws Exception
    {
        /**
         * Protect against infinite recursive calls to
         * save(), which may be created if two related objects
         * have setters that set each other.
         */
        if(!alreadyInSave)
        {
            // Reset in finally so that an exception from the insert or update does not block later
            // saves.
            alreadyInSave = true;
            try
            {
            // An unmodified object is not written, even if it is new.
            if (isModified())
            {
                if (isNew())
                {
                    // The peer sets the returned key on this object and clears its new flag, so
                    // the next save becomes an update.
                    BaseEventPeer.doInsert((Event) this, dbCon);
                }
                else
                {
                    BaseEventPeer.doUpdate((Event) this, dbCon);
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

    /**
    * Sets the primary key of this object.
    */
    public void setPrimaryKey(ObjectKey object_id)
    {
        // object_id must be a NumberKey or null, otherwise the cast throws.
        setEventId((NumberKey) object_id);
    }

    public void setPrimaryKey(String key)
    {
		setEventId(new NumberKey(key));
    }

    public ObjectKey getPrimaryKey()
    {
        return getEventId();
    }

    /**
     * Returns the primary key as a String, or an empty String if
     * no key is set.
     */
    public String getQueryKey()
    {
        // Returns an empty string, not null, when no key is set.
        if (getPrimaryKey() == null)
        {
            return "";
        }
        return getPrimaryKey().toString();
    }

    public void setQueryKey(String key)
        throws Exception
    {
        setPrimaryKey(key);
    }

     /**
      * Makes a copy of this object.
      * It creates a new object filling in the simple attributes
      * and clears the primary key of the copy.
      */
    public Event copy() throws Exception
    {
        Event copyObj = new Event();
        copyObj.setEventId( event_id );
        copyObj.setName( name );
        copyObj.setBegin( begin );
        copyObj.setEnd( end );
        copyObj.setOpeningtimes( openingtimes );
        copyObj.setPrice( price );
        copyObj.setBoxoffice( boxoffice );
        copyObj.setUrl1( url1 );
        copyObj.setUrl2( url2 );
        // The key is cleared last so the copy does not carry the original's primary key.
        copyObj.setEventId( (NumberKey)null );
    
        return copyObj;
    }

}
