/*
 * Animates the seek bar's bubble view to full opacity when showBubble is true and to transparent
 * otherwise, over animDuration, with a wrapper listener given this runnable and the code 2.
 */
package io.garvotix.exchange.widget.seekbar;

import animation.AnimatorListenerWrapper;

public final class BubbleFadeRunnable implements Runnable {
    public final BubbleSeekBar seekBar;

    public BubbleFadeRunnable(BubbleSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final void run() {
        seekBar.bubbleView.animate()
                .alpha(seekBar.showBubble ? 1f : 0.0f)
                .setDuration(seekBar.animDuration)
                .setListener(new AnimatorListenerWrapper(this, 2))
                .start();
    }
}
