package obj.fork.laika.om;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.Vector;

import org.apache.turbine.om.ObjectKey;
import org.apache.turbine.om.Persistent;
import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.db.Criteria;
import org.apache.turbine.util.db.map.ColumnMap;
import org.apache.turbine.util.db.map.TableMap;
import org.junit.Test;

public class TablesTest extends LaikaTestCase
{
    /** Every table: save, load by key, change, list and delete a record. */
    @Test
    public void everyTableStoresAndReadsBack() throws Exception
    {
        for (int t = 0; t < TABLES.length; t++)
        {
            String name = TABLES[t];
            Class peer = peer(name);
            TableMap table = TurbineDB.getDatabaseMap().getTable((String) peer.getField("TABLE_NAME").get(null));
            boolean callerKey = TableMap.NONE.equals(table.getPrimaryKeyMethod());
            ColumnMap[] columns = table.getColumns();

            Persistent obj = (Persistent) Class.forName("obj.fork.laika.om." + name).newInstance();
            fill(obj, columns, true, callerKey, 1);
            obj.save();
            Method retrieve = peer.getMethod("retrieveByPK", new Class[] { ObjectKey.class });
            compare(name, obj, retrieve.invoke(null, new Object[] { obj.getPrimaryKey() }), columns);

            fill(obj, columns, false, false, 2);
            obj.save();
            compare(name, obj, retrieve.invoke(null, new Object[] { obj.getPrimaryKey() }), columns);

            Vector all = (Vector) peer.getMethod("doSelect", new Class[] { Criteria.class })
                .invoke(null, new Object[] { new Criteria() });
            assertEquals(name, 1, all.size());
            assertEquals(name, obj.getPrimaryKey(), ((Persistent) all.get(0)).getPrimaryKey());

            peer.getMethod("doDelete", new Class[] { obj.getClass() }).invoke(null, new Object[] { all.get(0) });
            assertEquals(name, 0, ((Vector) peer.getMethod("doSelect", new Class[] { Criteria.class })
                .invoke(null, new Object[] { new Criteria() })).size());
        }
    }

    /** Sets each column (the keys only where asked) to a value made from seed. */
    private static void fill(Object obj, ColumnMap[] columns, boolean keys, boolean callerKey, int seed)
        throws Exception
    {
        for (int i = 0; i < columns.length; i++)
        {
            if (columns[i].isPrimaryKey() && !(keys && callerKey))
            {
                continue;
            }
            Method get = getter(obj, columns[i]);
            Class type = get.getReturnType();
            Object value;
            if (type == int.class)
            {
                value = new Integer(seed * 100 + i);
            }
            else if (type == Date.class)
            {
                value = new Date(1700000000000L + seed * 86400000L + i * 1000L);
            }
            else
            {
                value = type.getConstructor(new Class[] { String.class })
                    .newInstance(new Object[] { Integer.toString(seed * 100 + i) });
            }
            obj.getClass().getMethod("set" + get.getName().substring(3), new Class[] { type })
                .invoke(obj, new Object[] { value });
        }
    }

    private static void compare(String name, Object expected, Object actual, ColumnMap[] columns)
        throws Exception
    {
        for (int i = 0; i < columns.length; i++)
        {
            Method get = getter(expected, columns[i]);
            assertEquals(name + "." + columns[i].getColumnName(),
                         text(get.invoke(expected, null)), text(get.invoke(actual, null)));
        }
    }

    private static String text(Object value)
    {
        return value instanceof Date ? Long.toString(((Date) value).getTime()) : String.valueOf(value);
    }

    private static Method getter(Object obj, ColumnMap column) throws Exception
    {
        StringBuffer name = new StringBuffer("get");
        String[] words = column.getColumnName().toLowerCase().split("_");
        for (int i = 0; i < words.length; i++)
        {
            name.append(Character.toUpperCase(words[i].charAt(0))).append(words[i].substring(1));
        }
        return obj.getClass().getMethod(name.toString(), null);
    }
}
