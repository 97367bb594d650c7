package obj.fork.laika.om;

import com.workingdogs.village.DataSet;
import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

import java.sql.ResultSet;
import java.util.Vector;

import obj.fork.laika.om.map.KeywordcharacterMapBuilder;

import org.apache.turbine.om.BaseObject;
import org.apache.turbine.om.NumberKey;
import org.apache.turbine.om.ObjectKey;
import org.apache.turbine.om.SimpleKey;
import org.apache.turbine.om.StringKey;
import org.apache.turbine.om.peer.BasePeer;
import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.Log;
import org.apache.turbine.util.db.Criteria;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;
import org.apache.turbine.util.db.pool.DBConnection;

public abstract class BaseKeywordcharacterPeer extends BasePeer
{
	/**
	 * This is looked up by its fully qualified class name, so that string must match the map
	 * builder class.
	 */
	private static final KeywordcharacterMapBuilder mapBuilder = (KeywordcharacterMapBuilder)
		BasePeer.getMapBuilder("obj.fork.laika.om.map.KeywordcharacterMapBuilder");

	public static MapBuilder getMapBuilder()
	{
		return mapBuilder;
	}

	/** the table name for this class */
	public static final String TABLE_NAME = KeywordcharacterMapBuilder.getTable();

	public static final String CHARACTER_ID = KeywordcharacterMapBuilder.getKeywordcharacter_CharacterId();
	public static final String LANG_ID = KeywordcharacterMapBuilder.getKeywordcharacter_LangId();
	public static final String NAME = KeywordcharacterMapBuilder.getKeywordcharacter_Name();

	/** number of columns for this peer */
	public static final int numColumns = 3;

	/** A class that can be returned by this peer. */
	protected static final String CLASSNAME_DEFAULT = "obj.fork.laika.om.Keywordcharacter";

	/** A class that can be returned by this peer. */
	protected static final Class CLASS_DEFAULT = initClass();

	/**
	 * Initialize the class that can be returned by this peer.
	 *
	 * @return A class that can be returned by this peer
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
			// A load failure is only logged, so CLASS_DEFAULT stays null and later calls that
			// instantiate it fail.
			Log.error( "A FATAL ERROR has occurred which should not"
				+ "have happened under any circumstance.  Please notify"
				+ "Turbine and give as many details as possible including the error "
				+ "stacktrace.", e );
		}
		return c;
		}

	/**
	 * method to take a ResultSet from the db and return a
	 * vector of objects created from the result
	 *
	 * @param  results A ResultSet from a JDBC database query.
	 *
	 * @return A Vector of Objects created from the ResultSet.
	 */
	public static Vector resultSet2Objects (ResultSet results)
			throws Exception
		{
		// Use JDBC-specific class for results.
		QueryDataSet qds = null;
		Vector rows = null;

		try
					{
			// The data set is closed in the finally block even if reading the rows fails. The rows
			// are fully read before it is closed.
			qds = new QueryDataSet(results);
			rows = BasePeer.getSelectResults(qds);
			}
		finally
		{
			if (qds!=null)
			{
				qds.close();
			}
		}

		// Building the objects happens after the data set is closed, so it works only on the rows
		// already copied out.
		return populateObjects(rows);
		}

	/**
	 * Method to perform inserts based on values and keys in a
	 * Criteria using the default database connection.
	 *
	 * @param criteria A populated Criteria object.
	 *
	 * @return The primary key for the new row as an org.apache.turbine.om.ObjectKey object.
	 *
	 * @exception Exception Any exception from this specialized subclass is wrapped into a one of the standard exceptions by the Peers.
	 */
	public static ObjectKey doInsert (Criteria criteria)
			throws Exception
		{
				return BasePeer.doInsert(criteria);
		}

	/**
	 * Method to perform inserts based on values and keys in a
	 * Criteria using a specified database connection.
	 *
	 * @param criteria A populated Criteria object.
	 * @param dbCon The database connection to use (can be null to use the default).
	 *
	 * @return The primary key for the new row as an org.apache.turbine.om.ObjectKey object.
	 *
	 * @exception Exception Any exception from this specialized subclass is wrapped into a one of the standard exceptions by the Peers.
	 */
	public static ObjectKey doInsert (Criteria criteria, DBConnection dbCon)
			throws Exception
		{
				return BasePeer.doInsert(criteria, dbCon);
		}

	/**
	 * Method to add all the columns for this table to a Criteria object.
	 *
	 * @param criteria A Criteria object containing columns from the db.
	 *
	 * @exception Exception Any Exception is wrapped into a one of the standard exceptions by the Peers.
	 */
	public static void addSelectColumns (Criteria criteria)
			throws Exception
		{
		criteria.addSelectColumn(CHARACTER_ID);
		criteria.addSelectColumn(LANG_ID);
		criteria.addSelectColumn(NAME);
	}

	/**
	 * Method to create an object from a row of database values in a Record.
	 *
	 * @param row The row of values from the db.
	 * @param startIndex The offset in the row of values.
	 * @param cls The class to instantiate (cannot be null).
	 *
	 * @return The object that was instantiated.
	 *
	 * @exception Exception Thrown by subclass's populateObject() method if the type of cls is not suitable, or if row does not have the correct number of values to fill all fields of the new object.
	 */
	public static Keywordcharacter row2Object (Record row, int startIndex, Class cls)
			throws Exception
		{
		Keywordcharacter keywordcharacter = (Keywordcharacter) cls.newInstance();
		populateObject (row, startIndex, keywordcharacter);
		// The values were just read from the database, so the object is marked as neither changed
		// nor new. This keeps a later save from inserting it a second time.
		keywordcharacter.setModified(false);
		keywordcharacter.setNew(false);
		return keywordcharacter;
	}

	/**
	 * Method to populate an object from a row of database values in a Record.
	 *
	 * @param row The row of values from the db.
	 * @param startIndex The offset in the row of values.
	 * @param keywordcharacter The object to populate.
	 *
	 * @exception Exception Thrown if the row does not have the correct number of values to fill all fields of the object, or if a value is not the correct type.
	 */
	public static void populateObject (Record row, int startIndex, Keywordcharacter keywordcharacter)
			throws Exception
	{
		// The offsets follow the column order in addSelectColumns: character id, then lang id,
		// then name. The lang id is read as a BigDecimal to build a NumberKey.
		keywordcharacter.setCharacterId(new StringKey(row.getValue(startIndex + 0).asString()));
		keywordcharacter.setLangId(new NumberKey(row.getValue(startIndex + 1).asBigDecimal()));
		keywordcharacter.setName((row.getValue(startIndex + 2).asString()));
	}

	/**
	 * Method for selecting objects based on a Criteria, using the default
	 * database connection.
	 *
	 * @param criteria Which rows to select.
	 *
	 * @exception Exception Any exception from this specialized subclass is wrapped into a one of the standard exceptions by the Peers.
	 */
	public static Vector doSelect(Criteria criteria)
			throws Exception
		{
		return populateObjects(doSelectVillageRecords(criteria));
		}

	/**
	 * Method for selecting objects based on a Criteria, using a specified
	 * database connection.
	 *
	 * @param criteria Which rows to select.
	 * @param dbCon The database connection to use (can be null to use the default).
	 *
	 * @exception Exception Any exception from this specialized subclass is wrapped into a one of the standard exceptions by the Peers.
	 */
	public static Vector doSelect(Criteria criteria, DBConnection dbCon)
			throws Exception
		{
		return populateObjects(doSelectVillageRecords(criteria, dbCon));
		}

	/**
	 * Method for selecting rows based on a Criteria, using the default
	 * database connection.
	 *
	 * @param criteria Which rows to select.
	 *
	 * @exception Exception Any exception from this specialized subclass is wrapped into a one of the standard exceptions by the Peers.
	 */
	public static Vector doSelectVillageRecords(Criteria criteria)
			throws Exception
		{
		// Default columns are added only when the caller chose none. Custom columns are passed
		// through, but populateObjects still reads positions 1 to 3 as this table's three columns.
		if (criteria.getSelectColumns().size() == 0)
		{
				addSelectColumns(criteria);
				}
			return BasePeer.doSelect(criteria);
		}

	/**
	 * Method for selecting rows based on a Criteria, using a specified
	 * database connection.
	 *
	 * @param criteria Which rows to select.
	 * @param dbCon The database connection to use (can be null to use the default).
	 *
	 * @exception Exception Any exception from this specialized subclass is wrapped into a one of the standard exceptions by the Peers.
	 */
	public static Vector doSelectVillageRecords(Criteria criteria, DBConnection dbCon)
			throws Exception
		{
		// Default columns are added only when the caller chose none.
		if (criteria.getSelectColumns().size() == 0)
		{
				addSelectColumns(criteria);
				}
			return BasePeer.doSelect(criteria, dbCon);
		}

/**
	 * Method to create an object for each record.
	 *
	 * @param records The rows of data.
	 *
	 * @return The resulting objects.
	 *
	 * @exception Exception Thrown by row2Object() if problems occurred while populating the objects.
	 */
	public static Vector populateObjects(Vector records)
			throws Exception
		{
		Vector results = new Vector(records.size());
		for(int i=0; i<records.size(); i++)
		{
			Record row = (Record) records.elementAt(i);
			// Village Record values are numbered from 1, so the three columns of this table start
			// at index 1.
			results.add(row2Object(row, 1, getOMClass()));
		}
		return results;
		}

	/**
	 * Method to get the class that can be returned
	 * by this peer.
	 *
	 * @return the class that can be returned by the peer hierarchy.
	 */
	public static Class getOMClass()
		throws Exception
	{
		return CLASS_DEFAULT;
	}

	/**
	 * Method for updating rows in the Keywordcharacter table based on a criteria.
	 *
	 * @param criteria A Criteria object containing values used to update the database.
	 *
	 * @exception Exception Any exception from this specialized subclass is wrapped into a one of the standard exceptions by the Peers.
	 */
	public static void doUpdate(Criteria criteria)
			throws Exception
		{
		Criteria selectCriteria = new Criteria( mapBuilder.getDatabaseMap().getName(),
			2);
		// The key columns are removed from the caller's criteria and become the WHERE clause, so
		// whatever remains is written as SET values. This changes the criteria that was passed in,
		// and a criteria without a key value puts a null under that key.
		selectCriteria.put(CHARACTER_ID, criteria.remove(CHARACTER_ID));
		selectCriteria.put(LANG_ID, criteria.remove(LANG_ID));
		BasePeer.doUpdate(selectCriteria, criteria);
	}

	/**
	 * Method for updating rows in the Keywordcharacter table based on a criteria.
	 *
	 * @param criteria A Criteria object containing values used to update the database.
	 * @param dbCon The database connection to use (can be null to use the default).
	 *
	 * @exception Exception Any exception from this specialized subclass is wrapped into a one of the standard exceptions by the Peers.
	 */
	public static void doUpdate(Criteria criteria, DBConnection dbCon)
			throws Exception
		{
		Criteria selectCriteria = new Criteria( mapBuilder.getDatabaseMap().getName(),
			2);
		// Same split as the default-connection version: the key columns move into the WHERE
		// criteria and the rest become the new values.
		selectCriteria.put(CHARACTER_ID, criteria.remove(CHARACTER_ID));
		selectCriteria.put(LANG_ID, criteria.remove(LANG_ID));
		BasePeer.doUpdate(selectCriteria, criteria, dbCon);
	}

	/**
	 * Method for deleting rows based on a Criteria, using the default
	 * database connection.
	 *
	 * @param criteria The Criteria for the rows to be deleted.
	 *
	 * @exception Exception Any exception from this specialized subclass is wrapped into a one of the standard exceptions by the Peers.
	 */
	public static void doDelete(Criteria criteria)
			throws Exception
		{
				BasePeer.doDelete(criteria);
		}

	/**
	 * Method for deleting rows based on a Criteria, using a specified
	 * database connection.
	 *
	 * @param criteria The Criteria for the rows to be deleted.
	 * @param dbCon The database connection to use (can be null to use the default).
	 *
	 * @exception Exception Any exception from this specialized subclass is wrapped into a one of the standard exceptions by the Peers.
	 */
	public static void doDelete(Criteria criteria, DBConnection dbCon)
			throws Exception
		{
				BasePeer.doDelete(criteria, dbCon);
		}

	/**
	 * Method to do inserts.
	 *
	 * @param keywordcharacter The keywordcharacter object to insert into the db.
	 *
	 * @exception Exception Any exception from this specialized subclass is wrapped into a one of the standard exceptions by the Peers.
	 */
	public static void doInsert(Keywordcharacter keywordcharacter)
			throws Exception
		{
		doInsert( buildCriteria(keywordcharacter));
		// The object is marked as not new only after the insert returned without an exception. If
		// the insert fails, the object stays new.
		keywordcharacter.setNew(false);
	}

	/**
	 * Method to do updates.
	 *
	 * @param keywordcharacter The keywordcharacter object to use as data for the update.
	 *
	 * @exception Exception Any exception from this specialized subclass is wrapped into a one of the standard exceptions by the Peers.
	 */
	public static void doUpdate(Keywordcharacter keywordcharacter)
			throws Exception
		{
		doUpdate( buildCriteria(keywordcharacter));
	}

	/**
	 * Method to do deletes.
	 *
	 * @param keywordcharacter The keywordcharacter object to delete from the db.
	 *
	 * @exception Exception Any exception from this specialized subclass is wrapped into a one of the standard exceptions by the Peers.
	 */
	public static void doDelete(Keywordcharacter keywordcharacter)
			throws Exception
		{
		doDelete(buildCriteria(keywordcharacter));
	}

	/**
	 * Method to do inserts.
	 *
	 * @param keywordcharacter The keywordcharacter object to insert into the db.
	 * @param dbCon The database connection to use (can be null to use the default).
	 *
	 * @exception Exception Any exception from this specialized subclass is wrapped into a one of the standard exceptions by the Peers.
	 */
	public static void doInsert(Keywordcharacter keywordcharacter, DBConnection dbCon)
			throws Exception
		{
		doInsert( buildCriteria(keywordcharacter), dbCon);
		// This is only reached when the insert on the given connection did not throw.
		keywordcharacter.setNew(false);
	}

	/**
	 * Method to do updates.
	 *
	 * @param keywordcharacter The keywordcharacter object to use as data for the update.
	 * @param dbCon The database connection to use (can be null to use the default).
	 *
	 * @exception Exception Any exception from this specialized subclass is wrapped into a one of the standard exceptions by the Peers.
	 */
	public static void doUpdate(Keywordcharacter keywordcharacter, DBConnection dbCon)
			throws Exception
		{
		doUpdate( buildCriteria(keywordcharacter), dbCon);
	}

	/**
	 * Method to do deletes.
	 *
	 * @param keywordcharacter The keywordcharacter object to delete from the db.
	 * @param dbCon The database connection to use (can be null to use the default).
	 *
	 * @exception Exception Any exception from this specialized subclass is wrapped into a one of the standard exceptions by the Peers.
	 */
	public static void doDelete(Keywordcharacter keywordcharacter, DBConnection dbCon)
			throws Exception
		{
		doDelete(buildCriteria(keywordcharacter), dbCon);
	}
	/**
	 * builds a Criteria object from a Keywordcharacter object.
	 *
	 * @param keywordcharacter The keywordcharacter object to build the criteria from.
	 *
	 * @return The Criteria object corresponding to the keywordcharacter object.
	 */
	public static Criteria buildCriteria( Keywordcharacter keywordcharacter )
	{
			Criteria criteria = new Criteria();
		// All three columns go into the criteria. When this is used for a delete, rows must match
		// the name as well as the key. When it is used for an update, doUpdate moves the two key
		// columns into the WHERE clause.
		criteria.add(CHARACTER_ID, keywordcharacter.getCharacterId());
		criteria.add(LANG_ID, keywordcharacter.getLangId());
		criteria.add(NAME, keywordcharacter.getName());

		return criteria;
	}

	/**
	 * Method to retrieve a single row by primary key using the
	 * default database connection.
	 *
	 * @param pk The primary key of the object(s) to retrieve.  Typical
	 * primary keys are implemented in the abstract methods
	 * org.apache.turbine.util.db.map.MapBuilder.isKey(column) and
	 * org.apache.turbine.util.db.map.MapBuilder.getKey(String).
	 *
	 * @return the object that was found in the database.
	 *
	 * @exception Exception Any exception from this specialized subclass is wrapped into a one of the standard exceptions by the Peers.
	 */
	public static Keywordcharacter retrieveByPK(ObjectKey pk)
		throws Exception
	{
		DBConnection db = null;
		Keywordcharacter retVal = null;
		try
		{
			db = TurbineDB.getConnection( mapBuilder.getDatabaseMap().getName());
			retVal = retrieveByPK(pk, db);
		}
		finally
		{
			// The connection may never have been obtained if getConnection threw, hence the null
			// check before releasing it.
			if (db != null)
			{
				TurbineDB.releaseConnection(db);
			}
		}
		return retVal;
	}

	/**
	 * Method to retrieve a single row by primary key using the
	 * passed in database connection.
	 *
	 * @param pk The primary key of the object(s) to retrieve.  Typical
	 * primary keys are implemented in the abstract methods
	 * org.apache.turbine.util.db.map.MapBuilder.isKey(column) and
	 * org.apache.turbine.util.db.map.MapBuilder.getKey(String).
	 * @param dbcon The database connection to use.
	 *
	 * @return the object that was found in the database.
	 *
	 * @exception Exception Any exception from this specialized subclass is wrapped into a one of the standard exceptions by the Peers.
	 */
	public static Keywordcharacter retrieveByPK(ObjectKey pk, DBConnection dbcon) 
			throws Exception
	{
		Criteria criteria = new Criteria();
		// The composite key is expected to hold the character id first and the lang id second,
		// matching the column order used here.
		SimpleKey[] keys = (SimpleKey[]) pk.getValue();
		criteria.add(CHARACTER_ID, keys[0]);
		criteria.add(LANG_ID, keys[1]);
		Vector v = doSelect(criteria, dbcon);
		// No match and more than one match both fail here, instead of returning null or picking a
		// row.
		if (v.size() != 1)
		{
			throw new Exception("Failed to select one and only one row.");
		}
		return (Keywordcharacter) v.firstElement();
	}

	/**
	 * Method to retrieve a single row by primary key using the
	 * default database connection.
	 *
	 * @param character_id The character id part of the primary key.
	 * @param lang_id The language id part of the primary key.
	 *
	 * @return the object that was found in the database.
	 *
	 * @exception Exception Any exception from this specialized subclass is wrapped into a one of the standard exceptions by the Peers.
	 */
	public static Keywordcharacter retrieveByPK(StringKey character_id, NumberKey lang_id)
		throws Exception
	{
		DBConnection db = null;
		Keywordcharacter retVal = null;
		try
		{
			db = TurbineDB.getConnection( mapBuilder.getDatabaseMap().getName());
			retVal = retrieveByPK(character_id,lang_id, db);
		}
		finally
		{
			// The connection is released even when the lookup throws, for example when not exactly
			// one row matches.
			if (db != null)
			{
				TurbineDB.releaseConnection(db);
			}
		}
		return retVal;
	}

	/**
	 * Method to retrieve a single row by primary key using the
	 * passed in database connection.
	 *
	 * @param character_id The character id part of the primary key.
	 * @param lang_id The language id part of the primary key.
	 * @param dbcon The database connection to use.
	 *
	 * @return the object that was found in the database.
	 *
	 * @exception Exception Any exception from this specialized subclass is wrapped into a one of the standard exceptions by the Peers.
	 */
	public static Keywordcharacter retrieveByPK(StringKey character_id, NumberKey lang_id, DBConnection dbcon)
			throws Exception
	{
		Criteria criteria = new Criteria(numColumns + 2);
		criteria.add(CHARACTER_ID, character_id);
		criteria.add(LANG_ID, lang_id);
		Vector v = doSelect(criteria, dbcon);
		// A missing row and a duplicate key are both reported as an exception.
		if (v.size() != 1)
		{
			throw new Exception("Failed to select one and only one row.");
        }
		return (Keywordcharacter) v.firstElement();
	}

	/**
	 * selects a collection of Keywordcharacter objects pre-filled with their
	 * Language objects
	 * @return List of Keywordcharacter objects.
	 *
	 * @exception Exception Any exception from this specialized subclass is wrapped into a one of the standard exceptions by the Peers.
	 */
	protected static Vector doSelectJoinLanguage( Criteria c )            throws Exception
	{
		// The database name is set on the passed criteria, so the query runs against the database
		// of this table's map.
		c.setDbName(mapBuilder.getDatabaseMap().getName());
		addSelectColumns(c);
    	// The keyword columns fill positions 1 to 3 of each joined record, so the Language columns
    	// start at numColumns + 1, which is 4. This relies on the keyword columns being added
    	// before the Language columns.
    	int offset = numColumns + 1;
		BaseLanguagePeer.addSelectColumns(c);
		// This is an inner join on lang id, so keywords without a matching language row are left
		// out of the result.
		c.addJoin(LANG_ID,BaseLanguagePeer.LANG_ID);
		Vector rows = BasePeer.doSelect(c);
		Vector results = new Vector();

		for (int i =0; i<rows.size(); i++)
		{
			Record row = (Record) rows.elementAt(i);
			Class omClass = getOMClass();
			Keywordcharacter keywordcharacter = row2Object(row, 1, omClass);
			omClass = BaseLanguagePeer.getOMClass();
			Language language = BaseLanguagePeer.row2Object(row, offset, omClass);
			boolean newObject = true;
			// This finds a Language with the same primary key that an earlier row has already
			// built. That way every keyword for one language is added to the same Language
			// instance, and that language's collection is initialised only once. The scan is
			// linear per row, so the whole loop grows with the square of the row count.
			for (int j=0; j<results.size(); j++)
			{
				Keywordcharacter tempKeywordcharacter = (Keywordcharacter)results.elementAt(j);
				Language tempLanguage = tempKeywordcharacter.getLanguage();
				if (tempLanguage.getPrimaryKey().equals(language.getPrimaryKey()))
				{
					newObject = false;
					tempLanguage.addKeywordcharacter(keywordcharacter);
					break;
				}
			}
			if (newObject)
			{
				// The first Language seen for a key starts with an initialised, empty collection
				// before the keyword is added.
				language.initKeywordcharacters();
				language.addKeywordcharacter(keywordcharacter);
			}
			// Every row yields a keyword in the result, whether or not its language was new.
			results.add(keywordcharacter);
		}
		return results;
	}

	protected static TableMap getTableMap()
	{
		return mapBuilder.getDatabaseMap().getTable(TABLE_NAME);
	}
}
