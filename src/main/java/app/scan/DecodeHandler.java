/*
 * Decodes camera preview frames on the decode thread and reports each outcome to the capture
 * fragment's handler. A decode message carries the raw frame and its size. The frame is rotated,
 * cropped to the framing rectangle scaled into frame coordinates, binarized and passed to a
 * MultiFormatReader. A hit is sent back as decode_succeeded with a grey-scale bitmap of the
 * cropped area. A miss is sent back as decode_failed, and a quit message stops this thread's
 * looper.
 */
package app.scan;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import io.garvotix.exchange.balance.zxing.activity.CaptureFragment;
import io.fubit.exchange.R;

import java.util.Hashtable;

import app.camera.CameraConfig;
import app.camera.CameraManager;
import app.camera.PlanarLuminanceSource;

public final class DecodeHandler extends Handler
{

    /**
     * The hints set the reader's allowed formats, character set and result-point callback for
     * every decode on this handler.
     */
    public DecodeHandler(CaptureFragment fragment, Hashtable hashtable)
    {
        reader.setHints(hashtable);
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message)
    {
        final int what = message.what;
        if(what == R.id.decode)
        {
            // The message has the frame bytes in obj, its width in arg1 and its height in arg2.
            final byte bytes[] = (byte[])message.obj;
            final int width = message.arg1;
            final int height = message.arg2;
            System.currentTimeMillis();
            // rotate the preview frame by 90 degrees for portrait scanning
            final byte rotatedData[] = new byte[bytes.length];
            for(int i = 0; i < height; i++)
            {
                for(int j = 0; j < width; j++)
                {
                    // Source row i, column j lands at column height-1-i of row j. For width 4 and
                    // height 3, pixel (0,0) goes to index 0*3+3-0-1 = 2. The rotated frame is
                    // therefore height wide and width tall.
                    rotatedData[j * height + height - i - 1] = bytes[width * i + j];
                }

            }

            final CameraManager cameraManager = CameraManager.instance;
            Rect cachedRect = cameraManager.framingRect;
            final CameraConfig config = cameraManager.config;
            // The scaled rectangle is cached on the shared CameraManager, so the scaling runs only
            // while that cache is null. It does not rerun after a screen or camera resolution
            // change unless the cache is cleared.
            if(cachedRect == null)
            {
                // scale the framing rect from screen to rotated preview coordinates
                Rect rect = new Rect(cameraManager.computeFramingRect());
                Point screenResolution = config.screenResolution;
                Point cameraResolution = config.cameraResolution;
                // After rotation, the rotated frame's x spans camera y and its y spans camera x. For
                // example, left 100, camera y 720 and screen x 1080 give 66, truncated by integer division.
                rect.left = rect.left * cameraResolution.y / screenResolution.x;
                rect.right = rect.right * cameraResolution.y / screenResolution.x;
                rect.top = rect.top * cameraResolution.x / screenResolution.y;
                rect.bottom = rect.bottom * cameraResolution.x / screenResolution.y;
                cameraManager.framingRect = rect;
            }
            final Rect framingRect = cameraManager.framingRect;
            final int previewFormat = config.previewFormat;
            final String previewFormatString = config.previewFormatString;
            PlanarLuminanceSource luminanceSource;
            // Only these two preview format codes, or a format string of yuv420p, are accepted.
            // Any other format throws, and the decode thread does not catch it.
            if(previewFormat == 0x10 || previewFormat == 0x11)
                luminanceSource = new PlanarLuminanceSource(rotatedData, height, width, framingRect.left, framingRect.top, framingRect.width(), framingRect.height());
            else
            if("yuv420p".equals(previewFormatString))
                luminanceSource = new PlanarLuminanceSource(rotatedData, height, width, framingRect.left, framingRect.top, framingRect.width(), framingRect.height());
            else
                throw new IllegalArgumentException("Unsupported picture format: " + previewFormat + "/" + previewFormatString);
            final BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(luminanceSource));
            Result result;
            try
            {
                // decodeWithState reuses the hints set in the constructor. Any exception,
                // including not finding a barcode, counts as no result.
                result = reader.decodeWithState(binaryBitmap);
            }
            catch(Exception exception)
            {
                result = null;
            }
            finally
            {
                // The reset runs after every attempt, hit or miss, so state from one frame is not
                // carried into the next.
                reader.reset();
            }
            if(result != null)
            {
                System.currentTimeMillis();
                result.toString();
                final Message succeeded = Message.obtain(fragment.handler, R.id.decode_succeeded, result);
                final Bundle bundle = new Bundle();
                // grey-scale bitmap of the cropped area, handed over with the result
                final int bitmapWidth = luminanceSource.getWidth();
                final int bitmapHeight = luminanceSource.getHeight();
                final int pixels[] = new int[bitmapWidth * bitmapHeight];
                final int dataWidth = luminanceSource.dataWidth;
                // The copy starts at the crop's top-left corner and then moves down one full
                // source row per output row, because the data array is dataWidth wide.
                int inputOffset = luminanceSource.top * dataWidth + luminanceSource.left;
                for(int y = 0; y < bitmapHeight; y++)
                {
                    final int outputOffset = y * bitmapWidth;
                    for(int x = 0; x < bitmapWidth; x++)
                    {
                        // Multiplying by 65793 (0x010101) copies the grey byte into red, green and
                        // blue, and the OR sets full alpha. For example, 0x80 becomes 0xFF808080.
                        pixels[outputOffset + x] = (luminanceSource.data[inputOffset + x] & 0xff) * 65793 | 0xff000000;
                    }

                    inputOffset += dataWidth;
                }

                final Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
                bundle.putParcelable("barcode_bitmap", bitmap);
                succeeded.setData(bundle);
                succeeded.sendToTarget();
            } else
            {
                Message.obtain(fragment.handler, R.id.decode_failed).sendToTarget();
            }
        } else
        if(what == R.id.quit)
        {
            // Ending the loop makes Looper.loop in DecodeThread.run return, so the thread
            // finishes.
            Looper.myLooper().quit();
        }
    }

    public final MultiFormatReader reader = new MultiFormatReader();
    public final CaptureFragment fragment;
}
