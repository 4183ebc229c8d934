/*
 * ViewGroup that places children left to right and wraps to a new line when the next child would
 * pass the width inside the padding. onMeasure runs this line breaking to size the view when a
 * dimension is not EXACTLY. onLayout repeats the breaking, stores each line's views, height and
 * width in the shared lists, then places the lines top to bottom with the chosen alignment and
 * itemVerticalSpace between them. Children must carry MarginLayoutParams, which the
 * generateLayoutParams overrides supply.
 */
package io.garvotix.exchange.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.TextUtilsCompat;

import app.display.DensityUtil2;
import app.resources.AttrStyleables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FlowLayout extends ViewGroup {

    public int itemVerticalSpace = 0;

    /**
     * -1 puts lines at the left, 0 centers them, and 1 aligns them right and reverses each line's
     * order.
     */
    public final int gravity;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, AttrStyleables.TagFlowLayout);
        // Attribute index 2 is the alignment and index 0 the gap between lines (default 8dp).
        int gravity = array.getInt(2, -1);
        itemVerticalSpace = (int) array.getDimension(0, DensityUtil2.dp2px(getContext(), 8.0F));
        // In a right-to-left locale, left alignment (-1) becomes right (1), and every other value,
        // including centered 0, becomes -1.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            if (gravity == -1) {
                gravity = 1;
            } else {
                gravity = -1;
            }
        }
        this.gravity = gravity;
        array.recycle();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int measureWidth = 0, measureHeight = 0;
        int currentWidth = 0, currentHeight = 0;
        View child;
        int w, h;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            child = getChildAt(i);
            // A GONE child adds no size, but when it is the last child the open line has to be
            // closed here, because the close at the bottom of the loop is skipped.
            if (child.getVisibility() == GONE) {
                if (i == childCount - 1) {
                    measureWidth = Math.max(currentWidth, measureWidth);
                    measureHeight += currentHeight;
                }
                continue;
            }

            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
            w = child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            h = child.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;

            // Wraps against the width inside padding, and the first child on a new line is placed
            // even if it alone is wider. Example: width 300 and padding 10 on each side leave 280,
            // so three 100-wide children put two on the first line (200) and start a second line
            // with the third. Each wrapped line's height includes itemVerticalSpace; the first
            // line's does not.
            if (currentWidth + w > maxWidth - getPaddingLeft() - getPaddingRight()) {
                measureWidth = Math.max(measureWidth, currentWidth);
                measureHeight += currentHeight;
                currentWidth = w;
                currentHeight = h + itemVerticalSpace;
            } else {
                currentWidth += w;
                currentHeight = Math.max(currentHeight, h);
            }

            if (i == childCount - 1) {
                measureWidth = Math.max(currentWidth, measureWidth);
                measureHeight += currentHeight;
            }
        }

        // Only a spec that is not EXACTLY takes the content size; EXACTLY keeps the given size
        // even if the lines overflow it.
        if (widthMode != MeasureSpec.EXACTLY) {
            maxWidth = getPaddingLeft() + measureWidth + getPaddingRight();
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            maxHeight = getPaddingTop() + measureHeight + getPaddingBottom();
        }

        setMeasuredDimension(maxWidth, maxHeight);
    }

    /**
     * Rebuilt on each onLayout call; entry i of each list describes line i.
     */
    public final ArrayList<List<View>> lineViews = new ArrayList<>();
    public final ArrayList<Integer> lineHeights = new ArrayList<>();
    public final ArrayList<Integer> lineWidths = new ArrayList<>();
    public List<View> currentLine = new ArrayList<>();

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Cleared first because layout can run many times. currentLine is replaced rather than
        // cleared when a line closes, because lineViews keeps a reference to each line's list.
        lineViews.clear();
        lineHeights.clear();
        lineWidths.clear();
        currentLine.clear();

        int maxWidth = getWidth();
        int lineHeight = 0, lineWidth = 0, currentWidth = 0, currentHeight = 0;

        View child;
        int w, h;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
            w = child.getMeasuredWidth();
            h = child.getMeasuredHeight();

            // Uses the same wrap test as onMeasure, but line heights here leave out
            // itemVerticalSpace, which is added per line index when children are placed.
            if (w + currentWidth + layoutParams.leftMargin + layoutParams.rightMargin > maxWidth - getPaddingLeft() - getPaddingRight()) {
                lineHeights.add(currentHeight);
                lineViews.add(currentLine);
                lineWidths.add(currentWidth);
                currentWidth = 0;
                currentHeight = h + layoutParams.topMargin + layoutParams.bottomMargin;
                currentLine = new ArrayList<>();
            }
            currentWidth += w + layoutParams.leftMargin + layoutParams.rightMargin;
            currentHeight = Math.max(currentHeight, h + layoutParams.topMargin + layoutParams.bottomMargin);
            currentLine.add(child);
        }
        // The open line is stored after the loop, so with no visible children one empty line of
        // height 0 remains.
        lineHeights.add(currentHeight);
        lineWidths.add(currentWidth);
        lineViews.add(currentLine);

        int childTop;
        int left = getPaddingLeft();
        int top = getPaddingTop();

        int lineNum = lineViews.size();
        for (int i = 0; i < lineNum; ++i) {
            currentLine = lineViews.get(i);
            lineHeight = lineHeights.get(i);
            lineWidth = lineWidths.get(i);
            switch (gravity) {
                case -1:
                    left = getPaddingLeft();
                    break;
                case 0:
                    // Centered on the free width. Example: width 400, line width 300 and left
                    // padding 10 give left = 50 + 10 = 60.
                    left = (maxWidth - lineWidth) / 2 + getPaddingLeft();
                    break;
                case 1:
                    // The line ends at the right padding edge, and reversing it puts the first
                    // child rightmost. Example: width 400, line width 300 and padding 10 on each
                    // side give left = 400 - 310 - 10 = 80.
                    left = maxWidth - (lineWidth + getPaddingLeft()) - getPaddingRight();
                    Collections.reverse(currentLine);
                    break;
            }

            for (int j = 0; j < currentLine.size(); ++j) {
                child = currentLine.get(j);
                if (child.getVisibility() == GONE) {
                    continue;
                }

                MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
                // Each child is centered vertically in its line; every line after the first sits
                // itemVerticalSpace below the line above it.
                childTop = top + (lineHeight - child.getMeasuredHeight()) / 2 + layoutParams.topMargin + i * itemVerticalSpace;
                int childLeft = left + layoutParams.leftMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());

                // Moves left past the child and both its margins, matching how the line width was
                // summed.
                left += child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            }
            // top grows only by the line height; the gap between lines comes from the i *
            // itemVerticalSpace term in childTop.
            top += lineHeight;
        }
    }

    /**
     * These overrides give every child MarginLayoutParams, which the casts in onMeasure and
     * onLayout need.
     */
    @Override
    public final LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public final LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
    }

    @Override
    public final LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

}
