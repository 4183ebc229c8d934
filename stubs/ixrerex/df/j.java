package ixrerex.df;

/** Stand-in for the liveness SDK (com.ixrerex / com.jallelor, no artifact): a face-detection result (plain holder). */
public class j {
}
