package com.ixrerex.sdk.consent;

/** Stand-in for the liveness SDK (com.ixrerex / com.jallelor, no artifact): one consent line of the SDK's consent screen; holds whether it is accepted. */
public class IxrerexConsentItem {
    public boolean accepted;
}
