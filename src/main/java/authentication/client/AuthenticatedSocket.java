/*
 * Opens a socket and authenticates it before use. The full constructor sends a one-byte client
 * kind, reads back a length-prefixed host name, resolves addresses, builds a SessionKey, sends a
 * signed CONNECT_REQUEST and waits for a non-zero int reply. The shorter constructors forward to
 * it with defaults. An IOException during the handshake closes the socket and is rethrown.
 */
package authentication.client;

import authentication.Authentication;
import authentication.AuthenticationException;
import authentication.network.PlugInSocket;

import graphics.Utils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class AuthenticatedSocket extends PlugInSocket {

    /**
     * Set partway through the handshake; close and logout check for null because a failure before
     * this point still calls close.
     */
    private SessionKey sessionKey = null;

    private static ResourceBundle _authMessages = null;

    /**
     * Shared by every instance: a constructor call with isApp false sets it to false and nothing
     * here sets it back, so later sockets also send 1 as their first byte.
     */
    static boolean isApplication = true;


    /**
     * The shorter constructors fill in a null user name, password and trace, Authentication.PORT
     * as the auth port, getAddress false and isApp true.
     */
    public AuthenticatedSocket(String host, int port) throws IOException,
    UnknownHostException {
        this(host, null, null, port, Authentication.PORT, null, false, true);
    }

    public AuthenticatedSocket(String host, int port, String trace) throws IOException,
    UnknownHostException {
        this(host, null, null, port, Authentication.PORT, trace, false, true);
    }

    public AuthenticatedSocket(String host, int port, boolean isApp) throws IOException,
    UnknownHostException {
        this(host, null, null, port, Authentication.PORT, null, false, isApp);
    }

    public AuthenticatedSocket(String host, String userName,
            String password, int port, String trace) throws IOException,
            UnknownHostException {
        this(host, userName, password, port, Authentication.PORT, trace, false, true);
    }


    public AuthenticatedSocket(String host, int port, int authPort)
    throws IOException, UnknownHostException {
        this(host, null, null, port, authPort, null, false, true);
    }


    public AuthenticatedSocket(String host, int port, int authPort, String trace)
    throws IOException, UnknownHostException {
        this(host, null, null, port, authPort, trace, false, true);
    }


    public AuthenticatedSocket(String host, String userName, String password,
            int port, int authPort, String trace)
    throws IOException, UnknownHostException {
        this(host, userName, password, port, authPort, trace, false, true);
    }

    public AuthenticatedSocket(String host, String userName,
            String password, int port, String trace, boolean getAddress)
    throws IOException, UnknownHostException {
        this(host, userName, password, port, Authentication.PORT, trace, getAddress, true);
    }

    public AuthenticatedSocket(String host, String userName, String password,
            int port, int authPort, String trace, boolean getAddress, boolean isApp)
    throws IOException, UnknownHostException {
        super(host, port);
        try {
            if (isApp == false)
                isApplication = isApp;
            String realHost = null;
            OutputStream outStream = getOutputStream();
            // The first byte tells the server the client kind: 0 for an application, 1 otherwise.
            if (isApplication)
                outStream.write(0);
            else
                outStream.write(1);
            outStream.flush();
            DataInputStream inStream = new DataInputStream(getInputStream());
            int waitCount = 0;
            int available = 0;
            // wait for the 4-byte length of the host name sent back by the server
            do {
                available = inStream.available();
                if (available < 4) {
                    try {
                        // 90000 / 20 gives 4500 ms per pause, so after 20 pauses the loop gives up
                        // after about 90 seconds.
                        Thread.sleep(Authentication.CONNECTION_WAIT_TIME / Authentication.CONNECTION_WAIT_COUNT);
                    } catch (InterruptedException ignore) {
                    }
                    waitCount++;
                }
            } while (available < 4 && waitCount < Authentication.CONNECTION_WAIT_COUNT);
            if (available < 4) {
                throw new SysmanServerNotReachableException();
            }
            // Shifting each byte left by 24 drops its sign extension, and >>> then moves it into
            // place unsigned; bytes 00 00 01 0A give 256 + 10 = 266, which the check below
            // rejects, and a set top bit in the first byte makes the value negative.
            byte lengthBytes[] = new byte[4];
            inStream.readFully(lengthBytes);
            // big-endian length, each byte taken as unsigned
            int length = 0
                + (lengthBytes[0] << 24)
                + (lengthBytes[1] << 24 >>> 8)
                + (lengthBytes[2] << 24 >>> 16)
                + (lengthBytes[3] << 24 >>> 24);
            // a host name is at most 255 characters long
            if (length < 0 || length > 255) {
                // The socket is closed before throwing, and the outer catch closes it again.
                try {
                    close();
                } catch (IOException ignore) {
                }
                throw new AuthenticationException();
            }
            // A zero length means no name was sent: realHost stays null and the caller's host is
            // kept.
            if (length != 0) {
                waitCount = 0;
                do {
                    available = inStream.available();
                    if (available < length) {
                        // Same 4500 ms by 20 budget as above, but waiting on this object's
                        // monitor, which wait requires to be held.
                        synchronized(this) {
                            try {
                                this.wait(Authentication.CONNECTION_WAIT_TIME / Authentication.CONNECTION_WAIT_COUNT);
                            } catch (InterruptedException ignore) {
                            }
                        }
                        waitCount++;
                    }
                } while (available < length && waitCount < Authentication.CONNECTION_WAIT_COUNT);
                if (available < length) {
                    throw new SysmanServerNotReachableException();
                }
                byte addr[] = new byte[length];
                inStream.readFully(addr);
                realHost = new String(addr);
                // Only an application switches to the name the server reported.
                if (isApplication)
                    host = realHost;
            }
            // Both names become numeric address strings before SessionKey sees them, so localhost
            // becomes 127.0.0.1.
            host = InetAddress.getByName(host).getHostAddress();
            if (realHost != null) {
                realHost = InetAddress.getByName(realHost).getHostAddress();
            }
            _authMessages = ResourceBundle.getBundle("authentication.client.DefaultMessageCatalog", Locale.getDefault());
            sessionKey = new SessionKey(host, realHost, userName, password, authPort, getAddress, isApp);
            // The default trace names the host by reverse lookup of its address.
            if (trace == null)
                trace = new StringBuffer("Logged in ")
            .append(InetAddress.getByName(host).getHostName())
            .toString();
            byte request[] = sessionKey.signRequest(Authentication.CONNECT_REQUEST, trace);
            // A null signed request counts as a signing failure and ends the handshake.
            if (request == null) {
                Vector inserts = new Vector(2);
                inserts.addElement(_authMessages.getString("AUTH_BadSignature"));
                inserts.addElement("CONNECT_REQUEST");
                throw new AuthenticationException(Utils.formatString(inserts));
            }
            outStream = getOutputStream();
            outStream.write(request);
            outStream.flush();
            inStream = new DataInputStream(getInputStream());
            // Half of CONNECTION_WAIT_TIME: 45000 ms polled in 100 ms steps, about 450 checks.
            int timeOut = Authentication.CONNECTION_WAIT_TIME / 2;
            while (timeOut > 0 && inStream.available() <= 0) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ignore) {
                }
                timeOut -= 100;
            }
            if (inStream.available() == 0) {
                Vector inserts = new Vector(2);
                inserts.addElement(_authMessages.getString("AUTH_NoResponse"));
                inserts.addElement(InetAddress.getByName(host).getHostName());
                throw new AuthenticationException(Utils.formatString(inserts));
            } else if (inStream.readInt() == 0) {
                Vector inserts = new Vector(2);
                inserts.addElement(_authMessages.getString("AUTH_DENIED"));
                inserts.addElement("CONNECT_REQUEST");
                throw new AuthenticationException(Utils.formatString(inserts));
            }
        } catch (IOException e) {
            // Closing also disposes the SessionKey if one was made; the original exception is
            // rethrown whether or not close itself fails.
            try {
                close();
            } catch (IOException ignore) {
                throw e;
            }
            throw e;
        }
    }

    /**
     * Ends the session by disposing the key, unlike logout, which asks the key to log out; both
     * then close the socket.
     */
    public void close() throws IOException {
        if (sessionKey != null)
            sessionKey.dispose();
        super.close();
    }

    public void logout() throws IOException {
        if (sessionKey != null)
            sessionKey.logout();
        super.close();
    }

    public String getUserName() {
        return sessionKey.getUserName();
    }

}
