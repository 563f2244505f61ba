package authentication.client;

import authentication.AuthenticationException;

/**
 * <code>TooManyAttemptsException</code> indicates that the user has exceeded
 * the maximum number of attempts to authenticate himself to the server.
 *
 */ 
public class TooManyAttemptsException extends UserNotAuthorizedException {

    /**
     *	Constructs a default <code>TooManyAttemptsException</code>
     */
    public TooManyAttemptsException() {
	// The default text comes from the shared message bundle under AUTH_TooManyAttempts. This
	// exception is also a UserNotAuthorizedException.
	super(AuthenticationException._authMessages.getString("AUTH_TooManyAttempts"));
    }

    /**
     *	Constructs a <code>TooManyAttemptsException</code> with
     *	a detail message.
     *
     *	@param	msg		the detail message string
     */
    public TooManyAttemptsException(String msg) {
	super(msg);
    }
}
