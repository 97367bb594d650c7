/*
 * Edition record that implements Selectable through an in-memory selected flag, which starts
 * false, alongside the fields inherited from BaseEdition.
 */
package obj.fork.laika.om;

import obj.fork.laika.util.Selectable;

import org.apache.turbine.om.Persistent;

public class Edition
	extends obj.fork.laika.om.BaseEdition
	implements Persistent, Selectable
{
	public Edition()
	{
		
	}
	boolean selected = false;

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean b) {
		selected = b;
	}

}
