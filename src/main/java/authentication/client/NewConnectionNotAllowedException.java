package authentication.client;

import authentication.AuthenticationException;

/**
 * <code>NewConnectionNotAllowedException</code> indicates that a new connection
 * is not allowed because a connection within the application already exists.
 *
 */ 
public class NewConnectionNotAllowedException extends AuthenticationException {

	/**
	 *	Constructs a default <code>NewConnectionNotAllowedException</code>
	 */
	public NewConnectionNotAllowedException() {
	    // The default text comes from the shared message bundle under
	    // AUTH_NewConnectionNotAllowed; the key must exist there.
	    super(_authMessages.getString("AUTH_NewConnectionNotAllowed"));
	}

	/**
	 *	Constructs a <code>NewConnectionNotAllowedException</code> with
	 *	a detail message.
	 *
	 *	@param	msg		the detail message string
	 */
	public NewConnectionNotAllowedException(String msg) {
	    super(msg);
	}
}
