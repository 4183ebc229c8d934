/*
 * Paints two vertical-gradient fills and their edge strokes, clipped to the chart bounds, and can
 * also stroke a three-sided outline. init styles the stroke paints from LineChartConfig.
 * prepareBuffer then gives the two fill paints shaders that span the bounds from top to bottom,
 * fading the primary and secondary colors from startAlpha to endAlpha. render fills and strokes
 * topPath and bottomPath, then rewinds them so each frame begins with empty paths.
 */
package chart.render;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;


import chart.core.ChartElement;

import render.BaseChartRenderer;
import render.LineChartRenderer;

import chart.config.ChartConfig;
import chart.config.LineChartConfig;

import renderer.AbstractRenderer;

public final class GradientHighlightRenderer extends AbstractRenderer {
   public final Paint strokePaint;
   public final Paint borderPaint;
   public final Paint outlinePaint;
   public final Paint topGradientPaint;
   public final Paint bottomGradientPaint;
   public final Path topPath;
   public final Path bottomPath;
   public final Path outlinePath;
   public LineChartConfig settings;

   @Override
   public final void renderOverlay(Canvas canvas) {
      // The outline uses the same left, top, right, bottom reading of pointValues and the same
      // open shape as the axis outline, and is skipped when borderWidth is not positive.
      if (this.settings.borderWidth > 0.0F) {
         float[] points = this.pointValues;
         outlinePath.moveTo(points[0], points[1]);
         points = this.pointValues;
         outlinePath.lineTo(points[0], points[3]);
         points = this.pointValues;
         outlinePath.lineTo(points[2], points[3]);
         points = this.pointValues;
         outlinePath.lineTo(points[2], points[1]);
         canvas.drawPath(outlinePath, this.strokePaint);
         // Rewinding keeps the next frame from appending to this outlinePath.
         outlinePath.rewind();
      }
   }

   @Override
   public final void computePoints(int from, int to, int index, float[] buffer) {
      java.util.Objects.requireNonNull(((LineChartRenderer) this.chartRenderer).chartData);
      throw null;
   }

   @Override
   public final void render(Canvas canvas, float[] values) {
      // The save, clip and restore sequence keeps fills and strokes inside the bounds, and restore
      // removes the clip before any later drawing.
      canvas.save();
      canvas.clipRect(this.bounds);
      Path path = this.topPath;
      // Both fills are drawn before either stroke, so the lines stay on top of the gradients.
      canvas.drawPath(path, this.topGradientPaint);
      path = this.bottomPath;
      canvas.drawPath(path, this.bottomGradientPaint);
      canvas.drawPath(this.topPath, this.borderPaint);
      canvas.drawPath(this.bottomPath, this.outlinePaint);
      // Rewinding after drawing clears the paths' contents for the next frame.
      this.topPath.rewind();
      this.bottomPath.rewind();
      canvas.restore();
   }

   @Override
   public final void init(BaseChartRenderer renderer, ChartElement element) {
      BaseChartRenderer lineRenderer = (LineChartRenderer) renderer;
      super.init(lineRenderer, element);
      this.settings = (LineChartConfig) lineRenderer.config;
      // strokePaint draws only the outline, in borderWidth and borderColor.
      Paint paint = this.strokePaint;
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(this.settings.borderWidth);
      paint.setColor(this.settings.borderColor);
      // borderPaint strokes topPath in the primary color and outlinePaint strokes bottomPath in
      // the secondary color, both at lineWidth.
      paint = this.borderPaint;
      paint.setStrokeWidth(this.settings.lineWidth);
      paint.setColor(this.settings.primaryColor);
      paint.setStyle(Paint.Style.STROKE);
      paint = this.outlinePaint;
      paint.setStrokeWidth(this.settings.lineWidth);
      paint.setColor(this.settings.secondaryColor);
      paint.setStyle(Paint.Style.STROKE);
   }

   @Override
   public final void prepareBuffer() {
      // Base preparation runs first, before bounds is read for the gradient endpoints.
      super.prepareBuffer();
      float left = this.bounds.left;
      float lineWidth = this.settings.lineWidth;
      Paint paint = this.topGradientPaint;
      RectF area = this.bounds;
      float top = area.top;
      float bottom = area.bottom;
      ChartConfig config = this.settings;
      // Both ends share the primary color and differ only in alpha, so the fill fades from
      // startAlpha at the top to endAlpha at the bottom.
      int[] colors = new int[]{ChartColorUtil.applyAlpha(config.startAlpha, config.primaryColor), ChartColorUtil.applyAlpha(config.endAlpha, config.primaryColor)};
      // Equal x coordinates make the gradient purely vertical. It spans exactly top to bottom and
      // drawing is clipped to bounds, so the REPEAT tiling does not show.
      paint.setShader(new LinearGradient(0.0F, top, 0.0F, bottom, colors, null, Shader.TileMode.REPEAT));
      paint = this.bottomGradientPaint;
      area = this.bounds;
      top = area.top;
      bottom = area.bottom;
      config = this.settings;
      colors = new int[]{ChartColorUtil.applyAlpha(config.startAlpha, config.secondaryColor), ChartColorUtil.applyAlpha(config.endAlpha, config.secondaryColor)};
      // Same vertical fade for the secondary color, used to fill bottomPath.
      paint.setShader(new LinearGradient(0.0F, top, 0.0F, bottom, colors, null, Shader.TileMode.REPEAT));
   }

   @Override
   public final void drawHighlights(Canvas canvas, int x, int y) {
   }

   public GradientHighlightRenderer() {
      this.strokePaint = new Paint();
      this.borderPaint = new Paint();
      this.outlinePaint = new Paint();
      this.topGradientPaint = new Paint();
      this.bottomGradientPaint = new Paint();
      this.topPath = new Path();
      this.bottomPath = new Path();
      this.outlinePath = new Path();
   }
}
