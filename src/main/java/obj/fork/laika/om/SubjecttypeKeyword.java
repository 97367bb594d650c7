package obj.fork.laika.om;

import org.apache.turbine.om.Persistent;

/**
 * Persistent SubjecttypeKeyword record adding nothing to BaseSubjecttypeKeyword.
 */
public class SubjecttypeKeyword
    extends BaseSubjecttypeKeyword
    implements Persistent
{
    
}
