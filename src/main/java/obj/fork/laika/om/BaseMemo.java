package obj.fork.laika.om;

import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.apache.turbine.om.BaseObject;
import org.apache.turbine.om.NumberKey;
import org.apache.turbine.om.ObjectKey;
import org.apache.turbine.om.Persistent;
import org.apache.turbine.om.Retrievable;
import org.apache.turbine.om.peer.BasePeer;
import org.apache.turbine.util.ObjectUtils;
import org.apache.turbine.util.db.Criteria;
import org.apache.turbine.util.db.pool.DBConnection;

/**
 * Base persistent object for the Memo table.
 */
public abstract class BaseMemo extends BaseObject
    implements Retrievable
{
    /** The value for the memoId field */
    private NumberKey memo_id;
    /** The value for the memotypeId field */
    private NumberKey memotype_id;
    /** The value for the langId field */
    private NumberKey lang_id;
    /** The value for the loginName field */
    private String login_name;
    /** The value for the modifyStamp field */
    private Date modify_stamp;
    /** The value for the body field */
    private String body;

    /** One to one join with Memotype */
    private Memotype aMemotype;
    /** One to one join with Language */
    private Language aLanguage;

    /**
     * Get the MemoId.
     *
     * @return NumberKey
     */
    public NumberKey getMemoId()
    {
        return memo_id;
    }

    /**
     * Set the value of MemoId.
     *
     * @param v new value
     */
    public void setMemoId(NumberKey v) throws Exception
    {
  
        // Pushing the new key into every loaded ArticleflowMemo and SubjectMemo keeps their
        // foreign key in step with this memo. A collection that was never loaded is still null and
        // is skipped.
        if (collArticleflowMemos != null)
        {
            for (int i = 0; i < collArticleflowMemos.size(); i++)
            {
                ((ArticleflowMemo)collArticleflowMemos.get(i)).setMemoId(v);
            }
        }
  
        if (collSubjectMemos != null)
        {
            for (int i = 0; i < collSubjectMemos.size(); i++)
            {
                ((SubjectMemo)collSubjectMemos.get(i)).setMemoId(v);
            }
        }

        // The field changes, and the object is marked modified, only when the key differs by
        // value. Setting an equal key leaves the modified flag alone, so save() writes nothing for
        // it.
        if (!ObjectUtils.equals(this.memo_id, v))
        {
            if(this.memo_id == null)
            {
                // A new NumberKey is built from v, so this object does not hold the caller's key
                // instance.
                this.memo_id = new NumberKey(v);
            }
            else
            {
                // Once an id is set, null clears it. Any other value is again wrapped in a new
                // NumberKey.
                this.memo_id = (v == null) ? null : new NumberKey(v);
            }
            setModified(true);
        }

    }

    /**
     * Set the value of MemoId.
     *
     * @param v new value
     */
    public void setMemoId(String v) throws Exception
    {
        // Parsing of the string is left to the NumberKey constructor. The result goes through the
        // same setter, including propagation to loaded children.
        this.setMemoId(new NumberKey(v));
    }



    /**
     * Get the MemotypeId.
     *
     * @return NumberKey
     */
    public NumberKey getMemotypeId()
    {
        return memotype_id;
    }

    /**
     * Set the value of MemotypeId.
     *
     * @param v new value
     */
    public void setMemotypeId(NumberKey v) throws Exception
    {

        // The cached Memotype is dropped on every call, even when the id is unchanged, so the next
        // getMemotype() loads it again by id.
        this.aMemotype = null;

        if (!ObjectUtils.equals(this.memotype_id, v))
        {
            if(this.memotype_id == null)
            {
                this.memotype_id = new NumberKey(v);
            }
            else
            {
                this.memotype_id = (v == null) ? null : new NumberKey(v);
            }
            setModified(true);
        }

    }

    /**
     * Set the value of MemotypeId.
     *
     * @param v new value
     */
    public void setMemotypeId(String v) throws Exception
    {
        this.setMemotypeId(new NumberKey(v));
    }



    /**
     * Get the LangId.
     *
     * @return NumberKey
     */
    public NumberKey getLangId()
    {
        return lang_id;
    }

    /**
     * Set the value of LangId.
     *
     * @param v new value
     */
    public void setLangId(NumberKey v) throws Exception
    {

        // The cached Language is dropped on every call, even when the id is unchanged, so the next
        // getLanguage() loads it again by id.
        this.aLanguage = null;

        if (!ObjectUtils.equals(this.lang_id, v))
        {
            if(this.lang_id == null)
            {
                this.lang_id = new NumberKey(v);
            }
            else
            {
                this.lang_id = (v == null) ? null : new NumberKey(v);
            }
            setModified(true);
        }

    }

    /**
     * Set the value of LangId.
     *
     * @param v new value
     */
    public void setLangId(String v) throws Exception
    {
        this.setLangId(new NumberKey(v));
    }



    /**
     * Get the LoginName.
     *
     * @return String
     */
    public String getLoginName()
    {
        return login_name;
    }

    /**
     * Set the value of LoginName.
     *
     * @param v new value
     */
    public void setLoginName(String v) 
    {

        // Equal values, including two nulls, do not mark the object modified.
        if (!ObjectUtils.equals(this.login_name, v))
        {
            this.login_name = v;
            setModified(true);
        }

    }





    /**
     * Get the ModifyStamp.
     *
     * @return Date
     */
    public Date getModifyStamp()
    {
        return modify_stamp;
    }

    /**
     * Set the value of ModifyStamp.
     *
     * @param v new value
     */
    public void setModifyStamp(Date v) 
    {

        if (!ObjectUtils.equals(this.modify_stamp, v))
        {
            this.modify_stamp = v;
            setModified(true);
        }

    }





    /**
     * Get the Body.
     *
     * @return String
     */
    public String getBody()
    {
        return body;
    }

    /**
     * Set the value of Body.
     *
     * @param v new value
     */
    public void setBody(String v) 
    {

        if (!ObjectUtils.equals(this.body, v))
        {
            this.body = v;
            setModified(true);
        }

    }



    ////////////////////////////////////////////////////
    // ----------- referenced objects ----------------//
    ////////////////////////////////////////////////////


    /////////////////////////////////
    // -------- one-to-one --------//
    /////////////////////////////////

    /**
     * Declares an association between this object and a Memotype object.
     *
     * @param v Memotype
     * @throws Exception
     */
    public void setMemotype(Memotype v) throws Exception
    {
        // The id must be set first because setMemotypeId clears aMemotype. Assigning the object
        // afterwards keeps it cached. Passing null clears both the id and the object.
        setMemotypeId(v == null ? null : v.getMemotypeId());
        aMemotype = v;
    }

    /**
     * Returns the associated Memotype object.
     * If it was not retrieved before, the object is retrieved from
     * the database.
     *
     * @throws Exception
     */
    public Memotype getMemotype() throws Exception
    {
        // The object is loaded only when an id is set. With a null id this returns null without a
        // query.
        if (aMemotype == null && !ObjectUtils.equals(memotype_id, null))
        {
            aMemotype = BaseMemotypePeer.retrieveByPK(memotype_id);
        }
        return aMemotype;
    }
    
    /**
     * Sets the Memotype id from an ObjectKey.
     */
    public void setMemotypeKey(ObjectKey key) throws Exception
    {
        // The key must be a NumberKey, or the cast throws ClassCastException.
        setMemotypeId((NumberKey)key);
    }


    /**
     * Declares an association between this object and a Language object.
     *
     * @param v Language
     * @throws Exception
     */
    public void setLanguage(Language v) throws Exception
    {
        // The id must be set first because setLangId clears aLanguage. Assigning the object
        // afterwards keeps it cached.
        setLangId(v == null ? null : v.getLangId());
        aLanguage = v;
    }

    /**
     * Returns the associated Language object.
     * If it was not retrieved before, the object is retrieved from
     * the database.
     *
     * @throws Exception
     */
    public Language getLanguage() throws Exception
    {
        if (aLanguage == null && !ObjectUtils.equals(lang_id, null))
        {
            aLanguage = BaseLanguagePeer.retrieveByPK(lang_id);
        }
        return aLanguage;
    }
    
    /**
     * Sets the Language id from an ObjectKey.
     */
    public void setLanguageKey(ObjectKey key) throws Exception
    {
        // The key must be a NumberKey, or the cast throws ClassCastException.
        setLangId((NumberKey)key);
    }


//---------One to many---------------------


    protected Vector collArticleflowMemos;

    /** 
     * Temporary storage of collArticleflowMemos to save a possible db hit in
     * the event objects are add to the collection, but the
     * complete collection is never requested.
     */
    protected void initArticleflowMemos()
    {
        if (collArticleflowMemos == null) 
        {
            collArticleflowMemos = new Vector();
        }
    }

    /**
     * Method called to associate a ArticleflowMemo object to this object
     * through the ArticleflowMemo foreign key attribute
     *
     * @param l ArticleflowMemo
     * @throws Exception
     */
    public void addArticleflowMemo(ArticleflowMemo l) throws Exception
    {
        // For a stored memo, getArticleflowMemos() loads the existing rows before the child is
        // appended, so the list stays complete. setMemo then links the child back to this memo.
        getArticleflowMemos().add(l);
        l.setMemo((Memo)this);
    }



    /**
     * This is the criteria of the last collection request. The next request is compared with it to
     * decide whether to query again.
     */
    private Criteria lastArticleflowMemosCriteria = null;


    /**
     * If this collection has already been initialized, returns
     * the collection. Otherwise returns the results of
     * getArticleflowMemos(new Criteria())
     * 
     * @throws Exception
     */
    public Vector getArticleflowMemos() throws Exception
    {
        if (collArticleflowMemos == null)
        {
            collArticleflowMemos = getArticleflowMemos(new Criteria(10));
        }
        return collArticleflowMemos;
    }

    /**
     * If this collection has already been initialized with
     * an identical criteria, it returns the collection.
     * Otherwise returns the collection is queried based on
     * the criteria
     * 
     * @throws Exception
     */
    public Vector getArticleflowMemos(Criteria criteria) throws Exception
    {
        if (collArticleflowMemos == null)
        {
            // A new memo has no stored children, so an empty Vector is used and no query is
            // issued.
            if (isNew())
            {
               collArticleflowMemos = new Vector();
            }
            else
            {
                // The memo id is added to the caller's Criteria object itself. That same object is
                // then kept as lastArticleflowMemosCriteria.
                criteria.add(BaseArticleflowMemoPeer.MEMO_ID,getMemoId() );
                collArticleflowMemos = BaseArticleflowMemoPeer.doSelect(criteria);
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
                

                criteria.add(BaseArticleflowMemoPeer.MEMO_ID, getMemoId());
                // Only a criteria that differs from the last one triggers a new query. An equal
                // one returns the cached Vector, including children added but not yet saved.
                if (!lastArticleflowMemosCriteria.equals(criteria))
                {
                    collArticleflowMemos = BaseArticleflowMemoPeer.doSelect(criteria);
                }
            }
        }
        // The criteria is stored even when no query ran, so the next call compares against this
        // one.
        lastArticleflowMemosCriteria = criteria;
        return collArticleflowMemos;
    }
    /**
     * If this collection has already been initialized with an identical
     * criteria, returns the collection. Otherwise the collection is
     * queried, joined with Articleflow, based on the criteria.
     * 
     * @throws Exception
     */
    protected Vector getArticleflowMemosJoinArticleflow(Criteria criteria) throws Exception
    {
        if (collArticleflowMemos == null)
        {
            if (isNew())
            {
                collArticleflowMemos = new Vector();
            }
            else
            {
                criteria.add(BaseArticleflowMemoPeer.MEMO_ID, getMemoId());
                collArticleflowMemos = BaseArticleflowMemoPeer.doSelectJoinArticleflow(criteria);
            }
        }
        else
        {
              // the following code is to determine if a new query is
              // called for.  If the criteria is the same as the last
              // one, just return the collection.

              boolean newCriteria = true;
              // Unlike getArticleflowMemos(Criteria), this branch has no isNew() check. A changed
              // criteria therefore queries even for a new memo.
              criteria.add(BaseArticleflowMemoPeer.MEMO_ID, getMemoId());
              if (!lastArticleflowMemosCriteria.equals(criteria))
              {
                  collArticleflowMemos = BaseArticleflowMemoPeer.doSelectJoinArticleflow(criteria);
              }
        }
        lastArticleflowMemosCriteria = criteria;

        return collArticleflowMemos;
    }


    protected Vector collSubjectMemos;

    /** 
     * Temporary storage of collSubjectMemos to save a possible db hit in
     * the event objects are add to the collection, but the
     * complete collection is never requested.
     */
    protected void initSubjectMemos()
    {
        if (collSubjectMemos == null) 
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
        // For a stored memo, getSubjectMemos() loads the existing rows first, so the new child is
        // appended to the full list.
        getSubjectMemos().add(l);
        l.setMemo((Memo)this);
    }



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
        if (collSubjectMemos == null)
        {
            collSubjectMemos = getSubjectMemos(new Criteria(10));
        }
        return collSubjectMemos;
    }

    /**
     * If this collection has already been initialized with
     * an identical criteria, it returns the collection.
     * Otherwise returns the collection is queried based on
     * the criteria
     * 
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
                // The memo id is added to the caller's Criteria object itself, which is then kept
                // as lastSubjectMemosCriteria.
                criteria.add(BaseSubjectMemoPeer.MEMO_ID,getMemoId() );
                collSubjectMemos = BaseSubjectMemoPeer.doSelect(criteria);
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
                

                criteria.add(BaseSubjectMemoPeer.MEMO_ID, getMemoId());
                if (!lastSubjectMemosCriteria.equals(criteria))
                {
                    collSubjectMemos = BaseSubjectMemoPeer.doSelect(criteria);
                }
            }
        }
        lastSubjectMemosCriteria = criteria;
        return collSubjectMemos;
    }
    /**
     * If this collection has already been initialized with an identical
     * criteria, returns the collection. Otherwise the collection is
     * queried, joined with Subject, based on the criteria.
     * 
     * @throws Exception
     */
    protected Vector getSubjectMemosJoinSubject(Criteria criteria) throws Exception
    {
        if (collSubjectMemos == null)
        {
            if (isNew())
            {
                collSubjectMemos = new Vector();
            }
            else
            {
                criteria.add(BaseSubjectMemoPeer.MEMO_ID, getMemoId());
                collSubjectMemos = BaseSubjectMemoPeer.doSelectJoinSubject(criteria);
            }
        }
        else
        {
              // the following code is to determine if a new query is
              // called for.  If the criteria is the same as the last
              // one, just return the collection.

              boolean newCriteria = true;
              // As in the Articleflow join, this branch queries on a changed criteria even for a
              // new memo.
              criteria.add(BaseSubjectMemoPeer.MEMO_ID, getMemoId());
              if (!lastSubjectMemosCriteria.equals(criteria))
              {
                  collSubjectMemos = BaseSubjectMemoPeer.doSelectJoinSubject(criteria);
              }
        }
        lastSubjectMemosCriteria = criteria;

        return collSubjectMemos;
    }

    
    public void save() throws Exception
    {
        // This saves into the database named by the Memo map builder.
        save(BaseMemoPeer.getMapBuilder().getDatabaseMap().getName());
    }
               
    public void save(String dbName) throws Exception
    {
        DBConnection dbCon = null; 
        try
        {
            // The memo and all loaded children are written on one connection, so they commit or
            // roll back together.
            dbCon = BasePeer.beginTransaction(dbName);
            save(dbCon);

        }
        catch(Exception e)
        {
            // Any failure rolls back the whole transaction and is rethrown. Commit is reached only
            // when save(dbCon) returns normally.
            BasePeer.rollBackTransaction(dbCon);
            throw e;
        }
        BasePeer.commitTransaction(dbCon);
    }

    /** flag to prevent endless save loop, if this object is referenced
        by another object which falls in this transaction. */
    private boolean alreadyInSave = false;
    public void save(DBConnection dbCon)
        throws Exception
    {
        // A re-entrant call during the same save, such as from a child, returns at once. The
        // finally block resets the flag even on failure, so a later save is not skipped.
        if (!alreadyInSave)
        {
            alreadyInSave = true;
            try
            {


            // If this object has been modified, then save it to the database.
            if (isModified())
            {
                // A new memo is inserted and a modified stored memo is updated. An unmodified memo
                // is not written, but its loaded children are still saved.
                if (isNew())
                {
                    BaseMemoPeer.doInsert((Memo) this, dbCon);
                }
                else
                {
                    BaseMemoPeer.doUpdate((Memo) this, dbCon);
                    setNew(false);
                }
            }

            // Children are saved after the memo. An insert has then already set the generated key,
            // which setPrimaryKey passed to every loaded child through setMemoId.
            if (collArticleflowMemos != null) 
            {
                for (int i = 0; i < collArticleflowMemos.size(); i++) 
                {
                    ((ArticleflowMemo) collArticleflowMemos.get(i)).save(dbCon);
                }
            }

            if (collSubjectMemos != null) 
            {
                for (int i = 0; i < collSubjectMemos.size(); i++) 
                {
                    ((SubjectMemo) collSubjectMemos.get(i)).save(dbCon);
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
     * The key must be a NumberKey, or the cast throws ClassCastException.
     */
    public void setPrimaryKey(ObjectKey memo_id) throws Exception
    {
        this.setMemoId((NumberKey)memo_id);
    }

    public void setPrimaryKey(String key) throws Exception
    {
        this.setMemoId(new NumberKey(key));
    }

    public ObjectKey getPrimaryKey()
    {
        return getMemoId();
    }

    /**
     * Returns the query key required by the Retrievable interface
     * (stored in this case in a Persistent Map).
     */
    public String getQueryKey() 
    {
        // A memo without a key yields an empty query key rather than null.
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
     * Sets the query key required by the Retrievable interface
     * (stored in this case in a Persistent Map).
     */
    public void setQueryKey(String key) throws Exception
    {
        setPrimaryKey(key);
    }
    
    
    public Memo copy() throws Exception
    {
        Memo copyObj = new Memo();


        copyObj.setMemoId(memo_id);
        copyObj.setMemotypeId(memotype_id);
        copyObj.setLangId(lang_id);
        copyObj.setLoginName(login_name);
        copyObj.setModifyStamp(modify_stamp);
        copyObj.setBody(body);
        List v;
        // This may query the database to load the children. They are attached before the id is
        // cleared at the end, so clearing it also reaches every copied child through setMemoId.
        v = getArticleflowMemos();
        for(int i=0; i< v.size(); i++)
        {
            // Each child copy goes through addArticleflowMemo, which links it to copyObj.
            copyObj.addArticleflowMemo(((ArticleflowMemo) v.get(i)).copy());
        }

        v = getSubjectMemos();
        for(int i=0; i< v.size(); i++)
        {
            copyObj.addSubjectMemo(((SubjectMemo) v.get(i)).copy());
        }

        // Set the primary key to the default
        copyObj.setMemoId((NumberKey)null);

        return copyObj;
    }
}
