/*
 * Subclasses Socket without change: each constructor forwards to the matching superclass
 * constructor, which connects to the remote end before returning and throws IOException if that
 * fails.
 */
package authentication.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * A wrapper for Socket.
 */
public class PlugInSocket extends Socket
{
	/**
	 * The host name is resolved first, and UnknownHostException comes when that lookup fails.
	 */
	public PlugInSocket(String host, int port) throws IOException, UnknownHostException
	{
		super(host,port);
	}

	public PlugInSocket(InetAddress address, int port) throws IOException
	{
		super(address, port);
	}

	public PlugInSocket(String host, int port, InetAddress localAddr, int localPort) throws IOException
	{
		super(host, port, localAddr, localPort);	}

	public PlugInSocket(InetAddress address, int port, InetAddress localAddr, int localPort) throws IOException
	{
		super(address, port, localAddr, localPort);
	}
}
