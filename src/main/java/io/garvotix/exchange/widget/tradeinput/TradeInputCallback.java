package io.garvotix.exchange.widget.tradeinput;

/**
 * The screen behind a {@link TradeInputEditedText}'s unit: a tap on the unit opens that screen's
 * input-source popup (see app.listener.TradingClickListener kind 2).
 */
public interface TradeInputCallback {
}
