/*
 * A final class whose only public constructor takes an int it ignores.
 */
package app.dradetec.dialog;

public final class NoInstanceHelper {

    public NoInstanceHelper(int i) {
        this();
    }

    private NoInstanceHelper() { }

}
