package obj.fork.laika.om;

import org.apache.turbine.om.BaseObject;
import org.apache.turbine.om.NumberKey;
import org.apache.turbine.om.ObjectKey;
import org.apache.turbine.om.Retrievable;
import org.apache.turbine.om.peer.BasePeer;
import org.apache.turbine.util.ObjectUtils;
import org.apache.turbine.util.db.pool.DBConnection;

/**
 * You should not use this class directly.  It should not even be 
 * extended all references should be to Subjectfamily
 */
public abstract class BaseSubjectfamily extends BaseObject implements Retrievable
{
	/** The value for the id field */
	private NumberKey id;
	/** The value for the self_id field */
	private int self_id;
	/** The value for the subject_id field */
	private NumberKey subject_id;
		
	/** The aggregated Subject object */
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
		
		// Only a real change marks the object modified, so save() skips the write when nothing
		// differs. The field gets a new NumberKey built from v rather than v itself.
		if (!ObjectUtils.equals(this.id, v))
		{
			// If the current id is null, v cannot be null here, because two nulls compare equal
			// above.
			if(this.id == null) {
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
		setId(new NumberKey(v));
	}

	/**
	 * Get the SelfId
	 *
	 * @return int
	 */
	public int getSelfId()
	{
		return self_id;
	}


	/**
	 * Set the value of SelfId
	 *
	 * @param v new value
	 */
	public void setSelfId(int v) 
	{
		
		if (this.self_id != v)
		{
			this.self_id = v;
			setModified(true);
		}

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
		// drop the cached Subject; it is reloaded on demand
		aSubject = null;
	
		// The cached Subject is cleared above even when the key is unchanged; the field is only
		// replaced and marked modified on a real change.
		if (!ObjectUtils.equals(this.subject_id, v))
		{
			if(this.subject_id == null) {
				this.subject_id = new NumberKey(v);
			} else {
				this.subject_id = (v == null) ? null : new NumberKey(v);
			}
			setModified(true);
		}

	}

	/**
	 * Set the value of SubjectId
	 *
	 * @param v new value
	 */
	public void setSubjectId(String v) throws Exception
	{
		setSubjectId(new NumberKey(v));
	}


	/**
	 * @param v Subject
	 * @throws Exception
	 */
	public void setSubject(Subject v) throws Exception
	{
		// setSubjectId clears aSubject, so the cache has to be assigned after that call; the
		// reverse order would drop v again.
		setSubjectId(v == null ? null : v.getSubjectId());		aSubject = v;
	}

	/**
	 * Get the associated Subject object
	 *
	 * @return aSubject 
	 */
	public Subject getSubject() throws Exception
	{
			// The Subject is loaded from its key on first use and kept until setSubjectId runs
			// again; with a null key this returns null without a query.
			if (aSubject == null && !ObjectUtils.equals(this.subject_id, null))
			{
					aSubject = BaseSubjectPeer.retrieveByPK(this.subject_id);
			}
		return aSubject;
	}
	

	/**
	 * Sets the foreign key to the Subject this
	 * subjectfamily should belong to.
	 */
	public void setSubjectKey(ObjectKey key) throws Exception 
	{
		setSubjectId((NumberKey)key);
	}






    /**
     * Stores the object in the database.
     */
    public void save() throws Exception
    {
        save( BaseSubjectfamilyPeer.getMapBuilder()
                .getDatabaseMap().getName() );
    }

    /**
     * Stores the object in the database.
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
            // Any failure in the nested save rolls back the whole transaction before rethrowing;
            // commit is reached only when save(dbCon) returned normally.
            BasePeer.rollBackTransaction(dbCon);

            throw e;
        }

        BasePeer.commitTransaction(dbCon);
    }

	private boolean alreadyInSave = false;
    /**
     * Stores the object in the database. If the object is new,
     * it inserts it; otherwise an update is performed.  This method
     * is meant to be used as part of a transaction, otherwise use
     * the save() method and the connection details will be handled
     * internally
     */
    public void save(DBConnection dbCon) throws Exception
    {
		// Guards against re-entry when related objects save each other in a cycle; the flag is
		// cleared in finally so a failed save does not block later ones.
		if (!alreadyInSave)
		{
			alreadyInSave = true;
			try
			{
	        // An unmodified object is not written at all.
	        if (isModified())
	        {
	        	if (isNew())
	        	{
	            	BaseSubjectfamilyPeer.doInsert((Subjectfamily)this, dbCon);
	        	}
	        	else
	        	{
					BaseSubjectfamilyPeer.doUpdate((Subjectfamily)this, dbCon);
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
	 * Set the PrimaryKey using ObjectKey. 
	 *
	 * @param id ObjectKey 
	 */
	public void setPrimaryKey(ObjectKey id)
	{
		setId((NumberKey)id);
	}

	/**
	 * Set the PrimaryKey using a String. 
	 *
	 * @param id ObjectKey 
	 */
	public void setPrimaryKey(String id)
	{
		setId(new NumberKey(id));
	}

    /**
     * returns an ObjectKey that will uniquely identify
     * this object.  For simple keys this may not be that
     * useful, but for multi-column keys it is.
     *
     * @return ObjectKey
     */
    public ObjectKey getPrimaryKey()
    {
        return getId();
    }

	/**
	 * Convenience method that takes getPrimaryKey().toString().  
	 */
	public String getQueryKey()
	{
		// An object with no key yields an empty string rather than null.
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
     * Makes a copy of this object.  It creates a new object filling in the
     * simple attributes.
     */
    public Subjectfamily copy() throws Exception
    {
        Subjectfamily copyObj = new Subjectfamily();
        
        copyObj.setId( id );
        copyObj.setSelfId( self_id );
        copyObj.setSubjectId( subject_id );
        

        // The copy keeps the field values but no key, so saving it inserts a new row instead of
        // updating this one.
        copyObj.setId((NumberKey)null);        

        return copyObj;
    }   
}
