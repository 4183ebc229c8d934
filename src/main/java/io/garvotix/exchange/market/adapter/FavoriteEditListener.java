/*
 * Callbacks from the favorite edit list for select-all state, delete enabling and top-button
 * presses at a position.
 */
package io.garvotix.exchange.market.adapter;

import android.view.View;

public interface FavoriteEditListener {
    void selectAll(boolean selectAll);

    void enableDelete(boolean enable);

    void startTopItem(View view, int pos);
}
