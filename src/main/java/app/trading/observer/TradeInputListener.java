/*
 * Keeps a reference to a BaseTradingInfoFragment and declares InputChangeListener and
 * TradeInputCallback, with no methods of its own.
 */
package app.trading.observer;

import io.garvotix.exchange.trading.ui.cash.ui.BaseTradingInfoFragment;
import io.garvotix.exchange.widget.InputChangeListener;
import io.garvotix.exchange.widget.tradeinput.TradeInputCallback;

public final class TradeInputListener implements InputChangeListener, TradeInputCallback {
	public final BaseTradingInfoFragment fragment;

	public TradeInputListener(BaseTradingInfoFragment fragment) {
		this.fragment = fragment;
	}
}
