package graphics;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.InvocationTargetException;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * <p>
 * The DialogTemplate is abstract class with attributes shared by 
 * dialogs within the SysMan tool.  It uses an externally supplied
 * ResourceBundle to provide text labels for buttons, which are
 * centered in their panel with a RowLayout.
 * </p>
 *
 * <p>
 * The ActionListener and WindowListener methods should be overridden
 * with methods which call an inherited actionPerformed and adjust 
 * the keyboard focus if so desired.
 * </p>
 * 
 * @see java.awt.Frame
 * @see java.awt.Dialog
 * @see java.awt.Button
 * @see java.awt.BorderLayout
 * @see java.awt.event.ActionListener
 * @see java.awt.event.WindowListener
 * @see java.awt.event.KeyListener
 */
public abstract class DialogTemplate
    extends Dialog
    implements ActionListener, KeyListener, WindowListener {

  // displayed constants
  public static int     NUMBER_COLUMNS      = 4;
  public static int     TEXT_COLUMNS	    = 50;
  public static int     SHORT_COLUMNS	    = 25;
  public static int     TEXT_ROWS	    = 5;
  public static int       INSET_WIDTH	    = 10;

    /**
     *  Messages object that handles internationalization of text
     */
    protected ResourceBundle messages = null;

    /** panel containing display widgets nad paired with lower panel */
    protected DecRedrawablePanel upperPanel;

    /** panel containing buttons and paired with upper panel */
    protected DecRedrawablePanel lowerPanel;

    /** OK push button for accepting input */
    protected Button okButton;

    /** Cancel push button for terminating command */
    protected Button cancelButton;

    /** Apply push button for accepting input */
    protected Button applyButton;

    /** Help push button for popping up help */
    protected Button helpButton;

    /** Decorative separator used to visually separate panels */
    protected Separator separator;

    /** previous location when dialog goes away */
    protected Point current = null;

  /**
     * Construct a template for OK/Help/Cancel dialogs.
     * See derived classes
     * for construction of labels and controls.  Centers buttons inside
     * lowerPanel.
     *
     * @param frame the frame which owns the dialog.
     * @param locale the messages used for the button labels, or null to use
     *        the default message catalog
     */
    public DialogTemplate(Frame frame, ResourceBundle locale) {
      // frame is dereferenced below, so it must not be null. Constructing a dialog also recolours
      // its owner and makes it non-resizable.
      super(frame);
      addKeyListener(this);
      addWindowListener(this);

      // Set colors for the frame.
      frame.setBackground(ColorScheme.BACKGROUND);
      frame.setForeground(ColorScheme.TEXTCOLOR);

      // Frame and dialog are not resizable.
      frame.setResizable(false);
      setResizable(false);

      // upperPanel - contains controls for text entry and display
      // lowerPanel - contains control panels with different traits
      // buttonControlPanel - contains buttons for this dialog template
      // Set up rowLayout to support text localization
      upperPanel = new DecRedrawablePanel(INSET_WIDTH);
      upperPanel.setLayout(new BorderLayout());
      upperPanel.addKeyListener( this );

      lowerPanel = new DecRedrawablePanel(INSET_WIDTH);
      lowerPanel.setLayout(new BorderLayout());
      // The separator sits North in lowerPanel, above the buttons added South.
      separator = new Separator(graphics.Orientation.HORIZONTAL);
      lowerPanel.add("North", separator);
      lowerPanel.addKeyListener( this );

      DecRedrawablePanel buttonControlPanel = new DecRedrawablePanel();
      buttonControlPanel.setLayout(new RowLayout(Orientation.CENTER,
              Orientation.CENTER, 20, RowLayout.EVEN));
      buttonControlPanel.addKeyListener( this );

      // messages must be set before any button label is read. getString throws
      // MissingResourceException for an absent key.
      this.messages = locale; 
      if ( this.messages == null ) {
        this.messages = ResourceBundle.getBundle("graphics.DefaultMessageCatalog",
                Locale.getDefault());
      }

      okButton =  new Button(this.messages.getString("OK_TXT"));
      buttonControlPanel.add(okButton);
      okButton.addActionListener(this);
      okButton.addKeyListener(this);

      applyButton =  new Button(this.messages.getString("APPLY_TXT"));
      buttonControlPanel.add(applyButton);
      applyButton.addActionListener(this);
      applyButton.addKeyListener(this);

      cancelButton = new Button(this.messages.getString("CANCEL_TXT"));
      buttonControlPanel.add(cancelButton);
      cancelButton.addActionListener(this);
      cancelButton.addKeyListener(this);

      // Look for class, then constructor.  If nothing 
      // is installed then proceed without adding help button.
      try {
          // The handler is looked up by the unqualified name "HelpActionHandler" and built from
          // this dialog's class name and bundle. If anything fails, the help button is omitted.
          ActionListener remote = (ActionListener) Class.forName("HelpActionHandler")
              .getConstructor(String.class, ResourceBundle.class)
              .newInstance(getClass().getName(), this.messages);

          // The label lookup and button creation are inside the try, so a missing HELP_TXT also
          // drops the button instead of leaving a half-built one.
          helpButton =  new Button(this.messages.getString("HELP_TXT"));
          buttonControlPanel.add(helpButton);
          helpButton.addActionListener(remote);
          helpButton.addKeyListener(this);

      } catch (ClassNotFoundException e) {
          // this exception is expected when no class is present.
      } catch (NoSuchMethodException f) {
          // this exception is unexpected.
      } catch (InvocationTargetException f) {
          // this exception is unexpected.
      } catch (IllegalArgumentException f) {
          // this exception is unexpected.
      } catch (IllegalAccessException f) {
          // this exception is unexpected.
      } catch (InstantiationException f) {
          // this exception is unexpected.
      } catch (SecurityException f) {
          // this exception is unexpected.
      } catch (Exception f) {
	  // any other failure also leaves out the help button.
      }

      // Buttons go South so they stay below the separator.
      lowerPanel.add("South", buttonControlPanel);

      add("Center", upperPanel);
      add("South", lowerPanel);
    }


    /**
     * Return the dialog to its previous location, if one was saved,
     * and show it.
     */
    public final synchronized void showRepaint() {
        // current is set only by actionPerformed while the dialog is visible, so a dialog that was
        // never acted on keeps whatever placement it has.
        if (current != null) {
            DecWindowManager.position(this, current);
        }
        show();
        // Layout is redone after show so the button row is sized with the real peer.
        lowerPanel.invalidate();
        this.validate();
        this.repaint();
    }


    /**
     * Actions associated with this method are on a dialog by dialog
     * basis.  Derived classes should call this method to save the
     * dialog position.
     *
     * @see java.awt.Button
     */
    public void actionPerformed(ActionEvent e) {
        // Save dialog position in case it must be redrawn.
        if (isVisible()) current = getLocationOnScreen();
    }

    /**
     * Check for ENTER key to perform OK function.
     * @param e the event represents the key activity
     */
    public void keyPressed(KeyEvent e) {
      char c;
      
      // Only the newline character triggers OK. Passing okButton as the source lets an overriding
      // actionPerformed treat Enter like an OK click. The button's other listeners are not
      // notified.
      c = e.getKeyChar();
      switch ( c ) {
        case '\n':
          // ENTER key that sends newline character
          actionPerformed(
	      new ActionEvent( okButton,
		  ActionEvent.ACTION_PERFORMED,
		  okButton.getActionCommand()
	      )
	  );
          break;
        default:
          break;
      }
    }
    /**
     * Typed and released keys are ignored.
     * @param e the event represents the key activity
     */
    public final void keyTyped( KeyEvent e) {}
    public final void keyReleased( KeyEvent e) {}

    /**
     * Give the OK button the keyboard focus when the dialog is activated.
     * @param e the event represents the activation
     */
    public void windowActivated(WindowEvent e) {
      // Focus goes to OK each time the dialog is activated, so Enter acts on it.
      okButton.requestFocus();
      getFocusOwner();
    }

    /**
     * Override the WindowListener method windowClosed.
     * @param e the event represents the window activity
     */
    public void windowClosed(WindowEvent e) {}

    /**
     * Override the WindowListener method windowClosing.
     * @param e the event represents the closing activity
     */
    public void windowClosing(WindowEvent e) {}

    /**
     * Override the WindowListener method windowDeactivated.
     * @param e the event represents the window activity
     */
    public void windowDeactivated(WindowEvent e) {}

    /**
     * Override the WindowListener method windowDeiconified.
     * @param e the event represents the window activity
     */
    public void windowDeiconified(WindowEvent e) {}

    /**
     * Override the WindowListener method windowIconified.
     * @param e the event represents the window activity
     */
    public void windowIconified(WindowEvent e) {}

    /**
     * Override the WindowListener method windowOpened.
     * @param e the event represents the window activity
     */
    public void windowOpened(WindowEvent e) {}
}
