package authentication.client;

import authentication.AuthenticationException;

/**
 * An exception thrown when the version number doesn't match.
 */
public class VersionException extends AuthenticationException
{
	public VersionException()
	{
		// The message text is looked up under AUTH_Version in the inherited _authMessages bundle.
		super(_authMessages.getString("AUTH_Version"));
	}

	public VersionException(String s) {super(s);}
}
