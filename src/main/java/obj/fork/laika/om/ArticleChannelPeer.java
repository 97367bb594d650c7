/*
 * Article-channel peer that inherits everything from BaseArticleChannelPeer and adds nothing.
 */
package obj.fork.laika.om;

public class ArticleChannelPeer extends BaseArticleChannelPeer {

}
