package overlay;

import android.graphics.Canvas;
import android.graphics.RectF;

import render.BaseChartRenderer;

/**
 * An item attached to the crosshair: it sizes itself on init (extremes: space it needs on the
 * left, top, right, bottom), then places and draws its label next to the crosshair.
 */
public abstract class IndicatorItem {
    public final float[] extremes = new float[4];

    public abstract void init(BaseChartRenderer renderer);

    /** texts[0] is the time label, texts[1] the value label; bounds is {left, top, right, bottom}. */
    public abstract void layoutLabel(RectF moduleBounds, float x, float y, String[] texts, float[] bounds);

    public abstract void drawLabel(Canvas canvas, String[] texts);
}
