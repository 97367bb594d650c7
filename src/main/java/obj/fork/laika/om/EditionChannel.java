/*
 * Concrete edition-channel record with an empty body, so everything comes from BaseEditionChannel.
 */
package obj.fork.laika.om;

import org.apache.turbine.om.Persistent;

public class EditionChannel extends BaseEditionChannel implements Persistent 
{
}
