/*
 * Keyword record with an in-memory selected flag, false until set.
 */
package obj.fork.laika.om;

import org.apache.turbine.om.Persistent;

public class Keyword extends BaseKeyword implements Persistent
{
	boolean selected;
	
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean b) {
		selected = b;
	}
}
