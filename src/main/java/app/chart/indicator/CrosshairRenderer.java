/*
 * Draws the crosshair for the selected candle: a vertical gradient line through the selected x, a
 * horizontal line at the selected y, and the date and price labels that the attached indicator
 * items lay out and draw. init sets up both paints and merges each item's extremes into this
 * renderer's bounds. drawValues stores the plot's value range, which drawData later uses to turn
 * the touch y into a price. drawData does nothing unless the scroll renderer has a selection and a
 * selected module, and it reuses the shared path and label arrays on every call, rewinding the
 * path after each stroke.
 */
package app.chart.indicator;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.wk.chart.enumeration.DisplayType;
import com.wk.chart.enumeration.HighLightStyle;

import io.fubit.exchange.R;
import chart.core.ChartElement;
import chart.data2.CandleEntry;
import chart.indicator.TechnicalIndicators;
import overlay.IndicatorItem;
import render.BaseChartRenderer;
import render.ScrollChartRenderer;
import renderer.AbstractRenderer;
import chart.config.ChartConfig;
import chart.config.ChartConfig2;
import chart.render.DateFormats;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

//绘制选中点的十字线及其标签
public final class CrosshairRenderer extends AbstractRenderer {
    public final Paint linePaint = new Paint();
    public final Paint highlightPaint = new Paint();
    public final Path path = new Path();
    /**
     * Label rectangle filled by the items in layoutLabel and read as left, top, right, bottom; a
     * zero entry is treated as unset, and the line then falls back to the plot edge.
     */
    public final float[] labelBounds = new float[4];
    public final float[] labelPoint = new float[2];
    /**
     * Slot 0 holds the formatted date and slot 1 the price at the crosshair y; both are handed to
     * the items to lay out and draw.
     */
    public final String[] labelTexts = new String[2];
    public final ArrayList<IndicatorItem> items = new ArrayList<>();
    public ChartConfig2 config;
    public float plotTop = 0f;
    public float plotBottom = 0f;

    @Override
    public final void init(BaseChartRenderer r, ChartElement p) {
        ScrollChartRenderer renderer = (ScrollChartRenderer) r;
        super.init(renderer, p);
        ChartConfig2 config = this.config = (ChartConfig2) renderer.config;

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.RED);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setColor(config.context.getResources().getColor(R.color.chart_line_select));
        // Only the dotted style gets a dash effect (10 on, 5 off), shared by both lines; otherwise
        // both lines stay solid.
        if (config.highlightStyle == HighLightStyle.DOTTED) {
            DashPathEffect effect = new DashPathEffect(new float[]{10, 5}, 0);
            linePaint.setPathEffect(effect);
            highlightPaint.setPathEffect(effect);
        }
        if (items.size() > 0) {
            for (IndicatorItem item : items) {
                item.init(renderer);
                // Each item can only widen the bounds: every slot takes the larger of the current
                // value and the item's extreme, so the result covers every item.
                setBoundsValues(Math.max(boundsValues[0], item.extremes[0]), Math.max(boundsValues[1], item.extremes[1]), Math.max(boundsValues[2], item.extremes[2]), Math.max(boundsValues[3], item.extremes[3]));
            }
        }
    }

    @Override
    public final void drawValues(Canvas c, float[] extremes) {
        // Only slots 1 and 3 are kept; both start at 0, and drawData maps screen y onto whatever
        // range the latest drawValues call left here.
        this.plotTop = extremes[1];
        this.plotBottom = extremes[3];
    }

    @Override
    public final void drawHighlights(Canvas c, int left, int right) {
    }

    @Override
    public final void buildBuffer(int fromIndex, int toIndex, int dataIndex, float[] buffer) {
    }

    @Override
    public final void prepareBuffer() {
    }

    @Override
    public final void drawData(Canvas c) {
        ScrollChartRenderer scrollRenderer = (ScrollChartRenderer) transformer;
        if (!scrollRenderer.hasSelection) {
            return;
        }
        CandleEntry entry = (CandleEntry) ((TechnicalIndicators) scrollRenderer.dataProvider).getItem(((TechnicalIndicators) scrollRenderer.dataProvider).selectedIndex);
        if (entry == null || ((ScrollChartRenderer) transformer).selectedModule == null) {
            return;
        }
        ScrollChartRenderer renderer = (ScrollChartRenderer) transformer;
        Date date = entry.time;
        String str = "";
        // Day charts show the date only; every other display type adds hours and minutes.
        String format = ((TechnicalIndicators) renderer.dataProvider).displayType == DisplayType.day ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm";
        try {
            // The formatter is a shared instance and applyPattern changes it in place, so any
            // other code that uses it after this call sees the pattern set here.
            SimpleDateFormat output = DateFormats.simpleFormat;
            output.applyPattern(format);
            str = output.format(date);
        } catch (Exception amount) {
            // 格式化失败时保留空字符串
        }
        labelTexts[0] = str;

        ChartElement mainModule = ((ScrollChartRenderer) transformer).mainModule;
        ((ScrollChartRenderer) transformer).transformPoints(mainModule.matrix, labelPoint);
        // The screen point used for both lines and for the labels is read back from offsetPoints
        // after transformPoints runs with the main module's matrix.
        labelPoint[0] = ((ScrollChartRenderer) transformer).offsetPoints[0];
        labelPoint[1] = ((ScrollChartRenderer) transformer).offsetPoints[1];
        // 将纵坐标限制在主图区域内，再换算为数值
        RectF mainBounds = mainModule.bounds;
        // Only this copy, which is used for the value, is clamped; labelPoint[1] stays unclamped,
        // so the horizontal line can sit outside the main area while the price label shows the
        // edge value.
        float y = labelPoint[1];
        if (y > mainBounds.bottom) {
            y = mainBounds.bottom;
        }
        if (y < mainBounds.top) {
            y = mainBounds.top;
        }
        // Maps the clamped y to a value, for example y 100, top 0, bottom 400, plotTop 10 and plotBottom
        // 30 give 0.75 * 20 + 10 = 25.
        labelTexts[1] = ((ScrollChartRenderer) transformer).formatValue((1.0f - (y - mainBounds.top) / mainBounds.height()) * (plotBottom - plotTop) + plotTop, ((TechnicalIndicators) ((ScrollChartRenderer) transformer).dataProvider).scaleEntry.getQuoteScale());

        for (IndicatorItem item : items) {
            item.layoutLabel(mainModule.bounds, labelPoint[0], labelPoint[1], labelTexts, labelBounds);
        }
        RectF bounds2 ;
        // Bottom placements size the lines against the current module; top placements and any
        // other value use the main module.
        switch (config.crosshairPosition) {
            case BOTTOM_INSIDE:
            case BOTTOM: {
                bounds2 = ((ScrollChartRenderer) transformer).currentModule.bounds;
                break;
            }
            case TOP_INSIDE:
            case TOP:
            default: {
                bounds2 = ((ScrollChartRenderer) transformer).mainModule.bounds;
                break;
            }
        }
        // If the label's top edge lies in the upper half of bounds2, the vertical line starts
        // below the label and runs to the bottom; otherwise it runs from the top down to the
        // label's top. For example, top 0, height 400, label top 50 and label bottom 70 give top
        // 70 and bottom 400.
        float top = (labelBounds[1] < bounds2.top + (bounds2.height() / 2)) ? (labelBounds[3] > 0 ? labelBounds[3] : bounds2.top) : bounds2.top;
        float bottom = (labelBounds[1] < bounds2.top + (bounds2.height() / 2)) ? bounds2.bottom : (labelBounds[1] > 0 ? labelBounds[1] : bounds2.bottom);
        // The same rule applies across: a label in the left half moves the start to the label's
        // right edge, otherwise the line stops at the label's left edge.
        float left = (labelBounds[0] < bounds2.left + (bounds2.width() / 2)) ? (labelBounds[2] > 0 ? labelBounds[2] : bounds2.left) : bounds2.left;
        float right = (labelBounds[0] < bounds2.left + (bounds2.width() / 2)) ? bounds2.right : (labelBounds[0] > 0 ? labelBounds[0] : bounds2.right);

        // This local ChartConfig shadows the ChartConfig2 field, which is why the next line reads
        // the field through this.
        ChartConfig config = ((ScrollChartRenderer) transformer).config;
        // The ratio-based width is computed even when a fixed width is used, because it also sets
        // the gradient's span below.
        float stroke = (config.maxY - config.minY) * config.strokeRatio;
        linePaint.setStrokeWidth(this.config.useStrokeRatio ? stroke : this.config.strokeWidth);

        // 每四个值为一条竖线：x0, y0, x1, y1
        float[] vertices = ((ScrollChartRenderer) transformer).layout.lineVertices;
        float[] lineValues = ((ScrollChartRenderer) transformer).layout.lineValues;
        // Each segment is pinned to the selected x; a segment whose stored y range lies inside
        // bounds2 is stretched to the label-aware top and bottom, and any other segment keeps its
        // stored ends.
        for (int i = 0; i < vertices.length; i += 4) {
            float x = labelPoint[0];
            vertices[i] = x;
            vertices[i + 2] = x;
            if (bounds2.top <= lineValues[i + 1] && bounds2.bottom >= lineValues[i + 3]) {
                vertices[i + 1] = top;
                vertices[i + 3] = bottom;
            } else {
                vertices[i + 1] = lineValues[i + 1];
                vertices[i + 3] = lineValues[i + 3];
            }

            // This offset is added to the lower end in both branches.
            vertices[i + 3] = vertices[i + 3] + 70;
        }

        // Starting at 3 and stepping by 4 reads the same groups as the loop above, so the path
        // gets one move and one line per segment.
        for (int i = 3; i < vertices.length; i += 4) {
            path.moveTo(vertices[i - 3], vertices[i - 2]);
            path.lineTo(vertices[i - 1], vertices[i]);
        }
        float[] positions = new float[]{0.0f, 0.4f, 1.0f};
        int[] colors = new int[]{Color.parseColor("#0017304B"), Color.parseColor("#8017304B"), Color.parseColor("#0017304B")};
        // The global showIndex flag swaps in the alternate three-colour set; the stop positions
        // stay at 0, 0.4 and 1.
        if (chart.data2.ChartConfig.showIndex) {
            colors = new int[]{Color.parseColor("#00F5F5F5"), Color.parseColor("#80F5F5F5"), Color.parseColor("#00F5F5F5")};
        }
        // The gradient runs from (left, 0) to (left + stroke, bottom) and mirrors beyond that, so
        // its extent follows the ratio-based width rather than the paint's stroke width.
        LinearGradient lg1 = new LinearGradient(left, 0, left + stroke, bottom, colors, positions, Shader.TileMode.MIRROR);
        linePaint.setShader(lg1);
        c.drawPath(path, linePaint);
        // Rewinding empties the shared path so that the horizontal line below starts fresh.
        path.rewind();

        // highlight
        path.moveTo(left, labelPoint[1]);
        // The horizontal line spans from left to right at the unclamped screen y.
        path.lineTo(right, labelPoint[1]);
        c.drawPath(path, highlightPaint);
        path.rewind();

        // indicator
        for (IndicatorItem item : items) {
            // The items draw last, on top of both lines, using the date and price texts built
            // above.
            item.drawLabel(c, labelTexts);
        }
    }
}
