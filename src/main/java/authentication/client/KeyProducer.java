/*
 * Prepares a DSA key pair generator on a background thread so that its setup overlaps other work.
 * A positive grade makes the constructor start ProducerCreator, which builds the generator with
 * grade as the key size and a seeded SecureRandom; getKeyPair then joins that thread before
 * generating. If the algorithm is unavailable the thread zeroes grade and switches the client out
 * of secure mode, and getKeyPair returns null. The fields grade, generator and client are shared
 * by both threads.
 */
package authentication.client;

import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 *	Creates a key.
 *
 *	<p><b>Note:</b> This class is not part of an exposed interface.
 */
public class KeyProducer {
    int grade = 0;
    KeyPairGenerator	generator = null;
    private ProducerCreator creator = null;
    AuthenticationClient client = null;

    KeyProducer(AuthenticationClient client,int grade) {
	this.client = client;
	this.grade = grade;
	// With grade zero or below no thread is started, so generator stays null.
	if (grade > 0 ){
    	    creator = new ProducerCreator(this);
	}
    }

    Object getKeyPair(){
    	if(creator != null){
    	    if(creator.isAlive()){
        	try {
		    // Waiting here ensures run has finished writing generator before it is read; an
		    // interrupt simply ends the wait.
		    creator.join();
		} catch(InterruptedException eJoin ){}
	    }
	    // Clearing creator lets later calls skip the join.
	    creator = null;
	}
	if(generator == null){
	    // A zero grade tells callers no key support exists.
	    grade = 0;
	    return null;
	} else {
	    return generator.generateKeyPair();
	}
    }

    static class ProducerCreator extends Thread {
	private final KeyProducer owner;
        ProducerCreator(KeyProducer kp){
            owner = kp;
            start();
        }
        public void run(){
	    if(owner.grade <= 0) return;
            try {
                KeyPairGenerator kpg = KeyPairGenerator.getInstance("DSA");
                if( kpg != null ){
                    kpg.initialize(owner.grade,getRNG());
		    owner.generator = kpg;
		} else {
		    owner.grade = 0;
		    owner.client.setSecure(false);
		}
	    } catch(NoSuchAlgorithmException nsae) {
		owner.generator = null;
		owner.grade = 0;
		owner.client.setSecure(false);
	    }
	}
        public SecureRandom getRNG(){
	    SecureRandom	rng = new SecureRandom();
	    byte		seed[] = new byte[6];
	    long		milliseconds = System.currentTimeMillis();
	    int k;
	
	    // With k = 0 the shift pair keeps the lowest byte and stores it in seed[1]; with k = 1 it
	    // keeps the next byte and stores it in seed[0].
	    for(k = 0;k < 2;k ++)
		seed[1 - k]  = (byte)((milliseconds << 8 * (7 - k)) >>> 56);
	    Runtime		jre = Runtime.getRuntime();
	    long		usedMemory = jre.totalMemory() - jre.freeMemory();
	    for(k = 0;k < 2;k ++)
		seed[3 - k]  = (byte)((usedMemory << 8 * (7 - k)) >>> 56);
	    long		freeMemory = jre.freeMemory();
	    for(k = 0;k < 2;k ++)
		seed[5 - k]  = (byte)((freeMemory << 8 * (7 - k))  >>> 56);
	    // let the generator seed itself first, so the extra bytes only supplement its seed
	    rng.nextBytes(new byte[20]);
	    rng.setSeed(seed);
	    return rng;
        }
    }
	/**
	 *	Set the quiet flag.
	 *
	 *	@param	q		new value of the quiet flag
	 */
public void setQuiet(boolean q) { quiet = q; }
	private boolean	quiet = false;
}
