package app.dispatch;

import com.wk.chart.ChartView;

import io.garvotix.exchange.kline.ui.klinebeta.BaseLandNewKlineActivity;

/**
 * Task posted to a view's queue, so it runs once the view has been laid out; [kind] selects the
 * branch and [target] is the screen it acts on:
 * 25 is the K-line screen's first chart pass after its layout was built: with the chart's size now
 * known and the saved zoom written back, the chart is laid out again and opens at the newest bar.
 */
public final class PostLayoutTask implements Runnable {

    private final Object target;
    private final int kind;

    public PostLayoutTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 25: {
                BaseLandNewKlineActivity activity = (BaseLandNewKlineActivity) target;
                ChartView chart = activity.candle_chart;
                // The screen may have been closed or rebuilt before the queue ran.
                if (activity.isFinishing() || chart == null) {
                    return;
                }
                chart.resetChart();
                return;
            }
            default:
                throw new IllegalStateException("no posted task of kind " + kind);
        }
    }
}
