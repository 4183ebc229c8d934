package app.datastate;

/**
 * Carries a show flag next to the status. The single-argument form is LOADING with null data.
 */
public final class FlagResult<T> extends DataResult<T> {
    public final boolean isShown;

    public FlagResult(boolean isShown) {
        this.isShown = isShown;
    }

    public FlagResult(T data, boolean isShown) {
        super(data);

        this.isShown = isShown;
    }

    public FlagResult(int code, String message, boolean isShown) {
        super(code, message);

        this.isShown = isShown;
    }
}
