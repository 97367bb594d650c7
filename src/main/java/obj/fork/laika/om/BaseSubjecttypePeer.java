package obj.fork.laika.om;

import com.workingdogs.village.DataSet;
import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

import java.sql.ResultSet;
import java.util.Vector;

import obj.fork.laika.om.map.SubjecttypeMapBuilder;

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
 * Peer for the subject-type table. Its static helpers convert between the four columns and
 * Subjecttype objects.
 */
public abstract class BaseSubjecttypePeer extends BasePeer
{

	/** The map builder for this peer's table.*/	
	private static final SubjecttypeMapBuilder mapBuilder = (SubjecttypeMapBuilder)BasePeer.getMapBuilder("obj.fork.laika.om.map.SubjecttypeMapBuilder");
		
	/** the name of the table associated with this peer */ 
	public static final String TABLE_NAME;
	public static MapBuilder getMapBuilder() { return mapBuilder; }
		
	/**
	 * TABLE_NAME is taken from the map builder, so the table name is defined in one place.
	 */
	static
	{ 
		// Initialize the static variables. 
		TABLE_NAME = SubjecttypeMapBuilder.getTable();
	}
		
	/** the column name in the database for the field 'type_id' */
	public static final String TYPE_ID;
	/** the column name in the database for the field 'name' */
	public static final String NAME;
	/** the column name in the database for the field 'prefix' */
	public static final String PREFIX;
	/** the column name in the database for the field 'description' */
	public static final String DESCRIPTION;

	/** The number of columns in this table */
	public static final int numColumns;
		

	static
	{ 
		// Initialize the static variables. 
		TYPE_ID = SubjecttypeMapBuilder.getSubjecttype_TypeId();
		NAME = SubjecttypeMapBuilder.getSubjecttype_Name();
		PREFIX = SubjecttypeMapBuilder.getSubjecttype_Prefix();
		DESCRIPTION = SubjecttypeMapBuilder.getSubjecttype_Description();
		// Must equal the columns added in addSelectColumns and read in populateObject, at offsets
		// 0 to 3.
		numColumns = 4;
	}
		
	protected static final String CLASSNAME_DEFAULT = "obj.fork.laika.om.Subjecttype";
	/**
	 * If the class cannot be loaded, initClass only logs and this stays null. row2Object then
	 * fails on cls.newInstance().
	 */
	protected static final Class CLASS_DEFAULT = initClass();

	/**
	 * Loads the default OM class; logs an error if it is not present.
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
			Log.error("A FATAL ERROR has occurred which should not"
					+ "have happened under any circumstance.  Please notify"
					+ "Turbine and give as many details as possible "
					+ "including the error stacktrace.",e);
		}
		return c;
	}

	/**
	 * a method to turn a ResultSet into a Vector of Objects 
	 */
	public static Vector resultSet2Objects(ResultSet results)
		throws Exception
	{
		QueryDataSet qds = null;
		Vector rows = null;

		try
		{
			qds = new QueryDataSet(results);
			rows = BasePeer.getSelectResults(qds);
		}
		finally
		{
			// Rows are copied into a Vector before the data set is closed, and they are converted
			// afterwards. The close runs even if the read throws.
			if(qds != null)
			{
				qds.close();
			}
		}
		return populateObjects(rows);
	}

	/** method to insert a row */
	public static ObjectKey doInsert(Criteria criteria) 
		throws Exception
	{
		return BasePeer.doInsert(criteria);
	}
        
	/** method to insert a row */
	public static ObjectKey doInsert(Criteria criteria, DBConnection dbCon) 
		throws Exception
	{
		return BasePeer.doInsert(criteria,dbCon);
	}
        
	/** This method is called by Peer's doSelect. It builds a Criteria to select 'all'. */
	public static void addSelectColumns(Criteria criteria) throws Exception
	{
		// This order fixes the column positions that populateObject reads: TYPE_ID, NAME, PREFIX,
		// DESCRIPTION.
		criteria.addSelectColumn(TYPE_ID);
		criteria.addSelectColumn(NAME);
		criteria.addSelectColumn(PREFIX);
		criteria.addSelectColumn(DESCRIPTION);
	}
        
	/**
	 * create an object from a record in the database 
	 */
        public static Subjecttype row2Object(Record row, int offset, Class cls)
	    throws Exception
        {
		Subjecttype obj = (Subjecttype)cls.newInstance();
		populateObject(row, offset, obj);
		// Loaded objects are marked unmodified and not new. buildCriteria then includes TYPE_ID,
		// so a later save updates instead of inserting.
		obj.setModified(false);
		obj.setNew(false);
		return obj;
        }

        /**
         * populates an object from a record in the database 
         */
	public static void populateObject(Record row, int offset, Subjecttype obj)
		throws Exception
	{
		// Village record columns are counted from 1. With offset 1, TYPE_ID is read from column 1
		// and DESCRIPTION from column 4.
		obj.setTypeId(new NumberKey(row.getValue(offset + 0).asBigDecimal()));
		obj.setName(row.getValue(offset + 1).asString());
		obj.setPrefix(row.getValue(offset + 2).asString());
		obj.setDescription(row.getValue(offset + 3).asString());
	}

        /** method to do a select based on criteria */
	public static Vector doSelect(Criteria criteria)
		throws Exception
	{
		return populateObjects(doSelectVillageRecords(criteria));
	}
        
        /** method to do a select based on criteria */
	public static Vector doSelect(Criteria criteria, DBConnection dbCon)
		throws Exception
	{
		return populateObjects(doSelectVillageRecords(criteria, dbCon));
	}

        /** method to do a select based on criteria, returning village records */
	public static Vector doSelectVillageRecords(Criteria criteria)
		throws Exception
	{
		// The default columns are added only when the caller chose none. Custom select columns are
		// kept, but populateObjects still expects these four, in this order.
		if(criteria.getSelectColumns().size() == 0)
		{
			addSelectColumns(criteria);
		}
                
		return BasePeer.doSelect(criteria);
	}
        
        /** method to do a select based on criteria, returning village records */
	public static Vector doSelectVillageRecords(Criteria criteria, DBConnection dbCon)
		throws Exception
	{
		if(criteria.getSelectColumns().size() == 0)
		{
			addSelectColumns(criteria);
		}
                
		return BasePeer.doSelect(criteria,dbCon);
	}

	/**
	 * method to take a vector of village records 
	 * and convert them into a vector of objects
	 */
	public static Vector populateObjects(Vector records) 
		throws Exception
	{
		Vector results = new Vector(records.size());

		for(int i = 0; i < records.size(); i++)
		{
			Record row = (Record)records.elementAt(i);
			// Offset 1 is used because Village record columns are counted from 1.
			results.add(row2Object(row, 1, getOMClass()));
		}

		return results;
	}

	public static Class getOMClass()
		throws Exception
	{
		return CLASS_DEFAULT;
	}

	 /** method to update a row */
	public static void doUpdate(Criteria criteria)
		throws Exception
	{
		// TYPE_ID is moved from the caller's criteria into the selection criteria. It becomes the
		// WHERE key, not a SET column, and the caller's criteria loses that entry.
		Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap().getName(), 2 );
		selectCriteria.put( TYPE_ID, criteria.remove( TYPE_ID ) );
		BasePeer.doUpdate(selectCriteria, criteria);
	}

	 /** method to update a row */
	public static void doUpdate(Criteria criteria, DBConnection dbCon)
		throws Exception
	{
		Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap().getName(), 2 );
		selectCriteria.put( TYPE_ID, criteria.remove( TYPE_ID ) );
		BasePeer.doUpdate(selectCriteria, criteria, dbCon);
	}

	/** method to delete a row */
	public static void doDelete(Criteria criteria)
		throws Exception
	{
		BasePeer.doDelete(criteria);
	}
        
	 /** method to delete a row */
	public static void doDelete(Criteria criteria, DBConnection dbCon)
		throws Exception
	{
		BasePeer.doDelete(criteria, dbCon);
	}
        

        /** method to insert an object into the database */
	public static void doInsert(Subjecttype obj)
		throws Exception
	{
		// The generated key is stored on the object. Clearing the new flag makes the next save an
		// update.
		obj.setPrimaryKey( doInsert(buildCriteria(obj)));
		obj.setNew(false);
	}

	/** method to update an object in the database */
	public static void doUpdate(Subjecttype obj) throws Exception
	{
		/** perform update here */
		doUpdate(buildCriteria(obj));
	}
        
	/** method to delete an object from the database */
	public static void doDelete(Subjecttype obj) throws Exception
	{
		/** perform delete here */
		doDelete(buildCriteria(obj));
	}
        
        /** method to insert an object into the database */
	public static void doInsert(Subjecttype obj, DBConnection dbCon)
		throws Exception
	{
		obj.setPrimaryKey( doInsert(buildCriteria(obj),dbCon));
		obj.setNew(false);
	}

	/** method to update an object in the database */
	public static void doUpdate(Subjecttype obj, DBConnection dbCon) throws Exception
	{
		/** perform update here */
		doUpdate(buildCriteria(obj),dbCon);
	}
        
	/** method to delete an object from the database */
	public static void doDelete(Subjecttype obj, DBConnection dbCon) throws Exception
	{
		/** perform delete here */
		doDelete(buildCriteria(obj), dbCon);
	}
        
	/**
	 * TYPE_ID is included only for stored objects. For new objects the key is left out of the
	 * insert.
	 */
	public static Criteria buildCriteria(Subjecttype obj)
	{
		Criteria criteria = new Criteria();
		if(!obj.isNew())
		{
			criteria.add(TYPE_ID, obj.getTypeId());
		}

		criteria.add(NAME, obj.getName());
		criteria.add(PREFIX, obj.getPrefix());
		criteria.add(DESCRIPTION, obj.getDescription());

		return criteria;
	}
        
        /** retrieve an object based on the primary key of the table */
	public static Subjecttype retrieveByPK(ObjectKey pk)
		throws Exception
	{
		DBConnection db = null;
		Subjecttype retVal = null;
		try
		{
			// The connection is always released in finally, even when the select throws.
			db = TurbineDB.getConnection( mapBuilder.getDatabaseMap().getName() );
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
        
	/** retrieve an object based on the primary key of the table */
	public static Subjecttype retrieveByPK(ObjectKey pk, DBConnection dbcon)
		throws Exception
	{
		Criteria criteria = new Criteria();
		criteria.add(TYPE_ID, pk);
		Vector v = doSelect(criteria, dbcon);
		// Both zero rows and several rows throw, so this method never returns null.
		if((v.size() != 1))
		{
			throw new Exception("Failed to select one and " + "only one row.");
		}
		else
		{
			return (Subjecttype)v.firstElement();
		}
	}

	protected static TableMap getTableMap()
	{
		return mapBuilder.getDatabaseMap().getTable(TABLE_NAME);
	}
}
