package authentication.client;

import graphics.DecTextField;
import graphics.DecWindowManager;
import graphics.DialogTemplate;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ResourceBundle;

/**
 *	Popup dialog window used to prompt user for username and password.
 *
 *	<p><b>Note:</b> This class is not part of an exposed interface.
 *
 *	@see	AuthenticationClient
 *	@see	HostInfo
 *	@see	SessionKey
 */
public class AuthenticationDialog extends DialogTemplate {
    private DecTextField	userName;
    private DecTextField	userPasswd;
    /**
     * canceled and okOrCanceled are raised together by the buttons and cleared together by reset.
     * Callers poll isOkOrCanceled to learn the dialog is finished, then isCanceled to learn which
     * button ended it.
     */
    private boolean		canceled = false;
    private boolean		okOrCanceled = false;
    private boolean		getUserName = true;

    /**
     *	Default constructor.
     *
     *	@param	hostName	host name to use in the title
     */
    public AuthenticationDialog(String hostName) {
	// A new, never-shown Frame is used as the owner when the caller supplies none.
	this(new Frame(), hostName, true);
    }
    /**
     *	Default constructor.
     *
     *	@param	hostName	host name to use in the title
     *	@param	getUserName	fill username field
     */
    public AuthenticationDialog(String hostName, boolean getUserName) {
	this(new Frame(), hostName, getUserName);
    }
    /**
     *	Constructor to set parent frame.
     *
     *	@param	parent		parent frame for dialog window
     *	@param	hostName	host name to use in the title
     */
    public AuthenticationDialog(Frame parent, String hostName) {
	this(parent, hostName, true);
    }
    /**
     *	Constructor to set parent frame.
     *
     *	@param	parent		parent frame for dialog window
     *	@param	hostName	host name to use in the title
     */
    public AuthenticationDialog(Frame parent, String hostName, boolean getUserName) {
	super(parent, null);
	this.getUserName = getUserName;
	ResourceBundle	_authMessages = AuthenticationClient.getMessages();
	setTitle(_authMessages.getString("AUTH_TITLE") +
		getHostName(hostName));
	Container	labels = new Panel();
	labels.setLayout(new BorderLayout());
	Component	q = new Label(_authMessages.getString("AUTH_UNAME"));
	// The labels, fields and panel all report keys to this dialog, so Enter is handled wherever
	// the focus rests.
	q.addKeyListener(this);
	labels.add("North",q);
	q = new Label(_authMessages.getString("AUTH_PSWD"));
	q.addKeyListener(this);
	labels.add("South",q);
	Container	fields = new Panel();
	fields.setLayout(new BorderLayout());

	userName = new DecTextField(DialogTemplate.SHORT_COLUMNS);
	userName.addKeyListener(this);
	userPasswd = new DecTextField(DialogTemplate.SHORT_COLUMNS);
	// The password text is masked on screen; getText still returns the real characters.
	userPasswd.setEchoChar('*');
	userPasswd.addKeyListener(this);
	fields.add("North",userName);
	fields.add("South",userPasswd);
	Panel		tmp = new Panel();
	tmp.setLayout(new BorderLayout());
	tmp.add("North",new Label(_authMessages.getString("AUTH_CHALLENGE")));
	tmp.add("East",fields);
	tmp.add("West",labels);
	tmp.addKeyListener(this);

	upperPanel.add("North", tmp);

	// Only OK and Cancel are offered; the template's apply button stays hidden.
	applyButton.setVisible(false);

	pack();
	DecWindowManager.centerCascade(this, false);
    }
    final String getUsername() {
	return ((userName == null) ? null : userName.getText());
    }
    /**
     * Reading the password also empties the field, so a second call returns an empty string and
     * the text does not remain in the widget.
     */
    final String getPassword() {
	if (userPasswd == null) {
	    return null;
	}
	String	tmp = userPasswd.getText();
	userPasswd.setText("");
	return tmp;
    }
    /**
     *	Reset the dialog. The canceled and done flags are cleared.
     *
     *	@param	deep	if true, clear the user fields
     */
    public final void reset(boolean deep) {
	if (deep) {
	    userName.setText("");
	}
	userPasswd.setText("");
	canceled = false;
	okOrCanceled = false;
    }
    /**
     *	Reset the dialog. The canceled and done flags are cleared and the
     *	dialog is shown again.
     *
     */
    public final void reset(String hostName) {
	ResourceBundle	_authMessages = AuthenticationClient.getMessages();
	setTitle(_authMessages.getString("AUTH_TITLE") +
		getHostName(hostName));
	reset(false);

	pack();
	show();
	// Focus goes to the password when a username is already present, so the user types only what
	// is missing.
	if (userName.getText().length() > 0) {
	    userPasswd.requestFocus();
	} else {
	    userName.requestFocus();
	}
    }
    /**
     *	Reset the dialog. The canceled and done flags are cleared.
     *
     *	@param	hostName	host name for title string
     *	@param	uname		username
     *	@param	passwd		password
     *	@param	show		force display of dialog
     */
    public final void reset(String hostName, String uname, String passwd, boolean show) {
	// With show false only the title and the field text change, and the canceled and done flags
	// keep their earlier values.
	ResourceBundle	_authMessages = AuthenticationClient.getMessages();
	setTitle(_authMessages.getString("AUTH_TITLE") +
		getHostName(hostName));

	userName.setText(uname);
	userPasswd.setText(passwd);
	if (show) {
	    reset(false);

	    pack();
	    show();
	    if (userName.getText().length() > 0) {
		userPasswd.requestFocus();
	    } else {
		userName.requestFocus();
	    }
	}
    }
    /**
     *	Check the cancelled flag.
     *
     *	@return	true if the user selected the 'Cancel' button
     */
    public final boolean isCanceled() {
	return canceled;
    }

    /**
     *	Check the Ok or cancelled flag.
     *
     *	@return	true if the user pressed the OK or CANCEL button
     */
    public final boolean isOkOrCanceled() {
	return okOrCanceled;
    }
    /**
     *	Receives action from user buttons.
     *
     *	@param	e	action event
     */
    public void actionPerformed(ActionEvent e) {
	// The source must be a Button, or the cast throws. keyPressed always passes a button as the
	// source.
	Button		btn = (Button)e.getSource();
	if (btn == cancelButton) {
	    // Cancel clears the password before hiding. canceled is set before okOrCanceled, so the
	    // done flag is raised last.
	    reset(false);
	    setVisible(false);
	    canceled = true;
	    okOrCanceled = true;
	} else if (btn == okButton) {
	    // OK leaves the typed text in place for getUsername and getPassword to read afterwards.
	    canceled = false;
	    setVisible(false);
	    okOrCanceled = true;
	}
    }
    /**
     *	Receive key events from the user text fields. If the user presses
     *	return, selects the OK or Cancel button.
     *
     *	@param	e	key event
     */
    public void keyPressed(KeyEvent e) {
	// Enter on a focused button presses that button. Enter in the username field moves to the
	// password field. Enter anywhere else acts as OK.
	if (e.getKeyChar() == '\n') {
	    Component	tmp = getFocusOwner();
	    if (tmp instanceof Button) {
		Button	b = (Button)tmp;
		actionPerformed(new ActionEvent(tmp, ActionEvent.ACTION_PERFORMED,
			    b.getActionCommand()));
	    } else if (tmp == userName) {
		userPasswd.requestFocus();
	    } else {
		actionPerformed(new ActionEvent(okButton, ActionEvent.ACTION_PERFORMED,
			    okButton.getActionCommand()));
	    }
	}
    }
    /**
     *	Notification the peer has been created. Fill in user name
     *	if not already set.
     */
    public void addNotify() {
	super.addNotify();
	userName.setColumns(DialogTemplate.SHORT_COLUMNS);
	// The login name is filled in only when getUserName is set and the field is still empty, so a
	// name given by the caller is kept.
	if (getUserName && ((userName.getText() == null) ||
	  (userName.getText().length() == 0))) {
	    // If the security manager refuses access to user.name, the field is left as it was.
	    try {
		SecurityManager	sm = System.getSecurityManager();
		if (sm != null) {
		    sm.checkPropertyAccess("user.name");
		}
		String		tmp = System.getProperty("user.name");
		// A login name of "unknown", in any letter case, counts as no name.
		if (tmp.equalsIgnoreCase("unknown")) {
		    tmp = "";
		}
		userName.setText(tmp);
	    } catch (java.lang.SecurityException e) {
		// ignore
	    }
	}
	userPasswd.setColumns(DialogTemplate.SHORT_COLUMNS);
	// The password is emptied every time the peer is created.
	userPasswd.setText("");
    }
    /**
     *	The event handler for the window activated event. The handler
     *	moves the focus to the username or password field of the dialog.
     *
     *	@param	e	window event
     */
    public void windowActivated(WindowEvent e) {
	// This uses the same focus rule as reset: a filled username sends the cursor to the password
	// field.
	if ((userName.getText() != null) && (userName.getText().length() > 0)) {
	    userPasswd.requestFocus();
	} else {
	    userName.requestFocus();
	}
    }
    /**
     * The given name is looked up and InetAddress's host name is returned; if the lookup fails,
     * the input is returned unchanged.
     */
    private String getHostName(String name) {
	String	hostname = name;
	try {
	    hostname = InetAddress.getByName(name).getHostName();
	} catch (UnknownHostException ue) {}
	return hostname;
    }
}
