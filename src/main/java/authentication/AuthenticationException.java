/*
 * Signals a failed authentication step. Being an IOException, it passes through ordinary I/O
 * handling, and the no-argument form takes its text from a locale message catalog.
 */
package authentication;

import java.util.Locale;
import java.util.ResourceBundle;

public class AuthenticationException extends java.io.IOException {

    static protected ResourceBundle _authMessages = null;
    static {
        _authMessages = ResourceBundle.getBundle("authentication.client.DefaultMessageCatalog", Locale.getDefault());
    }


    public AuthenticationException() {
        super(_authMessages.getString("AUTH_Exception"));
    }

    public AuthenticationException(String message) {
        super(message);
    }

}
