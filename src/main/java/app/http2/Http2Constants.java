/*
 * Stateless; its int constructor just forwards to the private no-argument constructor.
 */
package app.http2;

public final class Http2Constants {
    public Http2Constants(int i) {
        this();
    }

    private Http2Constants() {
    }
}
