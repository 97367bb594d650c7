/*
 * Links an event to its generic subject row, and from that row to an article attached to the
 * subject.
 */
package obj.fork.laika.om;

import java.util.Vector;

import org.apache.turbine.om.Persistent;
import org.apache.turbine.util.db.Criteria;

public class Event extends BaseEvent implements Persistent
{
	/**
	 * Finds the subject whose TYPE_ID is 5 and whose FOREIGN_ID equals this event's key as a
	 * string. It returns that subject's key as a string, or null when none matches.
	 */
	public String resolveSubjectId() throws Exception
	{
		Criteria crit = new Criteria();
		crit.add(BaseSubjectPeer.TYPE_ID, 5);
		crit.and(BaseSubjectPeer.FOREIGN_ID, this.getPrimaryKey().toString());
		crit.setSingleRecord(true);
		Vector res = BaseSubjectPeer.doSelect(crit);
		if (res.isEmpty()) return null;
		return ((Subject)res.elementAt(0)).getPrimaryKey().toString();
	}
	/**
	 * Joins the resolved subject through the article-subject table to articles. It returns the
	 * first article in the result, or null when the join yields none.
	 */
	public Article getBaseItem() throws Exception
	{
		Criteria elCrit = new Criteria();
		elCrit.add(BaseSubjectPeer.SUBJECT_ID, this.resolveSubjectId());
		elCrit.addJoin(BaseSubjectPeer.SUBJECT_ID,BaseArticleSubjectPeer.SUBJECT_ID);
		elCrit.addJoin(BaseArticleSubjectPeer.ARTICLE_ID,BaseArticlePeer.ARTICLE_ID);
		Vector records = BaseArticlePeer.doSelect(elCrit);
		if (records.size() >0) {
			return (Article)records.elementAt(0);
		} else {
			return null;
		}
	}
}
