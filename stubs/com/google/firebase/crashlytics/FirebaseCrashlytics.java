/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, class
 * com.google.firebase.crashlytics.FirebaseCrashlytics). The real SDK needs a Google project's configuration
 * and uploads reports to Google's servers, so it is not run here. This class has the members the app calls:
 * while collection is enabled it writes each recorded exception, with the custom keys set so far, to the log.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private boolean collectionEnabled;
    private final Map<String, Object> customKeys = new HashMap<>();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public synchronized void setCustomKey(String key, float value) {
        customKeys.put(key, value);
    }

    public synchronized void recordException(Throwable throwable) {
        if (collectionEnabled) {
            Log.e("FirebaseCrashlytics", "non-fatal, keys " + customKeys, throwable);
        }
    }
}
