package authentication.client;

import authentication.AuthenticationException;

/**
 * <code>SysmanServerNotReachableException</code> indicates that the SysMan Station
 * server is not reachable.
 *
 */ 
public class SysmanServerNotReachableException extends AuthenticationException {

    /**
     *	Constructs a default <code>SysmanServerNotReachableException</code>
     */
    public SysmanServerNotReachableException() {
	// The default text comes from the shared message bundle under AUTH_SysmanServerNotReachable;
	// the key must exist there.
	super(_authMessages.getString("AUTH_SysmanServerNotReachable"));
    }

    /**
     *	Constructs a <code>SysmanServerNotReachableException</code> with
     *	a detail message.
     *
     *	@param	msg		the detail message string
     */
    public SysmanServerNotReachableException(String msg) {
	super(msg);
    }
}
