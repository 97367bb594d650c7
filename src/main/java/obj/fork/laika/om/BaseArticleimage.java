package obj.fork.laika.om;

import org.apache.turbine.om.BaseObject;
import org.apache.turbine.om.NumberKey;
import org.apache.turbine.om.ObjectKey;
import org.apache.turbine.om.Retrievable;
import org.apache.turbine.om.peer.BasePeer;
import org.apache.turbine.util.ObjectUtils;
import org.apache.turbine.util.db.pool.DBConnection;

/**
 * Holds one Articleimage row. Setters mark the object modified only when the value actually
 * changes, and save writes only modified objects.
 */
public abstract class BaseArticleimage extends BaseObject
    implements Retrievable
{
	

    /** The value for the image_id field */
    private NumberKey image_id;
	

    /** The value for the article_id field */
    private NumberKey article_id;
	

    /** The value for the system_id field */
    private String system_id;
	

    /** The value for the name field */
    private String name;
	

    /** The value for the caption field */
    private String caption;
	

    /** The aggregated Article object. */
    private Article aArticle;
    


	
	/**
	 * Get the ImageId value.
	 * @return NumberKey
	 */
	public NumberKey getImageId()
	{
		return image_id;
	}
                                              
	/**
	 * Set the value of ImageId.
	 *
	 * @param v new value
	 */
	public void setImageId(NumberKey v) 
	{
		// This point is reached only when the values differ. If image_id is null, v is therefore
		// non-null here. The field stores new NumberKey(v) rather than v itself.
		if (!ObjectUtils.equals(this.image_id, v))
		{
			if (image_id == null) {
				image_id = new NumberKey(v);
			} else {
				image_id = (v == null) ? null : new NumberKey(v);
			}
			setModified(true);
		}	
    }

	/**
	 * Set the value of ImageId.
	 *
	 * @param v new value
	 */
	public void setImageId(String v)
	{
		setImageId(new NumberKey(v));
	}
            

	            
	/**
	 * Get the ArticleId value.
	 * @return NumberKey
	 */
	public NumberKey getArticleId()
	{
		return article_id;
	}
                                              
	/**
	 * Set the value of ArticleId.
	 *
	 * @param v new value
	 * @throws Exception (by all peer classes)
	 */
	public void setArticleId(NumberKey v) throws Exception
	{
		// The cached Article is dropped on every call, even when the id is unchanged, so the next
		// getArticle loads it again.
		aArticle = null;
		if (!ObjectUtils.equals(this.article_id, v))
		{
			if (article_id == null) {
				article_id = new NumberKey(v);
			} else {
				article_id = (v == null) ? null : new NumberKey(v);
			}
			setModified(true);
		}	
    }

	/**
	 * Set the value of ArticleId.
	 *
	 * @param v new value
	 * @throws Exception (by all peer classes)
	 */
	public void setArticleId(String v) throws Exception
	{
		setArticleId(new NumberKey(v));
	}
            

	            
	/**
	 * Get the SystemId value.
	 * @return String
	 */
	public String getSystemId()
	{
		return system_id;
	}
                                              
	/**
	 * Set the value of SystemId.
	 *
	 * @param v new value
	 */
	public void setSystemId(String v) 
	{
		if (!ObjectUtils.equals(this.system_id, v))
		{
			system_id = v;
			setModified(true);
		}	
    }
	
            
	            
	/**
	 * Get the Name value.
	 * @return String
	 */
	public String getName()
	{
		return name;
	}
                                              
	/**
	 * Set the value of Name.
	 *
	 * @param v new value
	 */
	public void setName(String v) 
	{
		if (!ObjectUtils.equals(this.name, v))
		{
			name = v;
			setModified(true);
		}	
    }
	
            
	            
	/**
	 * Get the Caption value.
	 * @return String
	 */
	public String getCaption()
	{
		return caption;
	}
                                              
	/**
	 * Set the value of Caption.
	 *
	 * @param v new value
	 */
	public void setCaption(String v) 
	{
		if (!ObjectUtils.equals(this.caption, v))
		{
			caption = v;
			setModified(true);
		}	
    }
             
	            
  
	
	
	/**
	 * Declares an association between this object and a Article object.
	 *
	 * @param v Article
	 * @throws Exception (by all peer classes)
	 */
	public void setArticle(Article v) throws Exception
	{
		// setArticleId clears aArticle, so the cache must be assigned afterwards or it would be
		// lost.
		setArticleId( v == null ? null : v.getArticleId() );
		aArticle = v;
	}

	/**
	 * Returns the associated Article object.
	 * If it was not retrieved before, the object is retrieved from the
	 * database.
	 *
	 * @return Article
	 * @throws Exception (by all peer classes)
	 */
	public Article getArticle() throws Exception
	{
		// The Article is loaded lazily and only when article_id is set; a null id gives null.
		if (aArticle == null && !ObjectUtils.equals(this.article_id , null) )
		{
			aArticle = BaseArticlePeer.retrieveByPK(this.article_id);
		}
		return aArticle;
	}
	
	/**
	 * Set the Article foreign key using ObjectKey.
	 *
	 * @param key ObjectKey
	 * @throws Exception (by all peer classes)
	 */
	public void setArticleKey(ObjectKey key) throws Exception
	{
		// key must be a NumberKey, otherwise the cast throws ClassCastException.
		setArticleId( (NumberKey)key );
	}
	


    /**
     * Method to save the object.
     *
     * @throws Exception if saving fails.
     */
    public void save() throws Exception
    {
		 save(BaseArticleimagePeer.getMapBuilder()
						.getDatabaseMap().getName());
    }
    
    /**
     * Method to save the object.
     *
     * @param dbName A String with the name of the Database.
     * @throws Exception if saving fails; the transaction is rolled back.
     */
    public void save( String dbName ) throws Exception
    {
        // Any failure during save rolls back and rethrows. The commit runs only after save(dbCon)
        // has returned normally.
        DBConnection dbCon = null;
        try
        {
            dbCon = BasePeer.beginTransaction(dbName);
            this.save(dbCon);
        }
        catch (Exception e)
        {
            BasePeer.rollBackTransaction(dbCon);
            throw e;
        }
        BasePeer.commitTransaction(dbCon);

    }
    
    /**
     * Stores the object in the database.
     *
     * @throws Exception if saving fails.
     */
     
    private boolean alreadyInSave = false;
    /**
     * alreadyInSave stops re-entry while a save is already in progress, and the finally block
     * resets it even on failure. An unmodified object writes nothing.
     */
    public void save(DBConnection dbCon)
        throws Exception
    {
        if ( !alreadyInSave )
        {
            alreadyInSave = true;
            try
            {
        
			// If this object has been modified, then save it to the database.
            if (this.isModified())
            {
			    if (this.isNew())
			    {
				    BaseArticleimagePeer.doInsert((Articleimage) this, dbCon);
			    }
			    else
			    {
			        BaseArticleimagePeer.doUpdate((Articleimage) this, dbCon);
			        this.setNew(false);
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
	 * @param key ObjectKey
	 */
	public void setPrimaryKey(ObjectKey key) 
	{
		setImageId( (NumberKey)key );
	}
	
	/**
	 * Set the PrimaryKey using a String.
	 *
	 * @param key 
	 */
	public void setPrimaryKey(String key) 
	{
		setImageId(new NumberKey(key));
	}

	/**
	 * returns an ObjectKey that
	 * will uniquely identify this object.
	 * For caching and other ObjectKey
	 * dependent services.
	 */
	public ObjectKey getPrimaryKey()
	{
		return getImageId();
	}

	/**
	 * Returns the Primary Key for this object (row).
	 */
	public String getQueryKey()
	{
		// When no key is set yet, this returns "" instead of null.
		if (getPrimaryKey() == null) {
		    return "";
		}
		else {
		    return getPrimaryKey().toString();
		}
	}

	/**
	 * Set the Primary Key for this object (row).
	 */
	public void setQueryKey(String key) throws Exception
	{
		setPrimaryKey(key);
	}
	



    
    /**
     * Copies the column values, then clears image_id so that saving the copy inserts a new row.
     * The cast on null picks the NumberKey overload over the String one.
     */
    public Articleimage copy() throws Exception
    {
        Articleimage copyObj = new Articleimage();
        
		copyObj.setImageId( this.image_id );
		copyObj.setArticleId( this.article_id );
		copyObj.setSystemId( this.system_id );
		copyObj.setName( this.name );
		copyObj.setCaption( this.caption );
		



        copyObj.setImageId((NumberKey)null);

        return copyObj;
    }
}
