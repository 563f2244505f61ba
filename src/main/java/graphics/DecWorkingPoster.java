package graphics;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The DecWorkingPoster class provides a frame for presenting long running
 * tasks to the user.  The text and a fan image that is animated.  Text
 * is set using the constructors argument.  The DecWorkingWidget class
 * handles animation details.
 */
public class DecWorkingPoster extends Frame {

    /** Thread for fan spinning. */
    protected Thread         fanThread = null;

    /** The fan is an animation which simulates working  */
    DecWorkingWidget             fan = null;
    DecMultiLineLabel        note = null;

    /**
     * Create a poster which displays the supplied message while the
     * working fan spins around.
     * @param label String to be used in the label.
     */
    public DecWorkingPoster(String label) {
        // A null title makes the other constructor take the title from the default catalog.
        this(label, null);
    }

    /**
     * Create a poster which displays the supplied message while the
     * working fan spins around.
     * @param label String to be used in the label.
     * @param title to use for the dialog title.
     */
    public DecWorkingPoster(String label, String title) {
        super();

        // set title of window.
        if ( title == null ) {
            // The title comes from POSTER_TITLE, with "Working" as the literal fallback.
            ResourceBundle messages =
                ResourceBundle.getBundle("graphics.DefaultMessageCatalog", Locale.getDefault());
            if ( messages != null ) {
                title = messages.getString("POSTER_TITLE");
            }
	    
            if ( title == null ) {
                title = "Working";
            }
        }
        setTitle(title);

        // Create fan animation and its thread.
        fan = new DecWorkingWidget();
        // The thread is created here but started only in addNotify, once the widget has a peer and
        // createImage can return images.
        fanThread = new Thread(fan);

        // Create label for the center position.
        note = new DecMultiLineLabel(label);
        note.open();

        // Lay-out working poster.
        Container contents = new DecRedrawablePanel(10);
        BorderLayout margin = new BorderLayout();
        margin.setHgap(10);
        contents.setLayout(margin);
        contents.add(note, "Center");
        contents.add(fan, "West");

        setLayout(new BorderLayout());

        add(contents, "Center");
        pack();
        // The centred cascade is not advanced, so successive posters open at the same spot.
        DecWindowManager.centerCascade(this, false);
        // Constructing a poster also makes it visible.
        show();  // Bring the poster up.
    } // DecWorkingPoster

    public void dispose() {
        if (fan != null) {
            // stopIt ends the fan loop at its next check, up to SNORE ms later. Clearing fan makes
            // setFanRunning a no-op from here on.
            fan.stopIt();
            fan = null;
        }
        fanThread = null;
        super.dispose();
    }

    /** start/stop fan rotation. */
    public void setFanRunning(boolean startStop) {
        // After dispose, or before construction finishes, this does nothing.
        if (fan == null || fanThread == null) return;
        if (startStop) {
            fan.setStatus(DecWorkingWidget.ACTIVE);
        } else {
            fan.setStatus(DecWorkingWidget.SLEEP);
        }
    }

    /** Change visibility. */
    public void setVisible(boolean state) {
        // An unchanged visibility returns early, so the fan status is set only on real
        // transitions.
        if (state == isVisible()) return;
        super.setVisible(state);
        setFanRunning(state);
    }

    /** Update text in the label.  This call may repack the container. */
    public void setText(String s) {
        if (note == null || s == null) return;

        // Save position of current poster which might change due to pack,
	Point position = getLocation();

	// Update text on the label
        note.setLabel(s);
        pack();	 // repack the frame and return to previous position

	// Calling pack repositions the dialog, return it to side it belongs
        DecWindowManager.position(this, position);
        repaint();
    }

    public void addNotify() {
        super.addNotify();
        if (fan != null && fanThread != null) {
            // The animation starts running as soon as the poster gets its peer.
            fanThread.start();
	    setFanRunning(true);
        }
    }
}
