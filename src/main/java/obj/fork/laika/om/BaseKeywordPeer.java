package obj.fork.laika.om;

import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

import java.sql.ResultSet;
import java.util.Vector;

import obj.fork.laika.om.map.KeywordMapBuilder;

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

public abstract class BaseKeywordPeer extends BasePeer {

    /**
     * Looked up once by class name when the class loads. Every method needing the database name or
     * table map reads it from here.
     */
    private static final KeywordMapBuilder mapBuilder = (KeywordMapBuilder) getMapBuilder("obj.fork.laika.om.map.KeywordMapBuilder");
    public static MapBuilder getMapBuilder() { return mapBuilder; }
    
    public static final String TABLE_NAME = KeywordMapBuilder.getTable();

    public static final String KEYWORD_ID = KeywordMapBuilder.getKeyword_KeywordId();
    public static final String CHARACTER_ID = KeywordMapBuilder.getKeyword_CharacterId();
    public static final String LANG_ID = KeywordMapBuilder.getKeyword_LangId();
    public static final String NAME = KeywordMapBuilder.getKeyword_Name();

    /**
     * Must equal the number of columns added in addSelectColumns and read in populateObject. The
     * join selects derive their offset from it: 4 + 1 = 5, the first joined column in a 1-based
     * Record.
     */
    public static final int numColumns = 4;

    protected static final String CLASSNAME_DEFAULT
        = "obj.fork.laika.om.Keyword";
    /**
     * Resolved once when the class loads. If Class.forName fails, initClass only logs and this
     * stays null, and row2Object then throws NullPointerException at newInstance.
     */
    protected static final Class CLASS_DEFAULT = initClass();


    private static Class initClass()
    {
        Class c = null;
        try {
            c = Class.forName(CLASSNAME_DEFAULT);
        } catch (Exception e) {
            Log.error("A FATAL ERROR has occurred which should not"
                        + "have happened under any circumstance.  Please notify"
                        + "Turbine and give as many details as possible including"
                        + " the error stacktrace.", e);
        }
        return c;
    }

    /**
     * The QueryDataSet is closed in finally whether or not reading succeeds. The objects are built
     * afterward from the Vector already returned.
     */
    public static Vector resultSet2Objects(ResultSet results) throws Exception
    {
       QueryDataSet qds = null;
       Vector rows = null;
       try {
           qds = new QueryDataSet( results );
           rows = BasePeer.getSelectResults(qds);
       } finally {
           if ( qds != null ) qds.close();
       }
       return populateObjects (rows);
     }

	/**
	 * Method for performing inserts.
	 *
	 * @param criteria A Criteria object containing values used to create the database entry.
	 */
	public static ObjectKey doInsert(Criteria criteria) throws Exception
	{
		return BasePeer.doInsert(criteria);
	}

	/**
	 * Method for performing inserts for the \"keyword\" table.
	 *
	 * @param criteria A Criteria object containing values used to create the database entry.
	 * @param dbCon A DBConnection initialized with a beginTransaction().
	 */
	public static ObjectKey doInsert(Criteria criteria, DBConnection dbCon)
		throws Exception
	{
		return BasePeer.doInsert(criteria, dbCon);
	}

    public static void addSelectColumns(Criteria criteria) throws Exception
    {
        criteria.addSelectColumn(KEYWORD_ID);
        criteria.addSelectColumn(CHARACTER_ID);
        criteria.addSelectColumn(LANG_ID);
        criteria.addSelectColumn(NAME);
    }

    public static Keyword row2Object(Record row,
                                         int startcolumn,
                                         Class omClass)
        throws Exception
    {
        // omClass must be Keyword or a subclass with an accessible no-argument constructor, or
        // newInstance or the cast throws.
        Keyword obj = (Keyword) omClass.newInstance();
        populateObject(row, startcolumn, obj);
        // The flags are reset after population, so the object reads as a stored, unchanged row
        // however the setters called by populateObject marked it.
        obj.setModified(false);
        obj.setNew(false);
        return obj;
    }

    /**
     * Reads four consecutive columns from startcolumn in the order addSelectColumns adds them; a
     * change to the column order in one method needs the same change in the other. lang_id is read
     * as a decimal and wrapped in a NumberKey.
     */
    public static void populateObject(Record row,
                                      int startcolumn,
                                      Keyword obj)
        throws Exception
    {
        obj.setKeywordId(new StringKey(row.getValue(startcolumn + 0).asString()));
        obj.setCharacterId(new StringKey(row.getValue(startcolumn + 1).asString()));
        obj.setLangId(new NumberKey(row.getValue(startcolumn + 2).asBigDecimal()));
        obj.setName(row.getValue(startcolumn + 3).asString());
    }

	/**
	 * Method to do dynamic select query on the table
	 *
	 * @param   criteria A Criteria object used to create the dynamic where clause.
	 * @return  A Vector with the contents of the query.
	 */
	public static Vector doSelect(Criteria criteria) throws Exception
	{
		return populateObjects(doSelectVillageRecords(criteria));
	}

	/**
	 * Method to do dynamic select query on the table
	 *
	 * @param   criteria A Criteria object used to create the dynamic where clause.
	 * @param   dbCon A DBConnection initialized with a beginTransaction()
	 * @return  A Vector with the contents of the query.
	 */
	public static Vector doSelect(Criteria criteria, DBConnection dbCon)
		throws Exception
	{
		return populateObjects(doSelectVillageRecords(criteria, dbCon));
	}

	/**
	 * Method to do dynamic select query on the table
	 *
	 * @param   criteria A Criteria object used to create the dynamic where clause.
	 * @return  A Vector with the contents of the query.
	 */
	public static Vector doSelectVillageRecords(Criteria criteria)
		throws Exception
	{
		// Default columns are added only when the caller chose none. populateObjects still reads
		// four columns from position 1, so a custom column list must start with these four in the
		// same order.
		if (criteria.getSelectColumns().size() == 0)
		{
			addSelectColumns(criteria);
		}
		return BasePeer.doSelect(criteria);
	}

	/**
	 * Method to do dynamic select query on the table
	 *
	 * @param   criteria A Criteria object used to create the dynamic where clause.
	 * @param   dbCon A DBConnection initialized with a beginTransaction()
	 * @return  A Vector with the contents of the query.
	 */
	public static Vector doSelectVillageRecords(Criteria criteria, DBConnection dbCon)
		throws Exception
	{
		if (criteria.getSelectColumns().size() == 0)
		{
			addSelectColumns(criteria);
		}
		return BasePeer.doSelect(criteria, dbCon);
	}


    public static Vector populateObjects(Vector records) throws Exception
    {
            // One Keyword per record in record order; an empty Vector gives an empty result.
            Vector results = new Vector(records.size());
            // populate the object(s)
            for (int i = 0; i < records.size(); i++)
            {
                Record row = (Record) records.elementAt(i);
                results.add(row2Object(row, 1, getOMClass()));
            }
            return results;
   }


    public static Class getOMClass()throws Exception
    {
        return CLASS_DEFAULT;
    }

	/**
	 * Method for performing an UPDATE.  This assumes that we are
	 * using the primary key.
	 */
	public static void doUpdate(Criteria updateValues) throws Exception
	{
		// keyword_id and lang_id together form the key. They are removed from updateValues, so the
		// caller's Criteria loses them, and they become the WHERE clause; the remaining entries
		// are the values written.
		Criteria selectCriteria = new Criteria( mapBuilder.getDatabaseMap().getName(), 2 );
		selectCriteria.put(KEYWORD_ID, updateValues.remove(KEYWORD_ID));
		selectCriteria.put(LANG_ID, updateValues.remove(LANG_ID));
		BasePeer.doUpdate(selectCriteria, updateValues);
	}

	/**
	 * Method for performing an UPDATE.  This assumes that we are
	 * using the primary key.
	 *
	 * @param dbCon A DBConnection initialized with a beginTransaction()
	 */
	public static void doUpdate(Criteria updateValues, DBConnection dbCon)
		throws Exception
	{
		// Same key split as the one-argument doUpdate, run on the caller's connection.
		Criteria selectCriteria = new Criteria( mapBuilder.getDatabaseMap().getName(), 2 );
		selectCriteria.put(KEYWORD_ID, updateValues.remove(KEYWORD_ID));
		selectCriteria.put(LANG_ID, updateValues.remove(LANG_ID));
		BasePeer.doUpdate(selectCriteria, updateValues, dbCon);
	}

	/**
	 * Method to do delete with the Criteria
	 *
	 * @param   criteria A Criteria object used to create the dynamic where clause.
	 */
	public static void doDelete(Criteria criteria) throws Exception
	{
		BasePeer.doDelete(criteria);
	}

	/**
	 * Method to do delete with where clause specified through the criteria.
	 *
	 * @param   criteria A Criteria object used to create the dynamic where clause.
	 * @param   dbCon A DBConnection initialized with a beginTransaction()
	 */
	public static void doDelete(Criteria criteria, DBConnection dbCon)
		throws Exception
	{
			BasePeer.doDelete(criteria, dbCon);
	}

	/**
	 * Method for performing an INSERT
	 * Use this method to do an initial insert.
	 */
	public static void doInsert(Keyword obj)
		throws Exception
	{
		doInsert(buildCriteria(obj));
		// Set only after the insert returns; if the insert throws, the object still counts as new.
		obj.setNew(false);
	}

	/**
	 * Method for performing an UPDATE This method should be used to
	 * update an object after it has already been put into the
	 * database with a previous doInsert().
	 */
	public static void doUpdate(Keyword obj)
		throws Exception
	{
		doUpdate(buildCriteria(obj));
	}

	public static void doDelete(Keyword obj)
		throws Exception
	{
		// The Criteria carries all four columns, so a row is deleted only if character_id and name
		// match as well as the key.
		doDelete(buildCriteria(obj));
	}

	/**
	 * Method for performing an INSERT
	 * Use this method to do an initial insert.
	 *
	 * @param dbCon A DBConnection initialized with a beginTransaction().
	 */
	public static void doInsert(Keyword obj, DBConnection dbCon)
		throws Exception
	{
		doInsert(buildCriteria(obj), dbCon);
		obj.setNew(false);
	}

	/**
	 * Method for performing an UPDATE This method should be used to
	 * update an object after it has already been put into the
	 * database with a previous doInsert().
	 *
	 	 * @param dbCon A DBConnection initialized with a beginTransaction()
	 	 */
	public static void doUpdate(Keyword obj, DBConnection dbCon)
		throws Exception
	{
		doUpdate(buildCriteria(obj), dbCon);
	}

		public static void doDelete(Keyword obj, DBConnection dbCon)
		throws Exception
	{
		doDelete(buildCriteria(obj), dbCon);
	}

	/**
	 * Builds a Criteria object containing all of the values for this
	 * instance.	 The Criteria is used for performing operations such
	 * as inserts and updates.
	 */
	public static Criteria buildCriteria(Keyword obj)
	{
		Criteria criteria = new Criteria();
		criteria.add(KEYWORD_ID, obj.getKeywordId());
		criteria.add(CHARACTER_ID, obj.getCharacterId());
		criteria.add(LANG_ID, obj.getLangId());
		criteria.add(NAME, obj.getName());
		return criteria;
	}

	/**
	 * Retrieve a single object by pk
	 */
	public static Keyword retrieveByPK( ObjectKey pk )
		throws Exception
	{
		// Borrows a pooled connection for the database named by the map builder and returns it in
		// finally, even when the lookup throws.
		DBConnection db = null;
		Keyword retVal = null;
		try
		{
			db = TurbineDB.getConnection(mapBuilder.getDatabaseMap().getName());
			retVal = retrieveByPK( pk , db );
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
	 */
	public static Keyword retrieveByPK( ObjectKey pk, DBConnection dbcon )
		throws Exception
	{
	Criteria criteria = new Criteria();
		// The key's value must be a SimpleKey array with keyword_id at index 0 and lang_id at
		// index 1; any other value type fails the cast.
		SimpleKey[] keys = (SimpleKey[]) pk.getValue();
		criteria.add(KEYWORD_ID, keys[0]);
		criteria.add(LANG_ID, keys[1]);
		Vector v = doSelect(criteria,dbcon);
		// Zero rows and several rows both throw.
		if ( v.size() != 1 )
		{
			throw new Exception("Failed to select one and only one row.");
		}
		else
		{
			return (Keyword)v.firstElement();
		}
	}

	/**
	 * Retrieve the Keyword with this keyword_id, for the callers that
	 * hold only that column; where it stands in several languages, the
	 * one with the lowest lang_id.
	 */
	public static Keyword retrieveByPK( StringKey keyword_id )
		throws Exception
	{
		// Unlike the two-column lookups, several matching rows are not an error here. For example,
		// with rows at lang_id 3 and 1, the ascending order returns the lang_id 1 row.
		Criteria criteria = new Criteria();
		criteria.add(KEYWORD_ID, keyword_id);
		criteria.addAscendingOrderByColumn(LANG_ID);
		Vector v = doSelect(criteria);
		if ( v.isEmpty() )
		{
			throw new Exception("Failed to select a row.");
		}
		return (Keyword)v.firstElement();
	}

	/**
	 * Retrieve a single object by pk
	 */
	public static Keyword retrieveByPK( StringKey keyword_id, NumberKey lang_id )
		throws Exception
	{
		DBConnection db = null;
		Keyword retVal = null;
		try
		{
			db = TurbineDB.getConnection(mapBuilder.getDatabaseMap().getName());
			retVal = retrieveByPK( keyword_id , lang_id , db );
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
	 */
	public static Keyword retrieveByPK( StringKey keyword_id, NumberKey lang_id, DBConnection dbcon )
		throws Exception
	{
	Criteria criteria = new Criteria(5);
		criteria.add(KEYWORD_ID, keyword_id);
		criteria.add(LANG_ID, lang_id);
		Vector v = doSelect(criteria,dbcon);
		if ( v.size() != 1 )
		{
			throw new Exception("Failed to select one and only one row.");
		}
		else
		{
			return (Keyword)v.firstElement();
		}
	}

    /**
     * selects a collection of Keyword objects pre-filled
     * with their Language objects.
     * a megajoin doSelect!
     */
    protected static Vector doSelectJoinLanguage(Criteria criteria)
        throws Exception
    {
            // Set the correct dbName
            criteria.setDbName( mapBuilder.getDatabaseMap().getName() );

            // add select columns
            addSelectColumns(criteria);

            // 5
            int offset = numColumns + 1;
            // add the select columns for the Language object...
            BaseLanguagePeer.addSelectColumns(criteria);

            // add the criteria to do the join
            criteria.addJoin(LANG_ID,
                              BaseLanguagePeer.LANG_ID);

            // get the records out of the db
            Vector rows = BasePeer.doSelect(criteria);

            // create a holder of fully populated Keyword objects
            Vector results = new Vector();
            // populate the object(s)
            for (int i = 0; i < rows.size(); i++)
            {
                Class omClass;
                // new record as returned from db
                Record row = (Record) rows.elementAt(i);


                // create a Keyword object, and populate w/ row
                omClass = getOMClass();
                // Keyword columns sit at 1 to 4 and joined columns start at offset. This holds
                // only if the criteria carried no select columns before the call, since
                // addSelectColumns is appended here unconditionally.
                Keyword keyword = row2Object(row, 1, omClass);


                    omClass = BaseLanguagePeer.getOMClass();
                    Language language = BaseLanguagePeer.row2Object(row, offset, omClass);

                // does it already exist in the results Vector ?
                boolean newObject = true;
                // A linear scan of earlier results, so n rows cost about n²/2 comparisons. A
                // Keyword whose Language key matches one already seen is added to that earlier
                // Language instance, and the Language built from this row is dropped. For example,
                // three rows with lang_id 1 yield one Language holding three Keywords.
                for (int j=0; j < results.size(); j++)
                {

                    Keyword tempKeyword = (Keyword)results.elementAt(j);


                        Language tempLanguage =
                            tempKeyword.getLanguage();


                        if (tempLanguage.getPrimaryKey().equals(
                                language.getPrimaryKey()))
                        {
                            newObject = false;
                            tempLanguage.addKeyword(keyword);
                            break;
                        }
                }



                if (newObject)
                {

                    // this Language has not been seen yet, so it starts
                    // its own Keyword collection

                        language.initKeywords();
                        // The collection is set up before the first add, so this Language's
                        // Keywords start from this result.
                        language.addKeyword(keyword);
                }


                // finallly add object to the list
                results.add(keyword);
            }
            // Every row yields one Keyword in row order, including rows whose joined object was
            // already seen.
            return results;
    }
    /**
     * selects a collection of Keyword objects pre-filled
     * with their Keywordcharacter objects.
     * a megajoin doSelect!
     */
    protected static Vector doSelectJoinKeywordcharacter(Criteria criteria)
        throws Exception
    {
            // Set the correct dbName
            criteria.setDbName( mapBuilder.getDatabaseMap().getName() );

            // add select columns
            addSelectColumns(criteria);

            // 5
            int offset = numColumns + 1;
            // add the select columns for the Keywordcharacter object...
            BaseKeywordcharacterPeer.addSelectColumns(criteria);

            // add the criteria to do the join
            criteria.addJoin(CHARACTER_ID,
                              BaseKeywordcharacterPeer.CHARACTER_ID);

            // get the records out of the db
            Vector rows = BasePeer.doSelect(criteria);

            // create a holder of fully populated Keyword objects
            Vector results = new Vector();
            // populate the object(s)
            for (int i = 0; i < rows.size(); i++)
            {
                Class omClass;
                // new record as returned from db
                Record row = (Record) rows.elementAt(i);


                // create a Keyword object, and populate w/ row
                omClass = getOMClass();
                // The join matches on character_id alone, so a Keyword appears once for each
                // Keywordcharacter row sharing its character_id. For example, two languages give
                // two results.
                Keyword keyword = row2Object(row, 1, omClass);


                    omClass = BaseKeywordcharacterPeer.getOMClass();
                    Keywordcharacter keywordcharacter = BaseKeywordcharacterPeer.row2Object(row, offset, omClass);

                // does it already exist in the results Vector ?
                boolean newObject = true;
                // Same scan as in doSelectJoinLanguage, but the match compares the full
                // Keywordcharacter key, character_id together with lang_id.
                for (int j=0; j < results.size(); j++)
                {

                    Keyword tempKeyword = (Keyword)results.elementAt(j);


                        Keywordcharacter tempKeywordcharacter =
                            tempKeyword.getKeywordcharacter();


                        if (tempKeywordcharacter.getPrimaryKey().equals(
                                keywordcharacter.getPrimaryKey()))
                        {
                            newObject = false;
                            tempKeywordcharacter.addKeyword(keyword);
                            break;
                        }
                }



                if (newObject)
                {

                    // this Keywordcharacter has not been seen yet, so it
                    // starts its own Keyword collection

                        keywordcharacter.initKeywords();
                        // initKeywords sets an empty Vector first, so the getKeywords inside
                        // addKeyword does not query stored Keywords. The collection then holds
                        // only Keywords from this result.
                        keywordcharacter.addKeyword(keyword);
                }


                // finallly add object to the list
                results.add(keyword);
            }
            return results;
    }

    // retrieve the TableMap from the MapBuilder
	protected static TableMap getTableMap()
	{
		return mapBuilder.getDatabaseMap().getTable(TABLE_NAME);
	}

}
