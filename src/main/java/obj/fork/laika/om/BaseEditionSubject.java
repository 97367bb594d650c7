package obj.fork.laika.om;

import org.apache.turbine.om.BaseObject;
import org.apache.turbine.om.NumberKey;
import org.apache.turbine.om.ObjectKey;
import org.apache.turbine.om.Retrievable;
import org.apache.turbine.om.peer.BasePeer;
import org.apache.turbine.util.ObjectUtils;
import org.apache.turbine.util.db.pool.DBConnection;

/**
 * Row linking an edition id to a subject id, keyed by its own NumberKey id. The related Edition
 * and Subject are loaded on demand and cached until the matching id setter runs.
 */
public abstract class BaseEditionSubject extends BaseObject
    implements Retrievable
{

    /** The value for the id field */
    private NumberKey id;
          
    /** The value for the edition_id field */
    private NumberKey edition_id;
          
    /** The value for the subject_id field */
    private NumberKey subject_id;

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
    
        // When the new key equals the current one nothing changes and the modified flag is left
        // alone; save() writes only objects marked modified.
        if (!ObjectUtils.equals(this.id, v))
        {
            if (this.id == null)
            {
                this.id = new NumberKey(v);
            }
            else
            {
                // Passing null clears the key; that counts as a change and marks the object
                // modified.
                this.id = (v == null) ? null : new NumberKey(v);
            }
    
          setModified(true);
        }

        
    }     

    /**
     * Method to set the value 
     * using a String, for convenience.
     *  
     * @param v new value
     */
    public void setId(String v) 
    {
        this.setId(new NumberKey(v));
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
     *
     * @param v new value
     */
    public void setEditionId(NumberKey v) 
         throws Exception
    {
        // The cached Edition is dropped before the comparison, even when the id is unchanged, so
        // the next getEdition() reads it again.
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
     * Method to set the value 
     * using a String, for convenience.
     *  
     * @param v new value
     */
    public void setEditionId(String v) 
         throws Exception
    {
        this.setEditionId(new NumberKey(v));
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
     * Set the value of SubjectId; the cached Subject is dropped.
     *
     * @param v new value
     */
    public void setSubjectId(NumberKey v) 
         throws Exception
    {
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
     * Method to set the value 
     * using a String, for convenience.
     *  
     * @param v new value
     */
    public void setSubjectId(String v) 
         throws Exception
    {
        this.setSubjectId(new NumberKey(v));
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
            
        // The id must be set first: setEditionId clears aEdition, and assigning aEdition
        // afterwards keeps the object just passed. A null argument clears both the id and the
        // cache.
        setEditionId(v == null ? null : v.getEditionId());
            
        aEdition = v;
    }

    

        
    /**
     * Returns the associated Edition object.
     *
     * @return Edition
     * @throws Exception
     */
    public Edition getEdition() throws Exception
    {
        // Loads only when nothing is cached and an id is present; with a null id this returns null
        // without a query. retrieveByPK throws unless exactly one row matches.
        if (aEdition == null && (!ObjectUtils.equals(this.edition_id, null)))
        {
            aEdition = BaseEditionPeer.retrieveByPK(this.edition_id);
        }

        return aEdition;
    }

    /**
     * Sets the related Edition id
     * based on an ObjectKey.
     *
     * @param key ObjectKey to use in Key based retrieval.
     * @throws Exception
     */
    public void setEditionKey(ObjectKey key) throws Exception
    {

        // The key must be a NumberKey; any other ObjectKey type fails the cast with
        // ClassCastException.
        setEditionId((NumberKey) key);
    }
            
        

        
    private Subject aSubject;

    /**
     * Declares an association between this object and a Subject object
     *
     * @param v Subject
     * @throws Exception
     */
    public void setSubject(Subject v) throws Exception
    {
            
        // Same order as setEdition: setSubjectId clears aSubject, so the object is cached only
        // after it.
        setSubjectId(v == null ? null : v.getSubjectId());
            
        aSubject = v;
    }

    

        
    /**
     * Returns the associated Subject object.
     *
     * @return Subject
     * @throws Exception
     */
    public Subject getSubject() throws Exception
    {
        if (aSubject == null && (!ObjectUtils.equals(this.subject_id, null)))
        {
            aSubject = BaseSubjectPeer.retrieveByPK(this.subject_id);
        }

        return aSubject;
    }

    /**
     * Sets the related Subject id
     * based on an ObjectKey.
     *
     * @param key ObjectKey to use in Key based retrieval.
     * @throws Exception
     */
    public void setSubjectKey(ObjectKey key) throws Exception
    {

        setSubjectId((NumberKey) key);
    }
            
        


    /**
     * Saves the object to the database using default connection
     *
     * @throws Exception
     */
    public void save()
         throws Exception
    {
        save(BaseEditionSubjectPeer.getMapBuilder().getDatabaseMap().getName());
    }

    /**
     * Saves the object to the database with the supplied name
     * inside a transaction.
     *
     * @throws Exception
     */
    public void save(String dbName)
         throws Exception
    {
        DBConnection dbCon = null;
        try 
        {
            // The whole save runs in one transaction. Any exception rolls it back and is rethrown,
            // and the commit is reached only when save(dbCon) returns normally.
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
     * Stores the object in the database.  If the object
     * is new, it inserts it; otherwise an update is performed.
     * This method is meant to be used as part of a transaction,
     * otherwise use the save() method and the connection details
     * will be handled internally
     *
     * @throws Exception
     */
    public void save(DBConnection dbCon)
         throws Exception
    {
        // Guards against re-entering save on the same object while a save is running. The flag is
        // reset in finally, so a failed save does not block later ones.
        if (!alreadyInSave)
        {
            alreadyInSave = true;
            try
            {

            // if this object has been modified, then save it to the database
            if (isModified())
            {
                // A new object is inserted, and the peer stores the returned key and clears the
                // new flag. An existing one is updated by its ID.
                if (isNew())
                {
                    BaseEditionSubjectPeer.doInsert((EditionSubject) this, dbCon);
                }
                else
                {
                    BaseEditionSubjectPeer.doUpdate((EditionSubject) this, dbCon);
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
        setId((NumberKey) id);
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
     * returns an ObjectKey that
     * will uniquely identify this object.
     * For EditionSubject
     * this is the declared 
     * primaryKey.
     *
     * @return ObjectKey
     */
    public ObjectKey getPrimaryKey()
    {
        return getId();
    }

    /**
     * The String version of the primary key.
     *
     * @return String
     */
    public String getQueryKey()
    {
        // An object without a key yields the empty string, never null.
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
     * Set the QueryKey using a String.
     *
     * @param key String
     */
    public void setQueryKey(String key) throws Exception 
    {
        setPrimaryKey(key);
    }

    /**
     * Makes a copy of this object.
     * It creates a new object filling in the simple attributes;
     * the id of the copy is cleared.
     *
     * @return EditionSubject
     * @throws Exception
     */
    public EditionSubject copy() throws Exception
    {
        EditionSubject copyObj = new EditionSubject();

        
                    copyObj.setId(id);
      
                    copyObj.setEditionId(edition_id);
      
                    copyObj.setSubjectId(subject_id);
      
 
        // The id is copied with the other fields, then cleared, so the copy has no primary key.
        copyObj.setId((NumberKey)null);
        return copyObj;
    }

}
