import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.PrintStream;

/**
A Comm over byte streams for tests: it reads the given server lines (after
the version answer) and keeps what the client sends.
*/
class Wire
{
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	final SuitComponents table = new SuitComponents();
	final WindowStack stack = new WindowStack();
	final Comm comm;

	Wire(String serverLines) throws Exception
	{
		// "2.0\n" comes first as the server's version answer for Comm to read. The client's own
		// version line goes to out, and sent() strips it.
		comm = new Comm(new DataInputStream(new ByteArrayInputStream(
			("2.0\n" + serverLines).getBytes())), new PrintStream(out), "2.0");
	}

	/** Builds the _UIT_Window that comes next, as Suitlet does */
	SuitWindow window()
	{
		// This skips the _UIT_Window keyword; the next word is the window's name.
		comm.nextWord();
		return new SuitWindow(table, comm, comm.nextWord(), stack);
	}

	/** Runs the next `<name> <command> ...` line, as Suitlet does */
	void command()
	{
		table.getWidget(comm.nextWord()).executeCmd();
	}

	SuitUnit widget(String name)
	{
		return table.getWidget(name);
	}

	/** What the client sent after the version line */
	String sent()
	{
		// This assumes out starts with the client's "2.0\n" line; a shorter output throws.
		return out.toString().substring("2.0\n".length());
	}
}
