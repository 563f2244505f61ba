import graphics.SpinButton;

/*
 * A number between a minimum and a maximum, changed by steps of an
 * increment with a spin button; its value is the number.
 */
class NumberWidget extends SuitWidget {
  private SpinButton spin;

  public NumberWidget(Comm stream, SuitWindow win) {
    super(stream, win);

    int min       = stream.nextNumber();
    int max       = stream.nextNumber();
    int increment = stream.nextNumber();
    int value     = stream.nextNumber();
    stream.nextEOL();
    spin = new SpinButton(min, max, increment, value, false);
    add("Center", spin);
    constraints.weighty = 0.0;
    if (!isEnabled) {
      disable();
    }
  }

  public boolean mustBeAligned() {
    return true;
  }

  public void setValue() {
    spin.setValue(stdio.nextNumber());
  }

  public void sendValue() {
    stdio.sendLine(spin.getValue());
  }

  public void enable() {
    if (isEnabled == true) {
      spin.setEnabled(true);
    }
  }

  public void disable() {
    spin.setEnabled(false);
  }
}
