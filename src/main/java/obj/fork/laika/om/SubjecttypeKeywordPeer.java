package obj.fork.laika.om;

/**
 * Empty peer subclass; all queries come from BaseSubjecttypeKeywordPeer unchanged.
 */
public class SubjecttypeKeywordPeer
    extends BaseSubjecttypeKeywordPeer
{
    
}
