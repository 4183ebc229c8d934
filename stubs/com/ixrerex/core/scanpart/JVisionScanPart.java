package com.ixrerex.core.scanpart;

import com.ixrerex.commons.camera.ImageData;
import com.ixrerex.core.extraction.ExtractionUpdateInterface;
import com.ixrerex.core.overlay.Overlay;

/** Stand-in for the liveness SDK (com.ixrerex / com.jallelor, no artifact): the vision scan part; holds the last frame it was given (no vision engine here). */
public class JVisionScanPart extends ScanPart {
    public ImageData lastImage;

    public static void a(Overlay overlay, ExtractionUpdateInterface update) {
        overlay.update(update);
    }

    public static void a(JVisionScanPart part, ImageData image) {
        part.lastImage = image;
    }
}
