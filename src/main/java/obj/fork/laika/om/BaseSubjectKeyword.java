package obj.fork.laika.om;

import org.apache.turbine.om.BaseObject;
import org.apache.turbine.om.NumberKey;
import org.apache.turbine.om.ObjectKey;
import org.apache.turbine.om.Retrievable;
import org.apache.turbine.om.StringKey;
import org.apache.turbine.om.peer.BasePeer;
import org.apache.turbine.util.ObjectUtils;
import org.apache.turbine.util.db.pool.DBConnection;

/**
 * You should not use this class directly.  It should not even be
 * extended all references should be to SubjectKeyword
 */
public abstract class BaseSubjectKeyword extends BaseObject
    implements Retrievable
{

    /** The value for the id field */
    private NumberKey id;

    /** The value for the subject_id field */
    private NumberKey subject_id;

    /** The value for the keyword_id field */
    private StringKey keyword_id;

    /**
     * Get the ObjectID
     *
     * @return NumberKey
     */
    public NumberKey getId()
    {
        return id;
    }


    /**
     * Set the value of ObjectID
     *
     * @param v new value
     */
    public void setId(NumberKey v) 
    {

        // Stored as a new NumberKey, not the caller's object. When the current id is null and the
        // values differ, v is non-null, so the copy constructor gets a real key. Only a change
        // sets the modified flag.
        if (!ObjectUtils.equals(this.id, v))
        {
            if (this.id == null)
            {
                this.id = new NumberKey(v);
            } else
            {
                this.id = (v == null) ? null : new NumberKey(v);
            }
            setModified(true);
        }

    }

        
    /**
     * Set the value of ObjectID from a string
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
     * @throws Exception 
     */
    public void setSubjectId(NumberKey v) throws Exception 
    {

        // The cached Subject is dropped on every call, including calls a parent Subject makes when
        // its own key changes, so getSubject() reloads by the new key.
        aSubject = null;

        if (!ObjectUtils.equals(this.subject_id, v))
        {
            if (this.subject_id == null)
            {
                this.subject_id = new NumberKey(v);
            } else
            {
                this.subject_id = (v == null) ? null : new NumberKey(v);
            }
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
        setSubjectId(new NumberKey(v));
    }

    /**
     * Get the KeywordId
     *
     * @return StringKey
     */
    public StringKey getKeywordId()
    {
        return keyword_id;
    }


    /**
     * Set the value of KeywordId
     *
     * @param v new value
     * @throws Exception 
     */
    public void setKeywordId(StringKey v) throws Exception 
    {

        // The cached Keyword follows the same rule: any call clears it, whether the value changed
        // or not.
        aKeyword = null;

        if (!ObjectUtils.equals(this.keyword_id, v))
        {
            if (this.keyword_id == null)
            {
                this.keyword_id = new StringKey(v);
            } else
            {
                this.keyword_id = (v == null) ? null : new StringKey(v);
            }
            setModified(true);
        }

    }

        
    /**
     * Set the value of KeywordId from a string
     *
     * @param v new value
     * @throws Exception
     */
    public void setKeywordId(String v) throws Exception
    {
        setKeywordId(new StringKey(v));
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
        // Order matters: setSubjectId clears aSubject, so the object is cached only after the key
        // is set. A null subject clears both.
        setSubjectId(v == null ? null : v.getSubjectId());
        aSubject = v;
    }

    /**
     * Returns the associated Subject object.
     * If it was not retrieved before, the object is retrieved from
     * persistent storage.
     *
     * @return Subject
     * @throws Exception 
     */
    public Subject getSubject() throws Exception
    {

        // Lazy load, only with a non-null key. The result stays cached until setSubjectId runs.
        if (aSubject == null && !ObjectUtils.equals(this.subject_id, null))
        {
            aSubject = BaseSubjectPeer.retrieveByPK( subject_id );
        }
        return aSubject;
    }

    /**
     * Declares an association between this object and a Subject object
     * with a ObjectKey
     *
     * @param key SubjectId
     * @throws Exception
     */
    public void setSubjectKey(ObjectKey key) throws Exception
    {

        // A key that is not a NumberKey fails the cast with ClassCastException; null clears the
        // link.
        setSubjectId((NumberKey) key);
    }

       
    private Keyword aKeyword;

    /**
     * Declares an association between this object and a Keyword object
     *
     * @param v Keyword
     * @throws Exception 
     */
    public void setKeyword(Keyword v) throws Exception
    {
        // Same order as setSubject; the key is taken from v.getKeywordId().
        setKeywordId(v == null ? null : v.getKeywordId());
        aKeyword = v;
    }

    /**
     * Returns the associated Keyword object.
     * If it was not retrieved before, the object is retrieved from
     * persistent storage.
     *
     * @return Keyword
     * @throws Exception 
     */
    public Keyword getKeyword() throws Exception
    {

        if (aKeyword == null && !ObjectUtils.equals(this.keyword_id, null))
        {
            aKeyword = BaseKeywordPeer.retrieveByPK( keyword_id );
        }
        return aKeyword;
    }

    /**
     * Declares an association between this object and a Keyword object
     * with a ObjectKey
     *
     * @param key KeywordId
     * @throws Exception
     */
    public void setKeywordKey(ObjectKey key) throws Exception
    {

        setKeywordId((StringKey) key);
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
        save( BaseSubjectKeywordPeer.getMapBuilder()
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
     * There are no child collections here, so save writes only this row, and only when modified.
     * The alreadyInSave flag makes a nested call on the same object a no-op.
     */
    public void save(DBConnection dbCon) throws Exception
    {
        if( !alreadyInSave )
        {
            alreadyInSave = true;
            try
            {

            if ( isModified() )
            {
                if (isNew())
                {
                    BaseSubjectKeywordPeer.doInsert((SubjectKeyword) this, dbCon);
                }
                else
                {
                    BaseSubjectKeywordPeer.doUpdate((SubjectKeyword) this, dbCon);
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
     * Set the PrimaryKey using NumberKey.
     *
     * @param  id NumberKey
     */
    public void setPrimaryKey(ObjectKey id)
    {
        setId( (NumberKey) id );
    }


    /**
     * Set the PrimaryKey using a String.
     *
     * @param key
     */
    public void setPrimaryKey(String key) 
    {
        // Unlike the Subject version, this declares no exception because setId declares none.
        setId( new NumberKey(key) );
    }

    /**
     * returns an ObjectKey that will uniquely identify this
     * object in a database.
     *
     * @return ObjectKey
     */
    public ObjectKey getPrimaryKey()
    {
        return getId();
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
     * the simple attributes, with the primary key left unset.
     */
    public SubjectKeyword copy() throws Exception
    {
         SubjectKeyword copyObj = new SubjectKeyword();
        
        // id is copied and then cleared at the end, so the copy has no primary key. subject_id and
        // keyword_id are kept, so it points at the same subject and keyword, and those objects
        // load on demand by key.
        copyObj.setId(id);
        copyObj.setSubjectId(subject_id);
        copyObj.setKeywordId(keyword_id);


        copyObj.setId((NumberKey)null);
        return copyObj;
    }
}
