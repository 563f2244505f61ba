package graphics;

import java.util.Vector;

public class Utils{


    /**
     * For single arguments, just returns the string.  Can handle multiple arguments, however.
     *
     * For multiple arguments, incorporates each part around the "%s" in the first part of the passed Vector.
     * So, a Vector with the string "Phone Line %s has transferred the call to %s" 
     * and the two arguments "1" and "Operator" will produce the string: 
     * 	"Phone Line 1 has transferred the call to Operator"
     *
     */
    public static String formatString( Vector distValue ){

	// Null or an empty Vector gives null. A single element is returned unchanged, even if it
	// contains "%s".
	if(distValue == null || distValue.size() == 0 ){ return null; }
	if(distValue.size() == 1){ return (String)distValue.firstElement(); }

	/*** Need this outside of the loop to grow ***/
	StringBuffer newString = new StringBuffer(64);
	
	/*** Loop status vars ***/
	int hasIndex=0, ind;
	
	/*** Make the format string not a copy, but a tmp string to be lopped off ***/
	String fmt = (String)distValue.firstElement(); 
	int len = fmt.length();
	
	/*** Skip the first element ***/
	int i = 1; 

	/***** Change the format string to the string with Args filled in ******/
	while(hasIndex < len){
	    // fmt shrinks after each "%s" it fills. The loop ends only through the branch that finds
	    // no "%s" and sets hasIndex to len.
	    hasIndex = 0;
	    len = fmt.length();
	    ind = fmt.substring(hasIndex, len).indexOf("%s");
	    /*** No Index, so no fill args ***/
	    if(ind == -1){ 
		newString = newString.append( fmt.substring( hasIndex, len ) );
		hasIndex = len;
	    }
	    /*** Found it, so fill it ***/
	    else{ 
		newString = newString.append( fmt.substring( hasIndex, ind ));
		fmt = fmt.substring(ind+2, len);
		// A "%s" with no argument left is dropped, and extra arguments are ignored. For example,
		// "a%sb%s" with "1" gives "a1b".
		if( i < distValue.size()) // stay inside the vector, there may be fewer args than "%s"
		    newString.append( (String)distValue.elementAt( i++ ) );
	    }
	}
	return newString.toString();
    }

}
