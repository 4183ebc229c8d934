/*
 * Draws volume bars as two accumulated paths, one for rising and one for falling entries, plus
 * vertical grid lines, and resolves which entry a touch selection falls on. prepareBuffer sets the
 * transformer's display rect and the grid column width. buildBuffer runs once per position,
 * appends that bar to upPath or downPath and may snap the selection. drawValues then paints both
 * paths and rewinds them. drawHighlights records the x limits of the visible range, resets
 * pendingSelection so the next buildBuffer pass can snap again, and draws the interior grid lines.
 */
package app.chart.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import chart.core.ChartElement;

import render.BaseChartRenderer;
import render.ScrollChartRenderer;

import io.fubit.exchange.R;

import chart.config.ChartConfig2;

import renderer.AbstractRenderer;

import chart.data2.CandleEntry;
import chart.data2.ChartConfig;

public final class VolumeRenderer extends AbstractRenderer {

    public ChartConfig2 config;

    // Render
    public final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint upPaint = new Paint();
    public final Paint downPaint = new Paint();
    public final Path upPath = new Path();
    public final Path downPath = new Path();
    /**
     * Both are computed in prepareBuffer and used only for the grid lines in drawHighlights.
     */
    public float columnWidth;
    public int columnCount;
    public float halfStrokeWidth;

    // Selected support
    public boolean pendingSelection = true;
    /**
     * x limits of the visible range, set in drawHighlights and used by buildBuffer to clamp
     * touches. As fields, both start at 0.
     */
    public float visibleStartX, visibleEndX = 0;

    // Temp values
    public final float[] gridPoints = new float[4];

    @Override
    public final void init(BaseChartRenderer renderer, ChartElement element) {
        super.init(renderer, (ChartLayout2) element);
        config = (ChartConfig2) renderer.config;

        // Grid Paint Config
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(config.strokeWidth);
        gridPaint.setColor(config.gridColor);

        // Up Paint Config
        upPaint.setStyle(config.upStyle);
        upPaint.setStrokeWidth(config.barWidth);
        upPaint.setColor(config.context.getResources().getColor(R.color.volume_green));

        // Down Paint Config
        downPaint.setStyle(config.downStyle);
        downPaint.setStrokeWidth(config.barWidth);
        downPaint.setColor(config.context.getResources().getColor(R.color.volume_red));

        halfStrokeWidth = config.barWidth / 2;
    }

    @Override
    public final void prepareBuffer() {
        transformer.setDisplayRect(bounds.left, bounds.top, bounds.right, bounds.bottom);

        // The static ChartConfig.showVolume flag adds one column. Example: gridColumns 4 gives 5
        // columns, each a fifth of the bounds width.
        columnCount = ChartConfig.showVolume ? config.gridColumns + 1 : config.gridColumns;
        columnWidth = bounds.width() / columnCount;
    }

    @Override
    public final void buildBuffer(int start, int end, int position, float[] buffer) {
        CandleEntry entry = (CandleEntry) transformer.dataProvider.getItem(position);
        final Path path;
        final boolean fill;
        // close equal to open counts as rising and goes to upPath.
        if (entry.close.scaledValue < entry.open.scaledValue) {
            // fill is true when the chosen style strokes. In that case the body is inset and wicks
            // become lines; otherwise wicks are barWidth-wide rectangles.
            fill = config.downStyle == Paint.Style.STROKE;
            path = downPath;
        } else {
            fill = config.upStyle == Paint.Style.STROKE;
            path = upPath;
        }
        float[] points = ((ChartLayout2) element).buildBarPoints(transformer, entry, position);
        // Insetting by half the stroke keeps the stroked outline inside the bar's x range and body
        // height.
        if (fill) {
            points[0] += halfStrokeWidth;
            points[2] -= halfStrokeWidth;
            points[5] += halfStrokeWidth;
            points[7] -= halfStrokeWidth;
        }
        // if the height of the bar is less than config.barWidth, extra height.
        if (points[7] - points[5] < config.barWidth) {
            points[5] -= halfStrokeWidth;
            points[7] += halfStrokeWidth;
        }
        // 中心点, center
        float x = points[0] + (points[2] - points[0]) / 2;
        if (fill) {
            path.moveTo(x, points[1]);
            path.lineTo(x, points[5]);
            path.moveTo(x, points[7]);
            path.lineTo(x, points[3]);
        } else {
            path.addRect(x - halfStrokeWidth, points[1], x + halfStrokeWidth, points[5], Path.Direction.CW);
            path.addRect(x - halfStrokeWidth, points[7], x + halfStrokeWidth, points[3], Path.Direction.CW);
        }
        path.addRect(points[0], points[5], points[2], points[7], Path.Direction.CW);

        // The first position whose x range points[4]..points[6] contains the touch wins: the touch
        // snaps to its centre and selectedIndex is set. Touches before visibleStartX pick start;
        // touches after visibleEndX pick end - 1. Clearing pendingSelection stops later positions
        // in the pass from overriding the choice.
        if (transformer.hasSelection && pendingSelection) {
            float[] offset = transformer.offsetPoints;
            if (points[4] <= offset[0] && offset[0] <= points[6]) {
                offset[0] = x;
                transformer.dataProvider.selectedIndex = position;
                pendingSelection = false;
            } else if (offset[0] <= visibleStartX) {
                offset[0] = visibleStartX;
                transformer.dataProvider.selectedIndex = start;
                pendingSelection = false;
            } else if (offset[0] >= visibleEndX) {
                offset[0] = visibleEndX;
                transformer.dataProvider.selectedIndex = end - 1;
                pendingSelection = false;
            }
        }
    }

    @Override
    public final void drawData(Canvas canvas) {
    }

    @Override
    public final void drawValues(Canvas canvas, float[] values) {
        // Drawing is clipped to bounds. The paths are rewound after drawing; without this, bars
        // from earlier frames would keep accumulating.
        canvas.save();
        canvas.clipRect(bounds);
        downPath.close();
        upPath.close();
        canvas.drawPath(downPath, downPaint);
        canvas.drawPath(upPath, upPaint);
        downPath.rewind();
        upPath.rewind();
        canvas.restore();
    }

    @Override
    public final void drawHighlights(Canvas canvas, int start, int end) {
        // x at index values start + 0.5 and end - 0.5.
        visibleStartX = ((ScrollChartRenderer) transformer).getValueX(start + 0.5f);
        visibleEndX = ((ScrollChartRenderer) transformer).getValueX(end - 0.5f);
        pendingSelection = true;

        // Draw vertical grid lines
        for (int i = 1; i < columnCount; i++) {
            float x = bounds.left + i * columnWidth;
            gridPoints[0] = x;
            // Lines start 100 px above bounds.top and end at twice the bounds height, minus 60
            // when showVolume is set or 200 otherwise.
            gridPoints[1] = bounds.top - 100.0f;
            gridPoints[2] = x;
            gridPoints[3] = bounds.height() * 2 - (ChartConfig.showVolume ? 60 : 200);
            canvas.drawLine(gridPoints[0], gridPoints[1], gridPoints[2], gridPoints[3], gridPaint);
        }
    }
}
