package app.scan;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.Result;

import app.camera.CameraManager;
import app.zxing.callbacks.ViewfinderResultCallback;
import io.garvotix.exchange.balance.zxing.activity.CaptureFragment;
import io.garvotix.exchange.balance.zxing.view.ViewfinderView;
import io.fubit.exchange.R;

import java.util.Vector;

/**
 * Runs on the main thread for a CaptureFragment: starts the decode thread and the preview, asks
 * for one frame after another until one decodes, and then hands the result to the fragment.
 */
public final class CaptureHandler extends Handler {
    public final CaptureFragment fragment;
    public final DecodeThread decodeThread;
    public boolean decoding;

    public CaptureHandler(CaptureFragment fragment, Vector decodeFormats, String characterSet, ViewfinderView viewfinderView) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
        decodeThread = new DecodeThread(fragment, decodeFormats, characterSet, new ViewfinderResultCallback(viewfinderView));
        decodeThread.start();
        CameraManager cameraManager = CameraManager.get();
        cameraManager.startPreview();
        cameraManager.requestAutoFocus(this);
        requestNextFrame();
    }

    /** Waits until the decode thread's handler exists, then asks the camera for a frame for it. */
    public void requestNextFrame() {
        try {
            decodeThread.ready.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        decoding = true;
        CameraManager.get().requestPreviewFrame(decodeThread.handler, R.id.decode);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode_succeeded) {
            decoding = false;
            Bundle bundle = message.getData();
            Bitmap barcode = bundle == null ? null : (Bitmap) bundle.getParcelable("barcode_bitmap");
            fragment.handleDecode((Result) message.obj, barcode);
        } else if (message.what == R.id.decode_failed) {
            // Nothing found in this frame: try the next one.
            requestNextFrame();
        }
    }

    /** Stops the preview and the decode thread and drops pending results. */
    public void quitSynchronously() {
        decoding = false;
        CameraManager.get().stopPreview();
        try {
            decodeThread.ready.await();
            Message.obtain(decodeThread.handler, R.id.quit).sendToTarget();
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }
}
