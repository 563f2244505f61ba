package graphics;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/**
 * A panel with fixed insets that sets the default background color
 * and fills its background with that color before painting its children.
 */
public class DecRedrawablePanel extends Panel
{
	private Insets insets;

	/**
	 * Create a vanilla DecRedrawablePanel with no insets
	 */
	public DecRedrawablePanel()
	{
		this(0, 0, 0, 0);
	}

	/**
	 * Create a vanilla DecRedrawablePanel with insets of the desired width
	 * @param width the width of each inset
	 */
	public DecRedrawablePanel(int width)
	{
		this(width, width, width, width);
	}

	/**
	 * Create a DecRedrawablePanel with insets of the desired size
	 * @param top the top offset
	 * @param left the left offset
	 * @param bottom the bottom offset
	 * @param right the right offset
	 */
	public DecRedrawablePanel(int top, int left, int bottom, int right)
	{
		// The background comes from ColorScheme.BACKGROUND as it is when the panel is created.
		super.setBackground(ColorScheme.BACKGROUND);

		insets = new Insets(top, left, bottom, right);
	}

	/**
	 * Returns the insets for this panel.
	 */
	public Insets getInsets()
	{
		// Returns the stored Insets itself, so changing it changes this panel's layout.
		return insets;
	}

	/** 
	 * Paint this component
	 * @param g the graphics context
	 */
	public void paint(Graphics g)
	{
		if (g == null) return;
		Dimension size = getSize();
		if (size == null || size.width <= 0 || size.height <= 0) return;
		Color c = g.getColor();
		// Replaces any narrower clip, so the whole panel is cleared and its children repainted,
		// not just a damaged region.
		g.setClip(0, 0, size.width, size.height);
		g.setColor(ColorScheme.BACKGROUND);
		g.fillRect(0, 0, size.width, size.height);
		super.paint(g);
		// Restores the caller's colour, since g is shared with the caller.
		g.setColor(c);
	}
}
