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
 * Abstract base for Articletype holding the three table columns and a lazily filled cache of
 * related Article rows. Methods cast this to Articletype, so only that subclass is meant to be
 * instantiated.
 */
public abstract class BaseArticletype extends BaseObject
	implements Retrievable
{                   

	/** the unique id of this type */
	private   NumberKey articletype_id;

	/** the name of this type */
	private   String name;

	/** the description of this type */
	private   String description;

	protected Vector collArticles;

	
	/**
	 * Get the ArticletypeId
	 *
	 * @return NumberKey
	 */
	public NumberKey getArticletypeId()
	{
		return articletype_id;
	}

	/**
	 * Set the value of ArticletypeId
	 *
	 * @param v new value
	 */
	public void setArticletypeId(NumberKey v) throws Exception
	{

		// update associated Article
		if (collArticles != null)
		{
			// Every cached Article gets the new id before this object's own key changes, even when
			// the value is unchanged. This keeps their foreign key in step, for example after an
			// insert assigns the key.
			for (int i = 0; i < collArticles.size(); i++)
			{
				((Article)collArticles.get(i))
					.setArticletypeId(v);
			}
		}

		// Setting the same value again does not mark the object modified.
		if (!ObjectUtils.equals(this.articletype_id, v))
		{
			// keep our own key instance instead of sharing the caller's
			if (this.articletype_id == null)
			{
				// Reached only with a non-null v, because two nulls compare equal above.
				this.articletype_id = new NumberKey(v);
			}
			else
			{
				// Passing null clears the key rather than wrapping it.
				this.articletype_id = (v == null) ? null : new NumberKey(v);
			}
			setModified(true);
		}

	
	}

	/**
	 * Set the value of ArticletypeId
	 *
	 * @param v new value
	 */
	public void setArticletypeId(String v) throws Exception
	{
		this.setArticletypeId(new NumberKey(v));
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
	 * Temporary storage of collArticles to save a possible db hit in
	 * the event objects are add to the collection, but the
	 * complete collection is never requested.
	 */
	protected void initArticles()
	{
		if (collArticles == null)
		{
			collArticles = new Vector();
		}
	}

	/**
	 * Method called to associate a Article object to this object
	 * through the Article foreign key attribute
	 *
	 * @param l Article
	 * @throws Exception
	 */
	public void addArticle(Article l) throws Exception
	{
		// getArticles() may load existing rows first, so the new Article joins them instead of
		// replacing the cache. The back-link is then set on the Article itself.
		getArticles().add(l);
		l.setArticletype((Articletype) this);
	}

	/**
	 * The criteria used to select the current contents of collArticles
	 */
	private Criteria lastArticlesCriteria = null;

	/**
	 * If this collection has already been initialized, returns
	 * the collection. Otherwise returns the results of
	 * getArticles(new Criteria())
	 *
	 * @throws Exception
	 */
	public Vector getArticles() throws Exception
	{
		if (collArticles == null)
		{
			collArticles = getArticles(new Criteria(10));
		}
		return collArticles;
	}

	/**
	 * If this collection has already been initialized with
	 * an identical Criteria, returns the collection.
	 * Otherwise if this Articletype has previously
	 * been saved, it will retrieve related Articles from storage.
	 * If this Articletype is new, it will return
	 * an empty collection or the current collection, the criteria
	 * is ignored on a new object.
	 *
	 * @throws Exception
	 */
	public Vector getArticles(Criteria criteria) throws Exception
	{
		if (collArticles == null)
		{
			if (isNew())
			{
			   // An unsaved object has no stored rows, so no query is run.
			   collArticles = new Vector();
			}
			else
			{
			    // The caller's Criteria is changed in place: the ARTICLETYPE_ID filter is added to
			    // it.
			    criteria.add(BaseArticlePeer.ARTICLETYPE_ID , getArticletypeId() );
				collArticles = BaseArticlePeer.doSelect(criteria);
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

			        criteria.add(BaseArticlePeer.ARTICLETYPE_ID , getArticletypeId() );
			    // The comparison is made after the id filter is added, so it covers the full
			    // filter that would be sent.
			    if (!lastArticlesCriteria.equals(criteria))
			    {
					collArticles = BaseArticlePeer.doSelect(criteria);
				}
			}
		}
		// Kept even for a new object, so the next call compares against it.
		lastArticlesCriteria = criteria;
        
		return collArticles;
	}

	/**
	 * returns the collection of Article from storage joined with the Issue table
	 */

	protected Vector getArticlesJoinIssue(Criteria criteria)
		throws Exception
	{
		boolean newCriteria = true;
		if (collArticles == null)
		{
			if (isNew())
			{
				collArticles = new Vector();
			}
			else
			{
				criteria.add(BaseArticlePeer.ARTICLETYPE_ID, getArticletypeId() );
				collArticles = BaseArticlePeer.doSelectJoinIssue(criteria);
			}
		}
		else
		{
			// the following code is to determine if a new query is
			// called for.  If the criteria is the same as the last
			// one, just return the collection.
			
			criteria.add(BaseArticlePeer.ARTICLETYPE_ID, getArticletypeId());
		    // Unlike getArticles, this branch queries even for a new object when the criteria
		    // differ.
		    if (!lastArticlesCriteria.equals(criteria))
		    {
				collArticles = BaseArticlePeer.doSelectJoinIssue(criteria);
			}
		}
		lastArticlesCriteria = criteria;

		return collArticles;
	}

	/**
	 * returns the collection of Article from storage joined with the Articleflow table
	 */

	protected Vector getArticlesJoinArticleflow(Criteria criteria)
		throws Exception
	{
		boolean newCriteria = true;
		if (collArticles == null)
		{
			if (isNew())
			{
				collArticles = new Vector();
			}
			else
			{
				criteria.add(BaseArticlePeer.ARTICLETYPE_ID, getArticletypeId() );
				collArticles = BaseArticlePeer.doSelectJoinArticleflow(criteria);
			}
		}
		else
		{
			// the following code is to determine if a new query is
			// called for.  If the criteria is the same as the last
			// one, just return the collection.
			
			criteria.add(BaseArticlePeer.ARTICLETYPE_ID, getArticletypeId());
		    if (!lastArticlesCriteria.equals(criteria))
		    {
				collArticles = BaseArticlePeer.doSelectJoinArticleflow(criteria);
			}
		}
		lastArticlesCriteria = criteria;

		return collArticles;
	}

	/**
	 * returns the collection of Article from storage joined with the Language table
	 */

	protected Vector getArticlesJoinLanguage(Criteria criteria)
		throws Exception
	{
		boolean newCriteria = true;
		if (collArticles == null)
		{
			if (isNew())
			{
				collArticles = new Vector();
			}
			else
			{
				criteria.add(BaseArticlePeer.ARTICLETYPE_ID, getArticletypeId() );
				collArticles = BaseArticlePeer.doSelectJoinLanguage(criteria);
			}
		}
		else
		{
			// the following code is to determine if a new query is
			// called for.  If the criteria is the same as the last
			// one, just return the collection.
			
			criteria.add(BaseArticlePeer.ARTICLETYPE_ID, getArticletypeId());
		    if (!lastArticlesCriteria.equals(criteria))
		    {
				collArticles = BaseArticlePeer.doSelectJoinLanguage(criteria);
			}
		}
		lastArticlesCriteria = criteria;

		return collArticles;
	}

	/**
	 * Stores the object in the database.
	 */
	public void save() throws Exception
	{
            save(BaseArticletypePeer.getMapBuilder()
					.getDatabaseMap().getName());
	}

	/**
	 * Stores the object in the database.  If the object is new,
	 * it inserts it; otherwise an update is performed.
	 */
	public void save(String dbName) throws Exception
	{
            // Opens a transaction on the named database. Any exception rolls it back and is
            // rethrown, and commit is reached only after save(dbCon) returns normally.
            DBConnection dbCon = null;
            try
            {
				dbCon = BasePeer.beginTransaction(dbName);
				save(dbCon);
            }
            catch(Exception e)
            {
               BasePeer.rollBackTransaction(dbCon);
			   throw e;
            }
            BasePeer.commitTransaction(dbCon);
	}


	/**
     * Set this to true while we are in the process of saving this
     * object.
     */
    private boolean alreadyInSave = false;

		
	/**
	 * Stores the object in the database.  If the object is new,
	 * it inserts it; otherwise an update is performed.  All related
	 * children are saved recursively.
	 */
	public void save(DBConnection dbCon) throws Exception
	{
		// A call that comes back into this method while a save is running returns at once, so a
		// cycle through related objects ends.
		if ( !alreadyInSave)
        {
			alreadyInSave = true;
			try
			{

			// If this object has been modified, then save it to the database.
			if (isModified())
			{
				if (isNew())
				{
					// The insert sets the generated key through setArticletypeId, which also
					// passes it to the cached Articles. Saving this object before its children is
					// what gives them the new foreign key.
					BaseArticletypePeer.doInsert((Articletype) this, dbCon);
				}
				else
				{
					BaseArticletypePeer.doUpdate((Articletype) this, dbCon);
					setNew(false);
				}
			}
			
			// Children are saved even when this object itself was not modified.
			if (collArticles != null)
			{
				for (int i = 0; i < collArticles.size(); i++)
				{
					((Article)collArticles.get(i)).save(dbCon);
				}
			}
			}
			finally
			{
				// Reset in finally, so a failed save does not block later saves.
				alreadyInSave = false;
			}
		}
	}


	public void setPrimaryKey(ObjectKey articletype_id) throws Exception
	{
		// The key must be a NumberKey, or the cast throws ClassCastException.
		setArticletypeId( (NumberKey) articletype_id);
	}

    public void setPrimaryKey(String key) throws Exception
    {
        setArticletypeId( new NumberKey(key) );
    }

   /**
	* returns an ObjectKey that will uniquely identify this object.
	*
	* For multi-column primary keys you will have to override this
	* method.
	*/
	public ObjectKey getPrimaryKey()
	{
	   return getArticletypeId();
	}

    /**
     * Makes a copy of this object.
	 * It creates a new object filling in the simple attributes.
	 * It then fills all the association collections and sets the
	 * related objects to isNew=true.
     */
    public Articletype copy() throws Exception
    {
        Articletype copyObj = new Articletype();

		copyObj.setArticletypeId(articletype_id);
		copyObj.setName(name);
		copyObj.setDescription(description);

        // May query storage to fill the collection before copying.
        List articles = getArticles();
        for (int i=0; i<articles.size();i++)
        {
            // addArticle points each copied Article at copyObj.
            copyObj.addArticle(((Article) articles.get(i)).copy());
        }

		// Clearing the key also cascades to the copied Articles, so neither the copy nor its
		// children keep the source's id.
		copyObj.setArticletypeId( (NumberKey)null);
        return copyObj;

    }

	/**
	* support for Retrievable interface.  Please read the
	* notes on the Retrievable interface before using these
	* methods.
	*/
	public String getQueryKey()
	{
		// An object without a key yet yields the empty string.
		if (this.getPrimaryKey() == null) return "";
		return this.getPrimaryKey().toString();
	}

	/**
	* support for Retrievable interface.  Please read the
	* notes on the Retrievable interface before using these
	* methods.
	*/
	public void setQueryKey(String key) throws Exception
	{	   	
		this.setPrimaryKey(key);
	}
}
