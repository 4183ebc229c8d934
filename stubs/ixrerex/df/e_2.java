package ixrerex.df;

import com.ixrerex.jvision.jvcorejava.swig.ImageSource;

/** Stand-in for the liveness SDK (com.ixrerex / com.jallelor, no artifact): a detector input; holds its image source and the detector it feeds. */
public class e_2 {
    public ImageSource source;
    public g_2 detector;
}
