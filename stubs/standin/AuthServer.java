// Stand-in for the SysMan authentication server (port 316), which is not
// part of this project: it lets the client's own login code run against it.
// It is not part of the client.
package standin;

import authentication.Authentication;
import authentication.network.AuthEnvelope;
import authentication.network.ClientInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
The authentication stand-in: answers the requests of one connection after
the other until the client closes it.  It accepts one user and password,
refuses root, and with the local option lets in the local user who can
read the key file it names.
*/
public class AuthServer extends StandInServer
{
	private final String user;
	private final String password;
	private final boolean local;
	private final Set<Integer> sessions = Collections.synchronizedSet(new HashSet<Integer>());
	private final SecureRandom random = new SecureRandom();
	private int lastSession = 0;

	public AuthServer(int port, String user, String password, boolean local, PrintStream log)
	throws IOException
	{
		super(port, log);
		this.user = user;
		this.password = password;
		this.local = local;
	}

	/** True while id is a session this stand-in issued and nobody closed */
	public boolean isSession(int id)
	{
		return sessions.contains(id);
	}

	private synchronized int newSession()
	{
		sessions.add(++lastSession);
		return lastSession;
	}

	protected void serve(Socket socket) throws IOException
	{
		File keyFile = null;
		String key = null;
		try
		{
			DataInputStream in = new DataInputStream(socket.getInputStream());
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			while (true)
			{
				ClientInfo info = new AuthEnvelope(in).getClientInfo();
				switch (info.type)
				{
				case Authentication.VERSION_REQUEST:
					out.writeInt(Authentication.CURRENT_VERSION);
					break;
				case Authentication.AUTH_REQUEST:
					String given = (String) ((Vector) info.request).firstElement();
					int answer = Authentication.AUTH_NO;
					if ("root".equals(info.username))
						answer = Authentication.AUTH_ROOT;
					else if (user.equals(info.username) && password.equals(given))
						answer = newSession();
					log.println("auth: login " + info.username + ": " + answer);
					out.writeInt(answer);
					break;
				case Authentication.UPDATE_REQUEST:
					out.writeInt(1);
					break;
				case Authentication.CLOSE_REQUEST:
					sessions.remove(info.clientSessionID);
					break;
				case Authentication.LOCAL_REQUEST:
					if (!local)
					{
						answerObject(out, "");
					}
					else if (info.request instanceof String)
					{
						// First step: a fresh key in a file only its owner can read
						key = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
						keyFile = File.createTempFile("suitkey", null);
						keyFile.setReadable(false, false);
						keyFile.setReadable(true, true);
						keyFile.setWritable(false, false);
						keyFile.setWritable(true, true);
						keyFile.deleteOnExit();
						DataOutputStream file = new DataOutputStream(new FileOutputStream(keyFile));
						file.writeUTF(key);
						file.close();
						answerObject(out, keyFile.getPath());
					}
					else
					{
						// Second step: the client read the key, so it is the local user
						int id = 0;
						if (key != null && key.equals(((Vector) info.request).firstElement()))
							id = newSession();
						log.println("auth: local login " + info.username + ": " + id);
						out.writeInt(id);
					}
					break;
				}
				out.flush();
			}
		}
		finally
		{
			if (keyFile != null)
				keyFile.delete();
		}
	}

	/** Answers an object, as the client reads it with an ObjectInputStream */
	private void answerObject(DataOutputStream out, Object answer) throws IOException
	{
		ObjectOutputStream objects = new ObjectOutputStream(out);
		objects.writeObject(answer);
		objects.flush();
	}
}
