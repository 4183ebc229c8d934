/*
 * Detects when the soft keyboard shows or hides for an activity by comparing its content view's
 * bottom with the window's visible frame on each global layout. The constructor registers the
 * helper as a layout listener. Each layout pass updates the opened flag, and listeners are told
 * only when that flag flips; the height is recorded on opening.
 */
package io.garvotix.exchange.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * Activity 伸缩问题的工具类
 * ==========================================================================
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    /**
     * Listeners are called in the order they were added. Null entries are kept but skipped, and a
     * listener added twice is notified once per entry.
     */
    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    private View activityRootView;
    private boolean isSoftKeyboardOpened;
    private int lastSoftKeyboardHeightInPx;
    private int height;

    public SoftKeyboardStateHelper(Activity activity) {
        // With a null activity or no content view, no layout listener is registered, so no
        // callbacks ever fire.
        if (activity == null) return;
        activityRootView = findContentView(activity);
        if (activityRootView != null) {
            activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    private View findContentView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    private void notifyOnSoftKeyboardClosed() {
        for (SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    private void notifyOnSoftKeyboardOpened(int keyboardHeightInPx) {
        this.lastSoftKeyboardHeightInPx = keyboardHeightInPx;

        for (SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onSoftKeyboardOpened(keyboardHeightInPx);
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public int getLastSoftKeyboardHeightInPx() {
        return lastSoftKeyboardHeightInPx;
    }

    public boolean isSoftKeyboardOpened() {
        return isSoftKeyboardOpened;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        final DisplayMetrics metrics = activityRootView.getResources().getDisplayMetrics();
        // This is the number of pixels of the root view hidden below the visible frame. At density
        // 3 the cutoff is 300 px, so a 780 px gap counts as open and a 0 px gap as closed.
        final int softKey = activityRootView.getBottom() - r.bottom;

        // 超过 100dp 视为软键盘已弹出
        if (!isSoftKeyboardOpened && softKey > metrics.density * 100.0F) {
            // Only the closed-to-open transition notifies, so height changes while the keyboard
            // stays open are not reported.
            this.isSoftKeyboardOpened = true;
            notifyOnSoftKeyboardOpened(softKey);
        } else if (isSoftKeyboardOpened && softKey <= metrics.density * 100.0F) {
            this.isSoftKeyboardOpened = false;
            notifyOnSoftKeyboardClosed();
        }
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Overrides the tracked state without notifying. Setting false while the keyboard is up makes
     * the next layout pass fire an open event again.
     */
    public void setIsSoftKeyboardOpened(boolean isSoftKeyboardOpened) {
        this.isSoftKeyboardOpened = isSoftKeyboardOpened;
    }
}
