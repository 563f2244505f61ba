/*
 * Sends window-manager close requests and the Enter key to pushbuttons registered after
 * construction; other events, or these when no button is set, go on to ColorFrame.
 */
import java.awt.Event;

public final class WindowFrame extends ColorFrame {
  private Pushbutton wmCloseButton = null;	/* user selects to close   */
  /* window                  */
  private Pushbutton defaultBtn = null;	/* Pushbutton invoked      */
  /* when default button     */
  /* selected                */

  public WindowFrame(WindowStack win_stack) {
    super(win_stack);
  }
    
  public void setCloseButton(Pushbutton wm_close) {
    wmCloseButton = wm_close;
  }
    
  public void setDefaultBtn(Pushbutton def_btn) {
    defaultBtn = def_btn;
  }
    
  public boolean handleEvent(Event evt) {
    switch (evt.id) {
      
    case Event.WINDOW_DESTROY:
      if (wmCloseButton != null) {
	wmCloseButton.invoke();
        return true;
      }
      break;
    case Event.KEY_PRESS:
      // Returning true ends handling here, so Enter does not also reach the superclass.
      if (defaultBtn != null && evt.key == '\n') {
	defaultBtn.invoke();
        return true;
      }
      break;
    default:
      break;
    }
    return super.handleEvent(evt);
  }
}
