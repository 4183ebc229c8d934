/*
 * Supplies tab titles to TabLayoutMediator by position; the array needs an entry for every page,
 * or the lookup throws ArrayIndexOutOfBoundsException.
 */
package io.garvotix.exchange.balance.ui.balance;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final String[] titles;

    public TabTitleStrategy(String[] strArr) {
        this.titles = strArr;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(this.titles[position]);
    }
}
