/*
 * Converts between rows of the Articleimage table and Articleimage objects by building Turbine
 * Criteria and handing them to BasePeer. The five column names and the table name are read from
 * ArticleimageMapBuilder when the class loads. addSelectColumns lays them out in the order
 * populateObject reads back from Village's 1-based records. BaseArticleimage.save calls doInsert
 * or doUpdate with its transaction's connection. doSelectJoinArticle loads images together with
 * their Article in one joined query, adding each image to an Article already met with the same
 * primary key.
 */
package obj.fork.laika.om;

import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

import java.sql.ResultSet;
import java.util.Vector;

import obj.fork.laika.om.map.ArticleimageMapBuilder;

import org.apache.turbine.om.NumberKey;
import org.apache.turbine.om.ObjectKey;
import org.apache.turbine.om.peer.BasePeer;
import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.Log;
import org.apache.turbine.util.db.Criteria;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;
import org.apache.turbine.util.db.pool.DBConnection;

public abstract class BaseArticleimagePeer extends BasePeer
{
    /** the map builder for this peer */
    private static final ArticleimageMapBuilder mapBuilder = (ArticleimageMapBuilder)BasePeer.getMapBuilder("obj.fork.laika.om.map.ArticleimageMapBuilder");

    /** the table name for this class */
    public static final String TABLE_NAME;
    
    public static MapBuilder getMapBuilder() 
    {
        return mapBuilder;
    }
    /** the column name for the IMAGE_ID field */
    public static final String IMAGE_ID;
    /** the column name for the ARTICLE_ID field */
    public static final String ARTICLE_ID;
    /** the column name for the SYSTEM_ID field */
    public static final String SYSTEM_ID;
    /** the column name for the NAME field */
    public static final String NAME;
    /** the column name for the CAPTION field */
    public static final String CAPTION;

    /** number of columns for this peer */
    public static final int numColumns;

    /** A class that can be returned by this peer. */
    protected static final String CLASSNAME_DEFAULT = 
        "obj.fork.laika.om.Articleimage";
    
    /** A class that can be returned by this peer. */
    protected static final Class CLASS_DEFAULT = initClass();

	/**
	 * Runs after initClass has set CLASS_DEFAULT. numColumns = 5 must match the five columns
	 * addSelectColumns adds, since doSelectJoinArticle derives the first Article column from it.
	 */
	static 
	{
		TABLE_NAME = ArticleimageMapBuilder.getTable();
		IMAGE_ID = ArticleimageMapBuilder.getArticleimage_ImageId(); 
		ARTICLE_ID = ArticleimageMapBuilder.getArticleimage_ArticleId(); 
		SYSTEM_ID = ArticleimageMapBuilder.getArticleimage_SystemId(); 
		NAME = ArticleimageMapBuilder.getArticleimage_Name(); 
		CAPTION = ArticleimageMapBuilder.getArticleimage_Caption(); 
		numColumns = 5;
	}

    /**
     * Resolves Articleimage by name for row2Object; if loading fails, the exception is logged, not
     * rethrown, and null is returned.
     */
    private static final Class initClass()
    {
        Class cls = null;

        try 
        {
            cls = Class.forName(CLASSNAME_DEFAULT);
        } 
        catch (Exception e)
        {
            Log.error("A FATAL ERROR has occurred which should not" +
                "have happened under any circumstance.  Please notify" +
                "Turbine and give as many details as possible including" +
                " the error stacktrace.",e);
        }
        return cls; 
    }

    /**
     * Reads all records from the ResultSet through a QueryDataSet, which is closed in finally even
     * if reading fails, then builds objects starting at column 1.
     */
    public static Vector resultSet2Objects(ResultSet results)
        throws Exception
    {
        QueryDataSet qds = null;
        Vector rows = null;
        try  
        {
            qds = new QueryDataSet(results);
            rows = BasePeer.getSelectResults( qds );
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
     * Method to do inserts.
     *
     * @param criteria A Criteria object containing values used in insert.
     * @return An ObjectKey containing PK-values of inserted row.
     * @throws Exception if the insert fails.
     */
    public static ObjectKey doInsert( Criteria criteria ) 
        throws Exception
    {
        return BasePeer.doInsert( criteria );
    }

    /**
     * Method to do inserts.
     *
     * @param criteria A Criteria object containing values used in insert.
     * @param dbCon A DBConnection to use for processing.
     * @return An ObjectKey containing PK-values of inserted row.
     * @throws Exception if the insert fails.
     */
    public static ObjectKey doInsert(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        return BasePeer.doInsert(criteria, dbCon);
    }

    /**
     * Column order here is the contract with populateObject: IMAGE_ID, ARTICLE_ID, SYSTEM_ID, NAME
     * and CAPTION occupy offset+0 through offset+4.
     */
    public static void addSelectColumns(Criteria criteria) throws Exception
    {
        criteria.addSelectColumn(IMAGE_ID);
        criteria.addSelectColumn(ARTICLE_ID);
        criteria.addSelectColumn(SYSTEM_ID);
        criteria.addSelectColumn(NAME);
        criteria.addSelectColumn(CAPTION);
    }

    /**
     * The flags are reset after populating because the setters in BaseArticleimage call
     * setModified(true) whenever a value changes, and every field starts out null.
     */
    public static Articleimage row2Object(Record row, 
            int offset, Class cls) 
        throws Exception
    {
        Articleimage obj = (Articleimage)cls.newInstance();
        populateObject(row, offset, obj);
        obj.setModified(false);
        obj.setNew(false);

        return obj;
    }

    /**
     * With offset 1, record values 1 to 5 become image id, article id, system id, name and
     * caption. The two ids go through BigDecimal into NumberKey, and setArticleId also drops any
     * cached Article.
     */
    public static void populateObject(Record row, 
            int offset, Articleimage obj)
        throws Exception
    {
        obj.setImageId(new NumberKey(row.getValue(offset+0)
                                .asBigDecimal()));
        obj.setArticleId(new NumberKey(row.getValue(offset+1)
                                .asBigDecimal()));
        obj.setSystemId(row.getValue(offset+2)
                                .asString());
        obj.setName(row.getValue(offset+3)
                                .asString());
        obj.setCaption(row.getValue(offset+4)
                                .asString());
    }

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
     * The five default columns are added only if none were chosen; otherwise the caller's columns
     * are sent as they are.
     */
    public static Vector doSelectVillageRecords(Criteria criteria) 
        throws Exception
    {
        if (criteria.getSelectColumns().size() == 0)
        {
            addSelectColumns(criteria);
        }

        return BasePeer.doSelect(criteria);
    }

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
     * Every record starts at offset 1; the Vector is sized to the record count and keeps record
     * order.
     */
    public static Vector populateObjects(Vector records)
        throws Exception
    {
        Vector results = new Vector( records.size());
        // populate the object(s)
        for(int i=0; i<records.size(); i++)
        {
            Record row = (Record) records.elementAt(i);
            results.add(row2Object(row, 1, getOMClass()));
        }
        return results;
    }

    public static Class getOMClass()
        throws Exception
    {
        return CLASS_DEFAULT;
    }

    /**
     * IMAGE_ID is removed from the caller's criteria, which this changes, and put into a separate
     * Criteria for this peer's database. BasePeer.doUpdate uses that Criteria as the row filter
     * and the remaining entries as the new values.
     */
    public static void doUpdate(Criteria criteria)
        throws Exception
    {
        Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap().getName(), 
            2);
        selectCriteria.put(IMAGE_ID, criteria.remove(IMAGE_ID));
        BasePeer.doUpdate(selectCriteria, criteria);
    }

    public static void doUpdate(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap().getName(), 
            2);
        selectCriteria.put(IMAGE_ID, criteria.remove(IMAGE_ID));
        BasePeer.doUpdate(selectCriteria, criteria, dbCon);
    }

    public static void doDelete(Criteria criteria) 
        throws Exception
    {
        BasePeer.doDelete(criteria);
    }

    public static void doDelete(Criteria criteria, DBConnection dbCon)
        throws Exception
    {
        BasePeer.doDelete(criteria, dbCon);
    }

    /**
     * A new object's criteria lack IMAGE_ID, so the key returned by doInsert goes to
     * setPrimaryKey. That calls setImageId, which sets the modified flag when the key changes,
     * while setNew(false) marks the object as stored.
     */
    public static void doInsert(Articleimage obj)
        throws Exception
    {

        obj.setPrimaryKey(doInsert(buildCriteria(obj)));
        obj.setNew(false);
    }

    /**
     * Works only for objects that are not new, since otherwise buildCriteria has no IMAGE_ID to
     * move into the update's filter.
     */
    public static void doUpdate(Articleimage obj)
        throws Exception
    {

        doUpdate(buildCriteria(obj));
    }

    /**
     * The delete matches every column buildCriteria adds; IMAGE_ID is among them only for objects
     * that are not new.
     */
    public static void doDelete(Articleimage obj)
        throws Exception
    {

        doDelete(buildCriteria(obj));
    }

    /**
     * The same insert run on dbCon, which is how BaseArticleimage.save inserts inside its
     * transaction.
     */
    public static void doInsert(Articleimage obj, DBConnection dbCon)
        throws Exception
    {

        obj.setPrimaryKey(doInsert(buildCriteria(obj), dbCon));
        obj.setNew(false);
    }

    /**
     * BaseArticleimage.save calls this for modified objects that are not new, on its transaction's
     * connection.
     */
    public static void doUpdate(Articleimage obj, DBConnection dbCon)
        throws Exception
    {

        doUpdate(buildCriteria(obj), dbCon);
    }

    public static void doDelete(Articleimage obj, DBConnection dbCon)
        throws Exception
    {

        doDelete(buildCriteria(obj), dbCon);
    }

    /**
     * Builds a Criteria object holding the object state. The primary
     * key is only included if the object is not new.
     *
     * @param obj A object to put into Criteria object
     * @return A Criteria object including necessary things
     */
    public static Criteria buildCriteria(Articleimage obj) 
    {
        Criteria criteria = new Criteria();

        if (!obj.isNew()) 
        {
            criteria.add(IMAGE_ID, obj.getImageId());
        }

        criteria.add(ARTICLE_ID, obj.getArticleId());
        criteria.add(SYSTEM_ID, obj.getSystemId());
        criteria.add(NAME, obj.getName());
        criteria.add(CAPTION, obj.getCaption());
        return criteria;
    }

    /**
     * The connection is taken from TurbineDB by this peer's database name and given back in
     * finally, so it is released whether the select succeeds or throws.
     */
    public static Articleimage retrieveByPK(ObjectKey pk)
        throws Exception
    {
        DBConnection db = null;
        Articleimage retVal = null;
        try
        {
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
        return retVal;
    }


    /**
     * Zero matches and several matches both raise an Exception; only a single row is ever
     * returned.
     */
    public static Articleimage retrieveByPK(ObjectKey pk, DBConnection dbcon)
        throws Exception
    {
        Criteria criteria = new Criteria();
        criteria.add(IMAGE_ID, pk);
        Vector objects = doSelect(criteria, dbcon);
        if( objects.size() != 1)
        {
            throw new Exception("Failed to select one and only one row." );
        }
        return (Articleimage)objects.firstElement();
    }


    /*
     * For a given criteria
     * grab the columns for this
     * class and foreign key information
     * for all joins that are necessary
     *
     */
    protected static Vector doSelectJoinArticle(Criteria c)
        throws Exception
    {
        // Articleimage columns are added first and Article columns after them, so with five
        // Articleimage columns the Article part starts at record index 5 + 1 = 6.
        c.setDbName(mapBuilder.getDatabaseMap().getName());
        addSelectColumns( c );
        int offset = numColumns + 1;
        BaseArticlePeer.addSelectColumns( c );
        c.addJoin(ARTICLE_ID, BaseArticlePeer.ARTICLE_ID);
        Vector rows = BasePeer.doSelect(c);
        Vector results = new Vector();

        for (int i=0;i<rows.size();i++)
        {
            Record row = (Record) rows.elementAt(i);
            Class omClass;
            omClass = getOMClass();
            Articleimage obj1 = row2Object( row, 1, omClass );
            omClass = BaseArticlePeer.getOMClass();
            Article obj2 = BaseArticlePeer
                .row2Object(row, offset, omClass);
            // For each earlier result, getArticle() returns the cached Article or, when none is
            // cached, loads it through BaseArticlePeer.retrieveByPK; populateObject's setArticleId
            // clears that cache, so these comparisons may reach the database. An earlier Article
            // with an equal primary key receives this image in place of the Article just read.
            boolean newObject = true;
            for (int j=0; j<results.size(); j++)
            {
                Articleimage temp_obj1 = (Articleimage)results.elementAt(j);
                Article temp_obj2 = temp_obj1.getArticle();
                if (temp_obj2.getPrimaryKey().equals(obj2.getPrimaryKey()))
                {
                    newObject = false;
                    temp_obj2.addArticleimage(obj1);
                    break;
                }
            }

            // An Article seen for the first time gets its image collection initialized before this
            // image is added; each row still adds exactly one Articleimage to results.
            if (newObject)
            {
                obj2.initArticleimages();
                obj2.addArticleimage(obj1);
            }
            results.add(obj1);
        }
        return results;
    }


    /**
     * Returns this table's TableMap from the database map of the map builder.
     */
    protected static TableMap getTableMap() 
    {
        return mapBuilder.getDatabaseMap().getTable(TABLE_NAME);
    }
}
