/*
 * Exercises the hand-written lookups on Peers and records: subject back-references, an event's
 * base article, lookups by edition id, lookups by the group named in a caller's session, and the
 * keyword index. saveEditionSet rebuilds the same fixture before each test on tables that
 * LaikaTestCase has emptied, so the ids the tests pass, such as editions 1 and 2 and subject types
 * 1 to 5, follow the save order. runData fakes Turbine's RunData with proxies, and names and
 * sortedNames turn results into strings to compare.
 */
package obj.fork.laika.om;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.turbine.om.BaseObject;
import org.apache.turbine.util.RunData;
import org.junit.Before;
import org.junit.Test;

/**
 * The hand-written lookups on a small edition set: editions Berlin (1) and
 * Hamburg (2), and 666, whose subjects every edition shares.
 */
public class LookupsTest extends LaikaTestCase
{
    private Artist artist;
    private Location berlinLocation;
    private Location hamburgLocation;
    private Publication publication;
    private Publisher publisher;
    private Event event;
    /**
     * Filled in type order: artist, Berlin location, publication, publisher, event; the Hamburg
     * location's subject is kept apart.
     */
    private Subject[] subjects = new Subject[5];

    @Before
    public void saveEditionSet() throws Exception
    {
        // Saved first, so on emptied tables these get type ids 1 to 5 in this order, the ids that
        // subject is given below.
        String[] types = { "Artist", "Location", "Publication", "Publisher", "Event" };
        for (int i = 0; i < types.length; i++)
        {
            Subjecttype type = new Subjecttype();
            type.setName(types[i]);
            type.save();
        }
        artist = new Artist();
        artist.setName("Nina");
        artist.save();
        berlinLocation = new Location();
        berlinLocation.setName("Tempodrom");
        berlinLocation.save();
        hamburgLocation = new Location();
        hamburgLocation.setName("Fabrik");
        hamburgLocation.save();
        publication = new Publication();
        publication.setName("Stadtplan");
        publication.save();
        publisher = new Publisher();
        publisher.setName("Verlag");
        publisher.save();
        event = new Event();
        event.setName("Sommerfest");
        event.save();

        BaseObject[] records = { artist, berlinLocation, publication, publisher, event };
        for (int i = 0; i < records.length; i++)
        {
            // subjects[i] gets type i + 1, matching the class of records[i]: Artist 1, Location 2,
            // Publication 3, Publisher 4, Event 5.
            subjects[i] = subject(i + 1, records[i]);
        }
        Subject hamburgSubject = subject(2, hamburgLocation);

        // Editions get ids 1, 2 and 3 in this order; group alle reaches Berlin and Altona, nord
        // reaches Hamburg, and berlin reaches only Berlin.
        Edition berlin = edition("B", "Berlin", new String[] { "berlin", "alle" });
        Edition hamburg = edition("H", "Hamburg", new String[] { "nord" });
        edition("A", "Altona", new String[] { "alle" });
        inEdition(berlin, subjects[0]);
        inEdition(berlin, subjects[1]);
        inEdition(hamburg, hamburgSubject);
        EditionSubject shared = new EditionSubject();
        // 666 is no saved edition; the publisher's subject is linked to it alone.
        shared.setEditionId("666");
        shared.setSubjectId(subjects[3].getSubjectId());
        shared.save();

        // Berlin has two channels, both id 20, in languages 1 and 2; Hamburg has channel 30 in
        // language 1.
        channel("20", "1", berlin);
        channel("20", "2", berlin);
        channel("30", "1", hamburg);
    }

    private static Subject subject(int type, BaseObject record) throws Exception
    {
        Subject subject = new Subject();
        subject.setTypeId(Integer.toString(type));
        // The foreign id is the record's key parsed as an int, so the record must have a numeric
        // key.
        subject.setForeignId(Integer.parseInt(record.getPrimaryKey().toString()));
        subject.save();
        return subject;
    }

    private static Edition edition(String nameShort, String nameLong, String[] groups) throws Exception
    {
        Edition edition = new Edition();
        edition.setNameShort(nameShort);
        edition.setNameLong(nameLong);
        edition.save();
        for (int i = 0; i < groups.length; i++)
        {
            EditionTurbineGroup group = new EditionTurbineGroup();
            // setEditionId takes an int here, so the edition key's text is parsed.
            group.setEditionId(Integer.parseInt(edition.getEditionId().toString()));
            group.setGroupName(groups[i]);
            group.save();
        }
        return edition;
    }

    private static void inEdition(Edition edition, Subject subject) throws Exception
    {
        EditionSubject editionSubject = new EditionSubject();
        editionSubject.setEditionId(edition.getEditionId());
        editionSubject.setSubjectId(subject.getSubjectId());
        editionSubject.save();
    }

    private static void channel(String channelId, String langId, Edition edition) throws Exception
    {
        Channel channel = new Channel();
        channel.setPrimaryKey(channelId, langId);
        channel.setName(edition.getNameLong() + " " + langId);
        channel.save();
        EditionChannel editionChannel = new EditionChannel();
        editionChannel.setEditionId(edition.getEditionId());
        editionChannel.setChannelId(channelId);
        editionChannel.save();
    }

    /** The caller's RunData, as Turbine hands it in: its session names the user's group. */
    private static RunData runData(final String groupName)
    {
        final Object session = Proxy.newProxyInstance(HttpSession.class.getClassLoader(),
            new Class[] { HttpSession.class }, new InvocationHandler()
            {
                public Object invoke(Object proxy, Method method, Object[] args)
                {
                    // Only a call whose first argument is "groupName", such as getAttribute, gets
                    // the name; every other call returns null.
                    return "groupName".equals(args[0]) ? groupName : null;
                }
            });
        return (RunData) Proxy.newProxyInstance(RunData.class.getClassLoader(),
            new Class[] { RunData.class }, new InvocationHandler()
            {
                public Object invoke(Object proxy, Method method, Object[] args)
                {
                    // The lookups must reach the group through getSession; any other RunData
                    // method returns null.
                    return "getSession".equals(method.getName()) ? session : null;
                }
            });
    }

    /** The names of the records, or of each list of records, in their order. */
    private static String names(Vector records) throws Exception
    {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < records.size(); i++)
        {
            Object record = records.get(i);
            // A nested Vector is rendered recursively in brackets, so a list of lists reads
            // [Allee],[Blues,Jazz]; any other record needs a getName method.
            buf.append(i > 0 ? "," : "").append(record instanceof Vector
                ? "[" + names((Vector) record) + "]"
                : record.getClass().getMethod("getName", null).invoke(record, null));
        }
        return buf.toString();
    }

    /** The same, sorted, for lists whose order the lookup leaves open. */
    private static String sortedNames(Vector records) throws Exception
    {
        Vector names = new Vector();
        for (int i = 0; i < records.size(); i++)
        {
            Vector one = new Vector();
            one.add(records.get(i));
            // Each element is rendered alone, then the strings are sorted and printed by
            // Vector.toString with ", " between them.
            names.add(names(one));
        }
        Collections.sort(names);
        return names.toString();
    }

    @Test
    public void subjectsReferToTheirRecords() throws Exception
    {
        // Each record's resolveSubjectId must give the query key of the subject that names it by
        // type and foreign id.
        assertEquals(subjects[0].getQueryKey(), artist.resolveSubjectId());
        assertEquals(subjects[1].getQueryKey(), berlinLocation.resolveSubjectId());
        assertEquals(subjects[2].getQueryKey(), publication.resolveSubjectId());
        assertEquals(subjects[3].getQueryKey(), publisher.resolveSubjectId());
        assertEquals(subjects[4].getQueryKey(), event.resolveSubjectId());

        BaseObject[] records = { artist, berlinLocation, publication, publisher, event };
        for (int i = 0; i < subjects.length; i++)
        {
            // getConcrete goes the other way, from a subject to a record of the right class and
            // key.
            BaseObject concrete = subjects[i].getConcrete();
            assertEquals(records[i].getClass(), concrete.getClass());
            assertEquals(records[i].getPrimaryKey(), concrete.getPrimaryKey());
        }

        // Once the subjects are deleted, the records no longer resolve to any subject.
        emptyTables();
        assertNull(artist.resolveSubjectId());
        assertNull(berlinLocation.resolveSubjectId());
        assertNull(publication.resolveSubjectId());
        assertNull(publisher.resolveSubjectId());
    }

    @Test
    public void baseItemIsTheArticleOfTheEventsSubject() throws Exception
    {
        // Until an ArticleSubject row links an article to the event's subject, the event has no
        // base item.
        assertNull(event.getBaseItem());

        Article article = new Article();
        article.setHeading("Sommerfest im Tiergarten");
        article.save();
        ArticleSubject link = new ArticleSubject();
        link.setArticleId(article.getArticleId());
        link.setSubjectId(subjects[4].getSubjectId());
        link.save();
        // subjects[4] is the event's subject, so linking it to the article makes that article the
        // base item.
        assertEquals(article.getArticleId(), event.getBaseItem().getArticleId());
    }

    @Test
    public void lookupsByEdition() throws Exception
    {
        // Edition 1 is Berlin, whose subjects include Tempodrom; edition 2 is Hamburg, with
        // Fabrik.
        assertEquals("Tempodrom", names(LocationPeer.getLocationsByEdition("1")));
        assertEquals("Fabrik", names(LocationPeer.getLocationsByEdition("2")));
        // Berlin's subjects have types 1 and 2, and the publisher subject shared through 666 adds
        // type 4; Hamburg gives type 2 plus the shared 4.
        assertEquals("Artist,Location,Publisher", names(SubjecttypePeer.getTypesByEdition(1)));
        assertEquals("Location,Publisher", names(SubjecttypePeer.getTypesByEdition(2)));
        // Type 3 is in no edition, yet it is still found by its id.
        assertEquals("Publication", SubjecttypePeer.getSubjectTypeById(3).getName());
    }

    @Test
    public void lookupsByGroup() throws Exception
    {
        Vector editions = EditionPeer.getEditionsByGroup(runData("alle"));
        assertEquals(2, editions.size());
        // Group alle belongs to Altona and Berlin; A comes before B even though Berlin was saved
        // first, with id 1.
        assertEquals("A", ((Edition) editions.get(0)).getNameShort());
        assertEquals("B", ((Edition) editions.get(1)).getNameShort());
        // A group that no edition has gives an empty list, not null.
        assertEquals(0, EditionPeer.getEditionsByGroup(runData("niemand")).size());

        // Both Berlin channels come back, in an order the lookup leaves open; the two-argument
        // form also picks the language, here 2.
        assertEquals("[Berlin 1, Berlin 2]", sortedNames(ChannelPeer.getChannelForGroup(runData("berlin"))));
        assertEquals("Berlin 2", names(ChannelPeer.getChannelForGroup(runData("berlin"), "2")));

        // Unlike getTypesByEdition above, these lists leave out Publisher, the type shared through
        // 666: nord gives only Hamburg's Location, and alle gives Berlin's Artist and Location,
        // since Altona has no subjects.
        assertEquals("Location", names(SubjecttypePeer.getTypesByGroup(runData("nord"))));
        assertEquals("Artist,Location", names(SubjecttypePeer.getTypesByGroup(runData("alle"))));
    }

    @Test
    public void keywordIndex() throws Exception
    {
        // Keyword characters are keyed by character and language: A in languages 1 and 2, B in 1.
        String[][] characters = { { "A", "1" }, { "B", "1" }, { "A", "2" } };
        for (int i = 0; i < characters.length; i++)
        {
            Keywordcharacter character = new Keywordcharacter();
            character.setPrimaryKey(characters[i][0], characters[i][1]);
            character.setName(characters[i][0]);
            character.save();
        }
        // Each row is keyword id, language, character and name; k1 exists in languages 1 and 2.
        String[][] keywords = { { "k1", "1", "B", "Jazz" }, { "k2", "1", "B", "Blues" },
                                { "k3", "1", "A", "Allee" }, { "k1", "2", "B", "Jazz en" } };
        for (int i = 0; i < keywords.length; i++)
        {
            Keyword keyword = new Keyword();
            keyword.setPrimaryKey(keywords[i][0], keywords[i][1]);
            keyword.setCharacterId(keywords[i][2]);
            keyword.setName(keywords[i][3]);
            keyword.save();
        }
        // Type 1 has k1, k2 and k3, and type 2 has only k3; the links carry just the keyword id,
        // so k1 reaches both of its languages.
        String[][] typeKeywords = { { "1", "k1" }, { "1", "k2" }, { "1", "k3" }, { "2", "k3" } };
        for (int i = 0; i < typeKeywords.length; i++)
        {
            SubjecttypeKeyword typeKeyword = new SubjecttypeKeyword();
            typeKeyword.setTypeId(typeKeywords[i][0]);
            typeKeyword.setKeywordId(typeKeywords[i][1]);
            typeKeyword.save();
        }

        // Type 1's keywords in all languages, in name order, including Jazz en, the language 2 row
        // of k1.
        assertEquals("Allee,Blues,Jazz,Jazz en", names(KeywordPeer.keywordsForSubjecttype(1)));
        // Language 1 only, grouped by character: A holds Allee, and B holds Blues and Jazz.
        assertEquals("[Allee],[Blues,Jazz]", names(KeywordPeer.characterForSubjecttype(1, 1)));
        // One group per character row, A/1, A/2 and B/1; both A groups hold Allee, and B holds the
        // names of k1 and k2 in all languages.
        assertEquals("[[Allee], [Allee], [Blues,Jazz,Jazz en]]",
                     sortedNames(KeywordPeer.characterForSubjecttype(1)));
        int location = Integer.parseInt(subjects[1].getSubjectId().toString());
        // subjects[1] is of type 2, whose only keyword is k3, so each A group holds Allee and the
        // B group is empty.
        assertEquals("[[Allee], [Allee], []]", sortedNames(KeywordPeer.characterForSubject(location)));
    }
}
