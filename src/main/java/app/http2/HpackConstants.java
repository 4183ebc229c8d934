/*
 * Holds no state; the public int constructor delegates to the private one.
 */
package app.http2;

public final class HpackConstants {
    public HpackConstants(int i) {
        this();
    }

    private HpackConstants() {
    }
}
