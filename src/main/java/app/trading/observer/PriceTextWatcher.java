/*
 * Reacts to edits in the trading inputs of a BaseTradingInfoFragment, and the kind given at
 * construction picks the reaction. Kind 0 recomputes the equivalent amount, kind 1 recomputes for
 * stop-market orders, and kind 2 turns a typed total into an amount for limit orders. Any other
 * kind runs the generic path after the switch. Most paths clear the percent selection, so a manual
 * edit drops a chosen preset percent.
 */
package app.trading.observer;

import android.text.Editable;
import android.text.TextUtils;

import io.garvotix.exchange.trading.entitytype.TradingOrderType;
import io.garvotix.exchange.trading.ui.cash.ui.BaseTradingInfoFragment;
import io.garvotix.exchange.utils.DecimalUtil;
import watcher.SimpleTextWatcher;

public final class PriceTextWatcher extends SimpleTextWatcher {
	public final int kind;
	public final BaseTradingInfoFragment fragment;

	public PriceTextWatcher(BaseTradingInfoFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		BaseTradingInfoFragment fragment;

		switch (kind) {
			case 0:
				fragment = this.fragment;
				fragment.binding.rgPercentLayout.clearSelection();
				// Recomputes only while the amount field has focus, so text set into it by code
				// while another field has focus does not trigger a recompute.
				if (fragment.binding.eieAmountOrTradingVolume.hasFocus()) {
					fragment.updateEquivalentAmount();
				}
				return;
			case 1:
				fragment = this.fragment;
				if (fragment.orderType == TradingOrderType.STOP_MARKET) {
					if (fragment.tradingType.isBuy()) {
						fragment.updateMaxAmount();
					}

					fragment.binding.rgPercentLayout.clearSelection();
					// The equivalent amount is recomputed only when an amount is already entered.
					if (!TextUtils.isEmpty(fragment.binding.eieAmountOrTradingVolume.getText())) {
						fragment.updateEquivalentAmount();
					}
				}
				return;
			case 2:
				fragment = this.fragment;
				fragment.binding.rgPercentLayout.clearSelection();
				// Only for limit orders while the volume field has focus. For example, a total of
				// 100 at a price of 25 gives an amount of 4, at qtyScale digits.
				if (fragment.orderType == TradingOrderType.LIMIT && fragment.binding.eieTradingVolume.getEdContent().hasFocus()) {
					editable.toString();
					String price = fragment.binding.eiePrice.getText().toString();
					String total = editable.toString();
					int qtyScale = fragment.qtyScale;
					double priceValue = DecimalUtil.getSafeDouble(price);
					double totalValue = DecimalUtil.getSafeDouble(total);
					// amount = total / price, left empty unless both are positive
					String equalAmount;
					if (!(priceValue <= 0.0) && !(totalValue <= 0.0)) {
						equalAmount = DecimalUtil.div(total, price, qtyScale);
					} else {
						equalAmount = "";
					}
					// Writes only on a change, which avoids a redundant edit of the amount field.
					if (!TextUtils.equals(equalAmount, fragment.binding.eieAmountOrTradingVolume.getText().toString())) {
						fragment.binding.eieAmountOrTradingVolume.setText(equalAmount);
					}
				}
				return;
		}

		// Kinds other than 0 to 2 reach this point. Max amount is refreshed only for buys, and the
		// equivalent amount for every order type but market.
		fragment = this.fragment;
		fragment.binding.rgPercentLayout.clearSelection();
		if (fragment.tradingType.isBuy()) {
			fragment.updateMaxAmount();
		}

		if (fragment.orderType != TradingOrderType.MARKET) {
			fragment.updateEquivalentAmount();
		}
	}
}
