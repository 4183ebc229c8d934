package app.datastate;

/**
 * Carries a refresh flag next to the status: true for a first page that replaces the list, false for
 * a further page that is appended. The single-argument form is LOADING with null data.
 */
public final class FlagResult<T> extends DataResult<T> {
    public final boolean isRefresh;

    public FlagResult(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public FlagResult(T data, boolean isRefresh) {
        super(data);

        this.isRefresh = isRefresh;
    }

    public FlagResult(int code, String message, boolean isRefresh) {
        super(code, message);

        this.isRefresh = isRefresh;
    }
}
