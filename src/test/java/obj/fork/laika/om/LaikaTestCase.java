package obj.fork.laika.om;

import org.apache.turbine.om.peer.BasePeer;
import org.apache.turbine.util.TurbineConfig;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Starts Turbine once from conf/, as a caller does, and empties every
 * table before each test. Needs the MariaDB that bin/start-db starts.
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
            BasePeer.executeStatement("DELETE FROM " + peer(TABLES[i]).getField("TABLE_NAME").get(null));
        }
    }

    public static Class peer(String name) throws Exception
    {
        return Class.forName("obj.fork.laika.om.Base" + name + "Peer");
    }
}
