package authentication.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * A wrapper for ServerSocket.
 */
public class PlugInServerSocket extends ServerSocket
{
	public PlugInServerSocket(int i) throws IOException
	{
		super(i);
	}

	public PlugInServerSocket(int i, int j) throws IOException
	{
		super(i, j);
	}

	public PlugInServerSocket(int i, int j, InetAddress inetaddress) throws IOException
	{
		super(i, j, inetaddress);
	}
}
