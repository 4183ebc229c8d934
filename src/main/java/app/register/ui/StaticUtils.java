/*
 * Holds only constructors; the int one ignores its argument and delegates to the private one.
 */
package app.register.ui;

public final class StaticUtils {

    public StaticUtils(int ignored) {
        this();
    }

    private StaticUtils() {
    }
}
