package chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import chart.core.ChartElement;

import render.BaseChartRenderer;
import render.LineChartRenderer;

import app.text.LabelStyle;

import chart.config.ChartConfig;
import chart.config.LineChartConfig;

import renderer.AbstractRenderer;

/**
 * Styles a legend box and handles touches on it while the line renderer has a selection. init sets
 * border, fill and three text paints from LineChartConfig, keeps the font metrics of the larger
 * text size, and allocates entryCount fresh LabelStyle slots. isTouched and renderOverlay both do
 * nothing useful without a selection: the first returns false and the second returns at once.
 */
public final class LegendRenderer extends AbstractRenderer {
   public final Paint borderPaint;
   public final Paint fillPaint;
   public LabelStyle[] legendEntries;
   /**
    * Four floats describing the legend's touch area, passed to ChartColorUtil.contains with the
    * touch point.
    */
   public final float[] touchBounds;
   public final TextPaint titleTextPaint;
   public final TextPaint descriptionTextPaint;
   public final TextPaint valueTextPaint;
   public LineChartConfig settings;
   public Paint.FontMetrics fontMetrics;
   /**
    * Set to 3 by the constructor; it sizes the legendEntries array created in init.
    */
   public final int entryCount;

   @Override
   public final boolean isTouched(float x, float y) {
      // Both conditions must hold, so a touch inside touchBounds still returns false when there is
      // no selection.
      return ((LineChartRenderer) this.chartRenderer).hasSelection && ChartColorUtil.contains(this.touchBounds, x, y);
   }

   @Override
   public final void renderOverlay(Canvas canvas) {
      BaseChartRenderer lineRenderer = (LineChartRenderer) this.chartRenderer;
      // With no selection the legend is not drawn.
      if (!lineRenderer.hasSelection) {
         return;
      }

      float descent = this.fontMetrics.descent;
      float top = this.bounds.top;
      float margin = this.settings.legendMargin;
      java.util.Objects.requireNonNull(lineRenderer.chartData);
      java.util.Objects.requireNonNull(((LineChartRenderer) this.chartRenderer).chartData);
      throw null;
   }

   @Override
   public final void computePoints(int from, int to, int index, float[] buffer) {
   }

   @Override
   public final void render(Canvas canvas, float[] values) {
   }

   @Override
   public final void init(BaseChartRenderer renderer, ChartElement element) {
      BaseChartRenderer lineRenderer = (LineChartRenderer) renderer;
      super.init(lineRenderer, element);
      this.settings = (LineChartConfig) lineRenderer.config;
      Paint paint = this.borderPaint;
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(this.settings.legendBorderWidth);
      paint.setColor(this.settings.legendBorderColor);
      paint = this.fillPaint;
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(this.settings.legendBackgroundColor);
      Paint textPaint = this.titleTextPaint;
      textPaint.setTextSize(this.settings.legendTitleSize);
      textPaint.setColor(this.settings.legendTextColor);
      textPaint.setTypeface(null);
      textPaint = this.descriptionTextPaint;
      textPaint.setTextSize(this.settings.legendTextSize);
      textPaint.setColor(this.settings.legendLabelColor);
      textPaint.setTypeface(null);
      textPaint = this.valueTextPaint;
      textPaint.setTextSize(this.settings.legendTextSize);
      textPaint.setColor(this.settings.legendTextColor);
      textPaint.setTypeface(null);
      ChartConfig config = this.settings;
      // Keeping the metrics of the taller text lets line spacing fit the larger font. When the two
      // sizes are equal, the description paint's metrics are used.
      this.fontMetrics = config.legendTitleSize > config.legendTextSize ? this.titleTextPaint.getFontMetrics() : this.descriptionTextPaint.getFontMetrics();
      float borderWidth = this.settings.legendBorderWidth;
      int count = this.entryCount;
      this.legendEntries = new LabelStyle[count];

      // Each slot gets its own LabelStyle, so calling init again replaces the whole array.
      for (int index = 0; index < count; ++index) {
         this.legendEntries[index] = new LabelStyle();
      }
   }

   @Override
   public final void prepareBuffer() {
   }

   @Override
   public final void drawHighlights(Canvas canvas, int x, int y) {
   }

   public LegendRenderer() {
      // Flag 1 turns on anti-aliasing for every legend paint.
      this.borderPaint = new Paint(1);
      this.fillPaint = new Paint(1);
      this.titleTextPaint = new TextPaint(1);
      this.descriptionTextPaint = new TextPaint(1);
      this.valueTextPaint = new TextPaint(1);
      this.touchBounds = new float[4];
      this.entryCount = 3;
   }
}
