/*
 * Shows a server-driven text entry, either a one-line field or a scrolling multiline area, chosen
 * by the height read at construction. The constructor reads one definition line from the Comm
 * stream: width, height, update flag, password flag and initial text. After that, executeCmd reads
 * one command word, applies it to the text component and consumes the rest of the line.
 */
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

    // Masking needs the password flag to be 1 and the widget to be editable; for example,
    // has_password 1 with can_update 0 gives a plain read-only field.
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
      // Only the multiline area places the label above the text; the one-line branch adds no label
      // here.
      add("North", wdgtLabel);
      
      txtHolder = new DecTextArea(str, height, width,
                                  TextArea.SCROLLBARS_VERTICAL_ONLY);
      add("Center", txtHolder);
      // Echo characters exist only on TextField, so a multiline area is never masked, even if the
      // flag was set.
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
      // Read-only text takes the label's background so it reads as a display rather than an input.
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
      Font font = this.getFont();
      int size = font.getSize();
      int style = font.getStyle();
      // Set before super.addNotify so the peer is created with a monospaced font; the style and
      // size are kept.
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

    case SETLABEL:
      setLabel(stdio.nextWord());
      break;
    case SETVALUE:
      setValue();
      break;
    case ENABLE:
      isEnabled = true;
      enable();
      break;
    case DISABLE:
      isEnabled = false;
      disable();
      break;
    case SENDVALUE:
      sendValue();
      break;
    case APPENDVAL:
      appendValue();
      break;
    case SETPFH:
      setPFH(stdio.nextWord());
      break;
    case SETINSERT:
      setInsert();
      break;
    case SETVIEW:
      setView();
      break;
    default:
      Assert.notFalse(false, "Unknown Text command");
      break;
    }
    // Every command, including an unknown one, ends by consuming its end of line.
    stdio.nextEOL();
  }

  public void setValue() {
    txtHolder.setText(stdio.nextWord());
  }

  /**
   * A multiline area appends in place; a one-line field is reset to its old text plus the new
   * word, so "ab" then "cd" gives "abcd".
   */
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
    txtHolder.setText(new String(txtHolder.getText() + apndStr));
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
    // Re-enables only if the last ENABLE or DISABLE command allowed it, so an AWT enable call
    // cannot undo a server DISABLE.
    if (isEnabled == true) {
      txtHolder.enable();
    }
  }

  public void disable() {
    txtHolder.disable();
  }
}
