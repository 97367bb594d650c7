package obj.fork.laika.example;

import java.util.Date;

import obj.fork.laika.om.Article;
import obj.fork.laika.om.ArticleChannel;
import obj.fork.laika.om.ArticlePeer;
import obj.fork.laika.om.Channel;
import obj.fork.laika.om.Edition;
import obj.fork.laika.om.EditionChannel;

import org.apache.turbine.services.TurbineServices;
import org.apache.turbine.util.TurbineConfig;

/**
 * The README's example: starts Turbine from conf/ as a caller does, saves
 * an edition, a channel of that edition and an article in that channel,
 * and prints the article as ArticlePeer.getArticleById loads it.
 */
public class ArticleExample
{
    public static void main(String[] args) throws Exception
    {
        new TurbineConfig(".", "conf/TurbineResources.properties").init();

        Edition edition = new Edition();
        edition.setNameShort("B");
        edition.setNameLong("Berlin");
        edition.save();

        Channel channel = new Channel();
        // the caller sets a channel's key; the new edition's id is new on every run
        channel.setChannelId(edition.getEditionId());
        channel.setLangId("1");
        channel.setName("Kultur");
        channel.save();

        EditionChannel editionChannel = new EditionChannel();
        editionChannel.setEditionId(edition.getEditionId());
        editionChannel.setChannelId(channel.getChannelId());
        editionChannel.save();

        Article article = new Article();
        article.setHeading("Sommerfest im Tiergarten");
        article.setModifyStamp(new Date());
        article.save();

        ArticleChannel articleChannel = new ArticleChannel();
        articleChannel.setArticleId(article.getArticleId());
        articleChannel.setChannelId(channel.getChannelId());
        articleChannel.save();

        Article loaded = ArticlePeer.getArticleById(Integer.parseInt(article.getArticleId().toString()));
        System.out.println("Article " + loaded.getArticleId() + ": " + loaded.getHeading());
        System.out.println("  modified " + loaded.getGermanModifyDate());
        System.out.println("  edition  " + loaded.getEdition().getNameLong());

        TurbineServices.getInstance().shutdownServices();
    }
}
