/*
 * Persistent article-subject link record; its behaviour is inherited from BaseArticleSubject.
 */
package obj.fork.laika.om;

import org.apache.turbine.om.Persistent;

public class ArticleSubject extends BaseArticleSubject implements Persistent {

}
