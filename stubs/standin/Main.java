// Stand-in for the SysMan servers, which are not part of this project:
// starts the authentication and suit stand-ins. It is not part of the client.
package standin;

import authentication.Authentication;

import java.io.File;

/**
Starts the stand-ins:
java -cp target/classes standin.Main <scripts folder> <user> <password> [local]
(port 316 needs root).
*/
public class Main
{
	public static void main(String[] args) throws Exception
	{
		if (args.length < 3)
		{
			System.out.println("usage: standin.Main <scripts folder> <user> <password> [local]");
			return;
		}
		AuthServer auth = new AuthServer(Authentication.PORT, args[1], args[2],
			args.length > 3 && args[3].equals("local"), System.out);
		// 3354 is Suitlet.PORT (Suitlet is in the default package)
		SuitServer suit = new SuitServer(3354, new File(args[0]), auth, System.out);
		auth.start();
		suit.start();
		System.out.println("stand-ins on ports " + Authentication.PORT + " and 3354");
	}
}
