package obj.fork.laika.util;

/**
 * A record that can be marked as selected in a list.
 */
public interface Selectable
{
	public boolean isSelected();

	public void setSelected(boolean b);
}
