/*
 * Has no fields or methods, and the public constructor ignores its int argument.
 */
package http.codec;

public final class HttpCodecHelper {
    public HttpCodecHelper(int i) {
        this();
    }

    private HttpCodecHelper() {
    }
}
