/*
 * Holds a bar/line chart and four float offsets captured at construction. When run, it passes the
 * offsets to applyOffsets on the viewport taken from the chart, then invokes two further chart
 * methods in sequence.
 */
package chart;

import com.github.mikephil.charting.charts.BarLineChartBase;

import viewport.ChartViewPort;

public final class ChartZoomRunnable implements Runnable {
    public final BarLineChartBase chartView;
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public ChartZoomRunnable(BarLineChartBase chartView, float left, float top, float right, float bottom) {
        super();
        this.chartView = chartView;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final void run() {
        ChartViewPort viewPort = this.chartView.t;
        viewPort.applyOffsets(this.left, this.top, this.right, this.bottom);
        BarLineChartBase barLineChartBase = this.chartView;
        barLineChartBase.p();
        barLineChartBase.q();
    }
}
