package app.datastate;

/**
 * Carries a show flag next to the status. The single-argument form is LOADING with null data.
 */
public final class FlagResult extends DataResult {
    public final boolean isShown;

    public FlagResult(boolean isShown) {
        this.isShown = isShown;
    }

    public FlagResult(Object data, boolean isShown) {
        super(data);

        this.isShown = isShown;
    }

    public FlagResult(int code, String message, boolean isShown) {
        super(code, message);

        this.isShown = isShown;
    }
}
