/*
 * Concrete media record with an empty body, so everything comes from BaseMedia.
 */
package obj.fork.laika.om;

import org.apache.turbine.om.Persistent;

public class Media extends BaseMedia implements Persistent
{
}
