/*
 * Shared base of the om tests, reaching each of the 34 tables by class name through reflection on
 * the generated Base...Peer classes and on Turbine's database map. peer finds the Peer class,
 * table reads that class's static TABLE_NAME and looks it up in the map, and newRecord, retrieve,
 * getter and set build, load and fill records without naming their types. Subclasses loop over
 * TABLES and drive every table through these helpers.
 */
package obj.fork.laika.om;

import java.lang.reflect.Method;
import java.util.Date;

import org.apache.turbine.om.ObjectKey;
import org.apache.turbine.om.Persistent;
import org.apache.turbine.om.peer.BasePeer;
import org.apache.turbine.services.db.TurbineDB;
import org.apache.turbine.util.TurbineConfig;
import org.apache.turbine.util.db.map.ColumnMap;
import org.apache.turbine.util.db.map.TableMap;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Starts Turbine once from conf/, as a caller does, and empties every
 * table before each test, so that the keys that the database makes start
 * at 1. Needs the MariaDB that bin/start-db starts.
 */
public abstract class LaikaTestCase
{
    /** The 34 tables, by the name of their classes. */
    public static final String[] TABLES = {
        "Address", "Article", "ArticleChannel", "ArticleSubject", "Articleflow",
        "ArticleflowMemo", "Articleimage", "Articletype", "Artist", "Channel",
        "ChannelMedia", "Edition", "EditionChannel", "EditionSubject",
        "EditionTurbineGroup", "Event", "Issue", "Keyword", "Keywordcharacter",
        "Language", "Location", "Media", "Memo", "Memotype", "Publication",
        "Publishedissue", "Publisher", "Status", "Subject", "SubjectKeyword",
        "SubjectMemo", "Subjectfamily", "Subjecttype", "SubjecttypeKeyword" };

    private static boolean started = false;

    @BeforeClass
    public static void startTurbine()
    {
        if (!started)
        {
            new TurbineConfig(".", "conf/TurbineResources.properties").init();
            started = true;
        }
    }

    @Before
    public void emptyTables() throws Exception
    {
        for (int i = 0; i < TABLES.length; i++)
        {
            // The SQL name comes from the table's map, not from the class name.
            BasePeer.executeStatement("TRUNCATE TABLE " + table(TABLES[i]).getName());
        }
    }

    public static Class peer(String name) throws Exception
    {
        return Class.forName("obj.fork.laika.om.Base" + name + "Peer");
    }

    public static TableMap table(String name) throws Exception
    {
        // TABLE_NAME is a static field, so get takes null for the instance.
        return TurbineDB.getDatabaseMap().getTable((String) peer(name).getField("TABLE_NAME").get(null));
    }

    /** A table's class name from its table name: edition_TURBINE_GROUP is EditionTurbineGroup. */
    public static String className(String tableName)
    {
        return camel(tableName);
    }

    public static Persistent newRecord(String name) throws Exception
    {
        return (Persistent) Class.forName("obj.fork.laika.om." + name).newInstance();
    }

    public static Persistent retrieve(String name, ObjectKey key) throws Exception
    {
        // retrieveByPK is static and is invoked on a null target; a failure inside it reaches the
        // caller wrapped in InvocationTargetException.
        return (Persistent) peer(name).getMethod("retrieveByPK", new Class[] { ObjectKey.class })
            .invoke(null, new Object[] { key });
    }

    public static Method getter(Object obj, ColumnMap column) throws Exception
    {
        // A null parameter array finds the no-argument getter: column ARTICLE_ID gives
        // getArticleId.
        return obj.getClass().getMethod("get" + camel(column.getColumnName()), null);
    }

    /** Sets a column, through its setter, to a value of its type made from n. */
    public static void set(Object obj, ColumnMap column, int n) throws Exception
    {
        // The getter's return type picks both the value's type and the setter's parameter type, so
        // each column needs a matching get and set pair.
        Class type = getter(obj, column).getReturnType();
        Object value;
        if (type == int.class)
        {
            value = new Integer(n);
        }
        else if (type == Date.class)
        {
            // n whole seconds past a fixed instant, so each value has no milliseconds and
            // different n give different dates.
            value = new Date(1700000000000L + n * 1000L);
        }
        else
        {
            // Any other type must have a constructor taking a String, which gets n as text: 7
            // becomes "7".
            value = type.getConstructor(new Class[] { String.class })
                .newInstance(new Object[] { Integer.toString(n) });
        }
        obj.getClass().getMethod("set" + camel(column.getColumnName()), new Class[] { type })
            .invoke(obj, new Object[] { value });
    }

    private static String camel(String name)
    {
        StringBuffer buf = new StringBuffer();
        // ARTICLE_ID is lower-cased and split into article and id, then each word is capitalised,
        // giving ArticleId; the name must not start with or double an underscore, since an empty
        // word has no first character.
        String[] words = name.toLowerCase().split("_");
        for (int i = 0; i < words.length; i++)
        {
            buf.append(Character.toUpperCase(words[i].charAt(0))).append(words[i].substring(1));
        }
        return buf.toString();
    }
}
