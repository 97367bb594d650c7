package obj.fork.laika.om;

import org.apache.turbine.om.Persistent;

/**
 * Persistent Subjectfamily record adding no members to BaseSubjectfamily.
 */
public class Subjectfamily
    extends BaseSubjectfamily
    implements Persistent
{
    
}
