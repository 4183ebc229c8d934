/*
 * Checked throwable carrying an integer code and a message, which also serves as the Throwable's
 * own message.
 */
package io.garvotix.exchange.core.logcatch.http;

public class SelfHttpException extends Throwable {


    public int code;
    public String msg;

    public SelfHttpException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }


}
