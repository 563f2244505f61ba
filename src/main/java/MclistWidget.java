import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

/**
The multi-column list widget (_UIT_Mclist): an Mclist with headings and
rows.  A heading click sorts the rows shown by that column (again: the
other way); the server keeps addressing the rows by the indexes of its
own order, so the widget keeps that order and maps the rows shown to it.
*/
class MclistWidget extends SuitWidget
implements ItemListener, ActionListener, McsortListener
{
	private Mclist		mclist;
	private int			columns;
	private Vector		rows = new Vector();	// rows in the server's order
	/**
	 * shown[i] is the server index of row i as shown. showRows rebuilds it every time the rows are
	 * shown again.
	 */
	private int[]		shown = new int[0];		// server index of each row shown
	private int			sortColumn = -1;
	private int			sortFlag = Mclist.NOSORTING;

	public MclistWidget(Comm comm, SuitWindow window)
	{
		super(comm, window);

		columns		= comm.nextNumber();
		int nrows	= comm.nextNumber();
		int width	= comm.nextNumber();
		// Any word but "multiple" gives single selection.
		boolean multiple = comm.nextWord().equals("multiple");

		Vector headings = readRow();
		Vector widths = new Vector();
		comm.nextBegin();
		int tk = comm.nextToken();
		// '}' closes a list
		while (tk != '}') {
			widths.addElement(new Integer((int)comm.nval()));
			tk = comm.nextToken();
		}

		mclist = new Mclist(columns, nrows, multiple, headings, widths, width);
		mclist.addItemListener(this);
		mclist.addActionListener(this);
		mclist.addMcsortListener(this);

		add("North", wdgtLabel);
		add("Center", mclist);
		constraints.fill = GridBagConstraints.BOTH;

		setValue();
		comm.nextEOL();
		if (!isEnabled)
			disable();
	}

	public void itemStateChanged(ItemEvent e)
	{
		if (isEnabled)
			stdio.sendLine(name + " singleClkCB");
	}

	public void actionPerformed(ActionEvent e)
	{
		if (isEnabled)
			stdio.sendLine(name + " doubleClkCB");
	}

	/** Sorts by the column clicked; the same column again sorts the other way */
	public synchronized void mcsortPerformed(McsortEvent e)
	{
		if (!isEnabled)
			return;
		int column = e.getID();
		if (column == sortColumn)
			sortFlag = -sortFlag;
		else
		{
			if (sortColumn >= 0)
				mclist.setSortFlag(sortColumn, Mclist.NOSORTING);
			sortColumn = column;
			sortFlag = Mclist.ASCENDING;
		}
		mclist.setSortFlag(sortColumn, sortFlag);
		// The selection is taken as row objects before the order changes, so it follows the rows
		// to their new places.
		showRows(selectedRows());
	}

	/** Reads `{ <word>… }`: a row's cells, or the headings */
	private Vector readRow()
	{
		Vector row = new Vector();
		stdio.nextBegin();
		int tk = stdio.nextToken();
		while (tk != '}') {
			row.addElement(stdio.sval());
			tk = stdio.nextToken();
		}
		return row;
	}

	/** The selected rows (the row objects themselves) */
	private Vector selectedRows()
	{
		Vector v = new Vector();
		int[] sel = mclist.getSelectedIndexes();
		for (int i = 0; i < sel.length; i++)
			v.addElement(rows.elementAt(shown[sel[i]]));
		return v;
	}

	/** Shows the rows, sorted when a column was clicked, and selects the given ones */
	private void showRows(Vector selection)
	{
		int n = rows.size();
		Integer[] order = new Integer[n];
		for (int i = 0; i < n; i++)
			order[i] = new Integer(i);
		// Without a sort column the rows keep the server's order. Arrays.sort on objects is
		// stable, so equal cells also keep that order.
		if (sortColumn >= 0)
			Arrays.sort(order, new Comparator()
			{
				public int compare(Object a, Object b)
				{
					String sa = (String)((Vector)rows.elementAt(((Integer)a).intValue())).elementAt(sortColumn);
					String sb = (String)((Vector)rows.elementAt(((Integer)b).intValue())).elementAt(sortColumn);
					// String.compareTo compares UTF-16 code units, so the order is case-sensitive.
					return sortFlag * sa.compareTo(sb);
				}
			});
		mclist.removeAll();
		shown = new int[n];
		int[] sel = new int[n];
		int count = 0;
		for (int i = 0; i < n; i++) {
			shown[i] = order[i].intValue();
			Object row = rows.elementAt(shown[i]);
			mclist.addItem((Vector)row);
			for (int j = 0; j < selection.size(); j++)
				if (selection.elementAt(j) == row)
					sel[count++] = i;
		}
		mclist.select(sel, count);
	}

	/** Index shown of the row the server knows by index */
	private int shownIndex(int index)
	{
		// -1 when the server index is not among the rows shown.
		for (int i = 0; i < shown.length; i++)
			if (shown[i] == index)
				return i;
		return -1;
	}

	/** Reads `{ { <cell>… }… }` */
	public synchronized void setValue()
	{
		rows = new Vector();
		stdio.nextBegin();
		int tk = stdio.nextToken();
		while (tk != '}') {
			Vector row = new Vector();
			// The outer token was a row's '{'; this reads its first cell. After the row's '}', the
			// next token is the next row's '{' or the closing '}'.
			tk = stdio.nextToken();
			while (tk != '}') {
				row.addElement(stdio.sval());
				tk = stdio.nextToken();
			}
			rows.addElement(row);
			tk = stdio.nextToken();
		}
		// A new value drops the selection but keeps the sort column.
		showRows(new Vector());
	}

	/** The rows in the server's order: { "a" "b" } { "c" "d" } */
	public synchronized void sendValue()
	{
		StringBuffer sb = new StringBuffer("");
		for (int i = 0; i < rows.size(); i++) {
			Vector row = (Vector)rows.elementAt(i);
			if (i > 0)
				sb.append(' ');
			sb.append('{');
			for (int j = 0; j < row.size(); j++) {
				sb.append(' ');
				sb.append('"');
				sb.append(row.elementAt(j));
				sb.append('"');
			}
			sb.append(" }");
		}
		stdio.sendLine(sb.toString());
	}

	public synchronized void setSelection()
	{
		mclist.clearSelection();
		stdio.nextBegin();
		int tk = stdio.nextToken();
		while (tk != '}') {
			mclist.select(shownIndex((int)stdio.nval()));
			tk = stdio.nextToken();
		}
	}

	/** The selected indexes (of the server's order) separated by blanks, -1 when none */
	public synchronized void curSelection()
	{
		int[] sel = mclist.getSelectedIndexes();
		if (sel.length == 0) {
			stdio.sendLine("-1");
			return;
		}
		int[] indexes = new int[sel.length];
		for (int i = 0; i < sel.length; i++)
			indexes[i] = shown[sel[i]];
		// Server indexes in ascending order. E.g. shown {2, 0, 1} with shown rows 0 and 2 selected
		// gives 2 and 1, sent as "1 2".
		Arrays.sort(indexes);
		StringBuffer sb = new StringBuffer("");
		for (int i = 0; i < indexes.length; i++) {
			if (i > 0)
				sb.append(' ');
			sb.append(indexes[i]);
		}
		stdio.sendLine(sb.toString());
	}

	/** index -1 (or past the end) adds at the end */
	public synchronized void addItem()
	{
		int index = stdio.nextNumber();
		Vector row = readRow();
		Vector selection = selectedRows();
		// A negative index or one past the end appends.
		if (index < 0 || index > rows.size())
			index = rows.size();
		rows.insertElementAt(row, index);
		showRows(selection);
	}

	/** Several indexes, each of the order before the deletions, as ListWidget has them */
	public synchronized void delItem()
	{
		Vector selection = selectedRows();
		int offset = 0;
		stdio.nextBegin();
		int tk = stdio.nextToken();
		while (tk != '}') {
			// Each deletion shifts the later rows down by one, so the indexes must come in
			// ascending order. E.g. { 1 3 } removes 1, then 3 - 1 = 2.
			rows.removeElementAt((int)stdio.nval() - offset);
			tk = stdio.nextToken();
			offset++;
		}
		showRows(selection);
	}

	public synchronized void modItem()
	{
		int index = stdio.nextNumber();
		Vector row = readRow();
		Vector selection = selectedRows();
		rows.setElementAt(row, index);
		showRows(selection);
	}

	public synchronized void setView()
	{
		mclist.makeVisible(shownIndex(stdio.nextNumber()));
	}

	public void resizeColumn()
	{
		int column = stdio.nextNumber();
		int width = stdio.nextNumber();
		mclist.resizeColumn(column, width);
	}

	public void enable()
	{
		isEnabled = true;
		mclist.enable();
	}

	public void disable()
	{
		isEnabled = false;
		mclist.disable();
	}

	public void executeCmd()
	{
		String cmd = stdio.nextWord();
		// An unknown command maps to -1 and fails in the default branch.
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
		  case RESIZE:		resizeColumn();				break;
		default:
		    Assert.notFalse(false, "Unknown Mclist command");
		}
		// Every command ends its line, whatever it read.
		stdio.nextEOL();
	}
}
