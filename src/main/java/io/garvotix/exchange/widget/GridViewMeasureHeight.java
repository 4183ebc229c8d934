/*
 * GridView that ignores the height its parent offers and measures tall enough to show all of its
 * rows at once.
 */
package io.garvotix.exchange.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewMeasureHeight extends GridView {
    public GridViewMeasureHeight(Context context) {
        super(context);
    }

    public GridViewMeasureHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewMeasureHeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a very large size lets GridView measure every row. The shift by 2
        // keeps the size within the bits MeasureSpec uses for size, since the top two bits hold
        // the mode.
        int expandSpec =
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
