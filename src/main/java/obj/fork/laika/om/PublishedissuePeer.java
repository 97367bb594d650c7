package obj.fork.laika.om;

/**
 * Empty peer subclass; all queries come from BasePublishedissuePeer unchanged.
 */
public class PublishedissuePeer
    extends BasePublishedissuePeer
{
    
}
