/*
 * Builds one window from protocol lines through Wire. It holds a label, a boolean, a number, an
 * enumerated widget, a multi-choice widget, an image, a separator, two text widgets and a Tabbed
 * container of eleven pages. It then runs the queued commands one at a time with wire.command(),
 * checking each component and the sent text, which grows across all steps. The order of the
 * command calls must follow the order of the queued lines, because each call runs only the next
 * one. The window is disposed in finally whatever fails.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import graphics.DecMultiLineLabel;
import graphics.Separator;
import graphics.SpinButton;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

import org.junit.Test;

/**
The value widgets and the Tabbed container, built from their lines in a
window: what the user sets comes back by getVal, and setVal shows on the
component.
*/
public class WidgetsTest
{
	@Test
	public void widgetsTakeAndGiveTheirValues() throws Exception
	{
		// Two blank PNGs of different sizes, 3x2 and 5x4, so the canvas width shows which image is
		// loaded.
		String small = image(3, 2), big = image(5, 4);
		String pages = "", labels = "";
		// Pages 0 to 10 make eleven, each a Down container with one label, and the labels list
		// gets "P0" to "P10" in the same order.
		for (int i = 0; i <= 10; i++)
		{
			pages += "_UIT_Down 0 0 w.p" + i + " {\n_UIT_Label w.l" + i + " \"page " + i + "\" enabled \"\"\n}\n";
			labels += " \"P" + i + "\"";
		}
		Wire wire = new Wire(
			"_UIT_Window w \"Widgets\" {\n} \"\" \"\"\n"
			+ "_UIT_Down 1 1 w.main {\n"
			+ "_UIT_Label w.lab \"Hi\" enabled \"a label\"\n"
			+ "_UIT_Boolean w.bool \"Admin\" disabled \"rights\" 0\n"
			+ "_UIT_Number w.num \"Count:\" enabled \"how many\" 0 10 2 4\n"
			+ "_UIT_Enumerated w.enum \"Shell:\" enabled \"shell\" { sh csh ksh } 1\n"
			+ "_UIT_MultiEnum w.multi \"Groups:\" enabled \"groups\" { a b c } { 0 2 }\n"
			+ "_UIT_Image w.img \"Logo\" enabled \"logo\" \"" + small + "\"\n"
			+ "_UIT_Separator\n"
			+ "_UIT_Text w.text \"Name:\" enabled \"name\" 20 1 1 0 \"bob\"\n"
			+ "_UIT_Text w.notes \"Notes:\" enabled \"notes\" 30 4 1 0 \"first line\"\n"
			+ "_UIT_Tabbed 0 0 w.tabs {\n" + pages + "}\n{" + labels + " }\n"
			+ "}\n}\n"
			+ "w.lab getVal\nw.lab setVal \"Hello there\"\nw.lab getVal\n"
			+ "w.bool enable\nw.bool getVal\nw.bool setVal 0\n"
			+ "w.num getVal\nw.num setVal 6\n"
			+ "w.enum getVal\nw.enum setVal 0\n"
			+ "w.multi getVal\nw.multi setVal { 1 }\n"
			+ "w.img setVal \"" + big + "\"\nw.img getVal\n"
			+ "w.text getVal\nw.text setVal \"carol\"\n"
			+ "w.notes appendVal \" and more\"\nw.notes getVal\n"
			+ "w.tabs display 0\n");
		SuitWindow window = wire.window();
		try
		{
			// Label: the text is the value; setVal changes what shows
			DecMultiLineLabel lab = (DecMultiLineLabel) find(widget(wire, "w.lab"), DecMultiLineLabel.class).get(0);
			// The width is taken before setVal so the longer text can be seen to widen the label.
			int narrow = lab.getPreferredSize().width;
			wire.command();
			wire.command();
			wire.command();
			assertTrue(lab.getPreferredSize().width > narrow);
			// getVal gives the text from before setVal, then the text after it.
			assertEquals("Hi\nHello there\n", wire.sent());

			// Boolean: disabled by its header until enable
			Checkbox bool = (Checkbox) find(widget(wire, "w.bool"), Checkbox.class).get(0);
			// The header's "disabled" keeps the check box off until the enable command.
			assertFalse(bool.isEnabled());
			wire.command();
			assertTrue(bool.isEnabled());
			bool.setState(true);
			// getVal sends 1 for the box the user checked, and setVal 0 then clears it.
			wire.command();
			wire.command();
			assertFalse(bool.getState());

			SpinButton num = (SpinButton) find(widget(wire, "w.num"), SpinButton.class).get(0);
			assertTrue(wire.widget("w.num").mustBeAligned());
			// One step up by the increment of 2 takes the value from 4 to 6, so getVal sends 6 and
			// setVal 6 leaves it there.
			num.incrementValue(true);
			wire.command();
			wire.command();
			assertEquals(6, num.getValue());

			// Enumerated: radio boxes, value the index
			List<Component> radios = find(widget(wire, "w.enum"), Checkbox.class);
			// The starting value 1 checks the second radio box.
			assertTrue(((Checkbox) radios.get(1)).getState());
			((Checkbox) radios.get(2)).setState(true);
			// getVal sends 2 for the box the user picked, and setVal 0 then moves the choice to
			// the first box.
			wire.command();
			wire.command();
			assertTrue(((Checkbox) radios.get(0)).getState());
			assertFalse(((Checkbox) radios.get(2)).getState());

			// MultiEnum: check boxes, value the chosen indexes
			List<Component> boxes = find(widget(wire, "w.multi"), Checkbox.class);
			((Checkbox) boxes.get(1)).setState(true);
			// Boxes 0 and 2 from the header plus the user's box 1 give "0 1 2"; setVal { 1 } then
			// leaves only box 1 checked.
			wire.command();
			wire.command();
			assertFalse(((Checkbox) boxes.get(0)).getState());
			assertTrue(((Checkbox) boxes.get(1)).getState());
			assertFalse(((Checkbox) boxes.get(2)).getState());
			assertEquals("Hi\nHello there\n1\n6\n2\n0 1 2\n", wire.sent());

			// Image: the canvas takes the image's size once loaded
			Component canvas = widget(wire, "w.img").getComponent(1);
			// The image loads in the background, so the width is polled: 3 for the first image,
			// then 5 after setVal.
			awaitWidth(canvas, 3);
			wire.command();
			awaitWidth(canvas, 5);
			assertEquals(4, canvas.getPreferredSize().height);
			// getVal sends the URL of the second image, as the next assertion shows.
			wire.command();

			TextField text = (TextField) find(widget(wire, "w.text"), TextField.class).get(0);
			// What the user typed is what getVal sends; setVal then replaces it.
			text.setText("alice");
			wire.command();
			wire.command();
			assertEquals("carol", text.getText());
			assertEquals("Hi\nHello there\n1\n6\n2\n0 1 2\n" + big + "\nalice\n", wire.sent());

			// A text area (height > 1) shows in Monospaced, and appendVal adds to its text
			assertEquals("Monospaced", find(widget(wire, "w.notes"), TextArea.class).get(0).getFont().getName());
			wire.command();
			// appendVal adds to the existing text, so getVal sends "first line and more".
			wire.command();
			assertEquals("Hi\nHello there\n1\n6\n2\n0 1 2\n" + big + "\nalice\nfirst line and more\n", wire.sent());

			// The separator line sits in the container itself, unnamed
			int lines = 0;
			// The separator is counted among the siblings of the text widget, because it has no
			// widget of its own.
			for (Component c : widget(wire, "w.text").getParent().getComponents())
				lines += (c instanceof Separator) ? 1 : 0;
			assertEquals(1, lines);

			// Tabbed: a page's button shows it, display shows another; the shown page's button is off
			TabbedWidget tabs = (TabbedWidget) wire.widget("w.tabs");
			// Each page is found as the parent of its label.
			Component page0 = widget(wire, "w.l0").getParent(), page10 = widget(wire, "w.l10").getParent();
			assertTrue(page0.isVisible());
			assertFalse(page10.isVisible());
			// The buttons come in page order, so index 10 belongs to the eleventh page.
			Button zero = (Button) find(tabs, Button.class).get(0), ten = (Button) find(tabs, Button.class).get(10);
			// actionPerformed is called directly with the action command "Page#10", as a press of
			// that page's button would deliver it.
			tabs.actionPerformed(new ActionEvent(ten, ActionEvent.ACTION_PERFORMED, "Page#10"));
			assertTrue(page10.isVisible());
			assertFalse(page0.isVisible());
			assertFalse(ten.isEnabled());
			// "display 0" shows page 0, disables its button and enables page 10's button again.
			wire.command();
			assertTrue(page0.isVisible());
			assertFalse(page10.isVisible());
			assertFalse(zero.isEnabled());
			assertTrue(ten.isEnabled());
		}
		finally
		{
			window.dispose();
		}
	}

	private static Container widget(Wire wire, String name)
	{
		// Returns the widget's uiRep, cast to Container so that its children can be searched.
		return (Container) wire.widget(name).uiRep();
	}

	/** The components of that class under c, depth first */
	private static List<Component> find(Container c, Class<?> type)
	{
		// A child of the wanted class is added without searching inside it; other containers are
		// searched recursively.
		List<Component> found = new ArrayList<Component>();
		for (Component child : c.getComponents())
		{
			if (type.isInstance(child))
				found.add(child);
			else if (child instanceof Container)
				found.addAll(find((Container) child, type));
		}
		return found;
	}

	private static void awaitWidth(Component c, int width) throws InterruptedException
	{
		// Polls up to 100 times, 50 ms apart, until the preferred width matches.
		for (int i = 0; i < 100 && c.getPreferredSize().width != width; i++)
			Thread.sleep(50);
		assertEquals(width, c.getPreferredSize().width);
	}

	/** A file: URL of a new PNG image of that size */
	private static String image(int width, int height) throws Exception
	{
		File file = File.createTempFile("widget", ".png");
		file.deleteOnExit();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
		// The file: URL string is placed in the protocol lines inside quotes.
		return file.toURI().toURL().toString();
	}
}
