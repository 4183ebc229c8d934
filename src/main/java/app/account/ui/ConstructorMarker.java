package app.account.ui;

/**
 * Holds no state; both constructors produce the same empty instance.
 */
public final class ConstructorMarker {
    // The int argument is ignored.
    public ConstructorMarker(int i) {
        this();
    }

    private ConstructorMarker() {}
}
