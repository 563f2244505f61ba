import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
The column headings of an Mclist: one button per column, as wide as the
column, with a mark for the column's sort order.  A click on a heading
calls Mclist.setMcsortEvent(column).
*/
class ButtonCanvas extends Canvas
{
	private Mclist mclist;
	private int colnum;
	private String[] labels;
	private int[] sortFlags;
	private Color butColor = Color.lightGray;
	private Color textColor = Color.black;

	/**
	 * Both arrays hold exactly colnum entries whatever the length of labels; setLabels fills the
	 * gaps with "".
	 */
	public ButtonCanvas(Mclist mclist, int colnum, Vector labels)
	{
		this.mclist = mclist;
		this.colnum = colnum;
		this.labels = new String[colnum];
		sortFlags = new int[colnum];
		setLabels(labels);
		addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				// columnAt gives -1 beyond the last edge, and such a click sends no sort event.
				int column = columnAt(e.getX());
				if (column >= 0)
					ButtonCanvas.this.mclist.setMcsortEvent(column);
			}
		});
	}

	public void setLabels(Vector labels)
	{
		for (int i = 0; i < colnum; i++)
		{
			if (labels != null && i < labels.size())
				this.labels[i] = (String)labels.elementAt(i);
			else
				this.labels[i] = "";
		}
		repaint();
	}

	public void setLabelAt(String label, int index)
	{
		labels[index] = label;
		repaint();
	}

	public void resetBackground(Color color)
	{
		setBackground(color);
		repaint();
	}

	public void setButColor(Color color)
	{
		butColor = color;
		repaint();
	}

	public void resetFont(Font font)
	{
		setFont(font);
		invalidate();
		repaint();
	}

	public void setTextColor(Color color)
	{
		textColor = color;
		repaint();
	}

	/** flag: Mclist.ASCENDING, DECENDING or NOSORTING */
	public void setSortFlag(int column, int flag)
	{
		sortFlags[column] = flag;
		repaint();
	}

	/** The width is already in Mclist.colproportions: draw again */
	public void resizeColumn(int column, int width)
	{
		repaint();
	}

	/** Left edges of the columns (and the right edge of the last one), as the rows have them */
	private int[] edges()
	{
		// The edges are measured in the rows' width, so each heading lines up with its column.
		// Before the rows are laid out that width is 0, and the headings' own width is used
		// instead.
		int width = mclist.listcav.getSize().width;
		if (width <= 0)
			width = getSize().width;
		return mclist.listcav.edges(width);
	}

	private int columnAt(int x)
	{
		int[] edge = edges();
		for (int i = 0; i < colnum; i++)
			if (x >= edge[i] && x < edge[i + 1])
				return i;
		return -1;
	}

	public Dimension getPreferredSize()
	{
		FontMetrics fm = getFontMetrics(getFont());
		return new Dimension(colnum * Mclist.COLSPACE, fm.getHeight() + Mclist.LINESPACE + 4);
	}

	public Dimension getMinimumSize()
	{
		return getPreferredSize();
	}

	public void paint(Graphics g)
	{
		int[] edge = edges();
		int height = getSize().height;
		FontMetrics fm = g.getFontMetrics();
		// Baseline that centres the text vertically; e.g. height 20, ascent 12, descent 3 gives
		// (20 + 12 - 3) / 2 = 14.
		int base = (height + fm.getAscent() - fm.getDescent()) / 2;
		int mark = fm.getAscent() / 2;
		for (int i = 0; i < colnum; i++)
		{
			int w = edge[i + 1] - edge[i];
			g.setColor(butColor);
			g.fill3DRect(edge[i], 0, w, height, true);
			// A Graphics clipped to the cell, so a long label is cut at the column's edge and does
			// not run into the next one.
			Graphics cell = g.create(edge[i], 0, w, height);
			cell.setColor(textColor);
			cell.drawString(labels[i], Mclist.COLLEADING, base);
			// a triangle at the right: up for ascending, down for descending
			int mx = w - Mclist.COLLEADING - mark;
			int my = height / 2;
			if (sortFlags[i] == Mclist.ASCENDING)
				cell.fillPolygon(new int[] {mx, mx + mark, mx + mark / 2},
					new int[] {my + mark / 2, my + mark / 2, my - mark / 2}, 3);
			else if (sortFlags[i] == Mclist.DECENDING)
				cell.fillPolygon(new int[] {mx, mx + mark, mx + mark / 2},
					new int[] {my - mark / 2, my - mark / 2, my + mark / 2}, 3);
			cell.dispose();
		}
	}
}
