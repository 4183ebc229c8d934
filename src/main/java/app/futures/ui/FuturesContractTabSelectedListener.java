/*
 * Keeps the detail view pager in step with the tab bar by moving it to the selected tab's
 * position.
 */
package app.futures.ui;

import com.google.android.material.tabs.TabLayout;

import io.garvotix.exchange.balance.ui.future.FuturesContractDetailFragment;

public final class FuturesContractTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final FuturesContractDetailFragment fragment;

    public FuturesContractTabSelectedListener(FuturesContractDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // smoothScroll is false, so the pager jumps straight to the page without a scroll
        // animation; reselect and unselect do nothing.
        fragment.binding.viewPager.setCurrentItem(tab.getPosition(), false);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
