import graphics.DecRedrawablePanel;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.StreamTokenizer;
import java.util.Enumeration;
import java.util.Hashtable;

/**
A panel of Pushbuttons, in a row (style 0) or in a column (style 1),
kept by their full names.
*/
public class Buttonbox extends DecRedrawablePanel
{
	private Comm stdio;
	private SuitWindow w;
	private Hashtable buttons = new Hashtable();

	public Buttonbox(Comm stdio, SuitWindow w)
	{
		this(stdio, w, 0);
	}

	/**
	 * Only style 1 stacks the buttons in one column; any other value gives a centred row.
	 */
	public Buttonbox(Comm stdio, SuitWindow w, int style)
	{
		this.stdio = stdio;
		this.w = w;
		if (style == 1)
			setLayout(new GridLayout(0, 1));
		else
			setLayout(new FlowLayout(FlowLayout.CENTER));
	}

	/**
	Reads "{", one _UIT_Button line per button, and "}"
	*/
	public void getButtons()
	{
		stdio.nextBegin();
		int token = stdio.nextToken();
		// The end of the data or '}' ends the buttons
		while (token != StreamTokenizer.TT_EOF && token != '}')
		{
			Assert.notFalse(stdio.sval().equals("_UIT_Button"),
				"Buttonbox: expecting _UIT_Button but got: " + stdio.sval());
			Pushbutton button = new Pushbutton(stdio, w);
			// Keyed by full name. A second button of the same name replaces the first in the
			// table, but both stay in the panel.
			buttons.put(button.getName(), button);
			add(button);
			token = stdio.nextToken();
		}
	}

	public boolean contains(String name)
	{
		return buttons.containsKey(name);
	}

	/**
	Answers the button of that full name, or null
	*/
	public Pushbutton getButton(String name)
	{
		return (Pushbutton) buttons.get(name);
	}

	/**
	 * Reaches only the buttons that getButtons read into the table.
	 */
	public void enable()
	{
		Enumeration e = buttons.elements();
		while (e.hasMoreElements())
			((Pushbutton) e.nextElement()).enable();
	}

	public void disable()
	{
		Enumeration e = buttons.elements();
		while (e.hasMoreElements())
			((Pushbutton) e.nextElement()).disable();
	}
}
