/*
 * Splits its text at newlines and draws the lines one below another, each placed by the alignment.
 * The preferred size is the widest line and the summed line heights plus a margin on every side,
 * so setLabel lays the parent out again after the text changes.
 */
package graphics;

import java.awt.Canvas;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A label that shows its text over several lines, split at each newline.
 * The alignment is 0 for left, 1 for center and 2 for right.
 */
public class DecMultiLineLabel extends Canvas {
    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;
    private static final int MARGIN = 2;

    private String[] lines;
    private int alignment;

    public DecMultiLineLabel(String label) {
        this(label, LEFT);
    }

    public DecMultiLineLabel(String label, int alignment) {
        this.alignment = alignment;
        setBackground(ColorScheme.BACKGROUND);
        setForeground(ColorScheme.TEXTCOLOR);
        split(label);
    }

    /** Readies the label for layout: its size follows its lines. */
    public void open() {
        setSize(getPreferredSize());
    }

    public void setLabel(String label) {
        split(label);
        invalidate();
        Container parent = getParent();
        if (parent != null) {
            parent.validate();
        }
        repaint();
    }

    private void split(String label) {
        // A limit of -1 keeps trailing empty strings, so "a\n" gives two lines; a null label gives
        // one empty line.
        lines = (label == null ? "" : label).split("\n", -1);
    }

    public Dimension getPreferredSize() {
        // Before a font is set, the size is measured with a 12-point plain Dialog font.
        FontMetrics fm = getFontMetrics(getFont() != null ? getFont()
                : new Font("Dialog", Font.PLAIN, 12));
        int width = 0;
        for (int i = 0; i < lines.length; i++) {
            width = Math.max(width, fm.stringWidth(lines[i]));
        }
        // E.g. two lines with the widest 40 pixels and a height of 15 give 44 by 34.
        return new Dimension(width + 2 * MARGIN,
                lines.length * fm.getHeight() + 2 * MARGIN);
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    public void paint(Graphics g) {
        FontMetrics fm = g.getFontMetrics();
        int width = getSize().width;
        // The first baseline is one ascent below the top margin.
        int y = MARGIN + fm.getAscent();
        for (int i = 0; i < lines.length; i++) {
            int x = MARGIN;
            if (alignment == CENTER) {
                // Centering uses the whole width and ignores the margin.
                x = (width - fm.stringWidth(lines[i])) / 2;
            } else if (alignment == RIGHT) {
                x = width - MARGIN - fm.stringWidth(lines[i]);
            }
            g.drawString(lines[i], x, y);
            y += fm.getHeight();
        }
    }
}
