package io.garvotix.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A NestedScrollView whose descendants tagged "sticky" (android:tag="sticky") stay pinned to the
 * top edge once scrolled up to it, until the next sticky view pushes them away, e.g. a tab bar
 * above the pages it switches.
 */
public class StickyScrollView extends NestedScrollView {

    public static final String STICKY_TAG = "sticky";

    private final List<View> stickyViews = new ArrayList<>();

    public StickyScrollView(@NonNull Context context) {
        this(context, null);
    }

    public StickyScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyScrollView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        stickyViews.clear();
        if (getChildCount() > 0) {
            collectSticky(getChildAt(0));
        }
        updateStickyViews();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateStickyViews();
    }

    private void collectSticky(View view) {
        Object tag = view.getTag();
        if (tag instanceof String && ((String) tag).contains(STICKY_TAG)) {
            stickyViews.add(view);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectSticky(group.getChildAt(i));
            }
        }
    }

    /** Top of the view within the scrolled content, from layout positions (no translations). */
    private int contentTop(View view) {
        int top = 0;
        View current = view;
        while (current != null && current.getParent() != this) {
            top += current.getTop();
            Object parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return current == null ? top : top + current.getTop();
    }

    private void updateStickyViews() {
        int edge = getScrollY() + getPaddingTop();
        for (int i = 0; i < stickyViews.size(); i++) {
            View view = stickyViews.get(i);
            int top = contentTop(view);
            float shift = Math.max(0, edge - top);
            if (i + 1 < stickyViews.size()) {
                // the next sticky view pushes this one up instead of sliding under it
                int nextTop = contentTop(stickyViews.get(i + 1));
                shift = Math.min(shift, Math.max(0, nextTop - view.getHeight() - top));
            }
            view.setTranslationY(shift);
            // drawn above the content it now covers
            view.setTranslationZ(shift > 0 ? 1f : 0f);
        }
    }
}
