package obj.fork.laika.om;

import org.apache.turbine.om.BaseObject;
import org.apache.turbine.om.NumberKey;
import org.apache.turbine.om.ObjectKey;
import org.apache.turbine.om.Retrievable;
import org.apache.turbine.om.peer.BasePeer;
import org.apache.turbine.util.ObjectUtils;
import org.apache.turbine.util.db.pool.DBConnection;

public abstract class BasePublisher extends BaseObject implements Retrievable
{
    /** The value for the publisher_id field */
    private NumberKey publisher_id;

    /** The value for the address_id field */
    private NumberKey address_id;

    /** The value for the name field */
    private String name;

    /** The value for the url1 field */
    private String url1;

    /** The value for the url2 field */
    private String url2;

    
    private Address aAddress;

    /**
     * Get the PublisherId
     *
     * @return NumberKey
     */
    public NumberKey getPublisherId()
    {
        return publisher_id;
    }


    /**
     * Set the PublisherId
     *
     * @param v new value
     */
    public void setPublisherId(NumberKey v)
    {

        // Modified is set only on a real change. The stored key is a new NumberKey built from v,
        // not v itself.
        if (!ObjectUtils.equals(this.publisher_id, v))
        {
            if (this.publisher_id == null)
            {
                this.publisher_id = new NumberKey(v);
            }
            else
            {
                this.publisher_id = (v == null) ? null : new NumberKey(v);
            }
            setModified(true);
        }

        
    }
    
    public void setPublisherId(String v)
    {
        setPublisherId(new NumberKey(v));
    }
    

    /**
     * Get the AddressId
     *
     * @return NumberKey
     */
    public NumberKey getAddressId()
    {
        return address_id;
    }


    /**
     * Set the AddressId
     *
     * @param v new value
     */
    public void setAddressId(NumberKey v) throws Exception
    {
        // The cached Address is dropped on every call, even when the ID is unchanged, so the next
        // getAddress reloads it by key.
        aAddress = null;

        if (!ObjectUtils.equals(this.address_id, v))
        {
            if (this.address_id == null)
            {
                this.address_id = new NumberKey(v);
            }
            else
            {
                this.address_id = (v == null) ? null : new NumberKey(v);
            }
            setModified(true);
        }

    }
    
    public void setAddressId(String v) throws Exception
    {
        setAddressId(new NumberKey(v));
    }
    

    /**
     * Get the Name
     *
     * @return String
     */
    public String getName()
    {
        return name;
    }


    /**
     * Set the Name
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
     * Get the Url1
     *
     * @return String
     */
    public String getUrl1()
    {
        return url1;
    }


    /**
     * Set the Url1
     *
     * @param v new value
     */
    public void setUrl1(String v)
    {

        if (!ObjectUtils.equals(this.url1, v))
        {
            this.url1 = v;
            setModified(true);
        }

        
    }
    

    /**
     * Get the Url2
     *
     * @return String
     */
    public String getUrl2()
    {
        return url2;
    }


    /**
     * Set the Url2
     *
     * @param v new value
     */
    public void setUrl2(String v)
    {

        if (!ObjectUtils.equals(this.url2, v))
        {
            this.url2 = v;
            setModified(true);
        }

        
    }
    

    //lazy object pattern

    /**
     * Declares an association between this object and a Address object
     *
     * @param v Address
     * @throws Exception
     */
    public void setAddress(Address v) throws Exception
    {
        // setAddressId clears aAddress, so the assignment below must come after it or the given
        // Address would be lost. A null Address clears the ID.
        setAddressId(v == null ? null : v.getAddressId());

        aAddress = v;
    }

    /**
     * gets the Address for this object.
     * @return Address
     * @throws Exception
     */
    public Address getAddress() throws Exception
    {
        // Loaded once and then cached; with no address ID this returns null without a lookup.
        if (aAddress == null && (!ObjectUtils.equals(this.address_id, null)))
        {

            aAddress = BaseAddressPeer.retrieveByPK(address_id);
        }
        return aAddress;
    }

    /**
     * Declares an association between this object and a Address object with a FK key.
     *
     * @param key ObjectKey
     * @throws Exception
     */
    public void setAddressKey(ObjectKey key) throws Exception
    {

        // A key that is not a NumberKey throws ClassCastException.
        setAddressId((NumberKey)key);
    }


    /**
     * Saves a Publisher
     * to the underlying storage medium.
     *
     * @exception Exception, a generic exception
     */
    public void save()
        throws Exception
    {
        save(BasePublisherPeer.getMapBuilder().getDatabaseMap().getName());
    }

    /**
     * Saves a Publisher
     * to the underlying storage medium.
     *
     * @param dbName The name of the db to which this connects.
     * @exception Exception, a generic exception
     */
    public void save(String dbName)
        throws Exception
    {
        DBConnection dbCon = null;
        try
        {
            // Commit happens only after save(dbCon) returns; any exception rolls back the
            // transaction and is rethrown.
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


    /**
     * Guards against re-entry: a nested save of the same object during a save returns without
     * writing. It is reset in finally so a failed save does not block later ones.
     */
    private boolean alreadyInSave = false;
    /**
     * Stores the object in the database.
     *
     * @param dbCon a <code>DBConnection</code>, modified connection
     * @exception Exception, a generic exception
     */
    public void save(DBConnection dbCon)
        throws Exception
    {
        
        if(!alreadyInSave)
        {
            alreadyInSave = true;
            try
            {
            
            // Unmodified objects cause no database write.
            if (isModified())
            {
                    if (isNew())
                    {
                        BasePublisherPeer.doInsert((Publisher)this, dbCon);
                    }
                    else
                    {
                        BasePublisherPeer.doUpdate((Publisher)this, dbCon);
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

      public void setPrimaryKey(ObjectKey publisher_id)
    {
        setPublisherId((NumberKey)publisher_id);
    }

    public void setPrimaryKey(String key)
    {
        setPublisherId(new NumberKey(key));
    }


    public ObjectKey getPrimaryKey()
    {
        return getPublisherId();
    }

    public String getQueryKey() 
    {
        // A missing key yields an empty string rather than null.
        if (getPrimaryKey() == null) 
            return "";
        else 
            return getPrimaryKey().toString();
    }

    public void setQueryKey(String key)
        throws Exception
    {
        setPrimaryKey(key);
    }
    
    /**
     * returns a copy of this object without its primary key.
     */
    public Publisher copy() throws Exception
    {
        Publisher copyObj = new Publisher();
        
        copyObj.setPublisherId( this.publisher_id );
        copyObj.setAddressId( this.address_id );
        copyObj.setName( this.name );
        copyObj.setUrl1( this.url1 );
        copyObj.setUrl2( this.url2 );

        // Fields go through the setters, marking the copy modified for each non-null value. The
        // key is cleared last so the copy has none.
        copyObj.setPublisherId((NumberKey)null);
        return copyObj;
    }
}
