import authentication.Authentication;
import authentication.client.SessionKey;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.BindException;
import java.nio.file.Files;
import java.util.Arrays;

import standin.AuthServer;
import standin.SuitServer;

/**
The stand-in SysMan servers for tests: started once per JVM on the code's
ports (local option on), playing suitlet scripts from a temp folder and
logging into a buffer the tests can wait on.
*/
class StandIns
{
	static final String USER = "suituser";
	static final String PASSWORD = "suitpass";

	private static final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	private static File folder;

	/** Starts both stand-ins, once per JVM; waits up to 90 s for busy ports */
	static synchronized void start()
	{
		// folder is set only after both servers have started, so it also marks the start as done.
		// A failed start leaves it null, and the next call tries again.
		if (folder != null)
			return;
		try
		{
			File scripts = Files.createTempDirectory("suitlets").toFile();
			scripts.deleteOnExit();
			// autoflush puts each line into the buffer as it is printed, so awaitLog sees it at
			// once.
			PrintStream log = new PrintStream(buffer, true);
			AuthServer auth = null;
			SuitServer suit = null;
			long end = System.currentTimeMillis() + 90000;
			while (suit == null)
			{
				try
				{
					// Once auth is bound it is kept, so a retry after BindException only rebinds
					// the suit port.
					if (auth == null)
						auth = new AuthServer(Authentication.PORT, USER, PASSWORD, true, log);
					suit = new SuitServer(Suitlet.PORT, scripts, auth, log);
				}
				catch (BindException e)
				{
					if (System.currentTimeMillis() > end)
						throw e;
					Thread.sleep(1000);
				}
			}
			// The servers are started only after both ports are bound.
			auth.start();
			suit.start();
			folder = scripts;
		}
		catch (Exception e)
		{
			throw new RuntimeException("stand-ins not started", e);
		}
	}

	/** Writes the suitlet script `name`: each line is sent as it is, `<` waits for a client line */
	static void script(String name, String... lines)
	{
		start();
		File file = new File(folder, name);
		file.deleteOnExit();
		try
		{
			Files.write(file.toPath(), Arrays.asList(lines));
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
	}

	/** Resets the static login client and starts the suitlet with USER and PASSWORD */
	static Suitlet run(String name, String args)
	{
		start();
		// The login must use USER and PASSWORD, not a session left over from another test.
		SessionKey.destroyClient();
		Suitlet suitlet = new Suitlet("localhost", name, args, false, false, USER, PASSWORD);
		suitlet.start();
		return suitlet;
	}

	/** Waits up to 20 s until the log holds text, else fails */
	static void awaitLog(String text)
	{
		long end = System.currentTimeMillis() + 20000;
		// The log is never cleared. Text logged by an earlier test also matches, which is why
		// scripts have distinct names.
		while (!log().contains(text))
		{
			if (System.currentTimeMillis() > end)
				throw new AssertionError("stand-in log lacks \"" + text + "\":\n" + log());
			try
			{
				Thread.sleep(50);
			}
			catch (InterruptedException e)
			{
				throw new AssertionError(e);
			}
		}
	}

	/** The stand-ins' log so far */
	static String log()
	{
		return buffer.toString();
	}
}
