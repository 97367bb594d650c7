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

public abstract class BaseKeywordcharacter extends BaseObject implements Retrievable
{

	/** The value for the character_id field */
	private StringKey character_id;
	/** The value for the lang_id field */
	private NumberKey lang_id;
	/** The value for the name field */
	private String name;

	/** Used to hold shadow of FK Language */

private Language aLanguage;

	/** collection of Keyword objects for this Keywordcharacter */
	protected Vector collKeywords;

	/**
	 * Get the value of character_id
	 *
	 * @return StringKey
	 */
	public StringKey getCharacterId()
	{
		return character_id;
	}

	/**
	 * Set the value of character_id
	 *
	 * This is the primary key column.  Propagates
	 * changes to objects referrencing this primary key through foreign keys.
	 * @param  v new value
	 */
	public void setCharacterId(StringKey v) throws Exception
	{
		// Propagate the new key to the referencing Keywords
		if (collKeywords != null)
		{
			// Runs before the equality test, so the Keywords receive v even when the value is
			// unchanged. Only Keywords already loaded are reached.
			for (int i = 0; i < collKeywords.size(); i++)
			{
				((Keyword) collKeywords.get(i)).setCharacterId(v);
			}
		}

		if (!ObjectUtils.equals(this.character_id, v))
		{
			if(this.character_id == null)
			{
				// Reached only when the values differ, so with the field null, v is non-null here.
				this.character_id = new StringKey(v);
			}
			else
			{
				this.character_id = (v == null) ? null : new StringKey(v);
			}
			setModified(true);
		}

	}

	/**
	 * Set the value of character_id
	 *
	 * This is the primary key column.  Propagates
	 * changes to objects referrencing this primary key through foreign keys.
	 * @param  v new value
	 */
	public void setCharacterId(String v) throws Exception
	{

		setCharacterId(
			new StringKey(v));
	}


	/**
	 * Get the value of lang_id
	 *
	 * Foreign Key - Parent <code>Language</code> stores this FK in column <code>lang_id</code>
	 * @return NumberKey
	 */
	public NumberKey getLangId()
	{
		return lang_id;
	}

	/**
	 * Set the value of lang_id
	 *
	 * Foreign Key - Parent <code>Language</code> stores this FK in column <code>lang_id</code>
	 * @param  v new value
	 */
	public void setLangId(NumberKey v) throws Exception
	{
		// Dropped on every call, even with an equal value, so the next getLanguage looks up the
		// current lang_id.
		aLanguage = null;

		if (!ObjectUtils.equals(lang_id, v))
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
	 * Set the value of lang_id
	 *
	 * Foreign Key - Parent <code>Language</code> stores this FK in column <code>lang_id</code>
	 * @param  v new value
	 */
	public void setLangId(String v) throws Exception
	{

		setLangId(
			new NumberKey(v));
	}


	/**
	 * Get the value of name
	 *
	 * @return String
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Set the value of name
	 *
	 * @param  v new value
	 */
	public void setName(String v)
	{
		if (!ObjectUtils.equals(name, v))
		{
			name = v;
			setModified(true);
		}

	}



	/**
	 * Declares an association between this object and a Language object
	 * @param v Language
	 */
	public void setLanguage(Language v) throws Exception
	{
		// Keep a reference to the Language and get its key.
		setLangId(
			v == null ? null : v.getLangId());

		// Must follow setLangId, which clears aLanguage.
		aLanguage =v;
	}


	/**
	 * Returns the associated Language object.
	 * If this object has a Foreign key relationship to a
	 * Language object it returns the final Language object.
	 * @return Language
	 */
	public Language getLanguage() throws Exception
	{
		// Loads lazily and keeps the result; with lang_id null it returns null without a query.
		if (aLanguage == null
			&& !ObjectUtils.equals(lang_id, (NumberKey)null))
		{
			aLanguage = BaseLanguagePeer.retrieveByPK(lang_id);
		}
		return aLanguage;
	}

	/**
	 * Sets the referenced Language's primary
	 * key value (lang_id)
	 * @param key ObjectKey
	 */
	public void setLanguageKey(ObjectKey key)
		throws Exception
	{
		// Only a NumberKey is accepted; another key type throws ClassCastException.
		setLangId((NumberKey) key);
	}


	protected void initKeywords()
	{
		if (collKeywords == null)
		{
			collKeywords = new Vector();
		}
	}

	/**
	 * Method called to associate a Keyword object to this object
	 * through the Keyword foreign key attribute
	 *
	 * @param l Keyword
	 */
	public void addKeyword(Keyword l) throws Exception
	{
		// For a stored object, getKeywords first loads the stored Keywords, so the new one is
		// appended to them; the back-link is set afterward.
		getKeywords().add(l);
		l.setKeywordcharacter((Keywordcharacter) this);

	}

	private Criteria lastKeywordsCriteria = null;

	/**
	 * If this collection has already been initialized, returns
	 * the collection. Otherwise returns the results of
	 * getKeywords(new Criteria(10));
	 */
	public Vector getKeywords()
		throws Exception
	{
		if (collKeywords == null)
		{
			collKeywords = getKeywords(new Criteria(10));
		}
		return collKeywords;
	}

	/**
	 * If the request<b>criteria</b> has not been used before, will hit the
	 * database. If the request<b>criteria</b> has been used before, will
	 * retrieve the collection from memory. If the caller needs all of the objects,
	 * the caller should call getKeywords() instead.
	 *
	 */
	public Vector getKeywords(Criteria criteria)
		throws Exception
	{
		// Adds the character_id filter to the caller's Criteria. A new object gets an empty
		// collection without a query; a stored one queries again only when the criteria differ
		// from the last call.
		if (collKeywords == null)
		{
			if (isNew())
			{
			   collKeywords = new Vector();
			}
			else
			{
						criteria.add(BaseKeywordPeer.CHARACTER_ID, getCharacterId());
						collKeywords = BaseKeywordPeer.doSelect(criteria);
			}
		}
		else if (!isNew())
		{
			criteria.add(BaseKeywordPeer.CHARACTER_ID, getCharacterId());

			// hit the db only if the criteria has changed
			if (lastKeywordsCriteria == null || !lastKeywordsCriteria.equals(criteria))
			{
				collKeywords = BaseKeywordPeer.doSelect(criteria);
			}
		}

		lastKeywordsCriteria = criteria;

		return collKeywords;
	}



        /**
         * Returns the Keyword objects of this Keywordcharacter
         * pre-filled with their Language objects.
         */
        protected Vector getKeywordsJoinLanguage(Criteria criteria)
            throws Exception
        {
            // Unlike getKeywords, this also queries for a new object once the collection exists,
            // whenever the criteria differ from the last call.
            if (collKeywords == null)
            {
                if (isNew())
                {
                   collKeywords = new Vector();
                }
                else
                {
               		criteria.add(BaseKeywordPeer.CHARACTER_ID, getCharacterId() );
                    collKeywords = BaseKeywordPeer.doSelectJoinLanguage(criteria);
                }
            }
            else
            {
                boolean newCriteria = true;
                criteria.add(BaseKeywordPeer.CHARACTER_ID, getCharacterId());
                // hit the db only if the criteria has changed
                if (lastKeywordsCriteria == null || !lastKeywordsCriteria.equals(criteria))
                {
                    collKeywords = BaseKeywordPeer.doSelectJoinLanguage(criteria);
                }
            }
            lastKeywordsCriteria = criteria;

            return collKeywords;
        }


	/**
	 * Stores the object in the database.	If the object is new,
	 * it inserts it; otherwise an update is performed.
	 */
	public void save() throws Exception{
		save(BaseKeywordcharacterPeer.getMapBuilder().getDatabaseMap().getName());
	}

	/**
	 * Stores the object in the database.	If the object is new,
	 * it inserts it; otherwise an update is performed.  The work is
	 * done in its own transaction, which is rolled back on failure.
	 */
	public void save(String dbName) throws Exception
	{

		DBConnection dbCon = null;
		try
		{
			dbCon = BasePeer.beginTransaction(dbName);
			save(dbCon);
		}
		catch(Exception e)
		{
			// A failure in the insert, the update or any Keyword save rolls back all of them;
			// commit is reached only on success.
			BasePeer.rollBackTransaction(dbCon);
			throw e;
		}
		BasePeer.commitTransaction(dbCon);
	}

	private boolean alreadyInSave = false;
	/**
	 * Stores the object in the database.	If the object is new,
	 * it inserts it; otherwise an update is performed.  This method
	 * is meant to be used as part of a transaction, otherwise use
	 * the save() method and the connection details will be handled
	 * internally
	 */
	public void save(DBConnection dbCon) throws Exception
	{
		// A nested save on the same object while one is running returns at once, which stops save
		// cycles between related objects. The flag is reset in finally so a failed save does not
		// block later ones.
		if(!alreadyInSave)
		{
			alreadyInSave = true;
			try
			{

			// An unchanged object skips its own write but still saves its loaded Keywords.
			if (isModified())
			{
				if (isNew())
				{
					BaseKeywordcharacterPeer.doInsert((Keywordcharacter) this, dbCon);
				}
				else
				{

					BaseKeywordcharacterPeer.doUpdate((Keywordcharacter) this, dbCon);
					setNew(false);
				}
			}

			if (collKeywords != null)
			{
				for (int i = 0; i < collKeywords.size(); i++)
				{
					((Keyword) collKeywords.get(i)).save(dbCon);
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
	 * getPrimaryKey refills and returns these same instances on every call, so a key held by a
	 * caller changes at the next call. Copy it if it must stay fixed.
	 */
	private final SimpleKey[] pks = new SimpleKey[2];
	private final ComboKey comboPK = new ComboKey( pks );
	/**
	 * Set the PrimaryKey using ObjectKey.
	 *
	 * @param key ObjectKey
	 */
	public void setPrimaryKey(ObjectKey key) throws Exception
	{
		// Index 0 is character_id and index 1 is lang_id, the order getPrimaryKey fills.
		SimpleKey keys[] = (SimpleKey[]) key.getValue();
		setCharacterId((StringKey) keys[0]);
		setLangId((NumberKey) keys[1]);
	}

		/**
	 * Set the PrimaryKey using StringKey and NumberKey.
	 *
	 * @param character_id StringKey
	 * @param lang_id NumberKey
		 */
	public void setPrimaryKey(StringKey character_id, NumberKey lang_id) throws Exception
	{
		setCharacterId(character_id);
		setLangId(lang_id);
	}

	/**
	 * Set the PrimaryKey using Strings.
	 *
	 * @param character_id String
	 * @param lang_id String
	 */
	public void setPrimaryKey(String character_id, String lang_id) throws Exception
	{
		setCharacterId(new StringKey(character_id));
		setLangId(new NumberKey(lang_id));
	}

	/**
	 * Set the PrimaryKey using a String.
	 *
	 * The string holds character_id and lang_id, with a ':'
	 * between them.
	 *
	 * @param key String
	 */
	public void setPrimaryKey(String key) throws Exception  
	{
		        // "ab:3" gives character_id "ab" and lang_id 3. Everything after the first colon
		        // goes to lang_id. Without a colon, indexOf returns -1 and substring throws
		        // StringIndexOutOfBoundsException.
		        int prevPos = 0;
		int colonPos = key.indexOf(':', prevPos);

				setCharacterId(new StringKey(
			key.substring( prevPos, colonPos )));

		prevPos = colonPos + 1;
		colonPos = key.indexOf(':', prevPos);
				
		setLangId(new NumberKey(
			key.substring( prevPos )));
				prevPos = colonPos +1;
	}

	/**
	 * returns an ObjectKey that will uniquely identify this
	 * object in a database.
	 *
	 * @return ObjectKey
	 */
	public ObjectKey getPrimaryKey()
	{
		ComboKey key = comboPK;
		pks[0] = this.getCharacterId();

		pks[1] = this.getLangId();

		return key;
	}

	/** Get the PrimaryKey as a String.
	 *
	 * Use getPrimaryKey().toString()
	 *
	 * @return String
	 */
	public String getQueryKey()
	{
		if ( getPrimaryKey() == null )
		{
			return "";
		}
		else
		{
			return getPrimaryKey().toString();
		}
	}

	/**
	 * Set the PrimaryKey as a String.
	 *
	 * Use setPrimaryKey(String).
	 */
	public void setQueryKey(String key) throws Exception
	{
		setPrimaryKey(key);
	}

	/**
	 * Makes a copy of this object.
	 * It creates a new object filling in the simple attributes.
	 * It then fills all the association collections and sets the
	 * related objects to isNew=true.
	 */
	public Keywordcharacter copy() throws Exception
	{
		Keywordcharacter copyObj = new Keywordcharacter();

		copyObj.setCharacterId(this.character_id);
		copyObj.setLangId(this.lang_id);
		copyObj.setName(this.name);


		// getKeywords may load this object's Keywords from the database before they are copied.
		List v = getKeywords();
		for (int i = 0; i < v.size(); i++)
		{
			Keyword obj = (Keyword) v.get(i);
			copyObj.addKeyword(obj.copy());
		}


				// The keys are cleared only after the Keywords are added, so setCharacterId(null)
				// also clears character_id on every copied Keyword. Clearing lang_id drops the
				// cached Language.
				copyObj.setCharacterId((StringKey) null);
        copyObj.setLangId((NumberKey) null);

		return copyObj;
	}

}
