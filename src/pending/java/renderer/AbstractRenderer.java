package renderer;

import android.graphics.Canvas;
import android.graphics.RectF;

import chart.core.ChartElement;

import render.BaseChartRenderer;

/**
 * init must run before prepareBuffer or setBoundsValues; until then transformer, bounds and
 * boundsValues are null.
 */
public abstract class AbstractRenderer {
    public float[] pointValues;
    public float[] boundsValues;
    public RectF bounds;
    public BaseChartRenderer transformer;
    public ChartElement viewPortHandler;
    public boolean initialized;
    public abstract void drawData(Canvas canvas);
    public abstract void drawHighlights(Canvas canvas, int start, int end);
    public abstract void drawValues(Canvas canvas, float[] values);
    public abstract void buildBuffer(int start, int end, int index, float[] buffer);
    public AbstractRenderer(){
        super();
        this.initialized = false;
    }
    /**
     * The default hit test reports no hit; subclasses may override it.
     */
    public boolean containsPoint(float x, float y) {
        return false;
    }

    public void init(BaseChartRenderer transformer, ChartElement viewPortHandler) {
        this.initialized = true;
        this.transformer = transformer;
        this.viewPortHandler = viewPortHandler;
        // bounds refers to the handler's own RectF, so prepareBuffer reads its current edges.
        this.bounds = viewPortHandler.bounds;
        this.boundsValues = new float[4];
    }

    public void prepareBuffer() {
        BaseChartRenderer transformer = this.transformer;
        float left = this.bounds.left;
        float top = this.bounds.top;
        float right = this.bounds.right;
        float bottom = this.bounds.bottom;
        this.pointValues = transformer.getPaddedBounds(left, top, right, bottom);
    }

    /**
     * Writes into the four-slot array created by init, in argument order.
     */
    public final void setBoundsValues(float first, float second, float third, float fourth) {
        this.boundsValues[0] = first;
        this.boundsValues[1] = second;
        this.boundsValues[2] = third;
        this.boundsValues[3] = fourth;
    }
}
