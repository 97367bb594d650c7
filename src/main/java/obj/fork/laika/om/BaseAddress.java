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
 * Column fields of an address row plus lazily loaded Location and Publisher collections that are
 * saved along with it.
 */
public abstract class BaseAddress extends BaseObject implements Retrievable
{

    /**
     * The value for the address_id field */
    private NumberKey address_id;

    /**
     * The value for the street field */
    private String street;

    /**
     * The value for the number field */
    private String number;

    /**
     * The value for the zip field */
    private int zip;

    /**
     * The value for the country field */
    private String country;

    /**
     * The value for the town field */
    private String town;

    /**
     * The value for the district field */
    private String district;

    /**
     * The value for the state field */
    private String state;

    /**
     * The value for the pubtrans field */
    private String pubtrans;

    /**
     * The value for the phone1 field */
    private String phone1;

    /**
     * The value for the phone2 field */
    private String phone2;

  
    public NumberKey getAddressId()
    {
        return address_id;
    }

    /**
     * Method to set the value of field address_id
     *
     * @param v new value
     */
    public void setAddressId(NumberKey v) throws Exception
    {
        // update the key in foreign references (should precede the 
        // primary key update to null the current key)
        if (collLocations != null)
        {
            // Children get the new key first, so their foreign keys follow even when this key
            // itself does not change.
            for (int i = 0; i < collLocations.size(); i++)
            {
                ((Location) collLocations.get(i)).setAddressId(v);
            }
        }
          
        if (collPublishers != null)
        {
            for (int i = 0; i < collPublishers.size(); i++)
            {
                ((Publisher) collPublishers.get(i)).setAddressId(v);
            }
        }
          
        // Only a real change marks the object modified, so setting the same key again causes no
        // update.
        if (!ObjectUtils.equals(this.address_id, v))
        {
            if (this.address_id == null) 
            {
                // Both-null was handled above, so v is non-null here; it is wrapped in a new
                // NumberKey rather than stored as the caller's instance.
                this.address_id = new NumberKey(v);
            } else 
            {
                // A null v clears the key; otherwise v is wrapped the same way as above.
                this.address_id = (v == null) ? null : new NumberKey(v);
            }

            setModified(true);
        }

    }
                        
    /**
     * Method to set the value of field address_id
     *
     * @param v new value
     */
    public void setAddressId(String v) throws Exception
    {
        // Converts through NumberKey, then applies the same child-key propagation as the NumberKey
        // setter.
        this.setAddressId(new NumberKey(v));

    }
    
    public String getStreet()
    {
        return street;
    }

    /**
     * Method to set the value of field street
     *
     * @param v new value
     */
    public void setStreet(String v)
    {

        // Each setter marks the object modified only when the value actually differs, so save()
        // skips rows that were not changed.
        if (!ObjectUtils.equals(this.street, v))
        {
            this.street = v;
            setModified(true);
        }

    }

    public String getNumber()
    {
        return number;
    }

    /**
     * Method to set the value of field number
     *
     * @param v new value
     */
    public void setNumber(String v)
    {

        if (!ObjectUtils.equals(this.number, v))
        {
            this.number = v;
            setModified(true);
        }

    }

    public int getZip()
    {
        return zip;
    }

    /**
     * Method to set the value of field zip
     *
     * @param v new value
     */
    public void setZip(int v)
    {

        // zip is a primitive int, so an unset zip reads as 0 and leading zeros cannot be
        // represented.
        if (this.zip != v)
        {
            this.zip = v;
            setModified(true);
        }

    }

    public String getCountry()
    {
        return country;
    }

    /**
     * Method to set the value of field country
     *
     * @param v new value
     */
    public void setCountry(String v)
    {

        if (!ObjectUtils.equals(this.country, v))
        {
            this.country = v;
            setModified(true);
        }

    }

    public String getTown()
    {
        return town;
    }

    /**
     * Method to set the value of field town
     *
     * @param v new value
     */
    public void setTown(String v)
    {

        if (!ObjectUtils.equals(this.town, v))
        {
            this.town = v;
            setModified(true);
        }

    }

    public String getDistrict()
    {
        return district;
    }

    /**
     * Method to set the value of field district
     *
     * @param v new value
     */
    public void setDistrict(String v)
    {

        if (!ObjectUtils.equals(this.district, v))
        {
            this.district = v;
            setModified(true);
        }

    }

    public String getState()
    {
        return state;
    }

    /**
     * Method to set the value of field state
     *
     * @param v new value
     */
    public void setState(String v)
    {

        if (!ObjectUtils.equals(this.state, v))
        {
            this.state = v;
            setModified(true);
        }

    }

    public String getPubtrans()
    {
        return pubtrans;
    }

    /**
     * Method to set the value of field pubtrans
     *
     * @param v new value
     */
    public void setPubtrans(String v)
    {

        if (!ObjectUtils.equals(this.pubtrans, v))
        {
            this.pubtrans = v;
            setModified(true);
        }

    }

    public String getPhone1()
    {
        return phone1;
    }

    /**
     * Method to set the value of field phone1
     *
     * @param v new value
     */
    public void setPhone1(String v)
    {

        if (!ObjectUtils.equals(this.phone1, v))
        {
            this.phone1 = v;
            setModified(true);
        }

    }

    public String getPhone2()
    {
        return phone2;
    }

    /**
     * Method to set the value of field phone2
     *
     * @param v new value
     */
    public void setPhone2(String v)
    {

        if (!ObjectUtils.equals(this.phone2, v))
        {
            this.phone2 = v;
            setModified(true);
        }

    }

  
    /**
     * Null means not loaded yet; getLocations() fills it on first use, and save() skips it while
     * null.
     */
    protected Vector collLocations;

    /**
     * The criteria from the last getLocations(Criteria) call, compared there to decide whether to
     * query again.
     */
    private Criteria lastLocationsCriteria = null;

    /**
	 * initializes the locations collection if it is not set yet
	 *
	 */
	protected void initLocations()
	{	
		if( collLocations == null)
		{
			collLocations = new Vector();
		}
	}
	
    /**
	 * add a Location object to this Address (so it can be retrieved later);
	 *
	 */
	public void addLocation(Location l) throws Exception
	{
		// Loads the existing locations before appending, then points the location back at this
		// address.
		this.getLocations().add(l);
		l.setAddress((Address)this);
	}

    
    public Vector getLocations() throws Exception
    {
          if (collLocations == null)
          {
              // The first access loads with a fresh criteria and caches the result for later
              // calls.
              collLocations = getLocations(new Criteria(10));
          }
        return collLocations;
    }

    /**
     * If this collection has already been initialized with
     * an identical criteria, it returns the collection.
     * Otherwise if this Address has previously
     * been saved, it will retrieve related Locations from storage.
     * If this Address is new, it will return
     * an empty collection or the current collection, the criteria
     * is ignored on a new object.
     *
     *
     * @param criteria
     */
    public Vector getLocations(Criteria criteria) throws Exception
    {
        
          if (collLocations == null)
        {
            // A new address has no stored rows yet, so no query is made and the criteria is
            // ignored.
            if (isNew())
            {
               collLocations = new Vector();
            }
            else
            {
                // The caller's criteria is changed in place by adding the address filter.
                criteria.add(BaseLocationPeer.ADDRESS_ID, getAddressId() );
                collLocations = BaseLocationPeer.doSelect(criteria);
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

                                criteria.add(BaseLocationPeer.ADDRESS_ID, getAddressId() );
                                // Queries again only when the criteria differs from the previous
                                // call; an identical one returns the cached Vector.
                                if (!lastLocationsCriteria.equals(criteria))
                {
                    collLocations = BaseLocationPeer.doSelect(criteria);
                }
            }
        }
        // Remembered even for a new object, where it was not applied.
        lastLocationsCriteria = criteria;

        return collLocations;
    }

  
    /**
     * Null means not loaded yet; getPublishers() fills it on first use, and save() skips it while
     * null.
     */
    protected Vector collPublishers;

    /**
     * The criteria from the last getPublishers(Criteria) call, used to decide whether to query
     * again.
     */
    private Criteria lastPublishersCriteria = null;

    /**
	 * initializes the publishers collection if it is not set yet
	 *
	 */
	protected void initPublishers()
	{	
		if( collPublishers == null)
		{
			collPublishers = new Vector();
		}
	}
	
    /**
	 * add a Publisher object to this Address (so it can be retrieved later);
	 *
	 */
	public void addPublisher(Publisher l) throws Exception
	{
		// Loads the existing publishers before appending, then points the publisher back at this
		// address.
		this.getPublishers().add(l);
		l.setAddress((Address)this);
	}

    
    public Vector getPublishers() throws Exception
    {
          if (collPublishers == null)
          {
              collPublishers = getPublishers(new Criteria(10));
          }
        return collPublishers;
    }

    /**
     * If this collection has already been initialized with
     * an identical criteria, it returns the collection.
     * Otherwise if this Address has previously
     * been saved, it will retrieve related Publishers from storage.
     * If this Address is new, it will return
     * an empty collection or the current collection, the criteria
     * is ignored on a new object.
     *
     *
     * @param criteria
     */
    public Vector getPublishers(Criteria criteria) throws Exception
    {
        
          if (collPublishers == null)
        {
            if (isNew())
            {
               collPublishers = new Vector();
            }
            else
            {
                // The caller's criteria is changed in place by adding the address filter.
                criteria.add(BasePublisherPeer.ADDRESS_ID, getAddressId() );
                collPublishers = BasePublisherPeer.doSelect(criteria);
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

                                criteria.add(BasePublisherPeer.ADDRESS_ID, getAddressId() );
                                // Queries again only when the criteria differs from the previous
                                // call.
                                if (!lastPublishersCriteria.equals(criteria))
                {
                    collPublishers = BasePublisherPeer.doSelect(criteria);
                }
            }
        }
        lastPublishersCriteria = criteria;

        return collPublishers;
    }

  
    public void save() throws Exception
    {
            // Saves in a transaction on the database named by the peer's map builder.
            save(AddressPeer.getMapBuilder()
                .getDatabaseMap().getName());
    }

    /**
     * Stores the object in the database.  If the object is new,
     * it inserts it; otherwise an update is performed.  This method
     * wraps save(DBConnection) in a transaction and therefore is
     * usually preferable to calling save(DBConnection) directly.
     *
     * @param dbName
     */
    public void save(String dbName) throws Exception
    {
        DBConnection dbCon = null;
        try
        {
            // The row and all loaded children are written in one transaction; any exception rolls
            // it back and is rethrown.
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
        by another object which falls into this.save() */
    private boolean alreadyInSave = false;

    /**
     * Stores the object in the database.  If the object is new,
     * it inserts it; otherwise an update is performed.  All
     * related objects are automatically updated.  This method
     * should only be used if an appropriate DBConnection has
     * been obtained.  Developers may want to catch
     * Exceptions and perform rollback and close methods accordingly,
     * otherwise, use save(String dbName).
     *
     * @param dbCon
     */
    public void save(DBConnection dbCon) throws Exception
    {
        // Guards against re-entry when saving a child leads back to this address; the nested call
        // does nothing.
        if (alreadyInSave == false)
        {
            alreadyInSave = true;
            try
            {
        

            // If this object has been modified, then save it to the database.
                        if (isModified())
            {
                                // New rows are inserted and existing ones updated; unmodified rows
                                // are not written.
                                if (isNew())
                {
                    BaseAddressPeer.doInsert((Address)this, dbCon);
                }
                else
                {
                    BaseAddressPeer.doUpdate((Address)this, dbCon);
                    setNew(false);
                }
            }

                        // Children are saved after this row is stored; collections that were never
                        // loaded are skipped.
                        if (collLocations != null) 
            {
                for (int i = 0; i < collLocations.size(); i++)
                {
                    ((Location)collLocations.get(i)).save(dbCon);
                }
            }
              
            if (collPublishers != null) 
            {
                for (int i = 0; i < collPublishers.size(); i++)
                {
                    ((Publisher)collPublishers.get(i)).save(dbCon);
                }
            }
            }
            finally
            {
                // Reset in finally so that a failed save does not block later saves of this
                // object.
                alreadyInSave = false;
            }
        }
    }

                          
    /**
     * Set the PrimaryKey using NumberKey
     *
     * @param address_id NumberKey
     */
    public void setPrimaryKey(ObjectKey address_id) throws Exception
    {
        // The key must be a NumberKey; any other ObjectKey type fails the cast.
        setAddressId((NumberKey)address_id);
    }
    
    /**
     * Set the PrimaryKey using a String.
     *
     * @param key
     */
    public void setPrimaryKey(String key) throws Exception
    {
        setAddressId(new NumberKey(key));
    }
    
    /**
     * returns an ObjectKey that will uniquely identify this object.
     * For simple keys this can be the simple key, for combined keys
     * it can be a Key containing the columns of the combined key.
     *
     * @return ObjectKey
     */
    public ObjectKey getPrimaryKey()
    {
        return getAddressId();
    }

    public String getQueryKey()
    {
        // Returns an empty string while no key is set, for example before the first insert.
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
     * Makes a copy of this object.
     * It creates a new object filling in the simple attributes.
     * It then fills all the association collections and sets the
     * related objects to isNew=true.
     */
    public Address copy() throws Exception
    {
        // Copies the column fields, then copies each child; calling getLocations and getPublishers
        // here may query storage.
        Address copyObj = new Address();
        copyObj.setAddressId(this.address_id);
        copyObj.setStreet(this.street);
        copyObj.setNumber(this.number);
        copyObj.setZip(this.zip);
        copyObj.setCountry(this.country);
        copyObj.setTown(this.town);
        copyObj.setDistrict(this.district);
        copyObj.setState(this.state);
        copyObj.setPubtrans(this.pubtrans);
        copyObj.setPhone1(this.phone1);
        copyObj.setPhone2(this.phone2);

                                                      
        List v = getLocations();
        for (int i = 0; i < v.size(); i++)
        {
            // Each child is copied and attached to the copy, never shared with this address.
            copyObj.addLocation(((Location) v.get(i)).copy());
        }
                  
        v = getPublishers();
        for (int i = 0; i < v.size(); i++)
        {
            copyObj.addPublisher(((Publisher) v.get(i)).copy());
        }
                  
        // This runs after the children are added, so setAddressId also clears the address id in
        // every copied child.
        copyObj.setAddressId((NumberKey)null); // this is a auto-increment column
        

        return copyObj;
    }
	
}  /* End Class */
