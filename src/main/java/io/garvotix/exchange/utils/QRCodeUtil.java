package io.garvotix.exchange.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * QR codes written as PNG files, for addresses, invite links and 2FA keys.
 */
public final class QRCodeUtil {

    /** The logo covers at most this share of the code's width; error correction H repairs it. */
    private static final float LOGO_SHARE = 0.2f;

    private QRCodeUtil() {
    }

    /**
     * Encodes {@code content} as a black-on-white QR code of {@code width} × {@code height}
     * pixels, with {@code logo} (may be null) centred on it, and writes it as PNG to
     * {@code filePath} (parent folders are created).
     *
     * @return whether the file was written; false for empty content, a bad size or an I/O error
     */
    public static boolean createQRImage(String content, int width, int height, Bitmap logo,
            String filePath) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0 || TextUtils.isEmpty(filePath)) {
            return false;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
                drawLogo(bitmap, logo);
            }
            File file = new File(filePath);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (WriterException | IOException | IllegalArgumentException e) {
            LogUtil.e("QRCodeUtil", "QR image not written: " + e.getMessage());
            return false;
        }
    }

    private static void drawLogo(Bitmap code, Bitmap logo) {
        float size = code.getWidth() * LOGO_SHARE;
        float scale = size / Math.max(logo.getWidth(), logo.getHeight());
        float logoWidth = logo.getWidth() * scale;
        float logoHeight = logo.getHeight() * scale;
        float left = (code.getWidth() - logoWidth) / 2f;
        float top = (code.getHeight() - logoHeight) / 2f;
        Canvas canvas = new Canvas(code);
        canvas.drawBitmap(logo, null, new RectF(left, top, left + logoWidth, top + logoHeight), null);
    }
}
