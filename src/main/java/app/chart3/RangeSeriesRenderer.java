/*
 * Draws a price series as a line over a gradient-filled area, one point per entry at its close
 * value. The chart code calls buildBuffer once per visible index from start to end-1, and each
 * call appends to two paths. upperPath is the line. lowerPath is the same line closed down to the
 * bottom edge. drawValues draws both clipped to the bounds, then rewinds them for the next pass.
 * drawHighlights stores the pixel x of the first and last visible centres and arms needsSnap. The
 * next buildBuffer pass uses these to move the selected x onto an entry's centre, so those values
 * must be set for the current range before that pass.
 */
package app.chart3;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;


import chart.core.ChartElement;
import chart.data2.CandleEntry;
import chart.data2.ChartConfig;

import chart.render.ChartColorUtil;

import chart.config.ChartConfig2;

import render.BaseChartRenderer;
import render.ScrollChartRenderer;

import renderer.AbstractRenderer;

import io.fubit.exchange.R;

public final class RangeSeriesRenderer extends AbstractRenderer {
    public final float[] pointBuffer = new float[2];

    public final Paint strokePaint = new Paint(1);

    public final Paint fillPaint = new Paint();
    public final Paint gradientPaint = new Paint();

    public final Path upperPath = new Path();
    public final Path lowerPath = new Path();

    public final float[] quadCoords = new float[8];
    public ChartConfig2 chartOptions;
    public float rangeStart = 0.0f;
    public float rangeEnd = 0.0f;
    public boolean needsSnap;

    @Override
    public void drawData(Canvas canvas) {

    }

    @Override
    public void buildBuffer(int start, int end, int i, float[] ignored) {
        CandleEntry min = (CandleEntry) transformer.dataProvider.getItem(i);
        // Centres the point in its slot in data units, e.g. entry 3 sits at x 3.5 before mapping
        // to pixels.
        pointBuffer[0] = i + 0.5f;
        pointBuffer[1] = min.close.scaledValue;
        transformer.mapPoints(pointBuffer);
        if (i == start) {
            // At the first visible entry the path starts at the point itself only when it is entry
            // 0. Otherwise it starts at the left edge so the line seems to come from off-screen
            // data. lowerPath starts at the bottom edge so the filled area closes there.
            float x = (start == 0) ? pointBuffer[0] : bounds.left;
            upperPath.moveTo(x, pointBuffer[1]);
            lowerPath.moveTo(x, bounds.bottom);
            lowerPath.lineTo(x, pointBuffer[1]);
        }
        if (i == end - 1) {
            // Mirrors the start case: the last entry extends to the right edge unless it is the
            // final entry in the data. lowerPath then drops to the bottom to close the area.
            float x = (end == transformer.dataProvider.count) ? pointBuffer[0] : bounds.right;
            upperPath.lineTo(x, pointBuffer[1]);
            lowerPath.lineTo(x, pointBuffer[1]);
            lowerPath.lineTo(x, bounds.bottom);
        } else {
            upperPath.lineTo(pointBuffer[0], pointBuffer[1]);
            lowerPath.lineTo(pointBuffer[0], pointBuffer[1]);
        }
        // Only the x slots are filled. Indices 0 and 2 mark the inner edges of the entry, inset by
        // halfItemRatio, and 4 and 6 mark its full slot from i to i+1. The snap below reads only
        // the full slot.
        float half = transformer.halfItemRatio;
        quadCoords[0] = i + half;
        quadCoords[2] = i + 1 - half;
        quadCoords[4] = i;
        quadCoords[6] = i + 1;
        transformer.mapPoints(quadCoords);
        // Snap the selected x position to this entry, or to the edges of the visible range.
        if (transformer.hasSelection && needsSnap) {
            // If the selected x falls inside this entry's slot, it moves to the entry's centre.
            // For example, a slot spanning pixels 40 to 50 and a selection at 47 snap to the
            // centre, and this index becomes selected. A selection left of rangeStart or right of
            // rangeEnd clamps to the first or last visible entry. Clearing needsSnap stops later
            // entries in the same pass from moving it again.
            if (quadCoords[4] <= transformer.offsetPoints[0] && transformer.offsetPoints[0] <= quadCoords[6]) {
                transformer.offsetPoints[0] = pointBuffer[0];
                transformer.dataProvider.selectedIndex = i;
                needsSnap = false;
            } else if (transformer.offsetPoints[0] <= rangeStart) {
                transformer.offsetPoints[0] = rangeStart;
                transformer.dataProvider.selectedIndex = start;
                needsSnap = false;
            } else if (transformer.offsetPoints[0] >= rangeEnd) {
                transformer.offsetPoints[0] = rangeEnd;
                transformer.dataProvider.selectedIndex = end - 1;
                needsSnap = false;
            }
        }
    }

    @Override
    public void drawValues(Canvas canvas, float[] f) {
        // Clipping keeps the edge-extended paths inside the chart bounds.
        canvas.save();
        canvas.clipRect(bounds);
        // Despite its name, fillPaint has STROKE style, so upperPath is drawn as a line over the
        // gradient area.
        canvas.drawPath(lowerPath, gradientPaint);
        canvas.drawPath(upperPath, fillPaint);
        // Rewinding empties the paths for the next pass while keeping their storage. Without it,
        // each frame would add onto the previous frame's geometry.
        upperPath.rewind();
        lowerPath.rewind();
        canvas.restore();
    }

    @Override
    public void init(BaseChartRenderer transformer, ChartElement dataProvider) {
        // Casts the transformer to ScrollChartRenderer, and casts its config to ChartConfig2
        // below. Any other type throws ClassCastException here.
        super.init((ScrollChartRenderer) transformer, dataProvider);
        chartOptions = (ChartConfig2) transformer.config;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(chartOptions.lineWidth);
        strokePaint.setColor(chartOptions.context.getResources().getColor(R.color.f_primary1));
        strokePaint.setAntiAlias(true);

        fillPaint.setStrokeWidth(chartOptions.areaLineWidth);
        fillPaint.setColor(chartOptions.context.getResources().getColor(R.color.f_primary1));
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setAntiAlias(true);
    }

    @Override
    public void prepareBuffer() {
        // The gradient runs vertically across the current bounds, so it is rebuilt each time the
        // bounds are prepared. The static ChartConfig.showIndex flag picks the index alpha instead
        // of the normal one for both colours.
        gradientPaint.setShader(new LinearGradient(0.0f, bounds.top, 0.0f, bounds.bottom, new int[]{
                ChartColorUtil.applyAlpha(
                        ChartConfig.showIndex ? chartOptions.indexGradientAlpha : chartOptions.gradientAlpha,
                        chartOptions.gradientStartColor),
                ChartColorUtil.applyAlpha(
                        ChartConfig.showIndex ? chartOptions.indexGradientAlpha : chartOptions.gradientAlpha,
                        chartOptions.gradientEndColor)
        }, (float[]) null, Shader.TileMode.REPEAT));
    }

    @Override
    public void drawHighlights(Canvas canvas, int start, int end) {
        needsSnap = true;
        // Stores the pixel x of the centres of the first and last visible entries, since end is
        // exclusive. For example, start 10 and end 20 give the mapped x of 10.5 and 19.5.
        rangeStart = transformer.mapValueX(((float) start) + 0.5f);
        rangeEnd = transformer.mapValueX(((float) end) - 0.5f);
    }
}
