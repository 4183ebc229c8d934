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
 * image per page, {@link #f} for the current page and {@link #g} for the others, {@link #h} pixels apart.
 * It follows the pager as its page-change listener.
 */
public class DrawableIndicator extends View implements ViewPager.OnPageChangeListener {
    /** Image of the current page. */
    public Bitmap f;
    /** Image of the other pages. */
    public Bitmap g;
    /** Gap between two images, in pixels. */
    public int h;
    /** Sizes the images are scaled to by {@link #b()}; null keeps their own sizes. */
    public IndicatorManager m_2;
    /** Whether {@link #g} may be scaled to the normal size of {@link #m_2}. */
    public boolean n = true;
    /** Whether {@link #f} may be scaled to the checked size of {@link #m_2}. */
    public boolean o = true;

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
    public static Bitmap a(Context context, int drawableId) {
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

    /** Scales the images to the sizes of {@link #m_2}, where {@link #n} / {@link #o} allow it. */
    public void b() {
        if (m_2 == null) {
            return;
        }
        if (g != null && n && m_2.normalWidth > 0 && m_2.normalHeight > 0) {
            g = Bitmap.createScaledBitmap(g, m_2.normalWidth, m_2.normalHeight, true);
        }
        if (f != null && o && m_2.checkedWidth > 0 && m_2.checkedHeight > 0) {
            f = Bitmap.createScaledBitmap(f, m_2.checkedWidth, m_2.checkedHeight, true);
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
            width = (pageSize - 1) * (width(g) + h) + width(f);
        }
        int height = Math.max(height(f), height(g));
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageSize <= 0) {
            return;
        }
        int total = (pageSize - 1) * (width(g) + h) + width(f);
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // The row is centred in the view.
        float left = getPaddingLeft() + Math.max(0, (contentWidth - total) / 2f);
        int rowHeight = Math.max(height(f), height(g));
        float top = getPaddingTop() + Math.max(0, (getHeight() - getPaddingTop() - getPaddingBottom() - rowHeight) / 2f);
        for (int i = 0; i < pageSize; i++) {
            Bitmap bitmap = i == currentPosition ? f : g;
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, left, top + (rowHeight - bitmap.getHeight()) / 2f, null);
            }
            left += width(bitmap) + h;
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
