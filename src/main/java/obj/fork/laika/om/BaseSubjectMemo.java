package obj.fork.laika.om;

import org.apache.turbine.om.BaseObject;
import org.apache.turbine.om.NumberKey;
import org.apache.turbine.om.ObjectKey;
import org.apache.turbine.om.Retrievable;
import org.apache.turbine.om.peer.BasePeer;
import org.apache.turbine.util.ObjectUtils;
import org.apache.turbine.util.db.pool.DBConnection;

public abstract class BaseSubjectMemo extends BaseObject
    implements Retrievable
{
    /** The value for the id field */
    private NumberKey id;
      
    /** The value for the subjectId field */
    private NumberKey subject_id;
      
    /** The value for the memoId field */
    private NumberKey memo_id;

    private Subject aSubject;

    private Memo aMemo;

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

        if (!ObjectUtils.equals(this.id, v))
        {
            // Reached with this.id null only when v is non-null, since two nulls compare equal. A
            // new NumberKey instance is stored, not the caller's.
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

    /**
     * Convenience function: set the value for this key class.
     *
     * @param v new value
     */
    public void setId(String v) 
    {
          setId(new NumberKey(v));  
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

        // The cached Subject is dropped on every call, even when the key is unchanged, so a later
        // getSubject reloads it by key.
        aSubject = null;
      
        if (!ObjectUtils.equals(this.subject_id, v))
        {
            if (this.subject_id == null)
            {
                this.subject_id = new NumberKey(v);
            }
            else
            {
                this.subject_id = (v == null) ? null : new NumberKey(v);
            }
            setModified(true);
        }
    }

    /**
     * Convenience function: set the value for this key class.
     *
     * @param v new value
     */
    public void setSubjectId(String v) throws Exception
    {
          setSubjectId(new NumberKey(v));  
    }

    /**
     * Get the MemoId
     *
     * @return NumberKey
     */
    public NumberKey getMemoId()
    {
        return memo_id;
    }


    /**
     * Set the value of MemoId
     *
     * @param v new value
     */
    public void setMemoId(NumberKey v) throws Exception
    {

        // As in setSubjectId, the cached Memo is always dropped. setMemo assigns aMemo only after
        // this call.
        aMemo = null;
      
        if (!ObjectUtils.equals(this.memo_id, v))
        {
            if (this.memo_id == null)
            {
                this.memo_id = new NumberKey(v);
            }
            else
            {
                this.memo_id = (v == null) ? null : new NumberKey(v);
            }
            setModified(true);
        }
    }

    /**
     * Convenience function: set the value for this key class.
     *
     * @param v new value
     */
    public void setMemoId(String v) throws Exception
    {
          setMemoId(new NumberKey(v));  
    }

    /**
     * Setter method for Subject.
     *
     * @param v The new Subject object to relate to this class.
     */
    public void setSubject(Subject v) throws Exception
    {
                  setSubjectId(v == null ? null : v.getSubjectId());
                      // Assigned only after setSubjectId, because that call clears aSubject.
                      aSubject = v;
    }
      
    /**
     * Gets the Subject object related to this object by the related
     * members SUBJECT_ID and SUBJECT_ID.
     *
     * @return The Subject object.
     */
    public Subject getSubject()
         throws Exception
    {
        // Loads lazily and caches the result. With no subject_id it returns null without a query.
        // retrieveByPK throws unless exactly one row matches.
        if (aSubject == null && !ObjectUtils.equals(subject_id, null))
        {
            aSubject = BaseSubjectPeer.retrieveByPK(subject_id);
        }
        return aSubject;
    }

    /**
     * Sets the related Subject by its key.
     *
     * @param key ObjectKey
     */
    public void setSubjectKey( ObjectKey key )
        throws Exception
    {
        // key must be a NumberKey or null. Any other key type throws ClassCastException.
        setSubjectId( (NumberKey)key );
    }

    /**
     * Setter method for Memo.
     *
     * @param v The new Memo object to relate to this class.
     */
    public void setMemo(Memo v) throws Exception
    {
                  setMemoId(v == null ? null : v.getMemoId());
                      aMemo = v;
    }
      
    /**
     * Gets the Memo object related to this object by the related
     * members MEMO_ID and MEMO_ID.
     *
     * @return The Memo object.
     */
    public Memo getMemo()
         throws Exception
    {
        if (aMemo == null && !ObjectUtils.equals(memo_id, null))
        {
            aMemo = BaseMemoPeer.retrieveByPK(memo_id);
        }
        return aMemo;
    }

    /**
     * Sets the related Memo by its key.
     *
     * @param key ObjectKey
     */
    public void setMemoKey( ObjectKey key )
        throws Exception
    {
        setMemoId( (NumberKey)key );
    }

    /**
     * Stores the object in the default database.  If the object is new,
     * it inserts it; otherwise an update is performed.
     *
     * @throws Exception
     */
    public void save()
        throws Exception
    {
        save(BaseSubjectMemoPeer
                            .getMapBuilder()
                            .getDatabaseMap()
                            .getName());
    }

    /**
     * Stores the object in the given database within a transaction,
     * which is rolled back if saving fails.
     *
     * @param dbName
     * @throws Exception
     */
    public void save(String dbName)
        throws Exception
    {
      // Commits only when save(dbCon) returns normally. Any exception rolls back the transaction
      // and is rethrown.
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

    /**
     * Guards against re-entry: a save reached again on this object while one is running returns
     * without doing anything. It is reset in finally so that a failed save does not block later
     * ones.
     */
    private boolean alreadyInSave = false;

    /**
     * Stores the object using the given connection if it has been
     * modified.  If the object is new, it inserts it; otherwise an
     * update is performed.
     *
     * @throws Exception
     */
    public void save(DBConnection dbCon)
        throws Exception
    {

        if (!alreadyInSave)
        {
            alreadyInSave = true;
            try
            {

            // If this object has been modified, then save it to the database.
            if (isModified())
            {
                // Unmodified objects are not written at all.
                if (isNew())
                {
                    BaseSubjectMemoPeer.doInsert((SubjectMemo) this, dbCon);
                }
                else
                {
                    BaseSubjectMemoPeer.doUpdate((SubjectMemo) this, dbCon);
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
     * @param key ObjectKey
     */
    public void setPrimaryKey(ObjectKey key) 
    {
        setId((NumberKey)key);
    }

   /**
     * Set the PrimaryKey using a String.
     *
     * @param key
     */
    public void setPrimaryKey(String key) 
    {
        setId(new NumberKey(key));
    }


    /**
     * returns an id that differentiates this object from others
     * of its class.
     */
    public ObjectKey getPrimaryKey()
    {
        return getId();
    }

    public String getQueryKey()
    {
        // Objects without a key yield an empty string.
        if (getPrimaryKey() == null)
        {
            return "";
        }
        return getPrimaryKey().toString();
    }

    public void setQueryKey(String key) throws Exception
    {
        setPrimaryKey(key);
    }

    /**
     * Makes a copy of this object without its id.
     *
     * @throws Exception
     */
     public SubjectMemo copy() throws Exception
     {
         // The setters mark the copy modified. The id is copied and then cleared, so the copy has
         // no key and keeps only the subject and memo ids.
         SubjectMemo copyObj = new SubjectMemo();
         copyObj.setId(id);
         copyObj.setSubjectId(subject_id);
         copyObj.setMemoId(memo_id);
	     copyObj.setId((NumberKey)null);
         return copyObj;
     }
}
