/*
 * Shows one check box per choice, any number of which can be checked, for a widget built from a
 * Comm line. The constructor reads the brace list of choice strings, builds the boxes in a
 * one-column panel, then calls setValue to read the starting indexes from the same line before
 * nextEOL. setValue and sendValue both use the box index as the value. enable acts only while
 * isEnabled is set; disable always acts.
 */
import graphics.DecRedrawablePanel;

import java.awt.Checkbox;
import java.awt.Container;
import java.awt.GridLayout;
import java.util.Vector;

/*
 * Several choices that may all be chosen, one check box each; its value
 * is the chosen indexes separated by blanks.
 */
class MultiEnumWidget extends SuitWidget {
  private Checkbox[] boxes;

  public MultiEnumWidget(Comm stream, SuitWindow win) {
    super(stream, win);

    Vector choices = new Vector();
    // nextBegin takes the opening brace; every token up to the closing brace becomes one choice
    // label.
    stream.nextBegin();
    int tk = stream.nextToken();
    // '}' closes the choices
    while (tk != '}') {
      choices.addElement(stream.sval());
      tk = stream.nextToken();
    }
    add("North", wdgtLabel);
    Container column = new DecRedrawablePanel();
    column.setLayout(new GridLayout(0, 1));
    // Box i holds choice i, so the indexes read by setValue and sent by sendValue match the order
    // of the choices.
    boxes = new Checkbox[choices.size()];
    for (int i = 0; i < boxes.length; i++) {
      boxes[i] = new Checkbox((String) choices.elementAt(i));
      column.add(boxes[i]);
    }
    add("West", column);
    // For the line `{ a b c } { 0 2 }`, this checks boxes a and c.
    setValue();
    stream.nextEOL();
    if (!isEnabled) {
      disable();
    }
  }

  /**
   * Every box is cleared first, so an index missing from the list ends unchecked; an index outside
   * 0 to boxes.length - 1 throws ArrayIndexOutOfBoundsException.
   */
  public void setValue() {
    for (int i = 0; i < boxes.length; i++) {
      boxes[i].setState(false);
    }
    stdio.nextBegin();
    int tk = stdio.nextToken();
    while (tk != '}') {
      boxes[(int) stdio.nval()].setState(true);
      tk = stdio.nextToken();
    }
  }

  /**
   * Indexes go out in ascending order, e.g. boxes 0, 1 and 2 checked give "0 1 2"; with none
   * checked an empty line is sent.
   */
  public void sendValue() {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < boxes.length; i++) {
      if (boxes[i].getState()) {
        if (sb.length() > 0) {
          sb.append(' ');
        }
        sb.append(i);
      }
    }
    stdio.sendLine(sb.toString());
  }

  public void enable() {
    if (isEnabled == true) {
      for (int i = 0; i < boxes.length; i++) {
        boxes[i].enable();
      }
    }
  }

  public void disable() {
    for (int i = 0; i < boxes.length; i++) {
      boxes[i].disable();
    }
  }
}
