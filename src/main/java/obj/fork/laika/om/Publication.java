/*
 * Finds the subject row that points at this publication, meaning a subject with type id 3 whose
 * foreign id equals this publication's primary key.
 */
package obj.fork.laika.om;

import java.util.Vector;

import org.apache.turbine.om.Persistent;
import org.apache.turbine.util.db.Criteria;

public class Publication
    extends BasePublication
    implements Persistent
{
    public String resolveSubjectId()
    {
        try
        {
            Criteria crit = new Criteria();
            crit.add( BaseSubjectPeer.TYPE_ID, 3 );
            crit.and( BaseSubjectPeer.FOREIGN_ID, 
                      getPrimaryKey().toString() );
            crit.setSingleRecord( true );
            Vector res = BaseSubjectPeer.doSelect( crit );
            
            return ( (Subject) res.elementAt( 0 ) ).getPrimaryKey().toString();
        }
        catch ( Exception e )
        {
            // Any failure gives null, including finding no match, when elementAt(0) throws.
            return null;
        }
    }
}
