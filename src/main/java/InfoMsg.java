/*
 * Reads a title and a message word from the server, skips the rest of that line, then builds and
 * shows a window with the message over an OK button.
 */
import graphics.DecMultiLineLabel;
import graphics.DecRedrawablePanel;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Event;

/**
A window on the window stack showing a message from the server until its
OK button is pressed.
*/
public class InfoMsg extends ColorFrame
{
	private Button ok;

	public InfoMsg(Comm stdio, WindowStack ws)
	{
		super(ws);
		setTitle(stdio.nextWord());
		DecMultiLineLabel message = new DecMultiLineLabel(stdio.nextWord());
		stdio.nextEOL();

		setLayout(new BorderLayout());
		DecRedrawablePanel messagePanel = new DecRedrawablePanel(10);
		messagePanel.setLayout(new BorderLayout());
		messagePanel.add("Center", message);
		add("Center", messagePanel);
		DecRedrawablePanel buttonPanel = new DecRedrawablePanel();
		ok = new Button("OK");
		buttonPanel.add(ok);
		add("South", buttonPanel);
		showWindow();
	}

	public boolean handleEvent(Event event)
	{
		if ((event.id == Event.ACTION_EVENT && event.target == ok)
		|| event.id == Event.WINDOW_DESTROY)
		{
			// OK and the window manager's close both end the window: it is hidden with hideWindow,
			// then its resources are released with dispose.
			hideWindow();
			dispose();
			return true;
		}
		return super.handleEvent(event);
	}
}
