/*
 * Builds a list control from a command stream. The constructor reads the button box, the row and
 * length counts, the names of buttons that need a selection, the selection mode and the click
 * buttons, and then the initial items, selection and scroll position. Later commands arrive
 * through executeCmd, which looks up a word in cmds, dispatches on it and then refreshes the
 * button state. User events run the single- or double-click button, or send a callback line when
 * no such button was named. updateButtons ties the button box to whether the list is enabled and
 * has a selection.
 */
import java.awt.Event;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.util.Vector;

class ListWidget extends SuitWidget
{
    /**
     * Buttons named in the constructor's brace list that are disabled while the list has no
     * selection; it stays null when none of the names matched a button.
     */
    private Vector		needSelect = null;
    private NewList		lst;
    private Buttonbox	bbox;
    private Pushbutton	doubleClk;
    private Pushbutton	singleClk;
    /**
     * True while setValue refills the list, so updateButtons ignores calls made during the
     * removals and additions.
     */
    private boolean		settingValue = false;
    
    public ListWidget(Comm comm, SuitWindow window)
    {
		super(comm, window);
		
		// A "1.0" stream carries no style number, so the extra token is read only for other
		// versions; reading it for 1.0 would shift every later field.
		if (comm.getVersion().equals("1.0")) {
		    bbox = new Buttonbox(comm, window);
		} else {
		    int style = comm.nextNumber();	
		    bbox = new Buttonbox(comm, window, style);
		}
		
		add("North", wdgtLabel);
		add("South", bbox);
		
		constraints.fill = GridBagConstraints.BOTH;
		
		int rows		= comm.nextNumber();
		int len			= comm.nextNumber();
		bbox.getButtons();
		Pushbutton butn;
		
		comm.nextBegin();
		int tk = comm.nextToken();
	
		// '}' closes a list
		while (tk != '}') {
		    // Names in the list are relative, so each is qualified with this widget's name before
		    // the lookup; names with no matching button are skipped.
		    String s = name + "." + comm.sval();
		    butn = bbox.getButton(s);
		    if (butn != null)
		    {
				if (needSelect == null)
				    needSelect = new Vector();
				needSelect.addElement(butn);
		    }
		    tk = comm.nextToken();
		}
		
		String mode = comm.nextWord();
		if (mode.equals("multiple"))
		    lst = new NewListMultiple(len, rows);
		else
		    lst = new NewListSingle(len, rows);
			
		add("Center", lst);
		// The two words name the single-click and double-click buttons; a word with no matching
		// button leaves the field null, and handleEvent then sends a callback line instead.
		singleClk	= bbox.getButton(name + "." + comm.nextWord());
		doubleClk	= bbox.getButton(name + "." + comm.nextWord());
		setValue();
		setSelection();
		setView();
		comm.nextEOL();
		updateButtons();
    }
    
    public void addNotify()
    {
		super.addNotify();
		Font f = getFont();
		int size = f.getSize();
		int	fontStyle = f.getStyle();
		wdgtLabel.setFont(new Font("Monospaced", fontStyle, size));
    }
    
    public boolean handleEvent(Event evt)
    {
		switch (evt.id) {
		  case Event.KEY_PRESS:
		    updateButtons();
		    // Only Enter falls through to the action case, so it acts like a double click; other
		    // keys just refresh the buttons.
		    if (evt.key != '\n')
				break;
						
		  case Event.ACTION_EVENT:
		    updateButtons();
		    if (isEnabled)
		    {
				if (doubleClk != null)
				    doubleClk.invoke();
				else
				    stdio.sendLine(name + " doubleClkCB");
		    }
		    break;
		    
		  case Event.LIST_SELECT:
		    updateButtons();
		    if (isEnabled)
		    {
				if (singleClk != null)
				    singleClk.invoke();
				else
				    stdio.sendLine(name + " singleClkCB");
		    }
		    break;
		}
		return super.handleEvent(evt);
    }

    private synchronized void updateButtons()
    {
		if (settingValue)
		    return;
		if (!isEnabled) {
		    bbox.disable();
		    return;
		}
		bbox.enable();
		if (needSelect == null)
		    return;
		// bbox.enable() has already run, so each listed button is disabled here only when nothing
		// is selected.
		boolean makeActive = lst.hasSelection();
		int	size = needSelect.size();
		for (int i = 0; i < size; i++) {
		    Pushbutton b = (Pushbutton)needSelect.elementAt(i);
		    if ((b != null) && (!makeActive))
			b.disable();
		}
    }
    
    public void setValue()
    {
    	settingValue = true;
    	stdio.nextBegin();
    	lst.removeAll();
    	int tk = stdio.nextToken();
    	while (tk != '}') {
    		lst.add(stdio.sval());
    		tk = stdio.nextToken();
    	}
    	settingValue = false;
    }
    
    public void sendValue()
    {
    	// Each item is written as a space followed by the item in double quotes, so items a and b
    	// give the line ` "a" "b"`.
    	StringBuffer sb = new StringBuffer("");
    	int size = lst.countItems();
    	for (int i = 0; i < size; i++) {
    		sb.append(' ');
    		sb.append('"');
    		sb.append(lst.getItem(i));
    		sb.append('"');
    	}
    	stdio.sendLine(sb.toString());
    }
    
    public void setView()
    {
    	int index = stdio.nextNumber();
    	lst.makeVisible(index);
    }
    
    public void setSelection()
    {
    	lst.clearSelection();
    	stdio.nextBegin();
    	int tk = stdio.nextToken();
    	while (tk != '}') {
    		lst.select((int)stdio.nval());
    		tk = stdio.nextToken();
    	}
    }
    
    public void curSelection()
    {
    	stdio.sendLine(lst.curSelection());
    }
    
    public void addItem()
    {
    	int index = stdio.nextNumber();
    	String item = stdio.nextWord();
    	lst.addItem(item, index);
    }
    
    public void delItem()
    {
		// Each deletion shifts later items up by one, so the nth index read is reduced by n; for
		// ascending indexes {2 5}, items 2 and then 4 are removed, which were 2 and 5 originally.
		int offset	= 0;
		stdio.nextBegin();
		int tk = stdio.nextToken();
		while (tk != '}') {
		    int index = (int)stdio.nval();
		    lst.delItem(index - offset);
		    tk = stdio.nextToken();
		    offset++;
		}
    }
    
    public void modItem()
    {
    	int index = stdio.nextNumber();
    	String item = stdio.nextWord();
    	lst.replaceItem(item, index);
    }

    public void enable()
    {
    	isEnabled = true;
		updateButtons();
    }

    public void disable()
    {
    	isEnabled = false;
		updateButtons();
    }

    public void executeCmd()
    {
		String cmd = stdio.nextWord();
		// An unknown word maps to -1 and reaches the default branch.
		switch ((Integer)(cmds.getOrDefault(cmd, -1))) {
		  case SETLABEL:	setLabel(stdio.nextWord());	break;
		  case SETVALUE:	setValue();					break;
		  case ENABLE:		enable();					break;
		  case DISABLE:		disable();					break;
		  case SENDVALUE:	sendValue();				break;
		  case SETPFH:		setPFH(stdio.nextWord());	break;
		  case SETSELECT:	setSelection();				break;
		  case CURSELECT:	curSelection();				break;
		  case ADDITEM:		addItem();					break;
		  case DELITEM:		delItem();					break;
		  case MODITEM:		modItem();					break;
		  case SETVIEW:		setView();					break;
		default:
		    Assert.notFalse(false, "Unknown List command");
		}
		// Runs after every command, so a value or selection change updates the button box at once.
		updateButtons();
		stdio.nextEOL();
    }
}
