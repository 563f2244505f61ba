package authentication.client;

import authentication.AuthenticationException;

/**
 * <code>UserCancelException</code> indicates that the user has cancelled
 * the connection operation on the Login Dialog GUI.
 *
 */ 
public class UserCancelException extends AuthenticationException {

    /**
     *	Constructs a default <code>UserCancelException</code>
     */
    public UserCancelException() {
	// The default text comes from the shared message bundle under AUTH_UserCancelled; the key must
	// exist there.
	super(_authMessages.getString("AUTH_UserCancelled"));
    }

    /**
     *	Constructs a <code>UserCancelException</code> with
     *	a detail message.
     *
     *	@param	msg		the detail message string
     */
    public UserCancelException(String msg) {
	super(msg);
    }
}
