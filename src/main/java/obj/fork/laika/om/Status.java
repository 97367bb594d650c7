package obj.fork.laika.om;

import org.apache.turbine.om.Persistent;

/**
 * Persistent Status record adding no members to BaseStatus.
 */
public class Status
    extends BaseStatus
    implements Persistent
{
    
}
