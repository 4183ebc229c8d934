package com.zhpan.bannerview.indicator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import indicator.IndicatorManager;

/**
 * Stand-in for BannerViewPager's DrawableIndicator (com.zhpan.bannerview, not served): a row of one
 * image per page, {@link #checkedBitmap} for the current page and {@link #normalBitmap} for the others,
 * {@link #indicatorGap} pixels apart.
 * It follows the pager as its page-change listener.
 */
public class DrawableIndicator extends View implements ViewPager.OnPageChangeListener {
    /** Image of the current page. */
    public Bitmap checkedBitmap;
    /** Image of the other pages. */
    public Bitmap normalBitmap;
    /** Gap between two images, in pixels. */
    public int indicatorGap;
    /** Sizes the images are scaled to by {@link #resizeBitmaps()}; null keeps their own sizes. */
    public IndicatorManager indicatorSize;
    /** Whether {@link #normalBitmap} may be scaled to the normal size of {@link #indicatorSize}. */
    public boolean normalResizable = true;
    /** Whether {@link #checkedBitmap} may be scaled to the checked size of {@link #indicatorSize}. */
    public boolean checkedResizable = true;

    private int pageSize;
    private int currentPosition;

    public DrawableIndicator(Context context) {
        this(context, null);
    }

    public DrawableIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Draws a drawable resource (a vector too) into a bitmap of its own size; null if it has none. */
    public static Bitmap drawableToBitmap(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable == null) {
            return null;
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Scales the images to the sizes of {@link #indicatorSize}, where {@link #normalResizable} /
     * {@link #checkedResizable} allow it.
     */
    public void resizeBitmaps() {
        if (indicatorSize == null) {
            return;
        }
        if (normalBitmap != null && normalResizable
                && indicatorSize.normalWidth > 0 && indicatorSize.normalHeight > 0) {
            normalBitmap = Bitmap.createScaledBitmap(normalBitmap, indicatorSize.normalWidth,
                    indicatorSize.normalHeight, true);
        }
        if (checkedBitmap != null && checkedResizable
                && indicatorSize.checkedWidth > 0 && indicatorSize.checkedHeight > 0) {
            checkedBitmap = Bitmap.createScaledBitmap(checkedBitmap, indicatorSize.checkedWidth,
                    indicatorSize.checkedHeight, true);
        }
        requestLayout();
    }

    /** The number of pages (images drawn). */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        if (currentPosition >= pageSize) {
            currentPosition = 0;
        }
        requestLayout();
        invalidate();
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    private int width(Bitmap bitmap) {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    private int height(Bitmap bitmap) {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        if (pageSize > 0) {
            width = (pageSize - 1) * (width(normalBitmap) + indicatorGap) + width(checkedBitmap);
        }
        int height = Math.max(height(checkedBitmap), height(normalBitmap));
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageSize <= 0) {
            return;
        }
        int total = (pageSize - 1) * (width(normalBitmap) + indicatorGap) + width(checkedBitmap);
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // The row is centred in the view.
        float left = getPaddingLeft() + Math.max(0, (contentWidth - total) / 2f);
        int rowHeight = Math.max(height(checkedBitmap), height(normalBitmap));
        float top = getPaddingTop() + Math.max(0, (getHeight() - getPaddingTop() - getPaddingBottom() - rowHeight) / 2f);
        for (int i = 0; i < pageSize; i++) {
            Bitmap bitmap = i == currentPosition ? checkedBitmap : normalBitmap;
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, left, top + (rowHeight - bitmap.getHeight()) / 2f, null);
            }
            left += width(bitmap) + indicatorGap;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (currentPosition != position) {
            currentPosition = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
