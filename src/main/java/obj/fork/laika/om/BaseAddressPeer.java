package obj.fork.laika.om;

import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

import java.sql.ResultSet;
import java.util.Vector;

import obj.fork.laika.om.map.AddressMapBuilder;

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
 * Peer for the address table; column names are filled in by the static block at the end of the
 * class, and every row read or written here uses the eleven columns listed in addSelectColumns.
 */
public abstract class BaseAddressPeer extends BasePeer
{
    /** the mapbuilder for this peer class */
    private static final AddressMapBuilder mapBuilder = (AddressMapBuilder)BasePeer.getMapBuilder("obj.fork.laika.om.map.AddressMapBuilder");

    /** the name of this table */
    public static final String TABLE_NAME;

    /** A class that can be returned by this peer. */
    protected static final String CLASSNAME_DEFAULT = "obj.fork.laika.om.Address";

    /** A class that can be returned by this peer. */
    protected static final Class CLASS_DEFAULT = initClass();

    /**
     * Loads the class of the objects built by this peer.
     *
     * @return a class that can be returned by this peer
     */
    private static Class initClass()
    {
        // If the class cannot be loaded, the error is only logged and null is returned, so
        // CLASS_DEFAULT stays null and row2Object cannot create objects.
        Class c = null;
        try
        {
            c = Class.forName(CLASSNAME_DEFAULT);
        }
        catch (Exception e)
        {
            Log.error("A FATAL ERROR has occurred which should not"
                    + "have happened under any circumstance.  Please notify" + "Turbine and give as many details as possible including the error stacktrace."
                    , e);
        }
        return c;
    }

    /**
     * Convert a ResultSet to a Vector of Address objects.
     *
     * @param results ResultSet to process.
     * @return Vector of Address objects.
     * @throws Exception Trouble performing the query or populating the objects.
     */
    public static Vector resultSet2Objects(ResultSet results)
        throws Exception
    {
        QueryDataSet qds = null;
        Vector rows = null;

        try
        {
            // The dataset is closed in the finally block even if reading fails; the rows copied
            // into the Vector are still used after it is closed.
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
        // Assumes the ResultSet has the column layout of addSelectColumns, starting at column 1.
        return populateObjects(rows);
    }

    /**
     * Method to do inserts.
     *
     * @param criteria Object containing values to insert.
     * @return An ObjectKey, May contain a generated ID.
     * @throws Exception Trouble performing the insert or transaction.
     */
    public static ObjectKey doInsert(Criteria criteria)
        throws Exception
    {
        return BasePeer.doInsert(criteria);
    }

    /**
     * Method to do inserts within a transaction.
     *
     * @param criteria Object containing values to insert.
     * @param dbCon    A transaction connection.
     * @return An ObjectKey, May contain a generated ID.
     * @throws Exception Trouble performing the insert or transaction.
     */
    public static ObjectKey doInsert(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        return BasePeer.doInsert(criteria, dbCon);
    }

    /**
     * Add all the columns needed to create a new object.
     *
     * @param criteria Object containing the columns to add.
     * @throws Exception Trouble finding the correct columns.
     */
    public static void addSelectColumns(Criteria criteria)
        throws Exception
    {
        // This order is the contract for populateObject: position startCol + n must hold the n-th
        // column added here.
        criteria.addSelectColumn(ADDRESS_ID);
        criteria.addSelectColumn(STREET);
        criteria.addSelectColumn(NUMBER);
        criteria.addSelectColumn(ZIP);
        criteria.addSelectColumn(COUNTRY);
        criteria.addSelectColumn(TOWN);
        criteria.addSelectColumn(DISTRICT);
        criteria.addSelectColumn(STATE);
        criteria.addSelectColumn(PUBTRANS);
        criteria.addSelectColumn(PHONE1);
        criteria.addSelectColumn(PHONE2);
    }

    /**
     * Create a new row of data based on one row of a ResultSet.
     *
     * @param row      The Record to read from.
     * @param startCol The first column of the result set to use to build this record.
     * @param cls      the Class of the object which should be returned.
     * @return a specialized instance of this class with values based on the Record.
     * @throws Exception Trouble implementing the class or populating it.
     */
    public static Address row2Object(Record row, int startCol, Class cls)
        throws Exception
    {
        Address address = (Address) cls.newInstance();
        populateObject(row, startCol, address);
        // Flags are cleared after populating so the loaded object counts as unchanged and as
        // already stored, which makes a later save an update rather than an insert.
        address.setModified(false);
        address.setNew(false);
        return address;
    }

    /**
     * Populates an instance of Address from a database Record.
     *
     * @param row The starting point.
     * @param startCol First column of the Record to use to populate Address.
     * @param address The instance to populate.
     * @throws Exception Trouble with the database or populating the object.
     */
    public static void populateObject(Record row, int startCol, Address address)
        throws Exception
    {
        // Offsets follow addSelectColumns. With startCol = 1, as passed by populateObjects,
        // ADDRESS_ID comes from column 1 and PHONE2 from column 11 (startCol + numColumns - 1).
        address.setAddressId(new NumberKey(row.getValue(startCol + 0).asBigDecimal()));
            address.setStreet(row.getValue(startCol + 1).asString());
            address.setNumber(row.getValue(startCol + 2).asString());
            // ZIP is read as an int, unlike the other text columns.
            address.setZip(row.getValue(startCol + 3).asInt());
            address.setCountry(row.getValue(startCol + 4).asString());
            address.setTown(row.getValue(startCol + 5).asString());
            address.setDistrict(row.getValue(startCol + 6).asString());
            address.setState(row.getValue(startCol + 7).asString());
            address.setPubtrans(row.getValue(startCol + 8).asString());
            address.setPhone1(row.getValue(startCol + 9).asString());
            address.setPhone2(row.getValue(startCol + 10).asString());
    }

    /**
     * Method to do selects
     *
     * @param criteria Object containing data that is used to create the SELECT statement.
     * @return List of selected Objects
     * @throws Exception Trouble with the database or executing the query
     */
    public static Vector doSelect(Criteria criteria)
        throws Exception
    {
        return populateObjects(doSelectVillageRecords(criteria));
    }

    /**
     * Method to do selects within a transaction
     *
     * @param criteria Object containing data that is used to create the SELECT statement.
     * @param dbCon    A transaction connection.
     * @return List of selected Objects
     * @throws Exception Trouble with the database or executing the query
     */
    public static Vector doSelect(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        return populateObjects(doSelectVillageRecords(criteria, dbCon));
    }

    /**
     * The returned List contains Village Records.  You may
     * want more control over your queries.  This method
     * lets you create the Village Records if you want.
     *
     * @param criteria Object containing data that is used to create the SELECT statement.
     * @return an List of Village Records
     * @throws Exception Trouble executing the query.
     */
    public static Vector doSelectVillageRecords(Criteria criteria)
        throws Exception
    {
        // Default columns are added only when the caller chose none. Any caller-chosen columns
        // still pass through populateObjects, which reads eleven columns in the default order.
        if (criteria.getSelectColumns().size() == 0)
        {
            addSelectColumns(criteria);
        }

        return BasePeer.doSelect(criteria);
    }

    /**
     * The returned List contains Village Records.  You may
     * want more control over your queries.  This method
     * lets you create the Village Records if you want, transactionally.
     *
     * @param criteria Object containing data that is used to create the SELECT statement.
     * @param dbCon    Transaction connection.
     * @return an List of Village Records
     * @throws Exception Trouble executing the query.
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
     * Create a List of objects based on a list of Village Records
     * you got from doSelectVillageRecords.
     *
     * @param records List of Village Records.
     * @return List of objects.
     * @throws Exception Trouble populating the objects.
     */
    public static Vector populateObjects(Vector records)
        throws Exception
    {
        // An empty record list gives an empty Vector, not null.
        Vector results = new Vector(records.size());
        // populate the object(s)
        for (int i = 0; i < records.size(); i++)
        {
            Record row = (Record) records.elementAt(i);
            // Column 1 is the first column of each Village Record, so the select must start with
            // ADDRESS_ID.
            results.add(row2Object(row, 1, getOMClass()));
        }
        return results;
    }

    /*
     * Returns the class of the objects built by this peer.
     */
    public static Class getOMClass() throws Exception
    {
        return CLASS_DEFAULT;
    }

    /**
     * Method to do updates.
     *
     * @param criteria Object containing data that is used to create the UPDATE statement.
     * @throws Exception Trouble performing the update or transaction.
     */
    public static void doUpdate(Criteria criteria)
        throws Exception
    {
        // The key is moved out of the update values into a separate criteria. That way it becomes
        // the WHERE clause, and the remaining entries become the SET list without ADDRESS_ID
        // itself.
        Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap().getName(), 2);
        // remove must run before BasePeer.doUpdate so the key is not also written as a new value.
        selectCriteria.put(ADDRESS_ID, criteria.remove(ADDRESS_ID));
        BasePeer.doUpdate(selectCriteria, criteria);
    }

    /**
     * Method to do updates within a transaction.
     *
     * @param criteria Object containing data that is used to create the UPDATE statement.
     * @param dbCon    Transaction connection.
     * @throws Exception Trouble performing the update or transaction.
     */
    public static void doUpdate(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap().getName(), 2);
        selectCriteria.put(ADDRESS_ID, criteria.remove(ADDRESS_ID));
        BasePeer.doUpdate(selectCriteria, criteria, dbCon);
    }

    /**
     * Method to do deletes.
     *
     * @param criteria Object containing data that is used to create the DELETE statement.
     * @throws Exception Trouble performing the delete or transaction.
     */
    public static void doDelete(Criteria criteria)
        throws Exception
    {
        BasePeer.doDelete(criteria);
    }

    /**
     * Method to do deletes within a transaction.
     *
     * @param criteria Object containing data that is used to create the DELETE statement.
     * @param dbCon    Transaction connection.
     * @throws Exception Trouble performing the delete or transaction.
     */
    public static void doDelete(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        BasePeer.doDelete(criteria, dbCon);
    }


    /**
     * Method to do inserts.
     *
     * @param address Object to insert.
     * @throws Exception Trouble performing the insert or transaction.
     */
    public static void doInsert(Address address)
        throws Exception
    {
        // The key returned by the insert becomes the object's key. setNew(false) follows so that
        // later buildCriteria calls include ADDRESS_ID.
        address.setPrimaryKey(doInsert(buildCriteria(address)));
        address.setNew(false);
    }

    /**
     * Method to do updates.
     *
     * @param address Object to update.
     * @throws Exception Trouble performing the update or transaction.
     */
    public static void doUpdate(Address address)
        throws Exception
    {
        // Needs an object that is not new: buildCriteria adds ADDRESS_ID only then, and doUpdate
        // takes the row key from that entry.
        doUpdate(buildCriteria(address));
    }

    /**
     * Method to do deletes.
     *
     * @param address Object to delete.
     * @throws Exception Trouble performing the delete or transaction.
     */
    public static void doDelete(Address address)
        throws Exception
    {
        // Every non-key column is also added as a condition, so the delete matches only a row
        // whose stored values equal the object's current ones.
        doDelete(buildCriteria(address));
    }


    /**
     * Method to do inserts within transaction.
     *
     * @param address Object to insert.
     * @param dbCon   Transaction connection.
     * @throws Exception Trouble performing the insert or transaction.
     */
    public static void doInsert(Address address, DBConnection dbCon)
        throws Exception
    {
        address.setPrimaryKey(doInsert(buildCriteria(address), dbCon));
        address.setNew(false);
    }

    /**
     * Method to do updates within transaction.
     *
     * @param address Object to update.
     * @param dbCon   Transaction connection.
     * @throws Exception Trouble performing the update or transaction.
     */
    public static void doUpdate(Address address, DBConnection dbCon)
        throws Exception
    {
        doUpdate(buildCriteria(address), dbCon);
    }

    /**
     * Method to do deletes within transaction.
     *
     * @param address Object to delete.
     * @param dbCon   Transaction connection.
     * @throws Exception Trouble performing the delete or transaction.
     */
    public static void doDelete(Address address, DBConnection dbCon)
        throws Exception
    {
        doDelete(buildCriteria(address), dbCon);
    }

    /**
     * Method to create a criteria object based on an instance of Address.
     *
     * @param address Represents object to be queried.
     * @return Criteria for querying the database.
     */
    public static Criteria buildCriteria(Address address)
    {
        Criteria criteria = new Criteria();
        // A new object has no key yet, so ADDRESS_ID is left out and the insert can produce a
        // generated one.
        if (!address.isNew())
        {
            criteria.add(ADDRESS_ID, address.getAddressId());
        }
        criteria.add(STREET, address.getStreet());
        criteria.add(NUMBER, address.getNumber());
        criteria.add(ZIP, address.getZip());
        criteria.add(COUNTRY, address.getCountry());
        criteria.add(TOWN, address.getTown());
        criteria.add(DISTRICT, address.getDistrict());
        criteria.add(STATE, address.getState());
        criteria.add(PUBTRANS, address.getPubtrans());
        criteria.add(PHONE1, address.getPhone1());
        criteria.add(PHONE2, address.getPhone2());
        return criteria;
    }

    /**
     * Method which assembles a populated instance of Address based on its primary key.
     *
     * @param pk ObjectKey of primary key of particular Address.
     * @return Instance of Address assembled using parameters.
     * @throws Exception Trouble with database or NULL primary key.
     */
    public static Address retrieveByPK(ObjectKey pk)
        throws Exception
    {
        DBConnection db = null;
        Address retVal = null;
        try
        {
            // The pooled connection is released in the finally block even when the lookup throws.
            db = TurbineDB.getConnection(mapBuilder.getDatabaseMap().getName());
            retVal = retrieveByPK(pk, db);
        }
        finally
        {
            if (db != null)
            {
                TurbineDB.releaseConnection(db);
            }
        }
        return (retVal);
    }

    /**
     * Method which assembles a populated instance of Address based on its primary key.
     *
     * @param pk ObjectKey of primary key of particular Address.
     * @param dbcon Transaction Connection.
     * @return Instance of Address assembled using parameters.
     * @throws Exception Trouble with database or NULL primary key.
     */
    public static Address retrieveByPK(ObjectKey pk, DBConnection dbcon)
        throws Exception
    {
        Criteria criteria = new Criteria();
        criteria.add(ADDRESS_ID, pk);
        Vector addresses = doSelect(criteria, dbcon);
        // Both no match and several matches are errors, so callers get either exactly one Address
        // or an exception.
        if (addresses.size() != 1)
        {
            throw new Exception("Failed to select one and only one row.");
        }
        return ((Address) addresses.firstElement());
    }

    protected static TableMap getTableMap()
    {
        return(mapBuilder.getDatabaseMap().getTable(TABLE_NAME));
    }

    /** the column name for the ADDRESS_ID field */
    public static final String ADDRESS_ID;
    /** the column name for the STREET field */
    public static final String STREET;
    /** the column name for the NUMBER field */
    public static final String NUMBER;
    /** the column name for the ZIP field */
    public static final String ZIP;
    /** the column name for the COUNTRY field */
    public static final String COUNTRY;
    /** the column name for the TOWN field */
    public static final String TOWN;
    /** the column name for the DISTRICT field */
    public static final String DISTRICT;
    /** the column name for the STATE field */
    public static final String STATE;
    /** the column name for the PUBTRANS field */
    public static final String PUBTRANS;
    /** the column name for the PHONE1 field */
    public static final String PHONE1;
    /** the column name for the PHONE2 field */
    public static final String PHONE2;
    /** number of columns for this peer */
    public static final int numColumns;

    /** A class method which returns the mapbuilder. */
    public static MapBuilder getMapBuilder()
    {
        return (mapBuilder);
    }

    /**
     * Column names are blank finals assigned from AddressMapBuilder here. numColumns must equal
     * the number of columns in addSelectColumns, populateObject and buildCriteria.
     */
    static
    {
        TABLE_NAME = AddressMapBuilder.getTable();
        ADDRESS_ID = AddressMapBuilder.getAddress_AddressId();
        STREET = AddressMapBuilder.getAddress_Street();
        NUMBER = AddressMapBuilder.getAddress_Number();
        ZIP = AddressMapBuilder.getAddress_Zip();
        COUNTRY = AddressMapBuilder.getAddress_Country();
        TOWN = AddressMapBuilder.getAddress_Town();
        DISTRICT = AddressMapBuilder.getAddress_District();
        STATE = AddressMapBuilder.getAddress_State();
        PUBTRANS = AddressMapBuilder.getAddress_Pubtrans();
        PHONE1 = AddressMapBuilder.getAddress_Phone1();
        PHONE2 = AddressMapBuilder.getAddress_Phone2();
        numColumns = 11;
    }
}
