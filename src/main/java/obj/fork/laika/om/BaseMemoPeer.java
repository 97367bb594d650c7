package obj.fork.laika.om;

import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

import java.sql.ResultSet;
import java.util.Vector;

import obj.fork.laika.om.map.MemoMapBuilder;

import org.apache.turbine.om.NumberKey;
import org.apache.turbine.om.ObjectKey;
import org.apache.turbine.om.peer.BasePeer;
import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.Log;
import org.apache.turbine.util.db.Criteria;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;
import org.apache.turbine.util.db.pool.DBConnection;

/**
 * Base peer class for the Memo table.
 */
public abstract class BaseMemoPeer
    extends BasePeer
{
    /** the Map builder for this peer */
    private static final MemoMapBuilder mapBuilder = (MemoMapBuilder)
        BasePeer.getMapBuilder("obj.fork.laika.om.map.MemoMapBuilder");

    /** The name of this table */
    public static final String TABLE_NAME
        = MemoMapBuilder.getTable();

    /**
     * Get the Map builder for this peer class
     */
    public static MapBuilder getMapBuilder()
    {
        return mapBuilder;
    }

    /** Fully distinguished column name for Torque */
    public static final String MEMO_ID = MemoMapBuilder.getMemo_MemoId();
    /** Fully distinguished column name for Torque */
    public static final String MEMOTYPE_ID = MemoMapBuilder.getMemo_MemotypeId();
    /** Fully distinguished column name for Torque */
    public static final String LANG_ID = MemoMapBuilder.getMemo_LangId();
    /** Fully distinguished column name for Torque */
    public static final String LOGIN_NAME = MemoMapBuilder.getMemo_LoginName();
    /** Fully distinguished column name for Torque */
    public static final String MODIFY_STAMP = MemoMapBuilder.getMemo_ModifyStamp();
    /** Fully distinguished column name for Torque */
    public static final String BODY = MemoMapBuilder.getMemo_Body();

    /** number of columns for this table */
    public static final int numColumns = 6;
    /**
     * The class that the Peer will make instances of.
     */
    protected static final String CLASSNAME_DEFAULT =
        "obj.fork.laika.om.Memo";

    /**
     * The factory class for this peer
     */
    protected static final Class CLASS_DEFAULT = initClass();

    /**
     * A class method that returns the Class that this peer instantiates.
     */ 
    private static Class initClass() 
    {
        Class c = null;
        try {
            // If the class cannot be loaded, the error is only logged and CLASS_DEFAULT stays
            // null. getOMClass() then returns null, and row2Object fails when it calls
            // newInstance.
            c = Class.forName(CLASSNAME_DEFAULT);
        }
        catch (Exception e) {
            Log.error(
                "A FATAL ERROR has occurred which should not"
                + "have happened under any circumstance.  Please notify"
                + "Turbine and give as many details as possible including"
                + " the error stacktrace.", e);
            // Error, what can I do?
        }
        return c;
    }



    /**
     * Method to return many Memo objects.
     *
     * @param results the data from the database
     * @return a Vector of Memo 
     *        objects populated by the ResultSet passed in
     */

    public static Vector resultSet2Objects(ResultSet results)
        throws Exception
    {
       QueryDataSet qds = null;
       Vector rows = null;
       try
       {
            qds = new QueryDataSet(results);
            rows = getSelectResults(qds);
       }
       finally
       {
           // The data set is closed in finally even when reading fails. The rows are turned into
           // objects only after closing.
           if(qds != null)
           {
               qds.close();
           }
       }

       return populateObjects(rows);
    }
     
     
    public static ObjectKey doInsert(Criteria criteria)
        throws Exception
    {
        return BasePeer.doInsert(criteria);
    }

    public static ObjectKey doInsert(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        return BasePeer.doInsert(criteria, dbCon);
    }

    public static void addSelectColumns(Criteria criteria)
           throws Exception
    {
 
        // This order must match populateObject, which reads the six values by position starting at
        // first.
        criteria.addSelectColumn(MEMO_ID);
        criteria.addSelectColumn(MEMOTYPE_ID);
        criteria.addSelectColumn(LANG_ID);
        criteria.addSelectColumn(LOGIN_NAME);
        criteria.addSelectColumn(MODIFY_STAMP);
        criteria.addSelectColumn(BODY);
    }


    /**
     * row2Object
     *
     * We provide the indices that indicate which columns the
     * given row is supposed to map to, in case multiple
     * objects are inserted in the resultset.
     *
     * @param row The row to be mapped
     * @param first The first column of the filed to be mapped
     * @return the created and initialized Object 
     **/
    public static Memo row2Object( Record row, int first, Class cls )
        throws Exception
    {
        Memo obj = (Memo)cls.newInstance();
        // populateObject uses the setters, which mark the object modified. The flags must be reset
        // afterwards so a loaded memo counts as stored and unchanged, and save() neither inserts
        // it nor rewrites it.
        populateObject(row, first, obj);
        obj.setModified(false);
        obj.setNew(false);
        return obj;
    }


     public static void populateObject(Record row, int first, Memo obj)
        throws Exception
    {
        // Each field takes the next column. With first = 1 the memo uses columns 1 to 6.
        int col = 0;

 
        obj.setMemoId(new NumberKey(row.getValue(first + col++).asBigDecimal()));
        obj.setMemotypeId(new NumberKey(row.getValue(first + col++).asBigDecimal()));
        obj.setLangId(new NumberKey(row.getValue(first + col++).asBigDecimal()));
        obj.setLoginName( row.getValue(first + col++).asString());
        obj.setModifyStamp(row.getValue(first + col++).asUtilDate());
        obj.setBody( row.getValue(first + col++).asString());
    }




    /**
     * method to do a Select query
     * on the database with the criteria object
     * passed in
     *
     * @param criteria the Criteria object containing the values 
     * that are to be used for the SQL query
     * @return Vector containing the Memo objects that matched
     * the query.
     */
    public static Vector doSelect(Criteria criteria)
        throws Exception
    {
        return populateObjects(doSelectVillageRecords(criteria));
    }

    public static Vector doSelect(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        return populateObjects(
            doSelectVillageRecords(criteria, dbCon));
    }




    public static Vector doSelectVillageRecords(Criteria criteria)
        throws Exception
    {
        // Default columns are added only when the caller chose none. populateObjects reads six
        // columns by position, so custom select columns must follow the same order.
        if(criteria.getSelectColumns().size() == 0 )
        {
            addSelectColumns(criteria);
        }


        return BasePeer.doSelect(criteria);
    }
    public static Vector doSelectVillageRecords(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        if(criteria.getSelectColumns().size() == 0 )
        {
            addSelectColumns(criteria);
        }


        return BasePeer.doSelect(criteria, dbCon);
    }



    /**
     * Turns Village records into Memo objects.
     * 
     * @param records Vector of Village records
     * @return Vector of populated objects
     */
    public static Vector populateObjects(Vector records)
	throws Exception
    {
	Vector results = new Vector(records.size());
	// populate the object(s)
	for(int i=0; i<records.size(); i++)
	{
            Record row = (Record)records.elementAt(i);
	    // Record columns are numbered from 1, so the memo fields start at column 1.
	    results.add(row2Object(row, 1,
				   BaseMemoPeer.getOMClass()));
	}
    return results;
    }


        /**
     * The class that the Peer will make instances of.
     */
    public static Class getOMClass()
        throws Exception
    {
        return CLASS_DEFAULT;
    }




    /**
     * method to do an update in the database with the
     * fields corresponding to the values in the Criteria
     * object.
     *
     * @param criteria the Criteria object containing the primary key
     * and the values used in the SET clause.
     */
    public static void doUpdate(Criteria criteria)
        throws Exception
    {
        Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap().getName(),2);
        // The key is moved out of the value criteria. It is used only to pick the row and is not
        // written in the SET list.
        selectCriteria.put(MEMO_ID, criteria.remove(MEMO_ID));



        BasePeer.doUpdate(selectCriteria, criteria);
    }

    public static void doUpdate(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap().getName(),2);
        selectCriteria.put(MEMO_ID, criteria.remove(MEMO_ID));



        BasePeer.doUpdate(selectCriteria, criteria, dbCon);
    }




    /**
     * method to do a delete
     * on the database with the criteria object
     * passed in
     *
     * @param criteria the Criteria object containing the values 
     * that are to be used for the SQL query
     */
    public static void doDelete(Criteria criteria)
        throws Exception
    {
        BasePeer.doDelete(criteria);
    }

    public static void doDelete(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        BasePeer.doDelete(criteria, dbCon);
    }



    
    /**
     * Inserts the object and stores the generated primary key in it.
     *
     * @param obj The object to store into the database
     * @exception Exception Any exception thrown during database actions
     * is passed on directly.
     */
    public static void doInsert(Memo obj)
        throws Exception
    {
        // The key returned by the insert is stored with setPrimaryKey, which also passes it to
        // loaded children through setMemoId.
        obj.setPrimaryKey(doInsert(buildCriteria(obj)));
        obj.setNew(false);
    }


    /**
     * Updates the row matching the object's primary key.
     *
     * @param obj The object to store into the database
     * @exception Exception Any exception thrown during database actions
     * is passed on directly.
     */
    public static void doUpdate(Memo obj)
        throws Exception
    {
        doUpdate(buildCriteria(obj));
    }


    /**
     * Deletes the rows matching the object's values.
     *
     * @param obj The object to delete from the database
     * @exception Exception Any exception thrown during database actions
     * is passed on directly.
     */
    public static void doDelete(Memo obj)
        throws Exception
    {
        doDelete(buildCriteria(obj));
    }


    /**
     * Inserts the object using the given connection and stores the
     * generated primary key in it.
     *
     * @param obj The object to store into the database
     * @exception Exception Any exception thrown during database actions
     * is passed on directly.
     */
    public static void doInsert(Memo obj, DBConnection dbCon)
        throws Exception
    {
        obj.setPrimaryKey(doInsert(buildCriteria(obj), dbCon));
        obj.setNew(false);
    }

    /**
     * Updates the row matching the object's primary key using the
     * given connection.
     *
     * @param obj The object to store into the database
     * @exception Exception Any exception thrown during database actions
     * is passed on directly.
     */
    public static void doUpdate(Memo obj, DBConnection dbCon)
        throws Exception
    {
        doUpdate(buildCriteria(obj), dbCon);
    }


    /**
     * Deletes the rows matching the object's values using the given
     * connection.
     *
     * @param obj The object to delete from the database
     * @exception Exception Any exception thrown during database actions
     * is passed on directly.
     */
    public static void doDelete(Memo obj, DBConnection dbCon)
        throws Exception
    {
        doDelete(buildCriteria(obj), dbCon);
    }


    



    public static Criteria buildCriteria( Memo obj )
    {
        Criteria criteria = new Criteria();

        // A new object's id is left out so the insert can generate it. For a stored object it is
        // the key that doUpdate moves into the row selection.
        if (!obj.isNew())
        {
            criteria.add(MEMO_ID, obj.getMemoId());
        }
        criteria.add(MEMOTYPE_ID, obj.getMemotypeId());
        criteria.add(LANG_ID, obj.getLangId());
        criteria.add(LOGIN_NAME, obj.getLoginName());
        criteria.add(MODIFY_STAMP, obj.getModifyStamp());
        criteria.add(BODY, obj.getBody());

        return criteria;
    }


    /**
     * Retrieves an object using the pkey
     */
    public static Memo retrieveByPK(ObjectKey pk) throws Exception 
    {
        DBConnection db = null;
        Memo retVal = null;
        try 
        {
            db = TurbineDB.getConnection(mapBuilder.getDatabaseMap().getName());
            retVal = retrieveByPK(pk, db);
        }
        finally 
        {
            if (db != null) 
            {
                // The pooled connection is returned in finally, even when the lookup throws.
                TurbineDB.releaseConnection(db);
            }
        }
        return retVal;
    }
    
    public static Memo retrieveByPK(ObjectKey pk, DBConnection dbcon) throws Exception 
    {
        Criteria criteria = new Criteria();
        criteria.add(MEMO_ID, pk);
        Vector v = doSelect(criteria, dbcon);
        // Both zero rows and several rows throw, so a missing key never yields null.
        if(v.size() != 1)
        {
          throw new Exception("Failed to select one and only one row.");
        }
        else
        {
           return (Memo)v.firstElement();
        }
    }
    
  
      
    protected static Vector doSelectJoinMemotype(Criteria c) 
        throws Exception
    {
        /* Set the correct dbName */
        c.setDbName(mapBuilder.getDatabaseMap().getName());
        addSelectColumns(c);

        Vector rows = null;
        // numColumns + 1 = 7, so the memo fills columns 1 to 6 and the Memotype columns start at
        // 7. This holds only while the memo columns are added before the Memotype columns.
        int offset = numColumns + 1;

        BaseMemotypePeer.addSelectColumns(c); 
  
      c.addJoin(MEMOTYPE_ID,BaseMemotypePeer.MEMOTYPE_ID);
  
    // BasePeer returns a Vector of Records.
        rows = BasePeer.doSelect(c);
        Vector results = new Vector();

        for (int i = 0; i < rows.size(); i++)
        {
            Record row = (Record) rows.elementAt(i);
            Class omClass = BaseMemoPeer.getOMClass();

            Memo obj1 = BaseMemoPeer
                .row2Object(row, 1, omClass);
    
    
            omClass = BaseMemotypePeer.getOMClass();

            Memotype obj2 = BaseMemotypePeer
                .row2Object(row, offset, omClass);

            // Memos whose Memotype keys match are gathered on the first Memotype instance found.
            // Every row still adds its own Memo to the results.
            boolean newObject = true;
            for (int j = 0; j < results.size(); j++)
            {
                Memo temp_obj1 = (Memo)results.elementAt(j);
                Memotype temp_obj2 = 
                    temp_obj1.getMemotype();

                // Memotype already seen: attach the memo to it.
                if (temp_obj2.getPrimaryKey().equals(obj2.getPrimaryKey()))
                {
                    newObject = false;
                    temp_obj2
                        .addMemo(obj1);
                    break;
                }
            }

            if (newObject)
            {
                // A Memotype not seen before gets its collection initialised before the memo is
                // added.
                obj2.initMemos();
                obj2.addMemo(obj1);
            }
            results.add(obj1);
        }
        return results;
    }
  
    protected static Vector doSelectJoinLanguage(Criteria c) 
        throws Exception
    {
        /* Set the correct dbName */
        c.setDbName(mapBuilder.getDatabaseMap().getName());
        addSelectColumns(c);

        Vector rows = null;
        // numColumns + 1 = 7, so the Language columns start right after the six memo columns.
        int offset = numColumns + 1;

        BaseLanguagePeer.addSelectColumns(c); 
  
      c.addJoin(LANG_ID,BaseLanguagePeer.LANG_ID);
  
    // BasePeer returns a Vector of Records.
        rows = BasePeer.doSelect(c);
        Vector results = new Vector();

        for (int i = 0; i < rows.size(); i++)
        {
            Record row = (Record) rows.elementAt(i);
            Class omClass = BaseMemoPeer.getOMClass();

            Memo obj1 = BaseMemoPeer
                .row2Object(row, 1, omClass);
    
    
            omClass = BaseLanguagePeer.getOMClass();

            Language obj2 = BaseLanguagePeer
                .row2Object(row, offset, omClass);

            // Memos whose Language keys match are gathered on the first Language instance found.
            // Every row still adds its own Memo to the results.
            boolean newObject = true;
            for (int j = 0; j < results.size(); j++)
            {
                Memo temp_obj1 = (Memo)results.elementAt(j);
                Language temp_obj2 = 
                    temp_obj1.getLanguage();

                // Language already seen: attach the memo to it.
                if (temp_obj2.getPrimaryKey().equals(obj2.getPrimaryKey()))
                {
                    newObject = false;
                    temp_obj2
                        .addMemo(obj1);
                    break;
                }
            }

            if (newObject)
            {
                obj2.initMemos();
                obj2.addMemo(obj1);
            }
            results.add(obj1);
        }
        return results;
    }
  


     protected static TableMap getTableMap()
     {
         return mapBuilder.getDatabaseMap().getTable(TABLE_NAME);
     }

}
