/*
 * Attaches the seek bar's bubble view to the window with its layout params as soon as the
 * animation starts, so the bubble is present while it animates.
 */
package io.garvotix.exchange.widget.seekbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class BubbleAddViewListener extends AnimatorListenerAdapter {
    public final BubbleSeekBar seekBar;

    public BubbleAddViewListener(BubbleSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        seekBar.windowManager.addView(seekBar.bubbleView, seekBar.bubbleLayoutParams);
    }
}
