/*
 * Walks every foreign-key column that Turbine's maps record for the 34 tables and checks that the
 * generated add, get and copy methods follow each link both ways. It then checks the article join
 * selectors and which channel an article reports. Records are built from class names through
 * LaikaTestCase's reflection helpers, so one loop covers all links without naming their types.
 */
package obj.fork.laika.om;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.apache.turbine.om.NumberKey;
import org.apache.turbine.om.Persistent;
import org.apache.turbine.util.db.Criteria;
import org.apache.turbine.util.db.map.ColumnMap;
import org.apache.turbine.util.db.map.TableMap;
import org.junit.Test;

public class LinksTest extends LaikaTestCase
{
    /**
     * Every foreign key of the map builders: adds a new record to a new
     * record that it points at, saves that one, and follows the link both
     * ways through the generated getters; a copy of the record pointed at
     * carries a new copy of the other, and saving the copy saves both.
     */
    @Test
    public void everyForeignKeyIsFollowedBothWays() throws Exception
    {
        // Counts the links tried, so the final assertion fails when a foreign key is added to or
        // dropped from the maps.
        int links = 0;
        for (int t = 0; t < TABLES.length; t++)
        {
            String name = TABLES[t];
            ColumnMap[] columns = table(name).getColumns();
            for (int c = 0; c < columns.length; c++)
            {
                if (!columns[c].isForeignKey())
                {
                    continue;
                }
                // The related table's map name is turned into its class name, which also names the
                // parent's add method and the child's getter.
                String related = className(columns[c].getRelatedTableName());
                String link = name + "." + columns[c].getColumnName();
                // Emptied for each link, so the parent and the child are the only rows and the
                // keys the database makes start again at 1.
                emptyTables();

                Persistent parent = sevens(related);
                Persistent child = sevens(name);
                parent.getClass().getMethod("add" + name, new Class[] { child.getClass() })
                    .invoke(parent, new Object[] { child });
                // Only the parent is saved; the child must be stored through it, or the retrieve
                // below finds nothing.
                parent.save();

                Object loaded = retrieve(name, child.getPrimaryKey());
                Persistent found = (Persistent) loaded.getClass().getMethod("get" + related, null)
                    .invoke(loaded, null);
                // Keys are compared by their text so that only the key's value counts.
                assertEquals(link, parent.getPrimaryKey().toString(), found.getPrimaryKey().toString());

                loaded = retrieve(related, parent.getPrimaryKey());
                // The list getter is the child's class name plus s, as in getArticles on an
                // Articletype.
                Vector children = (Vector) loaded.getClass().getMethod("get" + name + "s", null)
                    .invoke(loaded, null);
                assertEquals(link, 1, children.size());
                assertEquals(link, child.getPrimaryKey().toString(),
                             ((Persistent) children.get(0)).getPrimaryKey().toString());

                Persistent copy = (Persistent) loaded.getClass().getMethod("copy", null).invoke(loaded, null);
                children = (Vector) copy.getClass().getMethod("get" + name + "s", null).invoke(copy, null);
                assertEquals(link, 1, children.size());
                // The copied child is new, so saving the copy must insert it instead of updating
                // the original child.
                assertTrue(link, ((Persistent) children.get(0)).isNew());
                // Copies leave their keys empty, and a NONE table's key is one the caller sets, so
                // the saved round trip is checked only where both tables get their keys from the
                // database.
                if (!TableMap.NONE.equals(table(related).getPrimaryKeyMethod())
                    && !TableMap.NONE.equals(table(name).getPrimaryKeyMethod()))
                {
                    copy.save();
                    loaded = retrieve(related, copy.getPrimaryKey());
                    children = (Vector) loaded.getClass().getMethod("get" + name + "s", null).invoke(loaded, null);
                    assertEquals(link, 1, children.size());
                    // The child listed under the saved copy must have a key of its own, showing
                    // that a second child row was inserted.
                    assertTrue(link, !child.getPrimaryKey().equals(((Persistent) children.get(0)).getPrimaryKey()));
                }
                links++;
            }
        }
        // 37 foreign-key columns across the 34 tables.
        assertEquals(37, links);
    }

    /** A new record with every column 7, but for a key that the database makes. */
    private static Persistent sevens(String name) throws Exception
    {
        Persistent obj = newRecord(name);
        TableMap table = table(name);
        ColumnMap[] columns = table.getColumns();
        for (int i = 0; i < columns.length; i++)
        {
            // Key columns are left unset where the database makes the key, and set to 7 like the
            // rest where the key method is NONE.
            if (!columns[i].isPrimaryKey() || TableMap.NONE.equals(table.getPrimaryKeyMethod()))
            {
                set(obj, columns[i], 7);
            }
        }
        return obj;
    }

    /** The selectors that join an article with all but one of the records it points at. */
    @Test
    public void joinsPairEachArticleWithItsOwnRecords() throws Exception
    {
        for (int i = 0; i < 2; i++)
        {
            Article article = new Article();
            article.setHeading("Artikel " + i);
            String[] parents = { "Articletype", "Issue", "Articleflow", "Language" };
            for (int p = 0; p < parents.length; p++)
            {
                Persistent parent = sevens(parents[p]);
                parent.getClass().getMethod("addArticle", new Class[] { Article.class })
                    .invoke(parent, new Object[] { article });
                parent.save();
            }
        }
        // Each selector leaves one of the four parents out of its join; every selector must still
        // return both articles.
        Vector[] joined = { BaseArticlePeer.doSelectJoinAllExceptArticletype(new Criteria()),
                            BaseArticlePeer.doSelectJoinAllExceptIssue(new Criteria()),
                            BaseArticlePeer.doSelectJoinAllExceptArticleflow(new Criteria()),
                            BaseArticlePeer.doSelectJoinAllExceptLanguage(new Criteria()) };
        for (int i = 0; i < joined.length; i++)
        {
            assertEquals(2, joined[i].size());
            for (int j = 0; j < 2; j++)
            {
                Article article = (Article) joined[i].get(j);
                // Each article's issue and language must be the ones whose keys it holds, so rows
                // of the two articles are not crossed.
                assertEquals(article.getIssueId(), article.getIssue().getIssueId());
                assertEquals(article.getLangId(), article.getLanguage().getLangId());
            }
        }
    }

    @Test
    public void articleChannelIsTheChannelOfItsFirstRow() throws Exception
    {
        Channel[] channels = new Channel[3];
        // A channel's key is channel id and language id; channel 20 exists in languages 2 and 1,
        // saved in that order.
        String[][] keys = { { "20", "2" }, { "20", "1" }, { "30", "1" } };
        for (int i = 0; i < keys.length; i++)
        {
            channels[i] = new Channel();
            channels[i].setPrimaryKey(keys[i][0], keys[i][1]);
            channels[i].setName("Kanal " + i);
            channels[i].save();
        }
        Article article = new Article();
        article.setHeading("Eins");
        article.save();
        // No ArticleChannel row exists yet, so the article has no channel.
        assertEquals(null, article.getChannel());

        ArticleChannel link = new ArticleChannel();
        link.setArticleId(article.getArticleId());
        // The link holds only the channel id, which matches two channels.
        link.setChannelId("20");
        link.save();

        Channel channel = ArticlePeer.getArticleById(Integer.parseInt(article.getArticleId().toString())).getChannel();
        // Channel 20 in language 1 is expected, not language 2, even though that one was saved
        // first.
        assertEquals("Kanal 1", channel.getName());
        assertEquals(new NumberKey(1), channel.getLangId());
    }
}
