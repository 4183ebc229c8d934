package io.garvotix.exchange.base.http.observer.error;

/**
 * A failure the server reported inside its answer: the envelope's code and text.
 */
public class ServerException extends RuntimeException {
    public int code;
    public String msg;

    public ServerException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }
}
