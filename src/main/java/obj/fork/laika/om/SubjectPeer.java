package obj.fork.laika.om;

/**
 * Empty peer subclass; all subject queries come from BaseSubjectPeer.
 */
public class SubjectPeer
    extends BaseSubjectPeer
{
    
}
