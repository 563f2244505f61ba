import graphics.DecMultiLineLabel;
import graphics.DecRedrawablePanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.StreamTokenizer;
import java.util.Hashtable;

public abstract class SuitWidget extends DecRedrawablePanel
implements SuitUnit
{
	protected String name;

	/**
	This has to be class scope for when the setVal is received outside of the init string
	Ex) "bob setVal 1"
	*/
	protected String setVal;
	protected SuitWindow w;

	/** Name for the Scanner that talks to the connection */
	protected Comm stdio;

	/** The Pop Up Help string */
	protected String PFHelpStr;

	/** The label used by the widget */
	protected String label;

	/** The actual widget of the label */
	protected DecMultiLineLabel wdgtLabel;

	protected boolean isEnabled = true; 

	protected GridBagConstraints constraints;

	// Maps command names to command codes
	protected static Hashtable cmds = null;
	protected static final int SETLABEL = 0;
	protected static final int SETVALUE = 1;
	protected static final int ENABLE = 2;
	protected static final int DISABLE = 3;
	protected static final int SENDVALUE = 4;
	protected static final int SETPFH = 5;
	protected static final int SETSELECT = 6;
	protected static final int CURSELECT = 7;
	protected static final int ADDITEM = 8;
	protected static final int DELITEM = 9;
	protected static final int MODITEM = 10;
	protected static final int SETVIEW = 11;
	protected static final int RESIZE = 12;
	protected static final int APPENDVAL = 13;
	protected static final int SETINSERT = 14;
	protected static final int SETVALIST = 15;

	/**
	 * The read order is fixed: name, label, one word that disables the widget if it is "disabled",
	 * then optional help text.
	 */
	public SuitWidget(Comm stdio, SuitWindow w)
	{
		// Record this info for later
		this.stdio = stdio;
		this.w = w;

		// These are the name and label
		name = stdio.nextWord();
		label = stdio.nextWord();
		// Registered before the rest is parsed; a later widget with the same name replaces this
		// entry.
		w.addNode(name, this);
		// Record this...
		setVal = name;
		// E.g. the name "bob" gives "bob setVal ", the prefix of that widget's setVal command.
		setVal = setVal + " setVal ";

		// Do this now because it has to happen regardless
		wdgtLabel = new DecMultiLineLabel(label, 0);
		wdgtLabel.open();

		// The widget starts disabled when the next word is "disabled"
		if((stdio.nextWord()).equals("disabled"))
			isEnabled = false;

		// Anything before the end of line is the help string
		int token = stdio.nextToken();
		// Only a token other than end of line is taken as help; when help is present, that end of
		// line is left unread here.
		if(token != StreamTokenizer.TT_EOL)
			PFHelpStr = stdio.sval();

		setLayout(new BorderLayout());

		constraints = new GridBagConstraints();
		constraints.gridx = GridBagConstraints.RELATIVE;
		constraints.gridy = GridBagConstraints.RELATIVE;
		constraints.gridheight = 1;
		constraints.gridwidth = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.insets = new Insets(2, 2, 0, 2);

		// Static table, filled by the first widget and shared by all of them.
		if (cmds == null)
		{
			cmds = new Hashtable();
			cmds.put("setLabel", new Integer(SuitWidget.SETLABEL));
			cmds.put("setVal", new Integer(SuitWidget.SETVALUE));
			cmds.put("enable", new Integer(SuitWidget.ENABLE));
			cmds.put("disable", new Integer(SuitWidget.DISABLE));
			cmds.put("sendValue", new Integer(SuitWidget.SENDVALUE));
			// getVal is an alias that runs the same sendValue path.
			cmds.put("getVal", new Integer(SuitWidget.SENDVALUE));
			cmds.put("setPFH", new Integer(SuitWidget.SETPFH));
			cmds.put("setSelect", new Integer(SuitWidget.SETSELECT));
			cmds.put("curSelect", new Integer(SuitWidget.CURSELECT));
			cmds.put("addItem", new Integer(SuitWidget.ADDITEM));
			cmds.put("delItem", new Integer(SuitWidget.DELITEM));
			cmds.put("modItem", new Integer(SuitWidget.MODITEM));
			cmds.put("setView", new Integer(SuitWidget.SETVIEW));
			cmds.put("resize", new Integer(SuitWidget.RESIZE));
			cmds.put("appendVal", new Integer(SuitWidget.APPENDVAL));
			cmds.put("setInsert", new Integer(SuitWidget.SETINSERT));
			cmds.put("setValueList", new Integer(SuitWidget.SETVALIST));
		}
	}

	public boolean handleEvent(Event event)
	{
		switch (event.id)
		{
		case Event.MOUSE_ENTER:
			w.updatePFH(PFHelpStr);
		return true;

		case Event.GOT_FOCUS:
			w.updatePFH(PFHelpStr);
		return true;

		case Event.MOUSE_EXIT:
		case Event.LOST_FOCUS:
			// Exit and focus loss clear the help only when the point is outside this panel;
			// otherwise the event goes to the superclass.
			if(!inside(event.x, event.y))
			{
				w.updatePFH("");
				return true;
			}
		break;
		default:
		}
		return super.handleEvent(event);
	}

	public void flush()
	{
	}

	/**
	executes an operation or action read from the connection on the object
	*/
	public void executeCmd()
	{
		// Unknown words map to -1 and match no case, as do codes this class does not handle, so
		// only the end of line is consumed.
		switch((Integer)cmds.getOrDefault(stdio.nextWord(), -1))
		{
		case SETLABEL:
			setLabel(stdio.nextWord());
		break;
		case SETPFH:
			setPFH(stdio.nextWord());
		break;
		case SETVALUE:
			setValue();
		break;
		case ENABLE:
			// The flag is set before enable() so the two agree.
			isEnabled = true;
			enable();
		break;
		case DISABLE:
			isEnabled = false;
			disable();
		break;
		case SENDVALUE:
			sendValue();
		break;
		}
		stdio.nextEOL();
	}

	public String getName()
	{
		return name;
	}

	public void setLabel(String label)
	{
		wdgtLabel.setLabel(label);
	}

	public void setPFH(String PFHStr)
	{
		PFHelpStr = PFHStr;
	}

	public Component uiRep()
	{
		return this;
	}

	public Component uiLabel()
	{
		return wdgtLabel;
	}

	public void placeLabel()
	{
		add("West", wdgtLabel);
	}

	public boolean mustBeAligned()
	{
		return false;
	}

	public GridBagConstraints getConstraints()
	{
		return constraints;
	}

	public abstract void setValue();

	/**
	Sends the current value of the widget through the connection.
	Invoked by both the sendValue and getVal commands.
	*/
	public abstract void sendValue();

	public void enable()
	{
		super.enable();
	}

	public void disable()
	{
		super.disable();
	}
}
