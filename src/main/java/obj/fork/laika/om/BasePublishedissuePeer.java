package obj.fork.laika.om;

import com.workingdogs.village.DataSet;
import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

import java.sql.ResultSet;
import java.util.Vector;

import obj.fork.laika.om.map.PublishedissueMapBuilder;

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

public abstract class BasePublishedissuePeer extends BasePeer
{
    private static final PublishedissueMapBuilder mapBuilder = 
        (PublishedissueMapBuilder)BasePeer
              .getMapBuilder("obj.fork.laika.om.map.PublishedissueMapBuilder");

    public static MapBuilder getMapBuilder()
    {
        return mapBuilder;
    }
    
    /** the table name for this class */
    public static final String TABLE_NAME = PublishedissueMapBuilder.getTable();

    public static final String ID = PublishedissueMapBuilder.getPublishedissue_Id();

    public static final String ISSUE_ID = PublishedissueMapBuilder.getPublishedissue_IssueId();

    public static final String EDITION_ID = PublishedissueMapBuilder.getPublishedissue_EditionId();

    public static final String DATE_START = PublishedissueMapBuilder.getPublishedissue_DateStart();

    /** number of columns for this peer */
    public static final int numColumns = 4;
    
    /** A class that can be returned by this peer. */
    protected static final String CLASSNAME_DEFAULT = "obj.fork.laika.om.Publishedissue";
    
    /** A class that can be returned by this peer. */
    protected static final Class CLASS_DEFAULT = initClass();

    /**
     * Class object initializer method to avoid
     * exception handling in static initializers.
     */
    private static Class initClass()
    {
      Class c = null;
      try
      {
        c = Class.forName(CLASSNAME_DEFAULT);
      }
      catch(Exception e)
      {
            // On failure the error is only logged and null is returned. CLASS_DEFAULT then stays
            // null, and every row conversion fails at cls.newInstance with a NullPointerException.
            Log.error("A FATAL ERROR has occurred which should not" +
                "have happened under any circumstance.  Please notify" +
                "Turbine and give as many details as possible including the " +
                "error stacktrace.", e);
      }
      return c;
    }

    /**
     * Converts a JDBC ResultSet into a Vector of Publishedissue objects.
     */
  public static Vector resultSet2Objects(ResultSet results)
        throws Exception
{
        QueryDataSet qds = null;
        Vector rows = null;
        try
        {
            qds = new QueryDataSet(results);
            rows = BasePeer.getSelectResults (qds); 
        }
        finally
        {
            // The data set is closed even if reading the rows fails. Rows are read in full before
            // conversion, so conversion runs after the close.
            if (qds != null)
            {
                qds.close();
            }
        }
        return populateObjects(rows);
}

    /**
     * This is the method you should use to INSERT a Row in the DB.
     *
     * @param criteria A Criteria object containing values used to create
     * the insert statement.
     * @return An ObjectKey with the value of the row's primary key
     * field after the INSERT operation.
     * @throws Exception Any exception is re-thrown.
     */
    public static ObjectKey doInsert (Criteria criteria) throws Exception
    {
        return BasePeer.doInsert (criteria);
    }


    /**
     * This is the method you should use to INSERT a Row in the DB
     * using a given database connection.
     *
     * @param criteria A Criteria object containing values used to create
     * the insert statement.
     * @param dbCon A DBConnection which this method uses to communicate
     * with the database.
     * @return An ObjectKey with the value of the row's primary key
     * field after the INSERT operation.
     * @throws Exception Any exception is re-thrown.
     */
    public static ObjectKey doInsert (Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        return BasePeer.doInsert (criteria, dbCon);
    }


    /**
     * This method will add all of the columns in this table
     * to a Criteria object.  This method is meant to be used
     * as a convenience when creating Criteria for select
     * operations.  For example, a typical use would be:<br>

     *<pre>Criteria crit = new Criteria ();

     *TablenamePeer.addSelectColumns (crit);
     *Vector retval = TablenamePeer.doSelect (crit);</pre>

     * Examine the source code implementation to determine which columns 
     * this method adds to the Criteria.
     * @param criteria A Criteria to add the select columns to.
     * @throws Exception Any exception is re-thrown.
     */
    public static void addSelectColumns(Criteria criteria) throws Exception
  {
        criteria.addSelectColumn (ID);
        criteria.addSelectColumn (ISSUE_ID);
        criteria.addSelectColumn (EDITION_ID);
        criteria.addSelectColumn (DATE_START);
  }


    /**
     * Create an instance of this OM's Class from this peer's Class,
     * set it's values from a Record, and return it.
     * @param row A Village Record from which to obtain values with 
     * which to set the Object.
     * @param offset The position of the first column of this table
     * in the record.
     * @param cls The Class to use.
     * @throws Exception Any exception is re-thrown.
     */
    public static Publishedissue row2Object(Record row, int offset, Class cls) 
    throws Exception
    {
            Publishedissue publishedissue = (Publishedissue)cls.newInstance();
            populateObject(row, offset, publishedissue);
      // Freshly loaded objects read as stored and unchanged, so buildCriteria includes the ID for
      // them.
      publishedissue.setModified(false);
      publishedissue.setNew(false);
      return publishedissue;
    }


    /**
     * Populate an instance of this OM's Class from the row of a table.
     * @param row A Village Record from which to obtain values with 
     * which to set the Object.
     * @param offset The position of the first column of this table
     * in the record.
     * @throws Exception Any exception is re-thrown.
     */
    public static void populateObject(Record row, int offset, Publishedissue publishedissue)
    throws Exception
    {

        // Offsets follow the order of addSelectColumns; changing one order without the other puts
        // values into the wrong fields.
        publishedissue.setId(new NumberKey(
            row.getValue(offset + 0).asBigDecimal()));

        publishedissue.setIssueId(new NumberKey(
            row.getValue(offset + 1).asBigDecimal()));

        publishedissue.setEditionId(new NumberKey(
            row.getValue(offset + 2).asBigDecimal()));

        publishedissue.setDateStart(row.getValue(offset + 3).asUtilDate());
        }


    /**
     * Selects Publishedissue objects matching the given criteria.
     *
     * @param criteria a criteria object.
     * @throws Exception Any exception is re-thrown.
     */
    public static Vector doSelect(Criteria criteria) throws Exception
    {
        return populateObjects(doSelectVillageRecords(criteria));
    }

    //same as above but using db connection object
    public static Vector doSelect(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        return populateObjects(doSelectVillageRecords(criteria, dbCon));
    }

    /**
     * This is the method that you should use to lookup records if you
     * are going to be creating Objects  from the returned records.
     * An example of when you would want to call this method directly
     * would be if you are going to make multiple Objects constructed
     * by the same query or if you need the table alias that is given
     * to the table with a join was performed in the query.
     *
     * @param criteria A criteria object used to build the where clause, which
     * drives the query.
     * @return A Vector of the select Village <code>Record</code>
     * Objects with which the constructed Objects are populated
     * upon completion of this method.
     * @throws Exception Any exception is re-thrown.
     * @see #doSelect(Criteria)
     */
        public static Vector doSelectVillageRecords(Criteria criteria)
        throws Exception
    {
        // Default columns are added only when none were chosen. populateObjects always reads
        // positions 1 to 4 as ID, ISSUE_ID, EDITION_ID and DATE_START, so caller-chosen columns
        // must start with those four in that order.
        if (criteria.getSelectColumns().size() == 0) 
        {
            addSelectColumns(criteria);
        }

        return BasePeer.doSelect(criteria);
    }

    //same as above but using db connection object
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
     * Converts the given Village Records into Publishedissue objects,
     * in the order in which they were returned by the database.
     *
     * @param records Vector containing the Village Records which will be
     * populated.
     * @return A Vector of Objects.
     * @throws Exception Any exception is re-thrown.
     */
    public static Vector populateObjects(Vector records)
        throws Exception
    {
        // Records map one to one and in order, with this table's columns read from position 1; an
        // empty vector gives an empty result.
        Vector results = new Vector(records.size());
        
        // populate the object(s)
        for(int i=0; i<records.size(); i++)
        {
            Record row = (Record)records.elementAt(i);
            results.add(row2Object(row, 1,
                getOMClass()));
        }
        return results;
    }

    /**
     * method to return an instance of the class that this Peer
     * class supports.  If the OM class is overriden, this method
     * MUST BE OVERRIDEN.
     */
    public static Class getOMClass()
            throws Exception
    {
        return CLASS_DEFAULT;
    }

    /**
     * Method for performing UPDATE operations.
     *
     * The primary key is taken out of the given criteria and used
     * to select the records to update; the remaining values are
     * written to them.
     * @throws Exception Any exception is re-thrown.
     */
    public static void doUpdate(Criteria criteria)
        throws Exception
    {
        // The key value moves out of criteria into selectCriteria, so it selects the rows to
        // update and is not itself written. The caller's criteria loses its ID entry.
        Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap().getName(), 2);
  
        // eliminate the pk from the update criteria
        selectCriteria.put(ID, criteria.remove(ID));

        BasePeer.doUpdate(selectCriteria, criteria);
    }

    /**
     * Just like doUpdate(Criteria crit), but uses a connection
     * @throws Exception Any exception is re-thrown.
     */
    public static void doUpdate(Criteria criteria,
        DBConnection dbCon)
        throws Exception
    {
        // Same key split as doUpdate(Criteria).
        Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap().getName(), 2);
  
        // eliminate the pk from the update criteria
        selectCriteria.put(ID, criteria.remove(ID));

        BasePeer.doUpdate(selectCriteria, criteria, dbCon);
    }


    /**
     * Method to do deletes
     * @param criteria a criteria object
     * @throws Exception Any exception is re-thrown.
     */
    public static void doDelete(Criteria criteria)
        throws Exception
    {
        BasePeer.doDelete(criteria);
    }

    //same as above but using db connection object
    public static void doDelete(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        BasePeer.doDelete(criteria,dbCon);
    }


    public static void doInsert(Publishedissue publishedissue) throws Exception
    {
        // The key returned by the insert becomes the object's ID. Clearing the new flag makes
        // later buildCriteria calls include it.
        publishedissue.setPrimaryKey(doInsert(buildCriteria(publishedissue)));
        publishedissue.setNew(false);
    }

    public static void doUpdate(Publishedissue publishedissue) throws Exception
    {
        doUpdate(buildCriteria(publishedissue));
    }

    public static void doDelete(Publishedissue publishedissue) throws Exception
    {
        doDelete(buildCriteria(publishedissue));
    }

    public static void doInsert(Publishedissue publishedissue, DBConnection dbcon) throws Exception
    {
        publishedissue.setPrimaryKey(doInsert(buildCriteria(publishedissue), dbcon));
        publishedissue.setNew(false);
    }

    public static void doUpdate(Publishedissue publishedissue, DBConnection dbcon) throws Exception
    {
        doUpdate(buildCriteria(publishedissue), dbcon);
    }

    public static void doDelete(Publishedissue publishedissue, DBConnection dbcon) throws Exception
    {
        doDelete(buildCriteria(publishedissue), dbcon);
    }

    /**
     * Builds a Criteria object from a Publishedissue.  The primary
     * key is only included for objects that are not new.
     */
    public static Criteria buildCriteria( Publishedissue publishedissue )
    {
        Criteria criteria = new Criteria();
        
        // primary key
        if (!publishedissue.isNew())
        {
            criteria.add (ID, publishedissue.getId());
        }

        criteria.add (ISSUE_ID, publishedissue.getIssueId());

        criteria.add (EDITION_ID, publishedissue.getEditionId());

        criteria.add (DATE_START, publishedissue.getDateStart());

        return criteria;
    }

    /**
     * Retrieves the Publishedissue with the given primary key.
     *
     * @param pk primary key
     * @return the matching object
     * @exception Exception, a generic exception
     */
    public static Publishedissue retrieveByPK(ObjectKey pk) throws Exception 
    {
        DBConnection db = null;
        Publishedissue retVal = null;
        try
        {
            // The connection is held only for this one select and is released in finally even when
            // the lookup throws.
            db = TurbineDB.getConnection(mapBuilder.getDatabaseMap().getName());
            retVal = retrieveByPK(pk, db);
        }
        finally
        {
            if(db != null) TurbineDB.releaseConnection(db);
        }
        return retVal;
    }

    /**
     * Retrieves the Publishedissue with the given primary key.
     *
     * @param pk primary key
     * @param dbcon a JDBC connection
     * @return the matching object
     * @exception Exception, a generic exception
     */
    public static Publishedissue retrieveByPK(ObjectKey pk, DBConnection dbcon) throws Exception 
    {
        Criteria criteria = new Criteria();
        criteria.add(ID, pk );

        Vector objects = doSelect(criteria, dbcon);
        // Zero rows and more than one row both end in this exception; null is never returned.
        if (objects.size() != 1) 
        {
            throw new Exception("Failed to select one and only one row.");
        } 
        
        return (Publishedissue)objects.firstElement();
    }

    /**
     * Selects Publishedissue objects joined with their Issue
     * based on the current Criteria. The Criteria provided 
     * can be used to add ordering, limiting, etc.
     *
     * @param criteria a criteria object 
     * @throws Exception Any exception is re-thrown.
     */
    protected static Vector doSelectJoinIssue(Criteria criteria)
        throws Exception
    {
        criteria.setDbName(mapBuilder.getDatabaseMap().getName());    

        // Added unconditionally, so any columns already chosen on the criteria come first and
        // shift every position read below; callers pass criteria without select columns.
        addSelectColumns(criteria);
        // Issue columns follow the Publishedissue columns
        int offset = numColumns + 1;

        BaseIssuePeer.addSelectColumns(criteria);

        // Rows pair each Publishedissue with the Issue whose ISSUE_ID matches.
        criteria.addJoin(ISSUE_ID,
            BaseIssuePeer.ISSUE_ID);

        Vector rows = BasePeer.doSelect(criteria);
        Vector results = new Vector();
        
        for (int i=0; i<rows.size(); i++)
        {
            Record row = (Record) rows.elementAt(i);
            
            Class omClass = getOMClass();
            Publishedissue obj1 = row2Object(row, 1, omClass);
            omClass = BaseIssuePeer.getOMClass();
            Issue obj2 = BaseIssuePeer.row2Object(row, offset, omClass);
    
            // A row whose Issue key equals that of an earlier result adds obj1 to that earlier
            // Issue's collection instead of the one built from this row. The scan is linear over
            // the results collected so far.
            boolean newObject = true;
            for (int j=0; j<results.size(); j++)
            {
                Publishedissue temp_obj1 = (Publishedissue)results.elementAt(j);
                Issue temp_obj2 = temp_obj1.getIssue();
                if (temp_obj2.getPrimaryKey().equals(
                    obj2.getPrimaryKey()) )
                {
                    newObject = false;
                    // We can merge publishedissues from these tables
                    temp_obj2.addPublishedissue(obj1);
                
                    break;
                }
            }
    
            // First Issue seen with this key: its collection is initialized before obj1 is added.
            if (newObject)
            {
                // We need to create/store this object
                obj2.initPublishedissues();
                obj2.addPublishedissue(obj1);
            }
    
            // Every row yields one Publishedissue in the result, in row order, whether or not its
            // Issue was merged.
            results.add(obj1);
        }
        return results;
    }

    /**
     * Selects Publishedissue objects joined with their Edition
     * based on the current Criteria. The Criteria provided 
     * can be used to add ordering, limiting, etc.
     *
     * @param criteria a criteria object 
     * @throws Exception Any exception is re-thrown.
     */
    protected static Vector doSelectJoinEdition(Criteria criteria)
        throws Exception
    {
        criteria.setDbName(mapBuilder.getDatabaseMap().getName());    

        addSelectColumns(criteria);
        // Edition columns follow the Publishedissue columns
        int offset = numColumns + 1;

        BaseEditionPeer.addSelectColumns(criteria);

        criteria.addJoin(EDITION_ID,
            BaseEditionPeer.EDITION_ID);

        Vector rows = BasePeer.doSelect(criteria);
        Vector results = new Vector();
        
        for (int i=0; i<rows.size(); i++)
        {
            Record row = (Record) rows.elementAt(i);
            
            Class omClass = getOMClass();
            Publishedissue obj1 = row2Object(row, 1, omClass);
            omClass = BaseEditionPeer.getOMClass();
            Edition obj2 = BaseEditionPeer.row2Object(row, offset, omClass);
    
            // Same merge as doSelectJoinIssue, keyed on the Edition's primary key.
            boolean newObject = true;
            for (int j=0; j<results.size(); j++)
            {
                Publishedissue temp_obj1 = (Publishedissue)results.elementAt(j);
                Edition temp_obj2 = temp_obj1.getEdition();
                if (temp_obj2.getPrimaryKey().equals(
                    obj2.getPrimaryKey()) )
                {
                    newObject = false;
                    // We can merge publishedissues from these tables
                    temp_obj2.addPublishedissue(obj1);
                
                    break;
                }
            }
    
            if (newObject)
            {
                // We need to create/store this object
                obj2.initPublishedissues();
                obj2.addPublishedissue(obj1);
            }
    
            results.add(obj1);
        }
        return results;
    }

    protected static TableMap getTableMap ()
    {
        return mapBuilder.getDatabaseMap().getTable(TABLE_NAME);
    }
}
