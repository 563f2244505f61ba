import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.Vector;
import org.junit.BeforeClass;
import org.junit.Test;

/**
The multi-column list widget (_UIT_Mclist) with its Mclist, as SuitWindow builds it.
*/
public class MclistTest
{
	/**
	MouseEvent's class init takes the AWT lock: done here, before the window
	shows, so that it cannot deadlock with the toolkit thread's first mouse event
	*/
	@BeforeClass
	public static void initMouseEvent() throws Exception
	{
		Class.forName("java.awt.event.MouseEvent");
	}

	private static Wire wire(String commands) throws Exception
	{
		// The server's row order is b c a d, with sizes 20 10 30 40. Sizes are strings, one per
		// row.
		Wire wire = new Wire("_UIT_Window win1 \"Files\" {\n} \"\" \"\"\n"
			+ "_UIT_Down 1 1 win1.main {\n"
			+ "_UIT_Mclist win1.files \"Files:\" enabled \"The files\" 2 5 30 single"
			+ " { Name Size } { 60 40 } { { b \"20\" } { c \"10\" } { a \"30\" } { d \"40\" } }\n"
			+ "}\n}\n" + commands);
		wire.window();
		return wire;
	}

	private static Mclist mclist(Wire wire)
	{
		Component[] c = ((MclistWidget)wire.widget("win1.files")).getComponents();
		for (int i = 0; i < c.length; i++)
			if (c[i] instanceof Mclist)
				return (Mclist)c[i];
		// This gives null when the widget holds no Mclist, and the callers then fail on it.
		return null;
	}

	/** The first cells of the rows shown */
	private static String shown(Mclist mclist)
	{
		Vector rows = mclist.getItems();
		String s = "";
		for (int i = 0; i < rows.size(); i++)
			s += ((Vector)rows.elementAt(i)).elementAt(0);
		return s;
	}

	@Test
	public void rowsSelectionAndSorting() throws Exception
	{
		Wire wire = wire("win1.files curSelect\nwin1.files curSelect\n");
		Mclist mclist = mclist(wire);
		assertEquals("bcad", shown(mclist));
		// a size set the standard way is the panel's
		mclist.setSize(200, 100);
		assertEquals(new Dimension(200, 100), mclist.getSize());
		// the user clicks the second row
		ListCanvas rows = mclist.listcav;
		// The y lies one line height plus LINESPACE plus 2 below the top, so the press lands in
		// the second row.
		int y = rows.getFontMetrics(rows.getFont()).getHeight() + Mclist.LINESPACE + 2;
		rows.dispatchEvent(new MouseEvent(rows, MouseEvent.MOUSE_PRESSED, 0, 0, 5, y, 1, false));
		// The first curSelect runs before any sort.
		wire.command();
		mclist.setMcsortEvent(0);
		assertEquals("abcd", shown(mclist));
		// Sorting the same column again reverses the order.
		mclist.setMcsortEvent(0);
		assertEquals("dcba", shown(mclist));
		mclist.setMcsortEvent(1);
		// Column 1 sorts by size ascending: c 10, b 20, a 30, d 40.
		assertEquals("cbad", shown(mclist));
		// the server still knows the clicked row by its own index
		wire.command();
		assertEquals("win1.files singleClkCB\n1\n1\n", wire.sent());
	}

	@Test
	public void editsAddressTheServersRowsAfterASort() throws Exception
	{
		// delItem { 0 2 } removes b and a by the server's indexes, leaving c d. modItem 1 then
		// replaces d, the server's row 1, even though the list is sorted. getVal answers in the
		// server's order.
		Wire wire = wire("win1.files delItem { 0 2 }\n"
			+ "win1.files modItem 1 { e \"5\" }\n"
			+ "win1.files getVal\n");
		Mclist mclist = mclist(wire);
		mclist.setMcsortEvent(0);
		wire.command();
		assertEquals("cd", shown(mclist));
		wire.command();
		assertEquals("ce", shown(mclist));
		wire.command();
		assertEquals("{ \"c\" \"10\" } { \"e\" \"5\" }\n", wire.sent());
	}
}
