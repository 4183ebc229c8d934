/*
 * Exposes the constant NONE, which is zero. Its static block also builds one private instance.
 */
package app.http2;

public final class Http2Limits {
    public static final int NONE;

    static {
        NONE = 0;
        new Http2Limits();
    }

    private Http2Limits(){}
}
