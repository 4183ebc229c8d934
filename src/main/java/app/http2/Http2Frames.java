/*
 * Carries no state; construction always ends in the private empty constructor.
 */
package app.http2;

public final class Http2Frames {
    public Http2Frames(int i) {
        this();
    }

    private Http2Frames() {
    }
}
