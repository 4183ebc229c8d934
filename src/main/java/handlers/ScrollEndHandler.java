package handlers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.core.widget.NestedScrollView;

/**
 * Main-thread handler of a scroll view's scroll-end message: while the scroll position still
 * moves (a fling after the touch ended) it checks again every 5 ms; it stops once the position
 * holds still.
 */
public final class ScrollEndHandler extends Handler {
    private static final long CHECK_DELAY_MS = 5;
    private final NestedScrollView scrollView;
    private int lastScrollY = Integer.MIN_VALUE;

    public ScrollEndHandler(NestedScrollView scrollView) {
        super(Looper.getMainLooper());
        this.scrollView = scrollView;
    }

    @Override
    public void handleMessage(Message msg) {
        int scrollY = scrollView.getScrollY();
        if (scrollY != lastScrollY) {
            lastScrollY = scrollY;
            sendEmptyMessageDelayed(msg.what, CHECK_DELAY_MS);
        } else {
            lastScrollY = Integer.MIN_VALUE;
        }
    }
}
