package com.ixrerex.core.extraction;

/** Stand-in for the liveness SDK (com.ixrerex / com.jallelor, no artifact): an update of the face extraction, passed to overlays and scan parts. */
public interface ExtractionUpdateInterface {
}
