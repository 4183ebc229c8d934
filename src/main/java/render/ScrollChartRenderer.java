/*
 * Renderer for a zoomable, scrollable chart. loadRange inverse-maps the main module's left edge to
 * find the visible index window. setScrollX recomputes the zoom and scroll offset for the current
 * visibleCount while keeping the item under scrollX in place. mapModulePoints pads each value
 * range, but pads volume only at the top.
 */
package render;

import android.graphics.RectF;

import chart.config.ChartConfig2;
import chart.core.ChartElement;
import chart.indicator.TechnicalIndicators;

public final class ScrollChartRenderer extends BaseChartRenderer {

    /**
     * Scratch for loadRange; slot 0 holds the x to invert.
     */
    public final float[] tempPoints = new float[4];

    public ScrollChartRenderer(ChartConfig2 config, RectF contentRect) {
        super(config, contentRect);
    }

    @Override
    public final void mapModulePoints(float[] points, ChartElement module) {
        final float range = (module.maxRange.scaledValue - module.minRange.scaledValue) * module.minSpan;

        // Volume keeps its minimum as the floor; other types pad both ends. For example, 10 to 20
        // with minSpan 0.1 becomes 9 to 21, and a flat 50 becomes 45 to 55.
        switch (module.moduleType) {
            case VOLUME:
                points[1] = module.resolveMinRange().scaledValue;
                if (range > 0.0f) {
                    points[3] = module.resolveMaxRange().scaledValue + range;
                } else {
                    points[3] = module.resolveMaxRange().scaledValue + module.resolveMaxRange().scaledValue * module.minSpan;
                }
                break;
            default:
                if (range > 0.0f) {
                    points[1] = module.resolveMinRange().scaledValue - range;
                    points[3] = module.resolveMaxRange().scaledValue + range;
                } else {
                    points[1] = module.resolveMinRange().scaledValue - module.resolveMinRange().scaledValue * module.minSpan;
                    points[3] = module.resolveMaxRange().scaledValue + module.resolveMaxRange().scaledValue * module.minSpan;
                }
                break;
        }
        if (points[1] == 0.0f && points[3] == 0.0f) {
            points[3] = 1.0f;
        }
    }

    @Override
    public final void loadRange() {
        tempPoints[0] = mainModule.bounds.left;
        invertTransform(tempPoints);

        // Example: a left edge at data x 12.7 with 49.5 visible gives indices 12 to 63.
        startIndex = Math.max((int) tempPoints[0], 0);
        endIndex = (int) (startIndex + Math.ceil(((ChartConfig2) config).visibleCount) + 1);
        final float itemDisplayWidth = mapValueX(endIndex)- this.itemWidth;
        final double currentWidth= Math.ceil(itemDisplayWidth);
        // One item is dropped when the pixel x of endIndex, less one item width and rounded up,
        // reaches the main module's width.
        if(currentWidth >= mainModule.bounds.width()){
            --endIndex;
        }
        // Clamped to the data, with the start never after the end.
        endIndex = Math.min(endIndex, ((TechnicalIndicators) dataProvider).count);
        startIndex = Math.min(startIndex, endIndex);
        ((TechnicalIndicators) dataProvider).updateExtremes(startIndex, endIndex, modules);
    }

    @Override
    public final void setScrollX(float scrollX) {
        // Nothing is done when there is no data or the zoom is fixed.
        if (((TechnicalIndicators) dataProvider).count == 0) {
            return;
        }
        if (!super.config.scalable) {
            return;
        }
        updateItemWidth();
        final int rawStep = Math.round(config.visibleCount / config.sampleCount);

        if (rawStep > 0) {
            sampleStep = rawStep;
        }
        final RectF mainBounds=mainModule.bounds;
        final float currentTX = ((ChartConfig2) config).visibleCount;
        final float left = mainBounds.left;
        final float right = mainBounds.right;
        if (scrollX < left) {
            scrollX = left;
        } else if (scrollX > right) {
            scrollX = right;
        }

        // Starts from scaleMatrix's current values, so only the x scale and x translation change.
        scaleMatrix.getValues(matrixValues);

        // Items between the left edge and scrollX at the new zoom; for example, 100 pixels into
        // 500 with 50 visible is 10.
        final float invertDelta = ((scrollX - mainBounds.left) * currentTX) / mainBounds.width();

        // Transform the point back to data coordinates
        scratchPoints[0] = scrollX;
        scratchPoints[1] = 0;
        // Uses the old matrices, so this must run before setValues below.
        invertTransform(scratchPoints);

        // Calculate how much of the data is hidden
        final float newStartIndex = scratchPoints[0];
        // First item in view when the item under scrollX keeps its place, or 0 when that would be
        // negative; item 70 under the pointer minus 10 gives 60.
        final float offsetX = newStartIndex <= invertDelta ? 0 : Math.abs(newStartIndex - invertDelta);

        // Calculate boundaries of translation (moving left/right)
       final float fullWidth = mainBounds.width();
       matrixValues[0] = dataProvider.count / currentTX;  // x scale
       minTranslate = config.extraLeftSpace;
       if (matrixValues[0] > 1.0f) {
           maxTranslate = ((matrixValues[0] - 1.0f) * fullWidth) + config.extraRightSpace;
       } else {
           maxTranslate = 0.0f;
           translateOffset = 0.0f;
       }

        final float newTranslateX=computeTranslateDelta(mainBounds, currentTX,offsetX) ;
        // The integer part of fixedOffset is added on top.
        matrixValues[2]=newTranslateX+ (int) fixedOffset;
        scaleMatrix.setValues(matrixValues);
    }
}
