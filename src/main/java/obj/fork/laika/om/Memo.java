/*
 * Concrete memo record with an empty body, so everything comes from BaseMemo.
 */
package obj.fork.laika.om;

import org.apache.turbine.om.Persistent;

public class Memo
	extends obj.fork.laika.om.BaseMemo
	implements Persistent
{
}
