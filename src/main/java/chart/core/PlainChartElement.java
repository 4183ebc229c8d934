package chart.core;

public abstract class PlainChartElement extends ChartElement {
   protected PlainChartElement() {
      // Passes no module type: moduleType is null for the base module (TextLayout).
      super(null);
   }

   /** A main module (CANDLE or TIME): the renderer's addModule reads its type. */
   protected PlainChartElement(com.wk.chart.enumeration.ModuleType type) {
      super(type);
   }
}
