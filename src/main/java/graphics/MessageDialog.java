package graphics;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

/**
 * A modal dialog showing a message with an OK button that closes it, so
 * show() returns once the message is acknowledged. The message is made by
 * Utils.formatString from a Vector: the text, then its %s inserts.
 */
public class MessageDialog extends DialogTemplate
{
	/** Title keys in DefaultMessageCatalog, by dialog type */
	private static final String[] TITLES = { "ERROR_DIALOG", "WARNING_DIALOG",
		"INFORMATIONAL_DIALOG", "YESNO_DIALOG" };

	private DecMultiLineLabel text;

	/**
	 * Create a message dialog
	 * @param type 0 error, 1 warning, 2 information, 3 yes/no: picks the title
	 * @param message the text, then its %s inserts
	 */
	public MessageDialog(int type, Vector message)
	{
		super(new Frame(), null);
		setModal(true);
		setTitle(messages.getString(TITLES[type]));
		applyButton.setVisible(false);
		cancelButton.setVisible(false);
		text = new DecMultiLineLabel(Utils.formatString(message));
		text.addKeyListener(this);
		upperPanel.add("Center", text);
		text.open();
		pack();
		DecWindowManager.centerCascade(this, false);
	}

	/**
	 * Show another message
	 * @param message the text, then its %s inserts
	 */
	public void setText(Vector message)
	{
		text.setLabel(Utils.formatString(message));
		text.open();
		pack();
	}

	/**
	 * OK (or Enter) closes the dialog.
	 * @param e the event of the button
	 */
	public void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		if (e.getSource() == okButton)
		{
			setVisible(false);
		}
	}

	/**
	 * Closing the window acknowledges the message as OK does.
	 * @param e the event represents the closing activity
	 */
	public void windowClosing(WindowEvent e)
	{
		setVisible(false);
	}
}
