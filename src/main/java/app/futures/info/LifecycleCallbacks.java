package app.futures.info;

/**
 * Life of one shared cache: BMApplication calls onAppCreate once for every cache in
 * CacheRegistry; the cache shows its stored copy first and then asks the network.
 */
public interface LifecycleCallbacks {

    /**
     * Called once when the application starts, in the main process: the stored copy is loaded
     * first, so screens have data at once, then the network copy replaces it.
     */
    default void onAppCreate() {
        loadFromCache();
        loadFromNetwork();
    }

    void onStart();

    void onStop();

    /** Loads the copy kept on the device. A cache without one does nothing. */
    default void loadFromCache() {
    }

    /** Asks the server for a fresh copy. A cache without an endpoint does nothing. */
    default void loadFromNetwork() {
    }

    /** Loads again from the network, e.g. when the app returns to the foreground. */
    default void refresh() {
        loadFromNetwork();
    }
}
