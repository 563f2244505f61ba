import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import authentication.Authentication;
import authentication.client.SessionKey;
import authentication.client.UserNotAuthorizedException;

import org.junit.Test;

/**
Logging in: a Suitlet against the stand-ins, and the login rules of
SessionKey with dialogs off.
*/
public class LoginTest
{
	@Test
	public void suitletRunsItsScriptAfterLogin() throws Exception
	{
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
		Suitlet suitlet = StandIns.run("login", "-x two");
		suitlet.join(20000);
		assertFalse("suitlet still running", suitlet.isAlive());
		StandIns.awaitLog("login: login -x two\n");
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
		SessionKey key = new SessionKey("127.0.0.1", null, null, null,
			Authentication.PORT, true, true);
		assertEquals(System.getProperty("user.name"), key.getUserName());
		SessionKey.destroyClient();
	}
}
