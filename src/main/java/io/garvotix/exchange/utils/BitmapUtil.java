package io.garvotix.exchange.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

/**
 * Pictures of views for sharing.
 */
public final class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * The view drawn into a new bitmap of its size, on its own background (white where it has
     * none). Null when the view has not been laid out (zero width or height).
     */
    public static Bitmap getViewBitmap(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (view.getBackground() == null) {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * The activity's window as shown, without the navigation bar: the decor view drawn, cut at
     * the bottom of the visible frame. Null when the window has not been laid out.
     */
    public static Bitmap captureScreenNoNavigationBar(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap full = getViewBitmap(decor);
        if (full == null) {
            return null;
        }
        Rect frame = new Rect();
        decor.getWindowVisibleDisplayFrame(frame);
        int height = frame.bottom > 0 ? Math.min(frame.bottom, full.getHeight()) : full.getHeight();
        if (height == full.getHeight()) {
            return full;
        }
        Bitmap cropped = Bitmap.createBitmap(full, 0, 0, full.getWidth(), height);
        if (cropped != full) {
            full.recycle();
        }
        return cropped;
    }
}
