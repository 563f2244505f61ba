package authentication.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The client information for a particular packet.
 * <P>
 * The fields that this class contains are as follows:
 * <table COLS=2 BORDER>
 * <tr><td>type</td><td>	A number defining the type of request.</td></tr>
 * <tr><td>sessionID</td><td>	ID for the session.</td></tr>
 * <tr><td>clientSessionID</td><td>ID for a particular event (login attempt) on the client</td></tr>
 * <tr><td>version</td><td>	Version number.</td></tr>
 * <tr><td>username</td><td> 	Username to match on the server.</td></tr>
 * <tr><td>request</td><td> 	Extra request object.</td></tr>
 * </table>
 */
public class ClientInfo implements Serializable
{
	/**
	 * Only clientSessionID has an initializer; the other ints start at 0 by default.
	 */
	public int type,sessionID,version,clientSessionID=0;
	public String username;
	public Object request=null;

	public ClientInfo(int type,int sessionID,int clientSessionID,int version,String username,Object request)
	{
		this.type=type;
		this.sessionID=sessionID;
		this.clientSessionID=clientSessionID;
		this.version=version;
		this.username=username;
		this.request=request;
	}

	public ClientInfo()
	{
		type=0;
		sessionID=0;
		username=null;
		version=0;
		request=null;
	}

	/**
	 * Converts the ClientInfo object into a byte array.
	 * Returns null if the conversion was unsuccessful.
	 */
	public byte[] toByteArray()
	{
		byte[] bytes = null;
		ByteArrayOutputStream str=null;
		ObjectOutputStream oout;
		str = new ByteArrayOutputStream();
		try
		{
			oout = new ObjectOutputStream(str);
			// The field order must match toClientInfo exactly: four ints, then username and
			// request as objects.
			oout.writeInt(type);
			oout.writeInt(sessionID);
			oout.writeInt(clientSessionID);
			oout.writeInt(version);
			oout.writeObject(username);
			// A request that is not serializable throws NotSerializableException, so null is
			// returned.
			oout.writeObject(request);
			oout.flush();
			bytes = str.toByteArray();
		}
		catch (IOException e)
		{
			bytes = null;
		}

		return bytes;
	}

	/** The only classes a request may hold: strings, vectors of them and public keys. */
	static final ObjectInputFilter REQUEST_CLASSES = ObjectInputFilter.Config.createFilter(
			"java.lang.String;java.lang.Object;java.util.Vector;java.security.KeyRep;java.security.KeyRep$Type;java.lang.Enum;"
			+ "sun.security.provider.DSAPublicKeyImpl;!*");

	/**
	 * Reads the fields of this object back from the array of bytes.
	 * Throws IOException if the bytes are not a client record.
	 */
	public void toClientInfo(byte[] bytes) throws IOException
	{
		// A null array leaves every field unchanged.
		if (bytes==null) return;
		ByteArrayInputStream str=null;
		ObjectInputStream oin;
		str = new ByteArrayInputStream(bytes);
		try
		{
			oin = new ObjectInputStream(str);
			// The filter must be set before the first readObject. A class outside the list fails
			// with InvalidClassException, which is an IOException.
			oin.setObjectInputFilter(REQUEST_CLASSES);
			type = oin.readInt();
			sessionID = oin.readInt();
			clientSessionID = oin.readInt();
			version = oin.readInt();
			// A non-String here throws ClassCastException, unwrapped. Fields read before any
			// failure keep their new values.
			username = (String) oin.readObject();
			request = oin.readObject();
		}
		catch (ClassNotFoundException e)
		{
			// Wrapped so that callers only have to handle IOException.
			throw new IOException(e);
		}
	}

	/**
	 * Returns the string.
	 */
	public String toString()
	{
		return "\n"+this.getClass().getName()+
				"\nRequestType = "+type+
				"  Session = "+sessionID+
				" clientSessionID = "+clientSessionID+
				"  version = "+version+
				"  User= "+username+
				"  request= "+request;
	
	}
}
