/*
 * A final class whose only public constructor takes an int it ignores.
 */
package app.dradetec.dialog;

public final class NoInstanceHolder {

    public NoInstanceHolder(int i) {
        this();
    }

    private NoInstanceHolder() { }
}
