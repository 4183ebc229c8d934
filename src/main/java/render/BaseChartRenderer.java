/*
 * Lays out a vertical stack of chart modules inside contentRect and maps data x positions to
 * screen pixels through three matrices applied in a fixed order: base, then scale, then translate.
 * The base matrix spreads all dataProvider.count items across the main module's width. The scale
 * matrix holds the zoom (count divided by visibleCount) and the scroll offset, kept in
 * matrixValues[2]. The translate matrix moves the result to the main module's left edge.
 * computeContentHeight runs one layout pass: module bounds, item width, sampling step, matrices,
 * then module heights. Subclasses supply scrolling and each module's value range.
 */
package render;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.wk.chart.adapter.AbsAdapter;
import com.wk.chart.enumeration.ModuleType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

import chart.config.ChartConfig;
import chart.core.BoundedChartElement;
import chart.core.ChartElement;
import chart.core.PlainChartElement;
import chart.format.DecimalPrecision;
import chart.support.ModuleLayout;
import chart.util.NumberFormatter;
import chart.text.TextLayout;

public abstract class BaseChartRenderer {
    /**
     * Outer area the modules are stacked in; updateMatrices also uses its top as the vertical
     * translation.
     */
    public final RectF contentRect;
    public AbsAdapter dataProvider;
    public PlainChartElement mainModule;
    /** The main module as the viewport the line-chart renderers map through; set with mainModule. */
    public PlainChartElement viewport;
    /** Data of the line chart; nothing assigns it, so readers find it null. */
    public AbsAdapter chartData;
    /**
     * Half of config.modulePadding, by which getPaddedBounds widens each side.
     */
    public float halfPadding;
    public final ModuleLayout layout;
    /**
     * All added modules; PlainChartElement instances are inserted at the front, so layoutModules
     * places them first, at the top.
     */
    public final ArrayList modules = new ArrayList<>();
    /**
     * Maps a data index to pixels along the main module's width; the first step of mapPoints.
     */
    public final Matrix baseMatrix = new Matrix();
    /**
     * Holds the zoom in its x scale and the scroll offset in its x translation; the second step of
     * mapPoints.
     */
    public final Matrix scaleMatrix = new Matrix();
    /**
     * Shifts to the main module's left edge and the contentRect top; the last step of mapPoints.
     */
    public final Matrix translateMatrix = new Matrix();
    /** The translate, scale and base matrices under the names the line-chart renderers use. */
    public final Matrix offsetMatrix = translateMatrix;
    public final Matrix touchMatrix = scaleMatrix;
    public final Matrix valueMatrix = baseMatrix;
    /**
     * Reused by invertTransform for each inverse, so its contents change with every call.
     */
    public final Matrix tempMatrix = new Matrix();
    /**
     * Scratch pair for mapValueX; each call overwrites it.
     */
    public final float[] pointBuffer = new float[2];
    public final float[] scratchPoints = new float[2];
    /**
     * Copy of scaleMatrix's nine values; index 2 is the x translation that isInRange,
     * updateMatrices and setTranslateX read or write.
     */
    public final float[] matrixValues = new float[9];
    public final float[] rectValues = new float[4];
    public final float[] offsetPoints = new float[2];

    public final TextLayout baseModule;

    /**
     * Half of candleSpacing relative to baseItemWidth; it is zeroed together with minWidth when
     * the chart is not scalable.
     */
    public float halfItemRatio = 0.0f;
    public int startIndex;
    public int endIndex;
    /**
     * Lower bound for itemWidth; updateItemWidth clamps the zoom to it.
     */
    public float minWidth;
    public float itemWidth;
    public ChartElement currentModule;
    public final ChartConfig config;
    public ChartElement selectedModule = null;
    public boolean hasSelection = false;
    /**
     * Stays true until the first updateMatrices that finds a zero offset, which then scrolls to
     * the far end.
     */
    public boolean needsInit = true;
    /**
     * Scroll limits: minTranslate is extraLeftSpace, and maxTranslate is the widest leftward shift
     * at the current zoom.
     */
    public float minTranslate = 0.0f;
    public float maxTranslate = 0.0f;
    /**
     * The previous maxTranslate, used to rescale an existing offset when the zoom changes.
     */
    public float translateOffset = 0.0f;
    /**
     * Only its integer part is used. When nonzero, updateMatrices keeps a negative offset as it
     * is, and setScrollX adds it to the new translation.
     */
    public float fixedOffset = 0.0f;
    /**
     * Always at least 1, because it is replaced only by a positive rounded visibleCount /
     * sampleCount.
     */
    public int sampleStep = 1;
    
    public BaseChartRenderer(ChartConfig config, RectF contentRect) {
        this.config = config;
        this.contentRect = contentRect;
        this.layout = new ModuleLayout(this);
        this.baseModule = new TextLayout(contentRect);
        this.halfPadding = config.modulePadding / 2.0f;
        this.halfItemRatio = config.candleSpacing / config.baseItemWidth / 2.0f;
        // Example: candleSpacing 2, baseItemWidth 10 and minCandleWidth 4 give (2 / 10 * 2) * 4 +
        // 4 = 5.6 pixels, and halfItemRatio becomes 0.1.
        this.minWidth = (config.candleSpacing / config.baseItemWidth * 2) * config.minCandleWidth + config.minCandleWidth;
    }
    /**
     * Null is ignored. Otherwise the module's starting height is taken from the config by its type
     * ordinal and the module joins modules. The layout list is then replaced and marked dirty, so
     * the next computeContentWidth re-sorts it and recomputes each share.
     */
    public final void addModule(ChartElement module) {
        if (module == null) {
            return;
        }
        // Initial height depends on the module type's ordinal
        switch (module.moduleType.ordinal()) {
            case 1:
                module.value = config.mainChartHeight;
                break;
            case 2:
                module.value = config.indicatorHeight;
                break;
            case 7:
                module.value = config.alternateMainHeight;
                break;
            case 8:
                module.value = config.extraModuleHeight;
                break;
            default:
                module.value = config.defaultModuleHeight;
                break;
        }
        if (module instanceof PlainChartElement) {
            modules.add(0, module);
        } else {
            modules.add(module);
        }
        layout.layoutModules.clear();
        layout.layoutModules.addAll(modules);
        layout.dirty = true;
    }
    /**
     * Treats newTranslateX as a step subtracted from the current x translation. Returns false only
     * when the offset already sits at or past a limit and the step pushes further past it.
     * Example: maxTranslate 100, current -100 and step 5 give -105 < -100 at the left limit, so
     * false.
     */
    public boolean isInRange(float newTranslateX) {
        float currentX = this.matrixValues[2];
        boolean outOfRange =
            currentX - newTranslateX < -maxTranslate && currentX <= -maxTranslate
                || currentX - newTranslateX > minTranslate && currentX >= minTranslate;
        return !outOfRange;
    }

    /**
     * Marks the whole data set as visible and has the adapter recompute every module's extremes
     * over it.
     */
    public void loadRange() {
        startIndex = 0;
        endIndex = dataProvider.count;
        dataProvider.updateExtremes(startIndex, endIndex, modules);
    }

    public abstract void setScrollX(float scrollX);
    public abstract void mapModulePoints(float[] points, ChartElement module);

    public final String formatValue(float rawValue, int fractionDigits) {
        final DecimalPrecision precision = dataProvider.precision;
        // NaN and infinities become 0, so the formatter always receives a plain decimal string.
        final float safe = (Float.isNaN(rawValue) || Float.isInfinite(rawValue)) ? 0.0f : rawValue;
        final String raw = String.valueOf(safe);
        return NumberFormatter.format(raw, fractionDigits, precision);
    }

    public final String formatLabel(int fractionDigits, String text) {
        final BigDecimal divisor = dataProvider.precision.divisor;
        // compareTo ignores scale, so a divisor of 1.00 also counts as one, and the text is
        // returned unchanged without the prefix.
        if (divisor.compareTo(BigDecimal.ONE) == 0) {
            return text;
        }
        final DecimalPrecision precision = dataProvider.precision;
        return precision.prefix.concat(NumberFormatter.format(text, fractionDigits, precision));
    }

    /**
     * Example: with modulePadding 4, the box 10, 20, 110, 220 becomes 8, 18, 112, 222.
     */
    public final float[] getPaddedBounds(float left, float top, float right, float bottom) {
        return new float[] {
            left - halfPadding,
            top - halfPadding,
            right + halfPadding,
            bottom + halfPadding
        };
    }

    /**
     * Returns the first module of that type; baseModule is returned when none matches, so the
     * result is never null.
     */
    public final ChartElement findModule(ModuleType type) {
        for (ChartElement module : (ArrayList<ChartElement>) modules) {
            if (module.moduleType == type) {
                return module;
            }
        }
        return baseModule;
    }

    /**
     * Runs (value, 0) through all three matrices and keeps only the x result.
     */
    public final float mapValueX(float value) {
        pointBuffer[0] = value;
        pointBuffer[1] = 0;
        mapPoints(pointBuffer);
        return pointBuffer[0];
    }
    /**
     * Maps offset, measured in items, onto a scale-matrix x translation; returns 0 when every
     * point fits in visibleX items.
     */
    public final float computeTranslateDelta(RectF contentRect, float visibleX, float offset) {
        final float pointCount = dataProvider.count;
        if (pointCount <= visibleX) {
            return 0f;
        }
        // Pixel gaps before the first item and after the end of the data; positive gaps are capped
        // at the configured extra spaces.
        float highLeft = mapValueX(0) - contentRect.left;
        float highRight = contentRect.right - mapValueX(pointCount);
        final float safeRight = highRight > 0 ? Math.min(highRight, config.extraRightSpace) : 0f;
        final float safeLeft = highLeft > 0 ? Math.min(highLeft, config.extraLeftSpace) : 0f;
        final float scrollRange = maxTranslate - (config.extraRightSpace - safeRight);
        // Linear map of offset onto the scroll range, capped at that range. Example: count 200,
        // visibleX 100, scrollRange 300, offset 50 and no gaps give 50 * 300 / 100 = 150, so -150.
        return -Math.min(scrollRange, offset * scrollRange / (pointCount - visibleX) - safeLeft);
    }
    /**
     * Places each enabled module below the previous one across the full width minus padding,
     * setting mainModule, viewport and currentModule along the way.
     */
    public void layoutModules(RectF bounds, ArrayList modules) {
        final float contentLeft = bounds.left;
        final float contentRight = bounds.right;
        final float itemGap = config.modulePadding;
        float contentTop = bounds.top;
        float moduleStartX = contentLeft + itemGap;
        float moduleY = contentTop + itemGap;

        float imageRight = contentRight - itemGap;
        final int space = 5;
        boolean hasIndicatorModule = false;
        // Records whether any MACD, RSI, WR or KDJ module exists, enabled or not; only when none
        // exists is the main module resized.
        for (ChartElement element : (ArrayList<ChartElement>) modules) {
            ModuleType type = element.moduleType;
            if (type != ModuleType.MACD && type != ModuleType.RSI && type != ModuleType.WR && type != ModuleType.KDJ) {
                continue;
            }
            hasIndicatorModule = true;
        }
        float currentY = moduleY;
        // Stays 0 when no module is enabled, and then becomes the base module's bottom.
        float endY = 0.0f;
        for (ChartElement element : (ArrayList<ChartElement>) modules) {
            if (!element.enabled) continue;
            float safe = element.getValue();
            currentModule = element;
            if (element instanceof PlainChartElement) {
                mainModule = (PlainChartElement) element;
                viewport = mainModule;
                // Without indicators, the main module takes what remains after the indicator
                // share. Example: height 1000 and indicatorRatio 0.2 with volume shown give 1000 *
                // (1 - 0.4) = 600.
                if (!hasIndicatorModule) {
                    float itemHeight = bounds.height();
                    double fraction = config.indicatorRatio;
                    double ratio = chart.data2.ChartConfig.showVolume ? 2.0 : 1.6;
                    safe = (float) (itemHeight * (1.0 - fraction * ratio));
                }
            }
            float leftPadding = 0;
            float rightPadding = 0;
            // maxValues[1] is reserved above each module and maxValues[3] below it. After that
            // come the spacing, twice the padding and a fixed 5 pixels before the next top.
            float startY = currentY + element.maxValues[1];
            endY = safe + startY;
            element.bounds.set(moduleStartX + leftPadding, startY + leftPadding, imageRight - rightPadding, endY - leftPadding);
            float nextTop = config.moduleSpacing + endY + element.maxValues[3];
            currentY = space + (itemGap * 2.0f + nextTop);
        }

        // The base module spans from the top down to the bottom of the last enabled module
        float baseTop = bounds.top + itemGap;
        baseModule.bounds.set(moduleStartX, baseTop, imageRight, endY);
    }
    /**
     * Undoes mapPoints in reverse order (translate, then scale, then base), so pixels come back as
     * data coordinates.
     */
    public final void invertTransform(float[] target) {
        final Matrix inverse = tempMatrix;
        inverse.reset();
        translateMatrix.invert(inverse);
        inverse.mapPoints(target);
        scaleMatrix.invert(inverse);
        inverse.mapPoints(target);
        baseMatrix.invert(inverse);
        inverse.mapPoints(target);
    }

    /**
     * The layout steps that map through the matrices run only when both are set.
     */
    public final boolean isReady() {
        return mainModule != null && dataProvider != null;
    }

    /**
     * A null matrix means the base matrix, making the call equal to mapPoints(target); otherwise
     * the given matrix replaces only the first step.
     */
    public final void mapPointsWithMatrix(Matrix mapMatrix, float[] target) {
        if (mapMatrix == null) {
            baseMatrix.mapPoints(target);
        } else {
            mapMatrix.mapPoints(target);
        }
        scaleMatrix.mapPoints(target);
        translateMatrix.mapPoints(target);
    }
    public final void mapPoints(Matrix mapMatrix, float[] target) {
        mapPointsWithMatrix(mapMatrix, target);
    }

    public final void transformPoints(Matrix mapMatrix, float[] target) {
        mapPointsWithMatrix(mapMatrix, target);
    }

    /** Pixels back to values, the same as invertTransform. */
    public final void pixelsToValues(float[] target) {
        invertTransform(target);
    }

    /** The rectangle widened by half of modulePadding on each side, as getPaddedBounds. */
    public final float[] mapRect(float left, float top, float right, float bottom) {
        return getPaddedBounds(left, top, right, bottom);
    }

    /** Records the rectangle a renderer currently draws in, in rectValues as left, top, right, bottom. */
    public final void setDisplayRect(float left, float top, float right, float bottom) {
        rectValues[0] = left;
        rectValues[1] = top;
        rectValues[2] = right;
        rectValues[3] = bottom;
    }

    /** Screen x of a data x, as mapValueX. */
    public final float getValueX(float value) {
        return mapValueX(value);
    }

    /**
     * Example: count 100 and main width 500 give a base scale of 5, and visibleCount 50 gives zoom
     * 2, so data x 10 becomes 100 pixels before the scroll offset and the main left edge are
     * added.
     */
    public final void mapPoints(float[] target) {
        baseMatrix.mapPoints(target);
        scaleMatrix.mapPoints(target);
        translateMatrix.mapPoints(target);
    }
    /**
     * Shares the space left after each enabled module's reserved extents and padding among the
     * modules, in proportions stored in each module's offset, and returns the rounded total.
     */
    public final int computeContentWidth(int availableWidth) {
        final float contentWidth = availableWidth;
        final ChartConfig layoutConfig = layout.config;
        // Twice the padding, reserved for each enabled module.
        final float scaleGroup = layoutConfig.modulePadding * 2.0F;
        float[] maxValues = layout.renderer.baseModule.maxValues;
        float requiredWidth = maxValues[1] + maxValues[3];
        layout.enabledItems = 0;
        // Starts at 1 and adds each enabled dirty BoundedChartElement; the main types multiply
        // indicatorRatio by it below.
        layout.sumRps = 1;
        ArrayList schedulableModules = layout.layoutModules;
        if (layout.dirty) {
            Collections.sort(schedulableModules, new compare.AppComparator(5));
        }

        for (ChartElement module : (ArrayList<ChartElement>) schedulableModules) {
            if (!module.enabled) {
                continue;
            }
            layout.sumRps += module instanceof BoundedChartElement && ((BoundedChartElement) module).dirty ? 1 : 0;
            layout.enabledItems++;
            float[] moduleMaxValues = module.maxValues;
            requiredWidth += layoutConfig.moduleSpacing + moduleMaxValues[1] + moduleMaxValues[3] + scaleGroup;
        }
        // n modules have n - 1 gaps, so one spacing is removed.
        float adjustedWidth = requiredWidth - layoutConfig.moduleSpacing;
        // Example: 1000 available, with two enabled modules of zero extents, padding 5 and spacing
        // 10, reserves 2 * (10 + 10) - 10 = 30, leaving 970.
        final float adjustment = contentWidth - adjustedWidth;
        final int itemCount = schedulableModules.size();
        int activeCount = layout.enabledItems;
        float rpsValue = 1.0f;
        // Distribute the remaining space among the modules by their ratios
        for (int i = 0; i < itemCount; i++) {
            final ChartElement mod = (ChartElement) schedulableModules.get(i);
            // Shares are recomputed only after a change; otherwise the stored offsets are simply
            // rescaled to the new leftover.
            if (layout.dirty) {
                float rpsDelta;
                // A zero-height module, once some share has been taken, gets the remaining share
                // divided by the active count, less itself if enabled.
                if (mod.getValue().floatValue() == 0.0f && rpsValue < 1.0f) {
                    if (mod.enabled) {
                        activeCount--;
                    }
                    rpsDelta = rpsValue / activeCount;
                } else {
                    // Otherwise its current height becomes its share (485 of 970 is 0.5), which is
                    // taken off the remainder if the module is enabled.
                    rpsDelta = mod.getValue() / adjustment;
                    rpsValue -= mod.enabled ? rpsDelta : 0.0f;
                }
                // If the share is still zero, ordinals 1 and 7 take 1 minus indicatorRatio times
                // sumRps, ordinals 2 to 6 and 12 take indicatorRatio, and any other type takes the
                // full leftover.
                if (rpsDelta == 0) {
                    rpsDelta = layoutConfig.indicatorRatio;
                    switch (mod.moduleType.ordinal()) {
                        case 1:
                        case 7:
                            rpsDelta = 1.0f - rpsDelta * layout.sumRps;
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 12:
                            break;
                        default:
                            rpsDelta = 1.0f;
                            break;
                    }
                }
                mod.offset = rpsDelta;
            }
            // Every module, enabled or not, gets its height from its share; only enabled ones add
            // to the returned total.
            mod.value = mod.offset * adjustment;
            adjustedWidth += mod.enabled ? mod.getValue() : 0.0f;
        }
        layout.dirty = false;
        return Math.round(adjustedWidth);
    }

    /**
     * Runs a full layout pass and returns the summed child maxima of the base and enabled modules,
     * or 0 until isReady.
     */
    public final int computeContentHeight() {
        int height;
        layoutModules(contentRect, modules);

        if (isReady()) {
            // Four slots per enabled module; the arrays are reallocated only when that count
            // changes.
            final int maxValueCount = layout.enabledItems * 4;
            if (layout.lineValues == null || maxValueCount != layout.lineValues.length) {
                layout.lineValues = new float[maxValueCount];
                layout.lineVertices = new float[maxValueCount];
            }
            final ArrayList list = layout.layoutModules;
            final int size = list.size();
            int index = -1;
            for (int i = 0; i < size && i < layout.lineValues.length; i++) {
                final ChartElement module = (ChartElement) list.get(i);
                if (!module.enabled) {
                    continue;
                }
                // index starts at -1 and steps by 2, so tops and bottoms land in odd slots 1, 3, 5
                // and so on, while even slots are left untouched.
                layout.lineValues[index += 2] = module.bounds.top;
                layout.lineValues[index += 2] = module.bounds.bottom;
            }

            // Must run before visibleCount is read below, because when scalable it recomputes
            // visibleCount from the item width.
            updateItemWidth();
            // Non-scalable charts show every item.
            final float allowedRange = config.scalable ? config.visibleCount : dataProvider.count;
            config.visibleCount = allowedRange;
            // Example: 100 visible items and sampleCount 5 give a step of 20; a rounded 0 keeps
            // the previous step.
            final int rawStep = Math.round(allowedRange / config.sampleCount);

            if (rawStep > 0) {
                sampleStep = rawStep;
            }

            updateMatrices();
            height = baseModule.computeChildMaxima(this);

            for (ChartElement module : (ArrayList<ChartElement>) modules) {
                if (!module.enabled) {
                    continue;
                }
                height += module.computeChildMaxima(this);
            }
        } else {
            height = 0;
        }

        return height;
    }

    /**
     * The first enabled module containing the point is selected; a point outside all of them
     * selects baseModule.
     */
    public final void selectModuleAt(float centerX, float centerY) {
        for (ChartElement module : (ArrayList<ChartElement>) modules) {
            if (module.enabled && module.bounds.contains(centerX, centerY)) {
                selectedModule = module;
                return;
            }
        }
        selectedModule = baseModule;
    }
    /**
     * Rebuilds all three matrices from the main module's bounds and keeps the scroll position
     * steady across a zoom change.
     */
    public void updateMatrices() {
        final RectF mainBounds = mainModule.bounds;
        baseMatrix.reset();
        // Spreads all count items over the main width; for example, 200 items over 600 pixels
        // gives 3 pixels each.
        baseMatrix.postScale(mainBounds.width() / dataProvider.count, 1);
        final float translateInitialX = mainModule.bounds.left;
        final float translateY = contentRect.top;
        translateMatrix.reset();
        translateMatrix.postTranslate(translateInitialX, translateY);

        final float currentItemWidth = mainModule.bounds.width();

        final float scaleX = config.visibleCount;
        // Zoom factor; 200 items with 50 visible gives 4.
        final float scaleScaleX = dataProvider.count / scaleX;
        scaleMatrix.reset();
        scaleMatrix.postScale(scaleScaleX, 1);

        // The old limit is kept before maxTranslate is recomputed, so the offset can be rescaled.
        if (maxTranslate != 0) {
            translateOffset = maxTranslate;
        }
        minTranslate = config.extraLeftSpace;
        if (scaleScaleX > 1.0f) {
            // Example: zoom 4 on a 600 pixel width allows 3 * 600 plus extraRightSpace.
            maxTranslate = ((scaleScaleX - 1.0f) * currentItemWidth) + config.extraRightSpace;
        } else {
            maxTranslate = 0.0f;
            translateOffset = 0.0f;
        }

        // scaleMatrix was just reset, so the offset comes from matrixValues, last written by
        // setTranslateX or setScrollX.
        final float offsetX = matrixValues[2];
        if (offsetX > 0) {
            scaleMatrix.postTranslate((offsetX - (maxTranslate - translateOffset)), 0);
        } else if (offsetX < 0) {
            if ((int) fixedOffset != 0) {
                scaleMatrix.postTranslate(offsetX, 0);
            } else {
                // Rescale the previous offset to the new scroll range
                final float newTx = translateOffset == 0.0f ? 0.0f : (offsetX / translateOffset) * maxTranslate;
                // Example: old limit 300, offset -150 and new limit 600 give -300, the same
                // relative position.
                matrixValues[2] = newTx;
                scaleMatrix.postTranslate(newTx, 0);
            }
        } else if (needsInit) {
            setTranslateX(-maxTranslate);
            needsInit = false;
        }
    }

    /**
     * Derives itemWidth from the zoom scale and clamps it to minWidth, rewriting scale and
     * savedScale when it does. It then sets visibleCount to how many items fit; for example, a
     * width of 600 at 12 pixels fits 50.
     */
    public final void updateItemWidth() {
        if (config.scalable) {
            this.itemWidth = config.scale * config.baseItemWidth;
            if (this.itemWidth < this.minWidth) {
                this.itemWidth = this.minWidth;
                this.config.savedScale = this.config.scale = this.minWidth / config.baseItemWidth;
            }
            this.config.visibleCount = mainModule.bounds.width() / this.itemWidth;
        } else {
            this.itemWidth = this.halfItemRatio = this.minWidth = 0.0f;
        }
    }

    /**
     * Rewrites only the x translation of scaleMatrix and forces it to zero or below: 30 and -30
     * both become -30.
     */
    public final void setTranslateX(float translateX) {
        scaleMatrix.getValues(matrixValues);
        matrixValues[2] = (translateX > 0.0f) ? -translateX : translateX;
        scaleMatrix.setValues(matrixValues);
    }

}
