/*
 * Articleimage peer that inherits everything from BaseArticleimagePeer and adds nothing.
 */
package obj.fork.laika.om;

public class ArticleimagePeer extends BaseArticleimagePeer {

}
