package m7;

/**
 * The app-wide handler of network failures, created on first use. AppLifecycleCallbacks makes
 * sure it exists when the app goes to the background; request failures themselves are reported by
 * ErrorInterceptor.
 */
public final class NetworkErrorHandler {

    private static volatile NetworkErrorHandler instance;

    private NetworkErrorHandler() {
    }

    public static NetworkErrorHandler getInstance() {
        if (instance == null) {
            synchronized (NetworkErrorHandler.class) {
                if (instance == null) {
                    instance = new NetworkErrorHandler();
                }
            }
        }
        return instance;
    }
}
