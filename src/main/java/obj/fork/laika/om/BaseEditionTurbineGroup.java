package obj.fork.laika.om;

import org.apache.turbine.om.BaseObject;
import org.apache.turbine.om.NumberKey;
import org.apache.turbine.om.ObjectKey;
import org.apache.turbine.om.Retrievable;
import org.apache.turbine.om.peer.BasePeer;
import org.apache.turbine.util.ObjectUtils;
import org.apache.turbine.util.db.pool.DBConnection;

/**
 * Row pairing an edition id with a group name, keyed by its own NumberKey id. edition_id is a
 * plain int here, and no related object is cached.
 */
public abstract class BaseEditionTurbineGroup extends BaseObject
    implements Retrievable
{

    /** The value for the id field */
    private NumberKey id;
          
    /** The value for the edition_id field */
    private int edition_id;
      
    /** The value for the group_name field */
    private String group_name;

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
        // alone.
        if (!ObjectUtils.equals(this.id, v))
        {
            if (this.id == null)
            {
                this.id = new NumberKey(v);
            }
            else
            {
                // Passing null clears the key and marks the object modified.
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
     * @return int
     */
    public int getEditionId()
    {
        return edition_id;
    }

    /**
     * Set the value of EditionId
     *
     * @param v new value
     */
    public void setEditionId(int v) 
    {
    
        // The int field starts at 0 and cannot be null, so setting 0 on a fresh object is no
        // change and does not mark it modified.
        if (this.edition_id != v)
        {
            this.edition_id = v;
            setModified(true);
        }

        
    }     

    /**
     * Get the GroupName
     *
     * @return String
     */
    public String getGroupName()
    {
        return group_name;
    }

    /**
     * Set the value of GroupName
     *
     * @param v new value
     */
    public void setGroupName(String v) 
    {
    
        // Null is accepted and compared as a value, so clearing a set name marks the object
        // modified.
        if (!ObjectUtils.equals(this.group_name, v))
        {
            this.group_name = v;
            setModified(true);
        }

        
    }     


    /**
     * Saves the object to the database using default connection
     *
     * @throws Exception
     */
    public void save()
         throws Exception
    {
        save(BaseEditionTurbineGroupPeer.getMapBuilder().getDatabaseMap().getName());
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
            // One transaction per save. Any exception rolls back and is rethrown, and the commit
            // runs only after save(dbCon) returns normally.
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
        // Guards against re-entering save on the same object. The flag is reset in finally, so a
        // failed save does not block later ones.
        if (!alreadyInSave)
        {
            alreadyInSave = true;
            try
            {

            // if this object has been modified, then save it to the database
            if (isModified())
            {
                // A new object is inserted, and the peer stores the returned key. An existing one
                // is updated by its ID.
                if (isNew())
                {
                    BaseEditionTurbineGroupPeer.doInsert((EditionTurbineGroup) this, dbCon);
                }
                else
                {
                    BaseEditionTurbineGroupPeer.doUpdate((EditionTurbineGroup) this, dbCon);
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
     * For EditionTurbineGroup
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
     * @return EditionTurbineGroup
     * @throws Exception
     */
    public EditionTurbineGroup copy() throws Exception
    {
        EditionTurbineGroup copyObj = new EditionTurbineGroup();

        
                    copyObj.setId(id);
      
                    copyObj.setEditionId(edition_id);
      
                    copyObj.setGroupName(group_name);
      
 
        // The id is cleared after copying, so the copy has no primary key while edition_id and
        // group_name carry over.
        copyObj.setId((NumberKey)null);
        return copyObj;
    }

}
