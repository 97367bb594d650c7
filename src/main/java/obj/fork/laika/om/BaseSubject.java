package obj.fork.laika.om;

import java.util.Date;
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
 * extended all references should be to Subject
 */
public abstract class BaseSubject extends BaseObject
    implements Retrievable
{

    /** The value for the subject_id field */
    private NumberKey subject_id;

    /** The value for the type_id field */
    private NumberKey type_id;

    /** The value for the foreign_id field */
    private int foreign_id;

    /** The value for the date_mod field */
    private Date date_mod;

    /** The Collection for the secondary objects that are */
    /**  related as a One to Many via ArticleSubject */
    protected Vector collArticleSubjects;

    /** The Collection for the secondary objects that are */
    /**  related as a One to Many via Subjectfamily */
    protected Vector collSubjectfamilys;

    /** The Collection for the secondary objects that are */
    /**  related as a One to Many via SubjectMemo */
    protected Vector collSubjectMemos;

    /** The Collection for the secondary objects that are */
    /**  related as a One to Many via SubjectKeyword */
    protected Vector collSubjectKeywords;

    /** The Collection for the secondary objects that are */
    /**  related as a One to Many via EditionSubject */
    protected Vector collEditionSubjects;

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
     * @throws Exception 
     */
    public void setSubjectId(NumberKey v) throws Exception 
    {

          // update associated ArticleSubject
        if (collArticleSubjects != null)
        {
            // Every already-loaded child collection gets the new key before this object's own
            // field changes. This happens even when v equals the current key. Collections that are
            // still null are not touched; they are filled later by a query on whatever key is
            // current then.
            for (int i = 0; i < collArticleSubjects.size(); i++)
            {
                ((ArticleSubject) collArticleSubjects.get(i))
                    .setSubjectId(v);
            }
        }

          // update associated Subjectfamily
        if (collSubjectfamilys != null)
        {
            for (int i = 0; i < collSubjectfamilys.size(); i++)
            {
                ((Subjectfamily) collSubjectfamilys.get(i))
                    .setSubjectId(v);
            }
        }

          // update associated SubjectMemo
        if (collSubjectMemos != null)
        {
            for (int i = 0; i < collSubjectMemos.size(); i++)
            {
                ((SubjectMemo) collSubjectMemos.get(i))
                    .setSubjectId(v);
            }
        }

          // update associated SubjectKeyword
        if (collSubjectKeywords != null)
        {
            for (int i = 0; i < collSubjectKeywords.size(); i++)
            {
                ((SubjectKeyword) collSubjectKeywords.get(i))
                    .setSubjectId(v);
            }
        }

          // update associated EditionSubject
        if (collEditionSubjects != null)
        {
            for (int i = 0; i < collEditionSubjects.size(); i++)
            {
                ((EditionSubject) collEditionSubjects.get(i))
                    .setSubjectId(v);
            }
        }

        // The field is set to a new NumberKey built from v, so it never refers to the caller's
        // object. When the current key is null and the values differ, v is non-null, so the copy
        // constructor never receives null on that branch.
        if (!ObjectUtils.equals(this.subject_id, v))
        {
            if (this.subject_id == null)
            {
                this.subject_id = new NumberKey(v);
            } else
            {
                this.subject_id = (v == null) ? null : new NumberKey(v);
            }
            // Only a real change marks the object modified. Setting the same key again lets save()
            // skip the insert or update.
            setModified(true);
        }

    }

        
    /**
     * Set the value of SubjectId from a string
     *
     * @param v new value
     * @throws Exception
     */
    public void setSubjectId(String v) throws Exception
    {
        // The string is wrapped and then takes the same path as the NumberKey setter, including
        // the update of loaded children.
        setSubjectId(new NumberKey(v));
    }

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
     * @throws Exception 
     */
    public void setTypeId(NumberKey v) throws Exception 
    {

        // The cached Subjecttype is dropped on every call, even when the key does not change, so
        // the next getSubjecttype() reloads by the current key.
        aSubjecttype = null;

        if (!ObjectUtils.equals(this.type_id, v))
        {
            if (this.type_id == null)
            {
                this.type_id = new NumberKey(v);
            } else
            {
                this.type_id = (v == null) ? null : new NumberKey(v);
            }
            setModified(true);
        }

    }

        
    /**
     * Set the value of TypeId from a string
     *
     * @param v new value
     * @throws Exception
     */
    public void setTypeId(String v) throws Exception
    {
        setTypeId(new NumberKey(v));
    }

    /**
     * Get the ForeignId
     *
     * @return int
     */
    public int getForeignId()
    {
        return foreign_id;
    }


    /**
     * Set the value of ForeignId
     *
     * @param v new value
     */
    public void setForeignId(int v) 
    {

        // The field is a primitive and starts at 0, so on a fresh object setForeignId(0) does not
        // set the modified flag.
        if (this.foreign_id != v)
        {
            this.foreign_id = v;
            setModified(true);
        }

    }

    /**
     * Get the DateMod
     *
     * @return Date
     */
    public Date getDateMod()
    {
        return date_mod;
    }


    /**
     * Set the value of DateMod
     *
     * @param v new value
     */
    public void setDateMod(Date v) 
    {

        if (!ObjectUtils.equals(this.date_mod, v))
        {
            // The caller's Date object is kept as is, not copied. Changing that Date afterwards
            // alters this field without marking the object modified.
            this.date_mod = v;
            setModified(true);
        }

    }

    private Subjecttype aSubjecttype;

    /**
     * Declares an association between this object and a Subjecttype object
     *
     * @param v Subjecttype
     * @throws Exception 
     */
    public void setSubjecttype(Subjecttype v) throws Exception
    {
        // The key is set before the cached object on purpose: setTypeId clears aSubjecttype, so
        // the reverse order would leave the cache null. Passing null clears both.
        setTypeId(v == null ? null : v.getTypeId());
        aSubjecttype = v;
    }

    /**
     * Returns the associated Subjecttype object.
     * If it was not retrieved before, the object is retrieved from
     * persistent storage.
     *
     * @return Subjecttype
     * @throws Exception 
     */
    public Subjecttype getSubjecttype() throws Exception
    {

        // Loads lazily and only when a type key exists; with a null key the result is null and
        // nothing is queried. The loaded object stays cached until setTypeId is called.
        if (aSubjecttype == null && !ObjectUtils.equals(this.type_id, null))
        {
            aSubjecttype = BaseSubjecttypePeer.retrieveByPK( type_id );
        }
        return aSubjecttype;
    }

    /**
     * Declares an association between this object and a Subjecttype object
     * with a ObjectKey
     *
     * @param key TypeId
     * @throws Exception
     */
    public void setSubjecttypeKey(ObjectKey key) throws Exception
    {

        // A key of another ObjectKey type makes the cast throw ClassCastException. Null passes
        // through and clears the type.
        setTypeId((NumberKey) key);
    }

       
    /**
     * Creates an empty collArticleSubjects if it is not set yet.
     */
    protected void initArticleSubjects()
    {
        // Unlike getArticleSubjects(), this never queries and leaves lastArticleSubjectsCriteria
        // unchanged.
        if( collArticleSubjects == null )
        {
            collArticleSubjects = new Vector();
        }
    }

    /**
     * Method called to associate a ArticleSubject object to this object
     * through the ArticleSubject foreign key attribute
     *
     * @param l ArticleSubject
     * @throws Exception 
     */
    public void addArticleSubject(ArticleSubject l) throws Exception
    {
        // The collection is fetched first, so for a stored subject its existing rows are loaded
        // before l joins them. The Vector accepts duplicates, so adding the same object twice
        // lists it, and saves it, twice. setSubject then points l's foreign key at this subject's
        // current id.
        getArticleSubjects().add(l);
        l.setSubject((Subject)this);
    }

    /**
     * The criteria used to select the current contents of collArticleSubjects
     */
    private Criteria lastArticleSubjectsCriteria = null;

    /**
     * If this collection has already been initialized, returns
     * the collection. Otherwise returns the results of
     * getArticleSubjects(new Criteria())
     *
     * @throws Exception
     */
    public Vector getArticleSubjects() throws Exception
    {
        if( collArticleSubjects == null )
        {
            // Runs only while the collection is unloaded. After that it is returned unchanged,
            // including anything added by addArticleSubject and not yet saved.
            collArticleSubjects = getArticleSubjects(new Criteria(10));
        }
        return collArticleSubjects;
    }

    /**
     * If this collection has already been initialized with
     * an identical Criteria, it returns the contents of the collection.
     *
     * @param criteria Criteria to select all records in this relationship
     * @throws Exception
     */
    public Vector getArticleSubjects(Criteria criteria) throws Exception
    {
        // The caller's Criteria is changed here by adding the subject id filter, and that same
        // object is remembered below. For a new subject no query runs and the filter is not added.
        if (collArticleSubjects == null)
        {
            if (isNew())
            {
                collArticleSubjects = new Vector();
            }
            else
            {
                criteria.add(BaseArticleSubjectPeer.SUBJECT_ID, getSubjectId());
                collArticleSubjects = BaseArticleSubjectPeer.doSelect(criteria);
            }
        }
        else if (!isNew())
        {
            criteria.add(BaseArticleSubjectPeer.SUBJECT_ID, getSubjectId());
            // A query repeats only when the filtered Criteria differs from the last one. With an
            // equal Criteria the loaded Vector, with any unsaved additions, is returned.
            if( !lastArticleSubjectsCriteria.equals(criteria) )
            {
                collArticleSubjects = BaseArticleSubjectPeer.doSelect(criteria);
            }
        }
        // Kept by reference, so later changes the caller makes to this Criteria also change what
        // the next comparison sees.
        lastArticleSubjectsCriteria = criteria;
        return collArticleSubjects;
    }

    /**
     * Returns the collection selected with a join on Article. It is
     * queried again if it is not initialized yet or if the given
     * Criteria differs from the last one used.
     *
     * @param criteria Criteria to select the records in this relationship
     * @throws Exception
     */
    protected Vector getArticleSubjectsJoinArticle(Criteria criteria) throws Exception
    {
        // Same caching as getArticleSubjects(Criteria), but rows are selected with their Article
        // joined in. Both methods share the collection and the last Criteria, so a plain select
        // and a join select with an equal Criteria reuse each other's result.
        if (collArticleSubjects == null)
        {
            if (isNew())
            {
                collArticleSubjects = new Vector();
            }
            else
            {
                criteria.add(BaseArticleSubjectPeer.SUBJECT_ID, getSubjectId() );
                collArticleSubjects = BaseArticleSubjectPeer.doSelectJoinArticle(criteria);
            }
        }
        else
        {
            boolean newCriteria = true;
            criteria.add(BaseArticleSubjectPeer.SUBJECT_ID, getSubjectId() );
            if( !lastArticleSubjectsCriteria.equals(criteria) )
            {
                collArticleSubjects = BaseArticleSubjectPeer.doSelectJoinArticle(criteria);
            }
        }
        lastArticleSubjectsCriteria = criteria;
        return collArticleSubjects;
    }

       
    /**
     * Creates an empty collSubjectfamilys if it is not set yet.
     */
    protected void initSubjectfamilys()
    {
        if( collSubjectfamilys == null )
        {
            collSubjectfamilys = new Vector();
        }
    }

    /**
     * Method called to associate a Subjectfamily object to this object
     * through the Subjectfamily foreign key attribute
     *
     * @param l Subjectfamily
     * @throws Exception 
     */
    public void addSubjectfamily(Subjectfamily l) throws Exception
    {
        getSubjectfamilys().add(l);
        l.setSubject((Subject)this);
    }

    /**
     * The criteria used to select the current contents of collSubjectfamilys
     */
    private Criteria lastSubjectfamilysCriteria = null;

    /**
     * If this collection has already been initialized, returns
     * the collection. Otherwise returns the results of
     * getSubjectfamilys(new Criteria())
     *
     * @throws Exception
     */
    public Vector getSubjectfamilys() throws Exception
    {
        if( collSubjectfamilys == null )
        {
            // Same loading rules as the ArticleSubject collection: one load on first use, then the
            // cached Vector.
            collSubjectfamilys = getSubjectfamilys(new Criteria(10));
        }
        return collSubjectfamilys;
    }

    /**
     * If this collection has already been initialized with
     * an identical Criteria, it returns the contents of the collection.
     *
     * @param criteria Criteria to select all records in this relationship
     * @throws Exception
     */
    public Vector getSubjectfamilys(Criteria criteria) throws Exception
    {
        // Mutates and keeps the caller's Criteria as getArticleSubjects(Criteria) does; a new
        // subject gets an empty Vector without a query.
        if (collSubjectfamilys == null)
        {
            if (isNew())
            {
                collSubjectfamilys = new Vector();
            }
            else
            {
                criteria.add(BaseSubjectfamilyPeer.SUBJECT_ID, getSubjectId());
                collSubjectfamilys = BaseSubjectfamilyPeer.doSelect(criteria);
            }
        }
        else if (!isNew())
        {
            criteria.add(BaseSubjectfamilyPeer.SUBJECT_ID, getSubjectId());
            if( !lastSubjectfamilysCriteria.equals(criteria) )
            {
                collSubjectfamilys = BaseSubjectfamilyPeer.doSelect(criteria);
            }
        }
        lastSubjectfamilysCriteria = criteria;
        return collSubjectfamilys;
    }

       
    /**
     * Creates an empty collSubjectMemos if it is not set yet.
     */
    protected void initSubjectMemos()
    {
        if( collSubjectMemos == null )
        {
            collSubjectMemos = new Vector();
        }
    }

    /**
     * Method called to associate a SubjectMemo object to this object
     * through the SubjectMemo foreign key attribute
     *
     * @param l SubjectMemo
     * @throws Exception 
     */
    public void addSubjectMemo(SubjectMemo l) throws Exception
    {
        getSubjectMemos().add(l);
        l.setSubject((Subject)this);
    }

    /**
     * The criteria used to select the current contents of collSubjectMemos
     */
    private Criteria lastSubjectMemosCriteria = null;

    /**
     * If this collection has already been initialized, returns
     * the collection. Otherwise returns the results of
     * getSubjectMemos(new Criteria())
     *
     * @throws Exception
     */
    public Vector getSubjectMemos() throws Exception
    {
        if( collSubjectMemos == null )
        {
            collSubjectMemos = getSubjectMemos(new Criteria(10));
        }
        return collSubjectMemos;
    }

    /**
     * If this collection has already been initialized with
     * an identical Criteria, it returns the contents of the collection.
     *
     * @param criteria Criteria to select all records in this relationship
     * @throws Exception
     */
    public Vector getSubjectMemos(Criteria criteria) throws Exception
    {
        if (collSubjectMemos == null)
        {
            if (isNew())
            {
                collSubjectMemos = new Vector();
            }
            else
            {
                criteria.add(BaseSubjectMemoPeer.SUBJECT_ID, getSubjectId());
                collSubjectMemos = BaseSubjectMemoPeer.doSelect(criteria);
            }
        }
        else if (!isNew())
        {
            criteria.add(BaseSubjectMemoPeer.SUBJECT_ID, getSubjectId());
            if( !lastSubjectMemosCriteria.equals(criteria) )
            {
                collSubjectMemos = BaseSubjectMemoPeer.doSelect(criteria);
            }
        }
        lastSubjectMemosCriteria = criteria;
        return collSubjectMemos;
    }

    /**
     * Returns the collection selected with a join on Memo. It is
     * queried again if it is not initialized yet or if the given
     * Criteria differs from the last one used.
     *
     * @param criteria Criteria to select the records in this relationship
     * @throws Exception
     */
    protected Vector getSubjectMemosJoinMemo(Criteria criteria) throws Exception
    {
        // Shares collSubjectMemos and lastSubjectMemosCriteria with getSubjectMemos(Criteria), so
        // either method can serve the other's cached rows.
        if (collSubjectMemos == null)
        {
            if (isNew())
            {
                collSubjectMemos = new Vector();
            }
            else
            {
                criteria.add(BaseSubjectMemoPeer.SUBJECT_ID, getSubjectId() );
                collSubjectMemos = BaseSubjectMemoPeer.doSelectJoinMemo(criteria);
            }
        }
        else
        {
            boolean newCriteria = true;
            criteria.add(BaseSubjectMemoPeer.SUBJECT_ID, getSubjectId() );
            if( !lastSubjectMemosCriteria.equals(criteria) )
            {
                collSubjectMemos = BaseSubjectMemoPeer.doSelectJoinMemo(criteria);
            }
        }
        lastSubjectMemosCriteria = criteria;
        return collSubjectMemos;
    }

       
    /**
     * Creates an empty collSubjectKeywords if it is not set yet.
     */
    protected void initSubjectKeywords()
    {
        if( collSubjectKeywords == null )
        {
            collSubjectKeywords = new Vector();
        }
    }

    /**
     * Method called to associate a SubjectKeyword object to this object
     * through the SubjectKeyword foreign key attribute
     *
     * @param l SubjectKeyword
     * @throws Exception 
     */
    public void addSubjectKeyword(SubjectKeyword l) throws Exception
    {
        getSubjectKeywords().add(l);
        l.setSubject((Subject)this);
    }

    /**
     * The criteria used to select the current contents of collSubjectKeywords
     */
    private Criteria lastSubjectKeywordsCriteria = null;

    /**
     * If this collection has already been initialized, returns
     * the collection. Otherwise returns the results of
     * getSubjectKeywords(new Criteria())
     *
     * @throws Exception
     */
    public Vector getSubjectKeywords() throws Exception
    {
        if( collSubjectKeywords == null )
        {
            collSubjectKeywords = getSubjectKeywords(new Criteria(10));
        }
        return collSubjectKeywords;
    }

    /**
     * If this collection has already been initialized with
     * an identical Criteria, it returns the contents of the collection.
     *
     * @param criteria Criteria to select all records in this relationship
     * @throws Exception
     */
    public Vector getSubjectKeywords(Criteria criteria) throws Exception
    {
        if (collSubjectKeywords == null)
        {
            if (isNew())
            {
                collSubjectKeywords = new Vector();
            }
            else
            {
                criteria.add(BaseSubjectKeywordPeer.SUBJECT_ID, getSubjectId());
                collSubjectKeywords = BaseSubjectKeywordPeer.doSelect(criteria);
            }
        }
        else if (!isNew())
        {
            criteria.add(BaseSubjectKeywordPeer.SUBJECT_ID, getSubjectId());
            if( !lastSubjectKeywordsCriteria.equals(criteria) )
            {
                collSubjectKeywords = BaseSubjectKeywordPeer.doSelect(criteria);
            }
        }
        lastSubjectKeywordsCriteria = criteria;
        return collSubjectKeywords;
    }

    /**
     * Returns the collection selected with a join on Keyword. It is
     * queried again if it is not initialized yet or if the given
     * Criteria differs from the last one used.
     *
     * @param criteria Criteria to select the records in this relationship
     * @throws Exception
     */
    protected Vector getSubjectKeywordsJoinKeyword(Criteria criteria) throws Exception
    {
        // Shares collSubjectKeywords and its last Criteria with getSubjectKeywords(Criteria), as
        // the other join methods do.
        if (collSubjectKeywords == null)
        {
            if (isNew())
            {
                collSubjectKeywords = new Vector();
            }
            else
            {
                criteria.add(BaseSubjectKeywordPeer.SUBJECT_ID, getSubjectId() );
                collSubjectKeywords = BaseSubjectKeywordPeer.doSelectJoinKeyword(criteria);
            }
        }
        else
        {
            boolean newCriteria = true;
            criteria.add(BaseSubjectKeywordPeer.SUBJECT_ID, getSubjectId() );
            if( !lastSubjectKeywordsCriteria.equals(criteria) )
            {
                collSubjectKeywords = BaseSubjectKeywordPeer.doSelectJoinKeyword(criteria);
            }
        }
        lastSubjectKeywordsCriteria = criteria;
        return collSubjectKeywords;
    }

       
    /**
     * Creates an empty collEditionSubjects if it is not set yet.
     */
    protected void initEditionSubjects()
    {
        if( collEditionSubjects == null )
        {
            collEditionSubjects = new Vector();
        }
    }

    /**
     * Method called to associate a EditionSubject object to this object
     * through the EditionSubject foreign key attribute
     *
     * @param l EditionSubject
     * @throws Exception 
     */
    public void addEditionSubject(EditionSubject l) throws Exception
    {
        getEditionSubjects().add(l);
        l.setSubject((Subject)this);
    }

    /**
     * The criteria used to select the current contents of collEditionSubjects
     */
    private Criteria lastEditionSubjectsCriteria = null;

    /**
     * If this collection has already been initialized, returns
     * the collection. Otherwise returns the results of
     * getEditionSubjects(new Criteria())
     *
     * @throws Exception
     */
    public Vector getEditionSubjects() throws Exception
    {
        if( collEditionSubjects == null )
        {
            collEditionSubjects = getEditionSubjects(new Criteria(10));
        }
        return collEditionSubjects;
    }

    /**
     * If this collection has already been initialized with
     * an identical Criteria, it returns the contents of the collection.
     *
     * @param criteria Criteria to select all records in this relationship
     * @throws Exception
     */
    public Vector getEditionSubjects(Criteria criteria) throws Exception
    {
        if (collEditionSubjects == null)
        {
            if (isNew())
            {
                collEditionSubjects = new Vector();
            }
            else
            {
                criteria.add(BaseEditionSubjectPeer.SUBJECT_ID, getSubjectId());
                collEditionSubjects = BaseEditionSubjectPeer.doSelect(criteria);
            }
        }
        else if (!isNew())
        {
            criteria.add(BaseEditionSubjectPeer.SUBJECT_ID, getSubjectId());
            if( !lastEditionSubjectsCriteria.equals(criteria) )
            {
                collEditionSubjects = BaseEditionSubjectPeer.doSelect(criteria);
            }
        }
        lastEditionSubjectsCriteria = criteria;
        return collEditionSubjects;
    }

    /**
     * Returns the collection selected with a join on Edition. It is
     * queried again if it is not initialized yet or if the given
     * Criteria differs from the last one used.
     *
     * @param criteria Criteria to select the records in this relationship
     * @throws Exception
     */
    protected Vector getEditionSubjectsJoinEdition(Criteria criteria) throws Exception
    {
        // Shares collEditionSubjects and its last Criteria with getEditionSubjects(Criteria), as
        // the other join methods do.
        if (collEditionSubjects == null)
        {
            if (isNew())
            {
                collEditionSubjects = new Vector();
            }
            else
            {
                criteria.add(BaseEditionSubjectPeer.SUBJECT_ID, getSubjectId() );
                collEditionSubjects = BaseEditionSubjectPeer.doSelectJoinEdition(criteria);
            }
        }
        else
        {
            boolean newCriteria = true;
            criteria.add(BaseEditionSubjectPeer.SUBJECT_ID, getSubjectId() );
            if( !lastEditionSubjectsCriteria.equals(criteria) )
            {
                collEditionSubjects = BaseEditionSubjectPeer.doSelectJoinEdition(criteria);
            }
        }
        lastEditionSubjectsCriteria = criteria;
        return collEditionSubjects;
    }

 
    /**
     * Stores the object in the database.  If the object is new,
     * it inserts it; otherwise an update is performed.  This method
     * wraps save(DBConnection) in a transaction block.
     *
     * @throws Exception
     */
    public void save() throws Exception
    {
        // The database name comes from the peer's map builder, so the no-argument save uses the
        // database this table is mapped to.
        save( BaseSubjectPeer.getMapBuilder()
                .getDatabaseMap().getName() );
    }

    /**
     * Stores the object in the database.  If the object is new,
     * it inserts it; otherwise an update is performed.  This method
     * wraps save(DBConnection) in a transaction block.
     *
     * @param dbName
     * @throws Exception
     */
    public void save(String dbName) throws Exception
    {
        DBConnection dbCon = null;
        try
        {
            // Any exception from the nested save rolls back the whole transaction, including child
            // rows already written, and is rethrown. Commit is reached only on success.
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
     * Stores the object in the database.  If the object is new,
     * it inserts it; otherwise an update is performed.  You should
     * check to make sure the enclosing transaction will be
     * committed otherwise the data you think is in the database
     * won't actually be there.
     *
     * @param dbCon
     * @throws Exception
     */
    private boolean alreadyInSave = false;
    /**
     * Writes this row first, then every loaded child collection on the same connection, so
     * children are stored after the subject row they refer to. Children are saved even when this
     * object is unmodified; collections never loaded are skipped.
     */
    public void save(DBConnection dbCon) throws Exception
    {
        // Guards against re-entry: a child whose save reaches this subject again returns at once
        // instead of recursing. The flag is reset in finally so a failed save does not block later
        // ones.
        if( !alreadyInSave )
        {
            alreadyInSave = true;
            try
            {

            // An unmodified object issues no insert or update of its own row.
            if ( isModified() )
            {
                if (isNew())
                {
                    BaseSubjectPeer.doInsert((Subject) this, dbCon);
                }
                else
                {
                    BaseSubjectPeer.doUpdate((Subject) this, dbCon);
                    setNew(false);
                }
            }

            if (collArticleSubjects != null)
            {
                for (int i = 0; i < collArticleSubjects.size(); i++)
                {
                    ((ArticleSubject) collArticleSubjects.get(i)).save(dbCon);
                }
            }

            if (collSubjectfamilys != null)
            {
                for (int i = 0; i < collSubjectfamilys.size(); i++)
                {
                    ((Subjectfamily) collSubjectfamilys.get(i)).save(dbCon);
                }
            }

            if (collSubjectMemos != null)
            {
                for (int i = 0; i < collSubjectMemos.size(); i++)
                {
                    ((SubjectMemo) collSubjectMemos.get(i)).save(dbCon);
                }
            }

            if (collSubjectKeywords != null)
            {
                for (int i = 0; i < collSubjectKeywords.size(); i++)
                {
                    ((SubjectKeyword) collSubjectKeywords.get(i)).save(dbCon);
                }
            }

            if (collEditionSubjects != null)
            {
                for (int i = 0; i < collEditionSubjects.size(); i++)
                {
                    ((EditionSubject) collEditionSubjects.get(i)).save(dbCon);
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
     * Set the PrimaryKey using NumberKey.
     *
     * @param  subject_id NumberKey
     * @throws Exception 
     */
    public void setPrimaryKey(ObjectKey subject_id) throws Exception
    {
        // Goes through setSubjectId, so a new primary key is also passed to every loaded child
        // collection.
        setSubjectId( (NumberKey) subject_id );
    }


    /**
     * Set the PrimaryKey using a String.
     *
     * @param key
     * @throws Exception
     */
    public void setPrimaryKey(String key) throws Exception
    {
        setSubjectId( new NumberKey(key) );
    }

    /**
     * returns an ObjectKey that will uniquely identify this
     * object in a database.
     *
     * @return ObjectKey
     */
    public ObjectKey getPrimaryKey()
    {
        return getSubjectId();
    }

    /**
     * Returns the objects primary key in the query useable format.
     * If the primary key field is null, then an empty string ""
     * is returned.
     *
     * @return String
     */
    public String getQueryKey()
    {
        if (getPrimaryKey() == null)
        {
            return "";
        }
        return getPrimaryKey().toString();
    }

    /**
     * Sets the primary key for the object, this is useful if
     * you have the string version of the key stored somewhere,
     * where it can be converted back into an object later.
     *
     * @param key
     * @throws Exception
     */
    public void setQueryKey(String key) throws Exception
    {
        setPrimaryKey(key);
    }

    /**
     * Makes a copy of this object.  It creates a new object filling in
     * the simple attributes.  It then fills all the association
     * collections and sets the related objects to isNew=true.
     */
    public Subject copy() throws Exception
    {
         Subject copyObj = new Subject();
        
        // The copy's collections are still null here, so setting the key does not reach any
        // children yet.
        copyObj.setSubjectId(subject_id);
        copyObj.setTypeId(type_id);
        copyObj.setForeignId(foreign_id);
        copyObj.setDateMod(date_mod);

        // Reading this object's collection may query the database if it is not loaded yet. Each
        // child copy is attached through addArticleSubject, which points its foreign key at the
        // copy.
        List v = getArticleSubjects();
        for (int i = 0; i < v.size(); i++)
        {
            ArticleSubject obj = (ArticleSubject) v.get(i);
            copyObj.addArticleSubject(obj.copy());
        }

        v = getSubjectfamilys();
        for (int i = 0; i < v.size(); i++)
        {
            Subjectfamily obj = (Subjectfamily) v.get(i);
            copyObj.addSubjectfamily(obj.copy());
        }

        v = getSubjectMemos();
        for (int i = 0; i < v.size(); i++)
        {
            SubjectMemo obj = (SubjectMemo) v.get(i);
            copyObj.addSubjectMemo(obj.copy());
        }

        v = getSubjectKeywords();
        for (int i = 0; i < v.size(); i++)
        {
            SubjectKeyword obj = (SubjectKeyword) v.get(i);
            copyObj.addSubjectKeyword(obj.copy());
        }

        v = getEditionSubjects();
        for (int i = 0; i < v.size(); i++)
        {
            EditionSubject obj = (EditionSubject) v.get(i);
            copyObj.addEditionSubject(obj.copy());
        }


        // Clearing the key last also clears it on every copied child, because setSubjectId passes
        // the value into each loaded collection. The copy and its children carry no subject id
        // until one is assigned.
        copyObj.setSubjectId((NumberKey)null);
        return copyObj;
    }
}
