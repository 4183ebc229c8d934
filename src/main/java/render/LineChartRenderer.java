/*
 * Line-chart renderer that reports every scroll as out of range, ignores setScrollX, and pads each
 * module's value range only above its maximum. After the base layout, it sets the main module's
 * stroke insets from the configured line width.
 */
package render;

import android.graphics.RectF;

import java.util.ArrayList;

import chart.config.LineChartConfig;
import chart.core.ChartElement;

public final class LineChartRenderer extends BaseChartRenderer {
    public LineChartRenderer(LineChartConfig config, RectF contentRect) {
        super(config, contentRect);
    }
    /**
     * Always false, so every scroll step is treated as past a limit.
     */
    @Override
    public final boolean isInRange(float newTranslateX) {
        return false;
    }
    @Override
    public final void mapModulePoints(float[] points, ChartElement module) {
        final float range = (module.maxRange.scaledValue - module.minRange.scaledValue) * module.minSpan;
        // Slots 0 and 2 hold the default bounds, with emptyRange used where a default equals the
        // opposite sentinel; slot 1 is the minimum and slot 3 the padded maximum.
        points[0] = (module.defaultMin == module.maxSentinel ? module.emptyRange : module.defaultMin).scaledValue;
        points[2] = (module.defaultMax == module.minSentinel ? module.emptyRange : module.defaultMax).scaledValue;
        
        points[1] = module.resolveMinRange().scaledValue;
        
        // Example: minimum 10, maximum 20 and minSpan 0.1 pad the top by 1, to 21; a flat range is
        // padded by the maximum times minSpan.
        if (range > 0.0f) {
            points[3] = module.resolveMaxRange().scaledValue + range;
        } else {
            points[3] = module.resolveMaxRange().scaledValue + module.resolveMaxRange().scaledValue * module.minSpan;
        }
        // Both zero gives a top of 1, so the range is not empty.
        if (points[1] == 0.0f && points[3] == 0.0f) {
            points[3] = 1.0f;
        }
    }

    @Override
    public final void setScrollX(float scrollX) {

    }

    @Override
    public final void layoutModules(RectF bounds, ArrayList modules) {
        super.layoutModules(bounds, modules);
        if (mainModule == null) {
            return;
        }
        float lineWidth = ((LineChartConfig)config).lineWidth;
        // Example: lineWidth 4 gives scaleX 8, scaleY 4 and both offsets 2.
        mainModule.scaleX = lineWidth*2;
        mainModule.offsetX = lineWidth/2;
        mainModule.scaleY = lineWidth*1;
        mainModule.offsetY = lineWidth/2;
    }

    @Override
    public final void updateMatrices() {
        final RectF mainBounds = mainModule.bounds;
        baseMatrix.reset();
        baseMatrix.postScale(mainBounds.width() / dataProvider.count, 1);


        // Shifted right by twice offsetX and up by offsetY to leave room for the stroke.
        final float translateInitialX = mainBounds.left + mainModule.offsetX * 2;
        final float translateY = contentRect.top - mainModule.offsetY;
        translateMatrix.reset();
        translateMatrix.postTranslate(translateInitialX, translateY);

        mainBounds.width();
        final float scaleX = mainModule.scaleX;
        java.util.Objects.requireNonNull(dataProvider);
        throw null;
    }
}
