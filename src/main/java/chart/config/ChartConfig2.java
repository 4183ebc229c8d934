/*
 * Extends the shared chart settings with sizes and colours for the scrolling K-line chart. The
 * constructor lets ChartConfig set its fields first. It then passes each size through
 * DensityUtil2.dp2px for the given context and resolves each colour from resources, so the values
 * depend on that context.
 */
package chart.config;

import android.content.Context;
import android.graphics.Paint;

import app.display.DensityUtil2;
import com.wk.chart.enumeration.GridMarkerAlign;
import com.wk.chart.enumeration.LabelLocation;
import io.fubit.exchange.R;

/**
 * Settings of the scrolling K-line chart (ScrollChartRenderer): candle/volume bars, area line
 * gradient, indicator labels, crosshair and the long-press info box.
 */
public class ChartConfig2 extends ChartConfig {
    // Volume bars and grid
    public float barWidth;
    /**
     * Rising and falling bars are both filled by default; these are plain public fields that a
     * caller may change after construction.
     */
    public Paint.Style upStyle = Paint.Style.FILL;
    public Paint.Style downStyle = Paint.Style.FILL;
    public int gridColor;
    /**
     * A count rather than a size, so unlike the fields set in the constructor it is not converted
     * through DensityUtil2.
     */
    public int gridColumns = 4;

    // Time-line area
    public float areaLineWidth;
    public int gradientStartColor;
    public int gradientEndColor;
    /** Alpha (0-255) of the area gradient; indexGradientAlpha is used while the index line is shown. */
    public int gradientAlpha = 0x66;
    public int indexGradientAlpha = 0x33;

    // Indicator labels
    public LabelLocation labelLocation = LabelLocation.LEFT_TOP_INSIDE;
    public float labelInset;
    public float labelPadding;
    public float labelGap;
    public float spacing;
    public float textSize;
    public int textColor;
    public int lineColor;
    public int fillColor;

    // Crosshair
    public GridMarkerAlign crosshairPosition = GridMarkerAlign.BOTTOM;

    // Info box
    public float paddingTop;
    public float rowGap;
    public float textPadding;
    public float cornerRadius;
    public int labelColor;
    public float valueTextSize;
    public int valueColor;
    public int buyColor;
    public int sellColor;

    public ChartConfig2(Context context) {
        // Must come first, since the base constructor stores the context that color() reads.
        super(context);
        barWidth = DensityUtil2.dp2px(context, 1f);
        // Same resource as the base borderColor, so grid lines and the border share one colour.
        gridColor = color(R.color.f_bg_line2);
        areaLineWidth = DensityUtil2.dp2px(context, 1f);
        gradientStartColor = color(R.color.chart_color_blue);
        gradientEndColor = color(R.color.chart_color_blue_light);
        labelInset = DensityUtil2.dp2px(context, 8f);
        labelPadding = DensityUtil2.dp2px(context, 4f);
        labelGap = DensityUtil2.dp2px(context, 8f);
        spacing = DensityUtil2.dp2px(context, 1f);
        textSize = DensityUtil2.dp2px(context, 10f);
        textColor = color(R.color.f_text_3);
        lineColor = color(R.color.chart_color_blue);
        fillColor = color(R.color.f_bg_line3);
        paddingTop = DensityUtil2.dp2px(context, 8f);
        rowGap = DensityUtil2.dp2px(context, 4f);
        textPadding = DensityUtil2.dp2px(context, 6f);
        cornerRadius = DensityUtil2.dp2px(context, 4f);
        labelColor = color(R.color.f_text_3);
        valueTextSize = DensityUtil2.dp2px(context, 10f);
        valueColor = color(R.color.f_text_1);
        // Buy and sell reuse the resources of the base primaryColor and secondaryColor, green and
        // red.
        buyColor = color(R.color.f_green);
        sellColor = color(R.color.f_red);
    }
}
