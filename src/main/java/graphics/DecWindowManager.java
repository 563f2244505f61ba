package graphics;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;

/**
 * The DecWindowManager class maintains a few editable class variables used
 * to control dialog placement.  DEC window managers automatically determine initial
 * placement of windows on the screen.  This may not be acceptable since, we
 * typically want dialogs to be placed immediately over the menu item, push button,
 * layout, etc, that caused their invocation.
 *
 * The initial locations can be changed with setCenteredLocation and
 * setCorneredLocation.
 */
public class DecWindowManager {
    /**
     * Both offsets are public and mutable and are added on every cascade step and in
     * parentCascade, so changing them affects all later placements.
     */
    public static int  X_OFFSET       = 25;
    public static int  Y_OFFSET       = 25;      // Horizontal, Vertical offset.
    private static Point centerLocation = new Point(0,0); // User settable default dialog location
    private static Point cornerLocation = new Point(0,0); // User settable default dialog location
    private static Dimension screenSize = null;

    static {
	// The screen size is read once, when the class loads. All later bounds checks and 90%
	// thresholds use this snapshot.
	screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // The centred cascade starts at one third of the screen. For example, 1920x1080 gives
        // (640,360).
        centerLocation.x += screenSize.width / 3;
        centerLocation.y += screenSize.height / 3;

    }

    /**
     * Set the base location for windows placed in a corner cascade.
     * The Point is in absolute coordinates on the screen; points
     * outside the screen are ignored.
     */
    public static void setCorneredLocation ( Point location ) {
        // A null location leaves the stored value unchanged.
        if ( location == null )
            return;

        // Ignore locations that are not inside the screen.
        if ( location.x > 0 && location.x < screenSize.width &&
             location.y > 0 && location.y < screenSize.height ) {
            // The lock is the Point itself, which is never reassigned. x and y are written
            // together under the same lock that the updating getters use.
            synchronized(cornerLocation){
                cornerLocation.x = location.x;
            cornerLocation.y = location.y;
            }
        }
    }

    /**
     * Set the base location for windows placed in a centered cascade.
     * The Point is in absolute coordinates on the screen; points
     * outside the screen are ignored.
     */
    public static void setCenteredLocation ( Point location ) {
        if ( location == null )
            return;

        // Ignore locations that are not inside the screen.
        if ( location.x > 0 && location.x < screenSize.width &&
             location.y > 0 && location.y < screenSize.height ) {
            // Same rule as setCorneredLocation: 0 and the full width or height are rejected, so
            // only points strictly inside the screen are stored.
            synchronized(centerLocation){
                centerLocation.x = location.x;
            centerLocation.y = location.y;
            }
        }
    }

    /**
     * Returns the current corner location and increases the corner location
     * by X_OFFSET and Y_OFFSET.
     * If the corner value is larger than 90% of the screen,
     * reset it to the origin of the screen.
     * @param updateCurrent update the current value.
     * @return Returns the current corner location.
     */
    public static Point getCorneredLocation(boolean updateCurrent) {
        // Without updating, a copy of the current value is returned and the cascade does not
        // advance. Callers can never mutate the shared Point.
        if (updateCurrent) {
            synchronized(cornerLocation) {
                cornerLocation.x += X_OFFSET;
                cornerLocation.y += Y_OFFSET;

                // if outside display, reposition at top-left corner.
                if (cornerLocation.x >= 90 * screenSize.width / 100) {
                    cornerLocation.x = 0;
                }
                if (cornerLocation.y >= 90 * screenSize.height / 100) {
                    cornerLocation.y = 0;
                }

                // Return a copy so the caller cannot move the shared cascade point.
                return new Point(cornerLocation);
            }
        } else {
            return new Point(cornerLocation);
        }
    }


    /**
     * Returns the current centered location and increases the centered location
     * by X_OFFSET and Y_OFFSET.
     * If the centered value is larger than 90% of the screen,
     * reset it to the origin of the screen.
     * @param updateCurrent update the current value.
     * @return Returns the current centered location.
     */
    public static Point getCenteredLocation(boolean updateCurrent) {
        if (updateCurrent) {
            synchronized(centerLocation) {
                // Same stepping as the corner cascade. From (640,360) on 1920x1080 the sequence is
                // (665,385), (690,410), and so on until x reaches 1728 or y reaches 972.
                centerLocation.x += X_OFFSET;
                centerLocation.y += Y_OFFSET;

                // if outside display, reposition at top-left corner.
                if (centerLocation.x >= 90 * screenSize.width / 100) {
                    centerLocation.x = 0;
                }
                if (centerLocation.y >= 90 * screenSize.height / 100) {
                    centerLocation.y = 0;
                }

                return new Point(centerLocation);
            }
        } else {
            return new Point(centerLocation);
        }
    }

    /**
     * Returns the current centered location and increases the centered location
     * by X_OFFSET and Y_OFFSET.
     * If the component would extend past 90% of the screen,
     * reset it to the origin of the screen.
     * @param c the component that is to be position
     * @param updateCurrent update the current value.
     * @return Returns the current centered location.
     */
    public static Point getCenteredLocation(Component c, boolean updateCurrent) {
        // c is dereferenced only when updating. The threshold includes the component's size: on a
        // 1920-wide screen a 400-wide dialog wraps once x + 400 >= 1728, that is, at x >= 1328.
        if (updateCurrent) {
            synchronized(centerLocation) {
                Dimension size = c.getSize();

                centerLocation.x += X_OFFSET;
                centerLocation.y += Y_OFFSET;

                // if outside display, reposition at top-left corner.
                if (centerLocation.x + size.width >= 90 * screenSize.width / 100) {
                    centerLocation.x = 0;
                }
                if (centerLocation.y + size.height >= 90 * screenSize.height / 100) {
                    centerLocation.y = 0;
                }

                return new Point(centerLocation);
            }
        } else {
            return new Point(centerLocation);
        }
    }

    /**
     * Sets the centered location to the location of the anchor, then returns
     * it, optionally increased by X_OFFSET and Y_OFFSET.
     * If the component would extend past 90% of the screen,
     * reset it to the origin of the screen.
     * @param c the component that is to be position
     * @param anchor the component to which the location is anchored
     * @param updateCurrent update the current value.
     * @return Returns the current centered location.
     */
    public static Point getCenteredLocation(Component c, Component anchor, boolean updateCurrent) {
        // The anchor's location replaces the stored centre even when updateCurrent is false, so
        // later centred cascades continue from the anchor. anchor must not be null. getLocation is
        // relative to the anchor's parent and is in screen coordinates only for a top-level
        // window.
        synchronized(centerLocation) {
            centerLocation.setLocation(anchor.getLocation());
        }
        if (updateCurrent) {
            synchronized(centerLocation) {
                Dimension size = c.getSize();

                centerLocation.x += X_OFFSET;
                centerLocation.y += Y_OFFSET;

                // if outside display, reposition at top-left corner.
                if (centerLocation.x + size.width >= 90 * screenSize.width / 100) {
                    centerLocation.x = 0;
                }
                if (centerLocation.y + size.height >= 90 * screenSize.height / 100) {
                    centerLocation.y = 0;
                }

                return new Point(centerLocation);
            }
        } else {
            return new Point(centerLocation);
        }
    }

    /**
     * Position a Component at the current corner cascade location.
     * The root frame of the component is also positioned.  This allow trees
     * of components within frames to easily get positioned.
     *
     * @param c the component that is to be position
     * @param CornerIncrement true to increment the corner default.
     */
    public static void cornerCascade(Component c, boolean CornerIncrement) {
        // The size is read before moving so that c, and any enclosing Frame, keep c's size and
        // change only position.
        Dimension size = c.getSize();
        Point location = getCorneredLocation(CornerIncrement);

        // Set position of the component
        c.setBounds(location.x, location.y, size.width, size.height);

        if (!(c instanceof Frame)){
            // if component is not frame set location of its parentframe.
            Component ancestor;
            // The loop walks up to the nearest enclosing Frame. The frame is given c's size, not
            // its own. If there is no Frame, only c is moved.
            for (ancestor = c;
                 !(ancestor instanceof Frame) && ancestor != null;
                 ancestor = ancestor.getParent())
                ;

            if (ancestor != null) {
                ancestor.setBounds(location.x,location.y,size.width,size.height);
            }
        }
    }

    /**
     * Position a Component at the current centered cascade location.
     * The root frame of the component is also positioned.  This allow trees
     * of components within frames to easily get positioned.
     *
     * @param c the component that is to be position
     * @param CornerIncrement true to increment the centered default.
     */
    public static void centerCascade(Component c, boolean CornerIncrement) {
        Dimension size = c.getSize();
        // The argument is named CornerIncrement but it controls whether the centred cascade
        // advances.
        Point location = getCenteredLocation(CornerIncrement);

        // Set position of the component
        c.setBounds(location.x, location.y, size.width, size.height);

        if (!(c instanceof Frame)){
            // if component is not frame set location of its parentframe.
            Component ancestor;
            for (ancestor = c;
                 !(ancestor instanceof Frame) && ancestor != null;
                 ancestor = ancestor.getParent())
                ;

            if (ancestor != null) {
                ancestor.setBounds(location.x,location.y,size.width,size.height);
            }
        }

    }

    /**
     * Position a Component over it parent component which is specified.
     * The root frame of the component is also positioned, unless the
     * parent is met on the way to it.  This allow trees
     * of components within frames to easily get positioned.
     *
     * @param c the component that is to be position
     * @param parent the component over which c is positioned
     */
    public static void parentCascade(Component c, Component parent) {
        if (parent == null || c == null) {
            return;
        }

        Dimension size = c.getSize();
        // getLocationOnScreen requires the parent to be showing on screen; AWT throws
        // IllegalComponentStateException otherwise.
        Point location = parent.getLocationOnScreen();

        location.x += X_OFFSET;
        location.y += Y_OFFSET;

        // if landing offscreen, align contents with edge of screen
        if (location.x + size.width >= 90 * screenSize.width / 100) {
            location.x = screenSize.width - size.width;
        }
        if (location.y + size.height >= 90 * screenSize.height / 100) {
            location.y = screenSize.height - size.height;
        }
        c.setBounds(location.x, location.y, size.width, size.height);

        if (!(c instanceof Frame)){
            // if component is not frame set location of its parent frame.
            Component ancestor = c;
            // If parent is met while walking up, the method returns without moving any Frame, so
            // the window that holds parent stays where it is.
            while (!(ancestor instanceof Frame) && ancestor != null) {
                ancestor = ancestor.getParent();
                if ( ancestor == parent )
                    return;
            }

            if (ancestor != null) {
                ancestor.setBounds(location.x,location.y,size.width,size.height);
            }
        }
    }

    /**
     * Position a Component at a particular place on the screen.
     * The root frame of the Component is also positioned.  This allow trees
     * of components within frames to easily get positioned.
     *
     * @param c the component that is to be positioned
     * @param location the location at which the Component's origin should be set
     */
    public static void position(Component c, Point location) {
        // Null arguments are ignored. The location is used as given, with no screen bounds check.
        if (location == null || c == null) {
            return;
        }
        Dimension size = c.getSize();

        // Set position of the component
        c.setBounds(location.x, location.y, size.width, size.height);

        if (!(c instanceof Frame)){
            // if component is not frame set location of its parentframe.
            Component ancestor;
            for (ancestor = c;
                 !(ancestor instanceof Frame) && ancestor != null;
                 ancestor = ancestor.getParent())
                ;

            if (ancestor != null) {
                ancestor.setBounds(location.x,location.y,size.width,size.height);
            }
        }
    }
} // End DecWindowManager.java
