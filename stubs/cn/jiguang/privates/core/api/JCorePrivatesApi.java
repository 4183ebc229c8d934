/*
 * Stand-in for the JPush private-cloud SDK's core API (cn.jiguang.privates.core.api.JCorePrivatesApi),
 * which no registry serves. It records the server address and debug flag the app configures. No push
 * server is contacted, so the device is never registered and has no registration id.
 */
package cn.jiguang.privates.core.api;

import android.content.Context;

public final class JCorePrivatesApi {
    private static Address address;
    private static boolean debugMode;

    private JCorePrivatesApi() {
    }

    public static synchronized void configAddress(Context context, Address serverAddress) {
        address = serverAddress;
    }

    public static synchronized void configDebugMode(Context context, boolean enabled) {
        debugMode = enabled;
    }

    /** The id the push server assigns on registration: empty, since no server registers this device. */
    public static String getRegistrationId(Context context) {
        return "";
    }
}
