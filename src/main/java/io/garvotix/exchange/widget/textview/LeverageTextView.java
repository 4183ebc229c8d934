/*
 * Draws a horizontal leverage scale of segmentCount + 1 labels ending in "X", starting at "1X".
 * setLeverage changes segmentCount and step for a new maximum and requests a redraw. onDraw
 * spreads the labels across the width and pins the last one to the right edge. With the defaults
 * of 5 segments and step 5, the labels are 1X 5X 10X 15X 20X 25X.
 */
package io.garvotix.exchange.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import io.fubit.exchange.R;

public class LeverageTextView extends View {

    public Paint paint;
    public Paint.FontMetrics fontMetrics;

    public int segmentCount = 5;
    public int step = 5;

    public LeverageTextView(Context context) {
        super(context);
        initPaint(context);
    }


    public LeverageTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public LeverageTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    public final void initPaint(Context context) {
        paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.theme_txt_color_sub));
        paint.setTextSize(35);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        fontMetrics = paint.getFontMetrics();
    }


    public final void setLeverage(int max) {
        Log.e("leb", "----" + max);
        // A maximum of 1 or less leaves the current scale untouched and skips the redraw.
        if (max <= 1) {
            return;
        }
        // Up to 6, or when the current segments would give a step of 1, the scale shows every
        // value. For example, max 5 gives segmentCount 4 and labels 1X 2X 3X 4X 5X.
        if (max <= 6 || max / segmentCount < 2) {
            segmentCount = max - 1;
            step = 1;
        } else {
            // This is integer division. Max 125 over 5 segments gives step 25 and labels 1X 25X …
            // 125X, while max 22 gives step 4, so the last label reads 20X. segmentCount keeps any
            // value an earlier call set: after max 5 it is 4, so a later max 100 gives step 25
            // over 4 segments.
            step = max / segmentCount;
        }
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int viewWidth = getWidth();
        int viewHeight = getHeight();

        // Each label slot is width / segmentCount, moved 16 px left. Width 500 with 5 segments
        // puts label i at x = i × 84.
        int averageWidth = viewWidth / segmentCount;

        int resultWidth = averageWidth - 16;

        // Places the baseline so the text's top-to-bottom box is centered vertically in the view.
        float baseY = viewHeight / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        int currentStep = 0;
        for (int i = 0; i <= segmentCount; i++) {
            if (i == 0) {
                // The first label is always "1X" at x 8, whatever step is.
                canvas.drawText("1X", i == 0 ? 8 : i * resultWidth, baseY, paint);
            } else {
                String drawString = "";
                if (step == 1) {
                    // With step 1 the labels count 2X, 3X … up to segmentCount + 1, which
                    // setLeverage made equal to max.
                    drawString = (i + 1) + "X";
                    float textWidth = paint.measureText(drawString);
                    // The last label is right-aligned by subtracting its measured width from the
                    // view width.
                    canvas.drawText(drawString, i == segmentCount ? getWidth() - textWidth : i * resultWidth, baseY, paint);
                } else {
                    // Otherwise the labels are running multiples of step: step, 2 × step, and so
                    // on.
                    currentStep += step;
                    drawString = currentStep + "X";
                    float textWidth = paint.measureText(drawString);
                    canvas.drawText(drawString, i == segmentCount ? getWidth() - textWidth : i * resultWidth, baseY, paint);
                }
            }
        }
    }
}
