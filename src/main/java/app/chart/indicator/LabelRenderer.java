/*
 * Draws a row of text labels for an indicator: an optional title and one value label per series,
 * each in its series colour. init builds the title paint, sets right alignment for right-hand
 * locations and reserves vertical space for locations outside the area. prepareBuffer must follow
 * init, since it copies the title paint into slot 0 of the paint array, makes one paint per span
 * and picks the starting point. drawValues reads the selected candle, or the last one when nothing
 * is selected, and draws the labels side by side from that point.
 */
package app.chart.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;

import io.fubit.exchange.R;
import chart.core.ChartElement;
import chart.data2.CandleEntry;
import chart.data2.ScaledValue;
import chart.data2.SpanText;
import chart.indicator.TechnicalIndicators;
import render.BaseChartRenderer;
import render.ScrollChartRenderer;
import renderer.AbstractRenderer;
import chart.config.ChartConfig2;
import chart.precision.DecimalPrecision;
import chart.render.ChartColorUtil;
import chart.util.NumberFormatter;

//绘制指标名称与数值标签
public final class LabelRenderer extends AbstractRenderer {
    /**
     * Filled from titlePaint in init; its height sets the reserved space and the baseline offsets.
     */
    public final Rect textBounds = new Rect();
    public ChartConfig2 config;
    public TextPaint titlePaint;
    /**
     * Slot 0 is the shared title paint and slot i + 1 is the paint of span i.
     */
    public TextPaint[] textPaints;
    public SpanText labelData;
    public float labelX;
    /**
     * Baseline start of the label row, set in prepareBuffer and left unchanged while drawing.
     */
    public float labelY;

    @Override
    public final void prepareBuffer() {
        TechnicalIndicators dto = ((TechnicalIndicators) ((ScrollChartRenderer) transformer).dataProvider);
        this.labelData = dto.series.clone().get(element.indicatorType);
        // With no label the old paints and position stay as they were, but drawValues returns
        // early on a null labelData, so they are not used.
        if (labelData == null) {
            return;
        }
        textPaints = null;
        DecimalPrecision[] spans = labelData.spans;
        textPaints = new TextPaint[spans.length + 1];
        textPaints[0] = titlePaint;
        for (int i = 0; i < spans.length; i++) {
            DecimalPrecision span = spans[i];
            TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(config.context.getResources().getDimension(R.dimen.depth_label_size));
            textPaint.setColor(span.color);
            // Span paints copy the title's alignment, so right-hand rows stay right-aligned.
            textPaint.setTextAlign(titlePaint.getTextAlign());
            textPaints[i + 1] = textPaint;
        }

        // 按标签位置的序号确定起始坐标
        switch (config.labelLocation.ordinal()) {
            case 0: { // 左侧，顶边下方
                labelX = bounds.left + config.labelInset;
                labelY = bounds.top + config.labelPadding + textBounds.height() + config.spacing;
                break;
            }
            case 2: { // 左侧，顶边上方
                labelX = bounds.left + config.labelInset;
                labelY = bounds.top - config.labelPadding - config.spacing;
                break;
            }
            case 6: { // 左侧，底边下方
                labelX = bounds.left + config.labelInset;
                labelY = bounds.bottom + config.labelPadding + textBounds.height() + config.spacing;
                break;
            }
            case 4: { // 左侧，底边上方
                labelX = bounds.left + config.labelInset;
                labelY = bounds.bottom - config.labelPadding - config.spacing;
                break;
            }
            case 1: { // 右侧，顶边下方
                labelX = bounds.right - config.labelInset;
                labelY = bounds.top + config.labelPadding + textBounds.height() + config.spacing;
                break;
            }
            case 3: { // 右侧，顶边上方
                labelX = bounds.right - config.labelInset;
                labelY = bounds.top - config.labelPadding - config.spacing;
                break;
            }
            case 7: { // 右侧，底边下方
                labelX = bounds.right - config.labelInset;
                labelY = bounds.bottom + config.labelPadding + textBounds.height() + config.spacing;
                break;
            }
            case 5: { // 右侧，底边上方
                labelX = bounds.right - config.labelInset;
                labelY = bounds.bottom - config.labelPadding - config.spacing;
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public final void init(BaseChartRenderer r, ChartElement p) {
        ScrollChartRenderer renderer = (ScrollChartRenderer) r;
        super.init(renderer, p);
        config = (ChartConfig2) renderer.config;

        titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setTextSize(config.textSize);
        titlePaint.setColor(config.textColor);

        // Only the four right-hand locations change the alignment; all others keep the title
        // paint's default alignment.
        switch (config.labelLocation) {
            case LEFT_TOP_INSIDE:
            case LEFT_TOP:
            case LEFT_BOTTOM_INSIDE:
            case LEFT_BOTTOM:
            default: {
                break;
            }
            case RIGHT_TOP_INSIDE:
            case RIGHT_TOP:
            case RIGHT_BOTTOM_INSIDE:
            case RIGHT_BOTTOM: {
                titlePaint.setTextAlign(Paint.Align.RIGHT);
            }
        }

        Rect rect = textBounds;
        ChartColorUtil.measureTextBounds(titlePaint, rect);
        // The reserved space is the text height plus padding on both sides; for example, padding 4
        // and height 20 give 28.
        float textHeight = (config.labelPadding * 2) + rect.height();
        // Only locations outside the area reserve room, in the top slot or the bottom slot; the
        // inside ones reserve nothing.
        switch (config.labelLocation) {
            case LEFT_TOP:
            case RIGHT_TOP:
                setBoundsValues(0f, textHeight, 0f, 0f);
                break;
            case LEFT_BOTTOM:
            case RIGHT_BOTTOM:
                setBoundsValues(0f, 0f, 0f, textHeight);
                break;
            default:
                break;
        }
    }

    @Override
    public final void drawValues(Canvas c, float[] extremes) {
        if (textPaints == null) {
            return;
        }
        if (labelData == null) {
            return;
        }

        int tag = element.indicatorType;

        // A selection shows that candle's values; with no selection the last candle's values are
        // shown.
        CandleEntry entry = ((ScrollChartRenderer) transformer).hasSelection ? (CandleEntry) ((TechnicalIndicators) ((ScrollChartRenderer) transformer).dataProvider).getItem(((TechnicalIndicators) ((ScrollChartRenderer) transformer).dataProvider).selectedIndex) : (CandleEntry) ((TechnicalIndicators) ((ScrollChartRenderer) transformer).dataProvider).getItem(((TechnicalIndicators) ((ScrollChartRenderer) transformer).dataProvider).getLastIndex());
        if (entry == null) {
            return;
        }
        ScaledValue[] depthValues = entry.getValues(tag);
        // Type 10 shows the values stored under type 4 instead of its own.
        if (10 == tag) {
            depthValues = entry.getValues(4);
        }
        if (depthValues == null) {
            return;
        }
        // A local copy moves along the row, so the stored start stays in place for the next frame.
        float labelX = this.labelX;
        String label;
        for (int i = 0; i < textPaints.length; i++) {
            label = "";
            if (i == 0) {
                switch (tag) {
                    case 5: {
                        // The type 5 title is the span-processed label text followed by the
                        // candle's volume at the base scale.
                        label = ChartColorUtil.applySpans(labelData.text, labelData.spans);
                        label = label.concat(NumberFormatter.format(entry.volume.scaledValue, ((TechnicalIndicators) ((ScrollChartRenderer) transformer).dataProvider).scaleEntry.getBaseScale()));
                        break;
                    }
                    default: {
                        // 仅类型5绘制标题
                        ChartColorUtil.applySpans(labelData.text, labelData.spans);
                        continue;
                    }
                }
            } else {
                // Value i - 1 pairs with span i - 1 and paint i; a null or missing value draws
                // nothing and does not advance labelX.
                ScaledValue vo = i - 1 < depthValues.length ? depthValues[i - 1] : null;
                if (vo == null) {
                    continue;
                }

                switch (tag) {
                    case 5: {
                        label = labelData.spans[i - 1].getLabel();
                        label = label.concat(NumberFormatter.format(vo.scaledValue, ((TechnicalIndicators) ((ScrollChartRenderer) transformer).dataProvider).scaleEntry.getBaseScale()));
                        break;
                    }
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 6:
                    case 8:
                    case 9:
                    case 10: {
                        label = labelData.spans[i - 1].getLabel();
                        // These types format with the quote scale, type 5 uses the base scale, and
                        // any other type appends the raw value.
                        label = label.concat(((ScrollChartRenderer) transformer).formatValue(vo.scaledValue, ((TechnicalIndicators) ((ScrollChartRenderer) transformer).dataProvider).scaleEntry.getQuoteScale()));
                        break;
                    }
                    default: {
                        label = labelData.spans[i - 1].getLabel();
                        label = label.concat("" + vo.scaledValue);
                        break;
                    }
                }
            }
            // An empty label is neither drawn nor advances the row.
            if (!TextUtils.isEmpty(label)) {
                c.drawText(label, labelX, labelY, textPaints[i]);
                switch (config.labelLocation) {
                    case LEFT_TOP_INSIDE:
                    case LEFT_TOP:
                    case LEFT_BOTTOM_INSIDE:
                    case LEFT_BOTTOM: {
                        // Left rows move right by the text width plus labelGap; for example, width
                        // 60 and gap 8 shift the next label by 68. Right rows, drawn
                        // right-aligned, move left by the same amount.
                        labelX += textPaints[i].measureText(label) + config.labelGap;
                        break;
                    }
                    case RIGHT_TOP_INSIDE:
                    case RIGHT_TOP:
                    case RIGHT_BOTTOM_INSIDE:
                    case RIGHT_BOTTOM: {
                        labelX -= textPaints[i].measureText(label) + config.labelGap;
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        }
    }

    @Override
    public final void drawHighlights(Canvas c, int left, int right) {
    }

    @Override
    public final void buildBuffer(int fromIndex, int toIndex, int dataIndex, float[] buffer) {
    }

    @Override
    public final void drawData(Canvas c) {
    }
}
