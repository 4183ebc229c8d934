package io.garvotix.exchange.widget.lockview;

/**
 * Verify mode of {@link GestureLockLayout}: told of each finished drawing.
 */
public interface OnLockVerifyListener {

    /**
     * @param matched  whether the drawing equals the stored answer
     * @param tryTimes tries left after this one (a miss takes one; at 0 the view stops taking
     *                 touches)
     */
    void onLockVerify(boolean matched, int tryTimes);
}
