/*
 * Responds to change notifications by switching on an ObserverArg and updating the chart view and
 * its renderer. INIT resets scrolling and renderer offsets, then falls through to the layout
 * refresh and to the PUSH/REFRESH path. That path recomputes matrices only once the renderer is
 * ready, and always posts a redraw. NORMAL only marks the view for redraw.
 */
package app.chart2;

import com.wk.chart.ChartView;
import com.wk.chart.enumeration.ObserverArg;

import java.util.Observable;
import java.util.Observer;

import chart.config.ChartConfig;
import render.BaseChartRenderer;

public final class ChartObserver implements Observer {

  public final ChartView chartView;

  public ChartObserver(ChartView chartView) {
    this.chartView = chartView;
  }

  @Override
  public final void update(Observable observable, Object obj) {
    // The argument must be an ObserverArg: any other type fails the cast, and null fails the
    // switch. Values with no case are ignored.
    switch ((ObserverArg) obj) {
      case NORMAL:
        chartView.refreshLayout();
        chartView.needsRedraw = true;
        return;
      case INIT:
        chartView.scroller.forceFinished(true);
        chartView.scrollIndex = 0;
        chartView.scrollX = 0f;
        BaseChartRenderer baseChartRenderer2 = chartView.renderer;
        baseChartRenderer2.needsInit = true;
        baseChartRenderer2.fixedOffset = 0f;
        baseChartRenderer2.setTranslateX(0f);
        chartView.needsRedraw = false;
        // falls through: after a reset the layout is refreshed and redrawn
      case ADD:
        chartView.refreshLayout();
        // falls through
      case PUSH:
      case REFRESH:
        {
          BaseChartRenderer baseChartRenderer = chartView.renderer;
          if (baseChartRenderer.isReady()) {
            ChartConfig config = baseChartRenderer.config;
            // With keepTranslate set, the saved translation is left as it was; otherwise it is
            // replaced by the data provider's last offset.
            config.savedTranslate =
                config.keepTranslate ? config.savedTranslate : baseChartRenderer.dataProvider.lastOffset;
            baseChartRenderer.updateMatrices();
          }
          chartView.postInvalidateOnAnimation();
          return;
        }
      case CONFIG_CHANGE:
        chartView.onConfigChanged();
        return;
      default:
    }
  }
}
