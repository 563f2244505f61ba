package graphics;

import java.awt.TextField;

/**
 * A standard TextField with additional functionality to lock/unlock
 * the setText method and to set the default background.
 */
public class DecTextField extends TextField
{
	private boolean locked = false;

	/**
	 * Create a blank DecTextField
	 */
	public DecTextField()
	{
		super();

		// Text fields get the darker frame background, unlike DecTextArea.
		ColorScheme.initTextColors(this, true);
	}

	/**
	 * Create a DecTextField with initial text
	 * @param text the initial text
	 */
	public DecTextField(String text)
	{
		super(text);

		ColorScheme.initTextColors(this, true);
	}

	/**
	 * Create a blank DecTextField of the specified size
	 * @param columns the width of the field
	 */
	public DecTextField(int columns)
	{
		super(columns);

		ColorScheme.initTextColors(this, true);
	}

	/**
	 * Create a DecTextField with initial text of the specified size
	 * @param text the initial text
	 * @param columns the width of the field
	 */
	public DecTextField(String text, int columns)
	{
		super(text, columns);

		ColorScheme.initTextColors(this, true);
	}

	/**
	 * Lock or unlock the field
	 */
	public synchronized void setLocked(boolean lock)
	{
		// Locking only blocks setText; typing still changes the text.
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
		// Calls made while locked are dropped silently.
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
		// Recolours because initTextColors depends on the editable state.
		ColorScheme.initTextColors(this, true);
	}
}
