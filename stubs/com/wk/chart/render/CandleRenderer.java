/*
 * Stand-in for the K-line chart library com.wk.chart (not served): the renderer of the candles,
 * which the first commit's renderers (volume, lines, labels, crosshair, info box) draw beside.
 */
package com.wk.chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.content.ContextCompat;

import chart.config.ChartConfig2;
import chart.core.ChartElement;
import chart.data2.CandleEntry;
import io.fubit.exchange.R;
import render.BaseChartRenderer;
import renderer.AbstractRenderer;

/**
 * Draws each visible candle of the main module: a wick from high to low and a body from open to
 * close, in the rise colour (f_green) when the close is not below the open, else in the fall colour
 * (f_red). A flat body is drawn one wick wide high.
 */
public final class CandleRenderer extends AbstractRenderer {

    public final Paint risePaint = new Paint();
    public final Paint fallPaint = new Paint();
    public final Path risePath = new Path();
    public final Path fallPath = new Path();
    private final float[] points = new float[8];
    private float halfWick;

    @Override
    public void init(BaseChartRenderer renderer, ChartElement element) {
        super.init(renderer, element);
        ChartConfig2 config = (ChartConfig2) renderer.config;
        // Without anti-aliasing, so a candle is drawn in exactly its colour.
        risePaint.setAntiAlias(false);
        fallPaint.setAntiAlias(false);
        risePaint.setStyle(config.upStyle);
        risePaint.setColor(ContextCompat.getColor(config.context, R.color.f_green));
        fallPaint.setStyle(config.downStyle);
        fallPaint.setColor(ContextCompat.getColor(config.context, R.color.f_red));
        halfWick = Math.max(config.barWidth, 1f) / 2f;
    }

    @Override
    public void drawHighlights(Canvas canvas, int start, int end) {
    }

    @Override
    public void buildBuffer(int start, int end, int position, float[] buffer) {
        CandleEntry entry = (CandleEntry) transformer.dataProvider.getItem(position);
        if (entry == null) {
            return;
        }
        float half = transformer.halfItemRatio;
        points[0] = position + half;
        points[1] = entry.high.scaledValue;
        points[2] = position + 1 - half;
        points[3] = entry.low.scaledValue;
        points[4] = position + 0.5f;
        points[5] = entry.open.scaledValue;
        points[6] = position + 0.5f;
        points[7] = entry.close.scaledValue;
        transformer.mapPointsWithMatrix(element.matrix, points);
        boolean fall = entry.close.scaledValue < entry.open.scaledValue;
        Path path = fall ? fallPath : risePath;
        float x = points[4];
        float bodyTop = Math.min(points[5], points[7]);
        float bodyBottom = Math.max(points[5], points[7]);
        if (bodyBottom - bodyTop < halfWick * 2) {
            bodyTop -= halfWick;
            bodyBottom += halfWick;
        }
        path.addRect(x - halfWick, Math.min(points[1], bodyTop), x + halfWick, Math.max(points[3], bodyBottom),
                Path.Direction.CW);
        path.addRect(points[0], bodyTop, Math.max(points[2], points[0] + halfWick * 2), bodyBottom, Path.Direction.CW);
    }

    @Override
    public void drawValues(Canvas canvas, float[] values) {
        canvas.save();
        canvas.clipRect(bounds);
        canvas.drawPath(risePath, risePaint);
        canvas.drawPath(fallPath, fallPaint);
        risePath.rewind();
        fallPath.rewind();
        canvas.restore();
    }
}
