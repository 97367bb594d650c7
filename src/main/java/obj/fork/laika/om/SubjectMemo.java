package obj.fork.laika.om;

import org.apache.turbine.om.Persistent;

/**
 * Persistent SubjectMemo record adding no members to BaseSubjectMemo.
 */
public class SubjectMemo
    extends BaseSubjectMemo
    implements Persistent
{
    
}
