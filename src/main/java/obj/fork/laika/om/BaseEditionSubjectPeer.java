package obj.fork.laika.om;

import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

import java.sql.ResultSet;
import java.util.Vector;

import obj.fork.laika.om.map.EditionSubjectMapBuilder;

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
 * Static table access for EditionSubject rows: column names, building Criteria, and turning
 * Village records into EditionSubject objects. The column order in addSelectColumns, the offsets
 * in populateObject and numColumns must stay in step.
 */
public abstract class BaseEditionSubjectPeer 
    extends BasePeer
{

    /** the MapBuilder */
    private static final EditionSubjectMapBuilder mapBuilder = (EditionSubjectMapBuilder)BasePeer.getMapBuilder("obj.fork.laika.om.map.EditionSubjectMapBuilder");

    /** Get MapBuilder */
    public static MapBuilder getMapBuilder()
    {
        return mapBuilder;
    }

    /** the column name for the ID field */
    public static final String ID;
    /** the column name for the EDITION_ID field */
    public static final String EDITION_ID;
    /** the column name for the SUBJECT_ID field */
    public static final String SUBJECT_ID;

    /**
     * Column names are resolved once, at class initialization, from the map builder's static
     * getters.
     */
    static
    {
        ID = EditionSubjectMapBuilder.getEditionSubject_Id();

        EDITION_ID = EditionSubjectMapBuilder.getEditionSubject_EditionId();

        SUBJECT_ID = EditionSubjectMapBuilder.getEditionSubject_SubjectId();

    }

    /** Number of columns */
    public static final int numColumns = 3;

    /** A class that can be returned by this peer. */
    protected static final String CLASSNAME_DEFAULT =
        "obj.fork.laika.om.EditionSubject";

    /** A class that can be returned by this peer. */
    protected static final Class CLASS_DEFAULT = initClass();


    /**
     * Initialize class.
     *
     */
    private static Class initClass()
    {
        // If the class cannot be loaded, the error is logged and null is returned, so
        // CLASS_DEFAULT and getOMClass() then yield null.
        Class c = null;
        try
        {
            c = Class.forName(CLASSNAME_DEFAULT);
        }
        catch (Exception e)
        {
             Log.error(
                "A FATAL ERROR has occurred which should not"
                + "have happened under any circumstance.  Please notify"
                + "Turbine and give as many details as possible including"
                + " the error stacktrace.",
                e);
              
        }
        return c;
    }

    /**
     * convenience method to create an EditionSubject (or descendant )using a ResultSet.
     * This method assumes that the ResultSet was created by a query on
     * the full table.  No joins here.
     *
     * @param results ResultSet
     */
    public static Vector resultSet2Objects(final ResultSet results)
         throws Exception
    {
        Vector rows = null;
        QueryDataSet qds = null;
        try
        {
            // The data set is closed in finally, also when reading fails. The records are fetched
            // before the close, and objects are built from them afterwards.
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
     * Method used to Insert a row into the DB.
     * If the primary key (a single key) is
     * to be supplied by the application (as
     * opposed to being drawn from a sequence),
     * then the caller is responsible
     * for setting the primary key in the criteria
     * object.
     *
     * @param criteria A Criteria object containing values used to create the new record.
     * @return ObjectKey
     * @throws Exception Any exceptions caused during processing.
     */
    public static ObjectKey doInsert(Criteria criteria)
        throws Exception
    {
        return BasePeer.doInsert(criteria);
    }

    /**
     * Method used to Insert a row into the DB.
     * If the primary key (a single key) is
     * to be supplied by the application (as
     * opposed to being drawn from a sequence),
     * then the caller is responsible
     * for setting the primary key in the criteria
     * object.
     *
     * @param criteria A Criteria object containing values used to create the new record.
     * @param dbCon the connection to use
     * @return ObjectKey
     * @throws Exception Any exceptions caused during processing.
     */
    public static ObjectKey doInsert(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        return BasePeer.doInsert(criteria, dbCon);
    }

    /**
     * Add all the columns needed to create a new object.
     *
     * @param criteria A Criteria object containing values used to create the new record.
     * @throws Exception Any exceptions caused during processing.
     */
    public static void addSelectColumns(Criteria criteria)
         throws Exception
    {
        // This order fixes the positions read in populateObject: ID first, EDITION_ID second,
        // SUBJECT_ID third.
        criteria.addSelectColumn(ID);
        criteria.addSelectColumn(EDITION_ID);
        criteria.addSelectColumn(SUBJECT_ID);
    }

    /**
     * Create an object from a Record row.
     *
     * @param row Typically a Record row returned from an SQL query.
     * @param startcol Where in the row to start looking for the object.
     * @param omClass return type
     * @return EditionSubject
     * @throws Exception Any exceptions caused during processing.
     */
    public static EditionSubject row2Object(Record row,
                                  int startcol,
                                  Class omClass)
        throws Exception
    {
        // omClass needs a public no-argument constructor and must be EditionSubject or a subclass,
        // or the cast fails.
        EditionSubject obj = (EditionSubject)omClass.newInstance();
        populateObject(row, startcol, obj);
        // The setters in populateObject mark the object modified. Both flags are reset so a
        // freshly read row counts as stored and unchanged. A later save() then neither inserts it
        // again nor writes it back untouched.
        obj.setModified(false);
        obj.setNew(false);
        return obj;
    }

   /**
    * Populates an object from a Record row
    *
    * @param row Typically a Record row returned from an SQL query.
    * @param startcol Where in the row to start looking for the object.
    * @param obj The object to populate.
    * @throws Exception Any exceptions caused during processing.
    */
    public static void populateObject(Record row,
            int startcol,
            EditionSubject obj)
            throws Exception
    {
        // startcol is the 1-based position of ID. With startcol 1 the values come from columns 1,
        // 2 and 3, each read as a BigDecimal and wrapped in a NumberKey.
        obj.setId(new NumberKey(row.getValue(startcol + 0).asBigDecimal()));
        obj.setEditionId(new NumberKey(row.getValue(startcol + 1).asBigDecimal()));
        obj.setSubjectId(new NumberKey(row.getValue(startcol + 2).asBigDecimal()));
    }

    /**
     * Method for performing a SELECT.
     * Returns a List of EditionSubject
     * objects.
     *
     * @param criteria Used to create a "where" clause.
     * @return List Of selected Objects
     * @throws Exception Any exceptions caused during processing.
     */
    public static Vector doSelect(Criteria criteria)
         throws Exception
    {
        return populateObjects(doSelectVillageRecords(criteria));
    }

    /**
     * Method for performing a SELECT.
     * Returns a List of EditionSubject
     * objects.
     *
     * @param criteria Used to create a "where" clause.
     * @param dbCon DBConnection connection to use
     * @return List Of selected Objects
     * @throws Exception Any exceptions caused during processing.
     */
    public static Vector doSelect(Criteria criteria, DBConnection dbCon)
         throws Exception
    {
        return populateObjects(doSelectVillageRecords(criteria, dbCon));
    }

    /**
     * Grabs the raw Village records to be formed into objects.
     * In many instances, you may wish to override this method
     * in your peers.
     *
     * @param criteria A Criteria object used to create a where clause.
     * @return List Village records for further processing.
     * @throws Exception Any exceptions caused during processing.
     */
    public static Vector doSelectVillageRecords(Criteria criteria)
         throws Exception
    {
        // Default columns are added only when the caller chose none. Caller-chosen columns must
        // still begin with these three in this order, since populateObjects reads columns 1 to 3.
        if (criteria.getSelectColumns().size() == 0)
        {
            addSelectColumns(criteria);
        }
        return BasePeer.doSelect(criteria);
    }

    /**
     * Grabs the raw Village records to be formed into objects.
     * In many instances, you may wish to override this method
     * in your peers.
     *
     * @param criteria A Criteria object used to create a where clause.
     * @return List Village records for further processing.
     * @throws Exception Any exceptions caused during processing.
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

    /**
     * The returned List will contain objects
     * of the default type or objects that inherit from
     * the default.
     *
     * @param records Village records to turn into objects.
     * @throws Exception Any exceptions caused during processing.
     */
    public static Vector populateObjects(Vector records)
         throws Exception
    {
        Vector results = new Vector<>(records.size());
        // populate the object(s)
        for (int i = 0; i < records.size(); i++)
        {
            Record row = (Record) records.elementAt(i);
            // Reading starts at column 1, the first position in a Village record. Each row becomes
            // a new instance of getOMClass().
            results.add(row2Object(row, 1,
                    getOMClass()));
        }
        return results;
    }

    /**
     *  Method to return the default om class to create.
     **
     */
    public static Class getOMClass()  throws Exception
    {
        return CLASS_DEFAULT;
    }

 


    /**
     * Method for performing UPDATE.
     *
     * @param Criteria contains a list of columns and values to update.
     * @throws Exception Any exceptions caused during processing.
     */
    public static void doUpdate(Criteria criteria)
            throws Exception
    {
    	// ID is removed from the caller's criteria and becomes the WHERE condition, and the
    	// remaining entries are the columns to set. The caller's Criteria is changed by this call.
    	Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap().getName(),2);
        selectCriteria.put(ID, criteria.remove(ID));
        BasePeer.doUpdate(selectCriteria, criteria);
    }

    /**
     * Method for performing UPDATE.
     *
     * @param Criteria contains a list of columns and values to update.
     * @param DBConnection dbCon
     * @throws Exception Any exceptions caused during processing.
     */
    public static void doUpdate(Criteria criteria, DBConnection dbCon)
            throws Exception
    {
    	Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap().getName(),2);
        // Same split as above: ID moves out of criteria into the WHERE condition, and the update
        // runs on dbCon.
        selectCriteria.put(ID, criteria.remove(ID));
        BasePeer.doUpdate(selectCriteria, criteria, dbCon);
    }

    /**
     * Method to DELETE all EditionSubject rows matching the criteria. 
     *
     * @param criteria Must not be null.  To delete all records
     * pass in an empty criteria - but please don't do that
     * unless you really mean.  Caveat Emptor.
     * @throws Exception Any exceptions caused during processing.
     */
    public static void doDelete(Criteria criteria)
        throws Exception
    {
        BasePeer.doDelete(criteria);
    }

    /**
     * Method to DELETE all EditionSubject rows matching the criteria. 
     *
     * @param criteria Must not be null.  To delete all records
     * pass in an empty criteria - but please don't do that
     * unless you really mean.  Caveat Emptor.
     * @param dbCon DBConnection connection to use.
     * @throws Exception Any exceptions caused during processing.
     */
    public static void doDelete(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        BasePeer.doDelete(criteria, dbCon);
    }
    /**
     * Method for performing INSERT. 
     *
     * @param EditionSubject to insert
     * @throws Exception Any exceptions caused during processing.
     */
    public static void doInsert(EditionSubject obj)
            throws Exception
    {
        // The key returned by the insert becomes the object's primary key; setPrimaryKey casts it
        // to NumberKey.
        obj.setPrimaryKey(doInsert(buildCriteria(obj)));
        obj.setNew(false);
    } 

    /**
     * Method for performing UPDATE. 
     *
     * @param EditionSubject to update
     * @throws Exception Any exceptions caused during processing.
     */
    public static void doUpdate(EditionSubject obj)
            throws Exception
    {
      doUpdate(buildCriteria(obj));
    }

    /**
     * Method for performing DELETE. 
     *
     * @param EditionSubject to delete
     * @throws Exception Any exceptions caused during processing.
     */
    public static void doDelete(EditionSubject obj)
            throws Exception
    {
        // The criteria comes from buildCriteria. For an object still marked new it carries no ID,
        // so rows are matched by EDITION_ID and SUBJECT_ID alone.
        doDelete(buildCriteria(obj));
    }

    /**
     * Method for performing INSERT. 
     *
     * @param EditionSubject to insert
     * @param dbcon a DBConnection to use
     * @throws Exception Any exceptions caused during processing.
     */
    public static void doInsert(EditionSubject obj,  DBConnection dbcon)
            throws Exception
    {
       obj.setPrimaryKey(doInsert(buildCriteria(obj),dbcon));
       obj.setNew(false);
    }

    /**
     * Method for performing UPDATE. 
     *
     * @param EditionSubject to update
     * @param dbcon a DBConnection to use
     * @throws Exception Any exceptions caused during processing.
     */
    public static void doUpdate(EditionSubject obj,  DBConnection dbcon)
            throws Exception
    {
        doUpdate(buildCriteria(obj),dbcon);
    }

    /**
     * Method for performing DELETE. 
     *
     * @param EditionSubject to delete
     * @param dbcon a DBConnection to use
     * @throws Exception Any exceptions caused during processing.
     */
    public static void doDelete(EditionSubject obj,  DBConnection dbcon)
            throws Exception
    {
        doDelete(buildCriteria(obj),dbcon);
    }
    /**  
     * method to create a criteria object based 
     * on a current state of the EditionSubject object 
     *
     */
    public static Criteria buildCriteria(EditionSubject obj)

    {
        Criteria criteria = new Criteria();

        // ID is left out for new objects, so an insert leaves the key to BasePeer.doInsert. For
        // stored objects it identifies the row to update or delete.
        if (!obj.isNew())
        {            
            criteria.add(ID, obj.getId() );
        }

        criteria.add(EDITION_ID, obj.getEditionId() );
        criteria.add(SUBJECT_ID, obj.getSubjectId() );
        return criteria;
    }

    /**
     * Method to retrieve a single EditionSubject object using 
     * the primary key.  Since primary keys
     * have to be unique, it can only return a single row if it is in 
     * the table in the database.  A new EditionSubject instance is filled out
     * with data and returned.
     * 
     * @param pk the primary key 
     *
     * @return EditionSubject
     * @throws Exception Any exceptions caused during processing.
     */
    public static EditionSubject retrieveByPK(ObjectKey pk)
         throws Exception
    {
        DBConnection db = null;
        EditionSubject retVal = null;
        try
        {
            // The pooled connection is released in finally, also when the lookup throws.
            db = TurbineDB.getConnection(mapBuilder.getDatabaseMap().getName());
            retVal =  retrieveByPK(pk, db);
        }
        finally
        {
            if (db != null)
            {
                TurbineDB.releaseConnection(db);
            }
        }
        return(retVal);
    }

    /**
     * Method to retrieve a single EditionSubject object using 
     * the primary key.  Since primary keys
     * have to be unique, it can only return a single row if it is in 
     * the table in the database.  A new EditionSubject instance is filled out
     * with data and returned.
     * 
     * @param pk the primary key 
     * @param dbcon a DBConnection to use
     *
     * @return EditionSubject
     * @throws Exception Any exceptions caused during processing.
     */
    public static EditionSubject retrieveByPK(ObjectKey pk, DBConnection dbcon)
         throws Exception
    {
        Criteria criteria = new Criteria();
        criteria.add(ID, pk);

        Vector v = doSelect(criteria, dbcon);

        // Zero rows and more than one row both raise an exception; null is never returned.
        if(v.size() != 1)
        {
            throw new Exception("Failed to select one and only one row.");
        }
        else
        {
            return (EditionSubject) v.firstElement();                               
        }
    }

    


        

    /**
     * selects a collection of EditionSubject objects
     * pre-filled with their Edition objects
     * @return List of EditionSubject objects.
     * @throws Exception Any exceptions caused during processing.
     */
    protected static Vector doSelectJoinEdition(Criteria c)
        throws Exception
    {
        c.setDbName(mapBuilder.getDatabaseMap().getName() );
 
        // Own columns are added unconditionally. c must not already hold select columns, or the
        // positions read below shift.
        addSelectColumns(c);
        // Joined columns follow this table's own: 3 columns at positions 1 to 3 put the Edition
        // columns at position 4.
        int offset = numColumns + 1;
        BaseEditionPeer.addSelectColumns(c);
    
                        
        c.addJoin(EDITION_ID, BaseEditionPeer.EDITION_ID);
    
        Vector rows = BasePeer.doSelect(c);
        Vector results = new Vector();
        for (int i = 0; i < rows.size(); i++)
        {
            Record row = (Record) rows.elementAt(i);
            // get the class types and create new instances
            Class omClass = getOMClass();

            EditionSubject obj1 =
                row2Object(row, 1, omClass);
            omClass = BaseEditionPeer.getOMClass();

            Edition obj2 =
                BaseEditionPeer.row2Object(row, offset, omClass);
            boolean newObject = true;
            // Rows are grouped by Edition primary key. An EditionSubject whose Edition matches an
            // earlier row's is added to that earlier Edition, so each Edition's list is
            // initialized once. The scan is linear over results, making the loop quadratic in the
            // row count.
            for (int j = 0; j < results.size(); j++)
            {
                EditionSubject temp_obj1 = (EditionSubject) results.elementAt(j);
                // An object built by row2Object has no cached Edition, so getEdition() loads it
                // through BaseEditionPeer.retrieveByPK.
                Edition temp_obj2 = temp_obj1.getEdition();
                if (temp_obj2.getPrimaryKey().equals(obj2.getPrimaryKey()))
                {
                    newObject = false;
                    temp_obj2.addEditionSubject(obj1);
                    break;
                }
            }
            if (newObject)
            {
                obj2.initEditionSubjects();
                obj2.addEditionSubject(obj1);
            }
            // Every row yields one EditionSubject in results, in row order, whether or not its
            // Edition was new.
            results.add(obj1);
        }
        return results;
    }
        

    /**
     * selects a collection of EditionSubject objects
     * pre-filled with their Subject objects
     * @return List of EditionSubject objects.
     * @throws Exception Any exceptions caused during processing.
     */
    protected static Vector doSelectJoinSubject(Criteria c)
        throws Exception
    {
        c.setDbName(mapBuilder.getDatabaseMap().getName() );
 
        addSelectColumns(c);
        // With 3 own columns, the Subject columns start at position 4.
        int offset = numColumns + 1;
        BaseSubjectPeer.addSelectColumns(c);
    
                        
        c.addJoin(SUBJECT_ID, BaseSubjectPeer.SUBJECT_ID);
    
        Vector rows = BasePeer.doSelect(c);
        Vector results = new Vector();
        for (int i = 0; i < rows.size(); i++)
        {
            Record row = (Record) rows.elementAt(i);
            // get the class types and create new instances
            Class omClass = getOMClass();

            EditionSubject obj1 =
                row2Object(row, 1, omClass);
            omClass = BaseSubjectPeer.getOMClass();

            Subject obj2 =
                BaseSubjectPeer.row2Object(row, offset, omClass);
            boolean newObject = true;
            // Same grouping as in doSelectJoinEdition, keyed by Subject primary key.
            for (int j = 0; j < results.size(); j++)
            {
                EditionSubject temp_obj1 = (EditionSubject) results.elementAt(j);
                Subject temp_obj2 = temp_obj1.getSubject();
                if (temp_obj2.getPrimaryKey().equals(obj2.getPrimaryKey()))
                {
                    newObject = false;
                    temp_obj2.addEditionSubject(obj1);
                    break;
                }
            }
            if (newObject)
            {
                obj2.initEditionSubjects();
                obj2.addEditionSubject(obj1);
            }
            results.add(obj1);
        }
        return results;
    }
        

    /**
     * Returns the TableMap of this table.
     *
     * @return TableMap
     */
    protected static TableMap getTableMap () {
        // TABLE_NAME is declared below but is set during class initialization, before any call can
        // reach this method.
        return mapBuilder.getDatabaseMap().getTable(TABLE_NAME);
    }
        
    /** the table name */
    public static final String TABLE_NAME = EditionSubjectMapBuilder.getTable();


}
