import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;

/*
 * The image at a URL (file: or http:), under the widget's label; setVal
 * shows another one. Its value is the URL.
 */
class ImageWidget extends SuitWidget {
  private ImageCanvas canvas;
  private String url;

  public ImageWidget(Comm stream, SuitWindow win) {
    super(stream, win);

    add("North", wdgtLabel);
    canvas = new ImageCanvas();
    add("West", canvas);
    setValue();
    stream.nextEOL();
    if (!isEnabled) {
      disable();
    }
  }

  public void setValue() {
    url = stdio.nextWord();
    Image image = null;
    try {
      image = Toolkit.getDefaultToolkit().getImage(new URL(url));
    } catch (MalformedURLException e) {
      // Nothing to show for a bad URL
    }
    canvas.setImage(image);
  }

  public void sendValue() {
    stdio.sendLine(url);
  }

  public void enable() {
    if (isEnabled == true) {
      canvas.enable();
    }
  }

  public void disable() {
    canvas.disable();
  }

  /*
   * Draws the image; its size is the image's once that is known.
   */
  private class ImageCanvas extends Canvas {
    private Image image;

    void setImage(Image image) {
      this.image = image;
      invalidate();
      w.mustUpdateWindow();
      repaint();
    }

    public Dimension getPreferredSize() {
      if (image == null) {
        return new Dimension(0, 0);
      }
      return new Dimension(Math.max(image.getWidth(this), 0),
                           Math.max(image.getHeight(this), 0));
    }

    public Dimension getMinimumSize() {
      return getPreferredSize();
    }

    public void paint(Graphics g) {
      if (image != null) {
        g.drawImage(image, 0, 0, this);
      }
    }

    public boolean imageUpdate(Image img, int flags, int x, int y,
                               int width, int height) {
      if (img != image) {
        return false;
      }
      // The size is known once the image starts loading: lay the window out again
      if ((flags & (WIDTH | HEIGHT)) != 0) {
        invalidate();
        w.mustUpdateWindow();
        w.updateWindow();
      }
      return super.imageUpdate(img, flags, x, y, width, height);
    }
  }
}
