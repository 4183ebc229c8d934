package app.account.ui;

/**
 * Holds no state; both constructors produce the same empty instance.
 */
public final class InstanceMarker {
    // The int argument is ignored.
    public InstanceMarker(int i) {
        this();
    }

    private InstanceMarker() {}
}
