import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ItemEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
The rows of an Mclist, drawn in the columns of its headings, inside its
ScrollPane.  A row is a Vector of cell Strings.  A click selects a row (in
multiple mode it adds or removes it) and calls Mclist.setItemEvent; a
double click calls Mclist.setActionEvent.
*/
class ListCanvas extends Canvas
{
	private Mclist mclist;
	private int colnum;
	private int rows;
	private boolean multipleMode;
	private Vector items = new Vector();
	/**
	 * selected runs parallel to items: same length, same index. Every insert and remove changes
	 * both under the same lock.
	 */
	private Vector selected = new Vector();	// a Boolean per row

	public ListCanvas(Mclist mclist, int colnum, int rows, boolean multipleMode)
	{
		this.mclist = mclist;
		this.colnum = colnum;
		this.rows = rows;
		this.multipleMode = multipleMode;
		setBackground(Color.white);
		addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				// The row is y divided by the line height; e.g. line height 16 and y 40 give row
				// 2. click ignores rows past the last.
				click(e.getY() / lineHeight(), e.getClickCount());
			}
		});
	}

	private void click(int index, int clickCount)
	{
		if (index >= getItemCount())
			return;
		// A double click selects the row without toggling it and sends only the action event, no
		// item event.
		if (clickCount > 1)
		{
			selectItem(index, true);
			mclist.setActionEvent();
			return;
		}
		// Single mode always selects; multiple mode toggles the row.
		boolean state = !multipleMode || !isSelected(index);
		selectItem(index, state);
		mclist.setItemEvent(ItemEvent.ITEM_STATE_CHANGED,
			state ? ItemEvent.SELECTED : ItemEvent.DESELECTED);
	}

	private int lineHeight()
	{
		return getFontMetrics(getFont()).getHeight() + Mclist.LINESPACE;
	}

	/** Lays the ScrollPane out again after the rows or the font changed */
	private void changed()
	{
		// The preferred height follows the number of rows, so the ScrollPane has to be laid out
		// again for its scroll bars to match.
		invalidate();
		mclist.sp.validate();
		repaint();
	}

	public void addItem(Vector item)
	{
		addItem(item, -1);
	}

	/** index -1 (or past the end) adds at the end */
	public void addItem(Vector item, int index)
	{
		synchronized (this)
		{
			if (index < 0 || index > items.size())
				index = items.size();
			items.insertElementAt(item, index);
			selected.insertElementAt(Boolean.FALSE, index);
		}
		// Layout and repaint run outside the lock.
		changed();
	}

	public void delItem(int index)
	{
		synchronized (this)
		{
			items.removeElementAt(index);
			selected.removeElementAt(index);
		}
		changed();
	}

	public void removeAll()
	{
		synchronized (this)
		{
			items.removeAllElements();
			selected.removeAllElements();
		}
		changed();
	}

	public synchronized void replaceItem(Vector item, int index)
	{
		items.setElementAt(item, index);
		repaint();
	}

	public Vector getItem(int index)
	{
		return (Vector)items.elementAt(index);
	}

	public int getItemCount()
	{
		return items.size();
	}

	public synchronized Vector getItems()
	{
		return (Vector)items.clone();
	}

	public int getRows()
	{
		return rows;
	}

	private boolean isSelected(int index)
	{
		return ((Boolean)selected.elementAt(index)).booleanValue();
	}

	/** The selected index, -1 when none or several are selected */
	public synchronized int getSelectedIndex()
	{
		int[] indexes = getSelectedIndexes();
		return indexes.length == 1 ? indexes[0] : -1;
	}

	public synchronized int[] getSelectedIndexes()
	{
		int count = 0;
		for (int i = 0; i < selected.size(); i++)
			if (isSelected(i))
				count++;
		int[] indexes = new int[count];
		count = 0;
		for (int i = 0; i < selected.size(); i++)
			if (isSelected(i))
				indexes[count++] = i;
		return indexes;
	}

	public synchronized Vector getSelectedItem()
	{
		int index = getSelectedIndex();
		return index < 0 ? null : getItem(index);
	}

	public synchronized Vector getSelectedItems()
	{
		Vector v = new Vector();
		for (int i = 0; i < selected.size(); i++)
			if (isSelected(i))
				v.addElement(items.elementAt(i));
		return v;
	}

	public synchronized boolean hasSelection()
	{
		return selected.contains(Boolean.TRUE);
	}

	public boolean isMultipleMode()
	{
		return multipleMode;
	}

	public synchronized void clearSelection()
	{
		for (int i = 0; i < selected.size(); i++)
			selected.setElementAt(Boolean.FALSE, i);
		repaint();
	}

	public void selectItem(int index)
	{
		selectItem(index, true);
	}

	/** Selects or deselects a row; in single mode a selection drops the others */
	public synchronized void selectItem(int index, boolean state)
	{
		// Clearing first keeps at most one row selected in single mode.
		if (state && !multipleMode)
			clearSelection();
		selected.setElementAt(Boolean.valueOf(state), index);
		repaint();
	}

	/** In single mode only the first selected row stays selected */
	public synchronized void setSelectionMode(boolean multipleMode)
	{
		this.multipleMode = multipleMode;
		int[] indexes = getSelectedIndexes();
		if (!multipleMode && indexes.length > 1)
			selectItem(indexes[0]);
	}

	/** Scrolls the ScrollPane just enough to show the row */
	public void makeVisible(int index)
	{
		int lh = lineHeight();
		int y = index * lh;
		Point p = mclist.sp.getScrollPosition();
		int height = mclist.sp.getViewportSize().height;
		// Moves only as far as needed. E.g. line height 16, row 10 gives y 160; with a viewport
		// 100 high at 0, p.y becomes 160 + 16 - 100 = 76.
		if (y < p.y)
			p.y = y;
		else if (y + lh > p.y + height)
			p.y = y + lh - height;
		mclist.sp.setScrollPosition(p.x, p.y);
	}

	public void resetBackground(Color color)
	{
		setBackground(color);
		repaint();
	}

	public void resetFont(Font font)
	{
		setFont(font);
		changed();
	}

	/** The width is already in Mclist.colproportions: draw again */
	public void resizeColumn(int column, int width)
	{
		repaint();
	}

	/** All the rows, so that the ScrollPane scrolls; the width follows the ScrollPane */
	public Dimension getPreferredSize()
	{
		return new Dimension(colnum * Mclist.COLSPACE, items.size() * lineHeight());
	}

	public Dimension getMinimumSize()
	{
		return getPreferredSize();
	}

	/** Left edges of the columns (and the right edge of the last one) in that width */
	int[] edges(int width)
	{
		int[] x = new int[colnum + 1];
		int sum = 0;
		for (int i = 0; i < colnum; i++)
		{
			// Column i starts where the proportions before it end, scaled from TOTALPX to the
			// width; integer division rounds down. E.g. width 300, TOTALPX 100, proportions 50 and
			// 50 give edges 0, 150, 300.
			x[i] = width * sum / mclist.TOTALPX;
			sum += mclist.colproportions[i];
		}
		x[colnum] = width * sum / mclist.TOTALPX;
		return x;
	}

	public synchronized void paint(Graphics g)
	{
		int width = getSize().width;
		int[] x = edges(width);

		FontMetrics fm = g.getFontMetrics();
		int lh = lineHeight();
		Rectangle clip = g.getClipBounds();
		int first = 0;
		int last = items.size() - 1;
		if (clip != null)
		{
			// Only the rows that meet the clip are drawn.
			first = Math.max(first, clip.y / lh);
			last = Math.min(last, (clip.y + clip.height) / lh);
		}
		for (int row = first; row <= last; row++)
		{
			int y = row * lh;
			Color text = getForeground();
			if (isSelected(row))
			{
				g.setColor(SystemColor.textHighlight);
				g.fillRect(0, y, width, lh);
				text = SystemColor.textHighlightText;
			}
			Vector item = (Vector)items.elementAt(row);
			// A row with fewer cells than columns leaves the rest blank; extra cells are not
			// drawn.
			for (int i = 0; i < colnum && i < item.size(); i++)
			{
				Graphics cell = g.create(x[i], y, x[i + 1] - x[i], lh);
				cell.setColor(text);
				cell.drawString((String)item.elementAt(i), Mclist.COLLEADING,
					(lh + fm.getAscent() - fm.getDescent()) / 2);
				cell.dispose();
			}
		}
	}
}
