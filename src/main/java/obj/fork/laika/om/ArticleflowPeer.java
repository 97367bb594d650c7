/*
 * Articleflow peer that inherits everything from BaseArticleflowPeer and adds nothing.
 */
package obj.fork.laika.om;

public class ArticleflowPeer extends BaseArticleflowPeer {

}
