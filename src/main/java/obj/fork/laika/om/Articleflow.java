/*
 * Persistent Articleflow record; its behaviour is inherited from BaseArticleflow without
 * additions.
 */
package obj.fork.laika.om;

import org.apache.turbine.om.Persistent;

public class Articleflow extends BaseArticleflow implements Persistent {

}
