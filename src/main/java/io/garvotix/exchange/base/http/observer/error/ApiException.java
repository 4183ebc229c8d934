package io.garvotix.exchange.base.http.observer.error;

/**
 * Any stream error turned into a code and the text shown to the user; BaseObserver sets
 * displayMessage after building it.
 */
public class ApiException extends Exception {
    public int code;
    public String displayMessage;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }
}
