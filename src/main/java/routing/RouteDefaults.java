package routing;

/**
 * Defaults of the intents that open a Flutter page.
 */
public final class RouteDefaults {
    /** The page is drawn over an opaque window background. */
    public static final String defaultMode = "opaque";

    private RouteDefaults() {
    }
}
