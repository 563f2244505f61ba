import java.util.Vector;

/*
 * One choice of several, shown as radio boxes by SmallEnum; its value is
 * the index of the choice (-1 for none).
 */
class EnumeratedWidget extends SuitWidget {
  private EnumeratedInterface enums;

  public EnumeratedWidget(Comm stream, SuitWindow win) {
    super(stream, win);

    Vector choices = new Vector();
    stream.nextBegin();
    int tk = stream.nextToken();
    // '}' closes the choices
    while (tk != '}') {
      choices.addElement(stream.sval());
      tk = stream.nextToken();
    }
    // SmallEnum must exist before setValue, which hands the index to it.
    enums = new SmallEnum(this, stream, name, wdgtLabel, choices);
    setValue();
    // The value is the last field of the line.
    stream.nextEOL();
    if (!isEnabled) {
      disable();
    }
  }

  public void setValue() {
    int index = stdio.nextNumber();
    // -1: no choice selected
    if (index >= 0) {
      enums.setValue(index);
    }
  }

  public void sendValue() {
    enums.sendValue(stdio);
  }

  public void enable() {
    // A widget the server disabled stays disabled; disable below always acts.
    if (isEnabled == true) {
      enums.enable();
    }
  }

  public void disable() {
    enums.disable();
  }
}
