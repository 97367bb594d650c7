/*
 * Concrete keyword-character record with an empty body, so everything comes from
 * BaseKeywordcharacter.
 */
package obj.fork.laika.om;

import org.apache.turbine.om.Persistent;

public class Keywordcharacter extends BaseKeywordcharacter
	implements Persistent
{
	
}
