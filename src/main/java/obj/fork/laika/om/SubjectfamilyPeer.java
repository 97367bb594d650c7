package obj.fork.laika.om;

/**
 * Empty peer subclass; all queries come from BaseSubjectfamilyPeer unchanged.
 */
public class SubjectfamilyPeer
    extends BaseSubjectfamilyPeer
{
    
}
