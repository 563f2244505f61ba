package graphics;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * The DecWorkingWidget class provides an animation which appears as a
 * fan thread rotating around an axis.  This is used to dynamically
 * inform the user of work activities.  Typically the widget is placed
 * within a dialog that says "Working, Please Wait".  Currently this
 * component has a predetermined size of 18 by 18 pixels.
 *
 */
public class DecWorkingWidget extends Component implements Runnable {

    /**
     * Written by stopIt on another thread and polled by run, so it is volatile.
     */
    private volatile boolean __stop__ = false;

    /** Fan animation should be running. */
    public final static int ACTIVE = 0;
    /** Fan animation should not be running. */
    public final static int SLEEP  = 1;
    
    /** The preferred size of the fan, SIZE pixels high and wide. */
    public final static int SIZE = 18;
    /** Number of frames that will be generated.  Determines rotation speed */
    public final static int FRAMES = 6;
    /**
     * With sweep 90 the sector start angles differ by 2 * sweep, that is, 0 and 180 degrees.
     */
    public final static int SECTORS = 2; //The number of Sectors making a complete revolution.
    /** How long is fan snoozing, in miliseconds */
    public final static int SNORE = 300;

    private volatile int status   = SLEEP;
    /**
     * Shared by all widgets. Only the first widget whose run finds it null builds it.
     */
    private static Image[] frames = null;
    private boolean stateChanged = false;

    private float sweep;
    private float angleStep;
    private int currentFrame;
    private boolean ready = false;

    public DecWorkingWidget() {
      sweep = 90.0F;
      angleStep = 30.0F;
      // FRAMES is the index of the idle frame, because the array holds FRAMES+1 images.
      currentFrame = FRAMES;
      setSize(SIZE,SIZE);
    }

    public void setStatus(int flag) {
      status = flag;
      stateChanged = true;
    }

    public void run() {
      // If init fails because createImage returned null, frames stays null and ready stays false.
      // The loop still runs, but paint draws nothing.
      if (frames == null)	// Create the frames only once
	init();
      else
	ready = true;

      long nextLoop = System.currentTimeMillis();
      while (!__stop__) {
        if (status == DecWorkingWidget.ACTIVE) { // If running stay running
          stateChanged = false;
	  // While active the frame cycles 0..5 and never shows the idle frame 6.
	  currentFrame = (currentFrame + 1) % DecWorkingWidget.FRAMES;
	} else if (stateChanged) {
	  stateChanged = false;
          // On leaving ACTIVE the idle frame is selected once. Later sleeping loops keep it.
          currentFrame = DecWorkingWidget.FRAMES;   // transitional
        }

        // paint fan current frame
        Graphics g = getGraphics();
        if (g != null) {
          paint(g);
          g.dispose();
        }

	// try to keep speed constant by computing missing sleep time
	nextLoop += DecWorkingWidget.SNORE;
	long sleep = Math.max(0L, nextLoop - System.currentTimeMillis());

	// Take a snooze, yawwn ...
	try { Thread.sleep(sleep); } catch (InterruptedException err1) {};
      }
    } // Run

    public void paint(Graphics g) {
      if (ready && isVisible() && isValid())
        g.drawImage(frames[currentFrame], 0, 0, this);
    } //paint

    /**
     * The size is fixed at 18x18 whatever the layout offers.
     */
    public final Dimension getPreferredSize()  {
      return getMinimumSize();
    } //GetPreferredSize

    public final Dimension getMaximumSize()  {
      return getMinimumSize();
    } //GetMaximumSize

    public final Dimension getMinimumSize()  {
      return new Dimension(SIZE, SIZE);
    } //GetMinimumSize

    /**
     * The frames are generated in series of images; the last one
     * shows the idle fan without sectors.
     */
    private synchronized void init() {
      // Indexes 0..5 are rotation frames and index 6 is the idle fan.
      frames = new Image[FRAMES+1];
      for (int index=0; index<=FRAMES; index++) {
	Graphics g;
        frames[index] = createImage(SIZE, SIZE);
        // createImage returns null when there is no peer. Resetting frames lets a later run try
        // again.
        if (frames[index] == null) {
          frames = null;
          return;
        }
        g = frames[index].getGraphics();

        // Clear background, then draw sectors except for the idle frame
        g.setColor(ColorScheme.BACKGROUND);
        g.fillRect(0, 0, SIZE, SIZE);
        g.setColor(ColorScheme.TEXTCOLOR);
        if (index != FRAMES) {
          for (int sector = 0; sector < SECTORS; sector++) {
            // The start angle is (6 - index) * 30 + 180 * sector. Frame 0 starts at 180 and 360,
            // frame 5 at 30 and 210. Six 30-degree steps make 180 degrees, which matches the
            // sector spacing, so the cycle loops seamlessly.
            g.fillArc(1, 1, SIZE-2, SIZE-2, 
                      (int) ((FRAMES-index) * angleStep + (2 * sector * sweep)),
                      (int) sweep);
          }
        }

        //Draw outline
        g.drawOval(1, 1, SIZE-2, SIZE-2);
        g.dispose();
      } //End for i
      ready = true;
    } //End init() 

    public void stopIt() {
      // run exits at its next loop check, within about SNORE ms.
      __stop__ = true;		     // Set zombie state
    }
}
