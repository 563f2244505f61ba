package graphics;

import java.awt.TextArea;

/**
 * A standard TextArea with additional functionality to lock/unlock
 * the setText method.
 */
public class DecTextArea extends TextArea
{
	private boolean locked = false;

	/**
	 * Create a blank DecTextArea
	 */
	public DecTextArea()
	{
		super();

		// Each constructor applies the scheme after the superclass has built the area, without the
		// darker frame background.
		ColorScheme.initTextColors(this, false);
	}

	/**
	 * Create a DecTextArea with initial text
	 * @param text the initial text
	 */
	public DecTextArea(String text)
	{
		super(text);

		ColorScheme.initTextColors(this, false);
	}

	/**
	 * Create a blank DecTextArea of the specified size
	 * @param rows the number of rows in the field
	 * @param columns the number of columns in the field
	 */
	public DecTextArea(int rows, int columns)
	{
		super(rows, columns);

		ColorScheme.initTextColors(this, false);
	}

	/**
	 * Create a DecTextArea of the specified size
	 * @param text the initial text
	 * @param rows the number of rows in the field
	 * @param columns the number of columns in the field
	 */
	public DecTextArea(String text, int rows, int columns)
	{
		super(text, rows, columns);

		ColorScheme.initTextColors(this, false);
	}

	/**
	 * Create a DecTextArea of the specified size and scrolling properties
	 * @param text the initial text
	 * @param rows the number of rows in the field
	 * @param columns the number of columns in the field
	 * @param scroll the scroll-bar setting
	 */
	public DecTextArea(String text, int rows, int columns, int scroll)
	{
		super(text, rows, columns, scroll);

		ColorScheme.initTextColors(this, false);
	}

	/**
	 * Lock or unlock the field
	 */
	public synchronized void setLocked(boolean lock)
	{
		// Locking only blocks setText. Typing and the inherited append and insert still change the
		// text.
		locked = lock;
	}

	/**
	 * Determine whether text can be set in this field
	 * @return true if the field is locked
	 */
	public synchronized boolean isLocked()
	{
		return locked;
	}

	/**
	 * Sets the text, if possible
	 */
	public synchronized void setText(String text)
	{
		// Calls made while locked are dropped silently. Being synchronized, they never interleave
		// with setLocked.
		if (!locked)
			super.setText(text);
	}

	/**
	 * Sets this text editable or not
	 * @param edit set editable or not
	 */
	public synchronized void setEditable(boolean edit)
	{
		super.setEditable(edit);
		// Recolours because initTextColors picks its colours from the editable state.
		ColorScheme.initTextColors(this, false);
	}
}
