/*
 * Tests help: FindBrowser's help location, and HelpView.gotoURL loading pages from a local
 * HttpServer into the help window. The test finds the window by its title and the page text in the
 * TextArea inside the browser component, waits for each background load, then drives the File
 * menu's Back item and checks whether Back and Forward are enabled.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.Test;

import sunw.hotjava.bean.HotJavaBrowserBean;
import utils.FindBrowser;
import utils.HelpComponent;

/**
_UIT_helpView: help pages from a small HTTP server shown in the help window,
File > Back moving between them.
*/
public class HelpTest
{
	@Test
	public void helpFileOfAUnixLikeSystemIsItsName()
	{
		new FindBrowser();
		// On this system the help location is expected to be the file name itself.
		assertEquals("sms.html", FindBrowser.getHelpLocation("sms.html"));
	}

	@Test
	public void secondTopicThenBackShowsFirstAndEnablesForward() throws Exception
	{
		// Port 0 lets the system choose a free port, which is read back to build the host string.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		page(server, "/first.html", "First help page");
		page(server, "/second.html", "Second help page");
		server.start();
		try
		{
			String host = "localhost:" + server.getAddress().getPort();
			HelpView.gotoURL(host, "first.html", "ctx");
			Frame window = helpWindow();
			// The page text is read from the first TextArea found under the browser component in
			// the help window.
			TextArea text = (TextArea)find(find(window, HotJavaBrowserBean.class), TextArea.class);
			await(text, "First help page");

			HelpView.gotoURL(host, "second.html", null);
			await(text, "Second help page");
			MenuItem back = item(window, "Back");
			MenuItem forward = item(window, "Forward");
			// After two pages, Back can go to the first page and there is nothing to go forward to
			// yet.
			assertTrue(back.isEnabled());
			assertFalse(forward.isEnabled());

			// The ActionEvent is dispatched straight to the menu item, just as choosing Back would
			// deliver it.
			back.dispatchEvent(new ActionEvent(back, ActionEvent.ACTION_PERFORMED, ""));
			await(text, "First help page");
			assertTrue(forward.isEnabled());
			assertFalse(back.isEnabled());
		}
		finally
		{
			// The finally block closes the browser and stops the server even when an assertion
			// fails.
			HelpComponent.CloseBrowser();
			server.stop(0);
		}
	}

	private static void page(HttpServer server, String path, String body)
	{
		server.createContext(path, exchange -> {
			byte[] bytes = ("<html><body>" + body + "</body></html>").getBytes();
			// The exact byte count is passed, so the response is sent with a fixed length.
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody())
			{
				out.write(bytes);
			}
		});
	}

	private static Frame helpWindow()
	{
		// Only displayable frames count, so an earlier window that has been disposed and has the
		// same title is skipped.
		for (Frame f : Frame.getFrames())
			if (f.isDisplayable() && "SysMan Help".equals(f.getTitle()))
				return f;
		throw new AssertionError("no help window");
	}

	/**
	 * Depth-first search that returns c itself when it matches, otherwise the first match among
	 * its children, or null.
	 */
	private static Component find(Component c, Class<?> type)
	{
		if (type.isInstance(c))
			return c;
		if (c instanceof Container)
			for (Component child : ((Container)c).getComponents())
			{
				Component found = find(child, type);
				if (found != null)
					return found;
			}
		return null;
	}

	private static MenuItem item(Frame window, String label)
	{
		// Only the first menu of the menu bar is searched.
		Menu file = window.getMenuBar().getMenu(0);
		for (int i = 0; i < file.getItemCount(); i++)
			if (file.getItem(i).getLabel().equals(label))
				return file.getItem(i);
		throw new AssertionError("no menu item " + label);
	}

	/** Waits (max 10 s) for the background load to show text */
	private static void await(TextArea text, String expected) throws InterruptedException
	{
		// Polls up to 100 times, 100 ms apart, because pages load in the background.
		for (int i = 0; i < 100 && !text.getText().contains(expected); i++)
			Thread.sleep(100);
		// On failure, the message is the text that was actually shown.
		assertTrue(text.getText(), text.getText().contains(expected));
	}
}
