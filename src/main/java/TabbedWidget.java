import graphics.Orientation;
import graphics.Separator;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

/*
 * Widget used to show multiple pages, represented with buttons.
 */
public final class TabbedWidget extends SuitContainer
  implements ActionListener 
{
  /**
   * Shared by all instances and filled once, by the first instance constructed.
   */
  protected static Hashtable cmds = null;
 /*
  * Commands used for communication with MCC 
  */
  protected static final int HIDE = 0;
  protected static final int DISPLAY = 1;
  /*
   * Variables used for screen layout and positioning
   */
  private CardLayout cards;
  private Panel pup;
  private Panel pdown;
  private String[] labels;
  private Button[] buts;
  private int currentcard;

  /*
   * Constructor.  Handles initial layout of widget mostly.
   */
  public TabbedWidget(Comm stream, SuitWindow win) {
    super(stream, win);
    /*
     * Main panels used for structure of widget
     */
    cards = new CardLayout();
    pup = new Panel();
    pdown = new Panel();
    /*
     * Array of buttons and associated labels used to switch pages
     */
    labels = null;
    buts = null;
    currentcard = 0;
    /*
     * Add native component to window's hashtable, for messages
     * subsequently sent to it
     */
    win.addNode(name, this);
    /*
     * Setup the layout of the top and bottom panels
     */
    pdown.setLayout(cards);
    // The arrays below are sized by cellndx, which position() increments once for each page added.
    fillContents();
    /*
     * Arrays used to store button objects and associated labels
     */
    labels = new String[cellndx];
    // One label and one button per page, so the stream must then supply exactly cellndx labels
    // between begin and end.
    buts = new Button[cellndx];
    /*
     * Retrieve pages labels from program, adding component to dialog
     */
    stream.nextBegin();
    /* outer panel holds the button row and a spacing panel */
    Container bPan = new Panel();
    bPan.setLayout(new GridLayout(1,2));
    /* inner grid holds the buttons.
       The number of columns is as large as necessary */
    Container buttonGrid = new Panel();
    // Zero columns with one row lets the grid grow one column per button.
    buttonGrid.setLayout(new GridLayout(1,0,1,1));

    for(int i = 0; i < cellndx; i++ ) {
      labels[i] = stream.nextWord();
      buts[i] = new Button(labels[i]);
      // actionPerformed strips the 5-character "Page#" prefix, so "Page#3" selects page 3. Keep
      // both in step.
      buts[i].setActionCommand("Page#" + i);
      buts[i].addActionListener(this);
      buttonGrid.add(buts[i]);
    }
    stream.nextEnd();
    /* add the buttons to the 'button row' outer panel and add a
       dummy panel to left-justify the buttons */
    bPan.add(buttonGrid);
    bPan.add(new Panel());   /* Makes sure that the button row 
                                will be left justified */
    /*
     * Create top portion of dialog with the buttons in the layout.
     */
    Separator sepLine = new Separator(Orientation.HORIZONTAL);
    pup.setLayout(new BorderLayout());
    /* an empty panel above the button row, a separator line below it */
    pup.add(new Panel(), BorderLayout.NORTH);
    pup.add(bPan, BorderLayout.CENTER);
    pup.add(sepLine, BorderLayout.SOUTH);
    /*
     * Bottom portion of dialog is just the accumulation of the pages
     * that are passed in.
     */
    setLayout(new BorderLayout());
    /* position the button row panel above the card */
    Panel p1 = new Panel();
    p1.setLayout(new BorderLayout());
    p1.add(pup, BorderLayout.NORTH);
    p1.add(pdown, BorderLayout.CENTER);
    add(p1, BorderLayout.CENTER);
    /*
     * Add border separators to go around the widget
     */
    add(new BorderSeparator(4), BorderLayout.NORTH);
    add(new BorderSeparator(2),BorderLayout.SOUTH);
    add(new BorderSeparator(1),BorderLayout.EAST);
    add(new BorderSeparator(3),BorderLayout.WEST);
    /*
     * Initialize the command table
     */
    if ( cmds == null ) {
      // The table is built by the first instance only, and later instances reuse it.
      cmds = new Hashtable();
      cmds.put("hide",new Integer(TabbedWidget.HIDE));
      cmds.put("display",new Integer(TabbedWidget.DISPLAY));
    }
    /*
     * Disable the first page button to tell which has been selected
     */
    buts[0].disable();
  }
    
  /*
   * Add card to layout.  Called when each page is passed in
   */
  public void position(SuitUnit stun_obj) {
    Component comp = stun_obj.uiRep();
    stun_obj.uiLabel();
    // Cards are named Card#0, Card#1 and so on in arrival order, matching the button indexes, so
    // showCard(n) shows page n.
    String label = "Card#" + cellndx++;
    pdown.add(label, comp);
  }

  /*
   * Not used
   */
  public void removeWdgt(SuitUnit stun_obj) {
  }
  public void replaceWdgt(SuitUnit stun_obj) {
  }
      
  /*
   * Used to deselect page
   */
  public void hide() {
  }

  /*
   * Used to switch to new page
   */
  public void showCard(int num) {
    cards.show(pdown, "Card#" + num);
  }
  
  /*
   * Executes commands sent from program
   */
  public void executeCmd() {
    Integer command;
    // An unknown command maps to -1 and falls through to the default case.
    command = (Integer)cmds.getOrDefault(stdio.nextWord(), -1);
    switch (command.intValue()) {
    case TabbedWidget.HIDE:
      hide();
      repaint();
      break;
    case TabbedWidget.DISPLAY:
      // The page number must lie between 0 and the page count minus 1, or the button lookup
      // throws.
      int num = stdio.nextNumber();
      showCard(num);
      // The disabled button marks the current page, so the old one is re-enabled and the new one
      // disabled.
      buts[currentcard].enable();
      buts[num].disable();
      currentcard = num;
      repaint();
      break;
    default:
      Assert.notFalse(false, "Unknown command on CardWidget");
      break;
    }
  }
  
  /*
   * Returns name of widget
   */
  public String getName() {
    return name;
  }

  /*
   * Called when new page's button is clicked
   */
 public void actionPerformed(ActionEvent evt) {
   // Drops the "Page#" prefix set in the constructor.
   int page = Integer.parseInt(evt.getActionCommand().substring(5));
   /*
    * Display new page
    */
   showCard(page);
   /*
    * Switch to new selected page
    */
   buts[currentcard].enable();
   buts[page].disable();
   currentcard = page;
 }
}
