/*
 * Names the contract detail tabs by position for the TabLayoutMediator: 0 is contract info, 1
 * collateral info, 2 funding rate history, and any other position real-time funding rate.
 */
package app.futures.ui;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import io.garvotix.exchange.balance.ui.future.FuturesContractDetailFragment;
import io.fubit.exchange.R;

public final class FuturesContractTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final FuturesContractDetailFragment fragment;

    public FuturesContractTabConfigurator(FuturesContractDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab currentTab, int position) {
        if (position == 0) {
            currentTab.setText(fragment.getResources().getString(R.string.app_futures_contract_info));
        } else if (position == 1) {
            currentTab.setText(fragment.getResources().getString(R.string.app_futures_collateral_info));
        } else if (position == 2) {
            currentTab.setText(fragment.getResources().getString(R.string.app_futures_funding_rate_history));
        } else {
            // Any position past 2 gets the real-time funding rate title, so a fifth page would
            // repeat it.
            currentTab.setText(fragment.getResources().getString(R.string.app_futures_realTime_funding_rate));
        }
    }
}
