package chart.core;

public abstract class PlainChartElement extends ChartElement {
   protected PlainChartElement() {
      // Passes no module type, so moduleType is always null for these elements.
      super(null);
   }
}
