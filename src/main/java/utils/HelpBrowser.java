/*
 * Shows a help URL through the applet context that the first constructor stores in a shared static
 * field, or, when none was set, in a standalone HelpComponent window; a malformed URL is only
 * logged.
 */
package utils;

import java.applet.AppletContext;
import java.net.MalformedURLException;
import java.net.URL;

public class HelpBrowser {
    private static AppletContext appletContext = null;

    // set the applet context used to show documents
    public HelpBrowser (AppletContext appThis) {
	appletContext = appThis;

	System.out.println ("Set applet: " + appThis);
    }

    // show document
    public HelpBrowser(String url, String title) {
	URL location;

	if (appletContext != null) {
	    try {
		location = new URL (url);
		appletContext.showDocument (location, "_blank");
	    } catch (MalformedURLException e) {
		System.out.println ("HelpBrowser: error creating URL: " + e);
	    }
	}
	else
	    new HelpComponent (url, title);
    }
}
