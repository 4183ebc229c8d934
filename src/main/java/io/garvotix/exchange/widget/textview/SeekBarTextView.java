/*
 * Draws a numeric scale of segmentCount + 1 labels, here "0" and "1", since segmentCount and step
 * are both fixed at 1. The first label sits 6 dp from the left edge and the last ends 6 dp from
 * the right edge. Inner labels are centered on evenly spaced marks.
 */
package io.garvotix.exchange.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import io.fubit.exchange.R;

import app.display.DensityUtil2;

public class SeekBarTextView extends View {

    public Paint paint;
    public Paint.FontMetrics fontMetrics;

    public final int segmentCount = 1;
    public final int step = 1;

    public SeekBarTextView(Context context) {
        super(context);
        initPaint(context);
    }

    public SeekBarTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public SeekBarTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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


    @Override
    public final void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // 12 dp is taken off the width before it is divided into segments, so inner marks are
        // spaced over the narrower span.
        int textPadding = DensityUtil2.dp2px(getContext(), 12);
        int viewWidth = getWidth() - textPadding;
        int viewHeight = getHeight();
        int averageWidth = viewWidth / segmentCount;
        // Baseline chosen so the text's top-to-bottom box is centered vertically.
        float baseY = viewHeight / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        // Horizontal inset of 6 dp (3 × 2), used at both ends.
        float padding = DensityUtil2.dp2px(getContext(), 3 * 2);
        for (int i = 0; i <= segmentCount; i++) {
            // Label i is step × i as a bare number with no unit.
            String percentage = step * i + "";
            float width = paint.measureText(percentage);
            if (i == 0) {
                canvas.drawText(percentage, padding, baseY, paint);
            } else if (i != segmentCount) {
                // Centered on its mark: i × averageWidth + padding, minus half the text width.
                canvas.drawText(percentage, i * averageWidth + padding - width / 2, baseY, paint);
            } else {
                // Right-aligned, so the text ends exactly padding from the right edge.
                canvas.drawText(percentage, getWidth() - padding - width, baseY, paint);
            }
        }
    }
}
