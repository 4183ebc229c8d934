/*
 * Forwards one LiveData stream to a market fragment, with the kind code choosing the handling.
 * Kind 0 treats each value as the full market list and passes it to parseData under the shared
 * lock. Any other kind treats the value as an Integer update count that can trigger a redraw.
 */
package io.garvotix.exchange.market.ui.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;

import java.util.List;

public final class FragmentDataObserver  implements Observer
{
    public final int kind;
    public final AbsMarketDataCenterFragment fragment;

    @Override
    public final void onChanged(Object newData) {
        switch (this.kind)
        {
            case 0:
            {
                List<MarketDataUIEntity> newValue = (List<MarketDataUIEntity>) newData;
                synchronized (AbsMarketDataCenterFragment.lock)
                {
                    this.fragment.parseData(newValue);
                }
                break;
            }
            default:
            {
                Integer newValue = (Integer) newData;
                // Redraws only when the count is at least lastCount and the fragment is resumed.
                // With lastCount 0, any non-negative count redraws; updates arriving while paused
                // are dropped, and onResume redraws instead. A null count would throw when
                // unboxed.
                if (this.fragment.lastCount <= newValue && this.fragment.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    this.fragment.doNotifyDataSetChanged();
                }
            }
        }
    }


    public FragmentDataObserver(AbsMarketDataCenterFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
