package listener;

import app.futures.menu.Displayable;
import app.futures.menu.SelectionListener;

import io.garvotix.exchange.trading.base.BaseExchangeFm;
import io.garvotix.exchange.trading.entitytype.MarketTradeType;

/**
 * Market order entry menu (by trade volume or by amount): the chosen row is passed to the
 * fragment's onTradeTypeChanged.
 */
public final class MarketTradeTypeListener implements SelectionListener {
    public final BaseExchangeFm fragment;

    public MarketTradeTypeListener(BaseExchangeFm fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(Displayable displayable) {
        fragment.onTradeTypeChanged((MarketTradeType) displayable);
    }
}
