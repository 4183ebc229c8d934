/*
 * Callbacks for when a list item becomes selected and when that selection clears.
 */
package io.garvotix.exchange.market.ui.favorite.util;

public interface ItemTouchHelperInterface {


    void onItemSelected();

    void onItemClear();
}
