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
 * Base class for SubjecttypeKeyword objects, linking a Subjecttype
 * to a Keyword.
 */
public abstract class BaseSubjecttypeKeyword extends BaseObject
    implements Retrievable
{
    /** The value for the id field */
    private NumberKey id;

    /** The value for the type_id field */
    private NumberKey type_id;

    /** The value for the keyword_id field */
    private StringKey keyword_id;

    /** The associated Subjecttype, loaded on demand */
    private Subjecttype aSubjecttype;

    /** The associated Keyword, loaded on demand */
    private Keyword aKeyword;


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

        // Equal values, including two nulls, skip the block, so setting an unchanged id does not
        // mark the object modified or cause an update on save.
        if (!ObjectUtils.equals(this.id, v))
        {
        // Inside this block the values differ, so when the current id is null v is non-null; only
        // the else branch can clear the id to null.
        if (this.id == null)
        this.id = new NumberKey(v);
        else
        this.id = (v == null) ? null : new NumberKey(v);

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
        // The cached Subjecttype is dropped on every call, even when the id is unchanged, so the
        // next getSubjecttype looks it up again by id.
        aSubjecttype = null;
        if (!ObjectUtils.equals(this.type_id, v))
        {
        if (this.type_id == null)
        this.type_id = new NumberKey(v);
        else
        this.type_id = (v == null) ? null : new NumberKey(v);
            setModified(true);
        }




    }

    /**
     * Set the value of TypeId
     *
     * @param v new value
     * @throws Exception
     */
    public void setTypeId(String v) throws Exception
    {
        setTypeId(new NumberKey(v));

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
        // The cached Keyword is dropped on every call, even when the id is unchanged, so the next
        // getKeyword looks it up again by id.
        aKeyword = null;
        if (!ObjectUtils.equals(this.keyword_id, v))
        {
        if (this.keyword_id == null)
        this.keyword_id = new StringKey(v);
        else
        this.keyword_id = (v == null) ? null : new StringKey(v);
            setModified(true);
        }




    }

    /**
     * Set the value of KeywordId
     *
     * @param v new value
     * @throws Exception
     */
    public void setKeywordId(String v) throws Exception
    {
        setKeywordId(new StringKey(v));

    }

    /**
     * Declares an association between this object and a Subjecttype object
     *
     * @param v Subjecttype
     * @throws Exception
     */
    public void setSubjecttype(Subjecttype v) throws Exception
    {
        // The id must be set before the object is cached, because setTypeId clears aSubjecttype.
        setTypeId(v == null ? null : v.getTypeId());
        aSubjecttype = v;
    }


    /**
     * Returns the associated Subjecttype object
     *
     * @return Subjecttype
     * @throws Exception
     */
    public Subjecttype getSubjecttype() throws Exception
    {
        // Loads on first use by type_id; with no type_id this returns null without querying.
        if (aSubjecttype == null && !ObjectUtils.equals(this.type_id, null))
        {
            aSubjecttype = BaseSubjecttypePeer.retrieveByPK(type_id);
        }
        return aSubjecttype;
    }

    /**
     * Method for setting the primary key of this object by a foreign object.
     * Used by the peer class.
     *
     * @param key
     * @throws Exception
     */
    public void setSubjecttypeKey(ObjectKey key) throws Exception
    {

        // Throws ClassCastException if key is not a NumberKey.
        setTypeId((NumberKey)key);

    }

    /**
     * Declares an association between this object and a Keyword object
     *
     * @param v Keyword
     * @throws Exception
     */
    public void setKeyword(Keyword v) throws Exception
    {
        // The id must be set before the object is cached, because setKeywordId clears aKeyword.
        setKeywordId(v == null ? null : v.getKeywordId());
        aKeyword = v;
    }


    /**
     * Returns the associated Keyword object
     *
     * @return Keyword
     * @throws Exception
     */
    public Keyword getKeyword() throws Exception
    {
        // Loads on first use by keyword_id; with no keyword_id this returns null without querying.
        if (aKeyword == null && !ObjectUtils.equals(this.keyword_id, null))
        {
            aKeyword = BaseKeywordPeer.retrieveByPK(keyword_id);
        }
        return aKeyword;
    }

    /**
     * Method for setting the primary key of this object by a foreign object.
     * Used by the peer class.
     *
     * @param key
     * @throws Exception
     */
    public void setKeywordKey(ObjectKey key) throws Exception
    {

        setKeywordId((StringKey)key);

    }


    /**
     * Stores the object in the database.  If the object is new,
     * it inserts it; otherwise an update is performed.  This method
     * is meant to be used as an "save" for the Turbine page templating
     * system, which does not handle transactions or database
     * connections.  If you need either of these capabilities please
     * use the other save(DBConnection) method.
     *
     * @throws Exception
     * @see #save(DBConnection)
     */
    public void save() throws Exception
    {
        save(BaseSubjecttypeKeywordPeer.getMapBuilder().getDatabaseMap().getName());
    }

    /**
     * Stores the object in the named database inside its own
     * transaction, which is rolled back on failure.
     *
     * @param dbName name of the database
     * @throws Exception
     * @see #save(DBConnection)
     */
    public void save(String dbName) throws Exception
    {
        DBConnection dbCon = null;
        try
        {
            dbCon = BasePeer.beginTransaction(dbName);
            // Any failure inside save(dbCon) rolls the transaction back and is rethrown, so the
            // commit below runs only after a save that did not throw.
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
     * Stops a nested save of this same object; reset in the finally block so a save that threw can
     * be tried again.
     */
    private boolean alreadyInSave = false;
    /**
     * Stores the object using the given connection, inserting it if it
     * is new and updating it otherwise.  Unmodified objects are skipped.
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
            // Unmodified objects issue no SQL; isNew chooses between INSERT and UPDATE.
            if (isModified() )
            {
                if (isNew())
                {
                    // The peer sets the generated primary key and marks the object not new.
                    BaseSubjecttypeKeywordPeer.doInsert((SubjecttypeKeyword)this, dbCon);
                }
                else
                {
                    BaseSubjecttypeKeywordPeer.doUpdate((SubjecttypeKeyword)this, dbCon);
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
        // Throws ClassCastException for keys that are not NumberKey.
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
     * returns an ID that differentiates this object from others
     * of its type.
     */
    public ObjectKey getPrimaryKey()
    {
        return getId();
    }

    /**
     * Makes a copy of this object.
     * It creates a new object filling in the simple attributes
     * and clears the primary key of the copy.
     *
     */
    public SubjecttypeKeyword copy() throws Exception
    {
        SubjecttypeKeyword copyObj = new SubjecttypeKeyword();

        copyObj.setId(id);

        copyObj.setTypeId(type_id);

        copyObj.setKeywordId(keyword_id);



        // The id is cleared after copying, so the copy keeps only the type and keyword ids.
        copyObj.setId((NumberKey)null);



        return copyObj;
    }

    public String getQueryKey()
    {
        // Returns the empty string, never null, when there is no primary key.
        if (getPrimaryKey() == null)
        return "";
        else
        return getPrimaryKey().toString();
    }

    public void setQueryKey(String key)
        throws Exception
    {
        // The string is turned into a NumberKey by setPrimaryKey.
        setPrimaryKey(key);
    }


}
