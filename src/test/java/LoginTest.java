/*
 * Tests logging in against the servers StandIns starts: a Suitlet running a script through to its
 * exit; SessionKey refusing a wrong password and letting in a login with no name; keys for
 * different hosts and ports side by side; and AuthEnvelope and ClientInfo refusing malformed
 * bytes. SessionKey.destroyClient is called between logins so that state from an earlier login
 * does not carry over.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import authentication.Authentication;
import authentication.client.AuthenticationClient;
import authentication.client.SessionKey;
import authentication.client.UserNotAuthorizedException;
import authentication.network.AuthEnvelope;
import authentication.network.ClientInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.util.Date;

import org.junit.Test;
import standin.AuthServer;

/**
Logging in: a Suitlet against the stand-ins, and the login rules of
SessionKey with dialogs off.
*/
public class LoginTest
{
	@Test
	public void suitletRunsItsScriptAfterLogin() throws Exception
	{
		// The script builds a window with one text field, accepts, asks for its value, waits at
		// "<" for the client's line, and ends the suitlet.
		StandIns.script("login",
			"_UIT_Window win1 \"Login\" {",
			"} \"\" \"\"",
			"_UIT_Down 1 1 win1.main {",
			"_UIT_Text win1.name \"Name:\" enabled \"Login name\" 20 1 1 0 \"alice\"",
			"}",
			"}",
			"ACCEPT",
			"win1.name getVal",
			"<",
			"_UIT_EXIT");
		// The arguments show up in the server log as "login: login -x two".
		Suitlet suitlet = StandIns.run("login", "-x two");
		// The join waits up to 20 s; _UIT_EXIT at the end of the script must let the thread
		// finish.
		suitlet.join(20000);
		assertFalse("suitlet still running", suitlet.isAlive());
		StandIns.awaitLog("login: login -x two\n");
		// The field's value, sent in answer to getVal, is what the script logs after "<".
		StandIns.awaitLog("login: alice\n");
	}

	@Test
	public void wrongPasswordIsRefusedAndLocalUserLetIn() throws Exception
	{
		StandIns.start();
		SessionKey.destroyClient();
		try
		{
			new SessionKey("127.0.0.1", null, StandIns.USER, "wrong",
				Authentication.PORT, true, true);
			fail("wrong password let in");
		}
		catch (UserNotAuthorizedException e)
		{
		}
		SessionKey.destroyClient();
		// With no user name and no password, the key is expected to carry the JVM's user.name.
		SessionKey key = new SessionKey("127.0.0.1", null, null, null,
			Authentication.PORT, true, true);
		assertEquals(System.getProperty("user.name"), key.getUserName());
		SessionKey.destroyClient();
	}

	@Test
	public void loginsGoToTheirOwnHostAndPort() throws Exception
	{
		StandIns.start();
		// Binding to port 0 and closing the socket gives a port that was free at that moment, for
		// the second AuthServer.
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		// This server knows only the "other" login, and is built with false where StandIns passes
		// true.
		new AuthServer(port, "other", "otherpass", false, System.out).start();
		SessionKey.destroyClient();
		try
		{
			new SessionKey("127.0.0.1", null, "other", "otherpass", port, true, true);
			// the default port again, and a host whose address another one's begins with
			new SessionKey("127.0.0.11", null, StandIns.USER, StandIns.PASSWORD, Authentication.PORT, true, true);
			// The key from this login to the default port is passed to getAccessTo below.
			SessionKey key = new SessionKey("127.0.0.1", null, StandIns.USER, StandIns.PASSWORD,
				Authentication.PORT, true, true);
			// security turned off and on again
			AuthenticationClient client = new AuthenticationClient();
			// Security is turned off and then on again before the access check, which the test
			// expects to return 1.
			client.setSecure(false);
			client.setSecure(true);
			assertEquals(1, client.getAccessTo("127.0.0.1", null, StandIns.USER, StandIns.PASSWORD,
				Authentication.PORT, key, true, false));
		}
		finally
		{
			SessionKey.destroyClient();
		}
	}

	@Test
	public void packetsOfWrongLengthsOrClassesAreRefused() throws Exception
	{
		// A packet of four bytes with nothing after them must not be read.
		assertRefused(new byte[] { (byte) 0x80, 0, 0, 0 });
		// a client record said to be longer than any packet
		ByteArrayOutputStream inner = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(inner);
		// The two ints go through an ObjectOutputStream, so the body is a serialized stream and
		// not raw ints.
		out.writeInt(0);
		out.writeInt(Integer.MAX_VALUE);
		out.flush();
		byte[] bytes = inner.toByteArray();
		// scramble is not accessible from here, so reflection with setAccessible calls it on the
		// bytes, in place, with true.
		Method scramble = Class.forName("authentication.network.Confuse")
			.getDeclaredMethod("scramble", byte[].class, boolean.class);
		scramble.setAccessible(true);
		scramble.invoke(null, bytes, true);
		byte[] packet = new byte[bytes.length + 4];
		// The body length goes into the fourth of the four leading bytes, with the other three
		// left at zero; a single byte holds it only while the body is short.
		packet[3] = (byte) bytes.length;
		System.arraycopy(bytes, 0, packet, 4, bytes.length);
		assertRefused(packet);
		// a request that is not a string, a vector or a key
		try
		{
			// A ClientInfo whose payload is a Date must be refused with an IOException.
			new ClientInfo().toClientInfo(new ClientInfo(3, 0, 0, 0, "u", new Date()).toByteArray());
			fail("a date was read as a request");
		}
		catch (IOException e)
		{
		}
	}

	/**
	 * Passes only if building the AuthEnvelope throws IOException; reading the packet without an
	 * error fails the test.
	 */
	private static void assertRefused(byte[] packet)
	{
		try
		{
			new AuthEnvelope(new DataInputStream(new ByteArrayInputStream(packet)));
			fail("packet read");
		}
		catch (IOException e)
		{
		}
	}
}
