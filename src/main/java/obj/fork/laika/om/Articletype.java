/*
 * Persistent Articletype record; its behaviour is inherited from BaseArticletype without
 * additions.
 */
package obj.fork.laika.om;

import org.apache.turbine.om.Persistent;

public class Articletype extends BaseArticletype implements Persistent {

}
