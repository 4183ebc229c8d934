/*
 * Generic wrapper for an HTTP response body that holds a numeric code, a status, two alternative
 * message fields and a typed payload, with helpers for success and error text.
 */
package io.garvotix.exchange.base.entity;

public final class BaseOptionsHttpResult<T> {
    private int code;
    private String status;
    private String message;
    private String msg;
    private T data;

    public final int getCode() {
        return this.code;
    }

    public final T getData() {
        return this.data;
    }

    public final String getErrorMsg() {
        // Prefers message and falls back to msg. The Object cast selects String.valueOf(Object),
        // which returns the text "null" when both are missing.
        return String.valueOf((Object) getMessage() == null ? getMsg() : getMessage());
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final String getStatus() {
        return this.status;
    }

    public final boolean isSuccess() {
        // Only codes 200 and 201 count as success; status is not consulted.
        return code == 200 || code == 201;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
