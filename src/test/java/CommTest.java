/*
 * Tests Comm over in-memory streams: reading each kind of protocol token, sending lines, and
 * exchanging the version when it is built.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.PrintStream;
import java.io.StreamTokenizer;
import org.junit.Test;

public class CommTest
{
	/**
	 * Builds a Comm that reads `in` and writes into `out`; the constructor already does the
	 * version exchange.
	 */
	private static Comm comm(String in, ByteArrayOutputStream out, String version)
	throws OldServerException
	{
		return new Comm(new DataInputStream(new ByteArrayInputStream(in.getBytes())),
			new PrintStream(out), version);
	}

	@Test
	public void readsTheTokensOfTheProtocol() throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// One line holds a word with a dot, one with a slash, one ending in a colon, a quoted
		// string, a negative number and braces.
		Comm c = comm("_UIT_Window win1.ok a/b Error: \"two words\" -12 {}\n"
			+ "rest of line\nnext \"\"\n", out, "1.0");
		assertEquals("_UIT_Window", c.nextWord());
		assertEquals(StreamTokenizer.TT_WORD, c.nextToken());
		assertEquals("win1.ok", c.sval());
		assertEquals("a/b", c.nextWord());
		assertEquals("Error:", c.nextWord());
		// The test expects a quoted string to come back as token 1, with its text from sval.
		assertEquals(1, c.nextToken());
		assertEquals("two words", c.sval());
		assertEquals(-12, c.nextNumber());
		c.nextBegin();
		c.nextEnd();
		// After nextToken and nextEOL the next word must be "next", so the rest of the second line
		// has been passed over.
		c.nextToken();
		c.nextEOL();
		assertEquals("next", c.nextWord());
		assertEquals(1, c.nextToken());
		assertEquals("", c.sval());
		assertEquals(StreamTokenizer.TT_EOF, c.nextToken());
		c.sendLine("win1.ok activateCB");
		// sendLine also takes an int, and each call ends its line with a newline.
		c.sendLine(-1);
		assertEquals("win1.ok activateCB\n-1\n", out.toString());
	}

	@Test
	public void exchangesTheVersion() throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		assertEquals("2.0", comm("2.0\n", out, "2.0").getVersion());
		assertEquals("2.0\n", out.toString());
		try
		{
			// A server answering an older version than the one asked for makes the constructor
			// throw OldServerException.
			comm("1.5\n", new ByteArrayOutputStream(), "2.0");
			fail("an older answer must throw");
		}
		catch (OldServerException e)
		{
		}
		out.reset();
		// With version "1.0" and empty input, nothing is written.
		comm("", out, "1.0");
		assertEquals("", out.toString());
	}
}
