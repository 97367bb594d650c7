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
 * Data object model for table:Edition
 */
public abstract class BaseEdition extends BaseObject
    implements Retrievable
{
    /** The value for the edition_id field */
    private NumberKey edition_id;

    /** The value for the name_short field */
    private String name_short;

    /** The value for the name_long field */
    private String name_long;

    // collections

    /** Collection to store foreign key relationships */
    protected Vector collPublishedissues;

    /** Temporary storage of collPublishedissues to save a possible db hit in
     * the event objects are add to the collection, but the
     * complete collection is never requested.
     */
    protected void initPublishedissues()
    {
        // Once this Vector is non-null, getPublishedissues() returns it without querying, so rows
        // already stored are not loaded into it.
        if (collPublishedissues == null)
        {
            collPublishedissues = new Vector();
        }
    }

    /**
     * Method called to associate a Publishedissue object to this object
     * through the Publishedissue foreign key attribute
     *
     * @param associatedPublishedissue An associated Publishedissue Object
     */
    public void addPublishedissue(Publishedissue associatedPublishedissue)
        throws Exception
    {
        // For a stored Edition whose collection is not loaded yet, this first loads the existing
        // Publishedissues and then appends. The back-reference is set after the add.
        getPublishedissues().add(associatedPublishedissue);
        // set the back reference to this object
        associatedPublishedissue.setEdition((Edition) this);
    }

    /**
     * This is null until a criteria-based getter runs. It holds the caller's own Criteria, so
     * later changes the caller makes to that object change what the next comparison sees.
     */
    private Criteria lastPublishedissuesCriteria = null;

    /**
     * If this collection has already been initialized, returns
     * the collection.  Otherwise returns the results of
     * getPublishedissues(new Criteria())
     *
     * @throws Exception
     */
    public Vector getPublishedissues()
        throws Exception
    {
        // The collection is loaded only while it is null. Once set, later calls return it without
        // a query, even if the stored rows have changed since.
        if (collPublishedissues == null)
        {
            collPublishedissues = getPublishedissues(new Criteria(10));
        }
        return collPublishedissues;
    }

    /**
     * If this collection has already been initialized with
     * an identical Criteria, it returns the collection.
     * Otherwise if this Edition has previously
     * been saved, it will retrieve related Publishedissues from storage.
     * If this Edition is new, it will return
     * an empty collection or the current collection, the criteria
     * is ignored on a new object.
     *
     * @throws Exception
     */
    public Vector getPublishedissues(Criteria criteria)
        throws Exception
    {
        if (collPublishedissues == null)
        {
            // A new Edition has no stored rows, so the criteria is ignored and an empty Vector is
            // used.
            if ( isNew() )
            {
               collPublishedissues = new Vector();
            }
            else
            {
                criteria.add(BasePublishedissuePeer.EDITION_ID, getEditionId() );
                collPublishedissues = BasePublishedissuePeer.doSelect(criteria);
            }
        }
        else
        {
            // criteria has no effect for a new object
            if ( !isNew() )
            {
                // the following code is to determine if a new query is
                // called for.  If the criteria is the same as the last
                // one, just return the collection.


                criteria.add(BasePublishedissuePeer.EDITION_ID, getEditionId());
                // EDITION_ID was added just above, so the comparison includes the key. An equal
                // criteria returns the cached collection without a query.
                if ( ! lastPublishedissuesCriteria.equals( criteria ) )
                {
                    collPublishedissues = BasePublishedissuePeer.doSelect(criteria);
                }
            }
        }
        // The criteria is recorded even on the new-object path, so a call made after the Edition
        // is saved compares against it.
        lastPublishedissuesCriteria = criteria;

        return collPublishedissues;
    }

    /**
     * If this Edition is new and the collection is not initialized, it
     * will return an empty collection; otherwise it will retrieve
     * related Publishedissues from storage.
     *
     * This method is protected by default in order to keep the public
     * api reasonable.  You can provide public methods for those you
     * actually need in Edition.
     */
    protected Vector getPublishedissuesJoinIssue(Criteria criteria)
        throws Exception
    {
        // This shares collPublishedissues and lastPublishedissuesCriteria with
        // getPublishedissues(Criteria). A join call with a criteria equal to the last plain one
        // returns the plain-loaded collection, and the reverse also holds.
        if (collPublishedissues == null)
        {
            if ( isNew() )
            {
               collPublishedissues = new Vector();
            }
            else
            {
                criteria.add(BasePublishedissuePeer.EDITION_ID, getEditionId() );
                collPublishedissues = BasePublishedissuePeer.doSelectJoinIssue(criteria);
            }
        }
        else
        {
            criteria.add(BasePublishedissuePeer.EDITION_ID, getEditionId());
            if ( ! lastPublishedissuesCriteria.equals( criteria ) )
            {
                collPublishedissues = BasePublishedissuePeer.doSelectJoinIssue(criteria);
            }
        }
        lastPublishedissuesCriteria = criteria;

        return collPublishedissues;
    }


    /** Collection to store foreign key relationships */
    protected Vector collEditionSubjects;

    /** Temporary storage of collEditionSubjects to save a possible db hit in
     * the event objects are add to the collection, but the
     * complete collection is never requested.
     */
    protected void initEditionSubjects()
    {
        if (collEditionSubjects == null)
        {
            collEditionSubjects = new Vector();
        }
    }

    /**
     * Method called to associate a EditionSubject object to this object
     * through the EditionSubject foreign key attribute
     *
     * @param associatedEditionSubject An associated EditionSubject Object
     */
    public void addEditionSubject(EditionSubject associatedEditionSubject)
        throws Exception
    {
        getEditionSubjects().add(associatedEditionSubject);
        // set the back reference to this object
        associatedEditionSubject.setEdition((Edition) this);
    }

    private Criteria lastEditionSubjectsCriteria = null;

    /**
     * If this collection has already been initialized, returns
     * the collection.  Otherwise returns the results of
     * getEditionSubjects(new Criteria())
     *
     * @throws Exception
     */
    public Vector getEditionSubjects()
        throws Exception
    {
        if (collEditionSubjects == null)
        {
            collEditionSubjects = getEditionSubjects(new Criteria(10));
        }
        return collEditionSubjects;
    }

    /**
     * If this collection has already been initialized with
     * an identical Criteria, it returns the collection.
     * Otherwise if this Edition has previously
     * been saved, it will retrieve related EditionSubjects from storage.
     * If this Edition is new, it will return
     * an empty collection or the current collection, the criteria
     * is ignored on a new object.
     *
     * @throws Exception
     */
    public Vector getEditionSubjects(Criteria criteria)
        throws Exception
    {
        if (collEditionSubjects == null)
        {
            if ( isNew() )
            {
               collEditionSubjects = new Vector();
            }
            else
            {
                criteria.add(BaseEditionSubjectPeer.EDITION_ID, getEditionId() );
                collEditionSubjects = BaseEditionSubjectPeer.doSelect(criteria);
            }
        }
        else
        {
            // criteria has no effect for a new object
            if ( !isNew() )
            {
                // the following code is to determine if a new query is
                // called for.  If the criteria is the same as the last
                // one, just return the collection.


                criteria.add(BaseEditionSubjectPeer.EDITION_ID, getEditionId());
                // This follows the same caching rule as getPublishedissues(Criteria).
                if ( ! lastEditionSubjectsCriteria.equals( criteria ) )
                {
                    collEditionSubjects = BaseEditionSubjectPeer.doSelect(criteria);
                }
            }
        }
        lastEditionSubjectsCriteria = criteria;

        return collEditionSubjects;
    }

    /**
     * If this Edition is new and the collection is not initialized, it
     * will return an empty collection; otherwise it will retrieve
     * related EditionSubjects from storage.
     *
     * This method is protected by default in order to keep the public
     * api reasonable.  You can provide public methods for those you
     * actually need in Edition.
     */
    protected Vector getEditionSubjectsJoinSubject(Criteria criteria)
        throws Exception
    {
        // This shares the collection and last criteria with getEditionSubjects(Criteria).
        if (collEditionSubjects == null)
        {
            if ( isNew() )
            {
               collEditionSubjects = new Vector();
            }
            else
            {
                criteria.add(BaseEditionSubjectPeer.EDITION_ID, getEditionId() );
                collEditionSubjects = BaseEditionSubjectPeer.doSelectJoinSubject(criteria);
            }
        }
        else
        {
            criteria.add(BaseEditionSubjectPeer.EDITION_ID, getEditionId());
            if ( ! lastEditionSubjectsCriteria.equals( criteria ) )
            {
                collEditionSubjects = BaseEditionSubjectPeer.doSelectJoinSubject(criteria);
            }
        }
        lastEditionSubjectsCriteria = criteria;

        return collEditionSubjects;
    }


    /** Collection to store foreign key relationships */
    protected Vector collEditionChannels;

    /** Temporary storage of collEditionChannels to save a possible db hit in
     * the event objects are add to the collection, but the
     * complete collection is never requested.
     */
    protected void initEditionChannels()
    {
        if (collEditionChannels == null)
        {
            collEditionChannels = new Vector();
        }
    }

    /**
     * Method called to associate a EditionChannel object to this object
     * through the EditionChannel foreign key attribute
     *
     * @param associatedEditionChannel An associated EditionChannel Object
     */
    public void addEditionChannel(EditionChannel associatedEditionChannel)
        throws Exception
    {
        getEditionChannels().add(associatedEditionChannel);
        // set the back reference to this object
        associatedEditionChannel.setEdition((Edition) this);
    }

    private Criteria lastEditionChannelsCriteria = null;

    /**
     * If this collection has already been initialized, returns
     * the collection.  Otherwise returns the results of
     * getEditionChannels(new Criteria())
     *
     * @throws Exception
     */
    public Vector getEditionChannels()
        throws Exception
    {
        if (collEditionChannels == null)
        {
            collEditionChannels = getEditionChannels(new Criteria(10));
        }
        return collEditionChannels;
    }

    /**
     * If this collection has already been initialized with
     * an identical Criteria, it returns the collection.
     * Otherwise if this Edition has previously
     * been saved, it will retrieve related EditionChannels from storage.
     * If this Edition is new, it will return
     * an empty collection or the current collection, the criteria
     * is ignored on a new object.
     *
     * @throws Exception
     */
    public Vector getEditionChannels(Criteria criteria)
        throws Exception
    {
        if (collEditionChannels == null)
        {
            if ( isNew() )
            {
               collEditionChannels = new Vector();
            }
            else
            {
                criteria.add(BaseEditionChannelPeer.EDITION_ID, getEditionId() );
                collEditionChannels = BaseEditionChannelPeer.doSelect(criteria);
            }
        }
        else
        {
            // criteria has no effect for a new object
            if ( !isNew() )
            {
                // the following code is to determine if a new query is
                // called for.  If the criteria is the same as the last
                // one, just return the collection.


                criteria.add(BaseEditionChannelPeer.EDITION_ID, getEditionId());
                if ( ! lastEditionChannelsCriteria.equals( criteria ) )
                {
                    collEditionChannels = BaseEditionChannelPeer.doSelect(criteria);
                }
            }
        }
        lastEditionChannelsCriteria = criteria;

        return collEditionChannels;
    }

    /**
     * If this Edition is new and the collection is not initialized, it
     * will return an empty collection; otherwise it will retrieve
     * related EditionChannels from storage.
     *
     * This method is protected by default in order to keep the public
     * api reasonable.  You can provide public methods for those you
     * actually need in Edition.
     */
    protected Vector getEditionChannelsJoinChannel(Criteria criteria)
        throws Exception
    {
        // This shares the collection and last criteria with getEditionChannels(Criteria).
        if (collEditionChannels == null)
        {
            if ( isNew() )
            {
               collEditionChannels = new Vector();
            }
            else
            {
                criteria.add(BaseEditionChannelPeer.EDITION_ID, getEditionId() );
                collEditionChannels = BaseEditionChannelPeer.doSelectJoinChannel(criteria);
            }
        }
        else
        {
            criteria.add(BaseEditionChannelPeer.EDITION_ID, getEditionId());
            if ( ! lastEditionChannelsCriteria.equals( criteria ) )
            {
                collEditionChannels = BaseEditionChannelPeer.doSelectJoinChannel(criteria);
            }
        }
        lastEditionChannelsCriteria = criteria;

        return collEditionChannels;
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

        // update associated Publishedissue
        if (collPublishedissues != null)
        {
            // Dependents already loaded or added get the new key before this field changes, and
            // they get it even when the value is unchanged. Dependents not yet loaded are not
            // touched.
            for (int i = 0; i < collPublishedissues.size(); i++)
            {
                ((Publishedissue)collPublishedissues.get(i))
                    .setEditionId(v);
            }
        }

        // update associated EditionSubject
        if (collEditionSubjects != null)
        {
            for (int i = 0; i < collEditionSubjects.size(); i++)
            {
                ((EditionSubject)collEditionSubjects.get(i))
                    .setEditionId(v);
            }
        }

        // update associated EditionChannel
        if (collEditionChannels != null)
        {
            for (int i = 0; i < collEditionChannels.size(); i++)
            {
                ((EditionChannel)collEditionChannels.get(i))
                    .setEditionId(v);
            }
        }



        // Only a real change sets the modified flag. The field gets a new NumberKey built from v,
        // not v itself.
        if (!ObjectUtils.equals(this.edition_id, v))
        {
            if ( this.edition_id == null )
            {
                this.edition_id = new NumberKey(v);
            }
            else
            {
                // A null v clears the key.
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
     * Get the NameShort
     *
     * @return String
     */
    public String getNameShort()
    {
        return name_short;
    }


    /**
     * Set the value of NameShort
     *
     * @param v new value
     */
    public void setNameShort(String v)
    {

        if (!ObjectUtils.equals(this.name_short, v))
        {
            this.name_short = v;
            setModified(true);
        }

    }

    /**
     * Get the NameLong
     *
     * @return String
     */
    public String getNameLong()
    {
        return name_long;
    }


    /**
     * Set the value of NameLong
     *
     * @param v new value
     */
    public void setNameLong(String v)
    {

        if (!ObjectUtils.equals(this.name_long, v))
        {
            this.name_long = v;
            setModified(true);
        }

    }



    private boolean alreadyInSave = false;
    /**
     * Stores the object in the database.  If the object is new,
     * it inserts it; otherwise an update is performed.  This method
     * also saves any dependent objects.  This method wraps
     * the save(DBConnection dbcon) method and performs the save
     * in a single transaction.  (It manages its own transaction.)
     *
     * @throws Exception
     */
    public void save()
        throws Exception
    {
        save(BaseEditionPeer.getMapBuilder()
                .getDatabaseMap().getName());
    }

    /**
     * Stores the object in the database.  If the object is new,
     * it inserts it; otherwise an update is performed.  This method
     * also saves any dependent objects.  This method wraps
     * the save(DBConnection dbcon) method and performs the save
     * in a single transaction.  (It manages its own transaction.)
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
            dbCon = BasePeer.beginTransaction( dbName );
            save( dbCon );
        }
        catch(Exception e)
        {
            BasePeer.rollBackTransaction(dbCon);
            throw e;
        }
        // The commit sits outside the try, so an exception from it propagates without a rollback
        // here. A failure inside save is rolled back and the same exception is rethrown.
        BasePeer.commitTransaction(dbCon);
    }

    /**
     * Stores the object in the database.  If the object is new,
     * it inserts it; otherwise an update is performed.  This method
     * also saves any dependent objects.
     *
     * @param dbCon
     * @throws Exception
     */
    public void save( DBConnection dbCon )
        throws Exception
    {
        // This guards against re-entry. A save on this object while one is already running returns
        // without doing anything, which stops a cycle through the dependents. The finally block
        // resets the flag even when a save fails, so later saves still run.
        if ( !alreadyInSave )
        {
            alreadyInSave = true;
            try
            {

            // If this object has been modified, then save it to the database.
            if (isModified())
            {
                // The Edition row is written before its dependents, which refer to it by
                // edition_id. The dependents are saved even when this object is unmodified.
                if (isNew())
                {
                    BaseEditionPeer.doInsert((Edition)this, dbCon);
                }
                else
                {
                    BaseEditionPeer.doUpdate((Edition)this, dbCon);
                    setNew(false);
                }
            }

            if (collPublishedissues != null)
            {
                for (int i = 0; i < collPublishedissues.size(); i++)
                {
                    ((Publishedissue)collPublishedissues.get(i)).save(dbCon);
                }
            }
            if (collEditionSubjects != null)
            {
                for (int i = 0; i < collEditionSubjects.size(); i++)
                {
                    ((EditionSubject)collEditionSubjects.get(i)).save(dbCon);
                }
            }
            if (collEditionChannels != null)
            {
                for (int i = 0; i < collEditionChannels.size(); i++)
                {
                    ((EditionChannel)collEditionChannels.get(i)).save(dbCon);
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
     * @param edition_id ObjectKey
     */
    public void setPrimaryKey(ObjectKey edition_id)
            throws Exception
    {
        // Only a NumberKey is accepted; any other ObjectKey fails the cast.
        setEditionId((NumberKey)edition_id);
    }

    /**
     * Set the PrimaryKey using a String.
     *
     * @param key
     */
    public void setPrimaryKey(String key) throws Exception
    {
        setEditionId(new NumberKey(key));
    }

     /**
     * returns an ObjectKey that will uniquely identify this object.
     * For simple keys, there is no difference between this and
     * getEditionId().
     *
     * @returns ObjectKey
     */
    public ObjectKey getPrimaryKey()
    {
        return getEditionId();
    }

    /**
     * Returns a String that serves as the key for this
     * Edition to be used wherever we need a String version of
     * our key, such as QueryKey.
     *
     * @return String representation of the key.
     */
    public String getQueryKey()
    {
         if ( getPrimaryKey() == null )
         {
             // A null key gives an empty string rather than null.
             return "";
         }
         else
         {
             return getPrimaryKey().toString();
         }
    }

    /**
     * Sets this Edition's key to the String that is passed in.
     *
     * @see getQueryKey()
     *
     * @param key The String version of the key for this Edition.
     *
     * @throws Exception
     */
    public void setQueryKey(String key) throws Exception
    {
        setPrimaryKey(key);
    }

    /**
     * Makes a copy of this object.
     * It creates a new object filling in the simple attributes,
     * marks the objects in its association collections as new and
     * clears the primary key of the copy.
     */
    public Edition copy() throws Exception
    {

        Edition copyObj = new Edition();
        // This key is temporary; it is cleared at the end.
        copyObj.setEditionId(edition_id);
        copyObj.setNameShort(name_short);
        copyObj.setNameLong(name_long);

        List items;

        // Reading the source collections may query the database if they were not loaded yet, so
        // every stored dependent is copied, not only those already in memory.
        items = getPublishedissues();
        for (int i = 0; i < items.size(); i++)
        {
            copyObj.addPublishedissue(((Publishedissue) items.get(i)).copy());
        }

        items = getEditionSubjects();
        for (int i = 0; i < items.size(); i++)
        {
            copyObj.addEditionSubject(((EditionSubject) items.get(i)).copy());
        }

        items = getEditionChannels();
        for (int i = 0; i < items.size(); i++)
        {
            copyObj.addEditionChannel(((EditionChannel) items.get(i)).copy());
        }


        // Clearing the key last also passes null to each copied dependent's setEditionId. Neither
        // the copy nor its copied dependents keep the original edition_id.
        copyObj.setEditionId((NumberKey)null);
        return copyObj;
    }
}
