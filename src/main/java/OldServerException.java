/**
Thrown when the suit server does not speak the J-protocol version asked for.
*/
public class OldServerException extends Exception
{
	public OldServerException()
	{
		super("The suit server uses an older protocol");
	}
}
