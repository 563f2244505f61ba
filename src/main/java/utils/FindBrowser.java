/*
 * Detects the host operating system from the os.name property and probes a fixed list of browser
 * install paths, keeping the first one that exists in static state. The constructor runs the
 * probe, and the static accessors then read the path, the remote flag and the OS code it left
 * behind. getHelpLocation also depends on that OS code, so an instance should be constructed
 * first: until then OS is still 0, which equals OS_WIN95, and the Windows form of the path is
 * built.
 */
package utils;

import java.io.File;

/** 
 *  Find browser and return the path for the given OS.  Also used to build
 *  the help file location.
 */
public class FindBrowser {

    public static final int	OS_WIN95		= 0;
    public static final int	OS_WINNT		= 1;
    public static final int	OS_UNIX			= 2;

    public static final String  WIN95			= "Windows 95";
    public static final String  WINNT			= "NT";
    public static final String	UNIX           		= "unix";
    public static final String	WIN_IE2			= "C:\\Program Files\\PLUS!\\Microsoft Internet\\Ie20.exe";
    public static final String  WIN_IE4			= "C:\\Program Files\\PLUS!\\Microsoft Internet\\Iexplore.exe";
    public static final String  WIN_IE			= "C:\\Iexplore\\Iexplore.exe";
    public static final String	WIN_NETSCAPE1		= "C:\\Program Files\\Netscape\\Navigator\\Program\\netscape.exe";
    public static final String	WIN_NETSCAPE2		= "C:\\Program Files\\Netscape\\Communicator\\Program\\netscape.exe";
    public static final String	UNIX_NETSCAPE1		= "/usr/bin/X11/netscape";
    public static final String	UNIX_NETSCAPE2		= "/usr/local/bin/netscape";
    public static final String	UNIX_NETSCAPE3		= "/opt/netscape/netscape";
    public static final String  os			= System.getProperty ("os.name");
    public static final String	workingDir      	= System.getProperty("user.dir");
    /**
     * Stays a single space when no probed path exists, so callers get a non-empty but unusable
     * path rather than null.
     */
    private static String	browserPath	        = " ";
    private static String	helpLocation            = " ";
    protected static String	helpFile		= "sms.html";
    public static boolean 	hasShortcuts		= false;
    private static boolean	candoRemote		= false;
    private static int		OS;

    public FindBrowser() {
	searchDefaults ();
    }

    /**
     * Detects the OS and picks the first browser found at a known location.
     */
    private void searchDefaults(){
	// WIN95 is tested first because "Windows 95" would also pass the startsWith test; "Windows NT"
	// ends with NT and, for example, "Windows 10" starts with Windows, so both become OS_WINNT,
	// while "Linux" or any other name falls to OS_UNIX.
	if (WIN95.equals(os))
	    OS = OS_WIN95;
	else  if (os.endsWith(WINNT) || os.startsWith("Windows")) // Windows NT and later
	    OS = OS_WINNT;
	else   // UNIX and the other Unix-like systems
	    OS = OS_UNIX;

	// Both Windows branches start with this Navigator path; only Netscape hits set hasShortcuts
	// and candoRemote, and Internet Explorer hits leave them false.
	File file = new File(WIN_NETSCAPE1);
	switch (OS) {
	case OS_WIN95:
	    if (file.exists()){
		browserPath = WIN_NETSCAPE1;
		hasShortcuts=true;
		candoRemote=true;
	    }
	    else {
		file = new File(WIN_NETSCAPE2);
		if (file.exists()){
		    browserPath = WIN_NETSCAPE2;
		    hasShortcuts=true;
		    candoRemote=true;
		}
		else {
		    file = new File(WIN_IE4);
		    if (file.exists()) {
			browserPath = WIN_IE4;
		    } else {
			file = new File(WIN_IE2);
			if (file.exists()) {
			    browserPath = WIN_IE2;
			}
		    }
		}
	    }
	    break;
	case OS_WINNT:
	    if (file.exists()){
		browserPath = WIN_NETSCAPE1;
		hasShortcuts=true;
		candoRemote=true;
	    }
	    else {
		file = new File(WIN_NETSCAPE2);
		if (file.exists()) {
		    browserPath = WIN_NETSCAPE2;
		    hasShortcuts=true;
		    candoRemote=true;
		}
		else {
		    file = new File(WIN_IE4);
		    if (file.exists()) {
			browserPath = WIN_IE4;
		    } else {
			file = new File(WIN_IE2);
			if (file.exists()) {
			    browserPath = WIN_IE2;
			} else {
			    // Only the NT branch tries this last Internet Explorer location.
			    file = new File(WIN_IE);
			    if (file.exists()) {
				browserPath = WIN_IE;
			    }
			}
		    }
		}
	    }
	    break;
	case OS_UNIX:
	    // On Unix both flags are set even when none of the three paths exists.
	    candoRemote=true;
	    hasShortcuts=true;
	    file = new File(UNIX_NETSCAPE1);
	    if (file.exists()) {
		browserPath = UNIX_NETSCAPE1;
	    }
	    else {
		file = new File(UNIX_NETSCAPE2);
		if (file.exists()) {
		    browserPath = UNIX_NETSCAPE2;
		}
		else {
		    file = new File(UNIX_NETSCAPE3);
		    if (file.exists()) {
			browserPath = UNIX_NETSCAPE3;
		    }
		}
	    }
	    break;
	default:
	}
    }

    //
    // Accessor methods
    //
    public final static String getBrowser () {
	return (browserPath);
    }
    
    public final static boolean candoRemote() {
	return (candoRemote);
    }

    public final static String getHelpLocation(String helpLoc) {
	helpFile = helpLoc;
	switch (OS) {
	case  OS_WIN95:
	    // For example, working directory C:\app and name sms.html give C:\app\sms.html; on Unix
	    // the name is returned unchanged, and helpFile keeps the last name passed in.
	    helpLocation = (workingDir + "\\" + helpFile);
	    break;
	case  OS_WINNT:
	    helpLocation = (workingDir + "\\" + helpFile);
	    break;
	case  OS_UNIX:
	    helpLocation = helpFile;
	    break;
	default:
	}
	return (helpLocation);
    }
}
