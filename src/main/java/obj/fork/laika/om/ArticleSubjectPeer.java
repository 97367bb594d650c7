/*
 * Article-subject peer that inherits everything from BaseArticleSubjectPeer and adds nothing.
 */
package obj.fork.laika.om;

public class ArticleSubjectPeer extends BaseArticleSubjectPeer {

}
