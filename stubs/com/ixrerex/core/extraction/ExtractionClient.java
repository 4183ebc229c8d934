package com.ixrerex.core.extraction;

import com.ixrerex.sdk.enums.IxrerexFallbackReason;

/** Stand-in for the liveness SDK (com.ixrerex / com.jallelor, no artifact): the extraction client; holds the fallback reason it was given (no extraction runs here). */
public class ExtractionClient {
    public IxrerexFallbackReason fallbackReason;

    public static void a(ExtractionClient client, IxrerexFallbackReason reason) {
        client.fallbackReason = reason;
    }
}
