package authentication.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * The authentication envelope for a network packet.  It is the outer level
 * packet which is sent through the network.  The contents are defined by
 * ClientInfo.
 * <P>
 * The network format for this object is a 4-byte count, followed by that many bytes
 * which have basic encryption applied.  After decryption, the bytes are laid out
 * as follows:
 * <table COLS=2 BORDER>
 * <tr><td>  0 </td><td>bytes for signature (generally zero)</td></tr>
 * <tr><td> s1 </td><td>bytes for clientInfo</td></tr>
 * </table>
 */
public class AuthEnvelope
{
	ClientInfo clientInfo = null;
	byte[] signature = null;
	byte[] _clientInfoBytes = null;
	Socket socket;

	public AuthEnvelope()
	{
		clientInfo=null;
		signature=null;
	}

	public AuthEnvelope(ClientInfo info)
	{
		this();
		setClientInfo(info);
	}

	/**
	 * Throws IOException if the read fails, or if the signature or client
	 * information length does not fit in the packet.
	 */
	public AuthEnvelope(DataInputStream in) throws IOException
	{
		byte[] tmpbytes = new byte[4];
		// The header is a big-endian count of the scrambled bytes that follow, not counting the
		// header itself. The lower bytes go through << 24 >>> to drop sign extension; for example,
		// header 00 00 01 2C gives 300.
		in.readFully(tmpbytes);

		// Extract the packet size from the big-endian header
		int size = 0
					+ (tmpbytes[0] << 24)
					+ (tmpbytes[1] << 24 >>> 8)
					+ (tmpbytes[2] << 24 >>> 16)
					+ (tmpbytes[3] << 24 >>> 24);

		// Consume the entire packet, no more than the bytes that come
		if (size < 0)
			throw new IOException();
		// readNBytes stops early at end of stream. A short array means the peer closed mid-packet,
		// and that is reported as EOFException.
		byte[] bytes = in.readNBytes(size);
		if (bytes.length < size)
			throw new EOFException();
		// Decodes in place (flag false), undoing the scramble applied in toBytes.
		Confuse.scramble(bytes, false);

		System.out.println("Got the packet, size= "+size+" + 4 bytes.");

		ByteArrayInputStream str = new ByteArrayInputStream(bytes);
		// The payload was written through an ObjectOutputStream, so it must be read through an
		// ObjectInputStream to match its stream header.
		ObjectInputStream oin = new ObjectInputStream(str);

		int signatureLen = oin.readInt();
		// This bounds the signature allocation by the received size. A negative length skips the
		// signature entirely.
		if (signatureLen >= size-4)
			throw new IOException();

		if (signatureLen > 0)
		{
			signature = new byte[signatureLen];
			oin.readFully(signature);
		}

		int clientInfoLen = oin.readInt();
		// The client info length must be positive and no larger than the packet, which bounds the
		// allocation.
		if (clientInfoLen <= 0 || clientInfoLen > size)
			throw new IOException();
		_clientInfoBytes = new byte[clientInfoLen];
		oin.readFully(_clientInfoBytes);

		// toClientInfo applies the class filter to the request object.
		clientInfo = new ClientInfo();
		clientInfo.toClientInfo(_clientInfoBytes);
	}

	/**
	 * Throws IOException if the read fails, or if the signature length
	 * does not fit in the packet.
	 */
	public AuthEnvelope(Socket socket) throws IOException
	{
		// The socket is stored only after a whole packet has been parsed.
		this(new DataInputStream(socket.getInputStream()));
		this.socket = socket;
	}

	/**
	 * Throws IOException if the write fails.
	 */
	public void write(OutputStream out) throws IOException
	{
		// Requires clientInfo to be set, since toBytes returns null without it.
		out.write(toBytes());
		out.flush();
	}

	/**
	 * Converts the packet into a byte array. The first four bytes store the size
	 * of the rest of it, for later use when reading it into the output stream.
	 */
	public byte[] toBytes()
	{
		if (clientInfo==null)
		{
			return null;
		}
		ByteArrayOutputStream str=null;
		ObjectOutputStream oout;
		byte[] bytes = null;
		str = new ByteArrayOutputStream();

		try
		{
			oout = new ObjectOutputStream(str);
			// A zero length tells the reader there is no signature to read.
			if (signature==null)
				oout.writeInt(0); // A signature is not written
			else
			{
				oout.writeInt(signature.length);
				oout.write(signature);
			}

			// The bytes are kept so that getData returns what was last written.
			_clientInfoBytes = clientInfo.toByteArray();
			oout.writeInt(_clientInfoBytes.length);

			oout.write(_clientInfoBytes);
			oout.flush();

			// Only the payload is scrambled; the size header is added afterwards in clear.
			byte[] realbytes = str.toByteArray();

			// Encrypt the bytes
			Confuse.scramble(realbytes, true);

			// For example, 300 scrambled bytes give header 00 00 01 2C and 304 bytes in total.
			int size = realbytes.length;
			bytes = new byte[size+4];

			// The first four bytes contain the byte stream size, in big-endian
			bytes[0] = (byte) (size >>> 24);
			bytes[1] = (byte) (size << 8 >>> 24);
			bytes[2] = (byte) (size << 16 >>> 24);
			bytes[3] = (byte) (size << 24 >>> 24);
			System.arraycopy(realbytes, 0, bytes, 4, size);
		}
		catch (IOException e)
		{
		}

		// Stays null if any write above threw IOException.
		return bytes;
	}

	/**
	 * Converts the clientInfo portion of the packet into a byte array.
	 */
	public byte[] clientInfoBytes()
	{
		if (clientInfo==null)
			return null;
		byte[] bytes = null;
		ByteArrayOutputStream str=null;
		ObjectOutputStream oout;
		str = new ByteArrayOutputStream();
		try
		{
			oout = new ObjectOutputStream(str);
			// This is whole-object serialization, a different format from toByteArray, which is
			// the one toBytes sends.
			oout.writeObject(clientInfo);
			bytes = str.toByteArray();
		}
		catch (IOException e)
		{
			bytes = null;
		}

		return bytes;
	}

	/**
	 * Sets the signature
	 */
	public final void setSignature(byte[] newsignature)
	{
		signature = newsignature;
	}

	/**
	 * Returns the signature of the envelope.
	 */
	public final byte[] getSignature()
	{
		return signature;
	}

	/**
	 * Sets the clientInfo object in the envelope.
	 */
	public final void setClientInfo(ClientInfo info)
	{
		clientInfo = info;
	}

	/**
	 * Returns the clientInfo object in the envelope.
	 */
	public final ClientInfo getClientInfo()
	{
		return clientInfo;
	}

	/**
	 * Returns the clientInfo byte stream within the envelope.
	 */
	public byte[] getData()
	{
		// Holds the client info bytes last read or written; null until either happens.
		return _clientInfoBytes;
	}

}
