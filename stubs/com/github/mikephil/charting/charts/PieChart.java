package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;

/**
 * Stand-in for MPAndroidChart's PieChart (com.github.PhilJay:MPAndroidChart, JitPack only): a View that draws
 * the slices of its {@link PieData} as arcs in the data set's colours, from the rotation angle clockwise,
 * with an optional hole (and a translucent ring around it), centre text, entry labels, values (inside or
 * outside the slices, with value lines), description and legend. A tap selects the slice under it (it
 * stands out by the selection shift) and tells the listener; a drag turns the pie while rotation is enabled.
 * The phases (0..1) scale the slices' sweep, for an opening animation: it is its own animator listener, so
 * ObjectAnimators on "phaseX"/"phaseY" with it as update listener animate it.
 */
public class PieChart extends View implements ValueAnimator.AnimatorUpdateListener {

    private PieData data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private OnChartValueSelectedListener selectedListener;

    private boolean drawHole = true;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private int holeColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean usePercentValues;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private boolean drawEntryLabels = true;
    private float extraLeft;
    private float extraTop;
    private float extraRight;
    private float extraBottom;
    private float phaseX = 1f;
    private float phaseY = 1f;
    private int highlighted = -1;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint centerTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint entryLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat defaultFormat = new DecimalFormat("###,###,##0.0");
    private final Path path = new Path();
    private final RectF oval = new RectF();
    private final RectF innerOval = new RectF();

    /** Geometry of the last drawing, used by touches. */
    private float centerX;
    private float centerY;
    private float radius;

    private float touchStartX;
    private float touchStartY;
    private float lastTouchAngle;
    private boolean rotating;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        slicePaint.setStyle(Paint.Style.FILL);
        holePaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(1f));
        centerTextPaint.setColor(Color.BLACK);
        centerTextPaint.setTextSize(dp(12f));
        entryLabelPaint.setColor(Color.WHITE);
        entryLabelPaint.setTextSize(dp(13f));
        entryLabelPaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    // ---- data ----

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
        highlighted = -1;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectedListener = listener;
    }

    // ---- settings ----

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    /** Hole radius in percent of the pie radius. */
    public float getHoleRadius() {
        return holeRadiusPercent;
    }

    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
        invalidate();
    }

    public void setHoleColor(int color) {
        holeColor = color;
        invalidate();
    }

    /** Radius of the translucent ring around the hole, in percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
        invalidate();
    }

    /** Alpha (0-255) of the translucent ring around the hole; 0 hides it. */
    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
        invalidate();
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = ((angle % 360f) + 360f) % 360f;
        invalidate();
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /** True: values are drawn as percentages of the total. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterTextColor(int color) {
        centerTextPaint.setColor(color);
        invalidate();
    }

    /** Centre text size in dp. */
    public void setCenterTextSize(float sizeDp) {
        centerTextPaint.setTextSize(dp(sizeDp));
        invalidate();
    }

    /** Extra room around the pie, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
        invalidate();
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
        invalidate();
    }

    public void setEntryLabelColor(int color) {
        entryLabelPaint.setColor(color);
        invalidate();
    }

    /** Entry label size in dp. */
    public void setEntryLabelTextSize(float sizeDp) {
        entryLabelPaint.setTextSize(dp(sizeDp));
        invalidate();
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        entryLabelPaint.setTypeface(typeface);
        invalidate();
    }

    // ---- animation phases ----

    public float getPhaseX() {
        return phaseX;
    }

    public void setPhaseX(float phase) {
        phaseX = phase;
    }

    public float getPhaseY() {
        return phaseY;
    }

    public void setPhaseY(float phase) {
        phaseY = phase;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        postInvalidate();
    }

    // ---- highlight ----

    /** Index of the selected slice, -1 when none. */
    public int getHighlightedIndex() {
        return highlighted;
    }

    /**
     * Selects slice x of data set dataSetIndex (the pie has one, index 0) and tells the listener; an index
     * outside the data clears the selection.
     */
    public void highlightValue(float x, int dataSetIndex) {
        highlightValue(x, dataSetIndex, true);
    }

    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        int count = data == null ? 0 : data.getEntryCount();
        int index = (int) x;
        if (dataSetIndex != 0 || Float.isNaN(x) || index < 0 || index >= count) {
            highlighted = -1;
            if (callListener && selectedListener != null) {
                selectedListener.onNothingSelected();
            }
        } else {
            highlighted = index;
            if (callListener && selectedListener != null) {
                selectedListener.onValueSelected(data.getDataSet().getEntryForIndex(index), index);
            }
        }
        invalidate();
    }

    // ---- drawing ----

    private float[] sliceAngles(PieDataSet set) {
        int count = set.getEntryCount();
        float[] angles = new float[count];
        float sum = set.getYValueSum();
        if (sum <= 0f) {
            return angles;
        }
        for (int i = 0; i < count; i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float value = entry == null ? 0f : Math.max(0f, entry.getValue());
            angles[i] = value / sum * 360f * phaseY;
        }
        return angles;
    }

    private String formatValue(PieDataSet set, PieEntry entry) {
        float sum = set.getYValueSum();
        float value = usePercentValues && sum > 0f ? entry.getValue() / sum * 100f : entry.getValue();
        PercentFormatter formatter = set.getValueFormatter();
        return formatter != null ? formatter.getFormattedValue(value) : defaultFormat.format(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft() + dp(extraLeft);
        float top = getPaddingTop() + dp(extraTop);
        float right = getWidth() - getPaddingRight() - dp(extraRight);
        float bottom = getHeight() - getPaddingBottom() - dp(extraBottom);
        PieDataSet set = data == null ? null : data.getDataSet();

        RectF legendRoom = legendRoom(set, left, top, right, bottom);
        if (legendRoom != null && !legend.isDrawInsideEnabled()) {
            if (legend.getOrientation() == Legend.LegendOrientation.HORIZONTAL) {
                if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                    top += legendRoom.height();
                } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                    bottom -= legendRoom.height();
                }
            } else if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
                left += legendRoom.width();
            } else if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                right -= legendRoom.width();
            }
        }

        centerX = (left + right) / 2f;
        centerY = (top + bottom) / 2f;
        float shift = set == null ? 0f : set.getSelectionShift();
        radius = Math.max(0f, Math.min(right - left, bottom - top) / 2f - shift);
        boolean valuesOutside = set != null && set.isDrawValuesEnabled()
                && set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        if (valuesOutside) {
            // Room for the value lines' radial part and the text beside them.
            radius = radius / (1f + set.getValueLinePart1Length()) - set.getValueTextSize();
            radius = Math.max(0f, radius);
        }
        float holeRadius = drawHole ? radius * holeRadiusPercent / 100f : 0f;

        if (set != null && set.getEntryCount() > 0 && radius > 0f) {
            drawSlices(canvas, set, holeRadius);
        }
        if (drawHole) {
            drawHole(canvas, holeRadius);
        }
        if (drawCenterText && centerText.length() > 0) {
            drawCenterText(canvas, drawHole ? holeRadius : radius);
        }
        if (set != null && set.getEntryCount() > 0 && radius > 0f) {
            drawLabelsAndValues(canvas, set, holeRadius, valuesOutside);
        }
        drawDescription(canvas);
        if (legendRoom != null) {
            drawLegend(canvas, set, legendRoom);
        }
    }

    private void drawSlices(Canvas canvas, PieDataSet set, float holeRadius) {
        float[] angles = sliceAngles(set);
        int drawn = 0;
        for (float angle : angles) {
            if (angle > 0f) {
                drawn++;
            }
        }
        float start = rotationAngle;
        for (int i = 0; i < angles.length; i++) {
            float sweep = angles[i];
            if (sweep <= 0f) {
                continue;
            }
            float outer = radius + (i == highlighted ? set.getSelectionShift() : 0f);
            float space = drawn > 1 && outer > 0f ? (float) Math.toDegrees(set.getSliceSpace() / outer) : 0f;
            float sliceStart = start + space / 2f;
            float sliceSweep = sweep - space;
            if (sliceSweep > 0f) {
                slicePaint.setColor(set.getColor(i));
                oval.set(centerX - outer, centerY - outer, centerX + outer, centerY + outer);
                path.reset();
                if (sliceSweep >= 360f) {
                    path.addCircle(centerX, centerY, outer, Path.Direction.CW);
                    if (holeRadius > 0f) {
                        path.addCircle(centerX, centerY, holeRadius, Path.Direction.CCW);
                    }
                } else if (holeRadius > 0f) {
                    innerOval.set(centerX - holeRadius, centerY - holeRadius, centerX + holeRadius,
                            centerY + holeRadius);
                    path.arcTo(oval, sliceStart, sliceSweep, true);
                    path.arcTo(innerOval, sliceStart + sliceSweep, -sliceSweep);
                    path.close();
                } else {
                    path.moveTo(centerX, centerY);
                    path.arcTo(oval, sliceStart, sliceSweep);
                    path.close();
                }
                canvas.drawPath(path, slicePaint);
            }
            start += sweep;
        }
    }

    private void drawHole(Canvas canvas, float holeRadius) {
        float ringRadius = radius * transparentCircleRadiusPercent / 100f;
        if (transparentCircleAlpha > 0 && ringRadius > holeRadius) {
            holePaint.setColor(holeColor);
            holePaint.setAlpha(transparentCircleAlpha);
            path.reset();
            path.addCircle(centerX, centerY, ringRadius, Path.Direction.CW);
            path.addCircle(centerX, centerY, holeRadius, Path.Direction.CCW);
            canvas.drawPath(path, holePaint);
        }
        holePaint.setColor(holeColor);
        canvas.drawCircle(centerX, centerY, holeRadius, holePaint);
    }

    private void drawCenterText(Canvas canvas, float innerRadius) {
        int width = (int) Math.max(1f, innerRadius * 2f * 0.9f);
        StaticLayout layout = StaticLayout.Builder.obtain(centerText, 0, centerText.length(), centerTextPaint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .build();
        canvas.save();
        canvas.translate(centerX - width / 2f, centerY - layout.getHeight() / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    private void drawLabelsAndValues(Canvas canvas, PieDataSet set, float holeRadius, boolean valuesOutside) {
        float[] angles = sliceAngles(set);
        float start = rotationAngle;
        boolean drawValues = set.isDrawValuesEnabled();
        valuePaint.setTextSize(set.getValueTextSize());
        valuePaint.setTypeface(set.getValueTypeface());
        float labelRadius = holeRadius > 0f ? (radius + holeRadius) / 2f : radius * 0.6f;
        for (int i = 0; i < angles.length; i++) {
            float sweep = angles[i];
            PieEntry entry = set.getEntryForIndex(i);
            if (sweep <= 0f || entry == null) {
                start += sweep;
                continue;
            }
            double middle = Math.toRadians(start + sweep / 2f);
            float cos = (float) Math.cos(middle);
            float sin = (float) Math.sin(middle);
            float labelX = centerX + labelRadius * cos;
            float labelY = centerY + labelRadius * sin;
            boolean labelDrawn = drawEntryLabels && entry.getLabel() != null;
            if (labelDrawn && !(drawValues && !valuesOutside)) {
                canvas.drawText(entry.getLabel(), labelX, labelY - (entryLabelPaint.ascent() + entryLabelPaint.descent()) / 2f,
                        entryLabelPaint);
            }
            if (drawValues) {
                String text = formatValue(set, entry);
                valuePaint.setColor(set.getValueTextColor(i));
                if (valuesOutside) {
                    drawOutsideValue(canvas, set, text, cos, sin);
                } else {
                    float lineHeight = valuePaint.descent() - valuePaint.ascent();
                    valuePaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(text, labelX, labelY + lineHeight / 3f, valuePaint);
                    if (labelDrawn) {
                        canvas.drawText(entry.getLabel(), labelX, labelY + lineHeight / 3f + lineHeight, entryLabelPaint);
                    }
                }
            }
            start += sweep;
        }
    }

    private void drawOutsideValue(Canvas canvas, PieDataSet set, String text, float cos, float sin) {
        float lineStart = radius * set.getValueLinePart1OffsetPercentage() / 100f;
        float part1End = radius * (1f + set.getValueLinePart1Length());
        float part2 = radius * set.getValueLinePart2Length();
        if (set.isValueLineVariableLength()) {
            // Lines of slices near the top or bottom get shorter horizontal parts.
            part2 *= Math.abs(cos);
        }
        float x1 = centerX + lineStart * cos;
        float y1 = centerY + lineStart * sin;
        float x2 = centerX + part1End * cos;
        float y2 = centerY + part1End * sin;
        boolean rightSide = cos >= 0f;
        float x3 = rightSide ? x2 + part2 : x2 - part2;
        linePaint.setColor(set.getValueLineColor());
        canvas.drawLine(x1, y1, x2, y2, linePaint);
        canvas.drawLine(x2, y2, x3, y2, linePaint);
        valuePaint.setTextAlign(rightSide ? Paint.Align.LEFT : Paint.Align.RIGHT);
        float gap = dp(2f);
        canvas.drawText(text, rightSide ? x3 + gap : x3 - gap,
                y2 - (valuePaint.ascent() + valuePaint.descent()) / 2f, valuePaint);
        valuePaint.setTextAlign(Paint.Align.CENTER);
    }

    private void drawDescription(Canvas canvas) {
        if (!description.isEnabled() || description.getText().isEmpty()) {
            return;
        }
        textPaint.setColor(description.getTextColor());
        textPaint.setTextSize(dp(description.getTextSize()));
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description.getText(), getWidth() - getPaddingRight() - dp(5f),
                getHeight() - getPaddingBottom() - dp(5f), textPaint);
    }

    /** The legend's box, or null when it is off or has nothing to show. */
    private RectF legendRoom(PieDataSet set, float left, float top, float right, float bottom) {
        if (!legend.isEnabled() || set == null || set.getEntryCount() == 0) {
            return null;
        }
        textPaint.setTextSize(dp(legend.getTextSize()));
        float form = dp(8f);
        float gap = dp(6f);
        float lineHeight = Math.max(form, textPaint.descent() - textPaint.ascent());
        float width = 0f;
        float maxItem = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            String label = entry == null || entry.getLabel() == null ? "" : entry.getLabel();
            float item = form + gap / 2f + textPaint.measureText(label);
            width += item + gap;
            maxItem = Math.max(maxItem, item);
        }
        float w;
        float h;
        if (legend.getOrientation() == Legend.LegendOrientation.HORIZONTAL) {
            w = Math.min(width, right - left);
            h = lineHeight + gap;
        } else {
            w = maxItem + gap;
            h = set.getEntryCount() * (lineHeight + gap / 2f);
        }
        float x;
        switch (legend.getHorizontalAlignment()) {
            case LEFT:
                x = left;
                break;
            case RIGHT:
                x = right - w;
                break;
            default:
                x = (left + right - w) / 2f;
                break;
        }
        float y;
        switch (legend.getVerticalAlignment()) {
            case TOP:
                y = top;
                break;
            case BOTTOM:
                y = bottom - h;
                break;
            default:
                y = (top + bottom - h) / 2f;
                break;
        }
        return new RectF(x, y, x + w, y + h);
    }

    private void drawLegend(Canvas canvas, PieDataSet set, RectF box) {
        textPaint.setTextSize(dp(legend.getTextSize()));
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        float form = dp(8f);
        float gap = dp(6f);
        float lineHeight = Math.max(form, textPaint.descent() - textPaint.ascent());
        float x = box.left;
        float y = box.top;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            String label = entry == null || entry.getLabel() == null ? "" : entry.getLabel();
            float middle = y + lineHeight / 2f;
            slicePaint.setColor(set.getColor(i));
            canvas.drawRect(x, middle - form / 2f, x + form, middle + form / 2f, slicePaint);
            canvas.drawText(label, x + form + gap / 2f, middle - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
            if (legend.getOrientation() == Legend.LegendOrientation.HORIZONTAL) {
                x += form + gap / 2f + textPaint.measureText(label) + gap;
            } else {
                y += lineHeight + gap / 2f;
            }
        }
    }

    // ---- touch ----

    /** The slice under a point, -1 if none. */
    public int indexAt(float x, float y) {
        if (data == null || data.getDataSet() == null || radius <= 0f) {
            return -1;
        }
        PieDataSet set = data.getDataSet();
        float dx = x - centerX;
        float dy = y - centerY;
        double distance = Math.sqrt(dx * dx + dy * dy);
        float holeRadius = drawHole ? radius * holeRadiusPercent / 100f : 0f;
        if (distance > radius + set.getSelectionShift() || distance < holeRadius) {
            return -1;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        angle = ((angle - rotationAngle) % 360f + 720f) % 360f;
        float[] angles = sliceAngles(set);
        float end = 0f;
        for (int i = 0; i < angles.length; i++) {
            end += angles[i];
            if (angle < end) {
                return i;
            }
        }
        return -1;
    }

    private float touchAngle(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                touchStartY = event.getY();
                lastTouchAngle = touchAngle(event.getX(), event.getY());
                rotating = false;
                getParent().requestDisallowInterceptTouchEvent(rotationEnabled);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (rotationEnabled) {
                    float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    if (!rotating && Math.hypot(event.getX() - touchStartX, event.getY() - touchStartY) > slop) {
                        rotating = true;
                    }
                    if (rotating) {
                        float angle = touchAngle(event.getX(), event.getY());
                        setRotationAngle(rotationAngle + angle - lastTouchAngle);
                        lastTouchAngle = angle;
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!rotating) {
                    int index = indexAt(event.getX(), event.getY());
                    if (index < 0 || index == highlighted) {
                        highlightValue(0f, -1);
                    } else {
                        highlightValue(index, 0);
                    }
                    performClick();
                }
                rotating = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                rotating = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
