/*
 * ArticleflowMemo peer that inherits everything from BaseArticleflowMemoPeer and adds nothing.
 */
package obj.fork.laika.om;

public class ArticleflowMemoPeer extends BaseArticleflowMemoPeer {

}
