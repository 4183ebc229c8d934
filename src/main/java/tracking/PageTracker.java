package tracking;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.analytics.Analytics;

/**
 * Java-side entry for page analytics: screen views and click events of a fragment, both sent
 * through Analytics (Firebase).
 */
public final class PageTracker {
    private PageTracker() {
    }

    public static void logFragmentScreen(Fragment fragment, String name) {
        Analytics.INSTANCE.logFragmentScreen(fragment, name);
    }

    /** The event name is the click's name; the fragment class goes along as screen_class. */
    public static void logClickEvent(Fragment fragment, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_class", fragment.getClass().getSimpleName());
        Analytics.INSTANCE.logEvent2(bundle, name);
    }
}
