/*
 * Stateless class whose public int constructor calls the private one.
 */
package app.http2;

public final class Http2Flags {
    public Http2Flags(int i) {
        this();
    }

    private Http2Flags() {
    }
}
