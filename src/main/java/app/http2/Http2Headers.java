/*
 * No fields; the int constructor delegates to the private constructor.
 */
package app.http2;

public final class Http2Headers {
    public Http2Headers(int i) {
        this();
    }

    private Http2Headers() {
    }
}
