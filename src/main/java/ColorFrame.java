import graphics.ColorScheme;
import graphics.DecWindowManager;

import java.awt.Event;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.WindowEvent;

/**
A Frame in the colours of the ColorScheme, kept on the suitlet's WindowStack
while it shows.  Events stay in the AWT 1.0 model so that subclasses can
handle them in handleEvent.
*/
public class ColorFrame extends Frame
{
	private WindowStack ws;

	/** The help area, kept as wide as the window */
	private pfhWidget pfhArea = null;

	private boolean packed = false;
	private boolean mustUpdate = false;

	public ColorFrame(WindowStack ws)
	{
		this.ws = ws;
		setBackground(ColorScheme.BACKGROUND);
		setForeground(ColorScheme.TEXTCOLOR);
	}

	public void setPfhArea(pfhWidget pfhArea)
	{
		this.pfhArea = pfhArea;
	}

	/**
	Shows the window on top of the window stack; it is packed and placed
	the first time
	*/
	public void showWindow()
	{
		// Packed and placed only once, so later shows keep the size and place the window already
		// has.
		if (!packed)
		{
			pack();
			DecWindowManager.centerCascade(this, true);
			packed = true;
		}
		// Pushed only when not already showing, so calling showWindow twice does not stack the
		// frame twice.
		if (!isShowing())
		{
			show();
			ws.push(this);
		}
	}

	/**
	Hides the window and takes it off the window stack when it is on top
	*/
	public void hideWindow()
	{
		// Popped only when this frame is on top; a frame lower in the stack stays in it.
		boolean onTop = (ws.peek() == this);
		hide();
		if (onTop)
			ws.pop();
	}

	/**
	Marks the layout as changed; updateWindow applies it
	*/
	public void mustUpdateWindow()
	{
		mustUpdate = true;
	}

	public void updateWindow()
	{
		if (mustUpdate)
		{
			mustUpdate = false;
			// The help area asks for its present width, so that it neither widens nor narrows the window
			fitHelpArea();
			validate();
			pack();
		}
		// Also run when nothing changed, so the help area keeps following the window's width.
		fitHelpArea();
	}

	/**
	Called only once the frame has new-style listeners (its input context
	adds one when a text field gets the focus), which stops the AWT 1.0
	WINDOW_DESTROY: hands it to handleEvent as before
	*/
	protected void processWindowEvent(WindowEvent e)
	{
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
			postEvent(new Event(this, Event.WINDOW_DESTROY, null));
	}

	private void fitHelpArea()
	{
		if (pfhArea == null)
			return;
		Insets margins = pfhArea.insets();
		// The width minus the area's own insets; e.g. 300 wide with insets of 5 and 5 gives 290.
		pfhArea.setWidth(pfhArea.getSize().width - margins.left - margins.right);
	}
}
