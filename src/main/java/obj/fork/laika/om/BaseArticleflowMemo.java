package obj.fork.laika.om;

import org.apache.turbine.om.BaseObject;
import org.apache.turbine.om.NumberKey;
import org.apache.turbine.om.ObjectKey;
import org.apache.turbine.om.Retrievable;
import org.apache.turbine.om.peer.BasePeer;
import org.apache.turbine.util.ObjectUtils;
import org.apache.turbine.util.db.pool.DBConnection;

/**
 * Persistent row that links one Articleflow to one Memo by their keys. The associated objects are
 * cached in aArticleflow and aMemo and loaded lazily.
 */
public abstract class BaseArticleflowMemo extends BaseObject implements Retrievable
{

        /**
         * The value for the id field.
         */
        private NumberKey id;

        /**
         * The value for the flow_id field.
         */
        private NumberKey flow_id;

        /**
         * The value for the memo_id field.
         */
        private NumberKey memo_id;


        /**
         * Aggregates
         */
                private Articleflow aArticleflow;

                        private Memo aMemo;

                                                                                                                                                    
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

                // Only a real change marks the object modified, so save(DBConnection) issues no
                // SQL when setters were called with values equal to the current ones.
                if (!ObjectUtils.equals(this.id, v))
                {
                        if (this.id == null)
                        {
                                // Reached only with a non-null v, because a null v equal to a null
                                // id fails the check above. The key is wrapped in a new NumberKey
                                // rather than stored as given.
                                this.id = new NumberKey(v);
                        }
                        else
                        {
                                this.id = (v == null) ? null : new NumberKey(v);
                        }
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
         * Get the FlowId
         *
         * @return NumberKey
         */
        public NumberKey getFlowId()
        {
                return flow_id;
        }


        /**
         * Set the value of FlowId
         *
         * @param v new value
         */
        public void setFlowId(NumberKey v) throws Exception
        {

                // The cached Articleflow is dropped on every call, even when the key does not
                // change. The next getArticleflow() therefore looks it up again by flow_id.
                aArticleflow = null;
                if (!ObjectUtils.equals(this.flow_id, v))
                {
                        if (this.flow_id == null)
                        {
                                this.flow_id = new NumberKey(v);
                        }
                        else
                        {
                                this.flow_id = (v == null) ? null : new NumberKey(v);
                        }
                        setModified(true);
                }

                                                  }

        /**
         * Set the value of FlowId
         *
         * @param v new value
         */
        public void setFlowId(String v) throws Exception
        {
                setFlowId(new NumberKey(v)); 
        }

                /**
         * Get the MemoId
         *
         * @return NumberKey
         */
        public NumberKey getMemoId()
        {
                return memo_id;
        }


        /**
         * Set the value of MemoId
         *
         * @param v new value
         */
        public void setMemoId(NumberKey v) throws Exception
        {

                // The cached Memo is dropped on every call, even when the key does not change. The
                // next getMemo() therefore looks it up again by memo_id.
                aMemo = null;
                if (!ObjectUtils.equals(this.memo_id, v))
                {
                        if (this.memo_id == null)
                        {
                                this.memo_id = new NumberKey(v);
                        }
                        else
                        {
                                this.memo_id = (v == null) ? null : new NumberKey(v);
                        }
                        setModified(true);
                }

                                                  }

        /**
         * Set the value of MemoId
         *
         * @param v new value
         */
        public void setMemoId(String v) throws Exception
        {
                setMemoId(new NumberKey(v)); 
        }

                                                                            
        /**
         * Declares an association between this object and a Articleflow object
         *
         * @param v Articleflow
         * @throws Exception
         */
        public void setArticleflow(Articleflow v) throws Exception
        {
                // setFlowId clears aArticleflow, so the cache must be assigned after it. Swapping
                // these two lines would leave the association null.
                setFlowId(v == null ? null : v.getFlowId());
                aArticleflow = v;
        }

                                                        
        /**
         * Returns the associated Articleflow
         * object.  If it was not retrieved before, the object will
         * be retrieved from the database.
         *
         * @return Articleflow
         * @throws Exception
         */
        public Articleflow getArticleflow() throws Exception
        {
                // With a null flow_id nothing is looked up and null is returned. A loaded
                // Articleflow stays cached until the flow id is set again.
                if ((aArticleflow == null) && !(ObjectUtils.equals(flow_id, (NumberKey)null)))
                {
                        aArticleflow = BaseArticleflowPeer.retrieveByPK(flow_id);
                }
                return aArticleflow;
        }


        /**
         * Set the associated ObjectKey for Articleflow
         *
         * @param key ObjectKey 
         * @throws Exception
         */
        public void setArticleflowKey(ObjectKey key) throws Exception
        {
                // Any ObjectKey that is not a NumberKey fails here with a ClassCastException.
                setFlowId((NumberKey)key);
        }
        
                            
        /**
         * Declares an association between this object and a Memo object
         *
         * @param v Memo
         * @throws Exception
         */
        public void setMemo(Memo v) throws Exception
        {
                // setMemoId clears aMemo, so the cache must be assigned after it.
                setMemoId(v == null ? null : v.getMemoId());
                aMemo = v;
        }

                                                        
        /**
         * Returns the associated Memo
         * object.  If it was not retrieved before, the object will
         * be retrieved from the database.
         *
         * @return Memo
         * @throws Exception
         */
        public Memo getMemo() throws Exception
        {
                // With a null memo_id nothing is looked up and null is returned.
                if ((aMemo == null) && !(ObjectUtils.equals(memo_id, (NumberKey)null)))
                {
                        aMemo = BaseMemoPeer.retrieveByPK(memo_id);
                }
                return aMemo;
        }


        /**
         * Set the associated ObjectKey for Memo
         *
         * @param key ObjectKey 
         * @throws Exception
         */
        public void setMemoKey(ObjectKey key) throws Exception
        {
                setMemoId((NumberKey)key);
        }
        
                    
                                                                            

                  
        /**
         * Saves this object to the default database of its peer.
         */
        public void save() throws Exception
        {
                save( BaseArticleflowMemoPeer.getMapBuilder()
                        .getDatabaseMap().getName() );
        }

        /**
         * @param dbName name of the database to save to
         */
        public void save(String dbName) throws Exception
        {
                /** Get a connection to the database and */
                /** use it for all db transactions       */
                DBConnection dbCon = null; 
                try
                {
                        // One connection carries the whole save, so the commit or rollback below
                        // covers every statement issued by save(dbCon).
                        dbCon = BasePeer.beginTransaction( dbName );
                        save( dbCon );
                }
                catch(Exception e)
                {
                        // Any failure rolls back and is rethrown, so the commit is reached only
                        // after a successful save.
                        BasePeer.rollBackTransaction( dbCon );
                        throw e;
                }
                BasePeer.commitTransaction( dbCon );
    }

//Guards against re-entrant saves.
                
        private boolean alreadyInSave = false;
        
        /**
         * The flag makes a nested call on the same object return without touching the database
         * while a save is in progress. The finally block clears it even if the insert or update
         * throws.
         */
        public void save(DBConnection dbCon) throws Exception
        {
                if (!alreadyInSave) {
		            alreadyInSave = true;
		            try
		            {
		            // Unmodified objects issue no SQL, whether they are new or not.
		            if (isModified())
		            {
		
				
		                        // The insert path sets the generated id and clears the new flag in
		                        // the peer. The update path relies on isNew() being false, so that
		                        // buildCriteria includes ID.
		                        if (isNew())
		                        {
		                                BaseArticleflowMemoPeer.doInsert((ArticleflowMemo)this, dbCon );
		                        }
		                        else
		                        {
		                                BaseArticleflowMemoPeer.doUpdate((ArticleflowMemo)this, dbCon );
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
        public void setPrimaryKey(ObjectKey id) 
        {
                setId((NumberKey)id);
        }

                                        public void setPrimaryKey(String key) 
        {
                setId(new NumberKey(key));
        }
                        
        /**
         * returns the primary key of this object.
         */
        public ObjectKey getPrimaryKey()
        {
                // Stays null until an id is set, either directly or by a successful insert.
                return (ObjectKey)getId();
        }

                                  
        /**
         * Return a simple key with a string representation
         */ 
        public String getQueryKey()
        {
                // An object without an id yields an empty string rather than null.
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
         * Set an object by key
         */
        public void setQueryKey(String key) throws Exception
        {
                setPrimaryKey(key);
        } 

        /**
         * Makes a copy of this object.
         * It creates a new object filling in the simple attributes
         * and clears its id.
         */
        public ArticleflowMemo copy() throws Exception
        {
                // The copy keeps the flow and memo keys but ends with no id.
                ArticleflowMemo copyObj = new ArticleflowMemo();
                                                            
                copyObj.setId(id);
                                                            
                copyObj.setFlowId(flow_id);
                                                            
                copyObj.setMemoId(memo_id);
        

                // The id is copied and then cleared, so copyObj ends with a null id. The setters
                // above have already marked it modified.
                copyObj.setId((NumberKey)null);
                return copyObj;
        }

}
