/*
 * Persistent address record; its fields, relations and saving are inherited from BaseAddress.
 */
package obj.fork.laika.om;

import org.apache.turbine.om.Persistent;

public class Address extends BaseAddress implements Persistent
{
}
