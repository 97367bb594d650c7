package obj.fork.laika.om;

import org.apache.turbine.om.Persistent;

/**
 * Persistent Subjecttype record adding no members to BaseSubjecttype.
 */
public class Subjecttype
    extends BaseSubjecttype
    implements Persistent
{
    
}
