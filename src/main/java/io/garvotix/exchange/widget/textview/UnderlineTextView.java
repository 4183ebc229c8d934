/*
 * Text view that draws solid or dotted underlines beneath character ranges of its text. addRange
 * turns a range into pairs of points from the text layout, one pair per wrapped line, and keeps
 * the decoration in lines. onDraw strokes a segment between each pair along the bottom of the line
 * box. setLine and setLines hand their input to a runnable posted to the view's queue, and
 * detaching clears every stored decoration.
 */
package io.garvotix.exchange.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

import underline.UnderlineDecoration;

import app.dispatch.DispatchRunnable;

public class UnderlineTextView extends AppCompatTextView {
    /**
     * Holds only decorations that addRange accepted, each carrying its own bounds list.
     */
    public final ArrayList<UnderlineDecoration> lines = new ArrayList<>();
    /**
     * One shared path, reset after each stroked segment so that segments never join.
     */
    public final Path path = new Path();
    public final Paint paint = new Paint();

    public static final int STYLE_SOLID = 0;

    public UnderlineTextView(Context context) {
        this(context, null);
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke width of 6 px for every underline.
        paint.setStrokeWidth(6);
        // A transparent highlight keeps tapped clickable spans from being tinted.
        setHighlightColor(Color.TRANSPARENT);
    }


    public void setLine(@NonNull UnderlineDecoration line) {
        post(new DispatchRunnable(22, this, line));
    }

    public void setLines(@NonNull List<UnderlineDecoration> lines) {
        // Existing decorations are dropped at once, before the posted runnable runs.
        this.lines.clear();
        post(new DispatchRunnable(23, this, lines));
    }

    public final boolean addRange(UnderlineDecoration line) {
        // A range wholly outside the text is rejected and not stored: either start is past the
        // text length or end is below zero.
        if (line.start > getText().toString().length() || line.end < 0) {
            return false;
        }
        // Ranges that are partly outside are clamped. Text length 10 with start -2 and end 15
        // becomes 0 to 10.
        int start = line.start > 0 ? line.start : 0;
        int end = line.end > getText().toString().length() ? getText().toString().length() : line.end;

        String draw = getText().toString().substring(start, end);

        // These calls need getLayout() to be non-null, which holds only once the view has been
        // laid out.
        float[] startBound = getOffsetBounds(start);
        float[] endBound = getOffsetBounds(end);

        ArrayList<float[]> bounds = new ArrayList<>();
        // Equal tops mean both offsets are on one line, so a single pair from start to end is
        // enough.
        if (startBound[1] == endBound[1]) {
            bounds.add(startBound);
            bounds.add(endBound);
            line.bounds = bounds;
        } else {
            // Otherwise there is one pair per line. The first line runs from start to the line's
            // end, the last line from its start to end, and any middle line across its full width.
            int startLine = getLayout().getLineForOffset(start);
            int endLine = getLayout().getLineForOffset(end);
            for (int i = startLine; i <= endLine; i++) {
                Rect lineBound = new Rect();
                getLayout().getLineBounds(i, lineBound);
                if (i == startLine) {
                    // The line's end x is the line-start x plus getLineMax, the width of that
                    // line.
                    float[] startEndBound = new float[]{getLayout().getLineMax(i) + getOffsetBounds(getLayout().getLineStart(i))[0], startBound[1], getLayout().getLineMax(i) + getOffsetBounds(getLayout().getLineStart(i))[2], startBound[3]};
                    bounds.add(startBound);
                    bounds.add(startEndBound);
                } else if (i == endLine) {
                    float[] endStartBound = new float[]{getOffsetBounds(getLayout().getLineStart(i))[0], endBound[1], getOffsetBounds(getLayout().getLineStart(i))[2], endBound[3]};
                    bounds.add(endStartBound);
                    bounds.add(endBound);
                } else {
                    Rect bound = new Rect();
                    getLayout().getLineBounds(i, bound);
                    // Middle lines take top and bottom from the line box plus top padding,
                    // matching what getOffsetBounds returns.
                    float[] startBound1 = new float[]{getOffsetBounds(getLayout().getLineStart(i))[0], lineBound.top + getPaddingTop(), getOffsetBounds(getLayout().getLineStart(i))[2], lineBound.bottom + getPaddingTop()};
                    float[] endBound1 = new float[]{getLayout().getLineMax(i) + getOffsetBounds(getLayout().getLineStart(i))[0], lineBound.top + getPaddingTop(), getLayout().getLineMax(i) + getOffsetBounds(getLayout().getLineStart(i))[2], lineBound.bottom + getPaddingTop()};
                    bounds.add(startBound1);
                    bounds.add(endBound1);
                }
            }
            line.bounds = bounds;
        }
        lines.add(line);
        return true;
    }

    /**
     * Returns {x of the offset plus left padding, line top, secondary x plus right padding, line
     * bottom}, with both y values shifted by top padding. onDraw reads only index 0 and index 3.
     */
    public final float[] getOffsetBounds(int start) {
        Layout layout = getLayout();
        int lineForOffset = layout.getLineForOffset(start);
        Rect lineBounds = new Rect();
        layout.getLineBounds(lineForOffset, lineBounds);
        return new float[]{layout.getPrimaryHorizontal(start) + getPaddingLeft(), lineBounds.top + getPaddingTop(), layout.getSecondaryHorizontal(start) + getPaddingRight(), lineBounds.bottom + getPaddingTop()};
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stored decorations are discarded on detach, so they must be set again after the view is
        // reattached.
        lines.clear();
        super.onDetachedFromWindow();
    }

    @Override
    public final boolean performClick() {
        // The click goes ahead when a click listener is set or when no ClickableSpan covers the
        // selection. getText() must be Spannable here, or the cast throws ClassCastException.
        boolean shouldWork = hasOnClickListeners() || ((Spannable) getText()).getSpans(getSelectionStart(), getSelectionEnd(), ClickableSpan.class).length <= 0;
        if (!shouldWork) {
            return false;
        }
        return super.performClick();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (UnderlineDecoration line : lines) {
            if (line.bounds != null) {
                // Style 1 stamps a circle of radius 2 every 6 px along the path, which gives a
                // dotted line. Any other style, including STYLE_SOLID, is drawn as a plain stroke.
                if (line.style == 1) {
                    Path p = new Path();
                    p.addCircle(0, 0, 2, Path.Direction.CCW);
                    paint.setPathEffect(new PathDashPathEffect(p, 6, 1, PathDashPathEffect.Style.ROTATE));
                } else {
                    paint.setPathEffect(null);
                }
                paint.setColor(line.color);
                for (int i = 0; i < line.bounds.size(); i++) {
                    float left = line.bounds.get(i)[0];
                    float top = line.bounds.get(i)[1];
                    float right = line.bounds.get(i)[2];
                    float bottom = line.bounds.get(i)[3];
                    // Bounds are read in pairs. An even entry starts a segment at (left, bottom),
                    // and the next odd entry ends it and strokes it.
                    if (i % 2 == 0) {
                        this.path.moveTo(line.bounds.get(i)[0], line.bounds.get(i)[3]);
                    } else {
                        this.path.lineTo(line.bounds.get(i)[0], line.bounds.get(i)[3]);
                        canvas.drawPath(this.path, paint);
                        this.path.reset();
                    }
                }
            }
        }
    }

}
