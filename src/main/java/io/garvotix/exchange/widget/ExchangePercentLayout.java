/*
 * Row of four percentage buttons on the cash trading screen that fill the order's amount or volume
 * field from the user's balance. Each button carries a step tag from 1 to 4, and a click works
 * through the trading fragment reached via percentClickListener. Logged-out users are sent to
 * login. Otherwise a market buy by volume computes a quote amount from the balance here, and every
 * other order type asks CashTradingViewModel.calculatePrice for a quantity. The result goes into
 * the fragment's input, the caret moves to its end and the clicked button is marked through the
 * fragment's rgPercentLayout. Clicks do nothing until percentClickListener is set.
 */
package io.garvotix.exchange.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import app.account2.AccountStore;
import app.analytics.Analytics;
import app.datastate.DataResult;
import app.futures.info.CacheRegistry;
import app.trading.observer.TradeInputListener;
import ui.login.listeners.LoginLauncher;
import toast.ToastUtil;

import io.garvotix.exchange.kline.entity.BalanceEntity;
import io.garvotix.exchange.trading.entitytype.MarketTradeType;
import io.garvotix.exchange.trading.entitytype.TradingOrderType;
import io.garvotix.exchange.trading.ui.cash.ui.BaseTradingInfoFragment;
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel;
import io.garvotix.exchange.utils.DecimalUtil;
import io.fubit.exchange.R;

import java.math.RoundingMode;
import java.util.ArrayList;

public class ExchangePercentLayout extends LinearLayout implements View.OnClickListener {
    /**
     * onClick casts this to TradeInputListener to reach its fragment, so any other implementation
     * throws ClassCastException on click; while it is null, clicks are ignored.
     */
    public InputChangeListener percentClickListener;

    public ExchangePercentLayout(Context context) {
        super(context);
        initView(context);
    }

    public ExchangePercentLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ExchangePercentLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public TextView btn25;
    public TextView btn50;
    public TextView btn75;
    public TextView btn100;

    public final ArrayList<TextView> buttons = new ArrayList<>();


    /**
     * The tags 1 to 4 are the step counts that onClick multiplies by 0.25. buttons keeps the same
     * order so clearSelection can reset all four.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_exchange_percent, this);
        this.btn25 = this.findViewById(R.id.btn_25);
        this.btn25.setTag(1);
        this.buttons.add(this.btn25);
        this.btn50 = this.findViewById(R.id.btn_50);
        this.btn50.setTag(2);
        this.buttons.add(this.btn50);
        this.btn75 = this.findViewById(R.id.btn_75);
        this.btn75.setTag(3);
        this.buttons.add(this.btn75);
        this.btn100 = this.findViewById(R.id.btn_100);
        this.btn100.setTag(4);
        this.buttons.add(this.btn100);
        btn25.setOnClickListener(this);
        btn50.setOnClickListener(this);
        btn75.setOnClickListener(this);
        btn100.setOnClickListener(this);
    }

    public final void clearSelection() {
        for (int i = 0; i < this.buttons.size(); ++i) {
            this.buttons.get(i).setSelected(false);
        }
    }

    public InputChangeListener getmOnItemPercentClickListener() {
        return percentClickListener;
    }

    public void setmOnItemPercentClickListener(InputChangeListener percentClickListener) {
        this.percentClickListener = percentClickListener;
    }

    @Override
    public final void onClick(View v) {
        // The unboxing cast relies on the Integer tags set in initView; a view with no tag or a
        // non-Integer tag would throw.
        int percent = (int) v.getTag();
        InputChangeListener listener = this.percentClickListener;
        if (listener != null) {
            TextView button = (TextView) v;
            BaseTradingInfoFragment fragment = ((TradeInputListener) listener).fragment;
            if (!AccountStore.instance.isLoggedIn()) {
                FragmentActivity activity = fragment.getHostActivity();
                LoginLauncher.start(activity);
            } else {
                Bundle bundle = io.garvotix.exchange.utils.CommonHelpers.stringBundle("category", "cash");
                Analytics.INSTANCE.logEvent2(bundle, "\u767e\u5206\u6bd4\u6309\u94ae\u70b9\u51fb");
                // -1 means not computed. It stays -1 while the balance is loading, missing or
                // failed, and the positive-amount check below then leaves the input untouched.
                double amount = -1.0;
                if (fragment.orderType == TradingOrderType.MARKET && fragment.tradingType.isBuy()
                        && fragment.marketTradeType == MarketTradeType.TRADE_VOLUME) {
                    // Market buy by volume: a quarter of the available quote balance per step, net of fee when charged in quote
                    CashTradingViewModel viewModel = (CashTradingViewModel) fragment.viewModel;
                    LiveData balanceData = viewModel.balanceLiveData;
                    if (balanceData.getValue() != null && !((DataResult) balanceData.getValue()).isLoading()
                            && !((DataResult) balanceData.getValue()).isError()) {
                        BalanceEntity balance = (BalanceEntity) ((DataResult) balanceData.getValue()).data;
                        String symbol = viewModel.symbolLiveData.getValue();
                        double available = DecimalUtil.getSafeDouble(balance.getQuoteAsset().getAvailableBalance());
                        // A missing symbol or a zero or negative available balance sets 0, which
                        // also writes nothing.
                        if (!TextUtils.isEmpty(symbol) && !(available <= 0.0)) {
                            CacheRegistry.getInstance();
                            double feeRate = CacheRegistry.getProductCache().getFeeRate(symbol);
                            CacheRegistry.getInstance();
                            if (CacheRegistry.getProductCache().getCommissionType(symbol).isQuote()) {
                                // Example: step 2 with 1000 available and a quote-charged fee rate
                                // of 0.001 gives 2 * 0.25 * 999 = 499.5.
                                amount = percent * 0.25 * ((1.0 - feeRate) * available);
                            } else {
                                amount = percent * 0.25 * available;
                            }
                        } else {
                            amount = 0.0;
                        }
                    }
                    if (!(amount <= 0.0)) {
                        // Written at the quote currency's scale and rounded down, so the shown
                        // amount is never above the computed one.
                        fragment.binding.eieAmountOrTradingVolume.setText(DecimalUtil.formatValueNoGroup(amount, fragment.quoteNativeScale, "", RoundingMode.DOWN));
                        fragment.binding.eieAmountOrTradingVolume.getEdContent().setSelection(fragment.binding.eieAmountOrTradingVolume.getText().length());
                        fragment.binding.rgPercentLayout.setButtonStyle(button);
                    }
                } else {
                    // Orders use the entered price, except stop-market orders, which use the
                    // trigger price and stop with a toast when it is zero or negative.
                    double price = DecimalUtil.getSafeDouble(fragment.binding.eiePrice.getText().toString());
                    if (fragment.orderType == TradingOrderType.STOP_MARKET) {
                        price = DecimalUtil.getSafeDouble(fragment.binding.eieTriggerPrice.getText().toString());
                        if (price <= 0.0) {
                            ToastUtil.show(fragment.getResources().getString(R.string.app_trade_trigger_not_null));
                            return;
                        }
                    }
                    // A zero or negative price blocks only limit order types; other types pass it
                    // to calculatePrice as is.
                    if (price <= 0.0 && fragment.orderType.isLimit()) {
                        ToastUtil.show(fragment.getString(R.string.app_trade_please_input_correct_price));
                    } else {
                        double quantity = ((CashTradingViewModel) fragment.viewModel).calculatePrice(fragment.orderType, price, percent);
                        // The sentinel -1 shows a dash placeholder and 0 shows a zero estimate in
                        // tvTradingVolume. In both cases the input keeps its old text, yet the
                        // caret and button selection below are still updated.
                        if (quantity == -1.0) {
                            fragment.binding.tvTradingVolume.setText("\u2248 - -");
                        } else if (quantity == 0.0) {
                            fragment.binding.tvTradingVolume.setText("\u22480.00");
                        } else {
                            // The 100% step rounds down to the base scale, so the volume is not
                            // rounded above the computed quantity; the smaller steps round up.
                            if (percent == 4) {
                                fragment.binding.eieAmountOrTradingVolume.setText(DecimalUtil.beautifulDouble(quantity, fragment.baseNativeScale, RoundingMode.DOWN));
                            } else {
                                fragment.binding.eieAmountOrTradingVolume.setText(DecimalUtil.beautifulDouble(quantity, fragment.baseNativeScale, RoundingMode.UP));
                            }
                            fragment.updateEquivalentAmount();
                        }
                        fragment.binding.eieAmountOrTradingVolume.getEdContent().setSelection(fragment.binding.eieAmountOrTradingVolume.getText().length());
                        fragment.binding.rgPercentLayout.setButtonStyle(button);
                    }
                }
            }
        }
    }

    /**
     * Clears all four buttons and then selects v, so at most one button shows as selected; v must
     * be a TextView.
     */
    public void setButtonStyle(View v) {
        clearSelection();
        TextView textView = (TextView) v;
        textView.setSelected(true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        btn25.setEnabled(enabled);
        btn50.setEnabled(enabled);
        btn75.setEnabled(enabled);
        btn100.setEnabled(enabled);
    }
}
