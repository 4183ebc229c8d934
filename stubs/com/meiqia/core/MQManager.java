/*
 * Stand-in for the Meiqia chat SDK's manager (com.meiqia.core.MQManager; the SDK is not served). One
 * manager per process. There is no Meiqia server here: opening the chat service records that it is
 * open, which is all the app asks of it.
 */
package com.meiqia.core;

import android.content.Context;

public class MQManager {
    private static MQManager instance;

    private boolean serviceOpen;

    private MQManager() {
    }

    public static synchronized MQManager getInstance(Context context) {
        if (instance == null) {
            instance = new MQManager();
        }
        return instance;
    }

    public synchronized void openMeiqiaService() {
        serviceOpen = true;
    }

    public synchronized boolean isServiceOpen() {
        return serviceOpen;
    }
}
