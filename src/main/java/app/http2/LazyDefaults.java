package app.http2;

public interface LazyDefaults {
    /**
     * Implicitly static final, and built once by createDefault when the interface initializes.
     */
    DefaultHolder DEFAULT = createDefault();

    static DefaultHolder createDefault() {
        // reading the field makes sure Http2Limits is initialized first
        int none = Http2Limits.NONE;
        return new DefaultHolder();
    }
}
