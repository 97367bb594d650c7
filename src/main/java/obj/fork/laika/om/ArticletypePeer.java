/*
 * Articletype peer that inherits everything from BaseArticletypePeer and adds nothing.
 */
package obj.fork.laika.om;

public class ArticletypePeer extends BaseArticletypePeer {

}
