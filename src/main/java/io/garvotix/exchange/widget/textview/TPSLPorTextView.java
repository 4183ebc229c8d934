/*
 * Draws a percentage scale of segmentCount + 1 labels ending in "%", the first being "0%". With
 * the starting step of 5 the labels are 0% 5% 10% 15% 20% 25%. resetStep sets step to 100 /
 * segmentCount, so with 5 segments they become 0% 20% 40% 60% 80% 100%. onDraw spaces the labels
 * by width / segmentCount and pins the last one to the right edge.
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

public class TPSLPorTextView extends View {

    public Paint paint;
    public Paint.FontMetrics fontMetrics;

    public int segmentCount = 5;
    public int step = 5;

    public TPSLPorTextView(Context context) {
        super(context);
        initPaint(context);
    }


    public TPSLPorTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public TPSLPorTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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


    public final void resetStep() {
        Log.e("leb", "----" + 100);
        int max = 100;
        // This is integer division. A segmentCount of 3 would give step 33, and the last label
        // would read 99%.
        step = max / segmentCount;
        invalidate();
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int viewWidth = getWidth();
        int viewHeight = getHeight();

        int averageWidth = viewWidth / segmentCount;

        // Labels sit 16 px left of the even split. Width 500 with 5 segments puts label i at x = i
        // × 84.
        int resultWidth = averageWidth - 16;

        float baseY = viewHeight / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        int currentStep = 0;
        for (int i = 0; i <= segmentCount; i++) {
            if (i == 0) {
                // The first label is always "0%" at x 8.
                canvas.drawText("0%", i == 0 ? 8 : i * resultWidth, baseY, paint);
            } else {
                String drawString = "";
                if (step == 1) {
                    // The step-1 branch labels by i + 1, so i = 1 shows "2%".
                    drawString = (i + 1) + "%";
                    float textWidth = paint.measureText(drawString);
                    // The last label is right-aligned by subtracting its measured width from the
                    // view width.
                    canvas.drawText(drawString, i == segmentCount ? getWidth() - textWidth : i * resultWidth, baseY, paint);
                } else {
                    // Otherwise the labels are running multiples of step.
                    currentStep += step;
                    drawString = currentStep + "%";
                    float textWidth = paint.measureText(drawString);
                    canvas.drawText(drawString, i == segmentCount ? getWidth() - textWidth : i * resultWidth, baseY, paint);
                }
            }
        }
    }
}
