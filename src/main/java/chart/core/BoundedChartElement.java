/*
 * ChartElement subclass that passes its module type through and adds a public dirty flag that
 * starts false.
 */
package chart.core;

import com.wk.chart.enumeration.ModuleType;

public abstract class BoundedChartElement extends ChartElement {
   public boolean dirty = false;
   public BoundedChartElement(ModuleType moduleType) {
      super(moduleType);
   }
}
