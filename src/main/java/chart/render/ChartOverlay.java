package chart.render;

import render.BaseChartRenderer;

/**
 * An overlay attached to a line chart's highlight: on attach it sets margins, the space it needs
 * on the left, top, right and bottom of the chart bounds.
 */
public abstract class ChartOverlay {
    public final float[] margins = new float[4];

    public abstract void attach(BaseChartRenderer renderer);
}
