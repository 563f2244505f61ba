/*
 * Supplies the client's default message texts as a ListResourceBundle: getContents hands back one
 * table of key and text rows, and ResourceBundle lookups such as getString("AUTH_TITLE") are
 * resolved against it. The locale subclasses for en and en_US add no rows, so every locale lookup
 * that reaches them inherits this table. Texts are used in two ways: AuthenticationDialog appends
 * the host name to AUTH_TITLE, which is why that text ends in a space, while texts with %s
 * placeholders are filled by the caller, as HostInfo does by passing a message and its argument to
 * Utils.formatString.
 */
package authentication.client;

import java.util.ListResourceBundle;

/**
 *	The client-side localization message strings.
 *
 *	<p><b>Note:</b> This class is not part of an exposed interface.
 */
public class DefaultMessageCatalog extends ListResourceBundle {
    /**
     * Each row is {key, text}, both strings. A key that is absent here makes getString throw
     * MissingResourceException, so any key read elsewhere must have a row. The number of %s
     * markers in a text must match the arguments its caller supplies: AUTH_LOCKED expects three
     * (user name, host, minutes), while AUTH_BadSignature and AUTH_DENIED expect one each, the
     * request name HostInfo adds. Texts use \n for line breaks inside the message shown to the
     * user.
     */
    public static final Object[][] contents = {
      {"AUTH_CHALLENGE","Please enter your username and password:"},
      {"AUTH_EXPIRED","Your session on %s needs to be reauthenticated.\nAfter you press OK,\nyou will be asked to re-enter your user name and password."},
      {"AUTH_FAILED","Login incorrect.\nPlease re-enter your username and password."},
      {"AUTH_NO_NAME","Your username is not valid\nPlease re-enter your username and password."},
      {"AUTH_LOCKED","The maximum number of SysMan login attempts for this user has been reached.\nFor security reasons, username %s is temporarily locked out of SysMan on %s.\nUse another username or try again in %s  minutes."},
      {"AUTH_TOTAL_ATTEMPTS","The maximum number of login attempts has been reached.\n"},
      {"AUTH_EXCEPTION","Login for %s on %s is denied."},
      {"AUTH_PSWD","Password:"},
      {"AUTH_ROOT","Remote root logins to %s are prohibited. \nThe system administrator can enable remote root logins using the /etc/securettys file."},
      {"AUTH_TITLE","Connecting to "},
      {"AUTH_UNAME","Username:"},
      {"AUTH_WAIT","Logging you in..."},

      {"AUTH_NewConnectionNotAllowed", "A new connection to this host is not allowed \nbecause a connection already exists."},
      {"AUTH_UserNotAuthorized", "You are not authorized to use this application. \nPlease check the user name and password. \nIf these are correct, exit the SysMan Station and re-run it. \nIf this problem still persists, \nrestart the SysMan Station daemons by typing: \n\n/sbin/init.d/smsd restart \n /sbin/init.d/smauth restart"},
      {"AUTH_TooManyAttempts", "You have exceeded the maximum number of attempts to log into the SysMan Station. \nPlease check your user name and password, \nand wait for 15 minutes before attempting another log in."},
      {"AUTH_SysmanServerNotReachable", "The SysMan Station server is not reachable. \nThis may be because the host you wish to connect to is not reachable, \nor the SysMan Station server daemon (smsd) is not running. \nTo restart it, run: \n\n /sbin/init.d/smsd start"},
      {"AUTH_AuthServerNotReachable", "The SysMan Station Authentication daemon is not reachable. \nThis may be because the host you wish to connect to is not reachable, \nor the SysMan Station Authentication daemon is not running. \nTo restart it, run: \n\n/sbin/init.d/smauth restart"},
      {"AUTH_NoResponse", "The host %s you want to connect to is not responding.\nThis may because the SysMan Station daemons are not running. \nTo restart them, type: \n\n/sbin/init.d/smsd restart \n/sbin/init.d/smauth restart"},
      {"AUTH_BadSignature", "The authentication signature is not valid for %s. \nPlease exit the SysMan Station and try again. \nIf the problem persists, the system's Java environment may have a problem."},
      {"AUTH_DENIED", "The request for authentication - %s - has been denied. \nPlease exit the SysMan Station, \nstop and restart the SysMan Station daemons by typing: \n\n/sbin/init.d/smsd restart \n/sbin/init.d/smauth restart \n\nand try to use the SysMan Station again. \nIf this problem persists, contact Compaq Support."},
      {"AUTH_Exception", "Authentication Exception"},
      {"AUTH_VERSION", "Version not supported.\nClient version = %s\nServer version = %s"},
      {"AUTH_UserCancelled", "User cancelled login dialog window"},
    };
    /**
     * Returns the shared static array itself, not a copy, so a change made to it through any
     * reference shows up in every later lookup that is built from this table.
     */
    public Object[][] getContents() {
	return contents;
    }
}
