/*
 * Draws evenly spaced rounded tick marks over a seek bar's track and colours each one by whether
 * the progress has passed it. onMeasure caches the view height, the max and the pixel width of one
 * progress unit, and onDraw reads those cached values, so drawing depends on a measure pass having
 * run first. Tick size and count are read from XML attributes only in the two-argument
 * constructor; the other constructors keep the field defaults.
 */
package io.garvotix.exchange.widget.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import app.display.DensityUtil2;
import app.resources.AttrStyleables;
import io.fubit.exchange.R;

public class PercentNodeSeekBar extends AppCompatSeekBar {

    public Paint mPaint;
    public int mNodeCount = 5;
    public float mNodeWidth;
    public float mNodeHeight;
    public int mMaxProgress;
    public float mStepWidth;
    public int mHeight;

    public PercentNodeSeekBar(@NonNull Context context) {
        super(context);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    public PercentNodeSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, AttrStyleables.PercentNodeSeekBar);
            // Attribute indices: 3 is tick width (default 2dp), 1 is tick height (default 10dp), 2
            // is tick count (default 5).
            mNodeWidth = array.getDimension(3, DensityUtil2.dp2px(getContext(), 2.0F));
            mNodeHeight = array.getDimension(1, DensityUtil2.dp2px(getContext(), 10.0F));
            mNodeCount = array.getInt(2, 5);
            array.recycle();
        }

        // Creates the paint only if no earlier step has set it.
        if (mPaint == null) {
            mPaint = new Paint();
        }
        mPaint.setAntiAlias(true);
    }

    public PercentNodeSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < mNodeCount; i++) {
            if (i == 0) {
            } else {
                // Because mStepWidth times mMaxProgress equals the track width, tick i sits at
                // i/(count-1) of the track plus the left padding. For example, a 360 px track with
                // 5 ticks puts them at 90, 180, 270 and 360 before padding. Tick 0 is skipped, and
                // with a count of 1 the loop never reaches this division.
                float nodeX = (mStepWidth * i) * mMaxProgress / (mNodeCount - 1) + getPaddingLeft();
                //节点在进度圆点右侧时使用底线颜色，否则使用主色(留出偏移，不影响正常拖动)
                if (getProgress() * mStepWidth <= nodeX - DensityUtil2.dp2px(getContext(), 12.0F) * 2) {
                    mPaint.setColor(getResources().getColor(R.color.f_bg_line2, null));
                } else {
                    mPaint.setColor(getResources().getColor(R.color.f_primary1, null));
                }
                // The tick is centred on nodeX horizontally and on half the measured height
                // vertically, with 10 px corner radii.
                canvas.drawRoundRect(new RectF(nodeX - mNodeWidth / 2, mHeight / 2f - mNodeHeight / 2, nodeX + mNodeWidth / 2, mHeight / 2f + mNodeHeight / 2), 10, 10, mPaint);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mWidth = getMeasuredWidth(); // 测量的宽度
        mHeight = getMeasuredHeight();
        mMaxProgress = getMax();
        // Pixel width of one progress unit, for example (400 - 20 - 20) / 100 = 3.6.
        mStepWidth = (mWidth - getPaddingLeft() - getPaddingRight()) / (float) mMaxProgress;
    }
}
