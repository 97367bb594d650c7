package obj.fork.laika.om;

import java.util.List;
import java.util.Vector;

import org.apache.turbine.om.BaseObject;
import org.apache.turbine.om.ComboKey;
import org.apache.turbine.om.NumberKey;
import org.apache.turbine.om.ObjectKey;
import org.apache.turbine.om.Retrievable;
import org.apache.turbine.om.SimpleKey;
import org.apache.turbine.om.StringKey;
import org.apache.turbine.om.peer.BasePeer;
import org.apache.turbine.util.ObjectUtils;
import org.apache.turbine.util.db.Criteria;
import org.apache.turbine.util.db.pool.DBConnection;

/**
 * Persistent base for a keyword row whose primary key is the pair keyword_id and lang_id. It
 * caches the referenced Language and Keywordcharacter and the dependent SubjectKeyword and
 * SubjecttypeKeyword rows, which are loaded lazily and saved along with this object.
 */
public abstract class BaseKeyword extends BaseObject implements Retrievable
{
	/** The value for the keyword_id field */
	private StringKey keyword_id;
	/** The value for the character_id field */
	private StringKey character_id;
	/** The value for the lang_id field */
	private NumberKey lang_id;
	/** The value for the name field */
	private String name;
	/** The foreign key Language for lang_id */
	private Language aLanguage;
	/** The foreign key Keywordcharacter for character_id */
	private Keywordcharacter aKeywordcharacter;
	/** Collection to store aggregation of collSubjectKeywords */
	protected Vector collSubjectKeywords;
	/** Collection to store aggregation of collSubjecttypeKeywords */
	protected Vector collSubjecttypeKeywords;

	public StringKey getKeywordId( )
	{
		return keyword_id;
	}
	public void setKeywordId( StringKey v ) throws Exception
	{
		// update associated ColumnValues
		if( collSubjectKeywords != null )
		{
			// Child rows take the new keyword id before the equality check, so they are updated
			// even when this object's own id does not change.
			for( int i=0; i < collSubjectKeywords.size(); i++ )
			{
				((SubjectKeyword)collSubjectKeywords.get(i)).setKeywordId( v );
			}
		}
		// update associated ColumnValues
		if( collSubjecttypeKeywords != null )
		{
			for( int i=0; i < collSubjecttypeKeywords.size(); i++ )
			{
				((SubjecttypeKeyword)collSubjecttypeKeywords.get(i)).setKeywordId( v );
			}
		}

		if ( !ObjectUtils.equals( this.keyword_id, v ) )
		{
			if (this.keyword_id == null)
			{
				this.keyword_id = new StringKey(v);
			}
			else
			{
				this.keyword_id = (v == null) ? null : new StringKey(v);
			}
			setModified( true );
		}

	}
	
	public void setKeywordId( String v ) throws Exception
	{
		setKeywordId( new StringKey(v) );
	}

	public StringKey getCharacterId( )
	{
		return character_id;
	}
	public void setCharacterId( StringKey v ) throws Exception
	{
		// update associated ColumnValues
		aKeywordcharacter = null;

		// Clearing aKeywordcharacter above forces getKeywordcharacter to fetch it again with the
		// new id.
		if ( !ObjectUtils.equals( this.character_id, v ) )
		{
			if (this.character_id == null)
			{
				this.character_id = new StringKey(v);
			}
			else
			{
				this.character_id = (v == null) ? null : new StringKey(v);
			}
			setModified( true );
		}

	}
	
	public void setCharacterId( String v ) throws Exception
	{
		setCharacterId( new StringKey(v) );
	}

	public NumberKey getLangId( )
	{
		return lang_id;
	}
	public void setLangId( NumberKey v ) throws Exception
	{
		// update associated ColumnValues
		aLanguage = null;

		// Clearing aLanguage above forces getLanguage to fetch it again for the new language id.
		if ( !ObjectUtils.equals( this.lang_id, v ) )
		{
			if (this.lang_id == null)
			{
				this.lang_id = new NumberKey(v);
			}
			else
			{
				this.lang_id = (v == null) ? null : new NumberKey(v);
			}
			setModified( true );
		}

	}
	
	public void setLangId( String v ) throws Exception
	{
		setLangId( new NumberKey(v) );
	}

	public String getName( )
	{
		return name;
	}
	public void setName( String v )
	{
		if ( !ObjectUtils.equals( this.name, v ) )
		{
			this.name = v;
			setModified( true );
		}

	}
	
	public void setLanguage( Language v ) throws Exception
	{
		this.setLangId( v == null ? null : ( (BaseLanguage) v).getLangId( ) );
		// This must come after setLangId, because setLangId clears aLanguage and would discard v.
		this.aLanguage = v;
	}

                                              
	public Language getLanguage( ) throws Exception
	{
		if ( ( this.aLanguage == null ) && !ObjectUtils.equals( this.lang_id, (NumberKey) null ) )
		{
			// Fetched only when a language id is set, then kept until setLangId clears it.
			this.aLanguage = BaseLanguagePeer.retrieveByPK( this.lang_id );
		}
		return this.aLanguage;
	}
	
	public void setLanguageKey( ObjectKey key ) throws Exception
	{
		setLangId( (NumberKey)key );
	}
	public void setKeywordcharacter( Keywordcharacter v ) throws Exception
	{
		this.setCharacterId( v == null ? null : ( (BaseKeywordcharacter) v).getCharacterId( ) );
		this.aKeywordcharacter = v;
	}

                                              
	public Keywordcharacter getKeywordcharacter( ) throws Exception
	{
		if ( ( this.aKeywordcharacter == null ) && !ObjectUtils.equals( this.character_id, (StringKey) null ) )
		{
			// The lookup uses both character_id and lang_id, so the language id must be set for
			// the right row to be found.
			this.aKeywordcharacter = BaseKeywordcharacterPeer.retrieveByPK( this.character_id, this.lang_id );
		}
		return this.aKeywordcharacter;
	}
	
	public void setKeywordcharacterKey( ObjectKey key ) throws Exception
	{
		setCharacterId( (StringKey)key );
	}
	/**
	 * Temporary storage of collSubjectKeywords to save a possible db hit in
	 * the event objects are add to the collection, but the
	 * complete collection is never requested.
	 */
	protected void initSubjectKeywords()
	{
		if (collSubjectKeywords == null)
		{
			collSubjectKeywords = new Vector();
		}
	}

	/**
	 * Method called to associate a SubjectKeyword object to this object
     * through the SubjectKeyword foreign key attribute
	 * @param l SubjectKeyword
	 * @throws Exception
	 */
	public void addSubjectKeyword( SubjectKeyword l ) throws Exception
	{
		// If the collection is not loaded yet, this may query the database first. For a new
		// keyword it starts empty.
		getSubjectKeywords().add( l );
		l.setKeyword( (Keyword) this);
	}

	private Criteria lastSubjectKeywordsCriteria = null;

	/* The returned collection will only contain objects associated with this
	   Keyword. That is to say, the criteria will include the condition:
       KEYWORD_ID = this.getKeywordId() 
	 * @throws Exception
	 */
	public Vector getSubjectKeywords() throws Exception
	{
		if (collSubjectKeywords == null)
		{
			collSubjectKeywords = getSubjectKeywords(new Criteria(10));
		}
		return collSubjectKeywords;
	}

	/* If this collection has already been initialized with an identical Criteria,
	 * it returns the collection.	
	 *
	 * @throws Exception
	 */
	public Vector getSubjectKeywords(Criteria criteria) throws Exception
	{
		if (collSubjectKeywords == null)
		{
			// A new keyword has no stored children, so no query is run and an empty collection is
			// used.
			if (isNew())
			{
			   collSubjectKeywords = new Vector();
			} else
			{
				// The passed criteria is changed here and kept as the last criteria, so callers
				// should not reuse it for other queries.
				criteria.add(BaseSubjectKeywordPeer.KEYWORD_ID, getKeywordId() );
				collSubjectKeywords = BaseSubjectKeywordPeer.doSelect(criteria);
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

				criteria.add(BaseSubjectKeywordPeer.KEYWORD_ID, getKeywordId() );
				// The comparison includes the KEYWORD_ID just added, so an identical filter
				// returns the cached collection without a query.
				if (!lastSubjectKeywordsCriteria.equals(criteria))
				{
					collSubjectKeywords = BaseSubjectKeywordPeer.doSelect(criteria);
				}
			}
		}
		lastSubjectKeywordsCriteria = criteria;

		return collSubjectKeywords;
	}

	/**
	 * Returns the SubjectKeywords of this Keyword, selected together
	 * with their Subjects.
	 *
	 * @throws Exception
	 */
	protected Vector getSubjectKeywordsJoinSubject(Criteria criteria ) throws Exception
	{
		if (collSubjectKeywords == null)
		{
			if (isNew())
			{
			   collSubjectKeywords = new Vector();
			} else
			{
				criteria.add(BaseSubjectKeywordPeer.KEYWORD_ID, getKeywordId() );
	           		collSubjectKeywords = BaseSubjectKeywordPeer.doSelectJoinSubject(criteria);
			}
		}
		else
		{
			// the following code is to determine if a new query is
			// called for.  If the criteria is the same as the last
			// one, just return the collection.
			boolean newCriteria = true;
				// Unlike getSubjectKeywords, this branch queries again even for a new object
				// whenever the criteria differs.
				criteria.add(BaseSubjectKeywordPeer.KEYWORD_ID, getKeywordId() );
				if (!lastSubjectKeywordsCriteria.equals(criteria))
				{
					collSubjectKeywords = BaseSubjectKeywordPeer.doSelectJoinSubject(criteria);	
				}
		}
		lastSubjectKeywordsCriteria = criteria;

		return collSubjectKeywords;
	}
	/**
	 * Temporary storage of collSubjecttypeKeywords to save a possible db hit in
	 * the event objects are add to the collection, but the
	 * complete collection is never requested.
	 */
	protected void initSubjecttypeKeywords()
	{
		if (collSubjecttypeKeywords == null)
		{
			collSubjecttypeKeywords = new Vector();
		}
	}

	/**
	 * Method called to associate a SubjecttypeKeyword object to this object
     * through the SubjecttypeKeyword foreign key attribute
	 * @param l SubjecttypeKeyword
	 * @throws Exception
	 */
	public void addSubjecttypeKeyword( SubjecttypeKeyword l ) throws Exception
	{
		getSubjecttypeKeywords().add( l );
		l.setKeyword( (Keyword) this);
	}

	private Criteria lastSubjecttypeKeywordsCriteria = null;

	/* The returned collection will only contain objects associated with this
	   Keyword. That is to say, the criteria will include the condition:
       KEYWORD_ID = this.getKeywordId() 
	 * @throws Exception
	 */
	public Vector getSubjecttypeKeywords() throws Exception
	{
		if (collSubjecttypeKeywords == null)
		{
			collSubjecttypeKeywords = getSubjecttypeKeywords(new Criteria(10));
		}
		return collSubjecttypeKeywords;
	}

	/* If this collection has already been initialized with an identical Criteria,
	 * it returns the collection.	
	 *
	 * @throws Exception
	 */
	public Vector getSubjecttypeKeywords(Criteria criteria) throws Exception
	{
		if (collSubjecttypeKeywords == null)
		{
			if (isNew())
			{
			   collSubjecttypeKeywords = new Vector();
			} else
			{
				criteria.add(BaseSubjecttypeKeywordPeer.KEYWORD_ID, getKeywordId() );
				collSubjecttypeKeywords = BaseSubjecttypeKeywordPeer.doSelect(criteria);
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

				criteria.add(BaseSubjecttypeKeywordPeer.KEYWORD_ID, getKeywordId() );
				if (!lastSubjecttypeKeywordsCriteria.equals(criteria))
				{
					collSubjecttypeKeywords = BaseSubjecttypeKeywordPeer.doSelect(criteria);
				}
			}
		}
		lastSubjecttypeKeywordsCriteria = criteria;

		return collSubjecttypeKeywords;
	}

	/**
	 * Returns the SubjecttypeKeywords of this Keyword, selected together
	 * with their Subjecttypes.
	 *
	 * @throws Exception
	 */
	protected Vector getSubjecttypeKeywordsJoinSubjecttype(Criteria criteria ) throws Exception
	{
		if (collSubjecttypeKeywords == null)
		{
			if (isNew())
			{
			   collSubjecttypeKeywords = new Vector();
			} else
			{
				criteria.add(BaseSubjecttypeKeywordPeer.KEYWORD_ID, getKeywordId() );
	           		collSubjecttypeKeywords = BaseSubjecttypeKeywordPeer.doSelectJoinSubjecttype(criteria);
			}
		}
		else
		{
			// the following code is to determine if a new query is
			// called for.  If the criteria is the same as the last
			// one, just return the collection.
			boolean newCriteria = true;
				criteria.add(BaseSubjecttypeKeywordPeer.KEYWORD_ID, getKeywordId() );
				if (!lastSubjecttypeKeywordsCriteria.equals(criteria))
				{
					collSubjecttypeKeywords = BaseSubjecttypeKeywordPeer.doSelectJoinSubjecttype(criteria);	
				}
		}
		lastSubjecttypeKeywordsCriteria = criteria;

		return collSubjecttypeKeywords;
	}

	public void save() throws Exception 
	{
		save( BaseKeywordPeer.getMapBuilder().getDatabaseMap().getName() );
	}

	public void save( String dbName ) throws Exception 
	{
		DBConnection dbCon = null;
		try
		{
			// Everything saved through dbCon shares one transaction. Any failure rolls it all back
			// and is rethrown, and the commit is reached only on success.
			dbCon = BasePeer.beginTransaction(dbName);
			this.save(dbCon);
		}
		catch(Exception e)
		{
			BasePeer.rollBackTransaction(dbCon);
			throw e;
		}
		BasePeer.commitTransaction(dbCon);
	}
	/** flag to prevent endless save loop, if this object is referenced
	    by another object which falls in this transaction. */
	private boolean alreadyInSave = false;
	public void save( DBConnection dbCon ) throws Exception 
	{
		// Stops a reference cycle from saving this object again within the same save. It is reset
		// in finally, so a failed save can be tried again.
		if (!alreadyInSave)
		{
			alreadyInSave = true;
			try
			{
			if (isModified())
			{
				if (isNew())
				{
					// The keyword row is written before the dependent rows that refer to its
					// KEYWORD_ID.
					BaseKeywordPeer.doInsert((Keyword)this, dbCon);
				}
				else
				{
					BaseKeywordPeer.doUpdate((Keyword)this, dbCon);
					setNew(false);
				}
			}

			// Loaded children are saved even when this keyword itself is unchanged.
			if ( this.collSubjectKeywords != null )
			{
				for( int i = 0; i < this.collSubjectKeywords.size(); i++ )
				{
					((SubjectKeyword)collSubjectKeywords.get(i)).save(dbCon );
				}
			}

			if ( this.collSubjecttypeKeywords != null )
			{
				for( int i = 0; i < this.collSubjecttypeKeywords.size(); i++ )
				{
					((SubjecttypeKeyword)collSubjecttypeKeywords.get(i)).save(dbCon );
				}
			}

			}
			finally
			{
				alreadyInSave = false;
			}
		}
	}

	private final SimpleKey[] pks = new SimpleKey[2];
    /**
     * comboPK wraps the shared pks array, so one ComboKey instance serves every getPrimaryKey
     * call.
     */
    private final ComboKey comboPK = new ComboKey(pks);

	/**
	 * setPrimaryKey
	 *
	 * @param key ObjectKey
	 * @throws Exception
	 */
	public void setPrimaryKey(ObjectKey key) throws Exception
	{
		// The key value must be a SimpleKey array with the keyword id at index 0 and the language
		// id at index 1.
		SimpleKey[] keys = (SimpleKey[])key.getValue();
		setKeywordId(((StringKey)keys[0]));
		setLangId(((NumberKey)keys[1]));
    }

	/**
	 * Set the PrimaryKey using keys.
	 *
	 * @param keyword_id StringKey
	 * @param lang_id NumberKey
	 * @throws Exception
	 */
	public void setPrimaryKey(StringKey keyword_id,NumberKey lang_id) throws Exception
	{
		setKeywordId(keyword_id);
		setLangId(lang_id);
	}

	/**
	 * Set the PrimaryKey using Strings.
	 *
	 * @param keyword_id String
	 * @param lang_id String
	 * @throws Exception
	 */
	public void setPrimaryKey(String keyword_id,String lang_id) throws Exception
	{
		setKeywordId(new StringKey(keyword_id));
		setLangId(new NumberKey(lang_id));
	}

	/**
	 * setPrimaryKey
	 *
	 * @param key String
	 * @throws Exception
	 */
	public void setPrimaryKey(String key) throws Exception 
	{
		// The expected format is "keywordId:langId". For example, "abc:2" gives keyword id "abc"
		// and language id 2. Without a colon, indexOf returns -1 and substring throws
		// StringIndexOutOfBoundsException.
		int prevPos = 0;
		int colonPos = key.indexOf(':', prevPos);
		setKeywordId(new StringKey(key.substring(prevPos, colonPos)));
		prevPos = colonPos + 1;

		colonPos = key.indexOf(':', prevPos);
		// Everything after the first colon becomes the language id.
		setLangId(new NumberKey(key.substring(prevPos)));
		prevPos = colonPos + 1;
	}

    public ObjectKey getPrimaryKey()
	{
        // The array is refilled on every call, so a key returned earlier reflects the current ids
        // rather than the ids at the time it was obtained.
        pks[0] = getKeywordId();
        pks[1] = getLangId();
        return comboPK;
    }

	public String getQueryKey()
	{
		return getPrimaryKey() == null ? "" : getPrimaryKey().toString();
	}

	public void setQueryKey(String key) throws Exception 
	{
		this.setPrimaryKey(key);
	}
	public Keyword copy() throws Exception
	{
		Keyword copyObj = new Keyword();
        copyObj.setKeywordId(this.keyword_id);
        copyObj.setCharacterId(this.character_id);
        copyObj.setLangId(this.lang_id);
        copyObj.setName(this.name);
        // This loads the children from the database if they are not loaded yet. Each child is
        // copied, not shared.
        List v = getSubjectKeywords();
        for( int i=0; i < v.size(); i++ )
        {
            copyObj.addSubjectKeyword(((SubjectKeyword) v.get(i)).copy());
        }
        v = getSubjecttypeKeywords();
        for( int i=0; i < v.size(); i++ )
        {
            copyObj.addSubjecttypeKeyword(((SubjecttypeKeyword) v.get(i)).copy());
        }
		// The ids are cleared only after the children are added, because setKeywordId passes null
		// on to the copied children as well. The copy therefore has no primary key until one is
		// set.
		copyObj.setKeywordId((StringKey)null);
		copyObj.setLangId((NumberKey)null);
		return copyObj;
	}

}
