/*
 * Mutable holder pairing a label and a value string, each with a TextPaint.
 */
package app.text;

import android.text.TextPaint;

public final class LabelStyle {

    public String label;
    public String value;
    public TextPaint labelPaint;
    public TextPaint valuePaint;

}
