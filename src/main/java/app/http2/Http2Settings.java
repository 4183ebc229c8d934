/*
 * Stateless; the public int constructor only delegates to the private one.
 */
package app.http2;

public final class Http2Settings {
    public Http2Settings(int i) {
        this();
    }

    private Http2Settings() {
    }
}
