/*
 * Text view whose background becomes a GradientDrawable with rounded corners, an optional stroke
 * and the color of any plain color background set in XML. The two setters change that drawable in
 * place, so they expect the background still to be the GradientDrawable built here.
 */
package io.garvotix.exchange.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.resources.AttrStyleables;

public class RoundCornerTextView extends AppCompatTextView {

    public RoundCornerTextView(Context context) {
        this(context, null);
    }

    public RoundCornerTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Styleable indices: 0 stroke color, 1 stroke width, 2 corner radius. Absent values give a
        // transparent stroke color, no stroke and square corners.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, AttrStyleables.RoundCornerTextView, defStyleAttr, 0);
        if (attributes != null) {
            int strokeWidth = attributes.getDimensionPixelSize(1, 0);
            int strokeColor = attributes.getColor(0, Color.TRANSPARENT);
            float cornerRadius = attributes.getDimension(2, 0);
            attributes.recycle();
            GradientDrawable gd = new GradientDrawable();
            Drawable background = getBackground();
            // Only a ColorDrawable's color is carried over. Any other background, such as an image
            // or a shape, is replaced by a drawable with no fill color.
            if (background instanceof ColorDrawable) {
                gd.setColor(((ColorDrawable) background).getColor());
            }
            gd.setCornerRadius(cornerRadius);
            // A width of zero, the default, draws no outline at all.
            if (strokeWidth > 0) {
                gd.setStroke(strokeWidth, strokeColor);
            }
            setBackground(gd);
        }
    }

    /**
     * If the background has been replaced by another drawable type, this cast throws
     * ClassCastException.
     */
    public void setBackgroungColor(@ColorInt int color) {
        GradientDrawable drawable = (GradientDrawable) getBackground();
        drawable.setColor(color);
    }

    /**
     * Same precondition as the color setter: the background must still be a GradientDrawable.
     */
    public void setCornerRadius(float radius) {
        GradientDrawable drawable = (GradientDrawable) getBackground();
        drawable.setCornerRadius(radius);
    }
}
