/*
 * Moves the seek bar's thumb on each frame of a value animation whose values are thumb centre
 * positions, then recomputes progress from that position.
 */
package io.garvotix.exchange.widget.seekbar;

import android.animation.ValueAnimator;

public final class BubbleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BubbleSeekBar seekBar;

    public BubbleUpdateListener(BubbleSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        seekBar.thumbCenterX = (float) animation.getAnimatedValue();
        seekBar.progress = seekBar.calculateProgress();
        if (!seekBar.hideBubble && seekBar.bubbleView.getParent() != null) {
            seekBar.bubbleX = seekBar.calculateBubbleX();
            // Adding 0.5 before the int cast rounds a non-negative x to the nearest pixel, so
            // 120.6 becomes 121.
            seekBar.bubbleLayoutParams.x = (int) (seekBar.bubbleX + 0.5f);
            seekBar.windowManager.updateViewLayout(seekBar.bubbleView, seekBar.bubbleLayoutParams);
            seekBar.bubbleView.setProgressText(seekBar.isFloatType ? String.valueOf(seekBar.getProgressFloat()) : String.valueOf(seekBar.getProgress()));
        } else {
            // When the bubble is hidden or not attached to the window, refreshProgress runs
            // instead of moving the bubble; invalidate below redraws in both cases.
            seekBar.refreshProgress();
        }
        seekBar.invalidate();
    }
}
