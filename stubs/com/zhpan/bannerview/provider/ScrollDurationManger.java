package com.zhpan.bannerview.provider;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Stand-in for BannerViewPager's ScrollDurationManger (com.zhpan.bannerview, not served): turns the
 * pages of a ViewPager2 in a set time, {@link #duration} milliseconds, by dragging the pager over that time
 * (ViewPager2's own smooth scroll has a fixed speed).
 */
public class ScrollDurationManger {
    /** How long one page turn takes, in milliseconds; 0 or less leaves it to ViewPager2. */
    public int duration;

    private ValueAnimator running;

    public ScrollDurationManger(int duration) {
        this.duration = duration;
    }

    /** Turns the pager to item, taking {@link #duration} ms. */
    public void smoothScrollTo(final ViewPager2 pager, int item) {
        int width = pager.getWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
        int pages = item - pager.getCurrentItem();
        if (running != null) {
            running.cancel();
        }
        if (duration <= 0 || width <= 0 || pages == 0 || pager.isFakeDragging()) {
            pager.setCurrentItem(item, true);
            return;
        }
        if (!pager.beginFakeDrag()) {
            pager.setCurrentItem(item, true);
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(0, pages * width);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        final int[] dragged = {0};
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            if (pager.isFakeDragging()) {
                pager.fakeDragBy(-(value - dragged[0]));
            }
            dragged[0] = value;
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (pager.isFakeDragging()) {
                    pager.endFakeDrag();
                }
                if (running == animator) {
                    running = null;
                }
            }
        });
        running = animator;
        animator.start();
    }
}
