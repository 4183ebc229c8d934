package io.garvotix.exchange.main.entitiy;

import java.io.Serializable;

/**
 * Answer of the Android version check (GET getAndroidUpdate).
 */
public class UpdateEntity implements Serializable {

    /** True when a newer version than the one sent is available. */
    private boolean hasUpdate;
    /** 1 for a forced update. */
    public int isForced;
    /** A minor update announced only by a red dot, not by a dialog of its own. */
    public boolean isRedTips;
    /** Where the new version's APK is served; empty: only the download page is offered. */
    public String downloadUrl;
    /** Set by the app: the check was started by the user, not at start-up. Not sent by the server. */
    private transient boolean selfCheck;

    public boolean hasUpdate() {
        return hasUpdate;
    }

    public boolean isSelfCheck() {
        return selfCheck;
    }

    public void setSelfCheck(boolean selfCheck) {
        this.selfCheck = selfCheck;
    }
}
