/*
 * Renders an invite poster for a code off the main thread. It loads a language-specific template
 * from assets and encodes the user's invite URL as a QR code. It draws the QR code and the code
 * text onto the template, writes the result as a PNG into the cache directory, and returns its
 * path. onPostExecute passes that path to the callback, or shows an error toast when the path is
 * null.
 */
package app.invite.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import app.callback.MultiTypeCallback;
import app.config.HostManagerHolder;
import app.display.Md5Utils;
import app.util.HelpLinks;
import toast.ToastUtil;
import io.garvotix.library.core.language.LocalManageUtil;
import io.fubit.exchange.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class QrPosterTask extends AsyncTask<String, Void, String> {
    public final MultiTypeCallback callback;
    public final String assetPath;
    public final Context context;

    public QrPosterTask(Context context, int layout, MultiTypeCallback callback) {
        this.context = context;
        this.callback = callback;
        // For layout 2, the template path is paper/2/cn.png in simplified Chinese and
        // paper/2/en.png otherwise.
        this.assetPath =
                LocalManageUtil.isSimplifiedChinese() ?
                        new StringBuilder("paper/").append(layout).append("/cn.png").toString()
                        :
                        new StringBuilder("paper/").append(layout).append("/en.png").toString();
    }

    /**
     * Returns a 302x302 black-and-white QR bitmap for str. It returns null when str is null or
     * empty, or when encoding fails, because every exception is caught and printed.
     */
    public static Bitmap createQrCode(String str) {
        Bitmap bitmap = null;
        try {
            if (str != null && !"".equals(str)) {
                Map<EncodeHintType, Object> hints = new HashMap<>();
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");//设置编码字符集
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);//设置纠错等级
                hints.put(EncodeHintType.MARGIN, 1);//边框

                //生成二维码
                BitMatrix matrix = null;
                try {
                    // If encoding throws, matrix stays null, and the pixel loop below then fails
                    // with a NullPointerException that the outer catch turns into a null result.
                    matrix = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, 302, 302, hints);
                } catch (WriterException e) {
                    e.printStackTrace();
                }

                /**
                 * 利用二维码数据创建Bitmap图像，分别设为黑白两色
                 */
                int width = 302;
                int height = 302;
                // Pixels are stored row by row, so module (x, y) sits at index y * 302 + x; for
                // example, (5, 2) is at 609.
                int[] pixels = new int[width * height];

                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        if (matrix.get(x, y)) {
                            pixels[y * width + x] = 0xff000000;//黑色
                        } else {
                            pixels[y * width + x] = 0xffffffff;//白色
                        }
                    }
                }
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Builds a new bitmap the size of the template. It draws the template at the origin, places
     * the QR image at x 330 with its top 424 pixels above the bottom edge, and centres the code
     * text at x 960, 185 pixels above the bottom. For a 2000-pixel-high template, the QR top lands
     * at y 1576.
     */
    public final Bitmap drawPoster(Bitmap original, Bitmap bitmap2, String code) {
        int originalWidth = original.getWidth();
        int originalHeight = original.getHeight();
        Paint paint = new Paint();
        Bitmap finalBitmap = Bitmap.createBitmap(originalWidth, originalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(finalBitmap);
        canvas.drawBitmap(original, 0f, 0f, paint);
        canvas.drawBitmap(bitmap2, 330, originalHeight - 330 - 94, paint);

        paint = new Paint();
        paint.setColor(context.getColor(android.R.color.black));
        paint.setStrokeWidth(5.f);
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.sp_22));
        canvas.drawText(code, 960, originalHeight - 185, paint);
        // The QR bitmap is recycled here, so the caller must not use it afterwards; the template
        // bitmap is left for the caller to recycle.
        bitmap2.recycle();
        return finalBitmap;
    }

    @Override
    public final String doInBackground(String... codes) {
        String code = null;
        Bitmap finalBitmap = null;
        // The cache name joins the code with an MD5 of the template path plus the current web URL.
        // A change of language, layout or host therefore produces a different file.
        File cacheFile = new File(context.getCacheDir(), "futx_paper" + codes[0] + Md5Utils.md5String(assetPath + HostManagerHolder.getInstance().getWebUrl()));
        if (!cacheFile.getParentFile().exists()) {
            cacheFile.getParentFile().mkdirs();
        }
        // Reuse a poster rendered earlier
        if (cacheFile.exists() && cacheFile.length() > 1024) {
            // A file of 1024 bytes or less counts as incomplete and is rendered again.
            return cacheFile.getAbsolutePath();
        }

        Bitmap topBitmap = null;
        Bitmap qrBitmap = null;
        try {
            try (InputStream in = context.getAssets().open(assetPath)) {
                topBitmap = BitmapFactory.decodeStream(in);
            }
            // The QR code holds the full invite URL built from the code, while the printed text is
            // only the bare code.
            String content = HelpLinks.buildInviteUrlForUser(codes[0]);
            qrBitmap = createQrCode(content);
            if (qrBitmap != null) {
                finalBitmap = drawPoster(topBitmap, qrBitmap, codes[0]);
            } else {
                // A null QR bitmap ends the task with null; the finally block still recycles the
                // template.
                return null;
            }
            if (finalBitmap == null) {
                return null;
            }
            // For PNG output the quality argument of 100 is ignored, because the format is
            // lossless.
            try (FileOutputStream out = new FileOutputStream(cacheFile)) {
                finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            code = cacheFile.getAbsolutePath();
        } catch (IOException e) {
            // An IO failure while reading the asset or writing the cache leaves code null.
            e.printStackTrace();
        } finally {
            if (topBitmap != null) {
                topBitmap.recycle();
            }
            if (finalBitmap != null) {
                finalBitmap.recycle();
            }
        }
        return code;

    }

    @Override
    public final void onPostExecute(String s) {
        super.onPostExecute(s);
        if (s != null) {
            callback.onSuccess(s);
        } else {
            ToastUtil.show("code error ");
        }
    }
}
