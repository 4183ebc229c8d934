package com.ixrerex.commons.camera;

/** Stand-in for the liveness SDK (com.ixrerex / com.jallelor, no artifact): one camera frame handed to a scan part; plain holder (no camera here). */
public class ImageData {
}
