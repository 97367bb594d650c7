package obj.fork.laika.om;

/**
 * Empty peer subclass; all queries come from BaseSubjectMemoPeer unchanged.
 */
public class SubjectMemoPeer
    extends BaseSubjectMemoPeer
{
    
}
