/*
 * Holds a key pair and a Signature engine set up for signing with its private key. Callers pass
 * bytes to update, then call sign, which returns the signature or null when a SignatureException
 * occurs. Every construction failure is rethrown as IllegalArgumentException, which
 * SessionKey.setKeyPair catches.
 */
package authentication.client;

import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;

/**
 *	KeyPair wrapper.
 *
 *	<p><b>Note:</b> This class is not part of an exposed interface.
 */
public class SignatureWrap {
    private Signature	signature;
    private KeyPair	pair = null;
    
    SignatureWrap(Object keyPair) throws IllegalArgumentException {
	if (keyPair == null) {
	    throw new IllegalArgumentException("Null KeyPair !");
	}
	Signature	sg = null;
	try {
	    // A non-KeyPair argument fails this cast.
	    pair = (KeyPair)keyPair;
	    keyPair = null;
	} catch(ClassCastException cce) {
	    throw new IllegalArgumentException(cce.toString());
	}
	try {
	    
	    sg = Signature.getInstance("SHA/DSA");
	    sg.initSign(pair.getPrivate());
	} catch (NoSuchAlgorithmException nsae) {
	    throw new IllegalArgumentException(nsae.toString());
	} catch(InvalidKeyException ike){
	    throw new IllegalArgumentException(ike.toString());
	}
	signature = sg;
    }
    public final Object getPublic(){
	    if ( pair == null) {
	    return null;
	} else {
	    return pair.getPublic();
	}
    }
    public final Object getKeyPair(){
	return pair;
    }
    public void update( byte[] buffer ){
    	if( (buffer != null) && (signature != null) ){
	    try {
		signature.update(buffer);
	    } catch( SignatureException se ){}
	}
    }
    public byte[] sign(){
	byte sKey[] = null;
	if(signature != null){
	    try {
		// Signature.sign also resets the engine for the next message.
		sKey = signature.sign();
	    } catch(SignatureException se) {}
	}
	return sKey;
    }
}
