import graphics.DecRedrawablePanel;
import graphics.DecTextArea;
import graphics.DecWindowManager;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Event;

/**
The window showing errors and warnings of a suitlet in a read-only text area.
It is shown as a plain Frame, off the window stack, so that the suitlet's
own windows keep working while it shows.
*/
public class ErrorWindow extends ColorFrame
{
	private DecTextArea text;
	private Button close;

	public ErrorWindow(Suitlet suitlet, WindowStack ws, int rows, int columns)
	{
		super(ws);
		setLayout(new BorderLayout());
		text = new DecTextArea("", rows, columns);
		text.setEditable(false);
		add("Center", text);
		DecRedrawablePanel buttonPanel = new DecRedrawablePanel();
		close = new Button("Close");
		buttonPanel.add(close);
		add("South", buttonPanel);
		pack();
		DecWindowManager.centerCascade(this, true);
	}

	public void append(String str)
	{
		text.append(str);
	}

	public boolean handleEvent(Event event)
	{
		if ((event.id == Event.ACTION_EVENT && event.target == close)
		|| event.id == Event.WINDOW_DESTROY)
		{
			hide();
			return true;
		}
		return super.handleEvent(event);
	}
}
