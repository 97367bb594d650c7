/*
 * Concrete issue record with an empty body, so everything comes from BaseIssue.
 */
package obj.fork.laika.om;

import org.apache.turbine.om.Persistent;

public class Issue extends BaseIssue implements Persistent {

}
