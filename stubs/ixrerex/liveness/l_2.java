package ixrerex.liveness;

import com.ixrerex.core.extraction.ExtractionUpdateInterface;

/** Stand-in for the liveness SDK (com.ixrerex / com.jallelor, no artifact): holds the last extraction update it was given. */
public class l_2 {
    public ExtractionUpdateInterface lastUpdate;

    public static void a(l_2 target, ExtractionUpdateInterface update) {
        target.lastUpdate = update;
    }
}
