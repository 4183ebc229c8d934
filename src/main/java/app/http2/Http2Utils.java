/*
 * No state; both constructors yield an identical empty instance.
 */
package app.http2;

public final class Http2Utils {
    public Http2Utils(int i) {
        this();
    }

    private Http2Utils() {
    }
}
