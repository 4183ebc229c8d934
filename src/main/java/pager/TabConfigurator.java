package pager;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import io.garvotix.exchange.market.helper.MarketType;
import io.garvotix.exchange.trading.draw.cash.CashDrawerTabFragment;

/**
 * Tab labels of the spot drawer's quote markets, in the order of its pages: USDT, USD, then BTC
 * for any later position.
 */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final CashDrawerTabFragment fragment;
    public final int kind;

    public TabConfigurator(CashDrawerTabFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        if (position == 0) {
            tab.setText(MarketType.USDT.name());
        } else if (position == 1) {
            tab.setText(MarketType.USD.name());
        } else {
            tab.setText(MarketType.BTC.name());
        }
    }
}
