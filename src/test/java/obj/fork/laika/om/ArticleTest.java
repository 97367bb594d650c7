/*
 * Checks, through ArticlePeer.getArticleById, that an article loads by its own id, that its modify
 * date prints as day.month.year without leading zeros, and that its edition is found through the
 * article's channel. Each test saves its own records on tables that LaikaTestCase empties first.
 */
package obj.fork.laika.om;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;

import org.junit.Test;

public class ArticleTest extends LaikaTestCase
{
    private static Article article(String heading) throws Exception
    {
        Article article = new Article();
        article.setHeading(heading);
        article.save();
        return article;
    }

    private static int id(Article article)
    {
        // The key comes back as a key object, and getArticleById takes an int, so the key's text
        // is parsed.
        return Integer.parseInt(article.getArticleId().toString());
    }

    @Test
    public void getArticleByIdLoadsThatArticle() throws Exception
    {
        article("Eins");
        Article zwei = article("Zwei");
        article("Drei");
        // One article is saved on each side of the one looked up, so returning the first or the
        // last row would fail.
        assertEquals("Zwei", ArticlePeer.getArticleById(id(zwei)).getHeading());
    }

    @Test
    public void germanModifyDateHasNoLeadingZeros() throws Exception
    {
        Article article = new Article();
        // The deprecated Date constructor counts years from 1900 and months from 0, so 124, 2, 5
        // is 5 March 2024; day 5 and month 3 must print without a leading zero.
        article.setModifyStamp(new Date(124, 2, 5, 9, 7));
        article.save();
        assertEquals("5.3.2024", ArticlePeer.getArticleById(id(article)).getGermanModifyDate());
    }

    @Test
    public void editionIsTheEditionOfTheArticlesChannel() throws Exception
    {
        Article eins = inEdition("Eins", "Berlin", "20");
        Article zwei = inEdition("Zwei", "Hamburg", "30");
        Article drei = article("Drei");

        assertEquals("Berlin", ArticlePeer.getArticleById(id(eins)).getEdition().getNameLong());
        assertEquals("Hamburg", ArticlePeer.getArticleById(id(zwei)).getEdition().getNameLong());
        // An article with no ArticleChannel row has no edition, and the lookup gives null instead
        // of throwing.
        assertNull(ArticlePeer.getArticleById(id(drei)).getEdition());
    }

    /** An article in a new channel of a new edition. */
    private static Article inEdition(String heading, String editionName, String channelId) throws Exception
    {
        Edition edition = new Edition();
        edition.setNameLong(editionName);
        edition.save();
        Channel channel = new Channel();
        // The caller sets a channel's key as channel id and language id; EditionChannel and
        // ArticleChannel are given only the channel id.
        channel.setPrimaryKey(channelId, "1");
        channel.setName(editionName);
        channel.save();
        EditionChannel editionChannel = new EditionChannel();
        editionChannel.setEditionId(edition.getEditionId());
        editionChannel.setChannelId(channelId);
        editionChannel.save();

        Article article = article(heading);
        ArticleChannel articleChannel = new ArticleChannel();
        articleChannel.setArticleId(article.getArticleId());
        articleChannel.setChannelId(channelId);
        articleChannel.save();
        return article;
    }
}
