/*
 * Handles two inputs of TradingInfoFragment, picked by kind. Kind 0 takes the result of an order
 * submission and drives loading, toasts, reload and analytics. Any other kind takes a clicked
 * depth price and copies it into the trigger or price input, deriving an amount for limit-style
 * orders.
 */
package app.trading.observer;

import androidx.lifecycle.Observer;

import app.analytics.Analytics;
import app.datastate.DataResult;
import app.datastate.StatusResult;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.entitytype.TradingOrderType;
import io.garvotix.exchange.trading.ui.cash.ui.TradingInfoFragment;
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel;
import io.garvotix.exchange.trading.ui.entity.ItemClickPriceEntity;
import io.fubit.exchange.R;
import toast.ToastUtil;
import app.trading.calc.OrderRequest;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class TradingInfoObserver implements Observer {
	public final int kind;
	public final TradingInfoFragment fragment;

	public TradingInfoObserver(TradingInfoFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object t) {
		switch(kind) {
			case 0:
				StatusResult res = (DataResult) t;

				// Submit is disabled while a request is loading, which blocks a second submit
				// during it.
				fragment.binding.btnSubmit.setEnabled(!res.isLoading());

				if (res.isLoading()) {
					fragment.showProgressbarLoading();
					return;
				}

				if (res.isError()) {
					// Code -1 gets a generic buy-error message, and any other code shows the
					// server message.
					if (res.code == -1) {
						ToastUtil.show(R.string.app_trade_buy_error);
					} else {
						ToastUtil.show(res.message);
					}
					fragment.hideLoading();
					((CashTradingViewModel) fragment.viewModel).reload();
					return;
				}

				if (res.isSuccess()) {
					fragment.hideLoading();
					ToastUtil.show(fragment.getHostActivity().getResources().getString(R.string.app_trade_buy_success));
					OrderRequest orderRequest = fragment.helper;
					if (orderRequest != null) {
						// After a successful order, the inputs are cleared and state reloaded, and
						// an order-placed event is logged only for market orders.
						orderRequest.toParams();
						Analytics analytics = Analytics.INSTANCE;
					}
					fragment.clearInputs();
					((CashTradingViewModel) fragment.viewModel).reload();
					Analytics.logSimpleEvent("现货下单接口成功");
					if (fragment.orderType == TradingOrderType.MARKET) {
						Analytics.logOrderPlaced(ExchangeType.CASH, fragment.tradingType, fragment.marketTradeType);
					}
				}
				break;
			default:
				ItemClickPriceEntity entity = (ItemClickPriceEntity) t;
				double price = entity.getItemClickPrice();
				// Non-positive clicked prices are ignored.
				if (price <= 0) return;

				// Stop-market fills the trigger price, other non-market types fill the price and a
				// derived amount, and market orders ignore the click. Prices are cut, not rounded;
				// at priceScale 2, 1.239 becomes 1.23.
				if (fragment.orderType == TradingOrderType.STOP_MARKET) {
					fragment.binding.rgPercentLayout.clearSelection();
					fragment.binding.eieTriggerPrice.setText(BigDecimal.valueOf(price).setScale(fragment.priceScale, RoundingMode.DOWN).toPlainString());
				} else if (!fragment.orderType.isMarket()) {
					fragment.binding.rgPercentLayout.clearSelection();
					fragment.binding.eiePrice.setText(BigDecimal.valueOf(price).setScale(fragment.priceScale, RoundingMode.DOWN).toPlainString());

					// The view model's derived amount replaces price, and it is used only when
					// positive.
					price = ((CashTradingViewModel) fragment.viewModel).calculateClickPrice(fragment.tradingType, entity);

					if (price > 0) {
						// Focus moves to the amount field before its text is set.
						fragment.binding.eieAmountOrTradingVolume.requestFocus();
						fragment.binding.eieAmountOrTradingVolume.setText(BigDecimal.valueOf(price).setScale(fragment.qtyScale, RoundingMode.DOWN).toPlainString());
					}
				}
				break;
		}
	}
}
