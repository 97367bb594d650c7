/*
 * Finds the locations attached to an edition by joining edition, edition-subject, subject and
 * subject type, and keeps only subjects whose type is named Location.
 */
package obj.fork.laika.om;

import java.util.Vector;

import org.apache.turbine.util.db.Criteria;

public class LocationPeer extends BaseLocationPeer
{
	public static Vector getLocationsByEdition(String edition_id)
	{
		try {
		Criteria crit = new Criteria();
		crit.add(BaseEditionPeer.EDITION_ID, edition_id);
		crit.addJoin(BaseEditionPeer.EDITION_ID, BaseEditionSubjectPeer.EDITION_ID);
		crit.addJoin(BaseEditionSubjectPeer.SUBJECT_ID, BaseSubjectPeer.SUBJECT_ID);
		crit.addJoin(BaseSubjectPeer.TYPE_ID, BaseSubjecttypePeer.TYPE_ID);
		crit.add(BaseSubjecttypePeer.NAME, "Location");
		crit.setDistinct();
		// Each matching subject's FOREIGN_ID is taken as a location id, and the locations are then
		// loaded with one IN query.
		Vector records = BaseSubjectPeer.doSelect(crit);
		Vector locationIds = new Vector();
		Criteria locationCriteria = new Criteria();
		for(int i=0; i< records.size(); i++)
		{
			Subject sub = (Subject)records.elementAt(i);
			locationIds.add(Long.toString(sub.getForeignId()));
		}
		locationCriteria.addIn(BaseLocationPeer.LOCATION_ID, locationIds);
		return doSelect(locationCriteria);
		} catch(Exception e)
		{
			System.out.println(e.getMessage());
		}
		return null;
	}
}
