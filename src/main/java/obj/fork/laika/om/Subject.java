/*
 * Resolves a subject row to the record it refers to. The type id picks the table: 1 artist, 2
 * location, 3 publication, 4 publisher, 5 event. The foreign id is then matched against that
 * table's primary key.
 */
package obj.fork.laika.om;

import java.util.Vector;

import org.apache.turbine.om.BaseObject;
import org.apache.turbine.om.Persistent;
import org.apache.turbine.util.db.Criteria;

public class Subject
    extends BaseSubject
    implements Persistent
{
    public BaseObject getConcrete()
        throws Exception
    {
        Criteria crit = new Criteria();
        // Type ids are compared by their string form, so any id outside 1 to 5 falls through to
        // the null return. A null type id throws NullPointerException to the caller.
        if ( getTypeId().toString().equals( "1" ) ) 
        {
            crit.add( BaseArtistPeer.ARTIST_ID, getForeignId() );
            Vector records = BaseArtistPeer.doSelect( crit );
            // Nothing is caught here: if no row matches, elementAt(0) throws to the caller,
            // whereas Publication and Publisher turn that case into null.
            return (Artist) records.elementAt( 0 );
        }
        else if ( getTypeId().toString().equals( "2" ) )
        {
            crit.add( BaseLocationPeer.LOCATION_ID, getForeignId() );
            Vector records = BaseLocationPeer.doSelect( crit );
            return (Location) records.elementAt( 0 );
        }
        else if ( getTypeId().toString().equals( "3" ) )
        {
            crit.add( BasePublicationPeer.PUBLICATION_ID, getForeignId() );
            Vector records = BasePublicationPeer.doSelect( crit );
            return (Publication) records.elementAt( 0 );            
        }
        else if ( getTypeId().toString().equals( "4" ) )
        {
            crit.add( BasePublisherPeer.PUBLISHER_ID, getForeignId() );
            Vector records = BasePublisherPeer.doSelect( crit );
            return (Publisher) records.elementAt( 0 );            
        }
        else if ( getTypeId().toString().equals( "5" ) )
        {
            crit.add( BaseEventPeer.EVENT_ID, getForeignId() );
            Vector records = BaseEventPeer.doSelect( crit );
            return (Event) records.elementAt( 0 );            
        }
        return null;
    }
}
