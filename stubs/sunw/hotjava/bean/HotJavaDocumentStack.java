// Stand-in for the HotJava browser bean (Sun, not served by any registry); not part of the client.
package sunw.hotjava.bean;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

/**
 * The history of the documents the browser bean has shown. Moving in it tells
 * its history listeners to show that document; it fires the property changes
 * "previousDocumentAvailable" and "nextDocumentAvailable".
 */
public class HotJavaDocumentStack implements BrowserHistoryListener {
    private ArrayList<String> documents = new ArrayList<>();
    private int current = -1;
    private ArrayList<BrowserHistoryListener> listeners = new ArrayList<>();
    private PropertyChangeSupport changes = new PropertyChangeSupport(this);

    public void addBrowserHistoryListener(BrowserHistoryListener l) {
	listeners.add(l);
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
	changes.addPropertyChangeListener(l);
    }

    public synchronized boolean isPreviousAvailable() {
	return current > 0;
    }

    public synchronized boolean isNextAvailable() {
	return current < documents.size() - 1;
    }

    public void previousDocument() {
	moveTo(current - 1);
    }

    public void nextDocument() {
	moveTo(current + 1);
    }

    // the bean shows a new document: the forward entries are dropped
    public synchronized void documentChanged(String url) {
	documents.subList(current + 1, documents.size()).clear();
	documents.add(url);
	current++;
	fireAvailable();
    }

    private synchronized void moveTo(int index) {
	current = index;
	fireAvailable();
	for (BrowserHistoryListener l : listeners)
	    l.documentChanged(documents.get(current));
    }

    // reported after every change, so a new help window's menu starts right
    private void fireAvailable() {
	changes.firePropertyChange("previousDocumentAvailable",
		null, Boolean.valueOf(isPreviousAvailable()));
	changes.firePropertyChange("nextDocumentAvailable",
		null, Boolean.valueOf(isNextAvailable()));
    }
}
