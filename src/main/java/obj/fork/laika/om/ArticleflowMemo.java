/*
 * Persistent ArticleflowMemo record; its behaviour is inherited from BaseArticleflowMemo without
 * additions.
 */
package obj.fork.laika.om;

import org.apache.turbine.om.Persistent;

public class ArticleflowMemo extends BaseArticleflowMemo implements Persistent {

}
