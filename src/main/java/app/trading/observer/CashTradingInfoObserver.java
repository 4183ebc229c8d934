/*
 * Updates the cash trading form of a BaseTradingInfoFragment from live data, and the kind given at
 * construction picks which update runs. Kind 0 takes a balance result and fills the
 * available-balance labels. Kind 1 takes a product symbol and resets the form for it. Kind 2 takes
 * a buy or sell side and restyles the form. Any other kind takes a last-price string. Every branch
 * works on fields shared through the fragment, such as balance, orderType, marketTradeType and
 * tradingType, so later handlers read what earlier ones stored.
 */
package app.trading.observer;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import app.datastate.DataResult;
import io.garvotix.exchange.kline.entity.BalanceEntity;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.garvotix.exchange.trading.entitytype.MarketTradeType;
import io.garvotix.exchange.trading.entitytype.TradingOrderType;
import io.garvotix.exchange.trading.entitytype.TradingType;
import io.garvotix.exchange.trading.ui.cash.ui.BaseTradingInfoFragment;
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.utils.DecimalUtil;
import io.fubit.exchange.R;

public final class CashTradingInfoObserver implements Observer {
	public final BaseTradingInfoFragment fragment;
	/**
	 * Picks the branch of onChanged, and so the type the incoming value is cast to. A value of the
	 * wrong type for its kind throws ClassCastException.
	 */
	public final int kind;

	public CashTradingInfoObserver(BaseTradingInfoFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object t) {
		switch (kind) {
			case 0:
				DataResult dataResult0 = (DataResult) t;
				// Called for every result before success is checked, so errors are toasted even
				// when the labels fall back to "--".
				fragment.handleErrorToast(dataResult0);

				if (dataResult0 != null && dataResult0.isSuccess() && dataResult0.data != null) {
					BalanceEntity balanceEntity = (BalanceEntity) dataResult0.data;

					// Stored on the fragment before the labels below are formatted from it and
					// before updateMaxAmount runs.
					fragment.balance = balanceEntity;

					fragment.binding.tvQuoteAvailable.setText(DecimalUtil.formatAvailableBalance(fragment.balance.getQuoteAsset().getAvailableBalance(), fragment.quoteNativeScale) + " " + Constants.showFilter(fragment.getTradeUnit()));
					fragment.updateMaxAmount();

					fragment.binding.tvBaseAvailable.setText(DecimalUtil.formatAvailableBalance(fragment.balance.getBaseAsset().getAvailableBalance(), fragment.baseNativeScale) + " " + Constants.showFilter(((CashTradingViewModel) fragment.viewModel).getBaseAsset2()));
					// The buy-side and sell-side base labels show the same base available balance
					// at baseNativeScale.
					fragment.binding.tvSellAvailable.setText(DecimalUtil.formatAvailableBalance(fragment.balance.getBaseAsset().getAvailableBalance(), fragment.baseNativeScale) + " " + Constants.showFilter(((CashTradingViewModel) fragment.viewModel).getBaseAsset2()));

				} else {

					// A null result, a failure or missing data resets all four balance labels,
					// including the max amount.
					fragment.binding.tvQuoteAvailable.setText("--");
					fragment.binding.tvBaseAvailable.setText("--");
					fragment.binding.tvMaxAmount.setText("--");
					fragment.binding.tvSellAvailable.setText("--");
				}
				// Submit is re-enabled in both branches, whatever the balance outcome.
				fragment.binding.btnSubmit.setEnabled(true);
				break;
			case 1:
				String productSymbol = (String) t;

				fragment.onLastPriceChanged(productSymbol);

				// A new symbol always resets the form to a limit order with the AMOUNT market
				// trade type, whatever was chosen before.
				fragment.orderType = TradingOrderType.LIMIT;
				String showName = "";
				showName = fragment.getResources().getString(R.string.app_trade_order_limit);
				fragment.marketTradeType = MarketTradeType.AMOUNT;
				fragment.onOrderTypeChanged(fragment.orderType, showName);
				fragment.onTradeTypeChanged(fragment.marketTradeType);

				// The balance live data is put into its loading state before the balance request
				// for the new symbol starts.
				io.garvotix.exchange.utils.CommonHelpers.postLoading(((CashTradingViewModel) fragment.viewModel).balanceLiveData);
				((CashTradingViewModel) fragment.viewModel).loadBalances(productSymbol);
				fragment.binding.eiePrice.setUnit(fragment.getTradeUnit());
				fragment.binding.eieTriggerPrice.setUnit(fragment.getTradeUnit());
				fragment.binding.eieTradingVolume.setUnit(fragment.getTradeUnit());
				MarketDataUIEntity marketDataUIEntity = MarketAllViewModel.getEntity(productSymbol);
				// The price input is prefilled with getC() of the cached market entry, or cleared
				// when the symbol has no entry.
				if (marketDataUIEntity != null) {
					fragment.binding.eiePrice.setText(marketDataUIEntity.getC());
				} else {
					fragment.binding.eiePrice.setText("");
				}
				break;
			case 2:
				TradingType tradingType = (TradingType) t;
				// Re-emitting the current side returns early, so typed amounts are not cleared.
				if (fragment.tradingType == tradingType) {
					return;
				}
				fragment.tradingType = tradingType;

				fragment.updateOrderTypeViews(fragment.orderType, fragment.tradingType);
				// Any value other than BUY takes the sell branch.
				if (tradingType == TradingType.BUY) {
					fragment.binding.layoutBuyAvailable.setVisibility(View.VISIBLE);
					fragment.binding.layoutSellAvailable.setVisibility(View.GONE);

					fragment.binding.exchangeBuy.setBackground(fragment.getResources().getDrawable(R.drawable.exchange_buy_bg, fragment.getHostActivity().getTheme()));
					fragment.binding.exchangeBuy.setTextColor(fragment.getResources().getColor(R.color.white, fragment.getHostActivity().getTheme()));
					fragment.binding.exchangeSell.setTextColor(fragment.getResources().getColor(R.color.theme_txt_color_sub, fragment.getHostActivity().getTheme()));
					fragment.binding.exchangeSell.setBackgroundResource(0);
				} else {
					fragment.binding.layoutBuyAvailable.setVisibility(View.GONE);
					fragment.binding.layoutSellAvailable.setVisibility(View.VISIBLE);
					fragment.binding.exchangeBuy.setBackgroundResource(0);
					fragment.binding.exchangeBuy.setTextColor(fragment.getResources().getColor(R.color.theme_txt_color_sub, fragment.getHostActivity().getTheme()));
					fragment.binding.exchangeSell.setTextColor(fragment.getResources().getColor(R.color.white, fragment.getHostActivity().getTheme()));
					fragment.binding.exchangeSell.setBackgroundResource(R.drawable.exchange_sell_bg);
				}
				// Switching sides clears the amount and volume inputs and the percent selection,
				// then recomputes the button and max amount for the new side.
				fragment.binding.eieAmountOrTradingVolume.setText("");
				fragment.binding.eieTradingVolume.setText("");
				fragment.binding.rgPercentLayout.clearSelection();
				fragment.binding.btnSubmit.setEnabled(true);
				fragment.updateTradeButton(fragment.binding.btnSubmit, ((CashTradingViewModel) fragment.viewModel).getBaseAsset2());
				fragment.updateMaxAmount();
				break;
			default:
				// Kinds other than 0 to 2 arrive here; a null or empty price is ignored.
				String lastPrice = (String) t;
				if (TextUtils.isEmpty(lastPrice)) return;
				fragment.updateMaxAmount();
				break;
		}
	}
}
