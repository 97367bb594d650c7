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
 * This class is an OM for table PUBLISHEDISSUE
 */
public abstract class BasePublishedissue extends BaseObject
    implements Retrievable{

	/** the value for the id field */
	private NumberKey id;

	/** the value for the issue_id field */
	private NumberKey issue_id;

	/** the value for the edition_id field */
	private NumberKey edition_id;

	/** the value for the date_start field */
	private Date date_start;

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

		// Unchanged values neither replace the field nor mark the object modified.
		if (!ObjectUtils.equals(this.id, v))
		{
			if (this.id == null)
			{
				// Reached only with a non-null v, because null and null compare equal above.
				this.id = new NumberKey(v);
			}
			else
			{
				// A new key instance is stored, not the caller's object.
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
	 * Get the IssueId
	 *
	 * @return NumberKey
	 */
	public NumberKey getIssueId()
	{
		return issue_id;
	}

	/**
	 * Set the value of IssueId
	 *
	 * @param v new value
	 */
	public void setIssueId(NumberKey v) throws Exception
	{
		// Clears the cached Issue even when the id does not change, so the next getIssue reads it
		// again.
		aIssue = null;

		if (!ObjectUtils.equals(this.issue_id, v))
		{
			if (this.issue_id == null)
			{
				this.issue_id = new NumberKey(v);
			}
			else
			{
				this.issue_id = (v == null) ? null : new NumberKey(v);
			}
			setModified(true);
		}

	}

	/**
	 * Set the value of IssueId
	 *
	 * @param v new value
	 */
	public void setIssueId(String v) throws Exception
	{
		setIssueId(new NumberKey(v));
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
	 * Set the value of EditionId
	 *
	 * @param v new value
	 */
	public void setEditionId(NumberKey v) throws Exception
	{
		aEdition = null;

		if (!ObjectUtils.equals(this.edition_id, v))
		{
			if (this.edition_id == null)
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

	/**
	 * Set the value of EditionId
	 *
	 * @param v new value
	 */
	public void setEditionId(String v) throws Exception
	{
		setEditionId(new NumberKey(v));
	}

	/**
	 * Get the DateStart
	 *
	 * @return Date
	 */
	public Date getDateStart()
	{
		return date_start;
	}

	/**
	 * Set the value of DateStart
	 *
	 * @param v new value
	 */
	public void setDateStart(Date v) 
	{

		if (!ObjectUtils.equals(this.date_start, v))
		{
			// The Date is kept by reference; changing that Date afterwards alters this field
			// without marking the object modified.
			this.date_start = v;
			setModified(true);
		}

	}

	private Issue aIssue;

	/**
	 * Declares an association between this object and a Issue object
	 *
	 * @param v Issue
	 * @throws Exception
	 */
	public void setIssue(Issue v) throws Exception
	{
		// setIssueId clears aIssue, so the cache must be assigned after it.
		setIssueId(v == null ? null : v.getIssueId());
		aIssue = v;
	}


	/**
	 * Returns the associated Issue object.
	 * If it was not retrieved before, the object is retrieved from
	 * the database.
	 * If the foreign key is not set yet, null is returned.
	 */

	public Issue getIssue() throws Exception
	{
		// Loads once and caches; retrieveByPK throws if no single matching Issue exists.
		if (aIssue == null && !ObjectUtils.equals(this.issue_id, null))
		{
			aIssue = BaseIssuePeer.retrieveByPK(this.issue_id);
		}
		return aIssue;
	}

	public void setIssueKey(ObjectKey key) throws Exception
	{

		// key must be a NumberKey, otherwise the cast throws ClassCastException.
		setIssueId((NumberKey)key);
	}

	private Edition aEdition;

	/**
	 * Declares an association between this object and a Edition object
	 *
	 * @param v Edition
	 * @throws Exception
	 */
	public void setEdition(Edition v) throws Exception
	{
		// setEditionId clears aEdition, so the cache must be assigned after it.
		setEditionId(v == null ? null : v.getEditionId());
		aEdition = v;
	}


	/**
	 * Returns the associated Edition object.
	 * If it was not retrieved before, the object is retrieved from
	 * the database.
	 * If the foreign key is not set yet, null is returned.
	 */

	public Edition getEdition() throws Exception
	{
		// Loads once and caches; retrieveByPK throws if no single matching Edition exists.
		if (aEdition == null && !ObjectUtils.equals(this.edition_id, null))
		{
			aEdition = BaseEditionPeer.retrieveByPK(this.edition_id);
		}
		return aEdition;
	}

	public void setEditionKey(ObjectKey key) throws Exception
	{

		// key must be a NumberKey, otherwise the cast throws ClassCastException.
		setEditionId((NumberKey)key);
	}

	/**
		* Saves the object to database.
		*
		* @exception Exception
		*/
	public void save() throws Exception
	{
		save(BasePublishedissuePeer.getMapBuilder().getDatabaseMap().getName());
	}

	/**
		* Saves the object to database.
		*
		* @param dbName
		* @exception Exception
		*/
	public void save(String dbName) throws Exception
	{
		DBConnection dbCon = null;
		try
		{
			// Any failure rolls back and is rethrown; commit is reached only after save(dbCon)
			// succeeds.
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
		* Prevents infinite recursion
		*/
	private boolean alreadyInSave = false;

	/**
		* Stores the object in the database.  If the object is new,
		* it inserts it; otherwise an update is performed.  This method
		* also uses a passed Connection and does not commit.
		*
		* @param dbCon
		* @exception Exception
		*/
	public void save(DBConnection dbCon) throws Exception
	{
		// A nested save of the same object while one is already running does nothing; the flag is
		// reset in finally even on failure.
		if (!alreadyInSave)
		{
			alreadyInSave = true;
			try
			{

			// If this object has been modified, then save it to the database.
			if (isModified())
			{
				// Unmodified objects are not written at all; new ones are inserted, others
				// updated.
				if (isNew())
				{
					BasePublishedissuePeer.doInsert((Publishedissue)this,dbCon);
				} else {
					BasePublishedissuePeer.doUpdate((Publishedissue)this,dbCon);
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

	public String getQueryKey() 
	{
		// No key yields an empty string rather than null.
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
	 * It does not fill any combined or related objects.
	 */
	public Publishedissue copy() throws Exception
	{
			Publishedissue copyObj = new Publishedissue();
			copyObj.setId(id);
			copyObj.setIssueId(issue_id);
			copyObj.setEditionId(edition_id);
			copyObj.setDateStart(date_start);

			// The copy is left without an id, so it never carries the source's key; the other
			// fields are set through the setters and so mark the copy modified.
			copyObj.setId((NumberKey)null);
			return copyObj;
	}

}
