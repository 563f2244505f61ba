/*
 * Draws a string as a two-line, word-wrapped label inside a sunken 3D border. measure splits the
 * text at whitespace and caches each word's pixel width, along with line height and ascent from
 * the current font; setString, setFont and addNotify refresh that cache. paint lays words left to
 * right until the next one would pass max_width, and words that do not fit in two lines are not
 * drawn.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.StringTokenizer;

public final class pfhWidget extends Canvas {
  private final static int available_lines = 2;
  private final static int margin_width = 5;
  private final static int margin_height = 5;
  
  protected int char_width;
  protected int line_height;
  protected int line_ascent;
  protected int max_width;
  protected String displayText = null;
  protected String[] words;
  protected int[] wordLen;
  protected int numWords;
    
  /*
   * Takes a larger part of a string and displays a portion appropriately,
   * wrapped to the next line when the max width is reached.
   */
  public pfhWidget() {
    this(30);
  }
    
  /* This is meant to basically be a multiline label. */

  public pfhWidget(int width) {
    max_width = 0;
    numWords = 0;
    char_width=width;
  }

  public Insets insets() {
    return new Insets(margin_height, margin_width,
		      margin_height, margin_width);
  }
    
  protected void measure() {
    if (getFont() == null)
      return;
    FontMetrics fm = getFontMetrics(getFont());
    if (fm == null)
      return;
    line_height = fm.getHeight();
    line_ascent = fm.getAscent();
    // Wrap width is the pixel width of "W" times the character count; for example, 30 characters
    // with a 7-pixel "W" gives 210 pixels.
    max_width   = fm.stringWidth("W") * char_width;
    if (displayText == null) return;
    
    StringTokenizer tokens =
      new StringTokenizer(displayText);
    numWords = tokens.countTokens();
    if (numWords > 0) {
      words = new String[tokens.countTokens()];
      wordLen = new int[tokens.countTokens()];
      for (int i = 0; i < numWords; i++) {
	// Each word keeps a trailing space, so its measured width includes the gap before the next
	// word.
	words[i] = tokens.nextToken() + " ";   
	wordLen[i] = fm.stringWidth(words[i]);
      }
    }
  }

  public void setString(String line) 
  {
    displayText = line;
    measure();
    repaint();
  }

  public void setFont(Font f) 
  {
    super.setFont(f);
    measure();
    repaint();
  }

  public void setForeground(Color fg) 
  {
    super.setForeground(fg);
    repaint();
  }

  public void setWidth(int w) 
  {
    max_width = w;
    repaint();
  }

  public int getWidth() 
  {
    return max_width;
  }

  public void addNotify() 
  {
    super.addNotify();
    measure();
  }

  public Dimension preferredSize() 
  {
      return new Dimension(max_width + margin_width*2,
                           available_lines*line_height + margin_height*2);
  }

  public Dimension minimumSize() 
  {
      return new Dimension(max_width, 
			   available_lines*line_height);
  }

  public void paint(Graphics g) 
  {
    Dimension d = size();
    // A wider canvas raises the wrap width; a narrower one leaves it unchanged.
    if (d.width > max_width)
      max_width = d.width;
    
    g.setColor(getBackground());
    g.draw3DRect(margin_width, margin_height, d.width -
		 2*margin_width, d.height - 2*margin_height, false);
    g.setColor(getForeground());
    if (displayText == null)
      return;  
    if (numWords < 1) return;  
    int y;
    // Centres the two text lines vertically in the canvas.
    y = line_ascent + ((d.height - 
			available_lines*line_height)/2); 
    for (int i = 0, n = 0; i < available_lines; i++) {
      // A word is drawn only if it ends at or before max_width; n carries over between lines, so
      // the second line starts at the first word that did not fit.
      for (int j = margin_width; (j < max_width) && (n < numWords) &&
	   max_width >= j + wordLen[n]; j += wordLen[n], n++) {
	g.drawString(words[n], j, y);
      }
      y += line_height;
    }
  }
}
