package authentication.client;

import authentication.Authentication;
import authentication.AuthenticationException;

import graphics.Utils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 *	Authentication information for a host.
 *
 *	@see	AuthenticationClient
 *	@see	SessionKey
 */
class HostInfo {
	private String host;
	private String userName;
	private String clua_name = null;
	/**
	 * Version 0 is sent in signed requests until setVersion is called.
	 */
	int	version = 0;
	private Vector sessionKeys;
	private int	AS_port = Authentication.PORT;
	/**
	 * time is -1 while the host may still hold keys. After the last key is removed it holds the
	 * millisecond time of that removal.
	 */
	private long	time;
	private SessionKey currentKey;
	private int		clientSessionID = 0;
	private boolean		_isLocal = false;

	/**
	 * The bundle is static, but every constructor reloads it for the current default locale.
	 */
	private static ResourceBundle	_authMessages = null;

	/**
	 *	Create a HostInfo object.
	 *
	 *	@param		_userName	user name for remote system
	 *	@param		_h		host name or ip address
	 */
	public HostInfo(String _h, String _userName) {
	    this(_h, null, _userName, Authentication.PORT);
	}
	/**
	 *	Create a HostInfo object.
	 *
	 *	@param		_userName	user name for remote system
	 *	@param		cluaname	cluster alias name
	 *	@param		_h			host ip address
	 */
	public HostInfo(String _h, String cluaname, String _userName) {
	    this(_h, cluaname, _userName, Authentication.PORT);
	}
	/**
	 *	Create a HostInfo object.
	 *
	 *	@param		port		authentication server port number
	 *	@param		_userName	user name for remote system
	 *	@param		_h			host name or ip address
	 */
	public HostInfo(String _h, String _userName, int port) {
	    this(_h, null, _userName, port);
	}
	/**
	 *	Create a HostInfo object.
	 *
	 *	@param		port		authentication server port number
	 *	@param		_userName	user name for remote system
	 *	@param		_h			host name or ip address
	 */
	public HostInfo(String _h, String cluaname, String _userName, int port) {
	    AS_port = port;
	    host = _h;
	    clua_name = cluaname;
	    userName = _userName;
	    time = -1;
	    currentKey = null;
		_authMessages = ResourceBundle.getBundle("authentication.client.DefaultMessageCatalog",
			Locale.getDefault());
	}
public final void add(SessionKey _key) throws IOException {
	// The server is contacted only when a current key already exists and the client is in secure
	// mode. The first key for a host is stored without any exchange.
	if (((sessionKeys != null) && (currentKey != null)) && 
	  (_key != null) && AuthenticationClient.isSecure()) {
	    // execute the challenge
	    Vector	c = new Vector(2);
	    // The request carries the new key's public key, when it has one, and its session ID. It is
	    // signed with the previous key, which proves the new key comes from the same client.
	    Object		o = _key.getPublic();
	    if (o != null) {
		c.addElement(o);
	    }
	    c.addElement(Integer.toString(_key.getSessionID()));
	    byte buf[] = currentKey.signRequest( Authentication.UPDATE_REQUEST, c );
	    if( buf == null ) {
	    	// throw exception
		Vector	cn = new Vector(2);
		cn.addElement(_authMessages.getString("AUTH_BadSignature"));
		cn.addElement("UPDATE_REQUEST");
		throw new AuthenticationException(Utils.formatString(cn));
	    } else {
		// message the server
		Socket		sck = new Socket(host, AS_port);
		int		rc = 0;
		try {
		    OutputStream	opk = sck.getOutputStream();
		    opk.write(buf);
		    opk.flush();
		    // wait for result
		    try {
			// Wait up to 45 000 ms for the reply. A timeout leaves rc at 0, which is then treated
			// as a denial.
			sck.setSoTimeout(45 * 1000);
		    } catch(SocketException se) {
		    }
		    DataInputStream	ipk = new DataInputStream(sck.getInputStream());
		    try {
			rc = ipk.readInt();
		    } catch(InterruptedIOException e) {}
		} finally {
		    try {
			sck.close();
		    } catch(IOException i_o_e) {}
		}
		// Only a reply of exactly 1 accepts the new key; on any other reply the key is not stored.
		if (rc != 1) {
		    Vector	cn = new Vector(2);
		    cn.addElement(_authMessages.getString("AUTH_DENIED"));
		    cn.addElement("UPDATE_REQUEST");
		    throw new AuthenticationException(Utils.formatString(cn));
		}
	    }
	}
	// A clone becomes the signing key for the next add, and the original goes into the list. A
	// null key throws NullPointerException here.
	currentKey = (SessionKey)_key.clone();
	if (sessionKeys == null) {
	    sessionKeys = new Vector();
	}
	sessionKeys.addElement(_key);
	// A host that has just gained a key is valid again, so any pending die time is cancelled.
	time = -1;
}
/**
 *	Remove session key.
 *
 *	@param	sessionKey	session key to remove
 */
public final void remove( SessionKey sessionKey ){
	// The die time is set only when the list ends up empty and either a key was really removed or
	// no time was set yet. Repeated calls on an empty list therefore do not push the time forward.
	boolean	removed = false;
	if (sessionKeys != null) {
	    if (sessionKeys.removeElement(sessionKey)) {
		removed = true;
	    }
	}
	if ((sessionKeys == null) || (sessionKeys.size() == 0)) {
	    if (removed || (time < 0)) {
		time = System.currentTimeMillis();
	    }
	}
}
	/**
	 *	Get the time at which the session keys expire. If the returned
	 *	time is less than zero, the host information should not be removed.
	 *
	 *	@return		time at which the session keys expire (in milliseconds).
	 *			A negative value implies the host information
	 *			is still valid.
	 */
	public final long getDieTime() { return time; }
	public final int getClientSessionID() { return clientSessionID; }
	
	/**
	 *	Check whether the authentication server running on localhost.
	 *	@return		true if the authentication server is running on localhost.
	 */
	public final boolean isLocal() {
		return _isLocal;
	}
	public final void setLocal(boolean local) {
		_isLocal = local;
	}

	public final void setClientSessionID(int sessionID) {
		clientSessionID = sessionID;
	}

	public final void setClusterAliasName(String cluaname) {
		clua_name = cluaname;
	}

public final String getClusterAliasName() { return clua_name; }
	/**
	 *	Get the hostname.
	 *
	 *	@return	host name string
	 */
	public final String getHostName() {
		String	tmp = host;
		try {
			// For an address literal this does a reverse lookup; on failure the stored string is
			// returned.
			tmp = InetAddress.getByName(host).getHostName();		
		} catch (UnknownHostException uhe) {
		} 
	    return tmp;
	}
	/**
	 *	Is this the same host.
	 *
	 *	@param	_h	host ip address or name
	 *	@return	true if the same host
	 */
	public final boolean isHost(String _h) {
	    if (host == null) {
		return false;
	    } else {
		// This is an exact string match, so a host name and its IP address do not count as the
		// same host.
		return host.equals(_h);
	    }
	}
	/**
	 *	Is this the same cluster.
	 *
	 *	@param	cluName	cluster alias name
	 *	@return	true if the same cluster
	 */
	public final boolean isMemberOf(String cluName) {
	    if (clua_name == null) {
		return false;
	    } else {
		return clua_name.equals(cluName);
	    }
	}
	/**
	 *	Is this the same user.
	 *
	 *	@param	_u	user name
	 *	@return	true if the same user
	 */
	public final boolean isUser(String _u) {
	    // A null on either side never matches.
	    if ((_u != null) && (userName != null)) {
		return _u.equals(userName);
	    } else {
		return false;
	    }
	}
public final void setUsername(String _uname) { userName = _uname; }
	public final String getUsername() { return userName; }
public final void setVersion(int ver) { version = ver; }
	public final int getVersion() { return version; }
	/**
	 *	Finalize this object.
	 */
	public final void dispose() {
	    // A CLOSE_REQUEST signed with the current key is sent without waiting for a reply. Network
	    // failures are ignored and the fields are cleared either way.
	    if (currentKey != null) {
		try {
		byte[] buf = currentKey.signRequest(Authentication.CLOSE_REQUEST, "CLOSE_REQUEST");
		if(buf != null) {
		    // Tell the authentication server that this session is closed.
		    Socket sock = new Socket(host, AS_port);
		    try {
			OutputStream	oStream = sock.getOutputStream ();
			oStream.write(buf);
			oStream.flush();
		    } finally {
			sock.close();
		    }
		}
		} catch (IOException io_e) {}
	    }
	    // host is kept, so isHost still answers after dispose.
	    userName = null;
	    clua_name = null;
	    sessionKeys = null;
	    currentKey = null;
	}
	/**
	 *	Get a descriptive string.
	 *
	 *	@return	string
	 */
	public String toString() {
	    String	tmp = "host IP = " + host;
	    try {
		    tmp += "host name = " + InetAddress.getByName(host).getHostName();
		} catch (UnknownHostException uhe) {}
	    tmp += "\nuserName = " + userName +
		    "\nclua_name = " + clua_name +
		    "\nsessionKeys = " + sessionKeys;
	    return tmp;
	}
}
