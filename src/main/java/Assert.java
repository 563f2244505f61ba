/**
Stops the suitlet when the server sends what the client cannot follow.
*/
public final class Assert
{
	public static void notFalse(boolean condition, String message)
	{
		if (!condition)
			throw new RuntimeException(message);
	}
}
