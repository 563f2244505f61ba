import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.List;

/**
The list shown by ListWidget: a java.awt.List as wide as a number of
characters, with the selection members ListWidget needs.  It keeps the
AWT 1.0 event model, so its clicks reach ListWidget.handleEvent.
*/
class NewList extends List
{
	private int len;

	public NewList(int len, int rows, boolean multipleMode)
	{
		super(rows, multipleMode);
		this.len = len;
	}

	public boolean hasSelection()
	{
		return getSelectedIndexes().length > 0;
	}

	public void clearSelection()
	{
		int[] selected = getSelectedIndexes();
		for (int i = 0; i < selected.length; i++)
			deselect(selected[i]);
	}

	/** The selected indexes separated by blanks, -1 when none */
	public String curSelection()
	{
		int[] selected = getSelectedIndexes();
		if (selected.length == 0)
			return "-1";
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < selected.length; i++)
		{
			if (i > 0)
				sb.append(' ');
			sb.append(selected[i]);
		}
		return sb.toString();
	}

	// width is counted in characters, measured by the width of 'W'
	public Dimension getPreferredSize()
	{
		Dimension d = super.getPreferredSize();
		FontMetrics fm = getFontMetrics(getFont());
		d.width = fm.charWidth('W') * len;
		return d;
	}

	public Dimension getMinimumSize()
	{
		return getPreferredSize();
	}
}
