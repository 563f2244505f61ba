import java.util.Locale;
import java.util.ResourceBundle;

import utils.HelpBrowser;

/**
Shows a help page of the server (_UIT_helpView) in the help window.
*/
class HelpView
{
	/** Opens http://host/topic, at #context when a context is given */
	static void gotoURL(String host, String topic, String context)
	{
		ResourceBundle messages = ResourceBundle.getBundle("graphics.DefaultMessageCatalog",
			Locale.getDefault());
		String url = "http://" + host + "/" + topic;

		if (context != null)
			url = url + "#" + context;
		new HelpBrowser(url, messages.getString("SYSMAN_HELP"));
	}
}
