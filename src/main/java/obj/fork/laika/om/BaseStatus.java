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
 * Status Base Class
 *
 */
public abstract class BaseStatus extends BaseObject
    implements Retrievable
{
        /** The value for the StatusId field */
    private NumberKey status_id;

        /** The value for the Name field */
    private String name;

        /** Collection to store aggregation of collArticleflows */
    protected Vector collArticleflows;

    /**
     * Get the StatusId
     *
     */
    public NumberKey getStatusId()
    {
        return status_id;
    }

    /**
     * Set the value of StatusId
     *
     * @param v new value
     */
    public void setStatusId(NumberKey v) throws Exception
    {
        // Loaded Articleflows receive the new key first, even when it equals the current one.
        // After an insert, this is how children get the generated key before they are saved.
        if (collArticleflows != null)
        {
            for (int i = 0; i < collArticleflows.size(); i++)
            {
                ((Articleflow)collArticleflows.get(i))
                    .setStatusId(v);
            }
        }

        // When both values are null this guard is false, so the null-branch copy below never
        // receives a null argument.
        if (!ObjectUtils.equals(this.status_id, v))
        {
            if ( status_id == null )
            {
      	        this.status_id = new NumberKey(v);
            }
            else
            {
                this.status_id = (v == null) ? null : new NumberKey(v);
            }
            setModified(true);
        }

    }

    /**
     * Set the value for status_id from a string.
     *
     * @param v new value
     */
    public void setStatusId(String v) throws Exception
    {
      setStatusId( new NumberKey(v));
    }

    /**
     * Get the Name
     *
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
     * Creates an empty collection only when none exists; an already loaded collection is kept.
     */
    protected void initArticleflows()
    {
        if (collArticleflows == null)
        {
            collArticleflows = new Vector();
        }
    }

    /**
     * Method called to associate a Articleflow object to this object
     * through the Articleflow foreign key attribute
     *
     * @param l Articleflow
     * @throws Exception
     */
    public void addArticleflow(Articleflow l) throws Exception
    {
        // getArticleflows may query the database for a saved Status before the new item is
        // appended.
        getArticleflows().add(l);
        l.setStatus((Status)this);
    }


        private Criteria lastArticleflowsCriteria = null;

        /**
     * If this collection has already been initialized, returns
     * the collection. Otherwise returns the results of
     * getArticleflows(new Criteria(10))
     *
     */
        public Vector getArticleflows()
        throws Exception
        {
                if (collArticleflows == null)
                {
                        // Loaded once. Later calls return the same Vector until a call with
                        // different criteria replaces it.
                        collArticleflows = getArticleflows(new Criteria(10));
                }
                return collArticleflows;
            }

        /**
     * If this collection has already been initialized with
     * an identical criteria, it returns the collection.
     * Otherwise if this Status has previously
     * been saved, it will retrieve related Articleflows from storage.
     * If this Status is new, it will return
     * an empty collection or the current collection, the criteria
     * is ignored on a new object.
     *
     * @throws Exception
     */
        public Vector getArticleflows(Criteria criteria)
        throws Exception
        {
                if (collArticleflows == null)
                {
                        if (isNew())
                        {
                           collArticleflows = new Vector();
                        }
                        else
                        {
                                    // The caller's criteria is changed in place by adding the
                                    // status key.
                                    criteria.add(BaseArticleflowPeer.STATUS_ID, getStatusId() );
                                    collArticleflows = BaseArticleflowPeer.doSelect(criteria);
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
                        criteria.add(BaseArticleflowPeer.STATUS_ID, getStatusId());
                                    // Repeating the previous criteria returns the cached
                                    // collection; any other criteria runs a fresh query and
                                    // replaces it.
                                    if (lastArticleflowsCriteria == null
                                        || !lastArticleflowsCriteria.equals(criteria))
                        {
                            collArticleflows = BaseArticleflowPeer.doSelect(criteria);
                        }
                    }
                }
            // Stored even for a new object, whose criteria is otherwise ignored.
            lastArticleflowsCriteria = criteria;

                return collArticleflows;
         }

        /**
     * Store the object in the database.
     */
        public void save() throws Exception
        {
                save(BaseStatusPeer.getMapBuilder().getDatabaseMap().getName());
        }

        /**
     * Store the object in the database within a transaction. A new
     * object is inserted, a modified existing object is updated.
     *
     * @param dbName
     * @throws Exception
     */
        public void save(String dbName)
        throws Exception
        {
            DBConnection dbCon = null;
        try
        {
            // Commits only after the whole save, children included, has succeeded. Any failure
            // rolls back and the same exception is rethrown.
            dbCon = BasePeer.beginTransaction(dbName);
            save (dbCon);
        }
        catch (Exception e)
        {
            BasePeer.rollBackTransaction(dbCon);
            throw e;
        }
        BasePeer.commitTransaction(dbCon);
    }

        private boolean alreadyInSave = false;
    /**
     * Store the object in the database. A new object is inserted,
     * a modified existing object is updated.
     *
     * This method is meant to be used as part of a transaction,
     * otherwise use the save() method and the connection details will
     * be handled internally
     *
     * @param dbCon
     * @throws Exception
     */
        public void save(DBConnection dbCon)
        throws Exception
        {
                // Guards against re-entry when saving children leads back to this object. The flag
                // is reset in finally even if a save throws.
                if (!alreadyInSave)
                {
                        alreadyInSave = true;
                        try
                        {


                        // If this object has been modified, then save it to the database.
                        if (isModified())
                        {
                                if (isNew())
                                {
                                        // doInsert sets the generated key through setStatusId,
                                        // which also pushes it to the loaded Articleflows, so they
                                        // are saved below with the right status key.
                                        BaseStatusPeer.doInsert((Status)this, dbCon);
                                }
                                else
                                {
                                        BaseStatusPeer.doUpdate((Status)this, dbCon);
                                        setNew(false);
                                 }
                        }

            // Children are saved even when this object itself was not modified.
            if (collArticleflows != null)
            {
                for (int i = 0; i < collArticleflows.size(); i++)
                {
                    ((Articleflow)collArticleflows.get(i)).save(dbCon);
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
     * @param key NumberKey
     */
        public void setPrimaryKey(ObjectKey key)
        throws Exception
        {
        // A key that is not a NumberKey fails here with a ClassCastException.
        setStatusId((NumberKey)key);
        }

    /**
     * Set the PrimaryKey using a String.
     *
     * @param key
     */
    public void setPrimaryKey(String key) throws Exception
    {
        setStatusId((new NumberKey(key)));
    }

    /**
     * returns an ObjectKey that will uniquely identify this object.
     * For this to work, the primary key must be set
     */
    public ObjectKey getPrimaryKey()
    {
        return getStatusId();
    }

        /**
     * The value returned is used as a external key to identify the
     * database records in external components. This value must be able
     * to be used to retrieve the correct record from the database.
     * In this case the primary key as a string, or an empty string
     * if it is not set.
     *
     */
    public String getQueryKey()
    {
        if (getPrimaryKey() == null)
        {
            // An unsaved Status has an empty query key.
            return "";
        }
        else
        {
            return getPrimaryKey().toString();
        }
    }

    /**
     * Set the the query key, which sets the primary key.
     */
    public void setQueryKey(String key) throws Exception
    {
        setPrimaryKey(key);
    }

    /**
     * Makes a copy of this object.
     * It creates a new object filling in the simple attributes,
     * marks its associated Articleflows as new and clears its primary key.
     */
    public Status copy() throws Exception
    {
        Status copyObj = new Status();
        copyObj.setStatusId(status_id);
        copyObj.setName(name);


                // Loads the Articleflows from the database if they are not yet loaded, so copying
                // a saved object may run a query.
                List v = getArticleflows();
        for (int i = 0; i < v.size(); i++)
        {
            Articleflow obj = (Articleflow) v.get(i);
            copyObj.addArticleflow(obj.copy());
        }
        // Clearing the key last also clears the status key on the copied Articleflows through
        // setStatusId, so neither the copy nor its children keep the original key.
        copyObj.setStatusId((NumberKey) null);

        return copyObj;
    }

}
