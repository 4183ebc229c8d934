/*
 * Adapter listener for taps and long presses on a row's child views; it fetches the row's
 * MarketDataUIEntity and hands it to the fragment's On... methods.
 */
package io.garvotix.exchange.market.ui.base;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;

public final class ItemChildListener implements OnItemChildClickListener, OnItemChildLongClickListener
{
    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MarketDataUIEntity item = (MarketDataUIEntity) adapter.getData().get(position);
        // A null row is ignored, so the fragment only receives real entities.
        if (item != null) {
            fragment.OnItemChildClickListener(item);
        }
    }

    @Override
    public final boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        boolean isConsume;
        // An empty list or an out-of-range position returns false, leaving the long press
        // unconsumed. Otherwise the fragment's own adapter, not the one passed in, goes to the
        // menu code.
        if (!adapter.getData().isEmpty() && position < adapter.getData().size()) {
            fragment.OnItemChildLongClickListener(view,(MarketDataUIEntity) adapter.getData().get(position),fragment.adapter,position);
            isConsume = true;
        } else {
            isConsume = false;
        }

        return isConsume;
    }

    public ItemChildListener(BaseMarketUIListFragment fragment) {
        this.fragment = fragment;
    }

    public final BaseMarketUIListFragment fragment;
}
