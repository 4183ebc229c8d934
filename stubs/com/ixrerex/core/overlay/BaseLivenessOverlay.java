package com.ixrerex.core.overlay;

import com.ixrerex.core.extraction.ExtractionUpdateInterface;

/** Stand-in for the liveness SDK (com.ixrerex / com.jallelor, no artifact): an overlay that holds its state number and the last update it was told of (draws nothing). */
public class BaseLivenessOverlay implements Overlay {
    public int state;
    public ExtractionUpdateInterface lastUpdate;

    public static void a(BaseLivenessOverlay overlay, int state) {
        overlay.state = state;
    }

    @Override
    public void update(ExtractionUpdateInterface update) {
        lastUpdate = update;
    }
}
