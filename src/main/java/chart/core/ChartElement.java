/*
 * Per-module chart state that tracks the lowest and highest ScaledValue seen and owns a list of
 * renderer children whose bounds it merges. reset points maxRange at a very low sentinel and
 * minRange at a very high one, so the first value beyond them replaces them. resolveMaxRange and
 * resolveMinRange report emptyRange for a side that was never updated. computeChildMaxima
 * initializes new children against a renderer and folds their four bounds into maxValues.
 */
package chart.core;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.wk.chart.enumeration.ModuleType;

import java.util.ArrayList;

import app.chart.indicator.ChartMarker;

import chart.data2.CandleEntry;
import chart.data2.ScaledValue;

import render.BaseChartRenderer;

import renderer.AbstractRenderer;

public abstract class ChartElement {
   public final float minSpan = 0.1f;
   public ScaledValue defaultMax;
   public ScaledValue defaultMin;
   public ScaledValue maxRange;
   public final ScaledValue maxSentinel;
   /**
    * Running per-slot maxima of the children's boundsValues. It starts at zeros and reset does not
    * clear it, so results accumulate across calls and never fall below 0.
    */
   public final float[] maxValues;
   public ScaledValue minRange;
   public final ScaledValue minSentinel;
   public float offset;
   public final float[] vertices;
   public float value;
   public float scaleX, scaleY;
   public float offsetX, offsetY;
   public final ModuleType moduleType;
   public int index;
   public final Matrix matrix = new Matrix();
   public final ScaledValue emptyRange;
   /**
    * Holds AbstractRenderer entries: computeChildMaxima casts every entry to that type, and
    * removeLinkedElement looks for ChartMarker entries among them.
    */
   public final ArrayList children = new ArrayList<>();
   public final RectF bounds = new RectF();

   public boolean enabled = false;
   /** Horizontal gap between a label and the point it marks. */
   public float padding;
   /** Indicator series this module shows: the key of its label template and entry values. */
   public int indicatorType;
   /** Shift of the in-between axis labels away from the middle. */
   public float labelOffset;

   public ChartElement(ModuleType type) {
      this.moduleType = type;
      this.minSentinel = new ScaledValue(0);
      this.maxSentinel = new ScaledValue(0);
      this.emptyRange = new ScaledValue(0);
      // The two sentinels have the same magnitude with opposite signs, far outside ordinary
      // values, so the comparisons in updateMax and updateMin start from an extreme.
      this.minSentinel.rawValue = -9.223372E18F;
      this.maxSentinel.rawValue = 9.223372E18F;
      this.maxValues = new float[4];
      this.vertices = new float[8];
   }

   public final void addChild(AbstractRenderer element) {
      this.children.add(element);
   }

   public abstract void layout(CandleEntry obj);

   // An untouched maximum still points at the sentinel and is reported as empty.
   public final ScaledValue resolveMaxRange() {
      return (this.maxRange == this.minSentinel) ? this.emptyRange : this.maxRange;
   }

   /**
    * This is the same rule as resolveMaxRange for the lower end: a minRange still at maxSentinel
    * means no updateMin lowered it.
    */
   public ScaledValue resolveMinRange() {
      return (this.minRange == this.maxSentinel) ? this.emptyRange : this.minRange;
   }

   /**
    * The base version ignores its arguments and returns the same eight-float array on every call,
    * so callers share one buffer.
    */
   public float[] getVertexBuffer(BaseChartRenderer renderer, CandleEntry entry, int axisIndex) {
      return vertices;
   }

   public final Float getValue() {
      return this.value;
   }

   /**
    * Returns how many children were initialized during this call. Example: with maxValues
    * {0,0,0,0}, one child with bounds {5,-2,3,1} leaves {5,0,3,1}.
    */
   public final int computeChildMaxima(BaseChartRenderer chartRenderer) {
      int resizedCount = 0;
      for (AbstractRenderer child : (ArrayList<AbstractRenderer>) children) {
         if (!child.initialized) {
            resizedCount++;
            // init runs only while the child reports it is not initialized, and always before that
            // child's prepareBuffer.
            child.init(chartRenderer, this);
         }

         child.prepareBuffer();
         maxValues[0] = Math.max(maxValues[0], child.boundsValues[0]);
         maxValues[1] = Math.max(maxValues[1], child.boundsValues[1]);
         maxValues[2] = Math.max(maxValues[2], child.boundsValues[2]);
         maxValues[3] = Math.max(maxValues[3], child.boundsValues[3]);
      }
      return resizedCount;
   }

   // Removes the first marker child, if there is one.
   public final void removeLinkedElement() {
      int i = 0;
      while (true) {
         if (i >= this.children.size()) {
            break;
         }

         if (ChartMarker.class.isInstance(this.children.get(i))) {
            // Stopping right after the removal leaves any later markers in place and avoids the
            // index shift that remove causes.
            this.children.remove(i);
            break;
         }
         i++;
      }
   }

   /**
    * Must run before updateMax or updateMin, because those read maxRange.rawValue and
    * minRange.rawValue and the fields start out null.
    */
   public void reset() {
      this.defaultMin = this.maxSentinel;
      this.minRange = this.maxSentinel;
      this.defaultMax = this.minSentinel;
      this.maxRange = this.minSentinel;
   }

   public final void updateMax(ScaledValue scaledValue) {
      // Keeps a reference to the winning ScaledValue, not a copy. On a tie the earlier value
      // stays, because the test is strict.
      if (scaledValue.rawValue > this.maxRange.rawValue) {
         this.maxRange = scaledValue;
      }
   }

   public final void updateMin(ScaledValue scaledValue) {
      if (scaledValue.rawValue < this.minRange.rawValue) {
         this.minRange = scaledValue;
      }
   }
}
