/*
 * Feeds one observer class to two screens, with the kind given at construction picking which one.
 * Kinds 0 and 1 update the last price, fiat price and change of a TradingListFragment from a
 * ticker summary or a single trade. Kind 2 applies a product's scales to the depth book. Any other
 * kind handles a deposit-address result for DepositCoinActivity. The target is stored as Object
 * and cast per kind.
 */
package app.trading.observer;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.lifecycle.Observer;

import bind.SpanClickAction;
import app.futures.info.CacheRegistry;
import app.trading.calc2.TradingCalc;
import app.datastate.DataResult;
import app.display.StringUtils2;
import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.entity.DepositInfo;
import io.garvotix.exchange.balance.ui.wallet.DepositCoinActivity;
import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.trading.copytrading.myfollow.ClickDispatcher;
import io.garvotix.exchange.trading.ui.cash.adapter.TradingAskAdapter;
import io.garvotix.exchange.trading.ui.cash.adapter.TradingBidAdapter;
import io.garvotix.exchange.trading.ui.cash.ui.TradingListFragment;
import io.garvotix.exchange.trading.ui.entity.Summary;
import io.garvotix.exchange.trading.ui.entity.TradesBean;
import io.garvotix.exchange.utils.CurrencyTool;
import io.fubit.exchange.R;
import app.net.RetryCodes;
import toast.ToastUtil;

import java.text.NumberFormat;
import java.util.List;

public final class SummaryObserver implements Observer {
	public final int kind;
	/**
	 * Cast to TradingListFragment for kinds 0 to 2 and to DepositCoinActivity otherwise, so a
	 * mismatched target throws ClassCastException.
	 */
	public final Object target;

	public SummaryObserver(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onChanged(Object unsafeValue) {
		switch (kind) {
			case 0: {
				Summary summary = (Summary) unsafeValue;
				if (summary != null) {
					TradingListFragment fragment = (TradingListFragment) target;
					String value = StringUtils2.trimTrailingZeros(summary.c);

					fragment.binding.tvLastPrice.setText(value);
					// Double.valueOf throws NumberFormatException when the close price c is not
					// numeric.
					value = CurrencyTool.getInstance().getDescription(fragment.viewModel.getQuoteAsset(), Double.valueOf(summary.c).doubleValue());
					fragment.binding.tvFiatPrice.setText(value);
					// The change is computed by TradingCalc from the open price o to the close
					// price c.
					value = String.valueOf(TradingCalc.percentChange(summary.o, summary.c));
					fragment.showChange(value);
					// postValue publishes the close as the last price, so it can be posted from
					// any thread.
					fragment.viewModel.lastPriceLiveData.postValue(summary.c);
				}
				return;
			}
			case 1: {
				TradesBean message = (TradesBean) unsafeValue;
				if (message != null) {
					String price = message.getP();
					TradingListFragment fragment = (TradingListFragment) target;
					price = StringUtils2.trimTrailingZeros(price);
					fragment.binding.tvLastPrice.setText(price);
					price = message.getP();
					String description = CurrencyTool.getInstance().getDescription(fragment.viewModel.getQuoteAsset(), Double.valueOf(price).doubleValue());
					fragment.binding.tvFiatPrice.setText(description);
					Summary summary = (Summary) fragment.viewModel.tickerLiveData.getValue();
					// With no cached ticker the price labels are still updated, but the change is
					// not shown and the last price is not posted.
					if (summary == null) return;
					price = message.getP();
					String summaryOpenPrice = summary.o;

					// The trade price stands in for the close, measured against the ticker's open.
					String percentage = String.valueOf(TradingCalc.percentChange(summaryOpenPrice, price));
					fragment.showChange(percentage);
					fragment.viewModel.lastPriceLiveData.postValue(price);
				}
				return;
			}
			case 2: {
				Product product = (Product) unsafeValue;
				TradingListFragment fragment = (TradingListFragment) target;
				// The quantity scale is set first because both adapters' formats use it as both
				// minimum and maximum fraction digits; for example, scale 4 shows 1.5 as 1.5000.
				fragment.qtyScale = product.getQtyScaleForDisplay();
				fragment.setDepthList(product.getDisPlayScale());
				TradingBidAdapter bidAdapter = fragment.bidAdapter;
				int bidScale = fragment.qtyScale;
				NumberFormat bidFormat = bidAdapter.amountFormat;
				bidFormat.setMinimumFractionDigits(bidScale);
				bidFormat.setMaximumFractionDigits(bidScale);
				TradingAskAdapter askAdapter = fragment.askAdapter;
				int askScale = fragment.qtyScale;
				NumberFormat askFormat = askAdapter.amountFormat;
				askFormat.setMaximumFractionDigits(askScale);
				askFormat.setMinimumFractionDigits(askScale);
				fragment.binding.layoutDepthScale.setOnClickListener(new ClickDispatcher(this, 10));
				List displayScalePriceList = fragment.getDepthList();
				// The last entry of the depth list is saved as the starting depth, so the list
				// must not be empty here.
				String firstPrice = (String) displayScalePriceList.get(displayScalePriceList.size() - 1);
				fragment.saveDepth(firstPrice, false);
				fragment.binding.tvEtf.setVisibility(product.isEtf() ? View.VISIBLE : View.GONE);
				return;
			}
			default: {
				DataResult dataResult = (DataResult) unsafeValue;
				DepositCoinActivity activity = (DepositCoinActivity) target;
				// The loading state is updated for every result, before success or error is
				// checked.
				activity.updateLoading(dataResult);

				if (dataResult.isSuccess()) {
					DepositInfo depositInfo = (DepositInfo) dataResult.data;
					activity.showDepositInfo(depositInfo);
				} else if (dataResult.isError()) {
					// On error, the asset code from the intent extra, and its name when the asset
					// cache has it, are still shown.
					activity.binding.tvAssetCode.setText(activity.getIntent().getStringExtra(DepositCoinActivity.EXTRA_ASSET));

					CacheRegistry.getInstance();
					CoinAsset coinAsset = CacheRegistry.getAssetCache().getAsset(activity.getIntent().getStringExtra(DepositCoinActivity.EXTRA_ASSET));
					if (coinAsset != null) {
						activity.binding.tvAssetName.setText("("+coinAsset.getAssetName()+")");
					}
					int code = dataResult.code;
					// Retry codes get a generic try-later message, and other codes show the server
					// message.
					if (RetryCodes.isRetryCode(code)) {
						ToastUtil.show(activity.getString(R.string.error_network_later_try));
					} else {
						ToastUtil.show(dataResult.message);
					}

					// 2041: a bound authenticator is needed before depositing
					if (code == 2041) {
						// Code 2041 turns deposits off and shows a bind tip whose authenticator
						// word is clickable.
						activity.viewModel.canDeposit = false;

						activity.binding.layoutBindTip.setVisibility(View.VISIBLE);
						String needBind = activity.getString(R.string.app_balance_deposit_need_bind);
						String google = activity.getString(R.string.app_balance_deposit_google);
						String tip = app.callback.StringUtils2.concat(needBind, google);
						SpannableStringBuilder builder = new SpannableStringBuilder(tip);
						// The span covers only the authenticator text within the tip, and flag 33
						// is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
						int start = tip.indexOf(google);
						int end = google.length() + start;
						builder.setSpan(new SpanClickAction(this, 4), start, end, 33);
						activity.binding.tvBindTip.setText(builder);
						// LinkMovementMethod is needed for the clickable span to receive taps.
						activity.binding.tvBindTip.setMovementMethod(LinkMovementMethod.getInstance());
						activity.refreshDepositViews();

					}
				}
				return;
			}
		}
	}
}
