/*
 * Authentication failure for an unreachable authentication server, with a default message taken
 * from the catalog the parent exception loads.
 */
package authentication.client;

import authentication.AuthenticationException;

public class AuthServerNotReachableException extends AuthenticationException {

    public AuthServerNotReachableException() {
        super(_authMessages.getString("AUTH_AuthServerNotReachable"));
    }

    public AuthServerNotReachableException(String message) {
        super(message);
    }

}
