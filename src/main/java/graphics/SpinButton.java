/*
 * Integer spinner made of a text field showing the value, followed by a SpinButtonHelper arrow
 * panel, laid out left to right with no gaps. setValue and incrementValue clamp the value into
 * [begin, end] and then write it into the field. Writing the field triggers textValueChanged,
 * which acts only when the spinner is editable. There it parses the typed text, colours it as
 * normal or trouble, and clamps it back into range. Enabling toggles the field's editability and
 * repaints the helper, whose arrows change colour with isEnabled.
 */
package graphics;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public final class SpinButton extends DecRedrawablePanel implements TextListener{
    
    private DecTextField tf;
    private int begin;
    private int end;
    private int increment;
    private int value;
    private int width = 1;
    private boolean align;
    private boolean enable = true;
    private boolean editable = false;
    private boolean editablevalue = false;
    
    private SpinButtonHelper helper;

    public SpinButton(int begin, int end, int increment, int value, boolean align){
	
	this.begin = begin;
	this.end = end;
	this.increment = increment;
	this.value = value;
	this.align = align;
	
	// width is the field's column count: end 500 gives 3, end 5000 gives 4, end 50000 gives 5, and
	// an aligned spinner always gets 3.
	if(!align){
	    if(end <= 999)
		width = 3;
	    if(end <= 9999 && end > 999)
		width = 4;
	    if(end > 9999)
		width = 5;
	}else{
	    width = 3;
	}
	
	this.tf = new DecTextField(""+value, width);
	tf.setEditable(false);
	tf.addTextListener(this);
	
	this.helper = new SpinButtonHelper(this);

	this.setFont(new Font("Dialog", Font.PLAIN, 12));
	this.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

	this.add(tf);
	this.add(helper);
    }

    public void addKeyListener(KeyListener l){
	tf.addKeyListener(l);
	helper.addKeyListener(l);
    }

    public final boolean isEnabled(){
	return enable;
    }

    public final int getValue(){
	return value;
    }

    public final String getText(){
	return Integer.toString(value);
    }

    public final void setValue(int n){
	// Clamps into range, e.g. with begin 0 and end 10, n = 15 stores 10.
	value = Math.max(begin, Math.min(end, n));
	tf.setText(""+value);
    }

    public final void incrementValue(boolean up){
	value = Math.max(begin, Math.min(end, value + (up ? increment : -increment)));
	tf.setText(""+value);
    }

    public void setText(String s){
	tf.setText(s);    
    }

    /**
     * Re-enabling restores editability from editablevalue, which the last setEditable call
     * recorded.
     */
    public void setEnabled(boolean b){
	if(b) {	
	    enable = true;
	    tf.setEditable(editablevalue);
	}
	else {
	    enable = false;
	    tf.setEditable(false);
	}	
	helper.repaint();
    }

    public void setEditable(boolean b){
	editable = b;
	if(b){
	    tf.setEditable(true);
	    editablevalue = true;
	}
	else{
	    tf.setEditable(false);
	    editablevalue = false;
	}
    }

    public void textValueChanged(TextEvent te){
	if(editable){
	    try{
		Integer myvalue = Integer.valueOf(tf.getText());
		// The colour reflects the typed number before clamping, so 12 with end 10 shows as
		// trouble.
		if(myvalue.intValue() <= end && myvalue.intValue() >= begin){
		    tf.setForeground(ColorScheme.TEXTCOLOR);
		}else{
		    tf.setForeground(ColorScheme.TROUBLE);
		}
		value = Math.min(end, Math.max(begin, myvalue.intValue()));
		// A clamped value differs from the text, so setValue rewrites the field with the value
		// kept in range.
		if(value != myvalue.intValue()){
		    setValue(value);
		}
	    }catch(NumberFormatException nfe){
		// An empty field is left alone so the user can type a fresh number. Other unparsable text
		// is coloured as trouble and replaced with the last valid value.
		if(tf.getText().length() > 0){
		    tf.setForeground(ColorScheme.TROUBLE);
		    setValue(value);
		}
	    }
	}
    }

}
