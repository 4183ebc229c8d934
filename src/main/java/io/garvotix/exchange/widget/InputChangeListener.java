package io.garvotix.exchange.widget;

/**
 * Receiver of an ExchangePercentLayout percent-button tap. The layout handles the tap itself
 * for the trading screen the listener is bound to (see app.trading.observer.TradeInputListener).
 */
public interface InputChangeListener {
}
