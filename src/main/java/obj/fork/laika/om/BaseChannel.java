package obj.fork.laika.om;

import java.util.List;
import java.util.Vector;

import org.apache.turbine.om.BaseObject;
import org.apache.turbine.om.ComboKey;
import org.apache.turbine.om.NumberKey;
import org.apache.turbine.om.ObjectKey;
import org.apache.turbine.om.Retrievable;
import org.apache.turbine.om.SimpleKey;
import org.apache.turbine.om.peer.BasePeer;
import org.apache.turbine.util.ObjectUtils;
import org.apache.turbine.util.db.Criteria;
import org.apache.turbine.util.db.pool.DBConnection;

@SuppressWarnings("serial")
public abstract class BaseChannel extends BaseObject implements Retrievable
{
	/** The value for the channel_id field */
	private NumberKey channel_id;

	/** The value for the name field */
	private String name;

	/** The value for the description field */
	private String description;

	/** The value for the lang_id field */
	private NumberKey lang_id;

	/** The associated Language object */
	private Language aLanguage;

	public BaseChannel()
	{
	}
	/**
	 * Get the ChannelId
	 *
	 * @return NumberKey
	 */
	public NumberKey getChannelId()
	{
		return channel_id;
	}
	/**
	 * Set the value of ChannelId
	 * 
	 *         
	 * @param v new value
	 * @throws Exception 
	 */
	public void setChannelId(NumberKey v) throws Exception
	{
		// 
		// Propagate the new id to the associated objects
		// 
		if (this.collArticleChannels != null)
		{
			// The child collections receive v before the equality check below, so they are updated
			// even when the id does not change.
			for (int i = 0; i < this.collArticleChannels.size(); i++)
			{
				((ArticleChannel) collArticleChannels.get(i)).setChannelId(v);
			}
		}
		if (this.collChannelMedias != null)
		{
			for (int i = 0; i < this.collChannelMedias.size(); i++)
			{
				((ChannelMedia) collChannelMedias.get(i)).setChannelId(v);
			}
		}
		if (this.collEditionChannels != null)
		{
			for (int i = 0; i < this.collEditionChannels.size(); i++)
			{
				((EditionChannel) collEditionChannels.get(i)).setChannelId(v);
			}
		}

		if (!ObjectUtils.equals(this.channel_id, v))
		{
			// The key is copied into a new NumberKey, so this object does not share the caller's
			// instance. Only a real change marks the object modified.
			if (this.channel_id == null) this.channel_id = new NumberKey(v);
			else this.channel_id = (v == null) ? null : new NumberKey(v);
			setModified(true);
		}
	}
	/**
	 * Set the value of ChannelId
	 * 
	 *         
	 * @param v new value
	 * @throws Exception 
	 */
	public void setChannelId(String v) throws Exception
	{
		// The string is parsed first and then routed through the NumberKey setter, so child
		// propagation and the modified flag work the same way.
		this.setChannelId(new NumberKey(v));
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
	 *         
	 * @param v new value
	 */
	public void setName(String v) 
	{
		// The object is marked modified only when the value differs, so setting the current value
		// gives save nothing to write.
		if (!ObjectUtils.equals(this.name, v))
		{
			this.name = v;
			setModified(true);
		}
		
	}

	/**
	 * Get the Description
	 *
	 * @return String
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * Set the value of Description
	 * 
	 *         
	 * @param v new value
	 */
	public void setDescription(String v) 
	{
		if (!ObjectUtils.equals(this.description, v))
		{
			this.description = v;
			setModified(true);
		}
		
	}

	/**
	 * Get the LangId
	 *
	 * @return NumberKey
	 */
	public NumberKey getLangId()
	{
		return lang_id;
	}
	/**
	 * Set the value of LangId
	 * 
	 *         
	 * @param v new value
	 * @throws Exception 
	 */
	public void setLangId(NumberKey v) throws Exception
	{
		// The cached Language is dropped on every call, even when the id is unchanged. getLanguage
		// reloads it on the next access.
		aLanguage = null;
		if (!ObjectUtils.equals(this.lang_id, v))
		{
			if (this.lang_id == null) this.lang_id = new NumberKey(v);
			else this.lang_id = (v == null) ? null : new NumberKey(v);
			setModified(true);
		}
	}
	/**
	 * Set the value of LangId
	 * 
	 *         
	 * @param v new value
	 * @throws Exception 
	 */
	public void setLangId(String v) throws Exception
	{
		this.setLangId(new NumberKey(v));
	}

	/**
	 * Declares an association between this object and a Language object
	 * 
	 * @param v Language
	 * @throws Exception
	 */
	public void setLanguage(Language v) throws Exception
	{
		this.setLangId(v == null ? null : v.getLangId());
		// This assignment must come after setLangId, because setLangId clears aLanguage. Swapping
		// the two lines would lose the object just set.
		aLanguage = v;
	}

	public Language getLanguage() throws Exception
	{
		// The Language is loaded only when nothing is cached and lang_id is set. With lang_id
		// null, null is returned without a query.
		if (aLanguage == null && (!ObjectUtils.equals(this.lang_id, (NumberKey) null)))
		{
			aLanguage = BaseLanguagePeer.retrieveByPK(lang_id);
		}
		return aLanguage;
	}

	/**
	 * Provides convenient way to set a relationship based on a
	 * ObjectKey, for example
	 * <code>bar.setFooKey(foo.getPrimaryKey())</code>
	 * 
	 */
	public void setLanguageKey(ObjectKey key) throws Exception
	{
		this.setLangId((NumberKey) key);
	}


	protected Vector collArticleChannels;

	/**
	 * Once this empty collection exists, getArticleChannels() returns it as it is and does not
	 * load stored rows.
	 */
	protected void initArticleChannels()
	{
		if (collArticleChannels == null)
		{
			collArticleChannels = new Vector();
		}
	}

	/**
	 * Adds an ArticleChannel to this object's collection and links it
	 * back to this Channel.
	 */
	public void addArticleChannel(ArticleChannel l) throws Exception
	{
		// For a stored channel, getArticleChannels loads the existing rows first, so the new entry
		// is appended to them.
		getArticleChannels().add(l);
		l.setChannel((Channel) this);
	}

	private Criteria lastArticleChannelsCriteria = null;


	/**
	 * We will only get the subordinate ArticleChannel objects if 
	 * this object is not new. If this object is new, then we will
	 * simply return the collection of ArticleChannel objects
	 * directly. If this is not a new object and the Criteria differs 
	 * from the Criteria that was used to retrieve the objects 
	 * the last time this method was called, then we will perform 
	 * the query and get the objects. Other wise, we will just 
	 * return the collection without doing a query.
	 * If the Criteria differs from the last time we've done a 
	 * query, then perform a new query.
	 */
	public Vector getArticleChannels() throws Exception
	{
		if (collArticleChannels == null)
		{
			// The first access loads using a fresh Criteria whose only condition is the CHANNEL_ID
			// added below.
			collArticleChannels = getArticleChannels(new Criteria(10));
		}
		return collArticleChannels;
	}

	/**
	 * We will only get the subordinate ArticleChannel objects if 
	 * this object is not new. If this object is new, then we will
	 * simply return the collection of ArticleChannel objects
	 * directly. If this is not a new object and the Criteria differs 
	 * from the Criteria that was used to retrieve the objects 
	 * the last time this method was called, then we will perform 
	 * the query and get the objects. Other wise, we will just 
	 * return the collection without doing a query.
	 * If the Criteria differs from the last time we've done a 
	 * query, then perform a new query.
	 *
	 * This method takes in a Criteria argument. 
	 * This argument can be used to apply a limit to the resultset.
	 * For example, if you have a table with 2000 records but only 
	 * want to work with the first 100, you want to avoid 
	 * getting all of those results.
	 *
	 * It is also useful to provide an ordering to the operation.
	 */
	public Vector getArticleChannels(Criteria criteria) throws Exception
	{
		if (collArticleChannels == null)
		{
			// A new channel has no stored rows, so it starts with an empty collection and never
			// queries. Entries added through addArticleChannel exist only here until save.
			if (isNew())
			{
				collArticleChannels = new Vector();
			}
			else
			{
				criteria.add(BaseArticleChannelPeer.CHANNEL_ID, getChannelId());
				collArticleChannels = BaseArticleChannelPeer.doSelect(criteria);
			}
		}
		else
		{
			// we have collection data, now check the criteria.
			if (!isNew())
			{
				// must retrieve data from db with the supplied criteria
				criteria.add(BaseArticleChannelPeer.CHANNEL_ID, getChannelId());
				// The caller's Criteria has just been extended with CHANNEL_ID and is compared in
				// that form. Passing an equal Criteria again returns the cached collection without
				// a query. The passed object is changed and kept as lastArticleChannelsCriteria.
				if (!lastArticleChannelsCriteria.equals(criteria))
				{
					collArticleChannels = BaseArticleChannelPeer.doSelect(criteria);
				}
			}
		}
		lastArticleChannelsCriteria = criteria;

		return collArticleChannels;
	}

	/**
	 * If the collection is null or the Criteria differs 
	 * from the last Criteria, then perform a query.
	 */
	protected Vector getArticleChannelsJoinArticle(Criteria criteria) throws Exception
	{
		if (collArticleChannels == null)
		{
			if (isNew())
			{
				collArticleChannels = new Vector();
			}
			else
			{			
				criteria.add(BaseArticleChannelPeer.CHANNEL_ID, getChannelId());
				collArticleChannels = BaseArticleChannelPeer.doSelectJoinArticle(criteria);
			}
		}
		else
		{
			// if you never pass in a new criteria to this method,
			// all you ever get is the first query you get back.
			// this could be unintentional.  Hence, the getArticleChannels
			// (without args) method may be called to get all 
			// the object if you wish.
			// test to see if the passed in criteria is different than the last one.
			boolean newCriteria = true;
			criteria.add(BaseArticleChannelPeer.CHANNEL_ID, getChannelId());
			// Unlike getArticleChannels(Criteria), this branch compares and may query whether or
			// not the object is new.
			if (!lastArticleChannelsCriteria.equals(criteria))
			{
				collArticleChannels = BaseArticleChannelPeer.doSelectJoinArticle(criteria);
			}
		}
		lastArticleChannelsCriteria = criteria;
		return collArticleChannels;
	}

	protected Vector collChannelMedias;

	protected void initChannelMedias()
	{
		if (collChannelMedias == null)
		{
			collChannelMedias = new Vector();
		}
	}

	/**
	 * Adds a ChannelMedia to this object's collection and links it
	 * back to this Channel.
	 */
	public void addChannelMedia(ChannelMedia l) throws Exception
	{
		getChannelMedias().add(l);
		l.setChannel((Channel) this);
	}

	private Criteria lastChannelMediasCriteria = null;


	/**
	 * We will only get the subordinate ChannelMedia objects if 
	 * this object is not new. If this object is new, then we will
	 * simply return the collection of ChannelMedia objects
	 * directly. If this is not a new object and the Criteria differs 
	 * from the Criteria that was used to retrieve the objects 
	 * the last time this method was called, then we will perform 
	 * the query and get the objects. Other wise, we will just 
	 * return the collection without doing a query.
	 * If the Criteria differs from the last time we've done a 
	 * query, then perform a new query.
	 */
	public Vector getChannelMedias() throws Exception
	{
		if (collChannelMedias == null)
		{
			collChannelMedias = getChannelMedias(new Criteria(10));
		}
		return collChannelMedias;
	}

	/**
	 * We will only get the subordinate ChannelMedia objects if 
	 * this object is not new. If this object is new, then we will
	 * simply return the collection of ChannelMedia objects
	 * directly. If this is not a new object and the Criteria differs 
	 * from the Criteria that was used to retrieve the objects 
	 * the last time this method was called, then we will perform 
	 * the query and get the objects. Other wise, we will just 
	 * return the collection without doing a query.
	 * If the Criteria differs from the last time we've done a 
	 * query, then perform a new query.
	 *
	 * This method takes in a Criteria argument. 
	 * This argument can be used to apply a limit to the resultset.
	 * For example, if you have a table with 2000 records but only 
	 * want to work with the first 100, you want to avoid 
	 * getting all of those results.
	 *
	 * It is also useful to provide an ordering to the operation.
	 */
	public Vector getChannelMedias(Criteria criteria) throws Exception
	{
		if (collChannelMedias == null)
		{
			if (isNew())
			{
				collChannelMedias = new Vector();
			}
			else
			{
				criteria.add(BaseChannelMediaPeer.CHANNEL_ID, getChannelId());
				collChannelMedias = BaseChannelMediaPeer.doSelect(criteria);
			}
		}
		else
		{
			// we have collection data, now check the criteria.
			if (!isNew())
			{
				// must retrieve data from db with the supplied criteria
				criteria.add(BaseChannelMediaPeer.CHANNEL_ID, getChannelId());
				if (!lastChannelMediasCriteria.equals(criteria))
				{
					collChannelMedias = BaseChannelMediaPeer.doSelect(criteria);
				}
			}
		}
		lastChannelMediasCriteria = criteria;

		return collChannelMedias;
	}

	/**
	 * If the collection is null or the Criteria differs 
	 * from the last Criteria, then perform a query.
	 */
	protected Vector getChannelMediasJoinMedia(Criteria criteria) throws Exception
	{
		if (collChannelMedias == null)
		{
			if (isNew())
			{
				collChannelMedias = new Vector();
			}
			else
			{			
				criteria.add(BaseChannelMediaPeer.CHANNEL_ID, getChannelId());
				collChannelMedias = BaseChannelMediaPeer.doSelectJoinMedia(criteria);
			}
		}
		else
		{
			// if you never pass in a new criteria to this method,
			// all you ever get is the first query you get back.
			// this could be unintentional.  Hence, the getChannelMedias
			// (without args) method may be called to get all 
			// the object if you wish.
			// test to see if the passed in criteria is different than the last one.
			boolean newCriteria = true;
			criteria.add(BaseChannelMediaPeer.CHANNEL_ID, getChannelId());
			if (!lastChannelMediasCriteria.equals(criteria))
			{
				collChannelMedias = BaseChannelMediaPeer.doSelectJoinMedia(criteria);
			}
		}
		lastChannelMediasCriteria = criteria;
		return collChannelMedias;
	}

	protected Vector collEditionChannels;

	protected void initEditionChannels()
	{
		if (collEditionChannels == null)
		{
			collEditionChannels = new Vector();
		}
	}

	/**
	 * Adds an EditionChannel to this object's collection and links it
	 * back to this Channel.
	 */
	public void addEditionChannel(EditionChannel l) throws Exception
	{
		getEditionChannels().add(l);
		l.setChannel((Channel) this);
	}

	private Criteria lastEditionChannelsCriteria = null;


	/**
	 * We will only get the subordinate EditionChannel objects if 
	 * this object is not new. If this object is new, then we will
	 * simply return the collection of EditionChannel objects
	 * directly. If this is not a new object and the Criteria differs 
	 * from the Criteria that was used to retrieve the objects 
	 * the last time this method was called, then we will perform 
	 * the query and get the objects. Other wise, we will just 
	 * return the collection without doing a query.
	 * If the Criteria differs from the last time we've done a 
	 * query, then perform a new query.
	 */
	public Vector getEditionChannels() throws Exception
	{
		if (collEditionChannels == null)
		{
			collEditionChannels = getEditionChannels(new Criteria(10));
		}
		return collEditionChannels;
	}

	/**
	 * We will only get the subordinate EditionChannel objects if 
	 * this object is not new. If this object is new, then we will
	 * simply return the collection of EditionChannel objects
	 * directly. If this is not a new object and the Criteria differs 
	 * from the Criteria that was used to retrieve the objects 
	 * the last time this method was called, then we will perform 
	 * the query and get the objects. Other wise, we will just 
	 * return the collection without doing a query.
	 * If the Criteria differs from the last time we've done a 
	 * query, then perform a new query.
	 *
	 * This method takes in a Criteria argument. 
	 * This argument can be used to apply a limit to the resultset.
	 * For example, if you have a table with 2000 records but only 
	 * want to work with the first 100, you want to avoid 
	 * getting all of those results.
	 *
	 * It is also useful to provide an ordering to the operation.
	 */
	public Vector getEditionChannels(Criteria criteria) throws Exception
	{
		if (collEditionChannels == null)
		{
			if (isNew())
			{
				collEditionChannels = new Vector();
			}
			else
			{
				criteria.add(BaseEditionChannelPeer.CHANNEL_ID, getChannelId());
				collEditionChannels = BaseEditionChannelPeer.doSelect(criteria);
			}
		}
		else
		{
			// we have collection data, now check the criteria.
			if (!isNew())
			{
				// must retrieve data from db with the supplied criteria
				criteria.add(BaseEditionChannelPeer.CHANNEL_ID, getChannelId());
				if (!lastEditionChannelsCriteria.equals(criteria))
				{
					collEditionChannels = BaseEditionChannelPeer.doSelect(criteria);
				}
			}
		}
		lastEditionChannelsCriteria = criteria;

		return collEditionChannels;
	}

	/**
	 * If the collection is null or the Criteria differs 
	 * from the last Criteria, then perform a query.
	 */
	protected Vector getEditionChannelsJoinEdition(Criteria criteria) throws Exception
	{
		if (collEditionChannels == null)
		{
			if (isNew())
			{
				collEditionChannels = new Vector();
			}
			else
			{			
				criteria.add(BaseEditionChannelPeer.CHANNEL_ID, getChannelId());
				collEditionChannels = BaseEditionChannelPeer.doSelectJoinEdition(criteria);
			}
		}
		else
		{
			// if you never pass in a new criteria to this method,
			// all you ever get is the first query you get back.
			// this could be unintentional.  Hence, the getEditionChannels
			// (without args) method may be called to get all 
			// the object if you wish.
			// test to see if the passed in criteria is different than the last one.
			boolean newCriteria = true;
			criteria.add(BaseEditionChannelPeer.CHANNEL_ID, getChannelId());
			if (!lastEditionChannelsCriteria.equals(criteria))
			{
				collEditionChannels = BaseEditionChannelPeer.doSelectJoinEdition(criteria);
			}
		}
		lastEditionChannelsCriteria = criteria;
		return collEditionChannels;
	}

	@Override
	public void save() throws Exception
	{
		// The default database name comes from the channel peer's map builder.
		save(BaseChannelPeer.getMapBuilder().getDatabaseMap().getName());
	}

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
		// Commit is reached only when save(dbCon) returned normally. On failure the transaction is
		// rolled back and the same exception rethrown.
		BasePeer.commitTransaction(dbCon);
	}

	private boolean alreadyInSave = false;

	/**
	 * Stores the object in the database. If the object is new,
	 * it inserts it; otherwise an update is performed. This method
	 * is meant to be used as part of a transaction, otherwise you 
	 * should use the save() method and let it manage the transaction
	 * internally.
	 *
	 * @param dbCon A DBConnection.
	 */
	public void save(DBConnection dbCon) throws Exception
	{
		// Children saved on the same connection may call back into this Channel's save. The flag
		// turns such a nested call into a no-op. The finally block resets it so a failed save does
		// not block later ones.
		if (!alreadyInSave)
		{
			alreadyInSave = true;
			try
			{

			// The channel row is written before any child is saved. An unmodified channel skips
			// its own insert or update, but its loaded children are still saved.
			if (isModified())
			{
				if (isNew())
				{
					BaseChannelPeer.doInsert((Channel) this, dbCon);
				}
				else
				{
					BaseChannelPeer.doUpdate((Channel) this, dbCon);
					// The insert path leaves the new flag to the peer. The update path clears it
					// here.
					this.setNew(false);
				}
			}

			if (collArticleChannels != null)
			{
				for (int i = 0; i < collArticleChannels.size(); i++)
				{
					((ArticleChannel) collArticleChannels.get(i)).save(dbCon);
				}
			}

			if (collChannelMedias != null)
			{
				for (int i = 0; i < collChannelMedias.size(); i++)
				{
					((ChannelMedia) collChannelMedias.get(i)).save(dbCon);
				}
			}

			if (collEditionChannels != null)
			{
				for (int i = 0; i < collEditionChannels.size(); i++)
				{
					((EditionChannel) collEditionChannels.get(i)).save(dbCon);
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
	 * An array that will store the primary key objects as pk 
	 * objects to avoid recreation for comparisons.
	 */
	private final SimpleKey pks[] = new SimpleKey[2];

	/** combo key object */
	private final ComboKey comboPK = new ComboKey(pks);


	/**
	 * Set the PrimaryKey using ObjectKey. 
	 *
	 * @param key An ObjectKey.
	 */
	public void setPrimaryKey(ObjectKey key) throws Exception
	{
		// The key value must be a SimpleKey array with the channel id at index 0 and the lang id
		// at index 1, the layout getPrimaryKey builds.
		SimpleKey keys[] = (SimpleKey[]) key.getValue();
		setChannelId((NumberKey) keys[0]);
		setLangId((NumberKey) keys[1]);
	}

	/**
	 * Set the PrimaryKey using a fully qualified primary key. 
	 *
	 * @param channel_id
	 * @param lang_id
	 */
	public void setPrimaryKey( NumberKey channel_id,  NumberKey lang_id) throws Exception
	{
		setChannelId(channel_id);
		setLangId(lang_id);
	}

	/**
	 * Set the PrimaryKey using Strings. 
	 *
	 * @param channel_id
	 * @param lang_id
	 */
	public void setPrimaryKey( String channel_id,  String lang_id) throws Exception
	{
		setChannelId(new NumberKey(channel_id)); 
		setLangId(new NumberKey(lang_id)); 
	}

	/**
	 * Set the PrimaryKey using a string in which each key
	 * is followed by a ":" (colon) character.
	 *
	 * @param key A string representation of the primary key.
	 */
	public void setPrimaryKey(String key) throws Exception
	{
		// Assumes string is in format: key String [: key String]* 
		int prevPos = 0;
		// The expected format is "channelId:langId". For example, "5:2" gives channel 5 and lang
		// 2. Everything after the first colon goes to the lang id, so "5:2:9" hands "2:9" to
		// NumberKey. Without a colon, indexOf returns -1 and substring throws
		// StringIndexOutOfBoundsException.
		int colonPos = key.indexOf(':', prevPos);
		setChannelId(new NumberKey(key.substring(prevPos, colonPos))); 
		prevPos = colonPos + 1;
		colonPos = key.indexOf(':', prevPos);
		setLangId(new NumberKey(key.substring(prevPos))); 
		prevPos = colonPos + 1;
	}

	/** 
	 * returns an ObjectKey that contains a fully qualified primary key 
	 * made of channel_id and lang_id.
	 */
	public ObjectKey getPrimaryKey()
	{
		// The same two-slot array is refilled and the same ComboKey returned on every call. A key
		// a caller kept from an earlier call therefore shows the current ids after the next call.
		// The slot order is channel_id, then lang_id.
		pks[0] = getChannelId();
		pks[1] = getLangId();
		return comboPK;
	}

	/**
	 * An ObjectQuery is a way to get associated objects
	 * back by identity rather than to operate on the
	 * foreign key (ie, objects instead of object-refs).
	 *
	 * This shifts the mapping process to the object
	 * instead of to the actual datastore and opens
	 * opportunity to more easily implement other application
	 * behaviors.
	 *
	 * The idea behind ObjectQueries is that the object only
	 * has to map its ObjectKey to the queryKey as lightly as
	 * possible and have its business logic do the rest.
	 * 
	 */
	public String getQueryKey()
	{
		if ( getPrimaryKey() == null )
		{
			return "";
		}
		else
		{
			// The query key is the ComboKey text of both ids, in the form setQueryKey passes to
			// setPrimaryKey(String).
			return getPrimaryKey().toString();
		}
	}
	/**
	 * Set the QueryKey.
	 *
	 * @see #getQueryKey()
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
	public Channel copy() throws Exception
	{
		// Simple attributes are copied directly. Children are copied through their own copy() and
		// attached to the new channel.
		Channel copyObj = new Channel();
		copyObj.setChannelId(channel_id);
		copyObj.setName(name);
		copyObj.setDescription(description);
		copyObj.setLangId(lang_id);

		// For a stored channel whose collection is not loaded yet, this queries the database, so
		// the copy includes every stored child.
		List v = getArticleChannels();
		for (int i = 0; i < v.size(); i++)
		{
			copyObj.addArticleChannel(((ArticleChannel) v.get(i)).copy());
		}

		v = getChannelMedias();
		for (int i = 0; i < v.size(); i++)
		{
			copyObj.addChannelMedia(((ChannelMedia) v.get(i)).copy());
		}

		v = getEditionChannels();
		for (int i = 0; i < v.size(); i++)
		{
			copyObj.addEditionChannel(((EditionChannel) v.get(i)).copy());
		}

		// The ids are cleared only after the children are attached. That way setChannelId(null)
		// also runs its loops and sets ChannelId to null on every copied ArticleChannel,
		// ChannelMedia and EditionChannel.
		copyObj.setChannelId((NumberKey)null);
		copyObj.setLangId((NumberKey)null);
		return copyObj;
	}

}
