package obj.fork.laika.om;

/**
 * Empty peer subclass; all publisher queries come from BasePublisherPeer.
 */
public class PublisherPeer
    extends BasePublisherPeer
{
}
