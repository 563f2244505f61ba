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
	public PlugInSocket(String s, int i) throws IOException, UnknownHostException
	{
		super(s,i);
	}

	public PlugInSocket(InetAddress inetaddress, int i) throws IOException
	{
		super(inetaddress, i);
	}

	public PlugInSocket(String s, int i, InetAddress inetaddress, int j) throws IOException
	{
		super(s, i, inetaddress, j);	}

	public PlugInSocket(InetAddress inetaddress, int i, InetAddress inetaddress1, int j) throws IOException
	{
		super(inetaddress, i, inetaddress1, j);
	}
}
