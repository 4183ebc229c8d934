/*
 * Base for the market lists shown in the trading screen's coin-selector drawer. Each static helper
 * climbs the parent-fragment chain recursively. It stops at the first DrawCoinSelectorFragment or
 * CoinSelectorParent ancestor, or at null when the chain ends. List refreshes reach the superclass
 * only while that drawer is open on its start edge, and a tapped row is sent to the drawer as the
 * chosen symbol.
 */
package io.garvotix.exchange.trading.draw;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewbinding.ViewBinding;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.ui.base.BaseMarketUIListFragment;
import io.garvotix.exchange.trading.copytrading.adapter.BaseBindingAdapter;
import io.garvotix.exchange.utils.Utils;

import selector.CoinSelectorParent;

public abstract class BaseDrawUiListFragment<T extends ViewBinding> extends BaseMarketUIListFragment<T> {

    @Override
    public final void doNotifyDataSetChanged() {
        // A closed drawer skips the refresh, so a hidden list is not redrawn.
        if (isDrawerOpen(this)) {
            super.doNotifyDataSetChanged();
        }
    }

    @Override
    public final void OnItemChildLongClickListener(View view, MarketDataUIEntity marketDataUIEntity, BaseBindingAdapter baseBindingAdapter, int position) {

    }

    @Override
    public void OnItemChildClickListener(MarketDataUIEntity item) {
        selectCoin(this, item);
    }

    /**
     * @return true 抽屉打开
     */
    public static boolean isDrawerOpen(Fragment fragment) {
        // Running out of parents means no ancestor hosts the drawer, so it counts as closed.
        if (fragment == null) {
            return false;
        }
        // Only the nearest DrawCoinSelectorFragment ancestor is checked; a null drawer layout
        // counts as closed.
        if (fragment.getParentFragment() instanceof DrawCoinSelectorFragment) {
            DrawerLayout drawerLayout = ((DrawCoinSelectorFragment) fragment.getParentFragment()).getDrawerLayout();
            return drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START);
        }
        return isDrawerOpen(fragment.getParentFragment());
    }

    /**
     * 选择交易对
     */
    public static void selectCoin(Fragment fragment, MarketDataUIEntity item) {
        if (fragment == null) {
            return;
        }
        // The first CoinSelectorParent ancestor receives the row's getS value as the chosen
        // symbol; without one the climb ends at null and nothing happens.
        if (fragment.getParentFragment() instanceof CoinSelectorParent) {
            CoinSelectorParent parentFragment = (CoinSelectorParent) fragment.getParentFragment();
            ((DrawCoinSelectorFragment) parentFragment).chooseSymbol(item.getS());
        } else {
            selectCoin(fragment.getParentFragment(), item);
        }
    }

    /**
     * Owner of the trading screen's shared view models: the host activity, or null while the
     * fragment is not attached.
     */
    public final ViewModelStoreOwner getViewModelOwner() {
        return getActivity();
    }

    /**
     * Default handling of a tapped row before the symbol is chosen: the drawer's search
     * drop-down is closed and the keyboard hidden. Does nothing outside a coin drawer.
     */
    public static void handleItemClick(Fragment fragment, MarketDataUIEntity item) {
        if (fragment == null) {
            return;
        }
        // The walk stops at the nearest DrawCoinSelectorFragment, whose search drop-down is
        // hidden.
        if (fragment.getParentFragment() instanceof DrawCoinSelectorFragment) {
            DrawCoinSelectorFragment drawer = (DrawCoinSelectorFragment) fragment.getParentFragment();
            drawer.getBinding().fmSearch.setVisibility(View.GONE);
            // Hiding the keyboard needs an activity; a detached drawer skips it, but the drop-down
            // is still hidden.
            if (drawer.getActivity() != null) {
                Utils.hideKeyBoard(drawer.getActivity());
            }
        } else {
            handleItemClick(fragment.getParentFragment(), item);
        }
    }
}
