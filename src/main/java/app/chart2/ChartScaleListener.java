/*
 * Turns pinch gestures into chart zoom. Each scale event multiplies the config scale by the
 * gesture factor and clamps it. It then scrolls the renderer around the focus X captured when the
 * gesture began. A redraw is posted only when the clamped scale differs from the last one applied.
 */
package app.chart2;

import android.view.ScaleGestureDetector;

import com.wk.chart.ChartView;

import chart.config.ChartConfig;
import render.BaseChartRenderer;

public final class ChartScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
  public final ChartView chartView;
  public float lastFocusX = 0f;
  public float lastScale = 1f;

  public ChartScaleListener(ChartView chartView) {
    super();
    this.chartView = chartView;
  }

  @Override
  public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
    ChartConfig config = chartView.config;
    config.scale = scaleGestureDetector.getScaleFactor() * config.scale;
    config = chartView.config;
    // Clamp the scale to the configured range.
    float scale = config.scale;
    if (scale < config.minScale) {
      config.scale = config.minScale;
    } else if (scale > config.maxScale) {
      config.scale = config.maxScale;
    }
    // Example: with scale 2.8, max 3 and factor 1.2, the product 3.36 clamps to 3; once lastScale
    // is 3, further outward pinches return false and nothing is redrawn.
    if (config.scale != this.lastScale) {
      BaseChartRenderer baseChartRenderer = chartView.renderer;
      float focusX = this.lastFocusX;
      scaleGestureDetector.getFocusY();
      baseChartRenderer.setScrollX(focusX);
      this.lastScale = chartView.config.scale;
      chartView.postInvalidateOnAnimation();
      return true;
    }
    return false;
  }

  @Override
  public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
    // The focus X at gesture start. onScale uses this same value for the
    // whole gesture.
    this.lastFocusX = scaleGestureDetector.getFocusX();
    return super.onScaleBegin(scaleGestureDetector);
  }
}
