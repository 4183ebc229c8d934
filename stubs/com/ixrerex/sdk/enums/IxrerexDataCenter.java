/*
 * Stand-in for the liveness/KYC SDK's data-centre choice (com.ixrerex.sdk.enums.IxrerexDataCenter; the
 * SDK has no public artifact). The app names only SG, passing its name to the scan screen.
 */
package com.ixrerex.sdk.enums;

public enum IxrerexDataCenter {
    SG
}
