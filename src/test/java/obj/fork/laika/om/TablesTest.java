/*
 * Runs every table in LaikaTestCase.TABLES through a record's life by reflection: a save through a
 * closed connection that must fail, a good save, load by key, copy, query-key round trip, update,
 * list and delete. fill sets columns from a seed, and compare reads each column back through its
 * getter and matches the values as text. Tables are emptied once before the single test, and each
 * pass deletes its own record again.
 */
package obj.fork.laika.om;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Vector;

import org.apache.turbine.om.Persistent;
import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.db.Criteria;
import org.apache.turbine.util.db.map.ColumnMap;
import org.apache.turbine.util.db.map.TableMap;
import org.apache.turbine.util.db.pool.DBConnection;
import org.junit.Test;

public class TablesTest extends LaikaTestCase
{
    /**
     * Every table: save (after a save that failed), load by key and by query
     * key, copy without the key, change, list and delete a record.
     */
    @Test
    public void everyTableStoresAndReadsBack() throws Exception
    {
        for (int t = 0; t < TABLES.length; t++)
        {
            String name = TABLES[t];
            Class peer = peer(name);
            TableMap table = table(name);
            // Where the key method is NONE the database makes no key, so the first fill sets the
            // key columns too.
            boolean callerKey = TableMap.NONE.equals(table.getPrimaryKeyMethod());
            ColumnMap[] columns = table.getColumns();

            Persistent obj = newRecord(name);
            fill(obj, columns, callerKey, 100);
            DBConnection lost = TurbineDB.getConnection();
            // The JDBC connection inside the pool's wrapper is closed, so the save below is handed
            // a dead connection.
            lost.getConnection().close();
            try
            {
                obj.getClass().getMethod("save", new Class[] { DBConnection.class })
                    .invoke(obj, new Object[] { lost });
                // Reached only if save returns normally; anything it throws arrives wrapped in
                // InvocationTargetException.
                fail(name + " saved through a closed connection");
            }
            catch (InvocationTargetException e)
            {
                // a failed save leaves the record to be saved again
            }
            TurbineDB.releaseConnection(lost);
            // This save succeeding after the failed one shows that the record stays saveable with
            // its values intact.
            obj.save();
            compare(name, obj, retrieve(name, obj.getPrimaryKey()), columns);
            Object copy = obj.getClass().getMethod("copy", null).invoke(obj, null);
            for (int i = 0; i < columns.length; i++)
            {
                if (columns[i].isPrimaryKey())
                {
                    assertNull(name + " copy", getter(copy, columns[i]).invoke(copy, null));
                }
            }
            Persistent byQueryKey = newRecord(name);
            byQueryKey.getClass().getMethod("setQueryKey", new Class[] { String.class }).invoke(byQueryKey,
                new Object[] { obj.getClass().getMethod("getQueryKey", null).invoke(obj, null) });
            // Setting the query key on an empty record must give the same primary key, for keys of
            // one or of several columns alike.
            assertEquals(name, obj.getPrimaryKey(), byQueryKey.getPrimaryKey());

            // Keys keep their values and seed 200 changes every other column, so this save updates
            // the row; column i now holds 200 + i.
            fill(obj, columns, false, 200);
            obj.save();
            compare(name, obj, retrieve(name, obj.getPrimaryKey()), columns);

            Method doSelect = peer.getMethod("doSelect", new Class[] { Criteria.class });
            Vector all = (Vector) doSelect.invoke(null, new Object[] { new Criteria() });
            // No other pass touches this table, so an empty Criteria must select just the one
            // record.
            assertEquals(name, 1, all.size());
            assertEquals(name, obj.getPrimaryKey(), ((Persistent) all.get(0)).getPrimaryKey());

            peer.getMethod("doDelete", new Class[] { obj.getClass() }).invoke(null, new Object[] { all.get(0) });
            assertEquals(name, 0, ((Vector) doSelect.invoke(null, new Object[] { new Criteria() })).size());
        }
    }

    /** Sets each column, the keys only where asked, to a value made from seed. */
    private static void fill(Object obj, ColumnMap[] columns, boolean keys, int seed) throws Exception
    {
        for (int i = 0; i < columns.length; i++)
        {
            // Column i gets seed + i, as the third column gets 102 with seed 100, so the columns
            // of one record differ.
            if (keys || !columns[i].isPrimaryKey())
            {
                set(obj, columns[i], seed + i);
            }
        }
    }

    private static void compare(String name, Object expected, Object actual, ColumnMap[] columns)
        throws Exception
    {
        for (int i = 0; i < columns.length; i++)
        {
            Method get = getter(expected, columns[i]);
            // Getters are looked up on the expected record and invoked on the loaded one too,
            // which must be of the same class.
            assertEquals(name + "." + columns[i].getColumnName(),
                         text(get.invoke(expected, null)), text(get.invoke(actual, null)));
        }
    }

    private static String text(Object value)
    {
        // Dates compare by milliseconds, so a Date and a Date subclass for the same instant match;
        // everything else compares by String.valueOf, which turns null into "null".
        return value instanceof Date ? Long.toString(((Date) value).getTime()) : String.valueOf(value);
    }
}
