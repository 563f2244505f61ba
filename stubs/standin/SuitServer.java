// Stand-in for the SysMan suit server (port 3354), which is not part of this
// project: it lets the client's own code run against it. It is not part of
// the client.
package standin;

import authentication.Authentication;
import authentication.network.AuthEnvelope;
import authentication.network.ClientInfo;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.Socket;

/**
The suit stand-in: accepts a connection whose session the authentication
stand-in issued, answers the version and plays the script file the suitlet
name names: each line is sent as it is, a line holding only `<` waits for
one line from the client and logs it.
*/
public class SuitServer extends StandInServer
{
	private final File scripts;
	private final AuthServer auth;

	public SuitServer(int port, File scripts, AuthServer auth, PrintStream log)
	throws IOException
	{
		super(port, log);
		this.scripts = scripts;
		this.auth = auth;
	}

	protected void serve(Socket socket) throws IOException
	{
		DataOutputStream out = new DataOutputStream(socket.getOutputStream());
		// No host name: the client then need not wait for one
		out.writeInt(0);
		out.flush();
		DataInputStream in = new DataInputStream(socket.getInputStream());
		in.readByte();
		ClientInfo info = new AuthEnvelope(in).getClientInfo();
		if (info.type != Authentication.CONNECT_REQUEST
		|| !auth.isSession(info.clientSessionID))
		{
			out.writeInt(0);
			out.flush();
			return;
		}
		out.writeInt(1);
		out.flush();
		BufferedReader client = new BufferedReader(new InputStreamReader(in));
		String line = client.readLine();
		if (line != null && line.matches("[0-9.]+"))
		{
			send(out, "2.0");
			line = client.readLine();
		}
		if (line != null)
			play(line, client, out);
	}

	/** Plays the script of the suitlet that the line `<name>[ <args>]` starts */
	private void play(String line, BufferedReader client, DataOutputStream out)
	throws IOException
	{
		String name = line.split(" ", 2)[0];
		log.println(name + ": " + line);
		File script = new File(scripts, name);
		if (!script.isFile())
		{
			send(out, "Error: no suitlet " + name);
			return;
		}
		BufferedReader lines = new BufferedReader(new FileReader(script));
		for (String next = lines.readLine(); next != null; next = lines.readLine())
		{
			if (next.trim().equals("<"))
			{
				String answer = client.readLine();
				if (answer == null)
					break;
				log.println(name + ": " + answer);
			}
			else
			{
				send(out, next);
			}
		}
		lines.close();
	}

	private void send(DataOutputStream out, String line) throws IOException
	{
		out.write((line + "\n").getBytes());
		out.flush();
	}
}
