package obj.fork.laika.om;

import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

import java.sql.ResultSet;
import java.util.Vector;

import obj.fork.laika.om.map.ArticleSubjectMapBuilder;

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
 * Peer for the article/subject link table. The column order set up here (id, article id, subject
 * id) is the order every row is read back in, so the select columns and the row reader must change
 * together.
 */
public abstract class BaseArticleSubjectPeer extends BasePeer
{

    /** the column name for the id field */
    public static final String ID;
    /** the column name for the article_id field */
    public static final String ARTICLE_ID;
    /** the column name for the subject_id field */
    public static final String SUBJECT_ID;

    /** number of columns in this table */
    public static final int numColumns;

    /**
     * the column name for use in criterias.
     * Any Criteria specified in the OM layer must use this
     * constant when referring to this field.
     */
    static 
    {
      ID = ArticleSubjectMapBuilder.getArticleSubject_Id();
      ARTICLE_ID = ArticleSubjectMapBuilder.getArticleSubject_ArticleId();
      SUBJECT_ID = ArticleSubjectMapBuilder.getArticleSubject_SubjectId();
      // Must equal the number of columns added by addSelectColumns; the join selects use
      // numColumns + 1 as the first column of the joined table.
      numColumns = 3;
    }

    /** A class that can be returned by this peer. */
    protected static final String CLASSNAME_DEFAULT =
       "obj.fork.laika.om.ArticleSubject";

    /** A class that can be returned by this peer. */
    protected static final Class CLASS_DEFAULT = initClass();

    /**
     * Loads the default class; logs the error and returns null
     * if it cannot be loaded.
     */
    private static Class initClass()
    {
        // Stays null if the class cannot be loaded. getOMClass then returns null, and any row
        // conversion fails when it calls newInstance on it.
        Class c = null;
        try
        {
            c = Class.forName(CLASSNAME_DEFAULT);
        }
        catch (Exception e)
        {
            Log.error("A FATAL ERROR has occurred which should nothave happened under any circumstance.  Please notifyTurbine and give as many details as possible including the error stacktrace.",
                    e);
        }
        return c;
    }

    /** the MapBuilder for this peer */
    private static final ArticleSubjectMapBuilder mapBuilder 
                = (ArticleSubjectMapBuilder)BasePeer
                    .getMapBuilder("obj.fork.laika.om.map.ArticleSubjectMapBuilder");

    /**
     * Get the MapBuilder associated with this peer class.
     */
    public static MapBuilder getMapBuilder() 
    {
        return mapBuilder;
    }

    /** the table name for this class */
    public static final String TABLE_NAME = ArticleSubjectMapBuilder.getTable();


    /**
     * Marshall ResultSet into a Vector of ArticleSubject objects.
     *
     * @param results A ResultSet.
     * @exception Exception, a generic exception.
     */
    public static Vector resultSet2Objects(final ResultSet results) throws Exception 
    {

        // Closed in finally so the data set is released even when reading the rows throws.
        QueryDataSet qds = null;
        Vector rows = null;
        try 
        {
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
     * Method to perform inserts based on values and keys in a Village Criteria.
     *
     * @param criteria A Village Criteria object containing values used in insert.
     * @return An ObjectKey which may on occasion be null.
     * @exception Exception, a generic exception.
     */
    public static ObjectKey doInsert(final Criteria criteria) throws Exception 
    {
        return BasePeer.doInsert(criteria);
    }

    /**
     * Method to perform inserts based on values and keys in a Village Criteria.
     *
     * @param criteria A Village Criteria object containing values used in insert.
     * @param dbCon A DBConnection.
     * @return An ObjectKey which may on occasion be null.
     * @exception Exception, a generic exception.
     */
    public static ObjectKey doInsert(final Criteria criteria, 
                                     final DBConnection dbCon) throws Exception 
    {
        return BasePeer.doInsert(criteria, dbCon);
    }


    public static void addSelectColumns(final Criteria criteria) throws Exception 
    {
      // Order matters: populateObject reads id, article id and subject id from startcol, startcol
      // + 1 and startcol + 2.
      criteria.addSelectColumn(ID);
      criteria.addSelectColumn(ARTICLE_ID);
      criteria.addSelectColumn(SUBJECT_ID);
    }

    /**
     * create a Village Record to a ArticleSubject Object.
     *
     * @param row A Record retrieved from a query.
     * @param startcol The beginning column.
     * @param theClass Class of objects to be returned.
     * @return An ArticleSubject.
     * @exception Exception, a generic exception.
     */
    public static ArticleSubject row2Object(final Record row, 
                                 final int startcol,
                                 final Class theClass) 
                                 throws Exception 
    {
        // theClass must have a public no-argument constructor and produce an ArticleSubject, or
        // the cast fails.
        final ArticleSubject articleSubject = (ArticleSubject) theClass.newInstance();
        populateObject(row, startcol, articleSubject);
        // Filling the object through its setters can mark it modified. Both flags are reset so a
        // freshly read row is not a pending change, and a later save updates it rather than
        // inserting it.
        articleSubject.setModified(false);
        articleSubject.setNew(false);

        return articleSubject;
    }

    /**
     * populates a ArticleSubject Object from a Record.
     *
     * @param row A Record retrieved from a query.
     * @param startcol The beginning column.
     * @param articleSubject The target object.
     * @exception Exception, a generic exception.
     */
    public static void populateObject(final Record row, 
                           final int startcol,
                           final ArticleSubject articleSubject) 
                           throws Exception 
    {
        // Village record columns are 1-based. With startcol 1 the columns are 1, 2 and 3; in a
        // join with Article or Subject, this table's columns are read from 1 and the other table's
        // from 4.
        articleSubject.setId(new NumberKey(
                               row.getValue(startcol + 0).asBigDecimal() ));
        articleSubject.setArticleId(new NumberKey(
                               row.getValue(startcol + 1).asBigDecimal() ));
        articleSubject.setSubjectId(new NumberKey(
                               row.getValue(startcol + 2).asBigDecimal() ));

    }

    /**
     * Method for performing SELECT queries. It selects Village Record
     * objects and builds ArticleSubject objects from them.
     *
     * @param criteria Contains data structures for selecting data from tables.
     * @return A Vector of ArticleSubjects.
     * @exception Exception, a generic exception.
     */

    public static Vector doSelect(final Criteria criteria) throws Exception 
    {
        return populateObjects(doSelectVillageRecords(criteria));
    }

    /**
     * Method for performing SELECT queries. It selects Village Record
     * objects and builds ArticleSubject objects from them.
     *
     * @param criteria Contains data structures for selecting data from tables.
     * @param dbCon A DBConnection.
     * @return A Vector of ArticleSubjects.
     * @exception Exception, a generic exception.
     */

    public static Vector doSelect(final Criteria criteria, 
                                  final DBConnection dbCon) throws Exception 
    {
        return populateObjects(doSelectVillageRecords(criteria, dbCon));
    }

    /**
     * Method for performing SELECT queries. It creates Village Record objects.
     * If the Criteria has no select columns, the columns of this table
     * are added.
     *
     * @param criteria Contains data structures for selecting data from tables.
     * @return A Vector of Records.
     * @exception Exception, a generic exception.
     */

    public static Vector doSelectVillageRecords(final Criteria criteria) throws Exception 
    {
      // Columns are only added when the criteria selects none. If a caller supplies its own select
      // columns, this table's three must come first, because populateObjects always reads from
      // column 1.
      if (criteria.getSelectColumns().size() == 0)
      {
        addSelectColumns(criteria);
      }
      return org.apache.turbine.om.peer.BasePeer.doSelect(criteria);
    }

    /**
     * Method for performing SELECT queries. It creates Village Record objects.
     * If the Criteria has no select columns, the columns of this table
     * are added.
     *
     * @param criteria Contains data structures for selecting data from tables.
     * @param dbCon A DBConnection.
     * @return A Vector of Records.
     * @exception Exception, a generic exception.
     */

    public static Vector doSelectVillageRecords(final Criteria criteria, 
                                                final DBConnection dbCon) throws Exception 
    {
        if (criteria.getSelectColumns().size() == 0)
        {
            addSelectColumns(criteria);
        }
        return org.apache.turbine.om.peer.BasePeer.doSelect(criteria, dbCon);
    }

    /**
     * The returned Vector will contain objects of the type
     * defined by the getOMClass() method.
     *
     * @param records Vector of records to build objects from.
     * @return A Vector of ArticleSubjects.
     * @exception Exception, a generic exception.
     */

    public static Vector populateObjects(final Vector records) throws Exception 
    {
        // An empty record vector gives an empty result; a null one throws.
        final Vector results = new Vector(records.size());
        // populate the object(s)
        for (int i = 0; i < records.size(); i++) 
        {
            final Record row = (Record) records.elementAt(i);
            // Every record is read starting at column 1 with the class from getOMClass.
            results.add(row2Object(row, 1, getOMClass()));
        }
        return results;
    }

    /**
     * Return the Class that Peer classes should manage.
     * Other classes using the peer may sometimes need this information.
     *
     * @return The classname that this Peer is mapped to.
     * @exception Exception, a generic exception.
     */
    public static Class getOMClass( ) throws Exception 
    {
        return CLASS_DEFAULT ;
    }

    /**
     * Method to update rows in the DB.
     *
     * @param criteria A Criteria object containing values used
     * in set clause and criteria clause for update.
     * @exception Exception, a generic exception.
     */
    public static void doUpdate(final Criteria criteria) throws Exception
    {
      // The update is split in two. ID is taken out of the caller's criteria and used as the WHERE
      // part, and the remaining entries become the SET part. The caller's criteria loses its ID
      // entry.
      final Criteria selectCriteria = new Criteria( mapBuilder.getDatabaseMap()
                                                        .getName(), 
                                                  2);
      selectCriteria.put(ID, 
                            criteria.remove(ID));
      org.apache.turbine.om.peer.BasePeer.doUpdate(selectCriteria, criteria);
    }

    /**
     * Method to update rows in the DB.
     *
     * @param criteria A Criteria object containing values used
     * in set clause and criteria clause for update.
     * @param dbCon A DBConnection.
     * @exception Exception, a generic exception.
     */
    public static void doUpdate(final Criteria criteria, 
                                final DBConnection dbCon) throws Exception 
    {
      final Criteria selectCriteria = new Criteria( mapBuilder.getDatabaseMap()
                                                        .getName(), 
                                                    2);
      selectCriteria.put(ID, 
                            criteria.remove(ID));
      org.apache.turbine.om.peer.BasePeer.doUpdate(selectCriteria, criteria, dbCon);
    }

    /**
     * Method to delete rows in the DB.
     *
     * @param criteria A Criteria object containing row to delete.
     * @exception Exception General exception, just in case...
     */
    public static void doDelete(final Criteria criteria) throws Exception 
    {
        org.apache.turbine.om.peer.BasePeer.doDelete(criteria);
    }

    /**
     * Method to delete rows in the DB.
     *
     * @param criteria A Criteria object containing row to delete.
     * @param dbCon A DBConnection.
     * @exception Exception General exception, just in case...
     */
    public static void doDelete(final Criteria criteria, 
                                final DBConnection dbCon) throws Exception 
    {
        org.apache.turbine.om.peer.BasePeer.doDelete(criteria, dbCon);
    }

    /**
     * Method that is used for inserting new objects into the DB.
     *
     * @param articleSubject An ArticleSubject object to insert.
     * @exception Exception, a generic exception.
     */

    public static void doInsert( final ArticleSubject articleSubject ) throws Exception 
    {
        // buildCriteria leaves out ID for a new object, so the key comes back from the insert. It
        // is stored on the object before the object is marked not new, so a later save updates
        // this row.
        articleSubject.setPrimaryKey(doInsert(buildCriteria(articleSubject)));
        articleSubject.setNew(false);
    }

    /**
     * Method that is used for updating objects in the DB.
     *
     * @param articleSubject A ArticleSubject object to update.
     * @exception Exception, a generic exception.
     */

    public static void doUpdate( final ArticleSubject articleSubject ) throws Exception 
    {
        doUpdate(buildCriteria(articleSubject));
    }

    /**
     * Method that is used for deleting objects from the DB.
     *
     * @param articleSubject A ArticleSubject object to delete.
     * @exception Exception, a generic exception.
     */

    public static void doDelete( final ArticleSubject articleSubject ) throws Exception 
    {
        doDelete(buildCriteria(articleSubject));
    }

    /**
     * Method that is used for inserting new objects into the DB.
     *
     * @param articleSubject An ArticleSubject object to insert.
     * @param dbCon A DBConnection.
     * @exception Exception, a generic exception.
     */

    public static void doInsert( final ArticleSubject articleSubject, 
                          final DBConnection dbCon ) throws Exception 
    {
        articleSubject.setPrimaryKey(doInsert(buildCriteria(articleSubject), dbCon));
        articleSubject.setNew(false);
    }

    /**
     * Method that is used for updating objects in the DB.
     *
     * @param articleSubject A ArticleSubject object to update.
     * @param dbCon A DBConnection.
     * @exception Exception, a generic exception.
     */

    public static void doUpdate( final ArticleSubject articleSubject, 
                          final DBConnection dbCon ) throws Exception 
    {
        doUpdate(buildCriteria(articleSubject), dbCon);
    }

    /**
     * Method that is used for deleting objects from the DB.
     *
     * @param articleSubject A ArticleSubject object to delete.
     * @param dbCon A DBConnection.
     * @exception Exception, a generic exception.
     */

    public static void doDelete( final ArticleSubject articleSubject, 
                          final DBConnection dbCon ) throws Exception 
    {
        doDelete(buildCriteria(articleSubject), dbCon);
    }

    /**
     * Method which creates a Criteria object from a ArticleSubject object.
     *
     * @param obj A ArticleSubject object.
     * @return A Criteria with all the values from the supplied object.
     */
    public static Criteria buildCriteria( final ArticleSubject obj )
    {
        final Criteria criteria = new Criteria();

        // Only a stored object contributes its ID. A new object's key is assigned by the insert.
        if (!obj.isNew())
        {
            criteria.add(ID, obj.getId() );
        }
        
        criteria.add(ARTICLE_ID, obj.getArticleId() );
        criteria.add(SUBJECT_ID, obj.getSubjectId() );
        return criteria;
    }

    /**
     * Method which retrieves a ArticleSubject object
     * based on the primary key.
     *
     * @param pk A primary key.
     * @return A ArticleSubject object.
     * @exception Exception, a generic exception.
     */

    public static ArticleSubject retrieveByPK( ObjectKey pk ) throws Exception
    {
        DBConnection db = null;
        ArticleSubject retVal = null;
        try
        {
          // The connection is opened here and always released in finally, whether or not the
          // lookup succeeds.
          db = TurbineDB.getConnection( mapBuilder.getDatabaseMap().getName() );
          retVal = retrieveByPK(pk, db);
        }
        finally
        {
          if (db!=null) TurbineDB.releaseConnection(db);
        }
        return retVal;
    }

    /**
     * Method which retrieves a ArticleSubject object
     * based on the primary key.
     *
     * @param pk A primary key.
     * @param dbcon A DBConnection.
     * @return A ArticleSubject object.
     * @exception Exception, a generic exception.
     */

    public static ArticleSubject retrieveByPK( ObjectKey pk, 
                                        DBConnection dbcon ) throws Exception
    {

        final Criteria criteria = new Criteria();
        criteria.add(ID, pk );
        final Vector selected = doSelect(criteria, dbcon);
        // Both zero rows and more than one row throw, so callers never get null back for a missing
        // key.
        if (selected.size() != 1)
        {
            throw new Exception("Failed to select one and only one row.");
        }

        return (ArticleSubject)selected.firstElement();
    }

  
    /**
     * Selects a collection of ArticleSubject objects pre-filled with their
     * Article objects.  The objects will correspond to rows speicifed
     * by the given criteria.
     *
     * @param c the criteria
     * @return a Vector of ArticleSubject objects
     * @exception Exception, a generic exception.
     */
    protected static Vector doSelectJoinArticle(final Criteria c) throws Exception 
    {
        // The criteria is bound to this peer's database before the join columns and the join are
        // added to it.
        c.setDbName(mapBuilder.getDatabaseMap().getName());

        addSelectColumns(c);
        // Select columns are 1-based. This table fills columns 1 to 3, so the Article columns
        // start at 4.
        final int offset = numColumns + 1;
        BaseArticlePeer.addSelectColumns(c);
    
        // The join on the article id is what makes this table's columns and the Article columns in
        // one record belong together.
        c.addJoin(ARTICLE_ID,BaseArticlePeer.ARTICLE_ID);

        final Vector rows = BasePeer.doSelect(c);
        final Vector results = new Vector();

        for (int i = 0; i < rows.size(); i++)
        {
            final Record row = (Record) rows.elementAt(i);
            Class omClass = getOMClass();
            final ArticleSubject articleSubject = row2Object(row, 1, omClass);
            omClass = BaseArticlePeer.getOMClass();
            final Article article = BaseArticlePeer
                .row2Object(row, offset, omClass);
            boolean newObject = true;
            // Linear search over the results built so far, so the cost grows with the square of
            // the row count. The first row for an article initializes that article's link
            // collection; later rows for the same article key are added to the Article object
            // found earlier.
            for (int j=0; j<results.size();j++)
            {
                ArticleSubject tempArticleSubject = (ArticleSubject)results.elementAt(j);
                Article tempArticle = tempArticleSubject.getArticle();
                if (tempArticle.getPrimaryKey().equals(article.getPrimaryKey()))
                {
                    newObject = false;
                    tempArticle.addArticleSubject(articleSubject);
                    break;
                }
            }

            if(newObject)
            {
                article.initArticleSubjects();
                article.addArticleSubject(articleSubject);
            }
            // Every row adds one ArticleSubject to the result, whether or not its article was
            // already seen.
            results.add(articleSubject);
        }
        return results;
    }

  
    /**
     * Selects a collection of ArticleSubject objects pre-filled with their
     * Subject objects.  The objects will correspond to rows speicifed
     * by the given criteria.
     *
     * @param c the criteria
     * @return a Vector of ArticleSubject objects
     * @exception Exception, a generic exception.
     */
    protected static Vector doSelectJoinSubject(final Criteria c) throws Exception 
    {
        c.setDbName(mapBuilder.getDatabaseMap().getName());

        addSelectColumns(c);
        // The Subject columns follow this table's three, starting at column 4.
        final int offset = numColumns + 1;
        BaseSubjectPeer.addSelectColumns(c);
    
        c.addJoin(SUBJECT_ID,BaseSubjectPeer.SUBJECT_ID);

        final Vector rows = BasePeer.doSelect(c);
        final Vector results = new Vector();

        for (int i = 0; i < rows.size(); i++)
        {
            final Record row = (Record) rows.elementAt(i);
            Class omClass = getOMClass();
            final ArticleSubject articleSubject = row2Object(row, 1, omClass);
            omClass = BaseSubjectPeer.getOMClass();
            final Subject subject = BaseSubjectPeer
                .row2Object(row, offset, omClass);
            boolean newObject = true;
            // Same grouping as in doSelectJoinArticle, keyed on the subject's primary key instead
            // of the article's.
            for (int j=0; j<results.size();j++)
            {
                ArticleSubject tempArticleSubject = (ArticleSubject)results.elementAt(j);
                Subject tempSubject = tempArticleSubject.getSubject();
                if (tempSubject.getPrimaryKey().equals(subject.getPrimaryKey()))
                {
                    newObject = false;
                    tempSubject.addArticleSubject(articleSubject);
                    break;
                }
            }

            if(newObject)
            {
                subject.initArticleSubjects();
                subject.addArticleSubject(articleSubject);
            }
            results.add(articleSubject);
        }
        return results;
    }


    /**
     * retrieve the TableMap for this peer.
     */
    protected static TableMap getTableMap()
    {
        return mapBuilder.getDatabaseMap().getTable(TABLE_NAME);
    }
}
