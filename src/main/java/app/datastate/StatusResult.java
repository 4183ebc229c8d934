/*
 * Holds the load status of a request plus an error code and message. The no-argument form means
 * LOADING and the code-and-message form always means ERROR. The status is fixed once built, and
 * each check compares it against one state.
 */
package app.datastate;

import io.garvotix.exchange.base.viewmodel.loadmodel.DataStatus;

public class StatusResult {

    /**
     * Code and message stay 0 and null unless the error constructor sets them.
     */
    public int code;
    public String message;

    public final DataStatus status;

    public StatusResult() {
        status = DataStatus.LOADING;
    }

    public final boolean isError() {
        return status == DataStatus.ERROR;
    }

    public final boolean isLoading() {
        return status == DataStatus.LOADING;
    }

    public final boolean isSuccess() {
        return status == DataStatus.SUCCESS;
    }

    public StatusResult(DataStatus status) {

        this.status = status;
    }

    public StatusResult(int code, String message) {
        this.status = DataStatus.ERROR;

        this.code = code;
        this.message = message;
    }
}
