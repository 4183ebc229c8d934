/*
 * Holds the fixed ZXing format groups that the scanner offers by default. There are eight
 * one-dimensional formats: four product codes followed by Code 39, Code 93, Code 128 and ITF. QR
 * code and Data Matrix each get a list of their own.
 */
package app.scan;

import com.google.zxing.BarcodeFormat;

import java.util.Vector;
import java.util.regex.Pattern;

public final class BarcodeFormats
{

    private BarcodeFormats()
    {
    }
    private static final Pattern COMMA_PATTERN = Pattern.compile(",");
    public static final Vector oneDFormats;
    public static final Vector qrFormats;
    public static final Vector dataMatrixFormats;

    static
    {
        Vector vector = new Vector(5);
        vector.add(BarcodeFormat.UPC_A);
        vector.add(BarcodeFormat.UPC_E);
        vector.add(BarcodeFormat.EAN_13);
        vector.add(BarcodeFormat.EAN_8);
        // The capacity is the four product formats plus the four extra one-dimensional ones, so
        // the eight adds never grow the vector.
        oneDFormats = new Vector(vector.size() + 4);
        oneDFormats.addAll(vector);
        oneDFormats.add(BarcodeFormat.CODE_39);
        oneDFormats.add(BarcodeFormat.CODE_93);
        oneDFormats.add(BarcodeFormat.CODE_128);
        oneDFormats.add(BarcodeFormat.ITF);
        qrFormats = new Vector(1);
        qrFormats.add(BarcodeFormat.QR_CODE);
        dataMatrixFormats = new Vector(1);
        dataMatrixFormats.add(BarcodeFormat.DATA_MATRIX);
    }
}
