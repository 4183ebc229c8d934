/*
 * Gives ZXing the Y bytes of a preview frame as a cropped image: the constructor checks that the
 * crop fits, getRow copies one cropped row, and getMatrix copies the crop row by row. Frame rows
 * are stored one after another, so a cropped row starts at (y + top) * dataWidth + left.
 */
package app.camera;

import com.google.zxing.LuminanceSource;

/**
 * The luminance (Y) plane of a YUV preview frame, cropped to the framing rectangle. data is the
 * whole frame, dataWidth its row length, and left/top the crop's corner in it.
 */
public final class PlanarLuminanceSource extends LuminanceSource {
    public final byte[] data;
    public final int dataWidth;
    public final int dataHeight;
    public final int left;
    public final int top;

    public PlanarLuminanceSource(byte[] data, int dataWidth, int dataHeight, int left, int top, int width, int height) {
        super(width, height);
        // Only the far edges are checked: left 100 with width 600 in a 640-wide frame fails, since
        // 700 > 640.
        if (left + width > dataWidth || top + height > dataHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }
        this.data = data;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        // The caller's buffer is reused when it is long enough; otherwise a new one is made.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        System.arraycopy(data, (y + top) * dataWidth + left, row, 0, width);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        int width = getWidth();
        int height = getHeight();
        // When the crop covers the whole frame, the frame array itself is returned without
        // copying.
        if (width == dataWidth && height == dataHeight) {
            return data;
        }
        byte[] matrix = new byte[width * height];
        int inputOffset = top * dataWidth + left;
        for (int y = 0; y < height; y++) {
            System.arraycopy(data, inputOffset, matrix, y * width, width);
            // Moves ahead one full frame row, which skips the bytes outside the crop.
            inputOffset += dataWidth;
        }
        return matrix;
    }

    @Override
    public boolean isCropSupported() {
        return true;
    }
}
