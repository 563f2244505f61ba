/*
 * Shows a check box whose initial state comes from the server as a number, any nonzero meaning
 * checked, and sends its state back as 1 or 0.
 */
import java.awt.Checkbox;

/*
 * A check box showing the widget's label; its value is 0 or 1.
 */
class BooleanWidget extends SuitWidget {
  private Checkbox box;

  public BooleanWidget(Comm stream, SuitWindow win) {
    super(stream, win);

    int state = stream.nextNumber();
    stream.nextEOL();
    box = new Checkbox(label, state != 0);
    add("West", box);
    constraints.weighty = 0.0;
    if (!isEnabled) {
      disable();
    }
  }

  public void setLabel(String label) {
    box.setLabel(label);
  }

  public void setValue() {
    box.setState(stdio.nextNumber() != 0);
  }

  public void sendValue() {
    stdio.sendLine(box.getState() ? 1 : 0);
  }

  public void enable() {
    // Re-enables the box only when the widget was created enabled.
    if (isEnabled == true) {
      box.enable();
    }
  }

  public void disable() {
    box.disable();
  }
}
