package io.garvotix.exchange.widget.lockview;

import java.util.ArrayList;

/**
 * Set-up mode of {@link GestureLockLayout}: told when the pattern has been drawn the second time.
 */
public interface LockViewButtonListener {

    /**
     * @param pattern the dots of the second drawing, numbered 1.. row by row
     * @param matched whether it repeats the first drawing
     */
    void onPatternComplete(ArrayList pattern, boolean matched);
}
