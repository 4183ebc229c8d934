package chart.text;

import android.graphics.RectF;

import chart.core.PlainChartElement;
import chart.data2.CandleEntry;

/**
 * The renderer's base module: it spans the whole content area and carries the overlays drawn over
 * every module (info box, crosshair). It tracks no values of its own.
 */
public final class TextLayout extends PlainChartElement {
    public TextLayout(RectF contentRect) {
        bounds.set(contentRect);
        enabled = true;
    }

    @Override
    public void layout(CandleEntry entry) {
        // No value range: the base module is sized by the renderer, not by the data.
    }
}
