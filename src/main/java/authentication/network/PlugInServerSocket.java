/*
 * Subclasses ServerSocket without change: each constructor hands its arguments to the matching
 * superclass constructor, which binds the listening socket immediately.
 */
package authentication.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * A wrapper for ServerSocket.
 */
public class PlugInServerSocket extends ServerSocket
{
	/**
	 * Port zero asks the system for any free port.
	 */
	public PlugInServerSocket(int port) throws IOException
	{
		super(port);
	}

	public PlugInServerSocket(int port, int backlog) throws IOException
	{
		super(port, backlog);
	}

	public PlugInServerSocket(int port, int backlog, InetAddress bindAddr) throws IOException
	{
		super(port, backlog, bindAddr);
	}
}
