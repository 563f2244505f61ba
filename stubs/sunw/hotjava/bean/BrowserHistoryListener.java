// Stand-in for the HotJava browser bean (Sun, not served by any registry); not part of the client.
package sunw.hotjava.bean;

/**
 * What the browser bean and its document stack tell each other: the sender's
 * current document is now url (the bean showed a new one, or the stack moved).
 */
public interface BrowserHistoryListener {
    void documentChanged(String url);
}
