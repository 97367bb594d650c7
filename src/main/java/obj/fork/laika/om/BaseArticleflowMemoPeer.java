/*
 * Maps ArticleflowMemo objects to and from their database table through the Turbine BasePeer
 * layer. Select methods add the three columns in a fixed order and run the query. They then turn
 * each Village Record into an object through row2Object and populateObject, which read those
 * columns by position. Write methods go through buildCriteria, which copies the object's fields
 * into a Criteria; insert then stores the key the database returns, and update splits the ID out
 * as the row selector. The join selects add another peer's columns after these three and link each
 * loaded ArticleflowMemo into the related object's collection.
 */
package obj.fork.laika.om;

import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

import java.sql.ResultSet;
import java.util.Vector;

import obj.fork.laika.om.map.ArticleflowMemoMapBuilder;

import org.apache.turbine.om.NumberKey;
import org.apache.turbine.om.ObjectKey;
import org.apache.turbine.om.peer.BasePeer;
import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.Log;
import org.apache.turbine.util.db.Criteria;
import org.apache.turbine.util.db.map.MapBuilder;
import org.apache.turbine.util.db.map.TableMap;
import org.apache.turbine.util.db.pool.DBConnection;

public abstract class BaseArticleflowMemoPeer extends BasePeer
{
        /**
         * Looked up once by class name when the class loads; every database name used below comes
         * from its DatabaseMap, so all queries here depend on this builder.
         */
        private static final ArticleflowMemoMapBuilder mapBuilder = (ArticleflowMemoMapBuilder)
                BasePeer.getMapBuilder("obj.fork.laika.om.map.ArticleflowMemoMapBuilder");
                
        /**
         * The base map builder to retrieve the map builder for this peer
         *
         * @return MapBuilder the map builder for this peer
         */
        public static MapBuilder getMapBuilder()
        {
                return mapBuilder;
        }

        /** the table name for this class */
        public static final String TABLE_NAME = ArticleflowMemoMapBuilder.getTable();

        /** the column names for this class */
        public static final String ID = ArticleflowMemoMapBuilder.getArticleflowMemo_Id();
        public static final String FLOW_ID = ArticleflowMemoMapBuilder.getArticleflowMemo_FlowId();
        public static final String MEMO_ID = ArticleflowMemoMapBuilder.getArticleflowMemo_MemoId();

 
        /**
         * Count of this table's own columns, matching the three added by addSelectColumns; the
         * join methods use it to find where the joined table's columns begin.
         */
        public static final int numColumns = 3;
        


        /**
         * Fully qualified name of the class each row becomes; initClass resolves it once so
         * row2Object can instantiate by reflection without repeating the lookup.
         */
        protected static final String CLASSNAME_DEFAULT = "obj.fork.laika.om.ArticleflowMemo";
        protected static final Class CLASS_DEFAULT = initClass();


        /**
         * Static initialization of the default Class to save time
         * at instantiation.
         */
        private static Class initClass()
        {
                // If the class cannot be loaded, the error is logged and null is returned, so
                // CLASS_DEFAULT, and with it getOMClass, then yields null.
                Class c = null;
                try
                {
                        c = Class.forName(CLASSNAME_DEFAULT);
                }
                catch(Exception e)
                {
                        Log.error( "A FATAL ERROR has occurred which should not"
                        + "have happened under any circumstance.  Please notify"
                        + "Turbine and give as many details as possible including"
                        + " the error stacktrace.", e );
                }

                return c;
        }



        /**
         * Converts a JDBC result set into a Vector of ArticleflowMemo objects.
         */
        public static Vector resultSet2Objects(ResultSet results)
                throws Exception
        {
                QueryDataSet qds = null;
                Vector rows = null;

                // The data set is closed in the finally block even when reading fails; the rows
                // are collected into a Vector first, so they can still be turned into objects
                // after the close.
                try
                {
                        qds = new QueryDataSet( results );
                        rows = BasePeer.getSelectResults( qds );
                }
                finally
                {
                        if (qds != null)
                        {
                                qds.close();
                        }
                }

                return populateObjects( rows );
        }




        /**
         * Both overloads pass the Criteria straight to BasePeer; the ObjectKey they return is the
         * new row's key, which the object-level doInsert stores as the primary key.
         */
        public static ObjectKey doInsert(Criteria criteria) throws Exception
        {
                return BasePeer.doInsert( criteria );
        }

        public static ObjectKey doInsert(Criteria criteria, DBConnection dbCon) 
                        throws Exception
        {
                return BasePeer.doInsert( criteria, dbCon );
        }

        /**
         * Adds each column of this table as a select column to the Criteria.
         *
         * @param criteria
         * @throws Exception
         */

        public static void addSelectColumns(Criteria criteria) throws Exception
        {
                             // Order matters: populateObject reads ID, FLOW_ID and MEMO_ID by
                             // position in exactly this order, so adding or reordering a column
                             // here needs the same change there and in numColumns.
                             criteria.addSelectColumn(ID);
                          criteria.addSelectColumn(FLOW_ID);
                          criteria.addSelectColumn(MEMO_ID);
                }

        /**
         * create an object from a row of the joined result set
         *
         * @param row Record
         * @param offset offset into the set of joined columns.
         * @param cls the type of class to instantiate.
         */
        public static ArticleflowMemo row2Object(Record row, int offset,
                        Class cls) throws Exception
        {
                // The object is created by reflection, so cls must have a public no-argument
                // constructor and be ArticleflowMemo or a subclass of it.
                ArticleflowMemo obj = (ArticleflowMemo)cls.newInstance();
                populateObject(row, offset, obj);
                // The setters called by populateObject mark the object modified, so both flags are
                // reset here; a freshly loaded row counts as stored and unchanged, and a later
                // save updates it instead of inserting.
                obj.setModified(false);
                obj.setNew(false);

                return obj;

        }
        /**
         * fill an object from a row of the joined result set
         *
         * @param row Record
         */
        public static void populateObject(Record row, int offset,
                        ArticleflowMemo obj) throws Exception
        {
                                                // Village values are 1-based: with offset 1 the
                                                // three columns are read from positions 1, 2 and 3,
                                                // while in a join another peer reads its own columns
                                                // from offset 4 on. Each value goes through
                                                // BigDecimal into a NumberKey.
                                                obj.setId(new NumberKey(row.getValue(offset + 0).asBigDecimal()));
                                                            obj.setFlowId(new NumberKey(row.getValue(offset + 1).asBigDecimal()));
                                                            obj.setMemoId(new NumberKey(row.getValue(offset + 2).asBigDecimal()));
        }

        /**
         * method to do a complex query
         */

        public static Vector doSelect(Criteria criteria) throws Exception
        {
                return populateObjects( doSelectVillageRecords(criteria) );
        }

        public static Vector doSelect(Criteria criteria, DBConnection dbCon) throws Exception
        {
                return populateObjects( doSelectVillageRecords(criteria,dbCon) );
        }

        public static Vector doSelectVillageRecords(Criteria criteria)
                throws Exception
        {

                // Columns are added only when the caller chose none, so a Criteria with its own
                // select columns returns those records as they are; populateObjects expects these
                // three columns first and would misread other layouts.
                if(criteria.getSelectColumns().size() == 0)
                {
                        addSelectColumns( criteria );
                }

                return BasePeer.doSelect( criteria );
        }

        public static Vector doSelectVillageRecords(Criteria criteria, DBConnection dbCon)
                throws Exception
        {

                if(criteria.getSelectColumns().size() == 0)
                {
                        addSelectColumns( criteria );
                }

                return BasePeer.doSelect( criteria, dbCon );
        }

        public static Vector populateObjects(Vector records) throws Exception
        {
                Vector results = new Vector( records.size() );


                // Each record becomes one object, in the same order; an empty record list gives an
                // empty Vector.
                for (int i=0; i<records.size() ; i++)
                {
                        Record row = (Record) records.elementAt(i);
                        results.add( row2Object( row, 1, getOMClass() ) );
                }

                return results ;
        }

        /**
         * @return the default class (this is for om extension to customize if needed)
         */
        public static Class getOMClass() throws Exception
        {
                                                // Every row2Object call in this peer takes its class
                                                // from here, so this is the one place that decides
                                                // the type of the loaded objects.
                                                return CLASS_DEFAULT;
                }

        public static void doUpdate(Criteria criteria) throws Exception
        {
                // The ID is moved out of criteria into selectCriteria, so BasePeer.doUpdate uses
                // it as the WHERE condition and writes the remaining columns as new values.
                // Because remove takes the ID out, the caller's Criteria is changed by this call.
                Criteria selectCriteria = new Criteria( mapBuilder.getDatabaseMap().getName(),2 );

                selectCriteria.put( ID, criteria.remove(ID) );
                BasePeer.doUpdate(selectCriteria, criteria);
        }

        public static void doUpdate(Criteria criteria, DBConnection dbCon)
                throws Exception
        {
                // Same split as above, run on the given connection so the update joins the
                // caller's transaction.
                Criteria selectCriteria = new Criteria( mapBuilder.getDatabaseMap().getName(),2 );
                selectCriteria.put( ID, criteria.remove( ID ) );
                BasePeer.doUpdate(selectCriteria, criteria, dbCon);
        }

        public static void doDelete(Criteria criteria) throws Exception
        {
                BasePeer.doDelete(criteria);
        }

        public static void doDelete(Criteria criteria, DBConnection dbCon) throws Exception
        {
                BasePeer.doDelete(criteria, dbCon);
        }

        /**
         * Method to insert a new row from the values in the DTO object.
         * The primary key of the object is set from the value returned
         * by the insert.
         */

        public static void doInsert(ArticleflowMemo obj) throws Exception
        {

                // buildCriteria leaves out ID for a new object, so the key comes from the insert;
                // it is written back and the object is marked not new, so a later save updates
                // that same row.
                obj.setPrimaryKey( doInsert(buildCriteria(obj)) );
                obj.setNew(false);
        }


        /**
         * Method to update  a row from the values in the DTO object.
         */
        
        public static void doUpdate(ArticleflowMemo obj) throws Exception
        {
                // The object must already be stored, since only then does buildCriteria include
                // the ID that doUpdate moves into the WHERE part.
                doUpdate( buildCriteria( obj) );
        }

        public static void doDelete(ArticleflowMemo obj) throws Exception
        {
                // buildCriteria holds FLOW_ID and MEMO_ID and, for a stored object, ID, so the
                // delete condition uses all of these values.
                doDelete( buildCriteria( obj ) );
        }

        /**
         * Method to insert a new row from the values in the DTO object.
         * The primary key of the object is set from the value returned
         * by the insert.
         */

        public static void doInsert(ArticleflowMemo obj, DBConnection dbCon) throws Exception
        {

                // Runs on the caller's connection; save(DBConnection) in the object class reaches
                // this form inside its transaction.
                obj.setPrimaryKey( doInsert(buildCriteria(obj), dbCon) );
                obj.setNew(false);
        }


        /**
         * Method to update  a row from the values in the DTO object.
         */
        
        public static void doUpdate(ArticleflowMemo obj, DBConnection dbCon) throws Exception
        {
                doUpdate( buildCriteria( obj), dbCon );
        }

        public static void doDelete(ArticleflowMemo obj, DBConnection dbCon) throws Exception
        {
                doDelete( buildCriteria( obj ), dbCon );
        }

        public static Criteria buildCriteria( ArticleflowMemo obj )
        {
                Criteria criteria = new Criteria();
                        // ID is included only for stored objects. Example: a new object with flow
                        // 5 and memo 9 gives a Criteria of just FLOW_ID=5 and MEMO_ID=9, while the
                        // same values loaded from the database would also carry ID.
                        if (!obj.isNew())
                        {
                                criteria.add( ID ,  obj.getId()  );
                        }
                                                                                        criteria.add( FLOW_ID ,  obj.getFlowId()  );
                                      criteria.add( MEMO_ID ,  obj.getMemoId()  );
                    return criteria;
        }

        public static ArticleflowMemo retrieveByPK(ObjectKey pk) throws Exception
        {
                DBConnection db = null;
                ArticleflowMemo retVal = null;
                try
                {
                        // A pooled connection is borrowed for this single lookup and released in
                        // the finally block, even when the lookup throws.
                        db = TurbineDB.getConnection(mapBuilder.getDatabaseMap().getName());
                        retVal = retrieveByPK (pk, db);
                }
                finally
                {
                        if(db != null)
                        {
                                TurbineDB.releaseConnection( db );
                        }
                }
                return retVal;
        }

        public static ArticleflowMemo retrieveByPK(ObjectKey pk, DBConnection dbcon) throws Exception
        {
                Criteria criteria = new Criteria();
                criteria.add(ID, pk);
                Vector objects = doSelect( criteria, dbcon );
                // Zero matches and more than one match are both turned into an exception, so this
                // method never returns null.
                if(objects.size() != 1)
                {
                        throw new Exception("Failed to select one and only one row.");
                }
                else
                {
                        return (ArticleflowMemo) objects.firstElement();
                }
        }

        
        protected static Vector doSelectJoinArticleflow( Criteria c ) throws Exception 
        {
                // The database name is set on the caller's Criteria, and this table's columns are
                // added before the joined ones. That places this row's columns at 1 to 3 and
                // Articleflow's from offset 4, which is numColumns + 1.
                c.setDbName(mapBuilder.getDatabaseMap().getName());
                addSelectColumns(c);
                int offset = numColumns + 1;

                BaseArticleflowPeer.addSelectColumns(c);
                        

                // Only row pairs where this table's FLOW_ID equals the Articleflow FLOW_ID column
                // are returned.
                c.addJoin( FLOW_ID, BaseArticleflowPeer.FLOW_ID );
                

                Vector rows = BasePeer.doSelect( c );

                Vector results = new Vector();

                for( int i=0; i<rows.size(); i++)
                {
                        Record row = (Record)rows.elementAt(i);

                        Class omClass = getOMClass();
                                                                ArticleflowMemo articleflowMemo = row2Object(row,
                                                 1, omClass);
                                                 
                        omClass = BaseArticleflowPeer.getOMClass();
                                Articleflow articleflow = BaseArticleflowPeer.row2Object(row, offset, omClass);
                // Looks through earlier results for one whose Articleflow has the same primary
                // key; getArticleflow on those returns the cached object or loads it by flow id.
                // On a match the new link is added to that existing Articleflow, so rows sharing a
                // flow collect under one object.
                boolean newObject = true;
                for( int j=0; j<results.size(); j++)
                {
                                ArticleflowMemo tempArticleflowMemo = (ArticleflowMemo)results.elementAt(j);
                        Articleflow tempArticleflow =
                                tempArticleflowMemo.getArticleflow();
                        if (tempArticleflow.getPrimaryKey().equals(articleflow.getPrimaryKey()))
                        {
                                newObject = false;
                                tempArticleflow.addArticleflowMemo(articleflowMemo);
                                break;
                        }
                }
                // The first row seen for a flow initialises the collection of the Articleflow
                // built from that row before adding the link to it.
                if (newObject)
                {
                                        articleflow.initArticleflowMemos();
                                        articleflow.addArticleflowMemo(articleflowMemo);
                }
                                                                                                // Each row adds one ArticleflowMemo to the result,
                                                                                                // whether or not its Articleflow was seen before, so
                                                                                                // the result size equals the number of rows
                                                                                                // returned.
                                                                                                results.add(articleflowMemo);

            }
            return results;
            }

            

        protected static Vector doSelectJoinMemo( Criteria c ) throws Exception 
        {
                // Same steps as doSelectJoinArticleflow, but with Memo columns starting at offset
                // 4 and rows paired on MEMO_ID.
                c.setDbName(mapBuilder.getDatabaseMap().getName());
                addSelectColumns(c);
                int offset = numColumns + 1;

                BaseMemoPeer.addSelectColumns(c);
                        

                c.addJoin( MEMO_ID, BaseMemoPeer.MEMO_ID );
                

                Vector rows = BasePeer.doSelect( c );

                Vector results = new Vector();

                for( int i=0; i<rows.size(); i++)
                {
                        Record row = (Record)rows.elementAt(i);

                        Class omClass = getOMClass();
                                                                ArticleflowMemo articleflowMemo = row2Object(row,
                                                 1, omClass);
                                                 
                        omClass = BaseMemoPeer.getOMClass();
                                Memo memo = BaseMemoPeer.row2Object(row, offset, omClass);
                // Groups by the Memo primary key: a link whose memo matches an earlier result's
                // memo is added to that memo's collection, otherwise this row's Memo starts a new
                // collection.
                boolean newObject = true;
                for( int j=0; j<results.size(); j++)
                {
                                ArticleflowMemo tempArticleflowMemo = (ArticleflowMemo)results.elementAt(j);
                        Memo tempMemo =
                                tempArticleflowMemo.getMemo();
                        if (tempMemo.getPrimaryKey().equals(memo.getPrimaryKey()))
                        {
                                newObject = false;
                                tempMemo.addArticleflowMemo(articleflowMemo);
                                break;
                        }
                }
                if (newObject)
                {
                                        memo.initArticleflowMemos();
                                        memo.addArticleflowMemo(articleflowMemo);
                }
                                                                                                results.add(articleflowMemo);

            }
            return results;
            }

            
        
    /**
     * Looks up this table's TableMap in the shared map builder's DatabaseMap by the name held in
     * TABLE_NAME.
     */
    protected static TableMap getTableMap()
    {
        return mapBuilder.getDatabaseMap().getTable(TABLE_NAME);
    }
          }
