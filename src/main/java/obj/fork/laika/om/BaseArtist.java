package obj.fork.laika.om;

import org.apache.turbine.om.BaseObject;
import org.apache.turbine.om.NumberKey;
import org.apache.turbine.om.ObjectKey;
import org.apache.turbine.om.Retrievable;
import org.apache.turbine.om.peer.BasePeer;
import org.apache.turbine.util.ObjectUtils;
import org.apache.turbine.util.db.pool.DBConnection;

/**
 * Abstract base for Artist holding six columns and no related collections. Unlike Articletype, its
 * id setters declare no exception.
 */
public abstract class BaseArtist extends BaseObject
	implements Retrievable
{                   

	private   NumberKey artist_id;

	private   String name;

	private   String realname;

	private   String gender;

	private   String url1;

	private   String url2;

	
	/**
	 * Get the ArtistId
	 *
	 * @return NumberKey
	 */
	public NumberKey getArtistId()
	{
		return artist_id;
	}

	/**
	 * Set the value of ArtistId
	 *
	 * @param v new value
	 */
	public void setArtistId(NumberKey v) 
	{

		if (!ObjectUtils.equals(this.artist_id, v))
		{
			// keep our own key instance instead of sharing the caller's
			if (this.artist_id == null)
			{
				// Reached only with a non-null v, because two nulls compare equal above.
				this.artist_id = new NumberKey(v);
			}
			else
			{
				this.artist_id = (v == null) ? null : new NumberKey(v);
			}
			// The object is marked modified only when the value actually changes.
			setModified(true);
		}

	
	}

	/**
	 * Set the value of ArtistId
	 *
	 * @param v new value
	 */
	public void setArtistId(String v) 
	{
		this.setArtistId(new NumberKey(v));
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
	 * Get the Realname
	 *
	 * @return String
	 */
	public String getRealname()
	{
		return realname;
	}

	/**
	 * Set the value of Realname
	 *
	 * @param v new value
	 */
	public void setRealname(String v) 
	{

		if (!ObjectUtils.equals(this.realname, v))
		{
			this.realname = v;
			setModified(true);
		}

	
	}


	/**
	 * Get the Gender
	 *
	 * @return String
	 */
	public String getGender()
	{
		return gender;
	}

	/**
	 * Set the value of Gender
	 *
	 * @param v new value
	 */
	public void setGender(String v) 
	{

		if (!ObjectUtils.equals(this.gender, v))
		{
			this.gender = v;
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
	 * Set the value of Url2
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



	/**
	 * Stores the object in the database.
	 */
	public void save() throws Exception
	{
            save(BaseArtistPeer.getMapBuilder()
					.getDatabaseMap().getName());
	}

	/**
	 * Stores the object in the database.  If the object is new,
	 * it inserts it; otherwise an update is performed.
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
               // Any exception rolls the transaction back and is rethrown, so commit runs only
               // after a successful save.
               BasePeer.rollBackTransaction(dbCon);
			   throw e;
            }
            BasePeer.commitTransaction(dbCon);
	}


	/**
     * Set this to true while we are in the process of saving this
     * object.
     */
    private boolean alreadyInSave = false;

		
	/**
	 * Stores the object in the database.  If the object is new,
	 * it inserts it; otherwise an update is performed.
	 */
	public void save(DBConnection dbCon) throws Exception
	{
		// A call that comes back into this method while a save is running returns at once.
		if ( !alreadyInSave)
        {
			alreadyInSave = true;
			try
			{

			// If this object has been modified, then save it to the database.
			if (isModified())
			{
				if (isNew())
				{
					// The insert stores the generated key on this object and marks it no longer
					// new.
					BaseArtistPeer.doInsert((Artist) this, dbCon);
				}
				else
				{
					BaseArtistPeer.doUpdate((Artist) this, dbCon);
					setNew(false);
				}
			}
			
			}
			finally
			{
				// Reset in finally, so a failed save does not block later saves.
				alreadyInSave = false;
			}
		}
	}


	public void setPrimaryKey(ObjectKey artist_id) 
	{
		// The key must be a NumberKey, or the cast throws ClassCastException.
		setArtistId( (NumberKey) artist_id);
	}

    public void setPrimaryKey(String key) 
    {
        setArtistId( new NumberKey(key) );
    }

   /**
	* returns an ObjectKey that will uniquely identify this object.
	*
	* For multi-column primary keys you will have to override this
	* method.
	*/
	public ObjectKey getPrimaryKey()
	{
	   return getArtistId();
	}

    /**
     * Makes a copy of this object.
	 * It creates a new object filling in the simple attributes.
     */
    public Artist copy() throws Exception
    {
        Artist copyObj = new Artist();

		copyObj.setArtistId(artist_id);
		copyObj.setName(name);
		copyObj.setRealname(realname);
		copyObj.setGender(gender);
		copyObj.setUrl1(url1);
		copyObj.setUrl2(url2);

		// The copy ends with no key, so it never carries the source's id.
		copyObj.setArtistId( (NumberKey)null);
        return copyObj;

    }

	/**
	* support for Retrievable interface.  Please read the
	* notes on the Retrievable interface before using these
	* methods.
	*/
	public String getQueryKey()
	{
		// An object without a key yet yields the empty string.
		if (this.getPrimaryKey() == null) return "";
		return this.getPrimaryKey().toString();
	}

	/**
	* support for Retrievable interface.  Please read the
	* notes on the Retrievable interface before using these
	* methods.
	*/
	public void setQueryKey(String key) throws Exception
	{	   	
		this.setPrimaryKey(key);
	}
}
