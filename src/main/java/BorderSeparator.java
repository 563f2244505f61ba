import graphics.ColorScheme;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;

/**
A thin edge drawn along one side of a Tabbed container's pages:
1 east, 2 south, 3 west, 4 north. North and west edges are light,
south and east edges dark, so the pages look raised.
*/
public class BorderSeparator extends Canvas
{
	private static final int THICKNESS = 2;

	private int side;

	public BorderSeparator(int side)
	{
		this.side = side;
		setBackground(ColorScheme.BACKGROUND);
	}

	public Dimension getPreferredSize()
	{
		return new Dimension(THICKNESS, THICKNESS);
	}

	public Dimension getMinimumSize()
	{
		return getPreferredSize();
	}

	public void paint(Graphics g)
	{
		Dimension size = getSize();
		switch(side)
		{
		case 1:
			g.setColor(ColorScheme.NORMALBORDER);
			g.drawLine(size.width - 1, 0, size.width - 1, size.height - 1);
		break;
		case 2:
			g.setColor(ColorScheme.NORMALBORDER);
			g.drawLine(0, size.height - 1, size.width - 1, size.height - 1);
		break;
		case 3:
			g.setColor(ColorScheme.HIGHLIGHT);
			g.drawLine(0, 0, 0, size.height - 1);
		break;
		case 4:
			g.setColor(ColorScheme.HIGHLIGHT);
			g.drawLine(0, 0, size.width - 1, 0);
		break;
		}
	}
}
