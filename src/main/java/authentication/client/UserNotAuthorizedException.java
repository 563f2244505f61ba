package authentication.client;

import authentication.AuthenticationException;

/**
 * <code>UserNotAuthorizedException</code> indicates that a user has not been
 * authenticated to the server.
 *
 */ 
public class UserNotAuthorizedException extends AuthenticationException {

	/**
	 *	Constructs a default <code>UserNotAuthorizedException</code>
	 */
	public UserNotAuthorizedException() {
	    // The default text comes from AUTH_UserNotAuthorized. SessionKey throws this exception
	    // whenever access is not granted.
	    super(_authMessages.getString("AUTH_UserNotAuthorized"));
	}

	/**
	 *	Constructs a <code>UserNotAuthorizedException</code> with
	 *	a detail message.
	 *
	 *	@param	msg		the detail message string
	 */
	public UserNotAuthorizedException(String msg) {
	    super(msg);
	}
}
