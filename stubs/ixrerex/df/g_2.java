package ixrerex.df;

import android.graphics.Bitmap;

import com.ixrerex.jvision.jvcorejava.swig.ImageSource;

import java.util.List;

/**
 * Stand-in for the liveness SDK (com.ixrerex / com.jallelor, no artifact): the face detector; holds the last bitmap and callback it was given. The SDK's detection is a
 * device feature, so the callback is given no faces: the calls with a callback do nothing here.
 */
public class g_2 {
    public Bitmap bitmap;
    public Object callback;

    public static void a(g_2 detector, Bitmap bitmap, Object callback) {
        detector.bitmap = bitmap;
        detector.callback = callback;
    }

    public static void a(e_2 input, ImageSource source, g_2 detector) {
        input.source = source;
        input.detector = detector;
    }

    public static void a(Object callback, List<?> faces) {
    }

    public static void a(Object callback, j face) {
    }
}
