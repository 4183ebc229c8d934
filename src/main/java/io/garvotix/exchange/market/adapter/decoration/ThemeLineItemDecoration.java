/*
 * Draws a horizontal divider under each visible row except the last, after reserving lineHeight
 * pixels at every item's bottom. Lines start startInset from the left and stop endInset short of
 * the right edge. Insets are converted from dp with the application context at construction and do
 * not change afterwards.
 */
package io.garvotix.exchange.market.adapter.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.garvotix.exchange.core.BMApplication;
import io.fubit.exchange.R;

import app.display.DensityUtil2;

/**
 * 水平分割线
 */
public class ThemeLineItemDecoration extends RecyclerView.ItemDecoration {

    public final Paint paint = new Paint();
    public final int lineHeight;
    public final int startInset;
    public final int endInset;


    public ThemeLineItemDecoration() {
        // The default uses the f_bg_line3 color and a height of 1 px. Because it goes through the
        // two-int constructor, it gets 16 dp insets on both sides.
        this(BMApplication.getInstance().getResources().getColor(R.color.f_bg_line3), 1);
    }

    /**
     * The argument is used as the paint color. Height is 1 px, the start inset 16 dp and the end
     * inset 0 dp.
     */
    public ThemeLineItemDecoration(int lineWidth) {
        paint.setColor(lineWidth);
        lineHeight = 1;
        startInset = DensityUtil2.dp2px(BMApplication.getInstance(), 16);
        endInset = DensityUtil2.dp2px(BMApplication.getInstance(), 0);
    }

    /**
     * radius becomes the line height in pixels.
     */
    public ThemeLineItemDecoration(int color, int radius) {
        paint.setColor(color);
        this.lineHeight = radius;
        startInset = DensityUtil2.dp2px(BMApplication.getInstance(), 16);
        endInset = DensityUtil2.dp2px(BMApplication.getInstance(), 16);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Every item gets the bottom space, including the last, even though no line is drawn under
        // the last visible child.
        outRect.bottom = lineHeight;

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        //绘制分割线
        int right = parent.getWidth() - endInset;
        // Stopping at childCount - 1 skips the last visible child, which is not necessarily the
        // last adapter item.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            float left = startInset;
            // The rectangle fills the reserved offset. Example: a child bottom of 200 with
            // lineHeight 1 draws from y 200 to 201. Child translation is not taken into account.
            float top = child.getBottom();
            float mRight = right;
            float bottom = child.getBottom() + lineHeight;
            c.drawRect(left, top, mRight, bottom, paint);
        }
    }
}
