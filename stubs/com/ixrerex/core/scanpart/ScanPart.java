package com.ixrerex.core.scanpart;

import com.ixrerex.sdk.enums.IxrerexScanStep;
import com.ixrerex.sdk.enums.IxrerexScanUpdate;

/** Stand-in for the liveness SDK (com.ixrerex / com.jallelor, no artifact): one part of a scan; holds the last step / update it was given and its extra value. */
public class ScanPart {
    public IxrerexScanStep step;
    public IxrerexScanUpdate update;
    public Object extra;

    public static void a(ScanPart part, IxrerexScanStep step, Object extra) {
        part.step = step;
        part.extra = extra;
    }

    public static void a(ScanPart part, IxrerexScanUpdate update, Object extra) {
        part.update = update;
        part.extra = extra;
    }
}
