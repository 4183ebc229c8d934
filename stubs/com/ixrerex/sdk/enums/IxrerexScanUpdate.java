package com.ixrerex.sdk.enums;

/** Stand-in for the liveness SDK (com.ixrerex / com.jallelor, no artifact): the SDK's IxrerexScanUpdate values; the app names none of them. */
public enum IxrerexScanUpdate {
}
