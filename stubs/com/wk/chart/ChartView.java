/*
 * Stand-in for the K-line chart library com.wk.chart (not served; the first commit holds its enums,
 * compat class and renderers): the View that draws one chart.
 */
package com.wk.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.OverScroller;

import com.wk.chart.adapter.AbsAdapter;
import com.wk.chart.enumeration.ModuleType;
import com.wk.chart.module.IndicatorModule;
import com.wk.chart.module.MainModule;
import com.wk.chart.render.CandleRenderer;

import java.util.ArrayList;

import app.chart2.ChartObserver;
import app.chart2.ChartScaleListener;
import app.chart.indicator.CrosshairRenderer;
import app.chart.indicator.DepthLineRenderer;
import app.chart.indicator.LabelRenderer;
import app.chart3.RangeSeriesRenderer;
import app.kline.KLineListener;
import app.chart.indicator.ChartLayout2;
import chart.config.ChartConfig;
import chart.config.ChartConfig2;
import chart.core.ChartElement;
import chart.data2.BaseEntry;
import chart.data2.CandleEntry;
import render.BaseChartRenderer;
import render.ScrollChartRenderer;
import renderer.AbstractRenderer;
import app.chart.indicator.InfoBoxRenderer;
import app.chart.indicator.VolumeRenderer;

/**
 * Holds an adapter's entries through its renderer (a {@link ScrollChartRenderer}: the modules,
 * and the viewport as base, scale and translate matrices) and runs the modules' renderers in
 * {@link #onDraw}.
 * <p>
 * Gestures: a drag scrolls and a fling keeps scrolling (through {@link #scroller}); a pinch zooms
 * ({@link ChartScaleListener}); a long press shows the crosshair and info box at the touched candle
 * and a drag then moves it; a tap hides the crosshair, or on a candle's order marker hands the
 * candle to the interactive handler.
 * <p>
 * The adapter tells changes to an {@link ChartObserver}, which refreshes the layout and redraws.
 * The modules shown are the parent {@link ChartLayout}'s module types: the candles (with the main
 * overlay MA, BOLL or EMA) or the time line, the volume, and one sub-chart (MACD, KDJ, RSI, WR).
 */
public class ChartView extends View {

    /** Module renderer, data provider and viewport of this chart. */
    public final BaseChartRenderer renderer;
    /** The renderer's configuration (sizes, colours, zoom limits). */
    public final ChartConfig config;
    /** Runs flings; ChartObserver stops it when the chart is reset. */
    public final OverScroller scroller;
    /** First visible entry after the last scroll; 0 after a reset. */
    public int scrollIndex;
    /** Last position of the running fling, to move by its steps; 0 after a reset. */
    public float scrollX;
    /** Set when the next frame must lay the modules out again before drawing. */
    public boolean needsRedraw;

    public AbsAdapter adapter;
    public KLineListener interactiveHandler;

    private final ChartObserver observer;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;
    private final float[] touchPoint = new float[2];
    private final float[] valueRange = new float[4];
    /** The renderer's base matrix (data x to px), kept while a module's matrix stands in for it. */
    private final Matrix baseMatrix = new Matrix();
    /** The candle module, whose main overlay follows the layout's MA/BOLL/EMA choice. */
    private final MainModule candleModule;

    public ChartView(Context context) {
        this(context, null);
    }

    public ChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        renderer = new ScrollChartRenderer(new ChartConfig2(context), new RectF());
        config = renderer.config;
        scroller = new OverScroller(context);
        observer = new ChartObserver(this);
        scaleGestureDetector = new ScaleGestureDetector(context, new ChartScaleListener(this));
        gestureDetector = new GestureDetector(context, new GestureListener());
        gestureDetector.setIsLongpressEnabled(true);

        candleModule = new MainModule(ModuleType.CANDLE);
        candleModule.indicatorType = 4;
        addModule(candleModule, new CandleRenderer(), new DepthLineRenderer(), new LabelRenderer());
        addModule(new MainModule(ModuleType.TIME), new RangeSeriesRenderer());
        ChartLayout2 volume = new ChartLayout2();
        volume.indicatorType = 5;
        addModule(volume, new VolumeRenderer(), new DepthLineRenderer(), new LabelRenderer());
        addModule(new IndicatorModule(ModuleType.MACD, 0), new DepthLineRenderer(), new LabelRenderer());
        addModule(new IndicatorModule(ModuleType.KDJ, 1), new DepthLineRenderer(), new LabelRenderer());
        addModule(new IndicatorModule(ModuleType.RSI, 2), new DepthLineRenderer(), new LabelRenderer());
        addModule(new IndicatorModule(ModuleType.WR, 8), new DepthLineRenderer(), new LabelRenderer());
        renderer.baseModule.addChild(new CrosshairRenderer());
        renderer.baseModule.addChild(new InfoBoxRenderer());
    }

    /** The renderer: its dataProvider is the adapter, its config the chart's configuration. */
    public final BaseChartRenderer getRender() {
        return renderer;
    }

    /**
     * Shows adapter's entries. The view observes it from now on (and no longer a previous one);
     * the chart opens at the newest entry.
     */
    public void setAdapter(AbsAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.deleteObserver(observer);
        }
        this.adapter = adapter;
        renderer.dataProvider = adapter;
        if (adapter != null) {
            adapter.addObserver(observer);
        }
        resetChart();
    }

    /** Taps on order markers go to handler. */
    public void setInteractiveHandler(KLineListener handler) {
        this.interactiveHandler = handler;
    }

    /**
     * Space kept free right of the newest entry, in px (the portrait chart keeps room for the
     * last-price label, the landscape one none).
     */
    public void setExtraRightSpace(float space) {
        config.extraRightSpace = space;
        refreshLayout();
        postInvalidateOnAnimation();
    }

    /** Adds a module with the renderers that draw it. */
    public void addModule(ChartElement module, AbstractRenderer... renderers) {
        for (AbstractRenderer r : renderers) {
            module.addChild(r);
        }
        module.enabled = isModuleShown(module.moduleType);
        renderer.addModule(module);
        refreshLayout();
    }

    /**
     * The parent ChartLayout's module types changed: each module is shown or hidden to match, the
     * modules are laid out again and the chart redrawn.
     */
    public void onModulesChanged() {
        for (ChartElement module : (ArrayList<ChartElement>) renderer.modules) {
            module.enabled = isModuleShown(module.moduleType);
        }
        // The candles' overlay series: 4 MA, 3 BOLL, 6 EMA, 10 none (HIDE_MAIN_CHART).
        candleModule.indicatorType = isModuleShown(ModuleType.MA) ? 4 : isModuleShown(ModuleType.BOLL) ? 3
                : isModuleShown(ModuleType.EMA) ? 6 : 10;
        renderer.layout.dirty = true;
        refreshLayout();
        postInvalidateOnAnimation();
    }

    /**
     * Back to the newest entry at the current zoom, without selection (a new symbol or period).
     */
    public void resetChart() {
        scroller.forceFinished(true);
        scrollIndex = 0;
        scrollX = 0f;
        renderer.needsInit = true;
        renderer.fixedOffset = 0f;
        renderer.hasSelection = false;
        renderer.setTranslateX(0f);
        refreshLayout();
        postInvalidateOnAnimation();
    }

    /** Redraws with the current data and layout (what is drawn over the candles changed). */
    public void refresh() {
        if (renderer.isReady() && renderer.dataProvider.count > 0) {
            renderer.updateMatrices();
        }
        postInvalidateOnAnimation();
    }

    /**
     * The configuration changed (colours, sizes): the renderers are set up again on the next
     * layout.
     */
    public void onConfigChanged() {
        for (ChartElement module : (ArrayList<ChartElement>) renderer.modules) {
            for (AbstractRenderer child : (ArrayList<AbstractRenderer>) module.children) {
                child.initialized = false;
            }
        }
        for (AbstractRenderer child : (ArrayList<AbstractRenderer>) renderer.baseModule.children) {
            child.initialized = false;
        }
        renderer.layout.dirty = true;
        refreshLayout();
        postInvalidateOnAnimation();
    }

    /**
     * Lays the modules out in the view's content area (inside its padding) and maps the data onto
     * it. Renderers set up for the first time reserve their label space, so the layout is done
     * once more then.
     */
    public void refreshLayout() {
        if (getWidth() == 0 || getHeight() == 0) {
            needsRedraw = true;
            return;
        }
        renderer.contentRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        if (renderer.dataProvider == null || renderer.dataProvider.count == 0) {
            // The matrices divide by the entry count; nothing to map yet.
            renderer.layoutModules(renderer.contentRect, renderer.modules);
            return;
        }
        int height = Math.round(renderer.contentRect.height());
        renderer.computeContentWidth(height);
        if (renderer.computeContentHeight() > 0) {
            renderer.layout.dirty = true;
            renderer.computeContentWidth(height);
            renderer.computeContentHeight();
        }
        needsRedraw = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        renderer.layout.dirty = true;
        refreshLayout();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onModulesChanged();
        if (adapter != null) {
            adapter.deleteObserver(observer);
            adapter.addObserver(observer);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        scroller.forceFinished(true);
        if (adapter != null) {
            adapter.deleteObserver(observer);
        }
        super.onDetachedFromWindow();
    }

    /**
     * For each shown module (the base module first): each renderer draws its highlights and grid,
     * builds the visible entries, draws its values against the module's value range; then, over
     * all modules, each renderer's own layer (crosshair, info box, labels). While a module draws,
     * its matrix (data x and value to px in its bounds) is the renderer's base matrix.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        AbsAdapter data = renderer.dataProvider;
        if (data == null || data.count == 0) {
            return;
        }
        if (needsRedraw) {
            refreshLayout();
        }
        if (!renderer.isReady()) {
            return;
        }
        renderer.loadRange();
        int start = renderer.startIndex;
        int end = renderer.endIndex;
        ArrayList<ChartElement> shown = new ArrayList<>();
        shown.add(renderer.baseModule);
        for (ChartElement module : (ArrayList<ChartElement>) renderer.modules) {
            if (module.enabled) {
                shown.add(module);
            }
        }
        baseMatrix.set(renderer.baseMatrix);
        for (ChartElement module : shown) {
            readValueRange(module);
            mapModule(module);
            renderer.baseMatrix.set(module.matrix);
            for (AbstractRenderer child : (ArrayList<AbstractRenderer>) module.children) {
                if (!child.initialized) {
                    continue;
                }
                child.drawHighlights(canvas, start, end);
                for (int i = start; i < end; i++) {
                    child.buildBuffer(start, end, i, module.vertices);
                }
                child.drawValues(canvas, valueRange);
            }
        }
        renderer.baseMatrix.set(baseMatrix);
        for (ChartElement module : shown) {
            for (AbstractRenderer child : (ArrayList<AbstractRenderer>) module.children) {
                if (child.initialized) {
                    child.drawData(canvas);
                }
            }
        }
    }

    /**
     * The module's matrix: the base matrix's x step, and values valueRange[1]..[3] onto its bounds'
     * bottom..top (the renderer's translate matrix then adds the content top).
     */
    private void mapModule(ChartElement module) {
        float range = valueRange[3] - valueRange[1];
        if (range == 0f) {
            range = 1f;
        }
        RectF bounds = module.bounds;
        module.matrix.set(baseMatrix);
        module.matrix.postScale(1f, -bounds.height() / range);
        module.matrix.postTranslate(0f, bounds.bottom - renderer.contentRect.top + valueRange[1] * bounds.height() / range);
    }

    /** valueRange[1] and [3]: the lowest and highest value the module shows. */
    private void readValueRange(ChartElement module) {
        if (module.moduleType != null && module.minRange != null && module.maxRange != null) {
            renderer.mapModulePoints(valueRange, module);
        } else if (module.minRange != null && module.maxRange != null) {
            valueRange[1] = module.resolveMinRange().scaledValue;
            valueRange[3] = module.resolveMaxRange().scaledValue;
        } else {
            valueRange[1] = 0f;
            valueRange[3] = 1f;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (renderer.dataProvider == null || renderer.dataProvider.count == 0) {
            return super.onTouchEvent(event);
        }
        boolean handled = scaleGestureDetector.onTouchEvent(event);
        if (renderer.hasSelection && event.getActionMasked() == MotionEvent.ACTION_MOVE
                && event.getPointerCount() == 1) {
            select(event.getX(), event.getY());
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        if (!scaleGestureDetector.isInProgress()) {
            handled |= gestureDetector.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            float x = scroller.getCurrX();
            scrollContent(scrollX - x);
            scrollX = x;
            postInvalidateOnAnimation();
        }
    }

    /** Moves the chart content by distanceX px (positive: towards newer entries). */
    private boolean scrollContent(float distanceX) {
        if (!renderer.isReady() || !renderer.isInRange(distanceX)) {
            return false;
        }
        float[] values = renderer.matrixValues;
        renderer.scaleMatrix.getValues(values);
        float translate = values[2] - distanceX;
        // Older entries lie left: the translate runs from -maxTranslate (newest at the right edge)
        // to minTranslate (oldest at the left edge, plus the extra left space).
        translate = Math.max(-renderer.maxTranslate, Math.min(renderer.minTranslate, translate));
        values[2] = translate;
        renderer.scaleMatrix.setValues(values);
        renderer.dataProvider.lastOffset = translate;
        scrollIndex = renderer.startIndex;
        postInvalidateOnAnimation();
        return true;
    }

    /** Selects the entry at x (the crosshair and info box follow it). */
    private void select(float x, float y) {
        renderer.hasSelection = true;
        renderer.offsetPoints[0] = x;
        renderer.offsetPoints[1] = y;
        renderer.selectModuleAt(x, y);
        int index = indexAt(x);
        if (index >= 0) {
            renderer.dataProvider.selectedIndex = index;
        }
        postInvalidateOnAnimation();
    }

    /** The entry index under screen x, clamped to the data; -1 without data. */
    private int indexAt(float x) {
        int count = renderer.dataProvider.count;
        if (count == 0) {
            return -1;
        }
        touchPoint[0] = x;
        touchPoint[1] = 0f;
        renderer.invertTransform(touchPoint);
        return Math.max(0, Math.min(count - 1, (int) touchPoint[0]));
    }

    /** Whether the parent ChartLayout shows modules of type (every module without a layout). */
    private boolean isModuleShown(ModuleType type) {
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof ChartLayout)) {
            parent = parent.getParent();
        }
        return parent == null || type == null || ((ChartLayout) parent).isModuleEnabled(type);
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            scroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (Math.abs(distanceX) < Math.abs(distanceY)) {
                return false;
            }
            return scrollContent(distanceX);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            scrollX = 0f;
            scroller.fling(0, 0, Math.round(velocityX), 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
            postInvalidateOnAnimation();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            select(e.getX(), e.getY());
        }

        /**
         * Hides a shown crosshair. Otherwise a tap on a candle with filled orders (flag 1 buys,
         * 2 sells, 3 both: buys on the upper half of its marker bounds) goes to the interactive
         * handler.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (renderer.hasSelection) {
                renderer.hasSelection = false;
                postInvalidateOnAnimation();
                return true;
            }
            if (interactiveHandler == null) {
                return false;
            }
            int index = indexAt(e.getX());
            BaseEntry item = renderer.dataProvider.getItem(index);
            if (!(item instanceof CandleEntry)) {
                return false;
            }
            CandleEntry entry = (CandleEntry) item;
            if (entry.flag == 0) {
                return false;
            }
            boolean onMarker = entry.bounds.isEmpty()
                    || entry.bounds.contains(Math.round(e.getX()), Math.round(e.getY()));
            if (!onMarker) {
                return false;
            }
            boolean isBuy = entry.flag == 1
                    || entry.flag == 3 && e.getY() < entry.bounds.exactCenterY();
            interactiveHandler.openOrderHistory(entry, isBuy);
            return true;
        }
    }
}
