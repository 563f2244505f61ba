package authentication.client;

import authentication.Authentication;
import authentication.network.AuthEnvelope;
import authentication.network.ClientInfo;

import java.io.IOException;

/**
 *	A session key for the client. A client application creates a
 *	session key and use the key to gain access to the remote systems
 *
 *	<p><b>Note:</b> This class is not part of an exposed interface.
 *
 *	@see	AuthenticationClient
 */
public class SessionKey implements java.lang.Cloneable {
	/**
	 * One AuthenticationClient is shared by every key, and it is created when the class loads.
	 */
	private static authentication.client.AuthenticationClient authClient = null;	
private HostInfo		authEntry = null;
private SignatureWrap	signature = null;
private int				sessionID = 0;

private String			_userName = null;

	static {
		if (authClient == null) {
			authClient = new authentication.client.AuthenticationClient();
		}
	}
	/**
	 *	Create a session key.
	 *
	 *	@param	host		host name
	 *
	 *	@exception  IOException
	 *	@exception  UserNotAuthorizedException
	 */
	public SessionKey(String host) throws IOException {
	    this(host, null, null, null, Authentication.PORT, false, true);
	}
	/**
	 *	Create a session key.
	 *
	 *	@param	host		host name
	 *	@param	userName	user name to authenticate
	 *	@param	password	password to authenticate
	 *	@param	port		authentication server port number
	 *
	 *	@exception  IOException
	 *	@exception  UserNotAuthorizedException
	 */
	public SessionKey(String host, String userName, String password, int port) throws IOException {
	    this(host, null, userName, password, port, false, true);
	}
	/**
	 *	Create a session key.
	 *
	 *	@param	host		host name
	 *	@param	_cluster	Cluster alias name
	 *	@param	userName	user name to authenticate
	 *	@param	password	password to authenticate
	 *	@param	port		authentication server port number
	 *	@param	showDialog	show the login dialog window
	 *	@param	waitReturn	wait for server to respond
	 *
	 *	@exception  IOException
	 *	@exception  UserNotAuthorizedException
	 */
	public SessionKey(String host, String _cluster, String userName, String password, int port, boolean showDialog, boolean waitReturn) 
	  throws IOException {
	    if ((authClient != null) && authClient.isDead()) {
		authClient.dispose();
	    }
	    if (authClient == null) {
		authClient = new authentication.client.AuthenticationClient();
	    }
	    // A result of 1 means access was granted. The stored user name is taken from the client,
	    // which may hold a name typed in the dialog rather than the argument.
	    if (authClient.getAccessTo(host, _cluster, userName, password, port, this, showDialog, waitReturn) == 1) {
			_userName            = authClient.getUserName();
	    } else {
		throw new UserNotAuthorizedException();
	    }
	}
	/**
	 *	Get the public key
	 *
	 *	@return	the public key
	 */
	public final Object getPublic() {
	    if (signature == null) {
		return null;
	    } else {
		return signature.getPublic();
	    }
	}
final void dispose() {
	// This removes only this key from its host. The host's die time starts once its last key is
	// gone.
	if (authEntry != null) {
	    authEntry.remove(this);
	}
	authEntry = null;
	signature = null;
}
	/**
	 *	Invalidate the authentication for this key's host and remove
	 *	the host from the client.
	 */
	final void logout() {
	    if (authEntry != null) {
		// Unlike dispose, this closes the whole host session and drops the host from the client,
		// which affects every key on it.
		authEntry.dispose();
		if (authClient != null) {
		    authClient.removeHost(authEntry);
		}
	    }
	    authEntry = null;
	    signature = null;
	}
	
	/**
	 *	Destroy the internal client.
	 */
	public static final void unsetClient() {
	    authClient = null;
	}
	
	/**
	 * Call when you are done with this client. Disposes the client and
	 * calls <code>unsetClient</code>.
	 */
	public static final void destroyClient() {
	    if (authClient != null) {
			authClient.dispose();
			unsetClient();
	    }
	}
	
final void setUp( int s, HostInfo hi, Object kp ){
	sessionID = s;
	authEntry = hi;
    setKeyPair(kp);
}
final void setKeyPair(Object kp){
	// A signature is made only in secure mode from a usable key pair. A rejected pair leaves
	// signature null, so requests go out unsigned.
	if((authClient != null) && AuthenticationClient.isSecure()){
		if(kp != null){
		    try {
			signature = new SignatureWrap(kp);
		    } catch(IllegalArgumentException ae){
			signature = null;
		    }
		}
	}
}
public final int getSessionID() {
	return sessionID;
}
@Override
public final Object clone(){
    // super.clone copies fields shallowly, so the clone shares its HostInfo and SignatureWrap with
    // the original.
    Object clone = null;
    try {
        clone = super.clone();
    } catch ( CloneNotSupportedException cnse ){
        System.out.println(" Something is Dead Wrong: Threw " + cnse);
    }
    return clone;
}

public byte[] signRequest( int code, Object data ){
	ClientInfo ci          = null;
	AuthEnvelope env       = null;
	byte[] buffer          = null;
	byte[] temp            = null;
       
	// Before setUp there is no host entry, so the request carries the name "NONAME" and zero IDs.
	if( authEntry == null ) {
	    ci = new ClientInfo( code, sessionID, 0, 0, "NONAME", data);
	} else {
	    ci = new ClientInfo( code, sessionID, authEntry.getClientSessionID(), authEntry.getVersion(), authEntry.getUsername(), data);
	}
	env = new AuthEnvelope(ci);
	temp = ci.toByteArray();
	// If the request cannot be serialised, null is returned, which callers treat as a signing
	// failure.
	if( temp == null ) {
	    return null;
	}
	
	// requests with code 3 are sent unsigned
	if( (code != Authentication.AUTH_REQUEST) && (signature != null) ) {
	    // Only the ClientInfo bytes are signed, not the envelope. sign resets the Signature, so
	    // each request is signed separately.
	    signature.update(temp);
	    buffer = signature.sign();
	}
	
	// A null signature is stored when the request is unsigned.
	env.setSignature(buffer);
	
	return env.toBytes();
}

public String getUserName(){
return _userName;
}
}
