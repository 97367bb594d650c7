package obj.fork.laika.om;

import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

import java.sql.ResultSet;
import java.util.Vector;

import obj.fork.laika.om.map.ArticleChannelMapBuilder;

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
 * Static peer for the article-channel table. The select order ID, ARTICLE_ID, CHANNEL_ID,
 * numColumns and the offsets read in populateObject must all agree.
 */
public abstract class BaseArticleChannelPeer extends BasePeer
{

    //////////////////////////////////////////////////////////////////////////
    // START Mapped Columns

    private static final ArticleChannelMapBuilder mapBuilder = (ArticleChannelMapBuilder)
                                                                                     BasePeer.getMapBuilder("obj.fork.laika.om.map.ArticleChannelMapBuilder");

    /** Name of the table. */
    public static final String TABLE_NAME = ArticleChannelMapBuilder.getTable();

    /**
     * Returns the builder cached at class load, so every call shares one map.
     */
    public static MapBuilder getMapBuilder()
    {
        return mapBuilder;
    }

    /** the column name for the ID field */
    public static final String ID = ArticleChannelMapBuilder.getArticleChannel_Id();

    /** the column name for the ARTICLE_ID field */
    public static final String ARTICLE_ID = ArticleChannelMapBuilder.getArticleChannel_ArticleId();

    /** the column name for the CHANNEL_ID field */
    public static final String CHANNEL_ID = ArticleChannelMapBuilder.getArticleChannel_ChannelId();

    /** The number of columns in the database for this peer */
    public static final int numColumns = 3;
    // END Mapped Columns
    //////////////////////////////////////////////////////////////////////////

    public BaseArticleChannelPeer()
    {
    }

    /** the default name for the class that objects in this peer are mapped to. */
    protected static final String CLASSNAME_DEFAULT =
            "obj.fork.laika.om.ArticleChannel";

    /** the default Class representing CLASSNAME_DEFAULT. */
    protected static final Class CLASS_DEFAULT = initClass();

    /**
     * Initialize class const.
     */
    private static Class initClass()
    {
        Class c = null;
        try
        {
            // CLASSNAME_DEFAULT is a compile-time constant, so it is already set even though
            // CLASS_DEFAULT is initialised from this method during static init.
            c = Class.forName(CLASSNAME_DEFAULT);
        }
        catch (Exception e)
        {
            // The failure is only logged and null is returned, so CLASS_DEFAULT stays null and
            // later newInstance calls on it throw.
            Log.error( "A FATAL ERROR has occurred which should nothave happened"
                       + " under any circumstance.  Please notifyTurbine and give as many"
                       + " details as possible including the error stacktrace.", e);
        }
        return c;
    }

    /**
     * Converts a JDBC ResultSet into a vector of ArticleChannel objects.
     */
    public static Vector resultSet2Objects( ResultSet results )
    throws Exception
    {
        QueryDataSet qds = null;
        Vector rows = null;

        try
        {
            // The data set is closed in the finally block even when extraction throws;
            // populateObjects then works only on the extracted rows.
            qds = new QueryDataSet( results );

            rows = BasePeer.getSelectResults( qds );
        }
        finally
        {
            if ( qds != null )
                qds.close();
        }

        return populateObjects( rows );
    }

    /**
     * Method to perform inserts based on values and keys in a
     * Criteria.
     *
     * <p>Note: This will insert a new row regardless of whether
     * rows match the criteria!  The only time you will want to use this
     * method over save(Criteria) is when you absolutely know
     * that a duplicate row does not exist or you are willing to handle
     * it yourself.  In general, you should use save(Criteria).
     *
     * @param criteria A Criteria object containing values used to create
     * the insert statement.
     */
    public static ObjectKey doInsert(Criteria criteria)
    throws Exception
    {
        // Always issues an INSERT and returns the key that BasePeer reports for the new row.
        return BasePeer.doInsert( criteria );
    }

    /**
     * Method to perform inserts based on values and keys in a
     * Criteria.
     *
     * <p>Note: This will insert a new row regardless of whether
     * rows match the criteria!  The only time you will want to use this
     * method over save(Criteria) is when you absolutely know
     * that a duplicate row does not exist or you are willing to handle
     * it yourself.  In general, you should use save(Criteria).
     *
     * @param criteria A Criteria object containing values used to create
     * the insert statement.
     * @param dbCon the database connection to use
     */
    public static ObjectKey doInsert(Criteria criteria, DBConnection dbCon)
    throws Exception
    {
        return BasePeer.doInsert( criteria, dbCon );
    }

    /**
     * Adds the Select columns. This method exists in case joinTwo methods
     * are added to this class.
     */
    public static void addSelectColumns(Criteria criteria)
    throws Exception
    {
        // This order fixes the record positions: ID at offset, ARTICLE_ID at offset+1, CHANNEL_ID
        // at offset+2.
        criteria.addSelectColumn(ID);
        criteria.addSelectColumn(ARTICLE_ID);
        criteria.addSelectColumn(CHANNEL_ID);
    }

    /**
     * Create an ArticleChannel from a database row
     */
    public static ArticleChannel row2Object(Record row, int offset, Class cls)
    throws Exception
    {
        // cls must be ArticleChannel or a subclass with a public no-arg constructor.
        ArticleChannel articleChannel = (ArticleChannel) cls.newInstance();
        // Clearing modified and new afterwards means a freshly loaded row is not written back by
        // save().
        populateObject(row, offset, articleChannel);
        ( (BaseObject) articleChannel ).setModified( false );
        ( (BaseObject) articleChannel ).setNew(false);
        return articleChannel;
    }

    /**
     * Create an ArticleChannel from a database row and put it in object
     */
    public static void populateObject(Record row, int offset, ArticleChannel articleChannel)
    throws Exception
    {
        ( (BaseArticleChannel) articleChannel ).setId( new NumberKey( row.getValue(offset + 0).asBigDecimal() ) );
        ( (BaseArticleChannel) articleChannel ).setArticleId( new NumberKey( row.getValue(offset + 1).asBigDecimal() ) );
        ( (BaseArticleChannel) articleChannel ).setChannelId( new NumberKey( row.getValue(offset + 2).asBigDecimal() ) );
    }

    /**
     * Method which performs a SQL query to retrieve a vector of ArticleChannel
     * rows.
     *
     * @param criteria A Criteria object containing values used to create
     * the select statement.
     */
    public static Vector doSelect(Criteria criteria)
    throws Exception
    {
        // Record positions start at 1, so the first row object is read from offset 1.
        return populateObjects(doSelectVillageRecords(criteria));
    }

    /**
     * Method which performs a SQL query to retrieve a vector of ArticleChannel
     * rows.
     *
     * @param criteria A Criteria object containing values used to create
     * the select statement.
     * @param dbCon the database connection to use
     */
    public static Vector doSelect(Criteria criteria, DBConnection dbCon)
    throws Exception
    {
        return populateObjects(doSelectVillageRecords(criteria, dbCon));
    }

    /**
     * Method which performs a SQL query to retrieve a vector of preliminary
     * village Records. Occasionally, this may be necessary so that objects
     * with subclasses can select the correct type from a number of classes
     * after looking at the results of their superclass at the base Peer.
     *
     * @param criteria A Criteria object containing values used to create
     * the select statement.
     */
    public static Vector doSelectVillageRecords(Criteria criteria)
    throws Exception
    {
        // Select all columns of this table if none were specified
        if (criteria.getSelectColumns().size() == 0)
        {
            // Columns the caller chose are kept unchanged, and populateObjects still reads
            // positions 1 to 3 as this table's columns.
            addSelectColumns(criteria);
        }

        return BasePeer.doSelect(criteria);
    }

    /**
     * Method which performs a SQL query to retrieve a vector of preliminary
     * village Records. Occasionally, this may be necessary so that objects
     * with subclasses can select the correct type from a number of classes
     * after looking at the results of their superclass at the base Peer.
     *
     * @param criteria A Criteria object containing values used to create
     * the select statement.
     * @param dbCon the database connection to use
     */
    public static Vector doSelectVillageRecords(Criteria criteria, DBConnection dbCon)
    throws Exception
    {
        // Select all columns of this table if none were specified
        if (criteria.getSelectColumns().size() == 0)
        {
            addSelectColumns(criteria);
        }

        return BasePeer.doSelect(criteria, dbCon);
    }

    /**
     * Method which creates an ArticleChannel object for each record in the vector.
     */
    public static Vector populateObjects(Vector records)
    throws Exception
    {
        // Presized to the record count; an empty input gives an empty Vector.
        Vector results = new Vector(records.size());
        // populate the object(s)
        for(int i=0; i<records.size(); i++)
        {
            Record row = (Record)records.elementAt(i);
            // Offset 1 is the first Village column. For a row [5, 12, 7] this gives ID 5,
            // ARTICLE_ID 12 and CHANNEL_ID 7.
            results.add( row2Object(row, 1, getOMClass()) );
        }
        return results;
    }

    /**
     * Return Class that this Peer operates upon.
     * Must be overwritten by extending class, to set the right
     * classes for the java hierarchy.  If this method is not
     * overwritten the ArticleChannels of this class will be returned
     * when doSelect is called.
     *
     */
    public static Class getOMClass() throws Exception
    {
        return CLASS_DEFAULT;
    }

    /**
     * Method which performs a SQL query to update the row selected
     * by the ID contained in the given criteria.
     *
     * @param criteria a Criteria object containing the ID of the row and
     * the values to be used to perform the update.
     */
    public static void doUpdate(Criteria criteria) throws Exception
    {
        // The second Criteria holds only the ID and becomes the WHERE clause; the 2 is a capacity
        // hint.
        Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap().getName(), 2);
        // remove takes the ID out of the caller's criteria, so it is not in the SET list. The
        // caller's Criteria is changed by this call.
        selectCriteria.put(ID, criteria.remove(ID));
        BasePeer.doUpdate(selectCriteria, criteria);
    }

    /**
     * Method which performs a SQL query to update the row selected
     * by the ID contained in the given criteria.
     *
     * @param criteria a Criteria object containing the ID of the row and
     * the values to be used to perform the update.
     * @param dbCon the database connection to use
     */
    public static void doUpdate(Criteria criteria, DBConnection dbCon)
    throws Exception
    {
        Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap().getName(), 2);
        selectCriteria.put(ID, criteria.remove(ID));
        BasePeer.doUpdate(selectCriteria, criteria, dbCon);
    }

    /**
     * Method which performs a SQL query to delete the rows selected
     * by a given criteria
     * @param criteria criteria Criteria object used to create the where clause
     * of the sql delete.
     */
    public static void doDelete(Criteria criteria)
        throws Exception
    {
        // Deletes every row matching the criteria, not only one.
        BasePeer.doDelete( criteria );
    }

    /**
     * Method which performs a SQL query to delete the rows selected
     * by a given criteria
     * @param criteria criteria Criteria object used to create the where clause
     * of the sql delete.
     * @param dbCon the database connection to use
     */
    public static void doDelete(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        BasePeer.doDelete( criteria, dbCon );
    }

    /**
     * Method to insert a row of data into the database table mapped
     * to by the Peer that extends this class.
     *
     * <p>Note: This will insert a row without checking whether the
     * data already exists.  If you are uncertain as to whether the
     * perticular row exists in the database, you may prefer to use
     * the method save(), which is slightly slower, because it checks
     * for the existence of the row before deciding whether to do an
     * insert or an update.
     *
     * @param articleChannel An instance of the table object to insert.
     */
    public static void doInsert(ArticleChannel articleChannel)
    throws Exception
    {
        ( (BaseArticleChannel) articleChannel ).setPrimaryKey( doInsert( buildCriteria(articleChannel) ) );
        ( (BaseObject) articleChannel ).setNew(false);
    }

    /**
     * Method to update a row of data in the database mapped to by the
     * Peer that extends this class.
     *
     * <p>Note: This will update a row without checking whether the
     * data already exists.  If you are uncertain as to whether the
     * perticular row exists in the database, you may prefer to use
     * the method <code>save()</code>, which is slightly slower, because
     * it checks for the existence of the row before deciding whether to
     * do an insert or an update.
     *
     * @param articleChannel An instance of the table object to update.
     */
    public static void doUpdate(ArticleChannel articleChannel)
        throws Exception
    {
        // buildCriteria adds ID only for non-new objects, and doUpdate moves that ID into the
        // WHERE clause.
        doUpdate( buildCriteria(articleChannel) );
    }

    /**
     * Method to delete the row from the database mapped to by the
     * Peer that extends this class.
     *
     * @param articleChannel An instance of the table object to delete.
     */
    public static void doDelete(ArticleChannel articleChannel)
        throws Exception
    {
        // The WHERE clause carries ARTICLE_ID and CHANNEL_ID, plus ID when the object is not new.
        // For a new object, every row with that article and channel pair matches.
        doDelete( buildCriteria(articleChannel) );
    }

    /**
     * Method to insert a row of data into the database table mapped
     * to by the Peer that extends this class.
     *
     * <p>Note: This will insert a row without checking whether the
     * data already exists.  If you are uncertain as to whether the
     * perticular row exists in the database, you may prefer to use
     * the method save(), which is slightly slower, because it checks
     * for the existence of the row before deciding whether to do an
     * insert or an update.
     *
     * @param articleChannel An instance of the table object to insert.
     * @param dbCon the database connection to use
     */
    public static void doInsert(ArticleChannel articleChannel, DBConnection dbCon)
    throws Exception
    {
        ( (BaseArticleChannel) articleChannel ).setPrimaryKey( doInsert( buildCriteria(articleChannel), dbCon ) );
        ( (BaseObject) articleChannel ).setNew(false);
    }

    /**
     * Method to update a row of data in the database mapped to by the
     * Peer that extends this class.
     *
     * <p>Note: This will update a row without checking whether the
     * data already exists.  If you are uncertain as to whether the
     * perticular row exists in the database, you may prefer to use
     * the method <code>save()</code>, which is slightly slower, because
     * it checks for the existence of the row before deciding whether to
     * do an insert or an update.
     *
     * @param articleChannel An instance of the table object to update.
     * @param dbCon the database connection to use
     */
    public static void doUpdate(ArticleChannel articleChannel, DBConnection dbCon)
        throws Exception
    {
        doUpdate( buildCriteria(articleChannel), dbCon );
    }

    /**
     * Method to delete the row from the database mapped to by the
     * Peer that extends this class.
     *
     * @param articleChannel An instance of the table object to delete.
     * @param dbCon the database connection to use
     */
    public static void doDelete(ArticleChannel articleChannel, DBConnection dbCon)
        throws Exception
    {
        doDelete( buildCriteria(articleChannel), dbCon );
    }

    /**
     * Build a Criteria object from a data object.  Used for dynamic SQL generation.
     */
    public static Criteria buildCriteria( ArticleChannel articleChannel )
    {
        Criteria criteria = new Criteria();

        // New objects get no ID, so an insert leaves key assignment to doInsert, which sets the
        // returned key on the object.
        if (!( (BaseObject) articleChannel ).isNew())
        {
            criteria.add(ID, ( (BaseArticleChannel) articleChannel ).getId());
        }

        criteria.add(ARTICLE_ID, ( (BaseArticleChannel) articleChannel ).getArticleId());
        criteria.add(CHANNEL_ID, ( (BaseArticleChannel) articleChannel ).getChannelId());
        return criteria;
    }

    /**
     * Retrieve an object using its primary key.
     */
    public static ArticleChannel retrieveByPK(ObjectKey pk) throws Exception
    {
        // Connection DBConnection used in all retrieveByPK methods if the user does
        // not supply one.  However, if the user supplies a connection, then we
        // don't get one, because we can use the user supplied one instead.
        DBConnection db = null;
        ArticleChannel retVal = null;
        try
        {
            // Takes a pooled connection for this peer's database; the finally block returns it
            // even when the lookup throws.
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
        return(retVal);
    }

    /**
     * Retrieve an object using its primary key.  Throws an exception
     * unless exactly one row is found.
     *
     * @param pk the non-primitive key
     * @param dbcon the database connection to use
     * @exception Exception The base exception that all Exceptions
     * are originally created from.
     */
    public static ArticleChannel retrieveByPK(ObjectKey pk, DBConnection dbcon)
    throws Exception
    {
        Criteria criteria = new Criteria();

        criteria.add(ID, pk);

        Vector selected = doSelect (criteria, dbcon);

        // Zero rows and duplicate rows both fail, so callers never receive null from this method.
        if (selected.size() != 1)
           throw new Exception("Failed to select one and only one row.");

        return((ArticleChannel)selected.firstElement());
    }

    /**
     * Selects a collection of ArticleChannel
     * objects pre-filled with their Article
     * objects.
     *
     * @return List of ArticleChannel objects.
     */
    protected static Vector doSelectJoinArticle(Criteria c)
        throws Exception
    {
        // Set the correct dbName
        c.setDbName( mapBuilder.getDatabaseMap().getName() );

        // BasePeer returns a Vector of Record Objects
        // We need to extract the articlechannels from the
        // Records in the Vector and return that

        // Add the columns from ArticleChannel
        addSelectColumns(c);
        // Add the columns from Article
        int offset = numColumns + 1;
        // The Article columns follow the three ArticleChannel columns, so they start at position
        // numColumns + 1 = 4 in each record.
        BaseArticlePeer.addSelectColumns(c);

        // Add the WHERE conditions to connect these two tables

        c.addJoin( ARTICLE_ID, BaseArticlePeer.ARTICLE_ID );

        // The join is a WHERE condition, so ArticleChannel rows whose ARTICLE_ID matches no
        // Article are not returned.
        Vector rows = BasePeer.doSelect(c);

        Vector results = new Vector();

        // create new objects filling one object
        // per ArticleChannel

        for (int i=0; i < rows.size(); i++)
        {
            Record row = (Record) rows.elementAt(i);

            // Looked up per row; the same class is used for every row.
            Class omClass = getOMClass();
            ArticleChannel articleChannel = row2Object(row, 1, omClass);

            // get the related object
            omClass = BaseArticlePeer.getOMClass();

            Article article = BaseArticlePeer.row2Object(row,
                                              offset, omClass);

            // go through the list we created to see if this related object already exists
            boolean newObject = true;
            // Each row's Article is compared with those reached through earlier results by primary
            // key. A match reuses the earlier instance and drops the one just built, so the check
            // runs once per earlier result, quadratic over the result size.
            for (int j=0; j < results.size(); j++)
            {
                ArticleChannel tempArticleChannel = (ArticleChannel) results.elementAt(j);

                Article tempArticle = tempArticleChannel.getArticle();
                if (tempArticle.getPrimaryKey().equals(article.getPrimaryKey()))
                {
                    newObject = false;
                    // add the ArticleChannel to the list
                    tempArticle.addArticleChannel(articleChannel);

                    break;
                }
            }

            if (newObject)
            {
                // found a new related object
                // initialise its Vector
                // and add the current ArticleChannel to it.
                article.initArticleChannels();
                // Only the first occurrence initialises the collection; later rows for the same
                // Article append to it.
                article.addArticleChannel(articleChannel);
            }

            // add the object to the list
            results.add(articleChannel);
        }

        return results;
    }

    /**
     * Selects a collection of ArticleChannel
     * objects pre-filled with their Channel
     * objects.
     *
     * @return List of ArticleChannel objects.
     */
    protected static Vector doSelectJoinChannel(Criteria c)
        throws Exception
    {
        // Set the correct dbName
        c.setDbName( mapBuilder.getDatabaseMap().getName() );

        // BasePeer returns a Vector of Record Objects
        // We need to extract the articlechannels from the
        // Records in the Vector and return that

        // Add the columns from ArticleChannel
        addSelectColumns(c);
        // Add the columns from Channel
        int offset = numColumns + 1;
        // The Channel columns start at position numColumns + 1 = 4, after the three ArticleChannel
        // columns.
        BaseChannelPeer.addSelectColumns(c);

        // Add the WHERE conditions to connect these two tables

        c.addJoin( CHANNEL_ID, BaseChannelPeer.CHANNEL_ID );

        // The join is a WHERE condition, so rows whose CHANNEL_ID matches no Channel are not
        // returned.
        Vector rows = BasePeer.doSelect(c);

        Vector results = new Vector();

        // create new objects filling one object
        // per ArticleChannel

        for (int i=0; i < rows.size(); i++)
        {
            Record row = (Record) rows.elementAt(i);

            Class omClass = getOMClass();
            ArticleChannel articleChannel = row2Object(row, 1, omClass);

            // get the related object
            omClass = BaseChannelPeer.getOMClass();

            Channel channel = BaseChannelPeer.row2Object(row,
                                              offset, omClass);

            // go through the list we created to see if this related object already exists
            boolean newObject = true;
            // Each row's Channel is compared with those reached through earlier results by primary
            // key, so one Channel instance collects all its ArticleChannels; the scan is quadratic
            // over the result size.
            for (int j=0; j < results.size(); j++)
            {
                ArticleChannel tempArticleChannel = (ArticleChannel) results.elementAt(j);

                Channel tempChannel = tempArticleChannel.getChannel();
                if (tempChannel.getPrimaryKey().equals(channel.getPrimaryKey()))
                {
                    newObject = false;
                    // add the ArticleChannel to the list
                    tempChannel.addArticleChannel(articleChannel);

                    break;
                }
            }

            if (newObject)
            {
                // found a new related object
                // initialise its Vector
                // and add the current ArticleChannel to it.
                channel.initArticleChannels();
                // Only the first occurrence initialises the collection; later rows for the same
                // Channel append to it.
                channel.addArticleChannel(articleChannel);
            }

            // add the object to the list
            results.add(articleChannel);
        }

        return results;
    }


    protected static TableMap getTableMap()
    {
        // Looks the table up by TABLE_NAME in the database map held by mapBuilder.
        return mapBuilder.getDatabaseMap().getTable(TABLE_NAME);
    }

} // BaseArticleChannelPeer
