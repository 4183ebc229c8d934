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
    /** Same objects as transformer and viewPortHandler, under the names some renderers use; set by init. */
    public BaseChartRenderer chartRenderer;
    public ChartElement chartElement;
    public ChartElement element;
    public void drawData(Canvas canvas) {
        renderOverlay(canvas);
    }
    public abstract void drawHighlights(Canvas canvas, int start, int end);
    public void drawValues(Canvas canvas, float[] values) {
        render(canvas, values);
    }
    public void buildBuffer(int start, int end, int index, float[] buffer) {
        computePoints(start, end, index, buffer);
    }

    /** Renderers override either drawData or this; the default draws nothing. */
    public void renderOverlay(Canvas canvas) {
    }

    /** Renderers override either drawValues or this; the default draws nothing. */
    public void render(Canvas canvas, float[] values) {
    }

    /** Renderers override either buildBuffer or this; the default builds no points. */
    public void computePoints(int start, int end, int index, float[] buffer) {
    }

    /** Hit test used by containsPoint; the default reports no hit. */
    public boolean isTouched(float x, float y) {
        return false;
    }
    public AbstractRenderer(){
        super();
        this.initialized = false;
    }
    /**
     * The default hit test reports no hit; subclasses may override it.
     */
    public boolean containsPoint(float x, float y) {
        return isTouched(x, y);
    }

    public void init(BaseChartRenderer transformer, ChartElement viewPortHandler) {
        this.initialized = true;
        this.transformer = transformer;
        this.viewPortHandler = viewPortHandler;
        this.chartRenderer = transformer;
        this.chartElement = viewPortHandler;
        this.element = viewPortHandler;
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
