package app.chart.indicator;

import com.wk.chart.enumeration.ModuleType;

import chart.core.BoundedChartElement;
import chart.data2.CandleEntry;
import render.BaseChartRenderer;

/**
 * The volume module: its range follows the candles' volumes and it maps one volume bar to screen
 * points.
 */
public final class ChartLayout2 extends BoundedChartElement {
    public ChartLayout2() {
        super(ModuleType.VOLUME);
    }

    @Override
    public void layout(CandleEntry entry) {
        updateMax(entry.volume);
        updateMin(entry.volume);
    }

    /**
     * Screen points of the bar at position: [0]/[2] left and right x (inset by the candle spacing),
     * [1]/[3] wick ends and [5]/[7] body top and bottom (volume down to the module's minimum), and
     * [4]/[6] the item's full x range for selection. The returned array is reused.
     */
    public float[] buildBarPoints(BaseChartRenderer renderer, CandleEntry entry, int position) {
        float[] points = vertices;
        float bottom = resolveMinRange().scaledValue;
        float top = entry.volume.scaledValue;
        points[0] = position + renderer.halfItemRatio;
        points[1] = top;
        points[2] = position + 1 - renderer.halfItemRatio;
        points[3] = bottom;
        points[4] = position;
        points[5] = top;
        points[6] = position + 1;
        points[7] = bottom;
        renderer.mapPointsWithMatrix(matrix, points);
        return points;
    }
}
