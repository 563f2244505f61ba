/*
 * Displays help pages in one shared HotJava browser window; all fields are static, so later
 * constructions reuse the open window and only load the new URL. The first construction, or the
 * first after a close, builds the frame, wires the browser bean and document stack as each other's
 * history listeners, and lets stack property changes enable the Back and Forward items. Closing
 * through the menu or the window's close box goes through CloseBrowser, which nulls helpBrowser so
 * the next construction builds a new window.
 */
package utils;

import graphics.ColorScheme;

import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;
import java.util.ResourceBundle;

import sunw.hotjava.bean.HotJavaBrowserBean;
import sunw.hotjava.bean.HotJavaDocumentStack;
import sunw.hotjava.bean.HotJavaSystemState;

public class HelpComponent extends Frame implements ActionListener {
    
    private static Frame					window;
    private static HotJavaBrowserBean		helpBrowser = null;
    private static HotJavaDocumentStack		helpStack;
    private static HotJavaSystemState		mySystemState;
    private static ResourceBundle			messages;
    
    private static MenuBar					mbar;
    private static Menu					fileMenu;
    private static MenuItem					forwardItem;
    private static MenuItem					backItem;
    private static MenuItem					closeItem;
       
   
    public HelpComponent(String url, String title) {
	try {
	    if (helpBrowser == null) {
		messages = ResourceBundle.getBundle ("graphics.DefaultMessageCatalog",
			Locale.getDefault ());

		window = new Frame(title);
		// The menu bar survives CloseBrowser, so later windows reuse it with items still bound to
		// the first instance; actionPerformed reads only static fields, so that instance does the
		// same work.
		if (mbar == null) {
		    mbar = new MenuBar();
		    fileMenu = new Menu(messages.getString("FILE_MENU"));
		    backItem = new MenuItem(messages.getString("BACK_ITEM"));
		    backItem.addActionListener(this);
		    // Back and Forward stay disabled until StackCB hears that history exists.
		    backItem.setEnabled(false);
		    fileMenu.add(backItem);
		    forwardItem = new MenuItem(messages.getString("FORWARD_ITEM"));
		    forwardItem.addActionListener(this);
		    forwardItem.setEnabled(false);
		    fileMenu.add(forwardItem);
		    closeItem = new MenuItem(messages.getString("CLOSE_ITEM"));
		    closeItem.addActionListener(this);
		    fileMenu.add(closeItem);
		    mbar.add(fileMenu);
		}
		window.setBackground(ColorScheme.BACKGROUND);
		window.setForeground(ColorScheme.TEXTCOLOR);
		window.setMenuBar(mbar);
		window.setSize(600,400);
		window.setVisible(true);
		helpBrowser = new HotJavaBrowserBean();
		helpStack = new HotJavaDocumentStack();

		// Keep browser and stack in sync.
		helpStack.addBrowserHistoryListener(helpBrowser);
		helpStack.addPropertyChangeListener(new StackCB());
		helpBrowser.addBrowserHistoryListener(helpStack);

		// Add the browser bean to the window.
		window.add("Center", helpBrowser);

		window.addWindowListener(new WindowHandler(this));
	    }

	    helpBrowser.setDocumentString(url);
	    // Runs on every call, so a repeat request brings the existing window back into view.
	    window.show();

	} catch  (java.lang.InternalError e) {
	    System.out.println(messages.getString("HELP_ERROR"));
	    window.dispose();
	}
    }   


    private class StackCB implements PropertyChangeListener {
	public void propertyChange(PropertyChangeEvent e) {
	    String name = e.getPropertyName();
	    if (name.equals("previousDocumentAvailable")) {
		backItem.setEnabled(((Boolean)e.getNewValue()).booleanValue());
	    }
	    else if (name.equals("nextDocumentAvailable")) {
		forwardItem.setEnabled(((Boolean)e.getNewValue()).booleanValue());
	    }
	}
    }

    public void actionPerformed(ActionEvent e) {
	MenuItem item = (MenuItem)e.getSource();
	if (item == forwardItem) {
	    // Each move is guarded by the stack's own availability check, so an item left enabled by
	    // mistake does nothing.
	    if (helpStack.isNextAvailable()) {
		helpStack.nextDocument();
	    }
	}
	else if (item == backItem) {
	    if (helpStack.isPreviousAvailable()) {
		helpStack.previousDocument();
	    }
	}
	else if (item == closeItem) {
	    CloseBrowser();
	}
    }
    /**
     * Must only be called while a window is open, since it dereferences helpBrowser and window
     * without a null check; afterward the next constructor call starts over.
     */
    public static void CloseBrowser() {
	helpBrowser.stopLoading();
	window.dispose();
	helpBrowser = null;
    }
    
    private class WindowHandler implements WindowListener {
	public WindowHandler (HelpComponent d) {}

	public void windowClosed (WindowEvent e) {}

	public void windowClosing (WindowEvent e) {
	    HelpComponent.CloseBrowser();
	}

	public void windowActivated(WindowEvent e) {}

	public void windowDeactivated(WindowEvent e) {}

	public void windowDeiconified(WindowEvent e) {}

	public void windowIconified(WindowEvent e) {}

	public void windowOpened(WindowEvent e) {}
    }
}
