package chart.config;

import android.content.Context;

import app.display.DensityUtil2;
import io.fubit.exchange.R;

/**
 * Settings of the two-series line chart (LineChartRenderer): axis labels, highlight line and legend.
 */
public class LineChartConfig extends ChartConfig {
    public int labelCount = 5;
    /** 1: labels spread across the band; otherwise one at each end. */
    public int labelMode;
    public float highlightLineWidth;

    public int legendBackgroundColor;
    public int legendBorderColor;
    public float legendBorderWidth;
    public int legendLabelColor;
    public int legendTextColor;
    public float legendMargin;

    public LineChartConfig(Context context) {
        super(context);
        highlightLineWidth = DensityUtil2.dp2px(context, 1f);
        legendBackgroundColor = color(R.color.white);
        legendBorderColor = color(R.color.f_bg_line2);
        legendBorderWidth = DensityUtil2.dp2px(context, 0.5f);
        legendLabelColor = color(R.color.f_text_3);
        legendTextColor = color(R.color.f_text_1);
        legendMargin = DensityUtil2.dp2px(context, 8f);
    }
}
