/*
 * Produces a value for a pair of start and end values, reusing one frame-info holder for every
 * request. The base getValue ignores that pair and returns the stored value.
 */
package animation;

import com.airbnb.lottie.m0_2;

public class ValueCallback {
  public final CopyTradingItemListener frameInfo = new CopyTradingItemListener();

  public Object value = null;



  /**
   * Where the work happens.
   */
  public Object getValue(CopyTradingItemListener frameInfo) {
    return this.value;
  }

  public final Object computeValue(Object value1, Object value2) {
    frameInfo.startValue = value1;
    frameInfo.endValue = value2;

    return getValue(frameInfo);
  }

  public ValueCallback() {}

  public ValueCallback(m0_2 value) {
    this.value = value;
  }
}
