package obj.fork.laika.om;

import org.apache.turbine.om.Persistent;

/**
 * Persistent Publishedissue record adding no members to BasePublishedissue.
 */
public class Publishedissue
    extends BasePublishedissue
    implements Persistent
{
    
}
