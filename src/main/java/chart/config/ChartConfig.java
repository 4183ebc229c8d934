package chart.config;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.display.DensityUtil2;
import com.wk.chart.enumeration.HighLightStyle;
import io.fubit.exchange.R;

/**
 * Shared settings of one chart: module sizes, item width and zoom, scroll margins, and the colours
 * and strokes the renderers read. Zoom is one field, {@link #scale} (item width = scale * baseItemWidth);
 * {@link #savedScale} keeps the value to restore after the data changes.
 */
public class ChartConfig {
    public final Context context;

    // Module layout
    public float mainChartHeight;
    public float indicatorHeight;
    public float alternateMainHeight;
    public float extraModuleHeight;
    public float defaultModuleHeight;
    public float modulePadding;
    public float moduleSpacing;
    /** Height share of each indicator module; the main module takes what the indicators leave. */
    public float indicatorRatio = 0.2f;

    // Items and zoom
    public float baseItemWidth;
    public float candleSpacing;
    public float minCandleWidth;
    public float scale = 1.0f;
    public float savedScale = 1.0f;
    public float minScale = 0.5f;
    public float maxScale = 4.0f;
    public boolean scalable = true;
    /** Number of items that fit in the main module at the current scale. */
    public float visibleCount;
    /** How many axis labels (samples) are spread over the visible items. */
    public int sampleCount = 5;

    // Scrolling
    public float extraLeftSpace;
    public float extraRightSpace;
    public float savedTranslate;
    public boolean keepTranslate;

    // Value range and strokes
    public float minY;
    public float maxY;
    public float strokeRatio = 0.001f;
    public boolean useStrokeRatio;
    public float strokeWidth;
    public float borderWidth;
    public int borderColor;
    public float axisLineWidth;
    public float gridLineWidth;
    public float lineWidth;
    public HighLightStyle highlightStyle = HighLightStyle.DOTTED;

    // Two-series colours (line charts) and their gradient fill alphas (0-255)
    public int primaryColor;
    public int secondaryColor;
    public int startAlpha = 0x66;
    public int endAlpha = 0x00;

    // Legend text
    public float legendTextSize;
    public float legendTitleSize;

    // Axis labels
    public float labelMarginTop;
    public float labelMarginBottom;
    public float labelTextSize;
    public int labelTextColor;

    public ChartConfig(Context context) {
        this.context = context;
        // Candles, volume and one sub-chart fit the 360dp portrait chart with their gaps.
        mainChartHeight = DensityUtil2.dp2px(context, 200f);
        indicatorHeight = DensityUtil2.dp2px(context, 50f);
        alternateMainHeight = DensityUtil2.dp2px(context, 200f);
        extraModuleHeight = DensityUtil2.dp2px(context, 50f);
        defaultModuleHeight = DensityUtil2.dp2px(context, 50f);
        modulePadding = DensityUtil2.dp2px(context, 4f);
        moduleSpacing = DensityUtil2.dp2px(context, 8f);
        baseItemWidth = DensityUtil2.dp2px(context, 8f);
        candleSpacing = DensityUtil2.dp2px(context, 2f);
        minCandleWidth = DensityUtil2.dp2px(context, 1f);
        extraLeftSpace = 0f;
        extraRightSpace = DensityUtil2.dp2px(context, 60f);
        strokeWidth = DensityUtil2.dp2px(context, 1f);
        borderWidth = DensityUtil2.dp2px(context, 0.5f);
        borderColor = color(R.color.f_bg_line2);
        axisLineWidth = DensityUtil2.dp2px(context, 0.5f);
        gridLineWidth = DensityUtil2.dp2px(context, 0.5f);
        lineWidth = DensityUtil2.dp2px(context, 1f);
        labelMarginTop = DensityUtil2.dp2px(context, 4f);
        labelMarginBottom = DensityUtil2.dp2px(context, 4f);
        labelTextSize = DensityUtil2.dp2px(context, 10f);
        labelTextColor = color(R.color.f_text_3);
        primaryColor = color(R.color.f_green);
        secondaryColor = color(R.color.f_red);
        legendTextSize = DensityUtil2.dp2px(context, 10f);
        legendTitleSize = DensityUtil2.dp2px(context, 12f);
    }

    protected final int color(int resId) {
        return ContextCompat.getColor(context, resId);
    }
}
