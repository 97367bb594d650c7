package obj.fork.laika.om;

import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

import java.sql.ResultSet;
import java.util.Vector;

import obj.fork.laika.om.map.IssueMapBuilder;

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
 * This class performs the DB transactions for the issue table.
 */
public abstract class BaseIssuePeer extends BasePeer
{
    /**
     * doUpdate, retrieveByPK and doSelectJoinLanguage take the database name from this shared map
     * builder.
     */
    private static final IssueMapBuilder mapBuilder =
        (IssueMapBuilder) BasePeer.getMapBuilder(
            "obj.fork.laika.om.map.IssueMapBuilder");

    public static MapBuilder getMapBuilder()
    {
        return mapBuilder;
    }

    /** the table name for this class */
    public static final String TABLE_NAME = IssueMapBuilder.getTable();

    /** the column names for this class */
    public static final String ISSUE_ID = IssueMapBuilder.getIssue_IssueId();
    public static final String GROUP_NAME = IssueMapBuilder.getIssue_GroupName();
    public static final String NAME = IssueMapBuilder.getIssue_Name();
    public static final String DATE_START = IssueMapBuilder.getIssue_DateStart();
    public static final String DATE_STOP = IssueMapBuilder.getIssue_DateStop();
    public static final String STATUS = IssueMapBuilder.getIssue_Status();
    public static final String LANG_ID = IssueMapBuilder.getIssue_LangId();

    /** number of columns for the table. */
    public static final int numColumns = 7;

    /**
     * Class name of OM object that represents this peer.
     */
    protected static final String CLASSNAME_DEFAULT =
        "obj.fork.laika.om.Issue";

    /** A class that can be returned by this peer. */
    protected static final Class CLASS_DEFAULT = initClass();

    /** A class that can be returned by this peer. */
    private static Class initClass()
    {
        Class c = null;
        try
        {
            // If Issue cannot be loaded, the error is only logged and CLASS_DEFAULT stays null.
            c = Class.forName(CLASSNAME_DEFAULT);
        }
        catch (Exception e)
        {
            Log.error("A FATAL ERROR has occurred which should not" +
                      "have happened under any circumstance.  Please notify" +
                      "Turbine and give as many details as possible including" +
                      " the error stacktrace.", e);
        }
        return c;
    }






    public static Vector resultSet2Objects(ResultSet results)
         throws Exception
    {
        Vector rows = null;
        QueryDataSet qds = null;
        try
        {
            // The data set is closed in finally even if reading fails. Objects are built only
            // after it has been closed.
            qds = new QueryDataSet(results);
            rows = BasePeer.getSelectResults(qds);
        }
        finally
        {
            if (qds != null)
            {
                qds.close();
            }
        }

        return populateObjects(rows);
    }





    /**
     * Performs an SQL insert.
     *
     * Note: this method does not allow overriding of the connection
     * associated with the criteria (i.e., uses BasePeer.doInsert(criteria)).
     * If you require a method with such functionality use
     * doInsert(Criteria, DBConnection).
     *
     * @param criteria object containing data that is used to create the insert statement.
     * @exception Exception any exception that the underlying system generates
     *            is wrapped in an Exception.
     *
     * @see org.apache.turbine.util.db.Criteria
     */
    public static ObjectKey doInsert(Criteria criteria)
        throws Exception
    {
         return BasePeer.doInsert(criteria);
    }

    /**
     * Issues an insert for a new record in the database.
     * It is possible to override the connection that would
     * otherwise be assigned by way of the mapping.
     *
     * @param criteria Criteria containing values to insert.
     * @param dbCon connection used for insert.
     * @exception Exception any exception that the underlying system generates
     *            is wrapped in an Exception.
     *
     * @see org.apache.turbine.util.db.Criteria
     *
     * @return new primary key if assigned
     */
    public static ObjectKey doInsert(Criteria criteria,
                                     DBConnection dbCon)
        throws Exception
    {
        return BasePeer.doInsert(criteria, dbCon);
    }

    /**
     * Method that adds all columns of this table to the select
     * columns of the given criteria.
     */
    public static void addSelectColumns( Criteria criteria ) throws Exception
    {
        // Order matters: populateObject reads these as positions offset+0 to offset+6, and
        // numColumns must stay 7 to match.
        criteria.addSelectColumn(ISSUE_ID);
        criteria.addSelectColumn(GROUP_NAME);
        criteria.addSelectColumn(NAME);
        criteria.addSelectColumn(DATE_START);
        criteria.addSelectColumn(DATE_STOP);
        criteria.addSelectColumn(STATUS);
        criteria.addSelectColumn(LANG_ID);
    }

    public static Issue row2Object( Record row,
                                          int offset,
                                          Class cls )
        throws Exception
    {
        // cls must be an Issue class with a public no-argument constructor.
        Issue obj = (Issue) cls.newInstance();
        populateObject(row, offset, obj);
        // The setters inside populateObject mark the object modified. Clearing that here stops
        // save() from rewriting an unchanged row, and setNew(false) makes a later save update the
        // row rather than insert it.
        obj.setModified(false);
        obj.setNew(false);
        return obj;
    }

    /**
     * Method which populates an OM object from a Record object.
     * The first column in a Record is Java 1.
     */
    public static void populateObject( Record  row,
                                           int     offset ,
                                           Issue          obj )
        throws Exception
    {
        // Village Record columns start at 1, so a plain select passes offset 1 and reads columns 1
        // to 7.
        obj.setIssueId(
            new NumberKey(row.getValue(offset + 0).asBigDecimal() ) );
        obj.setGroupName(
                row.getValue(offset + 1).asString() );
        obj.setName(
                row.getValue(offset + 2).asString() );
        obj.setDateStart(
            row.getValue(offset + 3).asUtilDate() );
        obj.setDateStop(
            row.getValue(offset + 4).asUtilDate() );
        obj.setStatus(
                row.getValue(offset + 5).asInt() );
        obj.setLangId(
            new NumberKey(row.getValue(offset + 6).asBigDecimal() ) );
    }


    /**
     * selects records that match the provided criteria and retuns
     * them as instances of this class.
     */
    public static Vector doSelect(Criteria criteria)
        throws Exception
    {
        return populateObjects(doSelectVillageRecords(criteria));
    }

    public static Vector doSelect(Criteria criteria,
                                        DBConnection dbCon)
        throws Exception
    {
        return populateObjects(doSelectVillageRecords(criteria, dbCon));
    }

    /**
     * selects records that match the provided criteria and retuns
     * them as Village records.
     */
    public static Vector doSelectVillageRecords(Criteria criteria)
        throws Exception
    {
        // Columns are added only when the caller chose none. A caller-chosen list must still
        // follow the seven-column layout, because populateObjects reads it from column 1.
        if (criteria.getSelectColumns().size() == 0)
        {
            addSelectColumns( criteria );
        }
        return BasePeer.doSelect(criteria);
    }

    /**
     * selects records from the DB that match the given crieteria
     * using the provided user connection and returns them as Village
     * Records.
     */
    public static Vector doSelectVillageRecords(Criteria criteria,
                                                      DBConnection dbCon)
        throws Exception
    {
        if (criteria.getSelectColumns().size() == 0)
        {
            addSelectColumns(criteria);
        }
        return BasePeer.doSelect(criteria, dbCon);
    }

    /**
     * Method which populates OM objects from a Vector of Records.
     */
    public static Vector populateObjects(Vector records)
        throws Exception
    {
        Vector results = new Vector(records.size());
        // populate the object(s)
        for (int i = 0; i < records.size(); i++)
        {
            Record row = (Record) records.elementAt(i);
            results.add(row2Object(row, 1, getOMClass()));
        }
        return results;
    }

    public static Class getOMClass() throws Exception
    {
        return CLASS_DEFAULT;
    }

    /**
     * Method used to update rows in the DB. Rows are selected based
     * on the primary key in updateValues and updated using the
     * remaining updateValues.
     *
     * @param updateValues A Criteria object containing values used to
     *        set the columns of the updated rows.
     * @throws Exception
     */
    public static void doUpdate( Criteria updateValues )
        throws Exception
    {
        // Set up a valid key.
        Criteria selectCriteria = new Criteria( mapBuilder
                .getDatabaseMap().getName(), 2);
        // Removing the key from updateValues moves it out of the values to set and into the row
        // selection, so the key itself is never rewritten.
        selectCriteria.put( ISSUE_ID,
                            updateValues.remove(ISSUE_ID) );

        BasePeer.doUpdate(selectCriteria, updateValues);
    }

    /**
     * Method used to update rows in the DB. Rows are selected based
     * on the primary key in updateValues and updated using the
     * remaining updateValues.
     *
     * @param updateValues A Criteria object containing values used to
     *        set the columns of the updated rows.
     * @param dbCon the connection to use
     * @throws Exception
     */
    public static void doUpdate( Criteria updateValues,
                                 DBConnection dbCon)
        throws Exception
    {
        // Set up a valid key.
        Criteria selectCriteria = new Criteria( mapBuilder
                .getDatabaseMap().getName(), 2);
        selectCriteria.put( ISSUE_ID,
                            updateValues.remove(ISSUE_ID));

        BasePeer.doUpdate(selectCriteria, updateValues, dbCon);
    }

    public static void doDelete( Criteria criteria )
        throws Exception
    {
        BasePeer.doDelete(criteria);
    }

    public static void doDelete( Criteria criteria,
                                 DBConnection dbCon )
        throws Exception
    {
        BasePeer.doDelete(criteria, dbCon);
    }



    /**
     * Inserts a new row in the database.
     * @param obj the Issue to be saved
     */
    public static void doInsert( Issue obj )
        throws Exception
    {
        // The key returned by the insert is written back through setPrimaryKey, which also pushes
        // it into the loaded child collections.
        obj.setPrimaryKey( doInsert(buildCriteria( obj )) );
        obj.setNew(false);
    }

    /**
     * Updates a row in the database
     * @param obj the Issue to be saved
     */
    public static void doUpdate( Issue obj )
        throws Exception
    {
        doUpdate( buildCriteria( obj ) );
    }

    /**
     * Deletes records in the database that match the values held in obj.
     * @param obj the Issue to be deleted
     */
    public static void doDelete( Issue obj ) throws Exception
    {
        doDelete( buildCriteria( obj) );
    }

    /**
     * Inserts a new row in the database using the given connection.
     * @param obj the Issue to be saved
     * @param dbCon the connection to use
     */
    public static void doInsert( Issue obj,
                                 DBConnection dbCon )
        throws Exception
    {
        obj.setPrimaryKey( doInsert(buildCriteria( obj ), dbCon) );
        obj.setNew(false);
    }

    /**
     * Updates a row in the database using the given connection
     * @param obj the Issue to be saved
     * @param dbCon the connection to use
     */
    public static void doUpdate( Issue obj,
                                 DBConnection dbCon )
        throws Exception
    {
        doUpdate( buildCriteria( obj ), dbCon );
    }

    /**
     * Deletes records in the database that match the values held in obj.
     * @param obj the Issue to be deleted
     */
    public static void doDelete( Issue obj,
                                 DBConnection dbCon )
        throws Exception
    {
        doDelete( buildCriteria( obj ), dbCon );
    }

    /**
     * Build a Criteria object from an instance of this om's
     * object.  The primary key is only added when the object
     * is not new.
     */
    public static Criteria buildCriteria( Issue obj)
    {
        Criteria criteria = new Criteria();
        // A new object has no key yet, so ISSUE_ID is left out and the insert supplies it. Updates
        // need the key to select the row.
        if ( ! obj.isNew() )
        {
            criteria.add( ISSUE_ID,
                obj.getIssueId() );
        }
        criteria.add( GROUP_NAME,
            obj.getGroupName() );
        criteria.add( NAME,
            obj.getName() );
        criteria.add( DATE_START,
            obj.getDateStart() );
        criteria.add( DATE_STOP,
            obj.getDateStop() );
        criteria.add( STATUS,
            obj.getStatus() );
        criteria.add( LANG_ID,
            obj.getLangId() );
        return criteria;
    }

    /**
     * Retrieves a single row in the database according to a primary key.
     */
    public static Issue retrieveByPK(ObjectKey pk)
        throws Exception
    {
        DBConnection db = null;
        Issue retVal = null;
        try
        {
            // The connection is released in finally whether or not the select succeeds.
            db = TurbineDB.getConnection(mapBuilder.getDatabaseMap().getName());
            retVal = retrieveByPK( pk, db );
        }
        finally
        {
            if( db != null )
            {
                TurbineDB.releaseConnection(db);
            }
        }
        return retVal;
    }

    /**
     * Retrieves a single row in the database according to a primary key.
     * Use a connection from a pool or one created just for this query.
     * It is possible to override the connection that would
     * otherwise be assigned by way of the mapping.
     */
    public static Issue retrieveByPK(ObjectKey  pk,
                                           DBConnection dbcon )
        throws Exception
    {
        Criteria criteria = new Criteria();
        criteria.add( ISSUE_ID, pk );
        Vector v = doSelect( criteria, dbcon );
        // Zero rows and several rows raise the same exception; a missing key never yields null.
        if ( v.size() != 1 )
        {
            throw new Exception("Failed to select one and only one row.");
        }
        else
        {
            return (Issue) v.firstElement();
        }
    }

	/**
	 * Selects the data like doSelect( c ), but each result object is
	 * connected to an object of type Language which contains
	 * multiple objects of type Issue, depending on whether duplicate
	 * values are present for the supplied criteria.
	 *
	 * @param c
	 * @throws Exception
	 *
	 * @see doSelect( Criteria c )
	 */
    protected static Vector doSelectJoinLanguage( Criteria c )
		throws Exception
	{
	    // The join always runs on the Issue database, whatever database name c held before.
	    c.setDbName( mapBuilder.getDatabaseMap().getName() );
        addSelectColumns( c );
        // Issue fills columns 1 to 7, so the Language columns begin at numColumns + 1 = 8.
        int offset = numColumns + 1;
        BaseLanguagePeer
            .addSelectColumns(c);

		// The join is an equality on LANG_ID, so an Issue whose lang_id matches no Language row is
		// not returned.
		c.addJoin(LANG_ID, BaseLanguagePeer.LANG_ID);

		Vector rows = BasePeer.doSelect(c);
		Vector results = new Vector();

		for (int i = 0; i < rows.size(); i++)
		{
			Record row = (Record) rows.elementAt(i);

	        Class omClass = getOMClass();
				Issue obj1 = row2Object(row, 1, omClass);
            omClass = BaseLanguagePeer
                    .getOMClass();
            Language obj2 = BaseLanguagePeer
                    .row2Object(row, offset, omClass);
			boolean newObject = true;

			// Earlier results are scanned for a Language with the same key. A match attaches this
			// Issue to that existing Language, so issues sharing a language share one object. This
			// scan makes the whole join quadratic in the number of rows.
			for( int j=0; j<results.size(); j++)
			{
				Issue temp_obj1 = (Issue) results.elementAt(j);
				Language temp_obj2 = temp_obj1
					.getLanguage();
				if (temp_obj2.getPrimaryKey().equals(obj2.getPrimaryKey()))
				{
					newObject = false;
					temp_obj2.addIssue(obj1);
					break;
				}
			}

			if(newObject)
			{
			    // Otherwise the freshly read Language starts its own issue collection, holding
			    // this Issue.
			    obj2.initIssues();
				obj2.addIssue(obj1);
			}
			// Every row yields one Issue in results, in row order, whether its Language was new or
			// shared.
			results.add(obj1);
		}
		return results;
	}









	protected static TableMap getTableMap() {
		return mapBuilder.getDatabaseMap().getTable(TABLE_NAME);
	}

}
