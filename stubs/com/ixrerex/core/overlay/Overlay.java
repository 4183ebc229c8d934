package com.ixrerex.core.overlay;

import com.ixrerex.core.extraction.ExtractionUpdateInterface;

/** Stand-in for the liveness SDK (com.ixrerex / com.jallelor, no artifact): the scan screen's overlay, told of extraction updates. */
public interface Overlay {
    void update(ExtractionUpdateInterface update);
}
