package authentication.client;

import authentication.Authentication;
import authentication.AuthenticationException;

import graphics.MessageDialog;
import graphics.Utils;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * <code>AuthenticationClient</code> maintains a list of hosts to which you have
 * submitted valid authentication requests.
 */
public class AuthenticationClient {
	// **************************************
	// * DATA MEMBERS *
	// **************************************
	/**
	 * Name of the last authenticated user; pre-fills the username request
	 * dialog.
	 */
	private static String _userName = null;
	/** Used to load localized message strings. */
	private static ResourceBundle _authMessages = null;
	/** Used to determine whether or not to encrypt passwords. */
	private static boolean _isSecure = false;
	/** Size in bits of the public key used to encrypt passwords. */
	private static int __GRADE = 0;
	public static int VENDOR = 0;
	public static char fileSeparator = '\0';
	/** Used to count sessions. */
	private int _sessionID = 1;
	/** The port on which the authentication server listens. */
	private int AS_port = Authentication.PORT;
	/** Used to generate the public and private keys that are sent to a new host. */
	private KeyProducer _generator = null;
	/** Used to maintain a list of the currently active hosts. */
	private Vector hostRepository = new Vector(4);
	/**
	 * Used to provide a user interface to capture the user's password and
	 * username; appears only if user must enter the information manually.
	 */
	private AuthenticationDialog dialog = null;
	/**
	 * Used to display messages to the user, including errors and interface
	 * instructions.
	 */
	private MessageDialog communicator = null;
	public static final int MS = 1;
	public static final int SUN = 2;
	public static final int NSP = 3;
	private long time = -1;
	/** Background thread that discards expired host entries. */
	private Vulture _eagle = null;
	/** False once this client has been disposed. */
	private boolean _alive = false;
	// **************************************
	// * CONSTRUCTORS *
	// **************************************
	/**
	 * Constructor.
	 * 
	 */
	public AuthenticationClient() {
		// The generator is created only when encryption is already enabled; setSecure creates it
		// later if needed.
		if (_isSecure) {
			_generator = new KeyProducer(this, __GRADE);
		}
		_eagle = new Vulture(this);
		_alive = true;
	}

	// **************************************
	// * PUBLIC METHODS *
	// **************************************
	/**
	 * Returns access to the specified host.
	 * 
	 * @param host
	 *            The IP address of the host that services the authentication
	 *            requests.
	 * @param auth
	 *            The session key.
	 */
	public int getAccessTo(String host, SessionKey auth) throws IOException {
		// Defaults: no credentials, the standard port, dialogs shown and local access attempted
		// first.
		return getAccessTo(host, null, null, null,
				Authentication.PORT, auth, false,
				true);
	}

	/**
	 * Returns access to the specified host.
	 * 
	 * @param host
	 *            The IP address of the host that services the authentication
	 *            requests.
	 * @param port
	 *            The port on which the authentication server listens.
	 * @param auth
	 *            The session key.
	 */
	public int getAccessTo(String host, int port, SessionKey auth)
			throws IOException {
		return getAccessTo(host, null, null, null, port, auth, false, true);
	}

	/**
	 * Returns access to the specified host.
	 * 
	 * @param host
	 *            The IP address of the host that services the authentication
	 *            requests.
	 * @param group
	 *            The group the host belongs to.
	 * @param username
	 *            The user's login ID.
	 * @param password
	 *            The user's password.
	 * @param auth
	 *            The session key.
	 */
	public int getAccessTo(String host, String group, String username,
			String password, SessionKey auth) throws IOException {
		return getAccessTo(host, group, username, password,
				Authentication.PORT, auth, false, true);
	}

	/**
	 * Returns access to the specified host.
	 * 
	 * @param host
	 *            The IP address of the host that services the authentication
	 *            requests.
	 * @param group
	 *            The group the host belongs to.
	 * @param username
	 *            The user's login ID.
	 * @param password
	 *            The user's password.
	 * @param port
	 *            The port on which the authentication server listens.
	 * @param auth
	 *            The session key.
	 */
	public int getAccessTo(String host, String group, String username,
			String password, int port, SessionKey auth) throws IOException {
		return getAccessTo(host, group, username, password, port, auth, false,
				true);
	}

	/**
	 * Returns access to the specified host.
	 * 
	 * @param host
	 *            The IP address of the host that services the authentication
	 *            requests.
	 * @param group
	 *            The group the host belongs to.
	 * @param username
	 *            The user's login ID.
	 * @param password
	 *            The user's password.
	 * @param port
	 *            The port on which the authentication server listens.
	 * @param auth
	 *            The session key.
	 * @param silently
	 *            True suppresses all dialogs.
	 * @param attemptLocal
	 *            True results in attempting local access.
	 * 
	 */
	public int getAccessTo(String host, String group, String username,
			String password, int port, SessionKey auth, boolean silently,
			boolean attemptLocal) throws IOException {
		// Set before getVersionNumber and tryLocal, which both connect on AS_port; the value stays
		// in effect for later calls.
		AS_port = port;
		String user, pwd;
		user = username;
		pwd = password;
		String name = null;
		boolean prespecified = (username != null && password != null);
		// The version check opens its own connection before the cache lookup, so it runs even when
		// an entry already exists, and throws if the server is unreachable or reports an
		// unsupported version.
		int version = getVersionNumber(host, auth);
		// findEntry returns null when username is null, so calls without a username always
		// authenticate anew.
		HostInfo entry = findEntry(host, group, username);
		if (dialog != null) {
			dialog.reset(true);
		}
		if (entry == null) {
			if (!prespecified) {
				if (attemptLocal && tryLocal(host, group, auth)) {
					return 1;
				}
				if (!silently) {
					if (dialog == null) {
						dialog = new AuthenticationDialog(host, attemptLocal);
						dialog.show();
						if (_userName != null) {
							dialog.reset(host, _userName, "", true);
						}
					} else {
						dialog.reset(host, _userName, "", true);
					}
				}
			} else if (!silently) {
				if (dialog == null) {
					dialog = new AuthenticationDialog(host, attemptLocal);
					dialog.reset(host, user, pwd, false);
				}
			}
			if (!prespecified) {
				// Polls every 100 ms until the user confirms or cancels; dispose() sets dialog to
				// null, which also ends the wait, and the _alive check below then rejects the
				// request.
				while (dialog != null && !dialog.isOkOrCanceled()) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
					}
				}
			}
			if (!_alive) {
				throw new UserNotAuthorizedException();
			}
			if ((dialog != null && dialog.isCanceled())) {
				throw new UserCancelException(); 
			}
			int result = 0;
			// Silent calls without credentials keep the null username and password passed in.
			if (!prespecified && !silently) {
				user = dialog.getUsername();
				pwd = dialog.getPassword();
			}
			Socket s = null;
			try {
				// One connection serves every attempt in the loop and is closed on every exit
				// path.
				s = new Socket(host, AS_port);
			} catch (IOException _e) {
				if (communicator != null) {
					communicator.dispose();
					communicator = null;
				}
				throw new AuthServerNotReachableException();
			}
			Object kvp = null;
			if (_isSecure) {
				_generator.setQuiet(silently);
				kvp = _generator.getKeyPair();
			}
			// dispose() may have run while connecting or fetching the key pair; the socket is
			// closed before rejecting.
			if (!_alive) {
				if (s != null) {
					try {
						s.close();
					} catch (IOException __e) {
					}
					s = null;
				}
				throw new UserNotAuthorizedException();
			}
			entry = new HostInfo(host, group, user, AS_port);
			entry.setVersion(version);
			auth.setUp(_sessionID, entry, kvp);
			int attempts = 1;
			int tries = 0;
			// attempts counts consecutive tries with the same username and restarts at 1 when the
			// name changes; tries counts every try. Entering "bob" three times in a row gives
			// attempts 1, 2, 3.
			for (; tries < Authentication.TOTAL_ATTEMPTS; tries++) {

				entry.setUsername(user);
				if (user == null || name == null) {
					attempts = 1;
				} else if (user.equals(name)) {
					attempts++;
				} else {
					attempts = 1;
				}
				name = user;

				try {
					result = authenticate(auth, entry, pwd, s);
				} catch (IOException e_io) {
					// An I/O failure, including the read timeout in authenticate, becomes -2,
					// which shows no failure dialog and ends the loop without prompting again.
					result = -2;
				}
				// In interactive mode a null dialog means dispose() has run.
				if (!_alive || (!silently && dialog == null)) {
					if (s != null) {
						try {
							s.close();
						} catch (IOException e) {
						}
						s = null;
					}
					throw new UserNotAuthorizedException();
				}

				if (!silently) {
					dialog.reset(false);
					// The local copy of the password is cleared after every attempt, so the dialog
					// reset below for caller-supplied credentials receives an empty password.
					pwd = "";
				}
				if (result > 0) {
					break;
				}
				// A silent call gets exactly one attempt and never shows a dialog.
				if (silently) {
					if (s != null) {
						try {
							s.close();
						} catch (IOException e) {
						}
						s = null;
					}
					entry.dispose();
					throw new UserNotAuthorizedException();
				}
				Vector messages = new Vector(3);
				if (result == Authentication.AUTH_ROOT) {
					messages
							.addElement(_authMessages.getString("AUTH_ROOT"));
					messages
							.addElement(InetAddress.getByName(host).getHostName());
				} else if (user == null || user.equals("")) {
					messages.addElement(_authMessages
							.getString("AUTH_NO_NAME"));
				} else {
					messages.addElement(_authMessages
							.getString("AUTH_FAILED"));
					messages.addElement(user);
					messages
							.addElement(InetAddress.getByName(host).getHostName());
				}
				if (communicator == null) {
					communicator = new MessageDialog(0, messages);
				} else {
					communicator.setText(messages);
				}
				if (result != -2) {
					communicator.show();
				}
				if (!_alive || (dialog == null)) {
					if (s != null) {
						try {
							s.close();
						} catch (IOException ___e) {
						}
						s = null;
					}
					throw new UserNotAuthorizedException();
				}
				if (attempts == Authentication.ATTEMPTS) {
					// The break skips the loop's own increment, so tries is raised here to stay
					// equal to the number of attempts made; the TOTAL_ATTEMPTS check after the
					// loop relies on that.
					tries++;
					break;
				}
				// Stops after the seventh attempt whatever TOTAL_ATTEMPTS holds: tries is 6 during
				// the seventh pass and leaves the loop as 7.
				if (tries == 6) {
					tries++;
					break;
				}
				if (result != -2) {
					// After the first failure with caller-supplied credentials, the call falls
					// back to the dialog prefilled with that username; later failures only show it
					// again.
					if (prespecified) {
						prespecified = false;
						dialog.reset(host, user, pwd, true);
					} else {
						dialog.show();
					}
					while (!dialog.isOkOrCanceled()) {
						try {
							Thread.sleep(10);
						} catch (InterruptedException _e_i) {
						}
					}
					if (!_alive
							|| (!silently && (dialog == null || dialog
									.isCanceled()))) {
						if (s != null) {
							try {
								s.close();
							} catch (IOException __e) {
							}
							s = null;
						}
						if (dialog != null && dialog.isCanceled()) { 
							throw new UserCancelException(); 
						} else throw new UserNotAuthorizedException(); 
					}
					time = -1;
					if (!silently) {
						user = dialog.getUsername();
						pwd = dialog.getPassword();
					}
				} else {
					tries++;
					break;
				}
			}
			if (s != null) {
				try {
					s.close();
				} catch (IOException e_0) {
				}
				s = null;
			}

			Vector msgs = new Vector(3);
			if (attempts == Authentication.ATTEMPTS
					&& result <= 0) {
				msgs.addElement(_authMessages.getString("AUTH_LOCKED"));
				msgs.addElement(user);
				msgs
						.addElement(InetAddress.getByName(host).getHostName());
				msgs.addElement(Integer
						.toString(15));
				if (communicator == null) {
					communicator = new MessageDialog(0, msgs);
				} else {
					communicator.setText(msgs);
				}
				communicator.show();
			}
			// msgs may already hold the lockout lines; the total-attempts line is appended to
			// them.
			if (tries == Authentication.TOTAL_ATTEMPTS) {
				msgs.addElement(_authMessages
						.getString("AUTH_TOTAL_ATTEMPTS"));
				if (communicator == null) {
					communicator = new MessageDialog(0, msgs);
				} else {
					communicator.setText(msgs);
				}
				communicator.show();
			}
			if (communicator != null) {
				communicator.dispose();
				communicator = null;
			}
			// Reaching either limit is reported as TooManyAttemptsException; any other failure,
			// such as an I/O error, as UserNotAuthorizedException.
			if (result <= 0) {
				entry.dispose();
				if (attempts != Authentication.ATTEMPTS
						&& tries != Authentication.TOTAL_ATTEMPTS) {
					throw new UserNotAuthorizedException();
				} else {
					throw new TooManyAttemptsException();
				}
			}
			// dispose() sets hostRepository to null; it is recreated so a late success can still
			// be stored.
			if (hostRepository == null) {
				hostRepository = new Vector(4);
			}
			hostRepository.addElement(entry);
		} else {
			if (version != entry.getVersion()) {
			}
			// An existing entry for this user cannot be reused with explicitly supplied
			// credentials.
			if (prespecified) {
				throw new NewConnectionNotAllowedException();
			}
			Object keyPair = null;
			if (_isSecure) {
				keyPair = _generator.getKeyPair();
			}
			auth.setUp(_sessionID, entry, keyPair);
		}

		try {
			entry.add(auth);
		} catch (IOException e) {
			// Read before dispose; entries made by tryLocal skip the expiry message.
			boolean attemptedLocal = entry.isLocal();
			hostRepository.removeElement(entry);
			entry.dispose();
			if (!attemptedLocal) {
				Vector msgs = new Vector(2);
				msgs.addElement(_authMessages
						.getString("AUTH_EXPIRED"));
				msgs
						.addElement(InetAddress.getByName(host).getHostName());
				if (communicator == null) {
					communicator = new MessageDialog(0, msgs);
				} else {
					communicator.setText(msgs);
				}
				communicator.show();
				if (communicator != null) {
					communicator.dispose();
					communicator = null;
				}
			}
			// Retries through the three-argument overload, so group, username and password are
			// dropped; with no username the retry takes the new-entry path, with dialogs shown and
			// local access attempted.
			return getAccessTo(host, port, auth);
		}
		// The session ID advances only after a stored success, so failed or cancelled calls reuse
		// the same ID.
		_sessionID++;
		if (user != null) {
			_userName = user;
		}
		return 1;
	}

	/**
	 * Obtains the name of the last authenticated user.
	 * 
	 * @return The static user name of the user.
	 */
	public String getUserName() {
		return _userName;
	}

	/**
	 * Determines whether or not the client and server in the Authentication
	 * Server can accept each others version number.
	 * 
	 * @return The version number of the Authentication Server.
	 * @param host
	 *            The host on which the Authentication Server listens.
	 * @param auth
	 *            The session key.
	 */
	private int getVersionNumber(String host, SessionKey auth)
			throws IOException {
		Vector params = new Vector(1);
		params.addElement(Integer
				.toString(Authentication.CURRENT_VERSION));
		byte[] message = auth.signRequest(
				Authentication.VERSION_REQUEST, params);
		if (message == null) {
			Vector msgs = new Vector(2);
			msgs.addElement(_authMessages.getString("AUTH_BadSignature"));
			msgs.addElement("VERSION_REQUEST");
			throw new AuthenticationException(Utils.formatString(msgs));
		}

		Socket s = null;
		try {
			s = new Socket(host, AS_port);
		} catch (IOException e_0) {
			throw new AuthServerNotReachableException();
		}
		int version = 0;
		try {
			OutputStream out = s.getOutputStream();
			out.write(message);
			out.flush();
			DataInputStream in = new DataInputStream(s.getInputStream());
			// 45000 ms in 100 ms steps is at most 450 checks of available().
			int sleepCount = 100;
			int timeInterval = 0;
			// Wait up to 45 seconds for the server's reply
			while (timeInterval < 45000) {
				if (in.available() > 0) {
					break;
				}
				try {
					Thread.sleep(sleepCount);
				} catch (InterruptedException e_i) {
				}
				timeInterval += sleepCount;
			}
			// Checked again because the loop also ends on timeout with nothing received.
			if (in.available() == 0) {
				Vector msgs = new Vector(2);
				msgs.addElement(_authMessages.getString("AUTH_NoResponse"));
				msgs
						.addElement(InetAddress.getByName(host).getHostName());
				throw new AuthenticationException(Utils.formatString(msgs));
			}
			version = in.readInt();
			// Either the current or the previous protocol version is accepted; the value is
			// returned so the new entry can record it.
			if (version != Authentication.CURRENT_VERSION
					&& version != Authentication.PREVIOUS_VERSION) {
				Vector msgs = new Vector(2);
				msgs.addElement(_authMessages.getString("AUTH_VERSION"));
				msgs
						.addElement(Integer
								.toString(Authentication.CURRENT_VERSION));
				msgs.addElement(Integer.toString(version));
				throw new VersionException(Utils.formatString(msgs));
			}
		} finally {
			try {
				s.close();
			} catch (IOException e) {
			}
			s = null;
		}
		return version;
	}

	/**
	 * Sends an authentication request to a server.
	 * 
	 * @return The server's reply; a positive value is the client session ID.
	 * @param auth
	 *            The Key associated with this server.
	 * @param entry
	 *            The host associated with this server.
	 * @param password
	 *            The user's password to the host.
	 * @param s
	 *            The socket for communicating with the server.
	 */
	private int authenticate(SessionKey auth, HostInfo entry,
			String password, Socket s) throws IOException {
		Vector params = new Vector(2);
		// The password is always the first parameter; the public key follows only when the session
		// key has one.
		params.addElement(password);
		Object publicKey = auth.getPublic();
		if (publicKey != null) {
			params.addElement(publicKey);
		}
		byte[] message = auth.signRequest(
				Authentication.AUTH_REQUEST, params);
		if (message == null) {
			Vector msgs = new Vector(2);
			msgs.addElement(_authMessages.getString("AUTH_BadSignature"));
			msgs.addElement("AUTH_REQUEST");
			throw new AuthenticationException(Utils.formatString(msgs));
		}

		OutputStream out = s.getOutputStream();
		out.write(message);
		out.flush();
		DataInputStream in = new DataInputStream(s.getInputStream());
		try {
			// Set after the request is written; readInt then waits at most 180000 ms (three
			// minutes) and throws an IOException on expiry.
			s.setSoTimeout(180000);
		} catch (SocketException e_s) {
		}
		int result = in.readInt();
		// Only a positive reply is recorded as the client session ID; zero or negative values are
		// returned unchanged as failure codes.
		if (result > 0) {
			entry.setClientSessionID(result);
		}
		return result;
	}

	/**
	 * Removes a host from the list of hosts for which the current user has
	 * authentication.
	 * 
	 * @param entry
	 *            The host to remove.
	 */
	public void removeHost(HostInfo entry) {
		hostRepository.removeElement(entry);
	}

	/**
	 * Returns whether this client has been disposed.
	 * 
	 * @return true =&gt; The client has been disposed; false =&gt; The
	 *         client is still active.
	 */
	public final boolean isDead() {
		return !_alive;
	}

	// **************************************
	// * OTHER METHODS *
	// **************************************
	/**
	 * Finds the host entry associated with the specified host and user.
	 * 
	 * @param host
	 *            The authentication server.
	 * @param group
	 *            The group the host may belong to.
	 * @param username
	 *            The name of the user.
	 * @return The entry associated with the host or null.
	 */
	private HostInfo findEntry(String host, String group, String username) {
		if (hostRepository == null) {
			return null;
		}
		// A null host or username never matches an entry.
		if (username == null || host == null) {
			return null;
		}
		int position = 0;
		HostInfo entry = null;
		for (; position < hostRepository.size(); position++) {
			entry = (HostInfo) hostRepository.elementAt(position);
			// A user's entry matches either the exact host or, when a group is given, any entry
			// that is a member of that group.
			if (entry.isUser(username)) {
				if (entry.isHost(host)) {
					return entry;
				} else if (group != null && entry.isMemberOf(group)) {
					return entry;
				}
			}
		}
		return null;
	}

	/**
	 * Obtains localized messages used in displays.
	 * 
	 * @return The static ResourceBundle _authMessages.
	 */
	public final static ResourceBundle getMessages() {
		return _authMessages;
	}

	/**
	 * @return The static int __GRADE.
	 */
	public final static int getSecurityStrength() {
		return __GRADE;
	}

	/**
	 * Determines whether passwords are encrypted.
	 * 
	 * @param value
	 *            Whether or not to encrypt passwords.
	 */
	public final void setSecure(boolean value) {
		// _isSecure is static and so applies to every client, while the generator belongs to this
		// instance.
		_isSecure = value;
		if (!_isSecure) {
			_generator = null;
		} else if (_generator == null) {
			_generator = new KeyProducer(this, __GRADE);
		}
	}

	/**
	 * @return The static boolean _isSecure.
	 */
	public final static boolean isSecure() {
		return _isSecure;
	}

	/**
	 * Stops the background thread, closes all dialogs and disposes every
	 * known host entry.
	 */
	final void dispose() {
		// Cleared first so pending waits and the _alive checks in getAccessTo and tryLocal stop as
		// soon as possible.
		_alive = false;
		if (_eagle != null) {
			_eagle.stopIt();
			_eagle = null;
		}
		if (dialog != null) {
			dialog.setVisible(false);
			dialog.dispose();
			dialog = null;
		}
		if (communicator != null) {
			communicator.setVisible(false);
			communicator.dispose();
			communicator = null;
		}
		if (hostRepository != null) {
			for (int position = 0; position < hostRepository.size(); position++) {
				((HostInfo) hostRepository.elementAt(position)).dispose();
			}
			// A null repository also makes the Vulture thread exit on its next sweep.
			hostRepository = null;
		}
		SessionKey.unsetClient();
	}

	/**
	 * Determines whether the Java internal security manager may be accessed and
	 * what method of encryption to use.
	 * 
	 * Establishes the various components of the class.
	 * 
	 */
	static {
		if (_authMessages == null) {
			_authMessages = ResourceBundle.getBundle(
					"authentication.client.DefaultMessageCatalog",
					Locale.getDefault());
		}
		SecurityManager security = System.getSecurityManager();
		String package_name, secure_com_Class;
		secure_com_Class = "java.security.Signature";
		package_name = "java.security";
		// With a security manager, encryption is enabled only if the java.security package may be
		// accessed.
		if (security != null) {
			try {
				security.checkPackageAccess(package_name);
				_isSecure = true;
			} catch (SecurityException e_0) {
			} catch (Exception e_1) {
			}
		} else {
			_isSecure = true;
		}
		// Encryption is also dropped if the Signature class cannot be loaded.
		if (_isSecure) {
			try {
				Class.forName(secure_com_Class);
			} catch (ClassNotFoundException e_2) {
				_isSecure = false;
			} catch (Exception e_3) {
				_isSecure = false;
			}
		}
		// Key size depends on the country of the default locale
		String country = Locale.getDefault().getDisplayCountry();
		if (_isSecure) {
			// Both sides are display names in the default locale's language, so equal names mean
			// the same country. US and Canada get 1024-bit keys, France turns encryption off, all
			// others get 512; __GRADE stays 0 while encryption is off.
			if (country.equals(Locale.US.getDisplayCountry())
					|| country.equals(Locale.CANADA.getDisplayCountry())
					|| country.equals(Locale.CANADA_FRENCH
							.getDisplayCountry())) {
				__GRADE = 1024;
			} else if (country.equals(Locale.FRANCE.getDisplayCountry())) {
				__GRADE = 0;
				_isSecure = false;
			} else {
				__GRADE = 512;
			}
		}
	}

	static class Vulture extends Thread {
		volatile boolean __stop__ = false;

		private final AuthenticationClient client;

		Vulture(AuthenticationClient c) {
			client = c;
			__stop__ = false;
			// The thread starts as soon as it is built, which happens in the client constructor.
			start();
		}

		public void run() {
			HostInfo entry = null;
			int position = 0;
			long sleepTime = 100;
			for (; true;) {
				try {
					// Sweeps every 60 * 100 = 6000 ms.
					Thread.sleep(60 * sleepTime);
				} catch (InterruptedException e) {
				}
				if (__stop__) {
					break;
				}

				Vector hosts = client.hostRepository;
				if (hosts == null) {
					break;
				}
				
				position = 0;
				// Locks the Vector itself while sweeping.
				synchronized (hosts) {
					// position advances only when nothing was removed, since removeElement shifts
					// the following entries down one slot.
					while (position < hosts.size()) {
						if (__stop__) {
							return;
						}
						entry = (HostInfo) hosts
								.elementAt(position);
						long dieTime = entry.getDieTime();
						// Discard entries that expired more than three minutes ago
						if (dieTime > 0
								&& dieTime + 180000L < System
										.currentTimeMillis()) {
							hosts.removeElement(entry);
							entry.dispose();
						} else {
							position++;
						}
					}
				}
			}
		}

		public void stopIt() {
			__stop__ = true;
		}
	}

	/**
	 * Attempts to authenticate the local user without a password, using a key
	 * file named by the authentication server.
	 * 
	 * @return true if the local authentication succeeded.
	 */
	public boolean tryLocal(String hostName, String group, SessionKey session) {
		Socket socket = null;
		String msg = null;
		SecurityManager security;
		String name;
		try {
			security = System.getSecurityManager();
			if (security != null) {
				security.checkPropertyAccess("user.name");
				security.checkPropertyAccess("file.separator");
			}
			String sep = System.getProperty("file.separator");
			// Local access is only tried where the file separator is "/".
			if (sep == null || !sep.equals("/")) {
				return false;
			}
			name = System.getProperty("user.name");
			if (name == null || name.equals("")) {
				return false;
			}
		} catch (SecurityException e_1) {
			return false;
		}
		if (!_alive) {
			return false;
		}

		try {
			socket = new Socket(hostName, AS_port);
		} catch (IOException e) {
			return false;
		}
		if (!_alive) {
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException _E) {
				}
			}
			socket = null;
			return false;
		}

		HostInfo info = new HostInfo(hostName, group, name, AS_port);
		// The first local request is signed with no key pair; the key pair is added only after the
		// key file has been read.
		session.setUp(_sessionID, info, null);
		try {
			byte[] message = session.signRequest(
					Authentication.LOCAL_REQUEST, "");
			if (message == null) {
				if (socket != null) {
					try {
						socket.close();
					} catch (IOException _E) {
					}
				}
				socket = null;
				return false;
			}
			OutputStream out = socket.getOutputStream();
			out.write(message);
			out.flush();
			try {
				// Waits at most 11250 ms for the server's reply.
				socket
						.setSoTimeout(11250);
			} catch (SocketException e) {
			}

			ObjectInputStream din = null;
			try {
				din = new ObjectInputStream(socket.getInputStream());
				// The filter admits only String and rejects any other class; it must be in place
				// before the first readObject.
				din.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.lang.String;!*"));
			} catch (IOException e_io) {
				// Failing to open the reply stream is reported with the lockout message before
				// giving up.
				Vector msgs = new Vector(3); 
				msgs.addElement(_authMessages.getString("AUTH_LOCKED"));
				msgs.addElement(name);
				msgs.addElement(InetAddress.getByName(hostName).getHostName());
				msgs.addElement(Integer.toString(15));
				if (communicator == null) { 
					communicator = new MessageDialog(0, msgs); 
				} else { 
					communicator.setText(msgs); 
				} 
				communicator.show(); 
				if (communicator != null) { 
					communicator.dispose(); 
					communicator = null; 
				} 
				if (socket != null) {
					try {
						socket.close();
					} catch (IOException _E) {
					}
				}
				socket = null;
				return false;
			}
			if (din != null) {
				try {
					msg = (String) din.readObject();
				} catch (ClassNotFoundException e_c) {
					try {
						socket.close();
					} catch (IOException _E) {
					}
					socket = null;
					return false;
				}
			}
			if (msg == null || msg.equals("")) {
				try {
					socket.close();
				} catch (IOException _E) {
				}
				socket = null;
				return false;
			}
			if (security != null) {
				try {
					// Under a security manager, the path sent by the server must be readable by
					// this code.
					security.checkRead(msg);
				} catch (SecurityException _E) {
					try {
						socket.close();
					} catch (IOException __E) {
					}
					return false;
				}
			}
			if (!_alive) {
				try {
					socket.close();
				} catch (IOException _E) {
				}
				socket = null;
				return false;
			}
			// The server replies with the path of a key file readable by the local user
			try (DataInputStream keyFile = new DataInputStream(
					new FileInputStream(msg))) {
				// The file's first string, read with readUTF, is sent back in the second
				// LOCAL_REQUEST.
				msg = keyFile.readUTF();
			}
			if (!_alive) {
				try {
					socket.close();
				} catch (IOException _E) {
				}
				socket = null;
				return false;
			}
			if (_isSecure) {
				session.setKeyPair(_generator.getKeyPair());
			}
			Vector params = new Vector(2);
			params.addElement(msg);
			Object publicKey = session.getPublic();
			if (publicKey != null) {
				params.addElement(publicKey);
			}
			byte[] keyMessage = session.signRequest(
					Authentication.LOCAL_REQUEST, params);
			if (keyMessage == null) {
				try {
					socket.close();
				} catch (IOException _E) {
				}
				socket = null;
				return false;
			}
			out.write(keyMessage);
			out.flush();
			if (!_alive) {
				try {
					socket.close();
				} catch (IOException e_i) {
				}
				socket = null;
				return false;
			}
			DataInputStream in = new DataInputStream(socket
					.getInputStream());
			int result = in.readInt();
			try {
				socket.close();
			} catch (IOException _E) {
			}
			socket = null;
			// A positive reply registers the entry as local, advances the session ID and remembers
			// the user name.
			if (result > 0) {
				info.setClientSessionID(result);
				try {
					info.add(session);
				} catch (IOException _e) {
					// When add fails, the entry is not stored and false is returned.
					return false;
				} 
				if (hostRepository == null) {
					hostRepository = new Vector(4);
				}
				hostRepository.addElement(info);
				_sessionID++;
				info.setLocal(true);
				_userName = name;
				return true;
			}
			return false;
		} catch (IOException e_2) {
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException _E) {
				}
			}
			socket = null;
			return false;
		}
	}
}
