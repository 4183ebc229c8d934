package chart.render;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import chart.core.ChartElement;

import com.wk.chart.enumeration.HighLightStyle;

import render.BaseChartRenderer;
import render.LineChartRenderer;

import java.util.ArrayList;

import chart.config.ChartConfig;
import chart.config.LineChartConfig;

import renderer.AbstractRenderer;

/**
 * Prepares paints for highlighting the primary and secondary series, and widens its bounds to fit
 * attached overlays. In init the two fill paints get the series colors with startAlpha applied at
 * lineWidth, and the two stroke paints get the full colors at highlightLineWidth. The DOTTED style
 * adds a dash effect to the fill paints only. Each overlay is attached to the line renderer, and
 * its margins are merged into the bounds. renderOverlay acts only while the line renderer has a
 * selection.
 */
public final class LineHighlightRenderer extends AbstractRenderer {
   public final Paint primaryFillPaint;
   public final Paint secondaryFillPaint;
   public final Paint primaryStrokePaint;
   public final Paint secondaryStrokePaint;
   public LineChartConfig settings;
   /**
    * Raw list that init iterates as ChartOverlay; the constructor leaves it empty, so nothing is
    * merged unless overlays are added before init.
    */
   public final ArrayList overlays;

   @Override
   public final void renderOverlay(Canvas canvas) {
      BaseChartRenderer lineRenderer = (LineChartRenderer) this.chartRenderer;
      // Nothing is drawn without a selection.
      if (lineRenderer.hasSelection) {
         java.util.Objects.requireNonNull(lineRenderer.chartData);
         java.util.Objects.requireNonNull(((LineChartRenderer) this.chartRenderer).chartData);
         throw null;
      }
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
      Paint paint = this.primaryFillPaint;
      paint.setStyle(Paint.Style.FILL_AND_STROKE);
      ChartConfig config = this.settings;
      // The fill color is the primary color with startAlpha applied, matching the top of the
      // gradient fill.
      paint.setColor(ChartColorUtil.applyAlpha(config.startAlpha, config.primaryColor));
      paint.setStrokeWidth(this.settings.lineWidth);
      paint = this.secondaryFillPaint;
      paint.setStyle(Paint.Style.FILL_AND_STROKE);
      config = this.settings;
      paint.setColor(ChartColorUtil.applyAlpha(config.startAlpha, config.secondaryColor));
      paint.setStrokeWidth(this.settings.lineWidth);
      paint = this.primaryStrokePaint;
      paint.setStyle(Paint.Style.FILL_AND_STROKE);
      paint.setColor(this.settings.primaryColor);
      // The stroke paints keep the opaque series colors and use highlightLineWidth rather than
      // lineWidth.
      paint.setStrokeWidth(this.settings.highlightLineWidth);
      paint = this.secondaryStrokePaint;
      paint.setStyle(Paint.Style.FILL_AND_STROKE);
      paint.setColor(this.settings.secondaryColor);
      paint.setStrokeWidth(this.settings.highlightLineWidth);
      if (this.settings.highlightStyle == HighLightStyle.DOTTED) {
         // Dash intervals of 10 drawn and 5 skipped, with phase 0. Only the two fill paints
         // receive the effect.
         DashPathEffect effect = new DashPathEffect(new float[]{10.0F, 5.0F}, 0.0F);
         this.primaryFillPaint.setPathEffect(effect);
         this.secondaryFillPaint.setPathEffect(effect);
      }

      if (overlays.size() > 0) {
         // Each overlay may widen the renderer's bounds to fit its own margins.
         for (ChartOverlay overlay : (ArrayList<ChartOverlay>) overlays) {
            overlay.attach(lineRenderer);
            // Each side keeps the larger of the current value and the overlay's margin. Example:
            // bounds {0, 0, 0, 21} and margins {5, 0, 0, 10} give {5, 0, 0, 21}. Taking the
            // maximum makes the result the same whatever order the overlays come in.
            this.setBoundsValues(Math.max(this.boundsValues[0], overlay.margins[0]), Math.max(this.boundsValues[1], overlay.margins[1]), Math.max(this.boundsValues[2], overlay.margins[2]), Math.max(this.boundsValues[3], overlay.margins[3]));
         }
      }
   }

   @Override
   public final void prepareBuffer() {
   }

   @Override
   public final void drawHighlights(Canvas canvas, int start, int end) {
   }

   public LineHighlightRenderer() {
      this.primaryFillPaint = new Paint(1);
      this.secondaryFillPaint = new Paint(1);
      this.primaryStrokePaint = new Paint(1);
      this.secondaryStrokePaint = new Paint(1);
      new Path();
      this.overlays = new ArrayList();
   }
}
