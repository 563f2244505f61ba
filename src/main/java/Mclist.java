/*
 * Shows rows of column values under a row of column header labels: the header canvas sits at the
 * top, and the row canvas scrolls below it in a ScrollPane. Most methods pass straight through to
 * one of the two canvases, with item and selection calls going to listcav and label and style
 * calls going to butcav. Item, action and sort events created by setItemEvent, setActionEvent and
 * setMcsortEvent go through processEvent, which hands each one to every listener registered for
 * that kind. Column widths are kept in colproportions, with their sum in TOTALPX, and resizeColumn
 * keeps both canvases in step with them.
 */
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

class Mclist extends Panel implements ItemSelectable{

	/**
	 * Number of values every item must have, fixed at construction and used by every count check
	 * and proportion loop.
	 */
	private int colnum;
	/**
	 * Row count used only for the preferred height.
	 */
	private int rownum;
	private int width;
	/**
	 * Cached by getPreferredSize from the current font each time it runs.
	 */
	private int fontWidth;
	private int fontHeight;
	
	public  static final int    DEFAULTCOLNUM = 4;
	public  static final int	LINESPACE         = 4;
	public  static final int	ASCENDING         = 1;
	public  static final int	DECENDING         = -1;
	public  static final int	NOSORTING         = 0;
	public	static final int	COLLEADING      	 = 8;
	public  static final int COLSPACE			= 10;
	/**
	 * Sum of colproportions; it starts at 100 and is recomputed when proportions are set or a
	 * column is resized.
	 */
	public int TOTALPX = 100;
	/**
	 * One width per column; the null case of setColproportions allocates it, and only after that
	 * can a Vector of widths be copied in.
	 */
	public int colproportions[];
	public ButtonCanvas butcav;
	public ScrollPane sp=new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
	public ListCanvas listcav;
	private Vector itemlisteners=new Vector();
	private Vector actionlisteners=new Vector();
	private String actioncommand;
	private Vector mcsortlisteners=new Vector();

	public Mclist()
	{
		this(DEFAULTCOLNUM, 0, false);
	}
	
	public Mclist(int column)
	{
		this(column, 0, false);
	}
	
	public Mclist(int column, boolean bEnableMultipleSelections)
	{
		this(column, 0, bEnableMultipleSelections);
	}
	
	public Mclist(int column, int row)
	{
		this(column, row, false);
	}
	
	public Mclist(int column, int row, boolean bEnableMultipleSelections)
	{
		setBackground(new Color(180, 180, 180));
		this.colnum=column;
		this.rownum=row;
		
		// The null call allocates equal shares before the canvases are built.
		setColproportions(null);
		butcav=new ButtonCanvas(this, colnum, null);
		listcav=new ListCanvas(this, colnum, row, bEnableMultipleSelections);
		setLayout(new BorderLayout());
		Container butpan=new Panel(new GridLayout(1,1));
		butpan.add(butcav);
		add(butpan, "North");
		sp.add(listcav);
		add(sp, "Center");
	}	

  /**
   * Same layout as the three-argument constructor, but it also records width, which
   * getPreferredSize treats as a count of characters; the other constructors leave it at 0.
   */
  public Mclist(int column, int row, boolean bEnableMultipleSelections, int width)
  {
	setBackground(new Color(180, 180, 180));
	this.colnum=column;
	this.rownum=row;
	this.width=width;
	
	setColproportions(null);
	butcav=new ButtonCanvas(this, colnum, null);
	listcav=new ListCanvas(this, colnum, row, bEnableMultipleSelections);
	setLayout(new BorderLayout());
	Container butpan=new Panel(new GridLayout(1,1));
	butpan.add(butcav);
	add(butpan, "North");
	sp.add(listcav);
	add(sp, "Center");
  }	

	public Mclist(int column, int row, boolean bEnableMultipleSelections, Vector labels, Vector proportions, Vector items)
	{
		// Labels, proportions and items are applied only after the panel and both canvases exist.
		this(column, row, bEnableMultipleSelections);
		setLabels(labels);
		setColproportions(proportions);
		addItems(items);
	}

	public Mclist(int column, int row, boolean bEnableMultipleSelections, Vector labels, Vector proportions, int width)
	{
	    this(column, row, bEnableMultipleSelections,width);
	    setLabels(labels);
	    setColproportions(proportions);
	}

	public Mclist(int column, boolean bEnableMultipleSelections, Vector labels, Vector proportions, Vector items)
	{
		this(column, 0, bEnableMultipleSelections);
		setLabels(labels);
		setColproportions(proportions);
		addItems(items);
	}
	
	public Mclist(int column, Vector labels, Vector proportions, Vector items)
	{
		this(column);
		setLabels(labels);
		setColproportions(proportions);
		addItems(items);
	}
	
	public Mclist(int column, Vector labels, Vector proportions)
	{
		this(column);
		setLabels(labels);
		setColproportions(proportions);	
	}
	
	public Mclist(int column, Vector labels)
	{
		this(column);
		setLabels(labels);
	}
	
	public Mclist(Vector labels, Vector items, int column, boolean bEnableMultipleSelections)
	{
		this(column, 0, bEnableMultipleSelections);
		setLabels(labels);
		addItems(items);
	}
	
	public Mclist(Vector labels, Vector items, int column)
	{
		this(column);
		setLabels(labels);
		addItems(items);
	}
	
	public Mclist(Vector items, int column)
	{
		this(column);
		addItems(items);
	}
	
	/**
	 * Listeners are kept in registration order and called in that order by processEvent; the same
	 * listener can be added more than once.
	 */
	public void addActionListener(ActionListener listener)
	{
		actionlisteners.addElement(listener);
		actionlisteners.trimToSize();
	}
	
	public void addItem(Vector item)
	{
		// After trimToSize the capacity equals the element count, so the check compares the number
		// of values with colnum; with colnum 4, an item of 3 values is reported on the console and
		// not added.
		item.trimToSize();
		if(item.capacity()!=colnum){
			System.out.println("Invalid data numbers in this item!\n" +
								"Colnum= "+colnum+"  data number= "+item.capacity()+"\n" +
								"Can not add this item!");
			return;
		}
			
		listcav.addItem(item);
	}
	
	public void addItem(Vector item, int index)
	{
		// Same count check as above, before inserting at index.
		item.trimToSize();
		if(item.capacity()!=colnum){
			System.out.println("Invalid data numbers in this item!\n" +
								"Colnum= "+colnum+"  data number= "+item.capacity()+"\n" +
								"Can not add this item!");
			return;
		}
			
		listcav.addItem(item, index);
	}
	
	public void addItemListener(ItemListener listener)
	{
		itemlisteners.addElement(listener);
		itemlisteners.trimToSize();
	}
	
	public void addItems(Vector items)
	{
		if(items==null)
			return;
		items.trimToSize();
		// Each item is checked in turn against colnum.
		int count=items.capacity();
		for(int i=0;i<count;i++){
			Vector tmp=(Vector)items.elementAt(i);
			tmp.trimToSize();
			if(tmp.capacity()!=colnum){
				System.out.println("Invalid data numbers in this item!\n" +
									"Colnum= "+colnum+"  data number= "+tmp.capacity()+"\n" +
									"Can not add this item!");
				// Returning here keeps the items already added and drops this one and all after
				// it.
				return;
			}
			listcav.addItem((Vector)items.elementAt(i));
		}
	}
	
	public void addMcsortListener(McsortListener listener)
	{
		mcsortlisteners.addElement(listener);
		mcsortlisteners.trimToSize();
	}
		
	public void clearSelection()
	{
		listcav.clearSelection();
	}
	
	public void	delItem(int position)
	{
		listcav.delItem(position);
	}
		
	public Vector getItem(int index)
	{
		return listcav.getItem(index);
	}
	
	public int getItemCount()
	{
		return listcav.getItemCount();
	}
	
	public Vector getItems()
	{
		return listcav.getItems();
	}
	
	public int getRows()
	{
		return listcav.getRows();
	}
	
	public int getSelectedIndex()
	{
		return listcav.getSelectedIndex();
	}
	
	public int[] getSelectedIndexes()
	{
		return listcav.getSelectedIndexes();
	}
	
	public Vector getSelectedItem()
	{
		return listcav.getSelectedItem();
	}
	
	public Vector getSelectedItems()
	{
		return listcav.getSelectedItems();
	}
	
	public Object[] getSelectedObjects()
	{
		return null;
	}
	
	public boolean  hasSelection()
	{
		return listcav.hasSelection();
	}
	
	public boolean isMultipleMode()
	{
		return listcav.isMultipleMode();
	}
	
	public void makeVisible(int index)
	{
		listcav.makeVisible(index);
	}
		
	public void processEvent(AWTEvent e)
	{
		// Each of the three custom kinds goes to its own listeners and returns without calling
		// super, so only other events reach Panel's handling.
		if(e instanceof  ItemEvent){
			int count=itemlisteners.size();
			for(int i=0;i<count;i++){
				((ItemListener)itemlisteners.elementAt(i)).itemStateChanged((ItemEvent)e);
			}
			return;
		}
		if(e instanceof ActionEvent){
			int count=actionlisteners.size();
			for(int i=0;i<count;i++){
				((ActionListener)actionlisteners.elementAt(i)).actionPerformed((ActionEvent)e);
			}
			return;
		}
		if(e instanceof  McsortEvent){
			int count=mcsortlisteners.size();
			for(int i=0;i<count;i++){
				((McsortListener)mcsortlisteners.elementAt(i)).mcsortPerformed((McsortEvent)e);
			}
			return;
		}
		super.processEvent(e);
	}
	
	/**
	 * Same as delItem.
	 */
	public void remove(int position)
	{
		listcav.delItem(position);
	}
	
	public void removeActionListener(ActionListener listener)
	{
		int count=actionlisteners.size();
		// Only the first entry equal to listener is removed, so a listener added twice stays
		// registered once.
		for(int i=0;i<count;i++)
			if(actionlisteners.elementAt(i).equals(listener)){
				actionlisteners.removeElementAt(i);
				actionlisteners.trimToSize();
				break;
			}
	}
	
	public void removeAll()
	{
		listcav.removeAll();
	}
	
	public void removeItemListener(ItemListener listener)
	{
		int count=itemlisteners.size();
		for(int i=0;i<count;i++)
			if(itemlisteners.elementAt(i).equals(listener)){
				itemlisteners.removeElementAt(i);
				itemlisteners.trimToSize();
				break;
			}
	}
	
	public void removeMcsortListener(McsortListener listener)
	{
		int count=mcsortlisteners.size();
		for(int i=0;i<count;i++)
			if(mcsortlisteners.elementAt(i).equals(listener)){
				mcsortlisteners.removeElementAt(i);
				mcsortlisteners.trimToSize();
				break;
			}
	}
	
	public void	replaceItem(Vector item, int index)
	{
		listcav.replaceItem(item, index);
	}
	
	public void select(int index)
	{
		listcav.selectItem(index);
	}
	
	/**
	 * Only the first count entries of index are used, so count must not exceed its length.
	 */
	public void select(int index[], int count)
	{
		for(int i=0;i<count;i++)
			listcav.selectItem(index[i], true);
	}
	
	public void setActionCommand(String command)
	{
		actioncommand=command;
	}
	
	public void setActionEvent()
	{
		// processEvent calls the listeners directly, so they run on the calling thread before this
		// returns; the command is whatever setActionCommand last stored, or null if it was never
		// set.
		processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, actioncommand));
	}
	
	public void setColproportions(Vector colproportions)
	{
		// A null Vector splits TOTALPX evenly with integer division: 4 columns get 25 each, but 3
		// columns get 33 each, so the shares sum to 99 while TOTALPX stays 100.
		if(colproportions==null){
			this.colproportions=new int[colnum];
			for(int i=0;i<colnum;i++)
				this.colproportions[i]=TOTALPX/colnum;
		}
		else{
			// Copies the first colnum Integers into the existing array and makes TOTALPX their
			// sum; {50, 30, 20} gives 100 and {60, 60} gives 120. The Vector needs at least colnum
			// elements.
			TOTALPX=0;
			for(int i=0;i<colnum;i++)
				this.colproportions[i]=((Integer)colproportions.elementAt(i)).intValue();
			for(int i=0;i<colnum;i++)
				TOTALPX+=this.colproportions[i];
		}
	}
	
	public void setItemEvent(int id, int stateChange)
	{
		// The event carries no item, so listeners can go only by id and stateChange.
		processEvent(new ItemEvent(this, id, null, stateChange));
	}
	
	public void setLabelAt(String label, int index)
	{
		butcav.setLabelAt(label, index);
	}
	
	public void setLabelBackground(Color colorbg)
	{
		butcav.resetBackground(colorbg);
	}
	
	public void setLabelButtonColor(Color colorbut)
	{
		butcav.setButColor(colorbut);
	}
	
	public void setLabelFont(Font font)
	{
		butcav.resetFont(font);
	}
	
	public void setLabels(Vector labels)
	{
		butcav.setLabels(labels);
	}
	
	public void setLabelTextColor(Color colortx)
	{
		butcav.setTextColor(colortx);
	}
	
	public void setListBackground(Color colorbg)
	{
		listcav.resetBackground(colorbg);
	}
	
	public void setListFont(Font font)
	{
		listcav.resetFont(font);
	}
	
	public void setMcsortEvent(int id)
	{
		processEvent(new McsortEvent(this,id));
	}
	
	public void setSortFlag(int column, int sortedflag)
	{
		butcav.setSortFlag(column, sortedflag);
	}
	
	public void setSelectionMode(boolean mode)
	{
		listcav.setSelectionMode(mode);
	}

 // width is counted in characters, measured by the width of 'W'
 public Dimension getPreferredSize()  { 
   
   // With width 20 and a 'W' 8 pixels wide, the preferred width is 160; 10 rows with a line height
   // of 15 give a height of 150.
   char sampleChar = 'W';   
   FontMetrics fm;
   fm = getFontMetrics(this.getFont());
   fontWidth = fm.charWidth(sampleChar);
   fontHeight = fm.getHeight();	
   return new Dimension(fontWidth*width,rownum*fontHeight);
 }
 public Dimension getMinimumSize(){
   
   // The minimum equals the preferred size, so layouts that respect minimums will not shrink the
   // list below it.
   return getPreferredSize();
}

public void resizeColumn(int colno, int width)
{
        // Only the difference is added, so TOTALPX stays the sum: resizing a 25-wide column to 40
        // adds 15, and TOTALPX goes from 100 to 115.
        int add = width - colproportions[colno];
        colproportions[colno] = width;
        TOTALPX += add;
        
        // Both canvases get the new width so that the header and the rows keep matching column
        // widths.
        butcav.resizeColumn(colno,width);
        listcav.resizeColumn(colno,width);
}      
}
