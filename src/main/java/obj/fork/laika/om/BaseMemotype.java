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
 * extended all references should be to Memotype
 */
public abstract class BaseMemotype
    extends BaseObject 
    implements Retrievable
{

    /**
     * Get the MemotypeId
     *
     * @return NumberKey
     */
    public NumberKey getMemotypeId()
    {
        return memotype_id;
    }

                                                        
    /**
     * Set the value of MemotypeId
     *
     * @param v new value
     */
    public void setMemotypeId(NumberKey v) throws Exception 
    {

        // Pushes the key onto every cached memo before the equality check, so the memos follow it
        // even when this object's own key is unchanged. A null collection means no memos are
        // loaded, and none are touched.
        if (collMemos != null)
        {
            for (int i = 0; i < collMemos.size(); i++)
            {
                ((Memo) collMemos.get(i))
                    .setMemotypeId(v);
            }
        }
  
        // The modified flag is raised only on a real change, so setting the same key again does
        // not cause an update on save.
        if (!ObjectUtils.equals(this.memotype_id, v))
        {
            if (this.memotype_id == null)
            {
                this.memotype_id = new NumberKey(v);
            }
            else
            {
                // A null argument clears the key. Any other value is wrapped in a new NumberKey.
                this.memotype_id = (v == null) ? null : new NumberKey(v);
            }
            setModified(true);
        }


                          
    }

    
    private NumberKey memotype_id;

    /**
     * Set the value of MemotypeId
     *
     * @param v new value
     */
    public void setMemotypeId(String v) throws Exception

    {
        setMemotypeId(new NumberKey(v));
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
    
        // As with the key, an equal name leaves the modified flag alone.
        if (!ObjectUtils.equals(this.name, v))
        {
            this.name = v;
            setModified(true);
        }


                          
    }

    
    /**
     * A new object starts with the name "internal" until one is set.
     */
    private String name = "internal";

    


 
             
    

 
    /**
     * Collection to store aggregation of Memos
     */
    protected Vector collMemos;

    /**
     * Temporary storage of collMemos to save a possible db hit in
     * the event objects are add to the collection, but the
     * complete collection is never requested.
     */
    protected void initMemos()
    {
        // Creates an empty collection without querying, and only when none exists yet.
        if (collMemos == null)
        {
            collMemos = new Vector();
        }
    }

    /**
     * Method called to associate a Memo object to this object
     * through the Memo foreign key attribute
     *
     * @param l Memo
     * @throws Exception
     */
    public void addMemo(Memo l) throws Exception
    {
        // getMemos may first load the stored memos, so the new memo is appended to the full set
        // rather than to an empty one.
        getMemos().add(l);
        // Links the memo back to this object, so its foreign key follows this object's key.
        l.setMemotype((Memotype)this);
    }

    /**
     * The criteria used to select the current contents of collMemos
     */
    private Criteria lastMemosCriteria = null;

    /**
     * If this collection has already been initialized, returns
     * the collection. Otherwise returns the results of
     * getMemos(new Criteria())
     *
     * @throws Exception
     */
    public Vector getMemos() throws Exception
    {
        if (collMemos == null)
        {
            collMemos = getMemos(new Criteria(10));
        }
        return collMemos;
    }

    /**
     * If this collection has already been initialized with
     * an identical criteria, it returns the collection.
     * Otherwise if this Memotype has previously
     * been saved to the database, the criteria is used to select
     * this subset of Memo
     *
     * @param criteria Criteria
     * @throws Exception
     */
    public Vector getMemos(Criteria criteria) throws Exception
    {
        if (collMemos == null)
        {
            // An unsaved object has no rows to match, so it gets an empty collection and no query
            // runs.
            if (isNew())
            {
               collMemos = new Vector();
            }
            else
            {
		        // The criteria passed in is changed in place: the memotype key is added to it.
		        criteria.add(BaseMemoPeer.MEMOTYPE_ID , getMemotypeId() );
                collMemos = BaseMemoPeer.doSelect(criteria);
            }
        }
        else
        {
            if (!isNew())
            {
                // criteria has no effect for a new object
		        criteria.add(BaseMemoPeer.MEMOTYPE_ID , getMemotypeId() );
                // Re-queries only when the criteria, including the added key, differs from the one
                // that filled the cache. An equal criteria returns the cached vector.
                if (!lastMemosCriteria.equals(criteria))
                {
                    collMemos = BaseMemoPeer.doSelect(criteria);
                }
            }
        }
        // Recorded on every path, so the next call compares against this criteria.
        lastMemosCriteria = criteria;

        return collMemos;
    }

    /**
     * If this collection has already been initialized with
     * an identical criteria, it returns the collection.
     * Otherwise if this Memotype has previously
     * been saved to the database, the criteria is used to select
     * this subset of Memo
     *
     * @param criteria Criteria
     * @throws Exception
     */
    protected Vector getMemosJoinLanguage(Criteria criteria)
        throws Exception
    {
        if (collMemos == null)
        {
            if (isNew())
            {
               collMemos = new Vector();
            }
            else
            {
		        criteria.add(BaseMemoPeer.MEMOTYPE_ID , getMemotypeId() );
                // Same caching as getMemos, but each memo comes back with its Language joined.
                collMemos = BaseMemoPeer.doSelectJoinLanguage(criteria);
            }
        }
        else
        {
            // the following code is to determine if a new query is
            // called for.  If the criteria is the same as the last
            // one, just return the collection.
            
            
            boolean newCriteria = true;

		    criteria.add(BaseMemoPeer.MEMOTYPE_ID , getMemotypeId() );
            if (!lastMemosCriteria.equals(criteria))
            {
                collMemos = BaseMemoPeer.doSelectJoinLanguage(criteria);
            }
        }
        lastMemosCriteria = criteria;

        return collMemos;
    }

                
     
    /**
     * Wrapper method autogenerated for the caller's convenience.
     */
    public void save()
        throws Exception
    {
        save(BaseMemotypePeer.getMapBuilder()
                .getDatabaseMap().getName());
    }

    /**
     * Stores the object in the database.
     *
     * @throws Exception
     */
    public void save(String dbName)
        throws Exception
    {
         
        DBConnection dbCon = null;
        try
        {
            // Everything in save(DBConnection), the memos included, runs in this one transaction.
            dbCon = BasePeer.beginTransaction(dbName);
            save(dbCon);
        }
        catch (Exception e)
        {
            // Any failure rolls the whole transaction back and is rethrown, so commit is reached
            // only on success.
            BasePeer.rollBackTransaction(dbCon);
            throw e;
        }
        BasePeer.commitTransaction(dbCon);
    }

    /**
     * flag to prevent endless save loop, if this object is referenced
     * by another object which falls in this transaction.
     */
    private boolean alreadyInSave = false;

    /**
     * Stores the object in the database.
     *
     * @param dbCon the connection to use
     * @throws Exception
     */
    public void save(DBConnection dbCon)
        throws Exception
    {
        // Stops re-entry when saving a memo leads back to this object during the same pass.
        if (!alreadyInSave)
        {
            alreadyInSave = true;
            try
            {


            if (isModified())
            {
                if (isNew())
                {
                    // doInsert stores the generated key through setPrimaryKey, which also pushes
                    // it onto the cached memos. That is why this object is saved before its memos:
                    // they then carry the new foreign key.
                    BaseMemotypePeer.doInsert((Memotype)this, dbCon);
                }
                else
                {
                    BaseMemotypePeer.doUpdate((Memotype)this, dbCon);
                    setNew(false);
                }
            }

            // Only memos already loaded or added are saved. A collection that was never touched
            // causes no query.
            if (collMemos != null)
            {
                for (int i = 0; i < collMemos.size(); i++)
                {
                    ((Memo) collMemos.get(i)).save(dbCon);
                }
            }


            
            }
            finally
            {
                // Reset in finally, so a save that failed does not block later saves.
                alreadyInSave = false;
            }
        }
    }


    
    /**
     * Set the PrimaryKey using NumberKey.
     *
     * @param memotype_id the new primary key
     * @throws Exception
     */
    public void setPrimaryKey(ObjectKey memotype_id) throws Exception
    {
        setMemotypeId((NumberKey)memotype_id);
    }
 
    /**
     * Set the PrimaryKey using a String.
     *
     * @param key the new primary key
     * @throws Exception
     */
    public void setPrimaryKey(String key) throws Exception
    {
        setMemotypeId(new NumberKey(key));
    }
 

    /**
     * returns an id that differentiates this object from others
     * of its class.
     */
    public ObjectKey getPrimaryKey()
    {
        return getMemotypeId();
    }
 

                    
    /**
     * returns an id that can be used to uniquely identify
     * this object for a given table -- typically, this is
     * is the primary key, but not necessarily.
     */
    public String getQueryKey()
    {
        if (getPrimaryKey() == null)
        {
            // An object without a key yields an empty string, not null.
            return "";
        }
        else
        {
            return getPrimaryKey().toString();
        }
    }


    /**
     * Set the Primary Key using the QueryKey.
     */
    public void setQueryKey(String key) throws Exception
    {
            setPrimaryKey(key);    }

    public Memotype copy()throws Exception
    {
        Memotype copyObj = new Memotype();
        
        copyObj.setMemotypeId(memotype_id);
        copyObj.setName(name);

        // May load the memos from the database. Each one is copied through its own copy().
        List v = getMemos();
        for (int i = 0; i < v.size(); i++)
        {
            Memo obj = (Memo) v.get(i);
            copyObj.addMemo(obj.copy());
        }
        // Clearing the key last also clears it on every copied memo, through the cascade in
        // setMemotypeId. Neither the copy nor its memos keep the source's key.
        copyObj.setMemotypeId((NumberKey)null);
        return copyObj;
	}
}
