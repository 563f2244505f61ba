/*
 * Declares an empty package-private class with no members.
 */
package utils;

    class HelpComponentClosure {        
    }
