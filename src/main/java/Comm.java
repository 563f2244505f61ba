/*
 * Tokenizes the server's input and writes lines to its output. Typed readers such as nextNumber,
 * nextBegin and nextEOL stop the suitlet through Assert on an unexpected token. For any version
 * but 1.0, the constructor exchanges versions with the server before any command is read.
 */
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StreamTokenizer;

/**
The connection to the suit server: reads the tokens of its commands and
sends lines back.  nextToken answers 1 for a quoted string.
*/
public class Comm
{
	private StreamTokenizer tok;
	private PrintStream out;
	private String version;
	private boolean debug = false;
	private boolean eolSignificant = false;

	public Comm(DataInputStream in, PrintStream out, String version)
	throws OldServerException
	{
		this.out = out;
		this.version = version;
		tok = new StreamTokenizer(new BufferedReader(new InputStreamReader(in)));
		// Every character from 33 to 255 is a word character, space and below are blanks, braces
		// stand alone and double quotes delimit strings; parseNumbers makes digits read as
		// numbers.
		tok.resetSyntax();
		tok.wordChars(33, 255);
		tok.whitespaceChars(0, ' ');
		tok.ordinaryChar('{');
		tok.ordinaryChar('}');
		tok.quoteChar('"');
		tok.parseNumbers();
		tok.eolIsSignificant(false);
		if (!version.equals("1.0"))
		{
			// Tell the server our version; it must answer with the same one
			sendLine(version);
			// The answer must be a number equal to the version, e.g. sending "1.1" needs 1.1 back,
			// or OldServerException is thrown.
			int t = nextToken();
			if (t != StreamTokenizer.TT_NUMBER
			|| nval() != Double.parseDouble(version))
				throw new OldServerException();
		}
	}

	public int nextToken()
	{
		int t;
		try
		{
			t = tok.nextToken();
		}
		catch (IOException e)
		{
			// A read failure is reported as end of input, so callers see EOF instead of an
			// exception.
			t = StreamTokenizer.TT_EOF;
		}
		// Quoted strings are reported as 1 rather than as the quote character.
		if (t == '"')
			t = 1;
		if (debug)
			System.out.println("Comm read: " + (t == StreamTokenizer.TT_EOL ? "EOL" : sval()));
		return t;
	}

	/** Text of the last token; a number gives its integer text */
	public String sval()
	{
		switch (tok.ttype)
		{
		case StreamTokenizer.TT_WORD:
		case '"':
			return tok.sval;
		case StreamTokenizer.TT_NUMBER:
			return Integer.toString((int) tok.nval);
		case StreamTokenizer.TT_EOF:
		case StreamTokenizer.TT_EOL:
			return null;
		default:
			return String.valueOf((char) tok.ttype);
		}
	}

	public double nval()
	{
		return tok.nval;
	}

	public String nextWord()
	{
		nextToken();
		return sval();
	}

	public int nextNumber()
	{
		int t = nextToken();
		Assert.notFalse(t == StreamTokenizer.TT_NUMBER,
			"Expecting a number but got: " + sval());
		return (int) tok.nval;
	}

	public void nextBegin()
	{
		Assert.notFalse(nextToken() == '{', "Expecting { but got: " + sval());
	}

	public void nextEnd()
	{
		Assert.notFalse(nextToken() == '}', "Expecting } but got: " + sval());
	}

	/** Skips the rest of the current line */
	public void nextEOL()
	{
		// End of line is made significant only while skipping, then restored, so other reads keep
		// treating newlines as blanks.
		boolean was = eolSignificant;
		eolIsSignificant(true);
		int t = nextToken();
		while (t != StreamTokenizer.TT_EOL && t != StreamTokenizer.TT_EOF)
			t = nextToken();
		eolIsSignificant(was);
	}

	public void eolIsSignificant(boolean flag)
	{
		eolSignificant = flag;
		tok.eolIsSignificant(flag);
	}

	public void sendLine(String line)
	{
		if (debug)
			System.out.println("Comm sent: " + line);
		out.println(line);
		out.flush();
	}

	public void sendLine(int value)
	{
		sendLine(Integer.toString(value));
	}

	public String getVersion()
	{
		return version;
	}

	public void setDebug(boolean flag)
	{
		debug = flag;
	}
}
