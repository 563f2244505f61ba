/*
 * Tests the suit window client by feeding it protocol lines and checking the widgets it builds and
 * the lines it sends back. The first test reads the WINDOW lines from memory through a Wire and
 * inspects the result directly. The middle three register scripts with StandIns, start a suitlet
 * with StandIns.run, and block on StandIns.awaitLog until the client's answers show up. The last
 * test builds the help area, the poster and a message dialog without a shown window.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import graphics.DecWorkingPoster;
import graphics.MessageDialog;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.TextArea;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import org.junit.Test;

/**
Suit windows: built from the protocol, buttons waiting for ACCEPT,
the warning window, waited child suitlets.
*/
public class WindowTest
{
	private static final String[] WINDOW = {
		"_UIT_Window win1 \"Add a user\" {",
		"_UIT_Button win1.ok \"OK\" enabled \"Add the user\"",
		"_UIT_Button win1.cancel \"Cancel\" enabled \"Close without adding\"",
		"} cancel ok",
		"_UIT_Down 1 1 win1.main {",
		"_UIT_Text win1.name \"Name:\" enabled \"Login name\" 20 1 1 0 \"joe\"",
		"_UIT_Boolean win1.admin \"Administrator\" enabled \"Grant rights\" 0",
		"}",
		"}",
		"ACCEPT" };

	private static String[] script(String... lines)
	{
		// WINDOW's 10 lines come first, so four extra lines give a 14-entry script.
		String[] all = new String[WINDOW.length + lines.length];
		System.arraycopy(WINDOW, 0, all, 0, WINDOW.length);
		System.arraycopy(lines, 0, all, WINDOW.length, lines.length);
		return all;
	}

	private static Frame frameOf(Object widget)
	{
		Component c = (Component) widget;
		// The widget must sit inside a Frame; otherwise the walk reaches a null parent.
		while (!(c instanceof Frame))
			c = c.getParent();
		return (Frame) c;
	}

	@Test
	public void exampleWindowHasButtonsFieldsAndAlignedLabel() throws Exception
	{
		// window() skips the _UIT_Window word and passes the next word, the name, to SuitWindow.
		Wire wire = new Wire(String.join("\n", WINDOW) + "\n");
		SuitWindow win = wire.window();
		assertEquals("Add a user", win.getTitle());

		Pushbutton ok = (Pushbutton) wire.widget("win1.ok");
		Buttonbox box = (Buttonbox) ok.getParent();
		assertSame(ok, box.getButton("win1.ok"));
		assertSame(wire.widget("win1.cancel"), box.getButton("win1.cancel"));
		assertNull(box.getButton("win1.nosuch"));

		SuitUnit name = wire.widget("win1.name");
		Container down = name.uiRep().getParent();
		assertTrue(down instanceof DownWidget);
		assertSame(down, wire.widget("win1.admin").uiRep().getParent());
		GridBagLayout grid = (GridBagLayout) down.getLayout();
		assertSame(down, name.uiLabel().getParent());
		// The label sits in column 0 and its field in column 1 of the same GridBagLayout.
		assertEquals(0, grid.getConstraints(name.uiLabel()).gridx);
		assertEquals(1, grid.getConstraints(name.uiRep()).gridx);

		// Enter presses the default button; the window manager's close presses the
		// close button, not while the window waits, and also once the frame has a
		// new-style listener (its input context adds one when a text field has focus)
		Frame frame = frameOf(ok);
		// An old-style KEY_PRESS of '\n' goes through postEvent, unlike the new-style WindowEvent
		// below.
		frame.postEvent(new Event(frame, 0, Event.KEY_PRESS, 0, 0, '\n', 0));
		frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
		assertEquals("win1.ok activateCB\n", wire.sent());
		// The Enter press left the frame disabled, so the close above sent nothing; enabling it
		// lets the next close act.
		frame.enable();
		frame.addWindowListener(new WindowAdapter() {});
		frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
		assertEquals("win1.ok activateCB\nwin1.cancel activateCB\n", wire.sent());
		win.dispose();
	}

	@Test
	public void buttonWaitsDisabledUntilAccept() throws Exception
	{
		// After ACCEPT the three waits log joe, then the OK activation, then "checked"; the second
		// ACCEPT and setVal make the final getVal answer ann.
		StandIns.script("accept", script(
			"win1.name getVal", "<", "<", "<",
			"ACCEPT", "win1.name setVal \"ann\"", "win1.name getVal", "<", "_UIT_EXIT"));
		Suitlet suitlet = StandIns.run("accept", "");
		StandIns.awaitLog("accept: joe");
		Pushbutton ok = (Pushbutton) suitlet._wdgtTable.getWidget("win1.ok");
		Frame frame = frameOf(ok);
		assertTrue(frame.isEnabled());

		ok.invoke();
		// Until the next ACCEPT, the invoked button disables its frame and shows the wait cursor.
		assertFalse(frame.isEnabled());
		assertEquals(Cursor.WAIT_CURSOR, frame.getCursor().getType());
		StandIns.awaitLog("accept: win1.ok activateCB");
		// the stand-in holds its ACCEPT back until this line
		suitlet._commPair.sendLine("checked");
		StandIns.awaitLog("accept: ann");
		assertTrue(frame.isEnabled());
		assertEquals(Cursor.DEFAULT_CURSOR, frame.getCursor().getType());
		// _UIT_EXIT ends the suitlet; the join waits at most 10 seconds.
		suitlet.join(10000);
		assertFalse(suitlet.isAlive());
	}

	@Test
	public void unknownNameOpensWarningAndSuitletGoesOn() throws Exception
	{
		// "nosuch" names no widget, yet the following getVal is still answered.
		StandIns.script("warn", script(
			"nosuch setVal 1", "win1.name getVal", "<", "_UIT_EXIT"));
		Suitlet suitlet = StandIns.run("warn", "");
		StandIns.awaitLog("warn: joe");
		suitlet.join(10000);
		Frame warning = null;
		// Searches every frame in the JVM, keeping the last warning ErrorWindow it finds.
		for (Frame f : Frame.getFrames())
			if (f instanceof ErrorWindow && "Application Warning".equals(f.getTitle()))
				warning = f;
		assertNotNull(warning);
		assertTrue(warning.isShowing());
		TextArea text = null;
		for (Component c : warning.getComponents())
			if (c instanceof TextArea)
				text = (TextArea) c;
		assertEquals("nosuch setVal 1", text.getText().trim());
		warning.dispose();
	}

	@Test
	public void waitedChildSuitletAnswersZero() throws Exception
	{
		StandIns.script("child", "_UIT_EXIT");
		// The "<" logs the client's answer to the wait, which is 0 once the child has run its
		// _UIT_EXIT.
		StandIns.script("parent", "_UIT_Suitlet_Wait child 0 \"\"", "<", "_UIT_EXIT");
		Suitlet suitlet = StandIns.run("parent", "");
		StandIns.awaitLog("child: child");
		StandIns.awaitLog("parent: 0");
		suitlet.join(10000);
		assertFalse(suitlet.isAlive());
	}

	@Test
	public void helpAreaPosterAndDialogOutsideAShownWindow() throws Exception
	{
		// the help area takes its text before it is in a window
		new pfhWidget(20).setString("Login name");

		// the poster takes a new text while hidden
		DecWorkingPoster poster = new DecWorkingPoster("Starting example...");
		poster.setVisible(false);
		poster.setText("Starting other...");
		poster.dispose();

		// with a help handler installed (HelpActionHandler), a dialog has a Help button
		Vector message = new Vector();
		message.addElement("Login incorrect.");
		MessageDialog dialog = new MessageDialog(0, message);
		assertTrue(hasButton(dialog, "Help"));
		dialog.dispose();
	}

	/**
	 * Searches depth-first: Buttons match by label, other Containers are searched, and any other
	 * component is skipped.
	 */
	private static boolean hasButton(Container c, String label)
	{
		for (Component child : c.getComponents())
			if (child instanceof Button ? label.equals(((Button) child).getLabel())
				: child instanceof Container && hasButton((Container) child, label))
				return true;
		return false;
	}
}
