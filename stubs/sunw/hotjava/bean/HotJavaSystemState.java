// Stand-in for the HotJava browser bean (Sun, not served by any registry); not part of the client.
package sunw.hotjava.bean;

/** Only the type of a field of utils.HelpComponent. */
public class HotJavaSystemState {
}
