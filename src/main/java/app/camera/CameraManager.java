package app.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The one camera of the QR scanner: opens it on a preview surface, hands single preview frames to
 * a handler and keeps the camera focusing. The frame size comes from the static framingRect*
 * fields, which ViewfinderView sets from its attributes.
 */
public final class CameraManager {
    /** Time between two focus runs. */
    public static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    public static CameraManager instance;
    /** Horizontal margin of the frame; when 0 or more it decides the frame width. -1: unset. */
    public static int framingRectMargin = -1;
    public static int framingRectWidth;
    public static int framingRectHeight;

    public final CameraConfig config;
    public Camera camera;
    public boolean previewing;
    /** The frame in preview (rotated frame) coordinates, cached by DecodeHandler. */
    public Rect framingRect;
    /** The frame in screen coordinates. */
    public Rect screenFramingRect;
    public Handler autoFocusHandler;

    private CameraManager(Context context) {
        config = new CameraConfig(context);
    }

    /** Creates the shared instance on first use. */
    public static void init(Context context) {
        if (instance == null) {
            instance = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return instance;
    }

    /** Opens the camera on the surface; the first opening also reads the preview settings. */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No camera");
            }
            camera.setPreviewDisplay(holder);
            if (config.screenResolution == null) {
                config.initFromCameraParameters(camera);
            }
            config.setDesiredCameraParameters(camera);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            framingRect = null;
            screenFramingRect = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.cancelAutoFocus();
            previewing = false;
        }
        if (camera != null) {
            camera.stopPreview();
        }
        if (autoFocusHandler != null) {
            autoFocusHandler.removeCallbacksAndMessages(null);
            autoFocusHandler = null;
        }
    }

    /**
     * Sends the next preview frame to handler as message what: obj the frame bytes, arg1 and arg2
     * the preview width and height.
     */
    public void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            final Point resolution = config.cameraResolution;
            camera.setOneShotPreviewCallback((data, cam) ->
                    handler.obtainMessage(what, resolution.x, resolution.y, data).sendToTarget());
        }
    }

    /** Focuses now and again AUTO_FOCUS_INTERVAL_MS after each focus run, until the preview stops. */
    public void requestAutoFocus(final Handler handler) {
        if (camera == null || !previewing) {
            return;
        }
        autoFocusHandler = handler;
        try {
            camera.autoFocus((success, cam) -> {
                if (autoFocusHandler != null) {
                    autoFocusHandler.postDelayed(() -> requestAutoFocus(autoFocusHandler), AUTO_FOCUS_INTERVAL_MS);
                }
            });
        } catch (RuntimeException e) {
            // Cameras without focus control throw here; the preview goes on unfocused.
        }
    }

    /** The frame on screen, centred; null until the camera is open. */
    public Rect getFramingRect() {
        return camera == null ? screenFramingRect : computeFramingRect();
    }

    public Rect computeFramingRect() {
        if (screenFramingRect == null) {
            Point screen = config.screenResolution;
            if (screen == null) {
                return null;
            }
            int width = framingRectMargin >= 0 ? screen.x - 2 * framingRectMargin : framingRectWidth;
            int height = framingRectHeight;
            int left = (screen.x - width) / 2;
            int top = (screen.y - height) / 2;
            screenFramingRect = new Rect(left, top, left + width, top + height);
        }
        return screenFramingRect;
    }
}
