package obj.fork.laika.om;

import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

import java.sql.ResultSet;
import java.util.Vector;

import obj.fork.laika.om.map.ArticletypeMapBuilder;

import org.apache.turbine.om.BaseObject;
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
 * Static peer mapping Articletype objects to their table. Column names come from
 * ArticletypeMapBuilder.
 */
public abstract class BaseArticletypePeer
    extends BasePeer
{

    /** the DatabaseMapBuilder instance for this database */
    private static final ArticletypeMapBuilder mapBuilder = (ArticletypeMapBuilder)
		getMapBuilder("obj.fork.laika.om.map.ArticletypeMapBuilder");



    /**
     * This method gets the DatabaseMapBuilder for this peer class.
     */
    public static MapBuilder getMapBuilder()
    {
        return mapBuilder;
    }


	public static final String TABLE_NAME = ArticletypeMapBuilder.getTable();
	
	
	
		/** the column name for the ARTICLETYPE_ID field */
    public static final String ARTICLETYPE_ID = ArticletypeMapBuilder.getArticletype_ArticletypeId();

	
		/** the column name for the NAME field */
    public static final String NAME = ArticletypeMapBuilder.getArticletype_Name();

	
		/** the column name for the DESCRIPTION field */
    public static final String DESCRIPTION = ArticletypeMapBuilder.getArticletype_Description();

			/** number of columns */
	public static final int numColumns = 3;

	/** class name */
	protected static final String CLASSNAME_DEFAULT = 
	"obj.fork.laika.om.Articletype";

	/** class */
	protected static final Class CLASS_DEFAULT = initClass();

	/**
	 * initializes the class attribute
	 */
	private static Class initClass()
	{
	    Class c = null;
	    try 
		{
		    c = Class.forName(CLASSNAME_DEFAULT);
		} 
	    catch (Exception e) 
		{
		    // On failure the error is only logged and c stays null. getOMClass then returns null,
		    // and building objects from rows will fail.
		    Log.error("A FATAL ERROR has occurred which should not" +
					  "have happened under any circumstance.  Please notify" +
					  "Turbine and give as many details as possible including" +
					  " the error stacktrace.", e);
		}
	    return c;
	}

	/**
	 * Translates a ResultSet into a Vector of Articletype objects.
	 *
	 * @param results ResultSet
	 * @throws Exception
	 */
	 public static Vector resultSet2Objects(ResultSet results)
		 throws Exception
	 {
		 QueryDataSet qds = null;
		 Vector rows = null;

		 try
		 {
			 // The data set is closed in finally even if reading fails. The rows already read are
			 // converted afterwards.
			 qds = new QueryDataSet(results);
			 rows = BasePeer.getSelectResults(qds);
		 }
		 finally
		 {
			 if(qds != null)
				 qds.close();
		 }

		 return populateObjects(rows);
	 }

  



    /**
     * Method to perform inserts based on values and keys in a
     * Criteria.
     * <p>
     * This method, and its variants, will always insert a new row
     * into the table.  No checks of keys or anything are made, if
     * you insert a row the row is inserted into the database.
     * This can be used in conjunction with
     * Articletype#setPrimaryKey(String) to allow you to create
     * records which fit into an existing database table, but which
     * have different data in the non-primary key columns.  Other
     * uses are not recommended.
     *
     * @param criteria Criteria object containing values used in insert.
     * @return An ObjectKey that holds the new primary key value.
     * @throws Exception if the database operation fails.
     */
    public static ObjectKey doInsert(Criteria criteria)
		throws Exception
    {
        return BasePeer.doInsert(criteria);
	}

    /**
     * Method to perform inserts based on values and keys in a
     * Criteria using an existing database connection.
     * <p>
     * This method, and its variants, will always insert a new row
     * into the table.  No checks of keys or anything are made, if
     * you insert a row the row is inserted into the database.
     * This can be used in conjunction with
     * Articletype#setPrimaryKey(String) to allow you to create
     * records which fit into an existing database table, but which
     * have different data in the non-primary key columns.  Other
     * uses are not recommended.
     *
     * @param criteria Criteria object containing values used in insert.
     * @param dbCon An existing database connection.
     * @return An ObjectKey that holds the new primary key value.
     * @throws Exception if the database operation fails.
     */
    public static ObjectKey doInsert(Criteria criteria, DBConnection dbCon)
		throws Exception
    {
        return BasePeer.doInsert(criteria, dbCon);
	}

    /**
     * Add the selectColumns for a Village.
     *
     * @param criteria A Criteria.
     * @throws Exception if the columns cannot be added.
     */
    public static void addSelectColumns(Criteria criteria)
		throws Exception
    {
		// This order must match populateObject, which reads id, name and description at offset +
		// 0, 1 and 2.
		criteria.addSelectColumn(ARTICLETYPE_ID);

			criteria.addSelectColumn(NAME);

			criteria.addSelectColumn(DESCRIPTION);

	}

    /**
     * Create a Articletype row from a village Record.
     *
     * @param row A Record.
     * @return A Articletype
     */
    public static Articletype row2Object(Record row, int offset, Class cls )
		throws Exception
    {
        // Needs a public no-argument constructor, because the instance is created by reflection.
        Articletype articletype = (Articletype)cls.newInstance();
        populateObject( row, offset, articletype );
        // The setters in populateObject mark the object modified. These flags are reset so a
        // loaded object counts as stored and unchanged.
        articletype.setModified(false);
        articletype.setNew(false);
        return articletype;
    }

    /**
     * Populates an object from a row from the database.
     *
     * @param row A Record.
     * @param obj The Articletype to populate
     * @throws Exception if a value cannot be read from the row.
     */
    public static void populateObject( Record row, int offset, Articletype obj )
		throws Exception
    {
            // A fresh instance has no cached Articles, so the id cascade in setArticletypeId does
            // nothing here.
            obj.setArticletypeId( new NumberKey(row.getValue(offset + 0).asBigDecimal()));
                obj.setName(row.getValue(offset + 1).asString());
                obj.setDescription(row.getValue(offset + 2).asString());
    }

    /**
     * Method to do selects.
     *
     * @param criteria A Criteria containing values used in where
     *		 clause of select.
     * @return Vector of selected Rows.
     * @throws Exception if the database operation fails.
     */
    public static Vector doSelect(Criteria criteria)
		throws Exception
    {
		return populateObjects( doSelectVillageRecords(criteria));
    }

    /**
     * Method to do selects within a transaction.
     *
     * @param criteria A Criteria containing values used in where
     *		 clause of select.
     * @param dbCon An existing database connection.
     * @return Vector of selected Rows.
     * @throws Exception if the database operation fails.
     */
    public static Vector doSelect(Criteria criteria, DBConnection dbCon)
		throws Exception
    {
		return populateObjects(doSelectVillageRecords(criteria, dbCon));
    }

    /**
     * Method to do selects.
     *
     * @param criteria A Criteria containing values used in where
     *		 clause of select.
     * @return Vector of selected Rows.
     * @throws Exception if the database operation fails.
     */
    public static Vector doSelectVillageRecords(Criteria criteria)
		throws Exception
    {

		// Default columns are added only when the caller chose none. A caller that picks its own
		// columns must keep the order populateObject expects.
		if(criteria.getSelectColumns().size() == 0)
		{
			addSelectColumns(criteria);
		}
        return BasePeer.doSelect(criteria);
    }

    /**
     * Method to do selects within a transaction.
     *
     * @param criteria A Criteria containing values used in where
     *		 clause of select.
     * @param dbCon An existing database connection.
     * @return Vector of selected Rows.
     * @throws Exception if the database operation fails.
     */
    public static Vector doSelectVillageRecords(Criteria criteria,
        DBConnection dbCon)
		throws Exception
    {

		if(criteria.getSelectColumns().size() == 0)
		{
	    	addSelectColumns(criteria);
		}
        return BasePeer.doSelect(criteria, dbCon);
    }

    /**
     * Converts the village records of a query (ie. The
     * rows which satisfy the criteria specified) into Articletype
     * objects.
     *
     * @param records Vector
     * @throws Exception if a record cannot be converted.
     */
	public static Vector populateObjects(Vector records)
        throws Exception
    {
        Vector results = new Vector(records.size());
        // populate the object(s)
        for(int i=0; i<records.size(); i++)
        {
            Record row = (Record)records.elementAt(i);

               // Village record values are numbered from 1, so offset 1 reads columns 1, 2 and 3.
               results.add(row2Object(row, 1,
                getOMClass()));
        }
        return results;
    }


	/**
	 * method to get the associated Om class for this
	 * peer.
	 *
	 */
	public static Class getOMClass()
	   throws Exception
	{
	    return CLASS_DEFAULT;
	}

    /**
     * Method to do updates.
     *
     * @param criteria A Criteria containing values used containing
	 *			the updated values.
     * @throws Exception if the database operation fails.
     */
	public static void doUpdate(Criteria criteria)
		throws Exception
    {
        // The id is moved out of criteria into the where clause. Everything left in criteria
        // becomes the updated values.
        Criteria selectCriteria =
		   new Criteria(mapBuilder.getDatabaseMap().getName(), 2);
        selectCriteria.put(ARTICLETYPE_ID,
            criteria.remove(ARTICLETYPE_ID));
        BasePeer.doUpdate(selectCriteria, criteria);
     }

    /**
     * Method to do updates within a transaction.
     *
     * @param criteria A Criteria containing values used containing
	 *			the updated values.
     * @param dbCon An existing database connection.
     * @throws Exception if the database operation fails.
     */
	public static void doUpdate(Criteria criteria, DBConnection dbCon)
		throws Exception
    {
        Criteria selectCriteria =
		   new Criteria(mapBuilder.getDatabaseMap().getName(), 2);
        selectCriteria.put(ARTICLETYPE_ID,
            criteria.remove(ARTICLETYPE_ID));
        BasePeer.doUpdate(selectCriteria, criteria, dbCon);
     }

    /**
	 * Method to do deletes.
	 *
	 * @throws Exception if the database operation fails.
	 */
    public static void doDelete(Criteria criteria)
        throws Exception
    {
		BasePeer.doDelete(criteria);
    }

    /**
	 * Method to do deletes within a transaction.
	 *
	 * @param criteria A Criteria containing values used in where
	 *		 clause of delete.
	 * @param dbCon An existing database connection.
	 * @throws Exception if the database operation fails.
	 */
    public static void doDelete(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
		BasePeer.doDelete(criteria, dbCon);
    }



   /**
     * insert a Articletype into table
     *
     * @param Articletype the object to insert into table
     * @throws Exception if the database operation fails.
     */
    public static void doInsert(Articletype articletype)
        throws Exception
    {
		// The key returned by the insert is stored on the object, and from there passed to its
		// cached Articles. Only then is the object marked as no longer new.
		articletype.setPrimaryKey(doInsert(buildCriteria(articletype)));
                articletype.setNew(false);
    }

    /**
     * Update a Articletype
     *
     * @param Articletype the object to update in table
     * @throws Exception if the database operation fails.
     */
    public static void doUpdate(Articletype articletype)
        throws Exception
    {
		doUpdate(buildCriteria(articletype));
    }

    /**
     * Deletes an Articletype
     *
     * @param Articletype the object to delete in table
     * @throws Exception if the database operation fails.
     */
    public static void doDelete(Articletype articletype)
        throws Exception
    {
		// The delete matches every column buildCriteria adds, name and description included, not
		// just the key.
		doDelete(buildCriteria(articletype));
    }

    /**
     * insert a Articletype within a transaction
     *
     * @param Articletype the object to insert into table
     * @throws Exception if the database operation fails.
     */
    public static void doInsert(Articletype articletype, DBConnection dbcon)
        throws Exception
    {
		articletype.setPrimaryKey(doInsert(buildCriteria(articletype), dbcon));
                articletype.setNew(false);
    }

    /**
     * Update a Articletype within a transaction
     *
     * @param Articletype the object to update in table
     * @throws Exception if the database operation fails.
     */
    public static void doUpdate(Articletype articletype, DBConnection dbcon)
        throws Exception
    {
		doUpdate(buildCriteria(articletype), dbcon);
    }

    /**
     * Deletes an Articletype within a transaction
     *
     * @param Articletype the object to delete in table
     * @throws Exception if the database operation fails.
     */
    public static void doDelete(Articletype articletype, DBConnection dbcon)
        throws Exception
    {
		doDelete(buildCriteria(articletype), dbcon);
    }

      /**
       * builds a Criteria; the primary key is only included
       * if the object is not new
       *
       * @return A Criteria with Articletype attributes values
       */
    public static Criteria buildCriteria( Articletype articletype )
    {
        Criteria criteria = new Criteria();
		// A new object has no key, so it is left out and the insert obtains one.
		if (!articletype.isNew())
		{
			 criteria.add(ARTICLETYPE_ID,
			  articletype.getArticletypeId());
		}

		 criteria.add(NAME,
        articletype.getName());
        criteria.add(DESCRIPTION,
        articletype.getDescription());
        return criteria;
    }

   /**
    * Retrieve a single object by pk
    *
    * @param pk the primary key
    * @throws Exception if the database operation fails.
    */
   public static Articletype retrieveByPK( ObjectKey pk )
           throws Exception
   {
       DBConnection db = null;
       Articletype retVal = null;
       try
       {
           // A plain pooled connection, not a transaction. It is released in finally whether or
           // not the select throws.
           db = 
		   	TurbineDB.getConnection(mapBuilder.getDatabaseMap().getName());
           retVal = retrieveByPK(pk, db);
       }
       finally
       {
           if (db != null)
           {
               TurbineDB.releaseConnection(db);
           }
       }
       return retVal;

   }

   /**
    * Retrieve a single object by pk
    *
    * @param pk the primary key
	* @param dbcon the connection to use
    * @throws Exception if not exactly one row is found or the
    *		 database operation fails.
    */
   public static Articletype retrieveByPK( ObjectKey pk, DBConnection dbcon )
           throws Exception
   {
	   Criteria criteria = new Criteria();
       criteria.add(ARTICLETYPE_ID, pk);
       Vector objects = doSelect(criteria, dbcon);
       // Both zero rows and more than one row are treated as failure.
       if (objects.size() != 1)
       {
           throw new Exception(
			   "Failed to select one and only one row.");
       }
       else
       {
           return (Articletype)objects.firstElement();
       }
   }

    protected static TableMap getTableMap()
    {
        return mapBuilder.getDatabaseMap()
                          .getTable(TABLE_NAME);
    }

}
