/*
 * Concrete language record with an empty body, so everything comes from BaseLanguage.
 */
package obj.fork.laika.om;

import org.apache.turbine.om.Persistent;

public class Language
	extends obj.fork.laika.om.BaseLanguage
	implements Persistent
{
}
