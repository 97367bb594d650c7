/*
 * Concrete edition-subject record with an empty body, so everything comes from BaseEditionSubject.
 */
package obj.fork.laika.om;

import org.apache.turbine.om.Persistent;

public class EditionSubject extends BaseEditionSubject implements Persistent 
{
}
