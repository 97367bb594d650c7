/*
 * Persistent article-channel link record; its behaviour is inherited from BaseArticleChannel.
 */
package obj.fork.laika.om;

import org.apache.turbine.om.Persistent;

public class ArticleChannel extends BaseArticleChannel implements Persistent {

}
