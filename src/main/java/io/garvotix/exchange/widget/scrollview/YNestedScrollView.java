/*
 * A NestedScrollView that, when a touch gesture is lifted or cancelled, schedules a scroll-end
 * message on its own ScrollEndHandler 5 ms later. Any such message still pending is removed first,
 * so only the last lift produces one. Scroll changes and all touch handling still go to the base
 * class.
 */
package io.garvotix.exchange.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import handlers.ScrollEndHandler;

import scrolling.ScrollListener;

public class YNestedScrollView extends NestedScrollView {

    public static final int SCROLL_END_MESSAGE = 0;
    /**
     * Built in every constructor with this view, so it is never null once the view exists.
     */
    public final ScrollEndHandler scrollEndHandler;

    public YNestedScrollView(Context context) {
        super(context);
        this.scrollEndHandler = new ScrollEndHandler(this);
    }

    public YNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scrollEndHandler = new ScrollEndHandler(this);
    }

    public YNestedScrollView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        this.scrollEndHandler = new ScrollEndHandler(this);
    }

    @Override
    public final void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getScrollY();
                // Clearing the pending message first makes a quick second lift restart the 5 ms
                // delay instead of queuing two scroll-end messages.
                scrollEndHandler.removeMessages(SCROLL_END_MESSAGE);
                scrollEndHandler.sendEmptyMessageDelayed(SCROLL_END_MESSAGE, 5);
                break;
        }
        // The base class still receives every event, so dragging and flinging work as in
        // NestedScrollView; the code above only adds the delayed message.
        return super.onTouchEvent(event);
    }

    public void setOnScrollListener(ScrollListener listener) {
    }
}
