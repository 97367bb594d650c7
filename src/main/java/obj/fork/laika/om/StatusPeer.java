package obj.fork.laika.om;

/**
 * Empty peer subclass; all status queries come from BaseStatusPeer.
 */
public class StatusPeer
    extends BaseStatusPeer
{
    
}
