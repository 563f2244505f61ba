import java.awt.Frame;
import java.util.EmptyStackException;
import java.util.Stack;

/*
 * Class used to keep track of windows of a program as they
 * are created and disposed of.  All calls
 * to the windows stack go through this class, and 
 * each member of the stack is disabled/enabled
 * appropriately as the windows are made active/inactive.
 * Also, the cursor is appropriately toggled to indicate 
 * to the user that the program they are using will not
 * respond until the current window is closed.
 */
class WindowStack {
  private Stack windowStack;
  /*
   * Constructor
   */
  public WindowStack() {
    /* 
     * Windows stack
     */
    windowStack = new Stack();
  }

  /**
   * An empty stack gives null rather than an exception.
   */
  public ColorFrame peek() {
    try {
      if (windowStack.empty()) {
	return null;
      }
      else {
	return (ColorFrame)windowStack.peek();
      }
    }
    catch  (EmptyStackException e) {
      return null;
    }
  }

  /**
   * The frame beneath becomes active again with the normal cursor. Popping the last frame or an
   * empty stack does nothing further.
   */
  public void pop() {
    try {
      windowStack.pop();
      ColorFrame win = (ColorFrame)windowStack.peek();
      win.enable();
      win.setCursor(Frame.DEFAULT_CURSOR);
    }
    catch  (EmptyStackException e) {}
  }

  public void push(ColorFrame win)
  {
    // The previous top is disabled and shows a wait cursor, so only the newest frame takes input.
    if (!windowStack.empty()) {
      ColorFrame x = (ColorFrame)windowStack.peek();
      x.disable();
      x.setCursor(Frame.WAIT_CURSOR);
    }
    windowStack.push(win);
  }
}
