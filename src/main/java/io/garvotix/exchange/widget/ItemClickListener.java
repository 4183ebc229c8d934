package io.garvotix.exchange.widget;

import android.view.View;

/**
 * Callback of the action buttons of EmptyLayout (reload, retry, custom action, add favourites):
 * receives the pressed button.
 */
public interface ItemClickListener {

    void onClick(View view);
}
