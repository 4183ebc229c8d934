/*
 * Part of the exchange stand-in (stubs/exchange), which stands in for the exchange's servers. A refused
 * request: becomes the answer {"code": code, "message": message, "msg": message, "data": null}.
 */
package exchange;

public final class ApiError extends RuntimeException {
    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
