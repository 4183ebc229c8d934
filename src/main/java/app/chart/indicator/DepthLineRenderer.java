/*
 * Draws one polyline per value series of an indicator, plus a horizontal guide line for some
 * indicator types. prepareBuffer makes a paint and an empty path for each span in the series label
 * of the element's indicator type. buildBuffer is then called for each data index and extends each
 * path with that candle's mapped value. drawValues clips to the bounds, draws the guide and the
 * paths, and rewinds every path so the next pass starts with moveTo again; buildBuffer relies on
 * the arrays that prepareBuffer allocates.
 */
package app.chart.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import chart.core.ChartElement;
import chart.data2.CandleEntry;
import chart.data2.ScaledValue;
import chart.data2.SpanText;
import chart.indicator.TechnicalIndicators;
import render.BaseChartRenderer;
import render.ScrollChartRenderer;
import renderer.AbstractRenderer;
import chart.config.ChartConfig2;
import chart.precision.DecimalPrecision;

//绘制指标曲线
public final class DepthLineRenderer extends AbstractRenderer {
    public final float[] pointBuffer = new float[2];
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint guidePaint = new Paint();
    public final float[] linePoint = new float[2];
    /**
     * Parallel arrays: paint i strokes path i, with one entry per span; both are empty when the
     * series has no label for this type.
     */
    public Paint[] depthPaints;
    public Path[] depthPaths;
    public ChartConfig2 config;

    @Override
    public final void init(BaseChartRenderer r, ChartElement p) {
        ScrollChartRenderer renderer = (ScrollChartRenderer) r;
        super.init(renderer, p);
        config = (ChartConfig2) renderer.config;

        // The guide line in drawValues is drawn with guidePaint, in the fill colour.
        guidePaint.setColor(config.fillColor);
        guidePaint.setStrokeWidth(config.strokeWidth);
        guidePaint.setStyle(Paint.Style.FILL);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(config.spacing);
        fillPaint.setColor(config.lineColor);
    }

    @Override
    public final void buildBuffer(int fromIndex, int toIndex, int dataIndex, float[] buffer) {
        CandleEntry entry = (CandleEntry) ((TechnicalIndicators) ((ScrollChartRenderer) transformer).dataProvider).getItem(dataIndex);
        ScaledValue[] depthValues = entry.getValues(element.indicatorType);
        if (depthValues == null) {
            return;
        }
        // Values beyond the number of paths, and paths beyond the number of values, are ignored.
        int count = Math.min(depthValues.length, depthPaths.length);
        for (int i = 0; i < count; i++) {
            ScaledValue value = depthValues[i];
            if (value == null) {
                // A null value adds no point, so that path joins its neighbouring points directly.
                continue;
            }
            // x is the candle's centre in data units (index 5 maps from 5.5) and y is the scaled
            // value; mapPoints turns both into screen coordinates in place.
            pointBuffer[0] = dataIndex + 0.5f;
            pointBuffer[1] = value.scaledValue;
            ((ScrollChartRenderer) transformer).mapPoints(pointBuffer);
            Path path = depthPaths[i];
            // The first point after a rewind starts the subpath; later points extend it.
            if (path.isEmpty()) {
                path.moveTo(pointBuffer[0], pointBuffer[1]);
            } else {
                path.lineTo(pointBuffer[0], pointBuffer[1]);
            }
        }
    }

    @Override
    public final void prepareBuffer() {
        super.prepareBuffer();
        TechnicalIndicators dto = ((TechnicalIndicators) ((ScrollChartRenderer) transformer).dataProvider);
        SpanText depthLabel = dto.series.clone().get(element.indicatorType);
        // With no label for this type the arrays are zero-length, so buildBuffer and drawValues
        // draw no paths.
        if (depthLabel == null) {
            depthPaints = new Paint[0];
            depthPaths = new Path[0];
            return;
        }
        DecimalPrecision[] depthSpans = depthLabel.spans;
        depthPaints = new Paint[depthSpans.length];
        depthPaths = new Path[depthSpans.length];
        for (int i = 0; i < depthSpans.length; i++) {
            DecimalPrecision span = depthSpans[i];
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            // Each series gets its own antialiased stroke of width 2 in its span's colour.
            paint.setStrokeWidth(2.0f);
            paint.setColor(span.color);
            depthPaints[i] = paint;
            depthPaths[i] = new Path();
        }
    }

    @Override
    public final void drawData(Canvas c) {
        int type = element.indicatorType;
        if (type == 0 || type == 1 || type == 2 || type == 3 || type == 8) {
            float spacing = config.spacing;
        }
    }

    @Override
    public final void drawValues(Canvas c, float[] extremes) {
        c.save();
        c.clipRect(bounds);
        int type = element.indicatorType;
        // 这些类型在上下极值的中间绘制一条参考线
        if (type == 0 || type == 1 || type == 2 || type == 3 || type == 8) {
            linePoint[0] = 0f;
            // The guide sits halfway between extremes[1] and extremes[3]; for example, 80 and 20
            // give 50. x is mapped too, but only the y is used.
            linePoint[1] = (extremes[3] + extremes[1]) / 2f;
            ((ScrollChartRenderer) transformer).mapPoints(linePoint);
            c.drawLine(bounds.left, linePoint[1], bounds.right, linePoint[1], guidePaint);
        }
        for (int i = 0; i < depthPaints.length; i++) {
            c.drawPath(depthPaths[i], depthPaints[i]);
            // Rewinding after drawing empties each path, so the next buffer pass starts with
            // moveTo.
            depthPaths[i].rewind();
        }
        c.restore();
    }

    @Override
    public final void drawHighlights(Canvas c, int left, int right) {
    }
}
