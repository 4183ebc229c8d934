/*
 * Runs a looper thread that owns the DecodeHandler. The constructor builds the decode hints. run
 * prepares the looper, creates the handler on this thread, releases the latch and then loops.
 * Callers must wait on ready before reading handler, because handler is null until run assigns it.
 */
package app.scan;

import android.os.Looper;

import com.google.zxing.DecodeHintType;

import app.zxing.callbacks.ViewfinderResultCallback;
import io.garvotix.exchange.balance.zxing.activity.CaptureFragment;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

public final class DecodeThread extends Thread
{

    public DecodeThread(CaptureFragment fragment, Vector vector, String characterSet, final ViewfinderResultCallback callback)
    {
        this.fragment = fragment;
        ready = new CountDownLatch(1);
        hints = new Hashtable(3);
        // A null or empty format list falls back to all one-dimensional, QR and Data Matrix
        // formats.
        if(vector == null || vector.isEmpty())
        {
            vector = new Vector();
            vector.addAll(BarcodeFormats.oneDFormats);
            vector.addAll(BarcodeFormats.qrFormats);
            vector.addAll(BarcodeFormats.dataMatrixFormats);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, vector);
        if(characterSet != null)
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        // Hashtable rejects null values, so the callback must be non-null or construction throws
        // NullPointerException.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, callback);
    }

    @Override
    public final void run()
    {
        Looper.prepare();
        // The handler is created after Looper.prepare so that it binds to this thread's looper,
        // which keeps decoding off the thread that started this one.
        handler = new DecodeHandler(fragment, hints);
        // The countdown comes after the handler is assigned, so a caller that waits on ready and
        // then reads handler never sees null.
        ready.countDown();
        Looper.loop();
    }

    public final CaptureFragment fragment;
    public DecodeHandler handler;
    public final Hashtable hints;
    public final CountDownLatch ready;
}
