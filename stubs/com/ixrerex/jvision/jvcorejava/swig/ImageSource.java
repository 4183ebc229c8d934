package com.ixrerex.jvision.jvcorejava.swig;

/** Stand-in for the liveness SDK (com.ixrerex / com.jallelor, no artifact): the vision engine's image source (a native binding in the SDK); plain holder here. */
public class ImageSource {
}
