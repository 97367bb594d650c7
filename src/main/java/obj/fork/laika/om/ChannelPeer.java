/*
 * Finds the channels linked through the edition-channel join table to any edition of the session's
 * group, and can limit them to one language. Both methods first load the group's editions through
 * EditionPeer and collect their ids. They then select channels with an IN on those ids and
 * DISTINCT, so a channel shared by several editions comes back once.
 */
package obj.fork.laika.om;

import java.util.Vector;

import org.apache.turbine.util.RunData;
import org.apache.turbine.util.db.Criteria;

public class ChannelPeer extends BaseChannelPeer{
	
	public static Vector getChannelForGroup(RunData data) throws Exception{
		Vector editions = EditionPeer.getEditionsByGroup(data);
		Vector editionIds = new Vector();
		for(int i=0; i<editions.size(); i++)
		{
			editionIds.add(((Edition)editions.elementAt(i)).getEditionId());
		}
		Criteria crit = new Criteria();
		crit.addJoin(BaseChannelPeer.CHANNEL_ID, BaseEditionChannelPeer.CHANNEL_ID);
		crit.addIn(BaseEditionChannelPeer.EDITION_ID, editionIds);
		crit.setDistinct();
		return BaseChannelPeer.doSelect(crit);
	}
	public static Vector getChannelForGroup(RunData data, String lang_id) throws Exception{
		Vector editions = EditionPeer.getEditionsByGroup(data);
		Vector editionIds = new Vector();
		for(int i=0; i<editions.size(); i++)
		{
			editionIds.add(((Edition)editions.elementAt(i)).getEditionId());
		}
		Criteria crit = new Criteria();
		crit.addJoin(BaseChannelPeer.CHANNEL_ID, BaseEditionChannelPeer.CHANNEL_ID);
		crit.addIn(BaseEditionChannelPeer.EDITION_ID, editionIds);
		// Narrows the same join to channels whose LANG_ID equals the given value.
		crit.add(BaseChannelPeer.LANG_ID, lang_id);
		crit.setDistinct();
		return BaseChannelPeer.doSelect(crit);
	}
	
}
