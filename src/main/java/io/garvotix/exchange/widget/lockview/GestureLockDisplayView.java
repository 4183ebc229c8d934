/*
 * Draws a read-only grid of dots, dotCount per side, centred in the padded area. Each dot whose
 * number (counted from 1, row by row) is in selectedDots is painted in the selected colour, and
 * every other dot in the unselected colour. Callers change selectedDots directly and must then
 * call invalidate, because changing the list does not redraw the view.
 */
package io.garvotix.exchange.widget.lockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * Small preview grid of the pattern lock: dotCount x dotCount dots, those in selectedDots (numbered
 * 1.. row by row) in the selected colour. GestureLockLayout fills it with the first drawing while a
 * pattern is being set up.
 */
public class GestureLockDisplayView extends View {

    /**
     * Only membership counts for the drawing; the order of the numbers and any duplicates make no
     * difference.
     */
    public final ArrayList<Integer> selectedDots = new ArrayList<>();

    private int dotCount = 3;
    private int dotSelectedColor = 0xFF000000;
    private int dotUnSelectedColor = 0xFFCCCCCC;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GestureLockDisplayView(Context context) {
        this(context, null);
    }

    public GestureLockDisplayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureLockDisplayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setDotCount(int dotCount) {
        // Kept at 1 or more, so onDraw never divides by zero; requestLayout follows because the
        // preferred size depends on the count.
        this.dotCount = Math.max(dotCount, 1);
        requestLayout();
        invalidate();
    }

    public void setDotSelectedColor(int color) {
        dotSelectedColor = color;
        invalidate();
    }

    public void setDotUnSelectedColor(int color) {
        dotUnSelectedColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is 12 dp per dot: 3 dots at density 2 ask for 72 px plus padding, and
        // resolveSize then fits that to the parent's spec.
        int preferred = Math.round(12 * dotCount * getResources().getDisplayMetrics().density);
        int width = resolveSize(preferred + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(preferred + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The grid is square, sized by the shorter content side and centred in the longer one: 300
        // x 200 content with 3 dots gives cells of about 66.7 and a left offset of 50.
        float cell = Math.min(width, height) / dotCount;
        if (cell <= 0) {
            return;
        }
        float left = getPaddingLeft() + (width - cell * dotCount) / 2;
        float top = getPaddingTop() + (height - cell * dotCount) / 2;
        // Each radius is a quarter of a cell, so a dot spans half its cell's width.
        float radius = cell * 0.25f;
        for (int row = 0; row < dotCount; row++) {
            for (int column = 0; column < dotCount; column++) {
                int number = row * dotCount + column + 1;
                paint.setColor(selectedDots.contains(number) ? dotSelectedColor : dotUnSelectedColor);
                canvas.drawCircle(left + cell * (column + 0.5f), top + cell * (row + 0.5f), radius, paint);
            }
        }
    }
}
