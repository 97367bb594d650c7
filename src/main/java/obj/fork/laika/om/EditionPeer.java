/*
 * Looks up the editions assigned to the group named in the session attribute groupName through the
 * edition-group join table, sorted ascending by short name.
 */
package obj.fork.laika.om;

import java.util.Vector;

import org.apache.turbine.util.Log;
import org.apache.turbine.util.RunData;
import org.apache.turbine.util.db.Criteria;

public class EditionPeer extends BaseEditionPeer
{
	
	/**
	 * Any exception raised while building or running the query is logged at debug level and yields
	 * null instead of a Vector, so callers receive null on failure.
	 */
	public static Vector getEditionsByGroup(RunData data)
	{
		try 
		{	String groupName = (String)data.getSession().getAttribute("groupName");
			Criteria criteria = new Criteria();
			criteria.addJoin(BaseEditionPeer.EDITION_ID, BaseEditionTurbineGroupPeer.EDITION_ID);
			criteria.add(BaseEditionTurbineGroupPeer.GROUP_NAME, groupName);
	        criteria.addAscendingOrderByColumn(BaseEditionPeer.NAME_SHORT);
			criteria.setDistinct();
			return doSelect(criteria);
		} 
		catch (Exception e) 
		{
			Log.debug("EditionPeer/getEditionsByGroup: " + e.getMessage());
			return null;
		}
		
	}
}
