/*
 * Publishes the running Application in a static field once onCreate runs; it is null before that.
 */
package io.garvotix.library.core;

import android.app.Application;

public class BaseCoreApplication extends Application {

    public static BaseCoreApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

}
