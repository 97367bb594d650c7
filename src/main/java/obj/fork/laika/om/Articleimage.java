/*
 * Persistent Articleimage record; its behaviour is inherited from BaseArticleimage without
 * additions.
 */
package obj.fork.laika.om;

import org.apache.turbine.om.Persistent;

public class Articleimage extends BaseArticleimage implements Persistent {

}
