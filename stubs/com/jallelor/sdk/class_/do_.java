package com.jallelor.sdk.class_;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.HandlerThread;

/** Stand-in for the liveness SDK (com.ixrerex / com.jallelor, no artifact): the SDK's video encoder part; holds its handler thread and the last encoded buffer. */
public class do_ {
    public Handler handler;
    public HandlerThread thread;

    public static void b(do_ encoder, Handler handler, HandlerThread thread) {
        encoder.handler = handler;
        encoder.thread = thread;
    }

    public static void a(if_ output, byte[] data, MediaCodec.BufferInfo info) {
        output.data = data;
        output.info = info;
    }

    /** The receiver of encoded buffers. */
    public static class if_ {
        public byte[] data;
        public MediaCodec.BufferInfo info;
    }
}
