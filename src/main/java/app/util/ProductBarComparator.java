/*
 * Compares two ProductFutures by their bar value so that larger bars come first.
 */
package app.util;

import io.garvotix.exchange.trading.ui.entity.ProductFutures;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ProductBarComparator implements Comparator {

  // sorts by bar in descending order
  @Override public final int compare(Object lhs, Object rhs) {
    final ProductFutures l = (ProductFutures) lhs;
    final ProductFutures r = (ProductFutures) rhs;
    // Swapping the arguments reverses the order. Kotlin's compareValues ranks null below any
    // value, so null bars sort last.
    return ComparisonsKt.compareValues(r.getBar(), l.getBar());
  }
}
