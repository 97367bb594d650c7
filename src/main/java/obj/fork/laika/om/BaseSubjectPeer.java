package obj.fork.laika.om;

import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

import java.sql.ResultSet;
import java.util.Vector;

import obj.fork.laika.om.map.SubjectMapBuilder;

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
 * Peer for the subject table. Its static methods build SQL through BasePeer and map Village
 * Records to Subject objects.
 */
public abstract class BaseSubjectPeer extends BasePeer
{
	/** the MapBuilder instance associated with this peer class */
	private static final SubjectMapBuilder mapBuilder =
		(SubjectMapBuilder)BasePeer.getMapBuilder(
			"obj.fork.laika.om.map.SubjectMapBuilder");

	/** The table name for this class */
	public static final String TABLE_NAME = SubjectMapBuilder.getTable();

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
	/** the column name for the subject_id field */
	public static final String SUBJECT_ID =
		SubjectMapBuilder.getSubject_SubjectId();

	/** the column name for the type_id field */
	public static final String TYPE_ID =
		SubjectMapBuilder.getSubject_TypeId();

	/** the column name for the foreign_id field */
	public static final String FOREIGN_ID =
		SubjectMapBuilder.getSubject_ForeignId();

	/** the column name for the date_mod field */
	public static final String DATE_MOD =
		SubjectMapBuilder.getSubject_DateMod();

	/** number of fields in this table */
	public static final int numColumns = 4;

	/** Default classname used in the OM */
	protected static final String CLASSNAME_DEFAULT =
		"obj.fork.laika.om.Subject";

	/** Default Java class used in the OM */
	protected static final Class CLASS_DEFAULT = initClass();

	/** initialize the Default Java class */
	private static Class initClass()
	{
		// On failure the error is only logged and null is returned. CLASS_DEFAULT then stays null,
		// and row2Object later fails with a NullPointerException.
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
			// Rows are copied out before the data set is closed. The close runs even when reading
			// fails.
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
		// This order fixes the positions read by populateObject: SUBJECT_ID, TYPE_ID, FOREIGN_ID
		// and DATE_MOD at offset to offset+3. numColumns (4) must match this count.
		criteria.addSelectColumn( SUBJECT_ID );
		criteria.addSelectColumn( TYPE_ID );
		criteria.addSelectColumn( FOREIGN_ID );
		criteria.addSelectColumn( DATE_MOD );

	}

	/**
	 * Create a Subject from the given Record.
	 *
	 * @throws Exception
	 */
	public static Subject row2Object(Record row, int offset, Class cls)
		throws Exception
	{
		Subject subject = (Subject) (cls.newInstance());
		populateObject( row, offset, subject );
		// Cleared after populating, so a loaded Subject is unchanged and stored, and buildCriteria
		// includes its key.
		subject.setModified(false);
		subject.setNew(false);
		return subject;

	}

	/**
	 * Populate a Subject from the given Record.
	 *
	 * @throws Exception
	 */
	public static void populateObject(Record row, int offset, Subject subject)
		throws Exception
	{

		subject.setSubjectId( new NumberKey(
			row.getValue(offset + 0).asBigDecimal()));

		subject.setTypeId( new NumberKey(
			row.getValue(offset + 1).asBigDecimal()));

		// foreign_id is read as a plain int, not wrapped in a NumberKey like the other ids.
		subject.setForeignId(
			row.getValue(offset + 2).asInt());

		subject.setDateMod(
			row.getValue(offset + 3).asUtilDate());

	}

	/**
	 * Method which executes a SELECT statement with the given criteria.
	 * If the criteria has no SELECT Columns, the Peer's SelectColumns
	 * are added.
	 * Returns a Vector of Subject objects.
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
	 * Returns a Vector of Subject objects.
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
		// Columns are added only when none were given. populateObjects still reads positions 1 to
		// 4, so caller-chosen columns must start with these four in this order.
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
	 * Subject objects.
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
		Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap().getName(), 2);

		// SUBJECT_ID is removed from the caller's criteria and becomes the WHERE clause. Every
		// remaining entry becomes a SET value.
		selectCriteria.put(SUBJECT_ID, criteria.remove(SUBJECT_ID));
		BasePeer.doUpdate(selectCriteria,criteria);

	}

	/**
	 * Method which updates a set of rows in the table.
	 */
	public static void doUpdate( Criteria criteria, DBConnection dbCon)
		throws Exception
	{
		Criteria selectCriteria = new Criteria(mapBuilder.getDatabaseMap().getName(), 2);

		selectCriteria.put(SUBJECT_ID, criteria.remove(SUBJECT_ID));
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
	 * Subject.
	 * The Subject is updated with the returned PK.
	 */
	public static void doInsert(Subject subject)
		throws Exception
	{
		// The key is stored before setNew(false), so later updates and deletes from buildCriteria
		// include SUBJECT_ID.
		subject.setPrimaryKey(doInsert( buildCriteria( subject ) ));
		subject.setNew(false);

	}      

	public static void doUpdate(Subject subject)
		throws Exception
	{
		doUpdate (buildCriteria( subject ) );

	}

	/**
	 * Method to perform deletes based on values and keys in a
	 * Subject.
	 */
	public static void doDelete(Subject subject)
		throws Exception
	{
		doDelete(buildCriteria(subject));

	}

	/**
	 * Method to insert a row based on the values and keys in a
	 * Subject.
	 * The Subject is updated with the returned PK.
	 */
	public static void doInsert(Subject subject, DBConnection dbCon)
		throws Exception
	{
		subject.setPrimaryKey(doInsert( buildCriteria( subject ), dbCon ));
		subject.setNew(false);

	}

	public static void doUpdate(Subject subject, DBConnection dbCon)
		throws Exception
	{
		doUpdate (buildCriteria( subject ), dbCon );

	}

	/**
	 * Method to delete a row based on the values and keys in a
	 * Subject.
	 */
	public static void doDelete(Subject subject, DBConnection dbCon)
		throws Exception
	{
		doDelete(buildCriteria(subject), dbCon );

	}

	/**
	 * Method which creates a Criteria object based
	 * on the values in the Subject object.
	 *
	 * @return A Criteria with the object's column values.
	 */
	public static Criteria buildCriteria( Subject subject )
	{
		Criteria criteria = new Criteria();
		// We don't want to include the PK unless we are
		// updating.
		if (!subject.isNew())
		{
			// A new Subject has no key yet. Leaving SUBJECT_ID out lets the insert produce one.
			criteria.add(SUBJECT_ID,subject.getSubjectId());

		}

		criteria.add(TYPE_ID, subject.getTypeId());
		criteria.add(FOREIGN_ID, subject.getForeignId());
		criteria.add(DATE_MOD, subject.getDateMod());
		return criteria;

	}

	public static Subject retrieveByPK(ObjectKey pk)
		throws Exception
	{
		DBConnection db = null;
		Subject retVal = null;
		try
		{
			db = TurbineDB.getConnection( mapBuilder.getDatabaseMap().getName());
			retVal = retrieveByPK( pk, db );

		}
		finally
		{
			if (db != null)
			{
				// The connection is released even when the lookup throws.
				TurbineDB.releaseConnection(db);
			}
		}
		return retVal;

	}

	public static Subject retrieveByPK(ObjectKey pk, DBConnection dbcon)
		throws Exception
	{
		Criteria criteria = new Criteria();
		criteria.add(SUBJECT_ID, pk);
		Vector v = doSelect(criteria, dbcon);
		// Zero rows and several rows both raise this exception.
		if(v.size() != 1)
		{
			throw new Exception("Failed to select one and only one row.");
		}
		else
		{
			return (Subject)v.firstElement();
		}

	}

	protected static Vector doSelectJoinSubjecttype(Criteria c)
		throws Exception
	{
		c.setDbName(mapBuilder.getDatabaseMap().getName());
		// Columns are appended unconditionally, so c must have no select columns beforehand or the
		// offsets shift.
		addSelectColumns(c);

		// Subject fills positions 1 to 4, so Subjecttype columns start at 4 + 1 = 5.
		int offset = numColumns + 1 ;
		BaseSubjecttypePeer.addSelectColumns(c);
    
		c.addJoin(TYPE_ID, BaseSubjecttypePeer.TYPE_ID);
 
		Vector rows = BasePeer.doSelect(c);
		Vector results = new Vector();

		for (int i = 0; i < rows.size(); i++)
		{
	
			Record row = (Record) rows.elementAt(i);
			Class omClass = getOMClass();
			Subject subject = row2Object(row, 1, omClass);

			omClass = BaseSubjecttypePeer.getOMClass();
			Subjecttype subjecttype = BaseSubjecttypePeer.row2Object(row, offset, omClass);

			// Subjects with the same type are attached to the first Subjecttype instance read for
			// that key. They then share one object and one list. The scan is linear per row, so
			// the join is quadratic in the row count.
			boolean newObject = true;
			for (int j = 0; j < results.size(); j++)
			{
				Subject temp_subject = (Subject)results.elementAt(j);
				Subjecttype temp_subjecttype = temp_subject.getSubjecttype();
				if (temp_subjecttype.getPrimaryKey().equals(subjecttype.getPrimaryKey()))
				{
					newObject = false;
					temp_subjecttype.addSubject(subject);
					break;
				}
			}

			// This type appears for the first time, so the freshly read Subjecttype gets an empty
			// list before the subject is added.
			if (newObject)
			{
				subjecttype.initSubjects();
				subjecttype.addSubject(subject);
			}

			results.add(subject);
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
