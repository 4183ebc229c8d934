/*
 * Keeps strings shorter than 124 characters as they are; any string of 124 or more becomes its
 * first 124 characters plus "...".
 */
package app.util2;

public final class TextUtils2 {
    public static String truncate( String s ) {
        return s.length() < 124 ? s :
                String.format( "%s...", s.substring( 0, 124 ) );
    }
}
