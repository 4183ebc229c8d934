/*
 * Keeps the view pager in step with the tab bar. Selecting a tab jumps the pager to the same
 * position without a smooth scroll, while reselect and unselect do nothing.
 */
package io.garvotix.exchange.balance.ui.balance;

import com.google.android.material.tabs.TabLayout;

public final class BalanceTabListener implements TabLayout.OnTabSelectedListener {

    public final BalanceFragment fragment;

    public BalanceTabListener(BalanceFragment balanceFragment) {
        this.fragment = balanceFragment;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        this.fragment.binding.viewPager.setCurrentItem(tab.getPosition(), false);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
