/*
 * Concrete edition-group record with an empty body, so everything comes from
 * BaseEditionTurbineGroup.
 */
package obj.fork.laika.om;

import org.apache.turbine.om.Persistent;

public class EditionTurbineGroup extends BaseEditionTurbineGroup implements Persistent 
{
}
