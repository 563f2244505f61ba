// Part of the stand-ins for the SysMan servers, which are not part of this
// project. It is not part of the client.
package standin;

import java.io.IOException;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;

/**
A stand-in server: serves each connection in a thread of its own and
closes it when serve returns.
*/
public abstract class StandInServer extends Thread
{
	private final ServerSocket server;
	protected final PrintStream log;

	protected StandInServer(int port, PrintStream log) throws IOException
	{
		server = new ServerSocket(port);
		this.log = log;
	}

	public void run()
	{
		while (true)
		{
			try
			{
				final Socket socket = server.accept();
				new Thread(() -> {
					try
					{
						serve(socket);
					}
					catch (IOException e)
					{
						// the client closed the connection
					}
					try
					{
						socket.close();
					}
					catch (IOException e)
					{
					}
				}).start();
			}
			catch (IOException e)
			{
				log.println(getName() + ": " + e);
				return;
			}
		}
	}

	/** Serves one connection; it is closed when this returns */
	protected abstract void serve(Socket socket) throws IOException;
}
