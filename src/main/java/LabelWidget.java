/*
 * A line of text: the header label, which setVal changes; its value is the text.
 */
class LabelWidget extends SuitWidget {

  public LabelWidget(Comm stream, SuitWindow win) {
    super(stream, win);
    stream.nextEOL();
    add("Center", wdgtLabel);
    constraints.weighty = 0.0;
    if (!isEnabled) {
      disable();
    }
  }

  public void setLabel(String label) {
    this.label = label;
    super.setLabel(label);
  }

  public void setValue() {
    setLabel(stdio.nextWord());
  }

  public void sendValue() {
    stdio.sendLine(label);
  }

  public void enable() {
    if (isEnabled == true) {
      wdgtLabel.enable();
    }
  }

  public void disable() {
    wdgtLabel.disable();
  }
}
