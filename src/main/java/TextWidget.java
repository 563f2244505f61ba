import graphics.DecTextArea;
import graphics.DecTextField;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.TextArea;
import java.awt.TextComponent;
import java.awt.TextField;

class TextWidget extends SuitWidget {
  private TextComponent  txtHolder;
  private boolean        passwd = false;
  private int            height;

  private static final int RETURN         = '\n';	/* 012 */
  private static final int TAB	  = '\t';	/* 011 */
  private static final int BACKSPACE      = 8;	/* 010 */
  private static final int DELETE	  = 127;	/* 127 */
  private static final int SPACE	  = 32;	/* 040 */

  public TextWidget(Comm stream, SuitWindow win) {
    super(stream, win);

    int width	  = stream.nextNumber();
    this.height      = stream.nextNumber();
    int can_update       = stream.nextNumber();
    int has_password	= stream.nextNumber();

    if (has_password == 1 && can_update != 0) {
      passwd = true;
    } else {
      passwd = false;
    }

    String str          = stream.nextWord();
    stream.nextEOL();
    /*
     * Create Text area or field based on height value
     */
    if (height < 2) {
      txtHolder = new DecTextField(str, width);
      add("Center", txtHolder);
      constraints.weighty = 0.0;
    } else {
      add("North", wdgtLabel);
      
      txtHolder = new DecTextArea(str, height, width,
                                  TextArea.SCROLLBARS_VERTICAL_ONLY);
      add("Center", txtHolder);
      passwd = false;
      /* 
       * Make the text area growable.
       */
      constraints.fill = GridBagConstraints.BOTH; 
    }
    
    /*
     * If in view mode make the text area non-editable.
     */
    if (can_update == 0) {
      txtHolder.setEditable(false);
      txtHolder.setBackground(wdgtLabel.getBackground());
    }
    else if (passwd) {
      ((TextField) txtHolder).setEchoCharacter('*');
    }
    if (!isEnabled) {
      disable();
    }
  }

  public void addNotify() {
    /*
     * Reset the text to a monospaced font.
     */
    if(height > 1) {
      Font mono = this.getFont();
      int size = mono.getSize();
      int style = mono.getStyle();
      this.setFont(new Font("Monospaced", style, size));
    }
    super.addNotify();
  }

  public boolean mustBeAligned() {
    if (height < 2) {
      return true;
    }
    return false;
  }

  public void executeCmd() {
    Integer command;

    command = (Integer) cmds.getOrDefault(stdio.nextWord(), -1);
    switch (command.intValue()) {

    case 0:
      setLabel(stdio.nextWord());
      break;
    case 1:
      setValue();
      break;
    case 2:
      isEnabled = true;
      enable();
      break;
    case 3:
      isEnabled = false;
      disable();
      break;
    case 4:
      sendValue();
      break;
    case 13:
      appendValue();
      break;
    case 5:
      setPFH(stdio.nextWord());
      break;
    case 14:
      setInsert();
      break;
    case 11:
      setView();
      break;
    default:
      Assert.notFalse(false, "Unknown Text command");
      break;
    }
    stdio.nextEOL();
  }

  public void setValue() {
    String tmp = stdio.nextWord();
    txtHolder.setText(tmp);
  }

  public void appendValue() {
    String apndStr = stdio.nextWord();
    /*
     * If multiline text just call appendText
     */
    if(height > 1) {
      ((TextArea)txtHolder).append(apndStr);
      return;
    }
    /*
     * Single line text changes the text in place.
     */
    String tmpStr = new String(txtHolder.getText() + apndStr);
    txtHolder.setText(tmpStr);
  }

  public void setView() {
      // Nothing to do for the view command
  }

  public void setInsert() {
    int pos = stdio.nextNumber();
    txtHolder.setCaretPosition(pos);
  }

  public void sendValue() {
    stdio.sendLine(txtHolder.getText());
  }

  public void enable() {
    if (isEnabled == true) {
      txtHolder.enable();
    }
  }

  public void disable() {
    txtHolder.disable();
  }
}
