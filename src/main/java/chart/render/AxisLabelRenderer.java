/*
 * Draws a line chart's axis labels and a three-sided axis outline in a strip just below the chart
 * bounds. init styles the paints from LineChartConfig and reserves the strip's height as the
 * bottom bounds value. prepareBuffer must run before drawing: it maps the strip rectangle into
 * pointValues and sets labelSpacing and labelBaselineY. render reads those values to place text,
 * and renderOverlay reads pointValues to stroke the outline. In label mode 1 each entry is drawn
 * at its mapped x, alternately pushed left or right and kept inside the bounds; in other modes the
 * start and end texts sit flush with the left and right edges.
 */
package chart.render;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;

import chart.core.ChartElement;

import render.BaseChartRenderer;
import render.LineChartRenderer;

import chart.config.ChartConfig;
import chart.config.LineChartConfig;

import renderer.AbstractRenderer;

import chart.data2.ScaledValue;

public final class AxisLabelRenderer extends AbstractRenderer {
   /**
    * Scratch point reused for every label; render writes only the x at index 0 and passes the
    * whole array to the mapping calls.
    */
   public final float[] labelPositions;
   /**
    * Fixed at two slots by the constructor, so mode 1 draws at most two labels.
    */
   public final ScaledValue[] labelEntries;
   /**
    * Pixel gap between evenly spaced labels, set in prepareBuffer from the bounds width and
    * labelCount.
    */
   public float labelSpacing;
   /**
    * Baseline y shared by every label that render draws.
    */
   public float labelBaselineY;
   public final Paint linePaint;
   public final TextPaint textPaint;
   public final Paint gridPaint;
   public final Rect textBounds;
   public final Path linePath;
   public LineChartConfig settings;

   @Override
   public final void renderOverlay(Canvas canvas) {
      // A zero or negative axis width skips the outline entirely.
      if (this.settings.axisLineWidth > 0.0F) {
         float[] points = this.pointValues;
         // pointValues is read as left, top, right, bottom, matching the order passed to mapRect.
         // The path runs down the left side, across the bottom and up the right side, and is not
         // closed, so no top edge is drawn.
         linePath.moveTo(points[0], points[1]);
         points = this.pointValues;
         linePath.lineTo(points[0], points[3]);
         points = this.pointValues;
         linePath.lineTo(points[2], points[3]);
         points = this.pointValues;
         linePath.lineTo(points[2], points[1]);
         canvas.drawPath(linePath, this.linePaint);
         // Rewind empties the path but keeps its storage, so the next frame starts from an empty
         // path.
         linePath.rewind();
      }
   }

   @Override
   public final void computePoints(int from, int to, int index, float[] buffer) {
      if (this.settings.labelMode == 1) {
         java.util.Objects.requireNonNull(((LineChartRenderer) this.chartRenderer).chartData);
         throw null;
      }
   }

   @Override
   public final void render(Canvas canvas, float[] values) {
      int labelMode = this.settings.labelMode;
      float[] positions = this.labelPositions;
      if (labelMode == 1) {
         for (int index = 0; index < this.labelEntries.length; ++index) {
            // Loads the entry's scaled value as x, then maps it through the viewport matrix to a
            // pixel x.
            positions[0] = this.labelEntries[index].scaledValue;
            BaseChartRenderer lineRenderer = (LineChartRenderer) this.chartRenderer;
            lineRenderer.mapPoints(lineRenderer.viewport.matrix, positions);
            // The text is center-aligned, so a label drawn at x spans x minus halfWidth to x plus
            // halfWidth.
            float halfWidth = textPaint.measureText(this.labelEntries[index].text) / 2.0F;
            RectF area = this.bounds;
            // minX and maxX are the limits for the center that keep the whole label inside the
            // bounds.
            float minX = area.left + halfWidth;
            float maxX = area.right - halfWidth;
            // Even labels shift left, odd labels shift right, then stay inside the bounds.
            float x = positions[0] + ((index & 1) == 0
                    ? -halfWidth - ((LineChartRenderer) this.chartRenderer).viewport.padding
                    : halfWidth + ((LineChartRenderer) this.chartRenderer).viewport.padding);
            positions[0] = x;
            // Example: bounds 0 to 300, halfWidth 20, padding 4. Index 0 mapped to 10 moves to
            // -14, which is below minX 20, so it becomes 20. Index 1 mapped to 290 moves to 314,
            // which is above maxX 280, so it becomes 280.
            if (x < minX) {
               positions[0] = minX;
            } else if (x > maxX) {
               positions[0] = maxX;
            }

            canvas.drawText(this.labelEntries[index].text, positions[0], this.labelBaselineY, textPaint);
         }

         return;
      }

      ChartElement element = this.chartElement;
      ScaledValue start = element.defaultMin;
      // When defaultMin is the same object as maxSentinel, the text comes from emptyRange instead.
      String startText = (start == element.maxSentinel ? element.emptyRange : start).text;
      float left = this.bounds.left;
      // Centering at half the text width past bounds.left puts the text's left edge on the left
      // bound.
      positions[0] = textPaint.measureText(startText) / 2.0F + left;
      canvas.drawText(startText, positions[0], this.labelBaselineY, textPaint);
      element = this.chartElement;
      ScaledValue end = element.defaultMax;
      String endText = (end == element.minSentinel ? element.emptyRange : end).text;
      // Mirrors the start label so the end text's right edge sits on the right bound.
      positions[0] = this.bounds.right - textPaint.measureText(endText) / 2.0F;
      canvas.drawText(endText, positions[0], this.labelBaselineY, textPaint);
      int labelCount = this.settings.labelCount;
      if (1 < labelCount) {
         float startX = this.bounds.left;
         positions[0] = 1 * this.labelSpacing + startX
                 - (1 > labelCount / 2 ? this.chartElement.labelOffset : -this.chartElement.labelOffset);
         BaseChartRenderer lineRenderer = (LineChartRenderer) this.chartRenderer;
         Matrix viewportMatrix = lineRenderer.viewport.matrix;
         if (viewportMatrix == null) {
            lineRenderer.pixelsToValues(positions);
         } else {
            Matrix tempMatrix = lineRenderer.tempMatrix;
            tempMatrix.reset();
            viewportMatrix.invert(tempMatrix);
            lineRenderer.offsetMatrix.invert(tempMatrix);
            tempMatrix.mapPoints(positions);
            lineRenderer.touchMatrix.invert(tempMatrix);
            tempMatrix.mapPoints(positions);
            lineRenderer.valueMatrix.invert(tempMatrix);
            tempMatrix.mapPoints(positions);
         }

         BaseChartRenderer dataRenderer = (LineChartRenderer) this.chartRenderer;
         float position = positions[0];
         java.util.Objects.requireNonNull(dataRenderer.chartData);
         throw null;
      }
   }

   @Override
   public final void init(BaseChartRenderer renderer, ChartElement element) {
      BaseChartRenderer lineRenderer = (LineChartRenderer) renderer;
      super.init(lineRenderer, element);
      this.settings = (LineChartConfig) lineRenderer.config;
      linePaint.setStyle(Paint.Style.STROKE);
      // The axis stroke width also feeds the reserved strip height below and the half-width offset
      // in prepareBuffer.
      linePaint.setStrokeWidth(this.settings.axisLineWidth);
      linePaint.setColor(this.settings.borderColor);
      textPaint.setTypeface(null);
      textPaint.setTextSize(this.settings.labelTextSize);
      textPaint.setColor(this.settings.labelTextColor);
      // Center alignment is what the halfWidth arithmetic in render depends on.
      textPaint.setTextAlign(Paint.Align.CENTER);
      gridPaint.setStyle(Paint.Style.STROKE);
      gridPaint.setStrokeWidth(this.settings.gridLineWidth);
      gridPaint.setColor(this.settings.labelTextColor);
      // The textBounds measured here supply the text height used for the strip height and the
      // baseline.
      ChartColorUtil.measureTextBounds(textPaint, textBounds);
      ChartConfig config = this.settings;
      // Only the fourth bounds value is nonzero. Example: top margin 4, bottom margin 4, text
      // height 12 and axis width 1 reserve 21 pixels.
      this.setBoundsValues(0.0F, 0.0F, 0.0F, config.labelMarginTop + config.labelMarginBottom + textBounds.height() + this.settings.axisLineWidth);
   }

   @Override
   public final void prepareBuffer() {
      float labelHeight = textBounds.height();
      ChartConfig config = this.settings;
      float areaHeight = labelHeight + config.labelMarginTop + config.labelMarginBottom;
      RectF area = this.bounds;
      // The strip starts under the chart bounds, below the border width.
      float top = area.bottom + config.borderWidth;
      // Moving the top down by half the axis width keeps the centered stroke from overlapping the
      // top of the strip.
      this.pointValues = ((LineChartRenderer) this.chartRenderer).mapRect(area.left, config.axisLineWidth / 2.0F + top, area.right, areaHeight + top);
      // Example: width 300 with labelCount 4 gives 100. The divisor is an int, but the division is
      // done in float, so labelCount 1 yields Infinity rather than an exception.
      this.labelSpacing = this.bounds.width() / (this.settings.labelCount - 1);
      // Baseline equals the strip top plus the top margin plus the text height.
      this.labelBaselineY = top + textBounds.height() + this.settings.labelMarginTop;
   }

   @Override
   public final void drawHighlights(Canvas canvas, int x, int y) {
   }

   public AxisLabelRenderer() {
      this.labelPositions = new float[2];
      this.labelEntries = new ScaledValue[2];
      this.linePaint = new Paint();
      // Flag 1 is Paint.ANTI_ALIAS_FLAG; the line paint is created without it.
      this.textPaint = new TextPaint(1);
      this.gridPaint = new Paint(1);
      this.textBounds = new Rect();
      this.linePath = new Path();
   }
}
