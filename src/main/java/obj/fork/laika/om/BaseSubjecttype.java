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
 * You should not use this class directly.  It should not even be
 * extended all references should be to Subjecttype
 */
public abstract class BaseSubjecttype extends BaseObject implements Retrievable
{
	/** The value for the type_id field */
	private NumberKey type_id;
	/** The value for the name field */
	private String name;
	/** The value for the prefix field */
	private String prefix;
	/** The value for the description field */
	private String description;
		
	/** Collection to store aggregation of collSubjects */
	protected Vector collSubjects;

	/** Collection to store aggregation of collSubjecttypeKeywords */
	protected Vector collSubjecttypeKeywords;

	/**
	 * Get the TypeId
	 *
	 * @return NumberKey
	 */
	public NumberKey getTypeId()
	{
		return type_id;
	}


	/**
	 * Set the value of TypeId
	 *
	 * @param v new value
	 */
	public void setTypeId(NumberKey v)  throws Exception
	{

		// update associated Subject
		if ( collSubjects != null )
		{
			// Loaded child objects are pointed at the new key before this object's own field
			// changes. This runs even when v equals the current key.
			for (int i = 0; i < collSubjects.size(); i++)
			{
				((Subject)collSubjects.get(i))
					.setTypeId(v);
			}
		}
		// update associated SubjecttypeKeyword
		if ( collSubjecttypeKeywords != null )
		{
			for (int i = 0; i < collSubjecttypeKeywords.size(); i++)
			{
				((SubjecttypeKeyword)collSubjecttypeKeywords.get(i))
					.setTypeId(v);
			}
		}
	
		// Only a real change replaces the key and marks the object modified. The field holds a new
		// NumberKey built from v.
		if (!ObjectUtils.equals(this.type_id, v))
		{
			if(this.type_id == null) {
				this.type_id = new NumberKey(v);
			} else {
				this.type_id = (v == null) ? null : new NumberKey(v);
			}
			setModified(true);
		}

	}

	/**
	 * Set the value of TypeId
	 *
	 * @param v new value
	 */
	public void setTypeId(String v) throws Exception
	{
		setTypeId(new NumberKey(v));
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
	 * Get the Prefix
	 *
	 * @return String
	 */
	public String getPrefix()
	{
		return prefix;
	}


	/**
	 * Set the value of Prefix
	 *
	 * @param v new value
	 */
	public void setPrefix(String v) 
	{
		
		if (!ObjectUtils.equals(this.prefix, v))
		{
			this.prefix = v;
			setModified(true);
		}

	}


	/**
	 * Get the Description
	 *
	 * @return String
	 */
	public String getDescription()
	{
		return description;
	}


	/**
	 * Set the value of Description
	 *
	 * @param v new value
	 */
	public void setDescription(String v) 
	{
		
		if (!ObjectUtils.equals(this.description, v))
		{
			this.description = v;
			setModified(true);
		}

	}


	/**
	 * temporary storage of collSubjects to save a possible db hit in
	 * the event objects are add to the collection, but the
	 * complete collection is never required.
	 */
	protected void initSubjects()
	{
		if (collSubjects == null)
		{
			collSubjects = new Vector();
		}
	}

	/**
	 * Method called to associate a Subject object to this object
	 * through the Subject foreign key attribute
	 *
	 * @param l Subject
	 * @throws Exception
	 */
	public void addSubject(Subject l) throws Exception
	{
		// For a saved type, getSubjects may first load the stored Subjects, so l is appended to
		// them rather than starting a new collection.
		getSubjects().add(l);
		// set the back reference
		l
			.setSubjecttype((Subjecttype)this);
	}

	private Criteria lastSubjectsCriteria = null;

	/**
	 * If this collection has already been initialized, returns
	 * the collection. Otherwise returns the results of
	 * getSubjects(new Criteria())
	 *
	 * @throws Exception
	 */
	public Vector getSubjects() throws Exception
	{
		if (collSubjects == null)
		{
			// The first call fixes the cache; later calls return it without querying.
			collSubjects = getSubjects(new Criteria(10));
		}
		return collSubjects;
	}

	/**
	 * If this collection has already been initialized with
	 * an identical Criteria, returns the collection.
	 * Otherwise if this Subjecttype has previously
	 * been saved, it will retrieve related Subjects from storage.
	 * If this Subjecttype is new, it will return
	 * an empty collection or the current collection, the criteria
	 * is ignored on a new object.
	 *
	 * @throws Exception
	 */
	public Vector getSubjects(Criteria criteria) throws Exception
	{
		if (collSubjects == null)
		{
			// A new type has no stored rows, so no query runs and the criteria is ignored.
			if (isNew())
			{
			   collSubjects = new Vector();
			}
			else
			{
				// The caller's criteria is modified: a TYPE_ID restriction is added to it.
				criteria.add(BaseSubjectPeer.TYPE_ID, getTypeId() );
				collSubjects = BaseSubjectPeer.doSelect(criteria);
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
				criteria.add(BaseSubjectPeer.TYPE_ID, getTypeId());
						// A new query runs only when the criteria differs from the one last used;
						// the same criteria returns the cached collection.
						if (!lastSubjectsCriteria.equals(criteria))
				{
					collSubjects = BaseSubjectPeer.doSelect(criteria);
				}
			}
		}
		// The criteria is remembered even for new objects.
		lastSubjectsCriteria = criteria;

		return collSubjects;
	}

	/**
	 * temporary storage of collSubjecttypeKeywords to save a possible db hit in
	 * the event objects are add to the collection, but the
	 * complete collection is never required.
	 */
	protected void initSubjecttypeKeywords()
	{
		if (collSubjecttypeKeywords == null)
		{
			collSubjecttypeKeywords = new Vector();
		}
	}

	/**
	 * Method called to associate a SubjecttypeKeyword object to this object
	 * through the SubjecttypeKeyword foreign key attribute
	 *
	 * @param l SubjecttypeKeyword
	 * @throws Exception
	 */
	public void addSubjecttypeKeyword(SubjecttypeKeyword l) throws Exception
	{
		getSubjecttypeKeywords().add(l);
		// set the back reference
		l
			.setSubjecttype((Subjecttype)this);
	}

	private Criteria lastSubjecttypeKeywordsCriteria = null;

	/**
	 * If this collection has already been initialized, returns
	 * the collection. Otherwise returns the results of
	 * getSubjecttypeKeywords(new Criteria())
	 *
	 * @throws Exception
	 */
	public Vector getSubjecttypeKeywords() throws Exception
	{
		if (collSubjecttypeKeywords == null)
		{
			collSubjecttypeKeywords = getSubjecttypeKeywords(new Criteria(10));
		}
		return collSubjecttypeKeywords;
	}

	/**
	 * If this collection has already been initialized with
	 * an identical Criteria, returns the collection.
	 * Otherwise if this Subjecttype has previously
	 * been saved, it will retrieve related SubjecttypeKeywords from storage.
	 * If this Subjecttype is new, it will return
	 * an empty collection or the current collection, the criteria
	 * is ignored on a new object.
	 *
	 * @throws Exception
	 */
	public Vector getSubjecttypeKeywords(Criteria criteria) throws Exception
	{
		if (collSubjecttypeKeywords == null)
		{
			if (isNew())
			{
			   collSubjecttypeKeywords = new Vector();
			}
			else
			{
				// The caller's criteria gets a TYPE_ID restriction added.
				criteria.add(BaseSubjecttypeKeywordPeer.TYPE_ID, getTypeId() );
				collSubjecttypeKeywords = BaseSubjecttypeKeywordPeer.doSelect(criteria);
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
				criteria.add(BaseSubjecttypeKeywordPeer.TYPE_ID, getTypeId());
						if (!lastSubjecttypeKeywordsCriteria.equals(criteria))
				{
					collSubjecttypeKeywords = BaseSubjecttypeKeywordPeer.doSelect(criteria);
				}
			}
		}
		lastSubjecttypeKeywordsCriteria = criteria;

		return collSubjecttypeKeywords;
	}

	/**
	 * Gets the related SubjecttypeKeywords joined with
	 * their Keyword objects.
	 *
	 * @throws Exception
	 */
		protected Vector getSubjecttypeKeywordsJoinKeyword(Criteria criteria) throws Exception
	{
		if (collSubjecttypeKeywords == null)
		{
			if (isNew())
			{
			   collSubjecttypeKeywords = new Vector();
			}
			else
			{
				criteria.add(BaseSubjecttypeKeywordPeer.TYPE_ID, getTypeId() );
				// Uses the same collection and last criteria as getSubjecttypeKeywords, so
				// whichever ran last decides whether the cached entries came from a join.
				collSubjecttypeKeywords = BaseSubjecttypeKeywordPeer.doSelectJoinKeyword(criteria);
			}
		}
		else
		{
			// the following code is to determine if a new query is
			// called for.  If the criteria is the same as the last
			// one, just return the collection.

			boolean newCriteria = true;
			criteria.add(BaseSubjecttypeKeywordPeer.TYPE_ID, getTypeId());
						if (!lastSubjecttypeKeywordsCriteria.equals(criteria))
			{
				collSubjecttypeKeywords = BaseSubjecttypeKeywordPeer.doSelectJoinKeyword(criteria);
			}
		}
		lastSubjecttypeKeywordsCriteria = criteria;

		return collSubjecttypeKeywords;
	}



    /**
     * Stores the object in the database.
     */
    public void save() throws Exception
    {
        save( BaseSubjecttypePeer.getMapBuilder()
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
		if (!alreadyInSave)
		{
			alreadyInSave = true;
			try
			{
	        // This object's row is written before its children, so the children are saved on the
	        // same connection after it.
	        if (isModified())
	        {
	        	if (isNew())
	        	{
	            	BaseSubjecttypePeer.doInsert((Subjecttype)this, dbCon);
	        	}
	        	else
	        	{
					BaseSubjecttypePeer.doUpdate((Subjecttype)this, dbCon);
					setNew(false);
	        	}
	        }
	
			// Children are saved even when this object itself was not modified.
			if ( collSubjects != null )
			{
				for (int i = 0; i < collSubjects.size(); i++)
				{
					((Subject)collSubjects.get(i)).save(dbCon);
				}
			}
			if ( collSubjecttypeKeywords != null )
			{
				for (int i = 0; i < collSubjecttypeKeywords.size(); i++)
				{
					((SubjecttypeKeyword)collSubjecttypeKeywords.get(i)).save(dbCon);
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
	 * @param type_id ObjectKey 
	 */
	public void setPrimaryKey(ObjectKey type_id) throws Exception
	{
		setTypeId((NumberKey)type_id);
	}

	/**
	 * Set the PrimaryKey using a String. 
	 *
	 * @param key String 
	 */
	public void setPrimaryKey(String key) throws Exception
	{
		setTypeId(new NumberKey(key));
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
        return getTypeId();
    }

	/**
	 * Convenience method that takes getPrimaryKey().toString().  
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
     * Makes a copy of this object.  It creates a new object filling in the
     * simple attributes.  It then fills all the association collections and
     * sets the related objects to isNew = true.
     */
    public Subjecttype copy() throws Exception
    {
        Subjecttype copyObj = new Subjecttype();
        
        copyObj.setTypeId( type_id );
        copyObj.setName( name );
        copyObj.setPrefix( prefix );
        copyObj.setDescription( description );
        
        List v = null;

        // getSubjects may load the stored children, so the copy includes them, each duplicated
        // through its own copy().
        v = getSubjects();
        for (int i = 0; i < v.size(); i++)
        {
            Subject obj = ((Subject)v.get(i));
            copyObj.addSubject(obj.copy());
        }
        v = getSubjecttypeKeywords();
        for (int i = 0; i < v.size(); i++)
        {
            SubjecttypeKeyword obj = ((SubjecttypeKeyword)v.get(i));
            copyObj.addSubjecttypeKeyword(obj.copy());
        }
        

        // Clearing the key after the children are added also passes null to each copied child
        // through setTypeId, so the copies point at no stored type until a key is set again.
        copyObj.setTypeId((NumberKey)null);        

        return copyObj;
    }   
}
