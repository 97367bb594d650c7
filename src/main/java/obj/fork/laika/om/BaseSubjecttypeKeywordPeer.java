package obj.fork.laika.om;

import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

import java.sql.ResultSet;
import java.util.Vector;

import obj.fork.laika.om.map.SubjecttypeKeywordMapBuilder;

import org.apache.turbine.om.NumberKey;
import org.apache.turbine.om.ObjectKey;
import org.apache.turbine.om.StringKey;
import org.apache.turbine.om.peer.BasePeer;
import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.Log;
import org.apache.turbine.util.db.Criteria;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;
import org.apache.turbine.util.db.pool.DBConnection;

/**
 * The Peer (or Manager) for SubjecttypeKeyword objects.
 *
 */
public abstract class BaseSubjecttypeKeywordPeer
    extends BasePeer
{
    /** the column name for the ID field */
    public static final String ID;
    /** the column name for the TYPE_ID field */
    public static final String TYPE_ID;
    /** the column name for the KEYWORD_ID field */
    public static final String KEYWORD_ID;
    /** number of columns to this table */
    public static final int numColumns;
    /** the table name for this class */
    public static final String TABLE_NAME;

    /** the map builder for this peer */
    private static final SubjecttypeKeywordMapBuilder mapBuilder;


    /**
     * Table and column names all come from the map builder. numColumns must equal the number of
     * columns addSelectColumns adds, because the join selects start the joined table's columns at
     * numColumns + 1.
     */
    static
    {
        mapBuilder =
            (SubjecttypeKeywordMapBuilder) getMapBuilder(
            "obj.fork.laika.om.map.SubjecttypeKeywordMapBuilder");
        TABLE_NAME = SubjecttypeKeywordMapBuilder.getTable();
        ID = SubjecttypeKeywordMapBuilder.getSubjecttypeKeyword_Id();
        TYPE_ID = SubjecttypeKeywordMapBuilder.getSubjecttypeKeyword_TypeId();
        KEYWORD_ID = SubjecttypeKeywordMapBuilder.getSubjecttypeKeyword_KeywordId();
        numColumns = 3;
    }

    /** A class that can be returned by this peer. */
    protected static final String CLASSNAME_DEFAULT =
        "obj.fork.laika.om.SubjecttypeKeyword";

    /** A class that can be returned by this peer. */
    protected static final Class CLASS_DEFAULT = initClass();

    /**
     * Static initialization
     *
     * @return Class
     */
    private static Class initClass()
    {
        // CLASSNAME_DEFAULT is a compile-time constant, so it is set before this runs. On failure
        // the error is only logged and null is returned, so getOMClass then yields null and
        // row2Object cannot create instances.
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
                + "Turbine and give as many details as possible including "
                + "the error stacktrace.",
                e);
        }
        return c;
    }

    /**
     * Get the MapBuilder for this peer.
     * @return MapBuilder
     */
    public static MapBuilder getMapBuilder()
    {
        return mapBuilder;
    }

    /**
     * This method takes the result set from the database and returns it
     * as a vector of table row structures, one row for each element
     * found in the result set.
     *
     * @param results ResultSet returned from executing a query.
     * @return Vector with results from the query.
     */
    public static Vector resultSet2Objects(ResultSet results)
        throws Exception
    {
        QueryDataSet qds = null;
        Vector rows = null;
        try
        {
            // The data set is closed in the finally block even when reading the rows throws;
            // objects are built only after it is closed.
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
     * This method takes a criteria object to perform an insert and
     * returns the ID from the last executed sql statement.
     *
     * @param criteria Criteria object containing values to insert.
     * @return the key of the inserted row.
     */
    public static ObjectKey doInsert(Criteria criteria)
        throws Exception
    {
        return BasePeer.doInsert(criteria);
    }

    /**
     * This method takes a criteria object to perform an insert and
     * returns the ID from the last executed sql statement.  This method
     * is meant to be used within an already begun transaction and
     * receives a connection object as a parameter.
     *
     * @param criteria Criteria object containing values to insert.
     * @param dbCon the connection to use
     * @return the key of the inserted row.
     */
    public static ObjectKey doInsert(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        return BasePeer.doInsert(criteria, dbCon);
    }


    /**
     * This method is called to add all column names
     * to a select criteria.
     *
     * @param criteria Criteria to add the selected columns to.
     */
    public static void addSelectColumns(Criteria criteria) throws Exception
    {

        // This order fixes the positions populateObject reads: ID at offset + 0, TYPE_ID at offset
        // + 1, KEYWORD_ID at offset + 2.
        criteria.addSelectColumn(ID);
        criteria.addSelectColumn(TYPE_ID);
        criteria.addSelectColumn(KEYWORD_ID);

    }

    /**
     * Builds one SubjecttypeKeyword object from a record.  The object
     * is marked as neither new nor modified.
     *
     * @param row Village Record to turn into an object.
     * @param offset Where you need to start building the object.
     * @param cls The type of Object the record needs to become.
     * @return Instance of cls filled from record.
     * @see populateObject( Record ,int , SubjecttypeKeyword  )
     */
    public static SubjecttypeKeyword row2Object(Record row,
                                                   int offset, Class cls)
        throws Exception
    {
        SubjecttypeKeyword obj = (SubjecttypeKeyword) cls.newInstance();
        populateObject(row, offset, obj);
        // populateObject goes through the setters, which mark the object modified. Clearing the
        // flags afterwards lets save skip an unchanged row and, once it is changed, update it
        // rather than insert it.
        obj.setModified(false);
        obj.setNew(false);

        return obj;
    }


    /**
     * This is the method that takes a database record and fills
     * a SubjecttypeKeyword object from it.
     *
     * @param row record to get object from.
     * @param offset where you are starting to read this object.
     * @param obj object to populate.
     */
    public static void populateObject(Record row, int offset,
                                      SubjecttypeKeyword obj)
        throws Exception
    {
        obj.setId(new NumberKey(row.getValue(offset + 0).asBigDecimal()));

        // setTypeId and setKeywordId also drop any cached Subjecttype or Keyword on the object
        // being filled.
        obj.setTypeId(new NumberKey(row.getValue(offset + 1).asBigDecimal()));

        obj.setKeywordId(new StringKey(row.getValue(offset + 2).asString()));

    }

    /**
     * Method to perform a SELECT query.
     *
     * @param criteria Object containing values used to build the query.
     * @return List of populated SubjecttypeKeyword objects.
     */
    public static Vector doSelect(Criteria criteria)
        throws Exception
    {
        return populateObjects(doSelectVillageRecords(criteria));
    }

    /**
     * Method to perform a SELECT query using the given connection.
     *
     * @param criteria Object containing values used to build the query.
     * @return List of populated SubjecttypeKeyword objects.
     */
    public static Vector doSelect(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        return populateObjects(doSelectVillageRecords(criteria, dbCon));
    }

    /**
     * Method to perform a SELECT query; all columns are selected if the
     * criteria names none.
     *
     * @param criteria Object containing values used to build the query.
     * @return List of SubjecttypeKeyword Village Records.
     */
    public static Vector doSelectVillageRecords(Criteria criteria)
        throws Exception
    {
        // Columns are added only when the criteria names none. With columns chosen by the caller,
        // populateObjects still reads three values from position 1 on, so those columns must begin
        // with ID, TYPE_ID and KEYWORD_ID in that order.
        if (criteria.getSelectColumns().size() == 0)
        {
            addSelectColumns(criteria);
        }

        return BasePeer.doSelect(criteria);
    }

    /**
     * Method to perform a SELECT query using the given connection; all
     * columns are selected if the criteria names none.
     *
     * @param criteria Object containing values used to build the query.
     * @return List of SubjecttypeKeyword Village Records.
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
     * The returned List will contain objects of the default type or objects
     * that inherit from the default.
     *
     * @param records List of turbine records.
     * @return List of SubjecttypeKeyword populated objects.
     */
    public static Vector populateObjects(Vector records)
        throws Exception
    {
        Vector results = new Vector(records.size());
        // populate the object(s)
        for (int i = 0; i < records.size(); i++)
        {
            Record row = (Record) records.elementAt(i);
            // Values are read from position 1, so a plain select fills each object from columns 1
            // to 3.
            results.add(row2Object(row, 1,
                    getOMClass()));
        }
        return results;
    }


    /**
     * The class that the Peer will make instances of.
     *
     * @return Class
     */
    public static Class getOMClass() throws Exception
    {
        return CLASS_DEFAULT;
    }

    /**
     * Method to do an update with Criteria objects.
     *
     * @param criteria values to update, including the ID of the row
     */
    public static void doUpdate(Criteria criteria)
        throws Exception
    {
        // Set up a criteria for the where clause
        Criteria selectCriteria = new Criteria(
            mapBuilder.getDatabaseMap().getName(), 2);
        // remove takes ID out of the caller's criteria, so it becomes the WHERE condition and is
        // not among the values set. The caller's criteria is changed by this call.
        selectCriteria.put( ID, criteria.remove(ID) );
        BasePeer.doUpdate(selectCriteria, criteria);
    }

    /**
     * Method to do an update with Criteria objects using a db connection.
     *
     * @param criteria values to update, including the ID of the row
     * @param dbCon the connection to use
     */
    public static void doUpdate(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        // Set up a criteria for the where clause
        Criteria selectCriteria = new Criteria(
            mapBuilder.getDatabaseMap().getName(), 2);
        // As above, ID moves from the caller's criteria into the WHERE condition.
        selectCriteria.put( ID, criteria.remove(ID) );
        BasePeer.doUpdate(selectCriteria, criteria, dbCon);
    }


    /**
     * Method for deleting rows from the table.
     *
     * @param criteria Which rows to delete.
     */
    public static void doDelete(Criteria criteria)
        throws Exception
    {
        BasePeer.doDelete(criteria);
    }

    /**
     * Method for deleting rows from the table
     * using the given connection.
     *
     * @param criteria Which rows to delete.
     */
    public static void doDelete(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        BasePeer.doDelete(criteria, dbCon);
    }

    /**
     * This method is called by objects which use these Peers.
     * It inserts ObjectModel Objects and sets their new primary key.
     *
     * @param obj SubjecttypeKeyword to insert.
     */
    public static void doInsert(SubjecttypeKeyword obj)
        throws Exception
    {
        // The key returned by the insert becomes the primary key, cast to NumberKey by
        // setPrimaryKey. Marking the object not new makes its next save an update.
        obj.setPrimaryKey(doInsert(buildCriteria(obj)));
        obj.setNew(false);
    }

    /**
     * This method is called by objects which use these Peers.
     * It updates ObjectModel Objects.
     *
     * @param obj SubjecttypeKeyword to update.
     */
    public static void doUpdate(SubjecttypeKeyword obj)
        throws Exception
    {
        doUpdate(buildCriteria(obj));
    }

    /**
     * This method is called by objects which use these Peers.
     * It deletes ObjectModel Objects.
     *
     * @param obj SubjecttypeKeyword to delete.
     */
    public static void doDelete(SubjecttypeKeyword obj)
        throws Exception
    {
        // buildCriteria adds ID only for objects that are not new, so deleting a new object
        // matches rows by TYPE_ID and KEYWORD_ID alone.
        doDelete(buildCriteria(obj));
    }


    /**
     * This method is called by objects which use these Peers.
     * It inserts ObjectModel Objects, using the passed in DB connection.
     *
     * @param obj SubjecttypeKeyword to insert.
     * @param dbCon   DB connection to use.
     */
    public static void doInsert(SubjecttypeKeyword obj, DBConnection dbCon)
        throws Exception
    {
        obj.setPrimaryKey(doInsert(buildCriteria(obj), dbCon));
        obj.setNew(false);
    }

    /**
     * This method is called by objects which use these Peers.
     * It updates ObjectModel Objects, using the passed in DB connection.
     *
     * @param obj SubjecttypeKeyword to update.
     * @param dbCon   DB connection to use.
     */
    public static void doUpdate(SubjecttypeKeyword obj, DBConnection dbCon)
        throws Exception
    {
        doUpdate(buildCriteria(obj), dbCon);
    }

    /**
     * This method is called by objects which use these Peers.
     * It deletes ObjectModel Objects, using the passed in DB connection.
     *
     * @param obj SubjecttypeKeyword to delete.
     * @param dbCon   DB connection to use.
     */
    public static void doDelete(SubjecttypeKeyword obj, DBConnection dbCon)
        throws Exception
    {
        doDelete(buildCriteria(obj), dbCon);
    }


    /**
     * This method creates a Criteria object from a SubjecttypeKeyword
     * object. If the object is not new then the primary key is added
     * to the critera as it will be used as the criteria for an update.
     *
     * @return A Criteria with SubjecttypeKeyword object data.
     */
    public static Criteria buildCriteria( SubjecttypeKeyword obj )
    {
        Criteria criteria = new Criteria();

        // If the object is not new then add the primary key
        if (!obj.isNew())
        {
            // Updates need the ID, which doUpdate moves into the WHERE clause. New objects leave
            // it out and get their key from the insert.
            criteria.add(ID, obj.getId() );
        }


        criteria.add(TYPE_ID, obj.getTypeId() );


        criteria.add(KEYWORD_ID, obj.getKeywordId() );





        return criteria;
    }

    /**
     * Method used to retrieve an object whose primary key
     * is a simple key.
     *
     * @param pk primary key (ObjectKey) of the object
     * @return an object of a subclass of BaseObject
     * @throws Exception
     */
    public static SubjecttypeKeyword retrieveByPK( ObjectKey pk )
        throws Exception
    {
        DBConnection db = null;
        SubjecttypeKeyword retVal = null;
        try
        {
            db = TurbineDB.getConnection(
                mapBuilder.getDatabaseMap().getName());
            retVal = retrieveByPK(pk, db);
        } finally {
            // The connection is released even when retrieval throws.
            if (db != null) TurbineDB.releaseConnection(db);
        }
        return retVal;
    }


    /**
     * Method used to retrieve an object whose primary key
     * is a simple key.
     *
     * @param pk primary key (ObjectKey) of the object
     * @return an object of a subclass of BaseObject
     * @throws Exception
     */
    public static SubjecttypeKeyword retrieveByPK( ObjectKey pk, DBConnection dbcon )
        throws Exception
    {
        Criteria criteria = new Criteria();
        criteria.add(ID, pk );


        Vector v = doSelect(criteria, dbcon);
        // Zero or several matching rows both throw, so this never returns null.
        if (v.size() != 1)
        {
            throw new Exception("Failed to select one and only one row.");
        }
        else
        {
            return (SubjecttypeKeyword)v.firstElement();
        }
    }


    protected static Vector doSelectJoinSubjecttype(Criteria c)
        throws Exception
    {
        // This sets the database name and the select columns on the caller's criteria. Columns are
        // added unconditionally, so a criteria that already names columns shifts the positions
        // read below.
        c.setDbName(mapBuilder.getDatabaseMap().getName());
        addSelectColumns(c);

        /* Select the columns of both tables, joined on the type id. */
        int offset = numColumns + 1;
        // The link columns take positions 1 to 3, so the Subjecttype columns start at numColumns +
        // 1 = 4.
        BaseSubjecttypePeer.addSelectColumns(c);

        c.addJoin(TYPE_ID, BaseSubjecttypePeer.TYPE_ID);



        Vector rows = BasePeer.doSelect(c);
        Vector results = new Vector();

        // Build up the result list.
        for (int i = 0; i < rows.size(); i++)
        {
            Record row = (Record) rows.elementAt(i);

            Class omClass = getOMClass();
            SubjecttypeKeyword obj1 = row2Object(row, 1,
                    omClass);


                    omClass = BaseSubjecttypePeer.getOMClass();
            Subjecttype obj2 = BaseSubjecttypePeer.row2Object(row, offset,
                        omClass);




            // Add obj1 to the collection of an earlier Subjecttype with
            // the same primary key, if there is one.
            boolean newObject = true;
            // Each row is checked against every earlier result, so the work grows with the square
            // of the row count. getSubjecttype on an earlier result queries the database when that
            // result has no cached Subjecttype.
            for (int j=0; j < results.size(); j++)
            {
                SubjecttypeKeyword temp_obj1 = (SubjecttypeKeyword)results.elementAt(j);
                Subjecttype temp_obj2 = temp_obj1.getSubjecttype();
                if ( temp_obj2.getPrimaryKey().equals(obj2.getPrimaryKey()))
                {
                    newObject = false;
                    temp_obj2.addSubjecttypeKeyword(obj1);
                    break;
                }
            }
            // No earlier row had this Subjecttype, so start its collection.
            if (newObject)
            {
                // The first row for a Subjecttype starts its collection before the link is added.
                obj2.initSubjecttypeKeywords();
                obj2.addSubjecttypeKeyword(obj1);
            }





            // Every row gives one result, whether or not its Subjecttype was seen before.
            results.add(obj1);
        }
        return results;
    }



    protected static Vector doSelectJoinKeyword(Criteria c)
        throws Exception
    {
        // This sets the database name and the select columns on the caller's criteria. Columns are
        // added unconditionally, so a criteria that already names columns shifts the positions
        // read below.
        c.setDbName(mapBuilder.getDatabaseMap().getName());
        addSelectColumns(c);

        /* Select the columns of both tables, joined on the keyword id. */
        int offset = numColumns + 1;
        // The link columns take positions 1 to 3, so the Keyword columns start at numColumns + 1 =
        // 4.
        BaseKeywordPeer.addSelectColumns(c);

        c.addJoin(KEYWORD_ID, BaseKeywordPeer.KEYWORD_ID);



        Vector rows = BasePeer.doSelect(c);
        Vector results = new Vector();

        // Build up the result list.
        for (int i = 0; i < rows.size(); i++)
        {
            Record row = (Record) rows.elementAt(i);

            Class omClass = getOMClass();
            SubjecttypeKeyword obj1 = row2Object(row, 1,
                    omClass);


                    omClass = BaseKeywordPeer.getOMClass();
            Keyword obj2 = BaseKeywordPeer.row2Object(row, offset,
                        omClass);




            // Add obj1 to the collection of an earlier Keyword with
            // the same primary key, if there is one.
            boolean newObject = true;
            // Each row is checked against every earlier result. getKeyword on an earlier result
            // queries the database when that result has no cached Keyword.
            for (int j=0; j < results.size(); j++)
            {
                SubjecttypeKeyword temp_obj1 = (SubjecttypeKeyword)results.elementAt(j);
                Keyword temp_obj2 = temp_obj1.getKeyword();
                if ( temp_obj2.getPrimaryKey().equals(obj2.getPrimaryKey()))
                {
                    newObject = false;
                    temp_obj2.addSubjecttypeKeyword(obj1);
                    break;
                }
            }
            // No earlier row had this Keyword, so start its collection.
            if (newObject)
            {
                // The first row for a Keyword starts its collection before the link is added.
                obj2.initSubjecttypeKeywords();
                obj2.addSubjecttypeKeyword(obj1);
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
