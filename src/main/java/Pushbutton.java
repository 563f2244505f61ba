import graphics.ColorScheme;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;

/**
A push button.  Pressing it disables its window with the wait cursor and
sends "<name> activateCB"; the server's ACCEPT gives the window back.
*/
public class Pushbutton extends SuitWidget
{
	private Button button;
	private boolean isDefault = false;

	public Pushbutton(Comm stdio, SuitWindow w)
	{
		super(stdio, w);
		stdio.nextEOL();
		button = new Button(label);
		add("Center", button);
		if (!isEnabled)
			disable();
	}

	public boolean handleEvent(Event event)
	{
		if (event.id == Event.ACTION_EVENT && event.target == button)
		{
			invoke();
			return true;
		}
		return super.handleEvent(event);
	}

	/**
	Does what a press does, when the button and its window are enabled
	(the window manager's close still reaches a waiting window)
	*/
	public void invoke()
	{
		Component frame = this;
		while (!(frame instanceof Frame))
			frame = frame.getParent();
		if (!button.isEnabled() || !frame.isEnabled())
			return;
		w.disable();
		w.setCursor(Frame.WAIT_CURSOR);
		stdio.sendLine(name + " activateCB");
	}

	/**
	Marks the button with a dark border as the one Enter presses
	*/
	public void setDefault(boolean isDefault)
	{
		this.isDefault = isDefault;
		repaint();
	}

	public Insets getInsets()
	{
		return new Insets(2, 2, 2, 2);
	}

	public void paint(Graphics g)
	{
		super.paint(g);
		if (isDefault)
		{
			Dimension size = getSize();
			g.setColor(ColorScheme.DARKBORDER);
			g.drawRect(0, 0, size.width - 1, size.height - 1);
			g.drawRect(1, 1, size.width - 3, size.height - 3);
		}
	}

	public void setLabel(String label)
	{
		button.setLabel(label);
	}

	public void setValue()
	{
	}

	public void sendValue()
	{
	}

	public void enable()
	{
		if (isEnabled)
			button.enable();
	}

	public void disable()
	{
		button.disable();
	}
}
