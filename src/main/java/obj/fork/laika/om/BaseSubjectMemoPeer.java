package obj.fork.laika.om;

import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

import java.sql.ResultSet;
import java.util.Vector;

import obj.fork.laika.om.map.SubjectMemoMapBuilder;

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
 * Peer for the subject/memo link table. Its static methods turn Criteria into SQL through BasePeer
 * and turn Village Records back into SubjectMemo objects.
 */
public abstract class BaseSubjectMemoPeer extends BasePeer
{
	/** the MapBuilder instance associated with this peer class */
	private static final SubjectMemoMapBuilder mapBuilder =
		(SubjectMemoMapBuilder)BasePeer.getMapBuilder(
			"obj.fork.laika.om.map.SubjectMemoMapBuilder");

	/** The table name for this class */
	public static final String TABLE_NAME = SubjectMemoMapBuilder.getTable();

	/**
	 * Get the MapBuilder associated with this peer class
	 */
	public static MapBuilder getMapBuilder()
	{
		return mapBuilder;
	}

	/*
	 * Cached column names for efficient reuse
	 */
	/** the column name for the id field */
	public static final String ID =
		SubjectMemoMapBuilder.getSubjectMemo_Id();

	/** the column name for the subject_id field */
	public static final String SUBJECT_ID =
		SubjectMemoMapBuilder.getSubjectMemo_SubjectId();

	/** the column name for the memo_id field */
	public static final String MEMO_ID =
		SubjectMemoMapBuilder.getSubjectMemo_MemoId();

	/** number of fields in this table */
	public static final int numColumns = 3;

	/** Default classname used in the OM */
	protected static final String CLASSNAME_DEFAULT =
		"obj.fork.laika.om.SubjectMemo";

	/** Default Java class used in the OM */
	protected static final Class CLASS_DEFAULT = initClass();

	/** initialize the Default Java class */
	private static Class initClass()
	{
		// If the class cannot be loaded, the error is only logged and null is returned.
		// CLASS_DEFAULT then stays null, and every later row2Object call fails with a
		// NullPointerException.
		Class c = null;
		try
		{
			c = Class.forName( CLASSNAME_DEFAULT );
		}
		catch( Exception e )
		{
			Log.error("A FATAL ERROR has occurred which should not"
										+ "have happened under any circumstance.  Please notify"
										+ "Turbine and give as many details as possible including the error stacktrace.", e );
		}
		return c;
	}

	/**
	 * Method for converting ResultSets to Vectors of Turbine Objects
	 */
	public static Vector resultSet2Objects( ResultSet results )
		throws Exception
	{
		QueryDataSet qds  = null;
		Vector rows = null;
		try
		{
			// Rows are copied out before the finally block closes the data set. The close runs
			// even when reading fails.
			qds = new QueryDataSet( results );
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
	 * Method to insert a row into the table.
	 */
	public static ObjectKey doInsert( Criteria criteria)
		throws Exception
	{
		return BasePeer.doInsert(criteria);

	}

	/**
	 * Method to insert a row into the table.
	 */
	public static ObjectKey doInsert( Criteria criteria, DBConnection dbCon)
		throws Exception
	{
		return BasePeer.doInsert(criteria, dbCon);

	}

	/**
	 * Method which adds the Peer's SelectColumns to criteria.
	 */
	public static void addSelectColumns(Criteria criteria)
		throws Exception
	{
		// This order fixes the column positions read by populateObject: ID at offset, SUBJECT_ID
		// at offset+1, MEMO_ID at offset+2. numColumns must equal the number of columns added
		// here.
		criteria.addSelectColumn( ID );
		criteria.addSelectColumn( SUBJECT_ID );
		criteria.addSelectColumn( MEMO_ID );

	}

	/**
	 * Create a SubjectMemo from the given Record.
	 *
	 * @throws Exception
	 */
	public static SubjectMemo row2Object(Record row, int offset, Class cls)
		throws Exception
	{
		SubjectMemo subjectMemo = (SubjectMemo) (cls.newInstance());
		populateObject( row, offset, subjectMemo );
		// Flags are cleared after populating, so a row just read counts as unchanged and as
		// already stored. buildCriteria then includes its ID.
		subjectMemo.setModified(false);
		subjectMemo.setNew(false);
		return subjectMemo;

	}

	/**
	 * Populate a SubjectMemo from the given Record.
	 *
	 * @throws Exception
	 */
	public static void populateObject(Record row, int offset, SubjectMemo subjectMemo)
		throws Exception
	{

		// Village column indexes start at 1, which is why a plain select passes offset 1.
		subjectMemo.setId( new NumberKey(
			row.getValue(offset + 0).asBigDecimal()));

		subjectMemo.setSubjectId( new NumberKey(
			row.getValue(offset + 1).asBigDecimal()));

		subjectMemo.setMemoId( new NumberKey(
			row.getValue(offset + 2).asBigDecimal()));

	}

	/**
	 * Method which executes a SELECT statement with the given criteria.
	 * If the criteria has no SELECT Columns, the Peer's SelectColumns
	 * are added.
	 * Returns a Vector of SubjectMemo objects.
	 */
	public static Vector doSelect(Criteria criteria)
		throws Exception
	{
		return populateObjects(doSelectVillageRecords( criteria ));
	}

	/**
	 * Method which executes a SELECT statement with the given criteria.
	 * If the criteria has no SELECT Columns, the Peer's SelectColumns
	 * are added.
	 * Returns a Vector of SubjectMemo objects.
	 */
	public static Vector doSelect( Criteria criteria, DBConnection dbCon)
		throws Exception
	{
		return populateObjects(doSelectVillageRecords( criteria, dbCon));
	}

	/**
	 * Method which executes a SELECT statement with the given criteria.
	 * If the criteria has no SELECT Columns, the Peer's SelectColumns
	 * are added.
	 * Returns a Vector of Village Records.
	 */
	public static Vector doSelectVillageRecords( Criteria criteria)
		throws Exception
	{
		// Columns are added only when none were given. doSelect still reads positions 1 to 3, so
		// caller-chosen columns must start with these three in this order.
		if (criteria.getSelectColumns().size() == 0)
		{
			addSelectColumns(criteria);
		}

		return BasePeer.doSelect(criteria);

	}

	/**
	 * Method which executes a SELECT statement with the given criteria.
	 * If the criteria has no SELECT Columns, the Peer's SelectColumns
	 * are added.
	 * Returns a Vector of Village Records.
	 */
	public static Vector doSelectVillageRecords( Criteria criteria, DBConnection dbCon)
		throws Exception
	{
		if (criteria.getSelectColumns().size() == 0)
		{
			addSelectColumns(criteria);
		}

		return BasePeer.doSelect(criteria, dbCon);

	}

	/**
	 * Converts a Vector of Village Records into a Vector of
	 * SubjectMemo objects.
	 */
	public static Vector populateObjects( Vector records )
		throws Exception
	{
		Vector results = new Vector(records.size());
		// populate the object(s)
		for (int i = 0; i < records.size(); i++)
		{
			Record row = (Record) records.elementAt(i);
			results.add( row2Object(row, 1, getOMClass() ) );
		}
		return results;

	}

	/**
	 * Gets the OM class associated with this peer.
	 */
	public static Class getOMClass()
		throws Exception
	{
		return CLASS_DEFAULT;

	}

	/**
	 * Method which updates a set of rows in the table.
	 */
	public static void doUpdate (Criteria criteria)
		throws Exception
	{
		// The ID is removed from the caller's criteria, so this method changes its argument. The
		// ID becomes the WHERE clause and every remaining entry becomes a SET value.
		Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap().getName(), 2);

		selectCriteria.put(ID, criteria.remove(ID));
		BasePeer.doUpdate(selectCriteria,criteria);

	}

	/**
	 * Method which updates a set of rows in the table.
	 */
	public static void doUpdate( Criteria criteria, DBConnection dbCon)
		throws Exception
	{
		Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap().getName(), 2);

		selectCriteria.put(ID, criteria.remove(ID));
		BasePeer.doUpdate(selectCriteria,criteria,dbCon);

	}

	/**
	 * Method which deletes a set of rows in the table.
	 */
	public static void doDelete(Criteria criteria)
		throws Exception
	{
		BasePeer.doDelete(criteria);

	}

	/**
	 * Method which deletes a set of rows in the table.
	 */
	public static void doDelete(Criteria criteria, DBConnection dbCon)
		throws Exception
	{
		BasePeer.doDelete(criteria, dbCon);

	}

	/**
	 * Method to perform inserts based on values and keys in a
	 * SubjectMemo.
	 * The SubjectMemo is updated with the returned PK.
	 */
	public static void doInsert(SubjectMemo subjectMemo)
		throws Exception
	{
		// The returned key is stored before setNew(false). After that, buildCriteria includes the
		// ID, so a later doUpdate targets this row.
		subjectMemo.setPrimaryKey(doInsert( buildCriteria( subjectMemo ) ));
		subjectMemo.setNew(false);

	}      

	public static void doUpdate(SubjectMemo subjectMemo)
		throws Exception
	{
		doUpdate (buildCriteria( subjectMemo ) );

	}

	/**
	 * Method to perform deletes based on values and keys in a
	 * SubjectMemo.
	 */
	public static void doDelete(SubjectMemo subjectMemo)
		throws Exception
	{
		// For a stored object the criteria holds its ID and both link columns, so the delete
		// matches only rows equal on all of them.
		doDelete(buildCriteria(subjectMemo));

	}

	/**
	 * Method to insert a row based on the values and keys in a
	 * SubjectMemo.
	 * The SubjectMemo is updated with the returned PK.
	 */
	public static void doInsert(SubjectMemo subjectMemo, DBConnection dbCon)
		throws Exception
	{
		subjectMemo.setPrimaryKey(doInsert( buildCriteria( subjectMemo ), dbCon ));
		subjectMemo.setNew(false);

	}

	public static void doUpdate(SubjectMemo subjectMemo, DBConnection dbCon)
		throws Exception
	{
		doUpdate (buildCriteria( subjectMemo ), dbCon );

	}

	/**
	 * Method to delete a row based on the values and keys in a
	 * SubjectMemo.
	 */
	public static void doDelete(SubjectMemo subjectMemo, DBConnection dbCon)
		throws Exception
	{
		doDelete(buildCriteria(subjectMemo), dbCon );

	}

	/**
	 * Method which creates a Criteria object based
	 * on the values in the SubjectMemo object.
	 *
	 * @return A Criteria with the object's column values.
	 */
	public static Criteria buildCriteria( SubjectMemo subjectMemo )
	{
		Criteria criteria = new Criteria();
		// We don't want to include the PK unless we are
		// updating.
		if (!subjectMemo.isNew())
		{
			// A new object has no key yet, so it is left out and the insert obtains one. Updates
			// and deletes need the key to select the row.
			criteria.add(ID,subjectMemo.getId());

		}

		criteria.add(SUBJECT_ID, subjectMemo.getSubjectId());
		criteria.add(MEMO_ID, subjectMemo.getMemoId());
		return criteria;

	}

	public static SubjectMemo retrieveByPK(ObjectKey pk)
		throws Exception
	{
		DBConnection db = null;
		SubjectMemo retVal = null;
		try
		{
			db = TurbineDB.getConnection( mapBuilder.getDatabaseMap().getName());
			retVal = retrieveByPK( pk, db );

		}
		finally
		{
			if (db != null)
			{
				// The connection goes back to the pool even when the lookup throws.
				TurbineDB.releaseConnection(db);
			}
		}
		return retVal;

	}

	public static SubjectMemo retrieveByPK(ObjectKey pk, DBConnection dbcon)
		throws Exception
	{
		Criteria criteria = new Criteria();
		criteria.add(ID, pk);
		Vector v = doSelect(criteria, dbcon);
		// Zero rows and more than one row both raise the same exception.
		if(v.size() != 1)
		{
			throw new Exception("Failed to select one and only one row.");
		}
		else
		{
			return (SubjectMemo)v.firstElement();
		}

	}

	protected static Vector doSelectJoinSubject(Criteria c)
		throws Exception
	{
		c.setDbName(mapBuilder.getDatabaseMap().getName());
		// Select columns are appended unconditionally, so c must carry none beforehand or the
		// offsets below shift.
		addSelectColumns(c);

		// SubjectMemo fills positions 1 to 3, so the joined Subject columns start at 3 + 1 = 4.
		int offset = numColumns + 1 ;
		BaseSubjectPeer.addSelectColumns(c);
    
		c.addJoin(SUBJECT_ID, BaseSubjectPeer.SUBJECT_ID);
 
		Vector rows = BasePeer.doSelect(c);
		Vector results = new Vector();

		for (int i = 0; i < rows.size(); i++)
		{
	
			Record row = (Record) rows.elementAt(i);
			Class omClass = getOMClass();
			SubjectMemo subjectMemo = row2Object(row, 1, omClass);

			omClass = BaseSubjectPeer.getOMClass();
			Subject subject = BaseSubjectPeer.row2Object(row, offset, omClass);

			// Scans earlier results for a Subject with the same key. When one is found, the link
			// is attached to that earlier instance, so all links of one subject share one Subject
			// object and one list. The scan is linear per row, so the whole join is quadratic in
			// the row count.
			boolean newObject = true;
			for (int j = 0; j < results.size(); j++)
			{
				SubjectMemo temp_subjectMemo = (SubjectMemo)results.elementAt(j);
				Subject temp_subject = temp_subjectMemo.getSubject();
				if (temp_subject.getPrimaryKey().equals(subject.getPrimaryKey()))
				{
					newObject = false;
					temp_subject.addSubjectMemo(subjectMemo);
					break;
				}
			}

			// This subject appears for the first time, so the freshly read Subject gets an empty
			// list before the link is added.
			if (newObject)
			{
				subject.initSubjectMemos();
				subject.addSubjectMemo(subjectMemo);
			}

			results.add(subjectMemo);
		}

		return results;

	}
  
	protected static Vector doSelectJoinMemo(Criteria c)
		throws Exception
	{
		c.setDbName(mapBuilder.getDatabaseMap().getName());
		addSelectColumns(c);

		// Same layout as the subject join: Memo columns start at position 3 + 1 = 4.
		int offset = numColumns + 1 ;
		BaseMemoPeer.addSelectColumns(c);
    
		c.addJoin(MEMO_ID, BaseMemoPeer.MEMO_ID);
 
		Vector rows = BasePeer.doSelect(c);
		Vector results = new Vector();

		for (int i = 0; i < rows.size(); i++)
		{
	
			Record row = (Record) rows.elementAt(i);
			Class omClass = getOMClass();
			SubjectMemo subjectMemo = row2Object(row, 1, omClass);

			omClass = BaseMemoPeer.getOMClass();
			Memo memo = BaseMemoPeer.row2Object(row, offset, omClass);

			// Links that share a memo are grouped under the first Memo instance read for that key,
			// as in the subject join.
			boolean newObject = true;
			for (int j = 0; j < results.size(); j++)
			{
				SubjectMemo temp_subjectMemo = (SubjectMemo)results.elementAt(j);
				Memo temp_memo = temp_subjectMemo.getMemo();
				if (temp_memo.getPrimaryKey().equals(memo.getPrimaryKey()))
				{
					newObject = false;
					temp_memo.addSubjectMemo(subjectMemo);
					break;
				}
			}

			if (newObject)
			{
				memo.initSubjectMemos();
				memo.addSubjectMemo(subjectMemo);
			}

			results.add(subjectMemo);
		}

		return results;

	}
  
	/**
	 * Retrieves the TableMap object related to this Peer.
	 */
	protected static TableMap getTableMap()
	{
		return mapBuilder.getDatabaseMap().getTable(TABLE_NAME);

	}

}
