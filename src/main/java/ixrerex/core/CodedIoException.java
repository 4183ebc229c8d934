/*
 * An IOException that carries a numeric error code. getMessage returns the message stored here,
 * because the constructor passes nothing to IOException.
 */
package ixrerex.core;

import java.io.IOException;

public class CodedIoException extends IOException {
    public int errorCode;
    public String message;

    public CodedIoException(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    @Override // java.io.IOException, java.lang.Throwable
    public String getMessage() {
        return this.message;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
