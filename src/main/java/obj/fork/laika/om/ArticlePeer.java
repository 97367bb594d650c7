/*
 * Article peer adding a lookup of one article by its integer primary key, wrapped as a NumberKey.
 */
package obj.fork.laika.om;

import org.apache.turbine.om.NumberKey;

public class ArticlePeer extends BaseArticlePeer {

    public static Article getArticleById(int article_id) throws Exception

    {
        return BaseArticlePeer.retrieveByPK(new NumberKey(Long.toString(article_id)));
    }
}
