/*
 * Concrete memo-type record with an empty body, so everything comes from BaseMemotype.
 */
package obj.fork.laika.om;

import org.apache.turbine.om.Persistent;

public class Memotype
	extends obj.fork.laika.om.BaseMemotype
	implements Persistent
{
}
