// Stand-in for the HotJava browser bean (Sun, not served by any registry); not part of the client.
package sunw.hotjava.bean;

import java.awt.BorderLayout;
import java.awt.Panel;
import java.awt.TextArea;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Shows the text of the document at a URL (not rendered) in a TextArea, or why
 * it could not be loaded. It tells its history listeners of each document it is
 * given, and shows the documents its document stack moves to.
 */
public class HotJavaBrowserBean extends Panel implements BrowserHistoryListener {
    private TextArea text = new TextArea();
    private ArrayList<BrowserHistoryListener> listeners = new ArrayList<>();
    private Thread loader;

    public HotJavaBrowserBean() {
	setLayout(new BorderLayout());
	text.setEditable(false);
	add("Center", text);
    }

    public void addBrowserHistoryListener(BrowserHistoryListener l) {
	listeners.add(l);
    }

    // show a new document: it becomes a new history entry
    public void setDocumentString(String url) {
	for (BrowserHistoryListener l : listeners)
	    l.documentChanged(url);
	show(url);
    }

    // the document stack moved to url: show it without a new entry
    public void documentChanged(String url) {
	show(url);
    }

    // the load under way will not be shown
    public synchronized void stopLoading() {
	loader = null;
    }

    private synchronized void show(String url) {
	text.setText("Loading " + url);
	loader = new Thread(() -> load(url));
	loader.setDaemon(true);
	loader.start();
    }

    private void load(String url) {
	String page;
	try (InputStream in = new URL(url).openStream()) {
	    page = new String(in.readAllBytes());
	} catch (IOException e) {
	    page = "Cannot load " + url + ":\n" + e;
	}
	synchronized (this) {
	    if (loader == Thread.currentThread())
		text.setText(page);
	}
    }
}
