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
 * These are the persistent fields of a Location row, with change tracking. Each setter marks the
 * object modified only when the value really changes, and the referenced Address is cached after
 * its first load.
 */
public abstract class BaseLocation
    extends BaseObject
    implements Retrievable
{
    /** Primary key of the object.**/
    private NumberKey location_id;
    /** Foreign Key **/
    private NumberKey address_id;
    private String name;
    private int calendarentry;
    private Date date_mod;
    private String url1;
    private String url2;

    private Address aAddress;

	/**
     * Get the LocationId
     *
     * @return NumberKey
     */
    public NumberKey getLocationId()
    {
        return location_id;
    }

    /**
     * Set the value of LocationId
     *
     * @param NumberKey v new value
     */
    public void setLocationId(NumberKey v)
    {
        if (!ObjectUtils.equals(this.location_id, v))
        {
          // When the current key is null, v differs from it and so cannot be null here. Otherwise
          // a null v clears the key. A new NumberKey is built so this object does not hold the
          // caller's instance.
          if (this.location_id == null)
          {
              this.location_id = new NumberKey(v);
          }
          else
          {
              this.location_id = (v == null) ? null : new NumberKey(v);
          }
          setModified(true);
        }
    }

    /**
     * Set the value of LocationId
     *
     * @param String v new value
     */
    public void setLocationId(String v)
    {
        this.setLocationId(new NumberKey(v));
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
     * Set the value of AddressId
     *
     * @param NumberKey v new value
     */
    public void setAddressId(NumberKey v) throws Exception
    {
        // The cached Address is dropped on every call, even when the id stays the same, so the
        // next getAddress loads it again.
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

    /**
     * Set the value of AddressId
     *
     * @param String v new value
     */
    public void setAddressId(String v) throws Exception
    {
        this.setAddressId(new NumberKey(v));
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
     * Set the value of Name
     *
     * @param String v new value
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
     * Get the Calendarentry
     *
     * @return int
     */
    public int getCalendarentry()
    {
        return calendarentry;
    }

    /**
     * Set the value of Calendarentry
     *
     * @param int v new value
     */
    public void setCalendarentry(int v)
    {
        if (this.calendarentry != v)
        {
          this.calendarentry = v;
          setModified(true);
        }
    }

    /**
     * Get the DateMod
     *
     * @return Date
     */
    public Date getDateMod()
    {
        return date_mod;
    }

    /**
     * Set the value of DateMod
     *
     * @param Date v new value
     */
    public void setDateMod(Date v)
    {
        if (!ObjectUtils.equals(this.date_mod, v))
        {
          this.date_mod = v;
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
     * Set the value of Url1
     *
     * @param String v new value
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
     * Set the value of Url2
     *
     * @param String v new value
     */
    public void setUrl2(String v)
    {
        if (!ObjectUtils.equals(this.url2, v))
        {
          this.url2 = v;
          setModified(true);
        }
    }

    /**
     * Set the value of its foreign key AddressId
     * @param Address v
     * @throws Exception
     */
    public void setAddress(Address v) throws Exception
    {
        // setAddressId clears aAddress, so the cache must be assigned after that call.
        setAddressId(v == null ? null : v.getAddressId());
        aAddress = v;
    }

    /**
     * Get the Address object referenced by the foreign key,
     * loading it from the database if needed.
     *
     * @return Address
     * @throws Exception
     */
    public Address getAddress() throws Exception
    {
      // The Address is loaded only when nothing is cached and an id is set. With a null id this
      // returns null.
      if ((aAddress == null) && !ObjectUtils.equals(this.address_id, null))
        {
            aAddress = BaseAddressPeer.retrieveByPK(this.address_id);
        }
    
        return aAddress;
    }

    /**
     * Set the value of Address_ID with a ObjectKey
     * @param key ObjectKey
     * @throws Exception
     */
    public void setAddressKey(ObjectKey key) throws Exception
    {
        // key must be a NumberKey, otherwise the cast throws ClassCastException.
        setAddressId((NumberKey)key);
    }

     /**
     * Save this object to the database of the peer's map builder.
     */
    public void save() throws Exception
    {
        save(BaseLocationPeer.getMapBuilder().getDatabaseMap().getName());
    }

     /**
     * Set this object to the database, but use an alternative database
     * name.
     *
     * @param dbname The DB name to use
     */
    public void save(String dbname) throws Exception
    {
        DBConnection dbCon = null;
        try
        {
            // The commit happens only after save(dbCon) returns. Any exception rolls the
            // transaction back and is then rethrown.
            dbCon = BasePeer.beginTransaction(dbname);
            this.save(dbCon);
        }
        catch(Exception e)
        {
            BasePeer.rollBackTransaction(dbCon);
            throw e;
        }

        BasePeer.commitTransaction(dbCon);
    }

    /**
     * This flag stops a save that re-enters this object's save from writing it a second time. The
     * finally block resets it even when the save throws.
     */
    private boolean alreadyInSave = false;

     /**
     * Set this object to the database
     * using the specified connection.
     *
     * @param dbCon The DBConnection to use
     */
    public void save(DBConnection dbCon) throws Exception
    {
        if (!alreadyInSave)
        {
            alreadyInSave=true;
            try
            {


            // If this object has been modified, then save it to the database.
            if (this.isModified())
            {
                // An unmodified object is never written. A new object is inserted, and the peer
                // stores the generated key and clears the new flag.
                if (this.isNew())
                {
                    BaseLocationPeer.doInsert((Location)this, dbCon);
                }
                else
                {
                    BaseLocationPeer.doUpdate((Location)this, dbCon);
    
                    this.setNew(false);
                }
            }

            }
            finally
            {
                alreadyInSave=false;
            }

        }
    }

     /**
     * Sets the PrimaryKey for the object
     *
     * @param ObjectKey key
     */
    public void setPrimaryKey(ObjectKey key)
    {
        setLocationId((NumberKey)key);
    }

     /**
     * Sets the PrimaryKey for the object
     *
     * @param String key
     */
    public void setPrimaryKey(String key)
    {
        setLocationId(new NumberKey(key));
    }

     /**
     * returns the LocationId as ObjectKey
     *
     * @return ObjectKey
     */
    public ObjectKey getPrimaryKey()
    {
        return getLocationId();
    }

     /**
     * Defines how to treat query keys.  If you have a single
     * primary key, then you can override this method to
     * return it (as a String).  Otherwise, you can ignore
     * this method.
     *
     * @return the primary key as String, or "" if there is none
     */
    public String getQueryKey() 
    {
        String pk;
        if (getPrimaryKey() == null)
        {
            // An object without a key yields the empty string.
            pk = "";
        }
        else
        {
            pk = getPrimaryKey().toString();
        }
        return pk;
    }

     /**
     * Defines how to set query keys.  If you have a single
     * primary key, then you can override this method to
     * set it from a String.  Otherwise, you can ignore
     * this method.
     *
     */
    public void setQueryKey(String key) throws Exception
    {
        setPrimaryKey(key);
    }

    /**
     * Make a copy of this object.
     * It creates a new object filling in the simple attributes
     * and clears its primary key.
     */
    public Location copy() throws Exception
    {
        Location copyObj = new Location();
        copyObj.setLocationId(this.location_id);
        copyObj.setAddressId(this.address_id);
        copyObj.setName(this.name);
        copyObj.setCalendarentry(this.calendarentry);
        copyObj.setDateMod(this.date_mod);
        copyObj.setUrl1(this.url1);
        copyObj.setUrl2(this.url2);

        // The key copied above is cleared so the copy does not carry the original's LocationId.
        // The cached Address is not copied; the copy loads it on demand through its AddressId.
        copyObj.setLocationId((NumberKey)null); 
        return copyObj;
    }
	
}
