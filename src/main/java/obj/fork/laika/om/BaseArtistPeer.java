package obj.fork.laika.om;

import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

import java.sql.ResultSet;
import java.util.Vector;

import obj.fork.laika.om.map.ArtistMapBuilder;

import org.apache.turbine.om.NumberKey;
import org.apache.turbine.om.ObjectKey;
import org.apache.turbine.om.peer.BasePeer;
import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.Log;
import org.apache.turbine.util.db.Criteria;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;
import org.apache.turbine.util.db.pool.DBConnection;

@SuppressWarnings("serial")
public abstract class BaseArtistPeer extends BasePeer
{
	/** the map builder for this peer */
	private static final ArtistMapBuilder mapBuilder = (ArtistMapBuilder) BasePeer.getMapBuilder("obj.fork.laika.om.map.ArtistMapBuilder"); 
	/** the mapped table name */
	public static final String TABLE_NAME = ArtistMapBuilder.getTable();
	
	/** Get the MapBuilder */
	public static MapBuilder getMapBuilder()
	{
		return mapBuilder;
	}

	/** the column name for the ARTIST_ID field */
	public static final String ARTIST_ID = ArtistMapBuilder.getArtist_ArtistId();
	/** the column name for the NAME field */
	public static final String NAME = ArtistMapBuilder.getArtist_Name();
	/** the column name for the REALNAME field */
	public static final String REALNAME = ArtistMapBuilder.getArtist_Realname();
	/** the column name for the GENDER field */
	public static final String GENDER = ArtistMapBuilder.getArtist_Gender();
	/** the column name for the URL1 field */
	public static final String URL1 = ArtistMapBuilder.getArtist_Url1();
	/** the column name for the URL2 field */
	public static final String URL2 = ArtistMapBuilder.getArtist_Url2();
	/** The number of columns in the table. */
	public static final int	numColumns = 6;
	/** the name of the object class returned by this peer */
	protected static final String CLASSNAME_DEFAULT = "obj.fork.laika.om.Artist";
	/** the object class returned by this peer */
	protected static final Class CLASS_DEFAULT = initClass();


	/**
	 * A class that can be returned by this peer.
	 *
	 * @return A Class.
	 */
	private static Class initClass()
	{
		// If the class cannot be loaded, the error is only logged and null is returned.
		// CLASS_DEFAULT then stays null and row2Object fails on every select.
		Class c = null;
		try
		{
			c = Class.forName(CLASSNAME_DEFAULT);
		}
		catch (Exception e)
		{
			Log.error("A FATAL ERROR has occurred which should not" 
				+ 
				"have happened under any circumstance.  Please notify" 
				+ "Turbine and give as many details as possible including the error" 
				+ " stacktrace.", e);
		}

		return c;
	}

	/**
	 * Converts a ResultSet into a Vector of Artist objects.
	 *
	 * @param results A ResultSet.
	 * @return A Vector of Artist objects.
	 * @exception Exception, a generic exception.
	 */
	public static Vector resultSet2Objects( ResultSet results) 
		throws Exception 
	{
		QueryDataSet qds = null;
		Vector rows = null;
		try
		{
			qds = new QueryDataSet( results );
			rows = BasePeer.getSelectResults( qds );
		}
		finally
		{
			// The data set is closed even when reading the rows throws. Objects are built only
			// afterwards, from rows already read.
			if ( qds != null )
			{
				qds.close();
			}
		}
		return populateObjects(rows);
	}

	public static ObjectKey doInsert(Criteria criteria) throws Exception
	{
		return BasePeer.doInsert(criteria);
	}

	public static ObjectKey doInsert(Criteria criteria, DBConnection dbCon) throws Exception 
	{
		return BasePeer.doInsert(criteria, dbCon); 
	}


	/**
	 * Adds all the columns of the table to the select columns
	 * of the given criteria.
	 *
	 * @param criteria A Criteria to use.
	 */
	public static void addSelectColumns(Criteria criteria)
		throws Exception
	{
		criteria.addSelectColumn(ARTIST_ID );
		criteria.addSelectColumn(NAME );
		criteria.addSelectColumn(REALNAME );
		criteria.addSelectColumn(GENDER );
		criteria.addSelectColumn(URL1 );
		criteria.addSelectColumn(URL2 );
	}

	/**
	 * Creates an object of the given class from a Village record
	 * and marks it as neither new nor modified.
	 *
	 * @param row the record
	 * @param offset the column to start reading from
	 * @param cls the class to instantiate
	 */
	public static Artist row2Object( Record row,
												int offset,
												Class cls )
		throws Exception 
	{
		Artist obj = (Artist) cls.newInstance();
		populateObject(row, offset, obj);
		// Populating goes through the setters, so both flags are reset afterwards. A freshly
		// loaded object then counts as stored and unchanged.
		obj.setModified(false);
		obj.setNew(false);
		return obj;
	}

	/**
	 * The returned record will start from the first column.  So if you want
	 * info from a second table, make sure that the first table is the one
	 * with the relevant columns.
	 *
	 * @param row the record
	 * @param startcol the column to start reading from
	 * @param obj the object to fill
	 * @throws Exception
	 */
	public static void populateObject(Record row,
												int startcol,
												Artist obj)
		throws Exception
	{
		// The column order here must match addSelectColumns: ARTIST_ID, NAME, REALNAME, GENDER,
		// URL1, URL2. populateObjects passes startcol 1, so ARTIST_ID is read from column 1 and
		// URL2 from column 6, the six columns counted by numColumns.
		obj.setArtistId(new NumberKey(row.getValue(startcol + 0).asBigDecimal()));
		obj.setName(row.getValue(startcol + 1).asString());
		obj.setRealname(row.getValue(startcol + 2).asString());
		obj.setGender(row.getValue(startcol + 3).asString());
		obj.setUrl1(row.getValue(startcol + 4).asString());
		obj.setUrl2(row.getValue(startcol + 5).asString());
	}

	/**
	 * Selects a collection of Artist objects.
	 *
	 * @param criteria Criteria
	 * @return List of Artist objects.
	 * @throws Exception Any exceptions caught during processing will be
	 *         rethrown.
	 */
	public static Vector doSelect(Criteria criteria) throws Exception 
	{
		return populateObjects(doSelectVillageRecords(criteria));
	}

	/**
	 * Selects a collection of Artist objects.
	 *
	 * @param criteria Criteria
	 * @return List of Artist objects.
	 * @throws Exception Any exceptions caught during processing will be
	 *         rethrown.
	 */
	public static Vector doSelect( Criteria criteria, DBConnection dbCon ) throws Exception 
	{
		return populateObjects(doSelectVillageRecords(criteria,dbCon));
	}

	/**
	 * Selects a collection of Artist Village records from the DB.
	 *
	 * @param criteria Criteria
	 * @return List of ArtistRecord Village records.
	 * @throws Exception Any exceptions caught during processing will be
	 *         rethrown.
	 */
	public static Vector doSelectVillageRecords(Criteria criteria)
		throws Exception
	{
		// Default columns are added only when the caller selected none. A caller's own select list
		// is used as it is, yet populateObjects still reads six columns in the order above.
		if (criteria.getSelectColumns().size() == 0)
		{
			addSelectColumns(criteria);
		}

		return BasePeer.doSelect(criteria);
	}

	/**
	 * Selects a collection of Artist Village records from the DB.
	 *
	 * @param criteria Criteria
	 * @return List of ArtistRecord Village records.
	 * @throws Exception Any exceptions caught during processing will be
	 *         rethrown.
	 */
	public static Vector doSelectVillageRecords( Criteria criteria, DBConnection dbCon )
		throws Exception
	{
		if (criteria.getSelectColumns().size() == 0)
		{
			addSelectColumns(criteria);
		}

		return BasePeer.doSelect(criteria, dbCon);
	}

	/**
	 * The returned record will start from the first column.  So if you want
	 * info from a second table, make sure that the first table is the one
	 * with the relevant columns.
	 *
	 * @param records the Village records
	 * @return A Vector of Artist objects.
	 * @throws Exception
	 */
	public static Vector populateObjects( Vector records)
		throws Exception
	{
		// An empty input gives an empty Vector. Each row is read starting at column 1.
		Vector results = new Vector(records.size());
		// populate the object(s)
		for (int i = 0; i < records.size(); i++)
		{
			Record row = (Record) records.elementAt(i);
			results.add(row2Object(row, 1, getOMClass()) );
		}
		return results;
	}

	/** the Class that refers to this Peer. */
	public static Class getOMClass() throws Exception
	{
		return CLASS_DEFAULT;
	}

	/**
	 * Method to do updates.
	 *
	 * @param updateValues the values to update, including the primary key
	 */
	public static void doUpdate( Criteria updateValues )
		throws Exception
	{
		// Move the primary key into a Criteria that selects the record to update.
		Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap().getName(), 2);
		// The key is removed from updateValues, which changes the caller's Criteria. It is used
		// only to select the row and is not written as a new value.
		selectCriteria.put( ARTIST_ID, updateValues.remove(ARTIST_ID) );

		BasePeer.doUpdate( selectCriteria, updateValues );
	}

	/**
	 * Method to do updates.
	 *
	 * @param updateValues the values to update, including the primary key
	 * @param dbCon the connection to use
	 */
	public static void doUpdate(
		 Criteria updateValues, DBConnection dbCon )
		throws Exception
	{
		// Move the primary key into a Criteria that selects the record to update.
		Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap().getName(), 2);
		// The key moves out of the caller's Criteria here as well, and the update runs on the
		// given connection.
		selectCriteria.put( ARTIST_ID, updateValues.remove(ARTIST_ID) );

		BasePeer.doUpdate( selectCriteria, updateValues, dbCon );
	}

	/**
	 * Method to do deletes.
	 *
	 * @param criteria A Criteria.
	 */
	public static void doDelete( Criteria criteria )
		throws Exception
	{
		BasePeer.doDelete( criteria );
	}

	/**
	 * Method to do deletes.
	 *
	 * @param criteria A Criteria.
	 */
	public static void doDelete( Criteria criteria, DBConnection dbCon )
		throws Exception
	{
		BasePeer.doDelete( criteria, dbCon );
	}

	/**
	 * Inserts a single object.
	 *
	 * @param obj An Object.
	 */
	public static void doInsert( Artist obj )
		throws Exception
	{
		// The key returned by the insert is stored and the object marked not new, so a later
		// buildCriteria includes ARTIST_ID.
		obj.setPrimaryKey(BaseArtistPeer.doInsert( buildCriteria(obj) ));
		obj.setNew(false);
	}

	/**
	 * Updates a single object.
	 *
	 * @param obj An Object.
	 */
	public static void doUpdate( Artist obj )
		throws Exception
	{
		BaseArtistPeer.doUpdate( buildCriteria( obj ) );
	}

	/**
	 * Deletes a single object.
	 *
	 * @param obj An Object.
	 */
	public static void doDelete( Artist obj )
		throws Exception
	{
		// For a new object the criteria has no ARTIST_ID, so the delete matches on the other five
		// columns only.
		BaseArtistPeer.doDelete( buildCriteria( obj ) );
	}

	/**
	 * Inserts a single object.
	 *
	 * @param obj An Object.
	 */
	public static void doInsert( Artist obj, DBConnection dbCon )
		throws Exception
	{
		obj.setPrimaryKey(BaseArtistPeer.doInsert( buildCriteria(obj), dbCon ));
		obj.setNew(false);
	}

	/**
	 * Updates a single object.
	 *
	 * @param obj An Object.
	 */
	public static void doUpdate( Artist obj, DBConnection dbCon )
		throws Exception
	{
		BaseArtistPeer.doUpdate( buildCriteria( obj ), dbCon );
	}

	/**
	 * Deletes a single object.
	 *
	 * @param obj An Object.
	 */
	public static void doDelete( Artist obj, DBConnection dbCon )
		throws Exception
	{
		BaseArtistPeer.doDelete( buildCriteria( obj ), dbCon );
	}


	/**
	 * builds a Criteria object containing the column values of
	 * this object.
	 *
	 * @param obj An Object.
	 * @return A Criteria.
	 */
	public static Criteria buildCriteria( Artist obj )
	{
		// The primary key is only included for objects that are not new.
		Criteria criteria = new Criteria();

		// New objects leave ARTIST_ID out, so the insert supplies no key. Stored objects carry it
		// so doUpdate can move it into the row selector.
		if (! obj.isNew()) 
		{
			criteria.add(ARTIST_ID, obj.getArtistId());
		}

		criteria.add(NAME, obj.getName() );
		criteria.add(REALNAME, obj.getRealname() );
		criteria.add(GENDER, obj.getGender() );
		criteria.add(URL1, obj.getUrl1() );
		criteria.add(URL2, obj.getUrl2() );
		return criteria;
	}

	/**
	 * Retrieve an object using using pk values.
	 *
	 * @param pk
	 * @return An Object.
	 */
	public static Artist retrieveByPK( ObjectKey pk )
		throws Exception
	{

		DBConnection db = null;
		Artist retVal = null;
		try
		{
			db = TurbineDB.getConnection(mapBuilder.getDatabaseMap()
										 .getName());
			retVal = retrieveByPK(pk, db);
		}
		finally
		{
			// The pooled connection is released even when the lookup throws.
			if ( db != null )
			{
				TurbineDB.releaseConnection( db );
			}
		}
		return retVal;
	}


	/**
	 * Retrieve an object using pk values and the given connection.
	 *
	 * @param pk
	 * @param dbcon
	 * @return A Artist
	 */
	public static Artist retrieveByPK( ObjectKey pk, DBConnection dbcon )
		throws Exception
	{
		Criteria criteria = new Criteria();
		criteria.add(ARTIST_ID, pk);

		Vector v = doSelect(criteria, dbcon );

		// Zero rows and more than one row both throw, so this method never returns null.
		if(v.size() != 1)
		{
			// we did not select exactly one object from the db
			throw new Exception("Failed to select one and only one row.");
		}
		else
		{
			return (Artist)v.firstElement();
		}
	}

	protected static TableMap getTableMap() 
	{
		return mapBuilder.getDatabaseMap().getTable(TABLE_NAME);
	}
}
