import graphics.DecRedrawablePanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Hashtable;

/**
Almost everything in the SUIT System must belong to a window.  
*/
public class SuitWindow implements SuitUnit
{
	/** Table of name, address of all the widgets defined */
	private SuitComponents wdgtTable;

	/** Name for the Scanner that talks to the connection */
	private Comm stdio;

	/** Window we actually live inside of */
	private WindowFrame window;

	/** Button box inside which buttons live */
	private Buttonbox bbox;

	/** Name of this object.  Used for adressing subordinates */
	private String name;

	/** Store the help text of SUIT */
	private pfhWidget pfhArea;

	private WindowStack ws;

	private Pushbutton defaultBtn = null;

	private GridBagLayout gbag;

	protected static Hashtable cmds = null;
	protected static final int SETLABEL = 0;
	protected static final int DISPLAY = 1;
	protected static final int HIDE = 2;


	/**
	 * Reads in order: the title, the button list, the close button, the default button, the root
	 * container, an end marker and an end of line.
	 */
	public SuitWindow(
	SuitComponents wdgtTable, Comm stdio, String name, WindowStack ws)
	{
		this.wdgtTable = wdgtTable;
		this.ws = ws;
		this.name = name;
		this.stdio = stdio;
		// Registered before parsing so the name resolves while children are built; the later put
		// with the same key keeps the same entry.
		wdgtTable.addWidget(name, this);

		window = new WindowFrame(ws);

		// Set up the window layout
		window.setLayout(new BorderLayout());
		// Holder for the buttonbox and the help area
		Container frame = new DecRedrawablePanel();
		frame.setLayout(new BorderLayout());
		bbox = new Buttonbox(stdio, this);
		frame.add("South", bbox);

		pfhArea = new pfhWidget(20);
		frame.add("Center", pfhArea);
		window.setPfhArea(pfhArea);
		parseWindowOptions();

		SuitContainer ui = null;
		String tmpType = stdio.nextWord();
		if(tmpType.equals("_UIT_Down"))
			ui = new DownWidget(stdio, this);
		else if(tmpType.equals("_UIT_Across"))
			ui = new AcrossWidget(stdio, this);
		else
			Assert.notFalse(false, "Expecting either Across or Down");
		// Only _UIT_Down or _UIT_Across is accepted as the root container.
		window.add("Center",ui.uiRep());
		window.add("South", frame);
		stdio.nextEnd();
		stdio.nextEOL();
		wdgtTable.addWidget(name, this);
		// The window is shown as soon as it has been built.
		showWindow();

		// Set up our commands
		if (cmds == null)
		{
			cmds = new Hashtable();
			cmds.put("setLabel", new Integer(SuitWindow.SETLABEL));
			cmds.put("display", new Integer(SuitWindow.DISPLAY));
			cmds.put("hide", new Integer(SuitWindow.HIDE));
		}
	}

	/**
	Shows the given text in the help area
	*/
	public void updatePFH(String string)
	{
		pfhArea.setString(string);
	}

	private void parseWindowOptions()
	{
		String button;
		// Get the label first
		setLabel(stdio.nextWord());

		bbox.getButtons();

		// Check for the close button
		button = stdio.nextWord();
		// If there was a button
		if(button.length() > 0)
		{
			// Button names are qualified by the window name, e.g. window "main" and button "ok"
			// give "main.ok"; an empty word means no button.
			button = name + "." + button;
			Assert.notFalse(
				bbox.contains(button), 
				"SuitWindow: Buttonbox does not contain " + button);
			window.setCloseButton(bbox.getButton(button));
		}

		// Check to see if there is a default callback
		button = stdio.nextWord();
		// If there was a button
		if(button.length() > 0)
		{
			button = name + "." + button;
			defaultBtn = bbox.getButton(button);
			Assert.notFalse(
				defaultBtn != null,
				"SuitWindow: Bottonbox does not contain " + button);
			defaultBtn.setDefault(true);
			window.setDefaultBtn(defaultBtn);
		}
	}

	public String getTitle()
	{
		return window.getTitle();
	}

	public void addNode(String name, SuitUnit wdgt)
	{
		wdgtTable.addWidget(name, wdgt);
	}

	public void position(SuitUnit wdgt)
	{
	}

	public void flush()
	{
	}

	/**
	This Window can accept the following commands:
	setLabel, display, and hide
	*/
	public void executeCmd()
	{
		// Unknown words map to -1 and reach the default assertion.
		Integer key = (Integer)cmds.getOrDefault(stdio.nextWord(), -1);
		switch(key.intValue())
		{
			case SuitWindow.SETLABEL:
				setLabel(stdio.nextWord());
			break;
			case SuitWindow.DISPLAY:
				window.showWindow();
			break;
			case SuitWindow.HIDE:
				window.hideWindow();
			break;
			default:
				Assert.notFalse(false, "Unknown window command");
			break;
		}
		stdio.nextEOL();
	}

	public WindowStack getWindowStack()
	{
		return ws;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void showWindow()
	{
		window.showWindow();
	}

	public void hideWindow()
	{
		window.hideWindow();
	}

	public void mustUpdateWindow()
	{
		window.mustUpdateWindow();
	}

	public void updateWindow()
	{
		window.updateWindow();
	}
	
	public void dispose()
	{
		window.dispose();
	}

	public void disable()
	{
		window.disable();
	}

	public void enable()
	{
		window.enable();
	}

	public void setCursor(int style)
	{
		window.setCursor(style);
	}

	public void setLabel(String label)
	{
		window.setTitle(label);
	}

	public Component uiRep()
	{
		return null;
	}

	public Component uiLabel()
	{
		return null;
	}

	public void placeLabel()
	{
	}

	public boolean mustBeAligned()
	{
		return false;
	}

	public GridBagConstraints getConstraints()
	{
		return null;
	}
}
