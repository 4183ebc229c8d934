/*
 * Holds no fields; both constructors produce the same empty instance.
 */
package app.http2;

public final class Http2Errors {
    public Http2Errors(int i) {
        this();
    }

    private Http2Errors() {
    }
}
