/*
 * Draws a rounded box listing the selected candle's time, open, high, low, close, percent change,
 * price change and volume, plus optional sell-average and buy-average rows. init must run first:
 * it reads the renderer's ChartConfig2, styles every paint and keeps the font metrics of the
 * larger text size. drawData returns early unless the transformer has a selection. Otherwise it
 * rebuilds the rows list from the entry at the data provider's selectedIndex, sizes the box from
 * the row count and places it on the side away from the selection x. It then draws the border, the
 * fill and each label/value pair.
 */
package app.chart.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;

import com.wk.chart.enumeration.DisplayType;

import chart.text.TextLayout;

import chart.core.ChartElement;

import render.BaseChartRenderer;

import app.text.LabelStyle;

import app.chart2.ResourceStrings;

import chart.indicator.TechnicalIndicators;

import chart.render.DateFormats;
import chart.util.NumberFormatter;

import chart.config.ChartConfig2;

import renderer.AbstractRenderer;

import chart.data2.CandleEntry;

import app.display.DensityUtil2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class InfoBoxRenderer extends AbstractRenderer {

    /**
     * Set in init from the renderer's config. Every size and colour drawData uses is read from it,
     * so drawData would fail before init.
     */
    public ChartConfig2 config;

    // Parameters
    public final boolean showVolume = true;

    // Boolean flag
    public boolean initialized2 = false;

    // Paint tools
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * buyPaint and sellPaint use the value text size. They colour the change rows for rising and
     * falling candles, and they are also the label paints of the buy-average and sell-average
     * rows.
     */
    public final TextPaint buyPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint sellPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Metrics of whichever text size is larger. The row height h in drawData is derived from them,
     * so labels and values both fit in a row.
     */
    public Paint.FontMetrics fontMetrics;
    /**
     * Half the border width. The fill rectangle is inset by it so the fill's edge meets the centre
     * line of the stroke.
     */
    public float halfStroke;
    /**
     * Recomputed on every drawData call from the number of rows built for that frame.
     */
    public float boxHeight;

    // Temp values
    public final float[] boxRect = new float[4];
    // Info rows
    public final ArrayList<LabelStyle> rows = new ArrayList<>();

    @Override
    public final void init(BaseChartRenderer renderer, ChartElement element) {
        super.init(renderer, (TextLayout) element);
        config = (ChartConfig2) renderer.config;

        // Border Paint Config
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(config.borderWidth);
        borderPaint.setColor(config.borderColor);
        // Fill Paint Config
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(config.fillColor);
        // Label Paint Config
        labelPaint.setTextSize(config.labelTextSize);
        labelPaint.setColor(config.labelColor);
        labelPaint.setTypeface(null);
        // Value Paint Config
        valuePaint.setTextSize(config.valueTextSize);
        valuePaint.setColor(config.valueColor);
        valuePaint.setTypeface(null);
        // Buy Paint Config
        buyPaint.setTextSize(config.valueTextSize);
        buyPaint.setColor(config.buyColor);
        buyPaint.setTypeface(null);
        // Sell Paint Config
        sellPaint.setTextSize(config.valueTextSize);
        sellPaint.setColor(config.sellColor);
        sellPaint.setTypeface(null);

        // When the two sizes are equal, the value paint's metrics are used.
        fontMetrics = config.labelTextSize > config.valueTextSize
                ? labelPaint.getFontMetrics() : valuePaint.getFontMetrics();
        halfStroke = config.borderWidth / 2;
    }

    @Override
    public final void prepareBuffer() {
    }

    @Override
    public final void buildBuffer(int start, int end, int position, float[] buffer) {
    }

    @Override
    public final void drawData(Canvas canvas) {
        // With no active selection nothing is drawn.
        if (!transformer.hasSelection)
            return;

        // top of box
        float h = fontMetrics.descent - fontMetrics.ascent;
        float top = bounds.top + config.paddingTop + config.strokeWidth;

        CandleEntry entry = getCurrentItem();
        if (entry == null)
            return;
        // rows is reused across frames, so it is cleared first. Without this, each draw would
        // append another full set of rows.
        rows.clear();

        LabelStyle labelStyle = new LabelStyle();
        rows.add(labelStyle);
        labelStyle.label = config.context.getString(ResourceStrings.app_kline_time);
        labelStyle.labelPaint = labelPaint;
        Date date = entry.time;
        // Day-type charts show only the date; every other display type adds hours and minutes.
        String pattern = ((TechnicalIndicators) transformer.dataProvider).displayType == DisplayType.day ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm";
        String value = "";
        // applyPattern changes the shared DateFormats formatter, so the pattern is set again on
        // every draw. Any exception leaves the time value as an empty string, and the row is still
        // drawn.
        try {
            SimpleDateFormat dateFormat = DateFormats.simpleFormat;
            dateFormat.applyPattern(pattern);
            value = dateFormat.format(date);
        } catch (Exception ignore) {
        }
        labelStyle.value = value;
        labelStyle.valuePaint = valuePaint;

        labelStyle = new LabelStyle();
        rows.add(labelStyle);
        labelStyle.label = config.context.getString(ResourceStrings.app_kline_open);
        labelStyle.labelPaint = labelPaint;
        // Prices are formatted with the quote scale from the indicator's scaleEntry; high, low and
        // close below use the same scale.
        labelStyle.value = transformer.formatValue(entry.open.scaledValue, ((TechnicalIndicators) transformer.dataProvider).scaleEntry.getQuoteScale());
        labelStyle.valuePaint = valuePaint;

        labelStyle = new LabelStyle();
        rows.add(labelStyle);
        labelStyle.label = config.context.getString(ResourceStrings.app_kline_high_text);
        labelStyle.labelPaint = labelPaint;
        labelStyle.value = transformer.formatValue(entry.high.scaledValue, ((TechnicalIndicators) transformer.dataProvider).scaleEntry.getQuoteScale());
        labelStyle.valuePaint = valuePaint;

        labelStyle = new LabelStyle();
        rows.add(labelStyle);
        labelStyle.label = config.context.getString(ResourceStrings.app_kline_low_text);
        labelStyle.labelPaint = labelPaint;
        labelStyle.value = transformer.formatValue(entry.low.scaledValue, ((TechnicalIndicators) transformer.dataProvider).scaleEntry.getQuoteScale());
        labelStyle.valuePaint = valuePaint;

        labelStyle = new LabelStyle();
        rows.add(labelStyle);
        labelStyle.label = config.context.getString(ResourceStrings.app_kline_close);
        labelStyle.labelPaint = labelPaint;
        labelStyle.value = transformer.formatValue(entry.close.scaledValue, ((TechnicalIndicators) transformer.dataProvider).scaleEntry.getQuoteScale());
        labelStyle.valuePaint = valuePaint;

        // Ups and Downs
        String prefix = "";
        // A candle counts as falling only when close is strictly below open. Example: open 100,
        // close 100 gives buyPaint and a "+" prefix; close 99 gives sellPaint and no prefix.
        TextPaint paint = buyPaint;
        if (entry.close.scaledValue < entry.open.scaledValue) {
            paint = sellPaint;
        } else {
            prefix = "+";
        }
        labelStyle = new LabelStyle();
        rows.add(labelStyle);
        labelStyle.label = config.context.getString(ResourceStrings.app_kline_ups_and_downs);
        labelStyle.labelPaint = labelPaint;
        // Example: changePercent.text "2.5" on a rising candle becomes "+2.5%".
        labelStyle.value = prefix.concat(entry.changePercent.text).concat("%");
        labelStyle.valuePaint = paint;

        labelStyle = new LabelStyle();
        rows.add(labelStyle);
        labelStyle.label = config.context.getString(ResourceStrings.app_kline_ups_and_downs_price);
        labelStyle.labelPaint = labelPaint;
        // The price change row reuses the same prefix and paint as the percent row, so both rows
        // always agree in sign and colour.
        labelStyle.value = prefix.concat(transformer.formatLabel(((TechnicalIndicators) transformer.dataProvider).scaleEntry.getQuoteScale(), entry.change.text));
        labelStyle.valuePaint = paint;

        // showVolume is a constant true, so only the sign matters: a negative scaled volume omits
        // the row. Volume is formatted with the base scale rather than the quote scale.
        if (entry.volume.scaledValue >= 0 && showVolume) {
            labelStyle = new LabelStyle();
            rows.add(labelStyle);
            labelStyle.label = config.context.getString(ResourceStrings.app_kline_volume);
            labelStyle.labelPaint = labelPaint;
            labelStyle.value = NumberFormatter.format(entry.volume.scaledValue, ((TechnicalIndicators) transformer.dataProvider).scaleEntry.getBaseScale());
            labelStyle.valuePaint = valuePaint;
        }

        // 卖出成本
        String value1 = entry.displayText;
        // The sell-average row shows entry.displayText with its label drawn in sellPaint.
        // hasSellAverage fetches the entry again through selectedIndex.
        if (hasSellAverage()) {
            labelStyle = new LabelStyle();
            rows.add(labelStyle);
            labelStyle.label = config.context.getString(ResourceStrings.app_kline_sell_average_price);
            labelStyle.labelPaint = sellPaint;
            labelStyle.value = value1;
            labelStyle.valuePaint = valuePaint;
        }

        // 买入成本
        value1 = entry.label;
        // The buy-average row uses entry.label as its value, with the label drawn in buyPaint.
        if (hasBuyAverage()) {
            labelStyle = new LabelStyle();
            rows.add(labelStyle);
            labelStyle.label = config.context.getString(ResourceStrings.app_kline_buy_average_price);
            labelStyle.labelPaint = buyPaint;
            labelStyle.value = value1;
            labelStyle.valuePaint = valuePaint;
        }

        // Total box height
        boxHeight = rows.size() * h + (rows.size() + 1) * config.rowGap;

        float dx;
        // When the selection x lies past half the bounds width, the box goes to the left edge;
        // otherwise it is right-aligned. Both cases use the same width, dp2px(156).
        if (transformer.offsetPoints[0] > bounds.width() / 2) {
            dx = bounds.left;
        } else {
            dx = bounds.right - DensityUtil2.dp2px(156);
        }
        boxRect[0] = dx;
        boxRect[1] = top;
        boxRect[2] = boxRect[0] + DensityUtil2.dp2px(156);
        boxRect[3] = top + boxHeight;

        // The border is stroked first. The fill is then drawn inset by halfStroke, so it paints
        // over the stroke's inner half and the interior.
        canvas.drawRoundRect(boxRect[0], boxRect[1], boxRect[2], boxRect[3],
                config.cornerRadius, config.cornerRadius, borderPaint);
        canvas.drawRoundRect(boxRect[0] + halfStroke, boxRect[1] + halfStroke,
                boxRect[2] - halfStroke, boxRect[3] - halfStroke,
                config.cornerRadius, config.cornerRadius, fillPaint);

        // baseline of text
        float baseline = top + config.rowGap + (h - fontMetrics.bottom - fontMetrics.top) / 2;
        for (LabelStyle label : rows) {
            canvas.drawText(label.label, boxRect[0] + config.textPadding,
                    baseline, label.labelPaint);
            // Values are right-aligned: measured width and textPadding are subtracted from the
            // box's right edge.
            float offsetX = boxRect[2] - label.valuePaint.measureText(label.value) - config.textPadding;
            canvas.drawText(label.value, offsetX, baseline, label.valuePaint);
            // The step equals one row height plus one gap, matching the boxHeight formula.
            baseline += config.rowGap + h;
        }
    }

    @Override
    public final void drawValues(Canvas canvas, float[] values) {
    }

    @Override
    public final void drawHighlights(Canvas canvas, int start, int end) {
    }

    /**
     * Reads the provider's selectedIndex, which VolumeRenderer.buildBuffer sets while snapping the
     * touch point. The result may be null, and drawData and the has* checks handle that.
     */
    public final CandleEntry getCurrentItem() {
        final TechnicalIndicators indicators = (TechnicalIndicators) transformer.dataProvider;
        return (CandleEntry) indicators.getItem(indicators.selectedIndex);
    }

    /**
     * 是否绘制卖出成本
     */
    public final boolean hasSellAverage() {
        CandleEntry entry = getCurrentItem();
        // True only for a non-null entry whose displayText is neither null nor empty.
        return entry != null && !TextUtils.isEmpty(entry.displayText);
    }

    /**
     * 是否绘制买入成本
     */
    public final boolean hasBuyAverage() {
        CandleEntry entry = getCurrentItem();
        // Same rule as hasSellAverage, applied to entry.label.
        return entry != null && !TextUtils.isEmpty(entry.label);
    }
}
