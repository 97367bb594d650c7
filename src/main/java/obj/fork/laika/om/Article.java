/*
 * Extends the generated article record with three things: a formatted modify date, a lookup of the
 * article's first channel, and a lookup of an edition reached through its channel links. It also
 * keeps a read-only flag that lives only on this object.
 */
package obj.fork.laika.om;

import java.util.Date;
import java.util.Vector;

import org.apache.turbine.om.Persistent;
import org.apache.turbine.util.db.Criteria;

public class Article extends BaseArticle implements Persistent {

    public String getGermanModifyDate() {
        java.util.Date date = getModifyStamp();

        // The deprecated Date getters make getMonth zero-based and getYear count from 1900, so 5
        // March 2003 gives "5.3.2003", with no zero padding.
        return new StringBuffer()
            .append(new Integer(date.getDate()).toString())
            .append(".")
            .append(new Integer(date.getMonth() + 1).toString())
            .append(".")
            .append(new Integer(date.getYear() + 1900).toString())
            .toString();
    }

    public Channel getChannel() throws Exception {
        Vector vecChannels = getArticleChannels();
        if (vecChannels != null) {
            if (vecChannels.size() > 0) {
                // Only the first channel link is used; a null or empty link vector gives null.
                return ((ArticleChannel) vecChannels.get(0)).getChannel();
            } else
                return null;
        } else
            return null;
    }

    public Edition getEdition() throws Exception {
        Criteria crit = new Criteria();

        crit.add(BaseArticlePeer.ARTICLE_ID, getArticleId());
        // Joins the article to its channel links, those to edition-channel links by channel id,
        // and those to editions; the first edition found is returned, or null.
        crit.addJoin(BaseArticlePeer.ARTICLE_ID, BaseArticleChannelPeer.ARTICLE_ID);
        crit.addJoin(BaseArticleChannelPeer.CHANNEL_ID, BaseEditionChannelPeer.CHANNEL_ID);
        crit.addJoin(BaseEditionChannelPeer.EDITION_ID, BaseEditionPeer.EDITION_ID);

        Vector vecEdition = BaseEditionPeer.doSelect(crit);

        if (vecEdition != null) {
            if (vecEdition.size() > 0) {
                return (Edition) vecEdition.get(0);
            } else
                return null;
        } else
            return null;
    }
    
    
    private boolean readOnly = false;
    
    public boolean isReadOnly() {
    	return this.readOnly;
    }
    
    public void setReadOnly( boolean b ) {
    	this.readOnly = b;
    }
}
