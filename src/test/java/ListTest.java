/*
 * Builds a window holding a multiple-selection list of five items, with Delete and Edit buttons,
 * from protocol lines through Wire. Then it replays list commands and user events and checks the
 * lines sent back.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Event;
import org.junit.Test;

/**
The list widget (_UIT_List) with its NewList, as SuitWindow builds it.
*/
public class ListTest
{
	/**
	 * The tests show that `{ del }` names the button that needs a selection, `edit` the button a
	 * double click presses, and `{ 1 3 }` the starting selection.
	 */
	private static final String WINDOW =
		"_UIT_Window win1 \"Users\" {\n} \"\" \"\"\n"
		+ "_UIT_Down 1 1 win1.main {\n"
		+ "_UIT_List win1.users \"Users:\" enabled \"The users\" 0 5 20 {\n"
		+ "_UIT_Button win1.users.del \"Delete\" enabled \"Delete them\"\n"
		+ "_UIT_Button win1.users.edit \"Edit\" enabled \"Edit one\"\n"
		+ "} { del } multiple \"\" edit { ann bob cy dee eve } { 1 3 } 0\n"
		+ "}\n}\n";

	/**
	 * Returns the NewList among the widget's direct children, or null if there is none.
	 */
	private static NewList list(Wire wire)
	{
		Component[] c = ((ListWidget)wire.widget("win1.users")).getComponents();
		for (int i = 0; i < c.length; i++)
			if (c[i] instanceof NewList)
				return (NewList)c[i];
		return null;
	}

	@Test
	public void selectionAndTheButtonsThatNeedOne() throws Exception
	{
		Wire wire = new Wire(WINDOW
			+ "win1.users curSelect\n"
			+ "win1.users setSelect { }\n"
			+ "win1.users curSelect\n"
			+ "win1.users curSelect\n");
		wire.window();
		NewList list = list(wire);
		Pushbutton del = (Pushbutton)wire.widget("win1.users.del");
		assertArrayEquals(new String[] {"ann", "bob", "cy", "dee", "eve"}, list.getItems());
		wire.command();		// curSelect: the selection of the line
		wire.command();		// setSelect { }
		wire.command();
		// With the selection cleared, del's button is disabled, so invoke sends nothing.
		del.invoke();		// disabled: no selection
		list.select(2);		// the user's click
		// select alone posts no event, so LIST_SELECT is posted by hand; the widget then sends
		// singleClkCB, and the next curSelect sends "2".
		list.postEvent(new Event(list, Event.LIST_SELECT, new Integer(2)));
		wire.command();
		del.invoke();		// enabled again
		assertEquals("1 3\n-1\nwin1.users singleClkCB\n2\nwin1.users.del activateCB\n",
			wire.sent());
	}

	@Test
	public void delItemOfSeveralIndexesAndDoubleClick() throws Exception
	{
		// Items 1 and 3 are removed together by their indexes before removal, which leaves the
		// first, third and fifth items.
		Wire wire = new Wire(WINDOW + "win1.users delItem { 1 3 }\n");
		wire.window();
		wire.command();
		NewList list = list(wire);
		assertArrayEquals(new String[] {"ann", "cy", "eve"}, list.getItems());
		// An ACTION_EVENT on the list, as a double click gives, presses the edit button.
		list.postEvent(new Event(list, Event.ACTION_EVENT, "cy"));
		assertEquals("win1.users.edit activateCB\n", wire.sent());
	}
}
