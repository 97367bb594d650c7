package obj.fork.laika.om;

import org.apache.turbine.om.Persistent;

/**
 * Persistent SubjectKeyword record adding no members to BaseSubjectKeyword.
 */
public class SubjectKeyword
    extends BaseSubjectKeyword
    implements Persistent
{
    
}
