/*
 * Empty marker interface that declares no methods or constants.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

public interface TradeDialogMarker {
}
