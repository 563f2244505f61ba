/*
 * Base panel for containers built from a text command stream. The constructor reads two size
 * numbers, a name and the line end, sets grid-bag defaults and fills a shared table of widget
 * command words. fillContents then reads widget commands until '}' or end of data, builds the
 * matching widget, records named ones as children and hands each to the subclass's position. flush
 * forwards to each recorded child.
 */
import graphics.DecRedrawablePanel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.StreamTokenizer;
import java.util.Hashtable;
import java.util.Vector;

/**
Superclass of all Suit Containers
*/
public abstract class SuitContainer extends DecRedrawablePanel
implements SuitUnit
{
	protected String name;

	protected Comm stdio;
	/**
	 * Created on the first addNode, so it stays null for a container with no named children; flush
	 * checks for that.
	 */
	protected Vector kids = null;
	protected SuitContainer parent = null;
	/**
	 * Window handed to every child widget this container constructs.
	 */
	protected SuitWindow winId = null;
	/**
	 * Defaults fill both ways with full weight, so the container stretches into spare space in its
	 * parent's grid bag.
	 */
	protected GridBagConstraints constraints;
	/**
	 * Multiplier applied to the two size numbers read from the stream before they reach the panel
	 * constructor; 30 and 4 become 300 and 40.
	 */
	protected static final int SIZEOFPADCHARACTER = 10;

	// Maps command names to widget type codes
	protected static Hashtable cmds = null;
	/**
	 * Codes the cmds table maps to; fillContents switches on them, so each must stay distinct.
	 */
	protected static final int BOOLEAN = 0;
	protected static final int BUTTON = 1;
	protected static final int ENUMERATED = 2;
	protected static final int IMAGE = 3;
	protected static final int LABEL = 4;
	protected static final int LIST = 5;
	protected static final int MULTIENUM = 6;
	protected static final int NUMBER = 7;
	protected static final int TEXT = 8;
	protected static final int TREE = 9;
	protected static final int ACROSS = 10;
	protected static final int DOWN = 11;
	protected static final int SEPARATOR = 12;
	protected static final int TABBED = 13;
	protected static final int MCLIST = 14;


	/** For grid bag layout purposes... */
	protected GridBagLayout gridbag = new GridBagLayout();
	protected int cellndx = 0;

	public SuitContainer(Comm stdio, SuitWindow w)
	{
		// Java evaluates arguments left to right, so the first number in the stream becomes the
		// first constructor argument and the second the second.
		super(
		stdio.nextNumber()*SIZEOFPADCHARACTER,
		stdio.nextNumber()*SIZEOFPADCHARACTER,
		0,
		0);

		name = stdio.nextWord();
		// Finishes the header line after the name, before any contents are read.
		stdio.nextEOL();
		this.stdio = stdio;
		winId = w;
		setLayout(gridbag);
		constraints = new GridBagConstraints();
		constraints.gridx = GridBagConstraints.RELATIVE;
		constraints.gridy = GridBagConstraints.RELATIVE;
		constraints.gridheight = 1;
		constraints.gridwidth = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		// The table is static and shared by every container, so only the first construction fills
		// it.
		if (cmds == null)
		{
			cmds = new Hashtable();

			cmds.put("_UIT_Boolean", new Integer(SuitContainer.BOOLEAN));
			cmds.put("_UIT_Button", new Integer(SuitContainer.BUTTON));
			cmds.put("_UIT_Enumerated", new Integer(SuitContainer.ENUMERATED));
			cmds.put("_UIT_Image", new Integer(SuitContainer.IMAGE));
			cmds.put("_UIT_Label", new Integer(SuitContainer.LABEL));
			cmds.put("_UIT_List", new Integer(SuitContainer.LIST));
			cmds.put("_UIT_MultiEnum", new Integer(SuitContainer.MULTIENUM));
			cmds.put("_UIT_Number", new Integer(SuitContainer.NUMBER));
			cmds.put("_UIT_Text", new Integer(SuitContainer.TEXT));
			cmds.put("_UIT_Tree", new Integer(SuitContainer.TREE));
			cmds.put("_UIT_Across", new Integer(SuitContainer.ACROSS));
			cmds.put("_UIT_Down", new Integer(SuitContainer.DOWN));
			cmds.put("_UIT_Separator", new Integer(SuitContainer.SEPARATOR));
			cmds.put("_UIT_Tabbed", new Integer(SuitContainer.TABBED));
			cmds.put("_UIT_Mclist", new Integer(SuitContainer.MCLIST));
		}
	}

	/**
	 * The name argument is ignored here; only the widget is appended, in reading order, to a
	 * Vector that starts with room for 10 and grows by 10.
	 */
	public void addNode(String name, SuitUnit wdgt)
	{
		if(kids == null)
			kids = new Vector(10, 10);
		kids.addElement(wdgt);
	}

	/**
	Reads widget commands from the connection up to the end of the object,
	creating and positioning each widget
	*/
	protected void fillContents()
	{
		int token;
		SuitUnit currentWidget = null;
		Integer integer;
		String name;
		String s;
		token = stdio.nextToken();
		// The end of the data or '}' ends the object
		while (token != StreamTokenizer.TT_EOF && token != '}')
		{
			// Line ends between commands are skipped; any other token is looked up as a widget
			// command.
			if(token != StreamTokenizer.TT_EOL)
			{
				s = stdio.sval();
				integer = (Integer) cmds.get(s);
				// Words missing from cmds are skipped without building a widget.
				if (integer != null)
				{
				switch(integer.intValue())
				{
				case SuitContainer.LABEL:
					currentWidget = new LabelWidget(stdio, winId);
				break;
				case SuitContainer.BOOLEAN:
					currentWidget = new BooleanWidget(stdio, winId);
				break;
				case SuitContainer.TEXT:
					currentWidget = new TextWidget(stdio, winId);
				break;
				case SuitContainer.IMAGE:
					currentWidget = new ImageWidget(stdio, winId);
				break;
				case SuitContainer.NUMBER:
					currentWidget = new NumberWidget(stdio, winId);
				break;
				case SuitContainer.ACROSS:
					currentWidget = new AcrossWidget(stdio, winId);
				break;
				case SuitContainer.DOWN:
					currentWidget = new DownWidget(stdio, winId);
				break;
				case SuitContainer.ENUMERATED:
					currentWidget = new EnumeratedWidget(stdio, winId);
				break;
				case SuitContainer.BUTTON:
					currentWidget = new Pushbutton(stdio, winId);
				break;
				case SuitContainer.LIST:
					currentWidget = new ListWidget(stdio, winId);
				break;
				case SuitContainer.MCLIST:
					currentWidget = new MclistWidget(stdio, winId);
				break;
				case SuitContainer.TABBED:
					currentWidget = new TabbedWidget(stdio, winId);
				break;
				case SuitContainer.SEPARATOR:
					currentWidget = new SeparatorWidget(stdio, winId);
				break;
				case SuitContainer.MULTIENUM:
					currentWidget = new MultiEnumWidget(stdio, winId);
				break;
				default:
				Assert.notFalse(false,"Expecting command but got: " + s);
				break;
				}
				// Widget constructors read their own arguments from stdio, as SuitWidget's does,
				// before control returns here.
				name = currentWidget.getName();
				// Only named widgets become children and so get flush calls; every widget built is
				// still positioned.
				if(name != null)
					addNode(name, currentWidget);

				position(currentWidget);

				}
			}
			token = stdio.nextToken();
		}
		// Consumes the line end that follows the closing '}' or end of data.
		stdio.nextEOL();
	}

	public abstract void position(SuitUnit wdgt);

	public abstract void removeWdgt(SuitUnit wdgt);

	public abstract void replaceWdgt(SuitUnit wdgt);

	/**
	 * Forwards to the children in the order they were added; with none recorded it does nothing.
	 */
	public void flush()
	{
		if (kids == null)
			return;

		int size = kids.size();
		for (int i = 0; i < size; i++)
		{
			((SuitUnit)kids.elementAt(i)).flush();
		}
	}

	public abstract void executeCmd();

	public abstract String getName();

	/**
	 * The container itself is what the parent places; it has no separate label and never asks to
	 * be aligned.
	 */
	public Component uiRep()
	{
		return this;
	}

	public Component uiLabel()
	{
		return null;
	}

	public boolean mustBeAligned()
	{
		return false;
	}

	public void placeLabel()
	{
	}

	public GridBagConstraints getConstraints()
	{
		return constraints;
	}
}
