package obj.fork.laika.om;

/**
 * Empty peer subclass; all queries come from BaseSubjectKeywordPeer unchanged.
 */
public class SubjectKeywordPeer
    extends BaseSubjectKeywordPeer
{
    
}
