package graphics;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the visible components of a container out in one row, a gap apart,
 * each at its preferred size (with EVEN, all as wide as the widest).
 * The row is centered in the container where its Orientation is CENTER,
 * and put at the left or top otherwise.
 */
public class RowLayout implements LayoutManager
{
	/** All components as wide as the widest */
	public static final int EVEN = 1;

	private Orientation horizontal;
	private Orientation vertical;
	private int gap;
	private int sizing;

	/**
	 * Create a RowLayout
	 * @param horizontal where the row goes across the container
	 * @param vertical where the row goes up and down the container
	 * @param gap the pixels between two components
	 * @param sizing EVEN for components all as wide as the widest
	 */
	public RowLayout(Orientation horizontal, Orientation vertical, int gap, int sizing)
	{
		this.horizontal = horizontal;
		this.vertical = vertical;
		this.gap = gap;
		this.sizing = sizing;
	}

	public void addLayoutComponent(String name, Component comp)
	{
	}

	public void removeLayoutComponent(Component comp)
	{
	}

	/**
	 * The size of the row with the container's insets
	 * @param parent the container laid out
	 */
	public Dimension preferredLayoutSize(Container parent)
	{
		Insets insets = parent.getInsets();
		Dimension row = rowSize(parent);
		return new Dimension(row.width + insets.left + insets.right,
				row.height + insets.top + insets.bottom);
	}

	public Dimension minimumLayoutSize(Container parent)
	{
		return preferredLayoutSize(parent);
	}

	/**
	 * Place the visible components in one row
	 * @param parent the container laid out
	 */
	public void layoutContainer(Container parent)
	{
		Insets insets = parent.getInsets();
		Dimension size = parent.getSize();
		Dimension row = rowSize(parent);
		int width = size.width - insets.left - insets.right;
		int height = size.height - insets.top - insets.bottom;
		int widest = widest(parent);
		int x = insets.left;
		if (horizontal == Orientation.CENTER)
		{
			x += (width - row.width) / 2;
		}
		for (int i = 0; i < parent.getComponentCount(); i++)
		{
			Component c = parent.getComponent(i);
			if (c.isVisible())
			{
				Dimension d = c.getPreferredSize();
				int w = (sizing == EVEN) ? widest : d.width;
				int y = insets.top;
				if (vertical == Orientation.CENTER)
				{
					y += (height - d.height) / 2;
				}
				c.setBounds(x, y, w, d.height);
				x += w + gap;
			}
		}
	}

	/** Width and height of the row of visible components */
	private Dimension rowSize(Container parent)
	{
		int widest = widest(parent);
		int width = 0;
		int height = 0;
		int count = 0;
		for (int i = 0; i < parent.getComponentCount(); i++)
		{
			Component c = parent.getComponent(i);
			if (c.isVisible())
			{
				Dimension d = c.getPreferredSize();
				width += (sizing == EVEN) ? widest : d.width;
				height = Math.max(height, d.height);
				count++;
			}
		}
		if (count > 1)
		{
			width += gap * (count - 1);
		}
		return new Dimension(width, height);
	}

	/** Preferred width of the widest visible component */
	private int widest(Container parent)
	{
		int widest = 0;
		for (int i = 0; i < parent.getComponentCount(); i++)
		{
			Component c = parent.getComponent(i);
			if (c.isVisible())
			{
				widest = Math.max(widest, c.getPreferredSize().width);
			}
		}
		return widest;
	}
}
