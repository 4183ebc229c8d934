/*
 * Builds the spot-trading order form: inflates the layout, observes balance, symbol, buy/sell side
 * and last price from a view model shared with the host activity, and keeps the price, trigger
 * price, amount and volume inputs consistent. Order-type and trade-type switches reset the inputs
 * and set each field's visibility, unit and decimal precision from the product scales. Text
 * watchers and click listeners wired in bindListeners call back into updateEquivalentAmount and
 * updateMaxAmount, which derive the ≈ volume text and the maximum buy amount from the current
 * inputs or, failing that, the last price.
 */
package io.garvotix.exchange.trading.ui.cash.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.account2.AccountStore;
import app.trading.observer.CashTradingInfoObserver;
import app.trading.observer.PriceTextWatcher;
import app.trading.observer.TradeInputListener;
import app.trading.observer.TradingInfoClickListener;
import app.datastate.DataResult;
import app.listener.TradingClickListener;
import app.trading.calc2.TradingCalc;
import app.trading.calc.TradeInputConfigurator;

import io.garvotix.exchange.base.viewmodel.loadmodel.DataStatus;
import io.garvotix.exchange.databinding.FragmentTradingInfoLayoutBinding;
import io.garvotix.exchange.kline.entity.BalanceEntity;
import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.garvotix.exchange.trading.base.BaseExchangeFm;
import io.garvotix.exchange.trading.base.viewmodel.BaseTradingViewModel;
import io.garvotix.exchange.trading.entitytype.MarketTradeType;
import io.garvotix.exchange.trading.entitytype.TradingOrderType;
import io.garvotix.exchange.trading.entitytype.TradingType;
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.Utils;
import io.garvotix.exchange.widget.tradeinput.TradeInputEditedText;
import io.fubit.exchange.R;

import java.math.RoundingMode;

public class BaseTradingInfoFragment extends BaseExchangeFm {

    public FragmentTradingInfoLayoutBinding binding;
    public BalanceEntity balance;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState
    ) {
        binding = FragmentTradingInfoLayoutBinding
                .inflate(inflater, container, false);
        return binding.getRoot();
    }


    /**
     * The view model is scoped to the host activity and outlives this view, so the verify result
     * is reset to EMPTY here; a new view's observer would otherwise be handed the stale result
     * again.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ((CashTradingViewModel) viewModel).verifyLiveData
                .setValue(new DataResult(DataStatus.EMPTY));
    }

    @Override
    public final void onResume() {
        super.onResume();
        TradeInputEditedText eiePrice = binding.eiePrice;
        // The current market price is filled in only when the price field is empty, so a price the
        // user typed survives pause and resume; with no market entry for the symbol the field is
        // set to an empty string.
        boolean hasPrice = eiePrice.getText() != null && eiePrice.getText().length() >= 1;
        if (!hasPrice) {
            // 价格为空时填入当前行情价
            MarketDataUIEntity entity = MarketAllViewModel.getEntity(
                    ((CashTradingViewModel) viewModel).symbolLiveData.getValue());
            if (entity != null) {
                binding.eiePrice.setText(entity.getC());
            } else {
                binding.eiePrice.setText("");
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((CashTradingViewModel) viewModel).balanceLiveData
                .observe(getViewLifecycleOwner(), new CashTradingInfoObserver(this, 0));
        ((CashTradingViewModel) viewModel).symbolLiveData
                .observe(getViewLifecycleOwner(), new CashTradingInfoObserver(this, 1));
        ((CashTradingViewModel) viewModel).tradingTypeLiveData
                .observe(getViewLifecycleOwner(), new CashTradingInfoObserver(this, 2));
        // Defaults the side to BUY only on first creation; a side already chosen in the shared
        // view model is kept. The observer registered just above receives this value.
        if (((CashTradingViewModel) viewModel).tradingTypeLiveData.getValue() == null) {
            ((CashTradingViewModel) viewModel).tradingTypeLiveData.setValue(TradingType.BUY);
        }
        ((CashTradingViewModel) viewModel).lastPriceLiveData
                .observe(getViewLifecycleOwner(), new CashTradingInfoObserver(this, 3));
        // Listeners are attached last, after all observers, and subclasses extend this method to
        // add their own.
        bindListeners();
    }

    @Override
    public final void onSoftKeyboardClosed() {
        // Only the editable volume field triggers a recalculation here; closing the keyboard while
        // another field has focus changes nothing.
        if (binding.eieTradingVolume.getEdContent().hasFocus()) {
            binding.eieTradingVolume.getEdContent().clearFocus();
            updateEquivalentAmount();
        }
    }


    @Override
    public final void onProductChanged(Product product) {
        super.onProductChanged(product);

        // 切换交易对后重新设置精度
        TradeInputEditedText eiePrice = binding.eiePrice;
        TradeInputEditedText eieTriggerPrice = binding.eieTriggerPrice;
        TradeInputEditedText eieAmount = binding.eieAmountOrTradingVolume;
        // Precision is set per product: both price fields use priceScale, amount uses qtyScale,
        // and volume uses totalScale.
        TradeInputConfigurator.applyInputType(eiePrice, priceScale);
        TradeInputConfigurator.applyInputType(eieTriggerPrice, priceScale);
        TradeInputConfigurator.applyInputType(eieAmount, qtyScale);
        TradeInputConfigurator.applyInputType(binding.eieTradingVolume, totalScale);

        binding.llEtfRate.setVisibility(product.isEtf() ? View.VISIBLE : View.GONE);
        // Only leverages below 10 rewrite the label: a leverage of 3 shows "0.3%"; for 10 or more
        // the previous text stays.
        if (product.isEtf() && product.getEtfLeverage() < 10) {
            binding.appEtfRate.setText("0." + product.getEtfLeverage() + "%");
        }
    }

    @Override
    public final void onOrderTypeChanged(TradingOrderType type, String resultCode) {
        super.onOrderTypeChanged(type, resultCode);

        binding.tvOrderType.setText(resultCode);
        binding.rgPercentLayout.clearSelection();

        // 设置price 和stop price
        TradeInputEditedText eiePrice = binding.eiePrice;
        eiePrice.setEnable(true);
        // Switching order type empties the amount and trigger price, hides the trigger field and
        // re-enables the price field; the switch below then turns on only what the new type needs.
        binding.eieAmountOrTradingVolume.getEdContent().getEditableText().clear();

        TradeInputEditedText eieTriggerPrice = binding.eieTriggerPrice;
        eieTriggerPrice.getEdContent().getEditableText().clear();
        eieTriggerPrice.setVisibility(View.GONE);

        switch (type) {
            case STOP_LIMIT:
                eieTriggerPrice.setVisibility(View.VISIBLE);
                break;
            case STOP_MARKET:
                eieTriggerPrice.setVisibility(View.VISIBLE);
                eiePrice.setEnable(false); //市价单是市场价格，不可以输入“限价”。
                break;
            case MARKET:
                eiePrice.setEnable(false); //市价单是市场价格，不可以输入“限价”。
                break;
            default:
                break;
        }

        // Recomputed here because the price source can change with the order type: STOP_MARKET
        // reads the trigger price instead of the limit price.
        updateMaxAmount();

        //市场单和stop market没有此功能
        if (type.isMarket()) {
            binding.llMaxExchangeBuyAmount.setVisibility(View.GONE);
            binding.llMaxExchangeSellAmount.setVisibility(View.GONE);
        } else {
            binding.llMaxExchangeBuyAmount.setVisibility(View.VISIBLE);
            binding.llMaxExchangeSellAmount.setVisibility(View.VISIBLE);
        }

        // Passes the fragment's current side so market orders pick the right amount or volume
        // input.
        updateOrderTypeViews(type, tradingType);
        binding.eieTradingVolume.setText("");
    }

    @Override
    public final void onTradeTypeChanged(MarketTradeType tradeType) {
        this.marketTradeType = tradeType;
        // Cleared first because the field changes meaning and precision: volume mode uses the
        // quote asset unit and totalScale, amount mode the base asset and qtyScale.
        binding.eieAmountOrTradingVolume.setText("");

        if (tradeType == MarketTradeType.TRADE_VOLUME) {
            // 交易量模式
            binding.eieAmountOrTradingVolume
                    .setHintAndUnit(tradeType.getDisplayName(), getTradeUnit());
            TradeInputConfigurator.applyInputType(binding.eieAmountOrTradingVolume, totalScale);
        } else {
            // 此时是数量模式
            binding.eieAmountOrTradingVolume
                    .setHintAndUnit(tradeType.getDisplayName(), ((CashTradingViewModel) viewModel).getBaseAsset2());
            TradeInputConfigurator.applyInputType(binding.eieAmountOrTradingVolume, qtyScale);
        }
    }

    @Override
    public final void updateBalance() {
        updateTradeButton(binding.buyBtn, ((CashTradingViewModel) viewModel).getBaseAsset2());
    }

    @Override
    public final void onAvailabilityChanged(boolean isAvailable) {
        // Re-running the last-price handler clears the inputs and refreshes the labels whenever
        // availability flips; a null or empty last price makes that call a no-op.
        onLastPriceChanged(((CashTradingViewModel) viewModel).lastPriceLiveData.getValue());
        if (!isAvailable) {
            ((CashTradingViewModel) viewModel).balanceLiveData.postValue(new DataResult((Object) null));
        }
        updateTradeButton(binding.buyBtn, ((CashTradingViewModel) viewModel).getBaseAsset2());
    }


    @Override
    public final BaseTradingViewModel createViewModel() {
        return new ViewModelProvider(getHostActivity())
                .get(CashTradingViewModel.class);
    }

    public void bindListeners() {
        // One listener instance serves both buy and sell, so it must tell the two views apart
        // itself.
        TradingClickListener clickListener = new TradingClickListener(this, 1);
        binding.exchangeBuy.setOnClickListener(clickListener);
        binding.exchangeSell.setOnClickListener(clickListener);

        // Each input has its own watcher, distinguished by the index passed in (0 to 3).
        binding.eieAmountOrTradingVolume
                .getEdContent()
                .addTextChangedListener(new PriceTextWatcher(this, 0));
        binding.eieTriggerPrice.getEdContent().addTextChangedListener(new PriceTextWatcher(this, 1));

        binding.eieTradingVolume.getEdContent().addTextChangedListener(new PriceTextWatcher(this, 2));
        binding.eiePrice.getEdContent().addTextChangedListener(new PriceTextWatcher(this, 3));

        binding.tvOrderType.setOnClickListener(new TradingInfoClickListener(this, 0));
        binding.rgPercentLayout.setmOnItemPercentClickListener(new TradeInputListener(this));

        binding.llEtfRate.setOnClickListener(new TradingInfoClickListener(this, 1));
    }

    public final void updateOrderTypeViews(TradingOrderType type, TradingType tradingType) {
        TradeInputEditedText amountInput = binding.eieAmountOrTradingVolume;
        amountInput.showUnit = false;
        amountInput.unitView.setVisibility(View.GONE);
        if (amountInput.showUnit) {
            amountInput.unitView.setText(amountInput.unitText);
        }
        // LIMIT edits the volume directly in its own field; MARKET has no separate volume view at
        // all; the remaining types show the read-only ≈ volume layout unless the type is a market
        // kind.
        if (type == TradingOrderType.LIMIT) {
            binding.eieTradingVolume.setVisibility(View.VISIBLE);
            binding.llTradingVolumeLayout.setVisibility(View.GONE);
        } else if (type == TradingOrderType.MARKET) {
            if (tradingType.isBuy()) {
                // A market buy can be entered as amount or volume, so the current trade type is
                // re-applied to restore its hint, unit and precision before the unit toggle is
                // shown and made clickable.
                onTradeTypeChanged(marketTradeType);
                // 设置尺寸/交易量
                TradeInputEditedText buyAmountInput = binding.eieAmountOrTradingVolume;
                buyAmountInput.showUnit = true;
                buyAmountInput.unitView.setVisibility(View.VISIBLE);
                if (buyAmountInput.showUnit) {
                    buyAmountInput.unitView.setText(buyAmountInput.unitText);
                }
                binding.eieAmountOrTradingVolume
                        .setOnUnitTypeClickListener(new TradeInputListener(this));
            } else {
                // A market sell is always entered as an amount in the base asset.
                binding.eieAmountOrTradingVolume
                        .setHintAndUnit(MarketTradeType.AMOUNT.getDisplayName(), ((CashTradingViewModel) viewModel).getBaseAsset2());
            }
            binding.llTradingVolumeLayout.setVisibility(View.GONE);
            binding.eieTradingVolume.setVisibility(View.GONE);
        } else {
            binding.eieTradingVolume.setVisibility(View.GONE);
            binding.llTradingVolumeLayout.setVisibility(type.isMarket() ? View.GONE : View.VISIBLE);
        }
    }

    public final void clearInputs() {
        // The limit price is deliberately kept; only the values derived from or entered against it
        // are reset.
        binding.eieTriggerPrice.setText("");
        binding.eieAmountOrTradingVolume.setText("");
        binding.tvTradingVolume.setText("≈0.00");
        binding.eieTradingVolume.getEdContent().setText("");
        binding.rgPercentLayout.clearSelection();
    }

    public final void onLastPriceChanged(String lastPrice) {
        // An empty or null last price leaves the form untouched.
        if (TextUtils.isEmpty(lastPrice)) {
            return;
        }

        binding.tvExchangePriceCoin.setText(getTradeUnit());
        binding.eieTradingVolume.getEdContent().setHint(getResources().getString(R.string.app_trade_exchange_price));

        // A new last price invalidates what was typed, so inputs are cleared, focus dropped and
        // the keyboard hidden.
        clearInputs();
        binding.eiePrice.clearFocus();
        updateTradeButton(binding.buyBtn, ((CashTradingViewModel) viewModel).getBaseAsset2());
        Utils.hideKeyBoard(getHostActivity());
    }

    public final String getTradeUnit() {
        return ((CashTradingViewModel) viewModel).getQuoteAsset();
    }

    @Override
    public final void refresh() {
        ((CashTradingViewModel) viewModel).reload();
    }

    /**
     * 实时计算交易量
     */
    public final void updateEquivalentAmount() {
        // Three cases: a limit order with an editable volume field writes into that field; another
        // order type with a volume field only shows an estimate for sells; order types without a
        // volume field show an estimate from the limit or trigger price.
        if (orderType.isCanTradeVolume()) {
            if (orderType.isLimit()) {
                //有交易量框 并且是限价交易
                String price = binding.eiePrice.getText().toString();
                String amount = binding.eieAmountOrTradingVolume.getText().toString();
                // Computed before the emptiness check, but written to the field only when both
                // price and amount are non-empty.
                String tv = TradingCalc.instance.divideSafe(totalScale, price, amount);
                if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(amount)) {
                    // Skipping setText when the text already matches avoids firing the volume
                    // field's own text watcher again.
                    if (!TextUtils.equals(tv, binding.eieTradingVolume.getEdContent().getText().toString())) {
                        binding.eieTradingVolume.getEdContent().setText(tv);
                        if (binding.eieTradingVolume.getEdContent().hasFocus()) {
                            // Keeps the cursor at the end while the user is typing in the volume
                            // field.
                            binding.eieTradingVolume.getEdContent().setSelection(tv.length());
                        }
                    }
                } else {
                    binding.eieTradingVolume.getEdContent().setText("");
                }

            } else {
                // 卖出时按最新价估算交易量
                if (!tradingType.isBuy()) {
                    String price = ((CashTradingViewModel) viewModel).getLastPrice();
                    String amount = binding.eieAmountOrTradingVolume.getText().toString();
                    binding.tvTradingVolume.setText("≈" + TradingCalc.instance
                            .divideSafe(totalScale, price, amount));
                }

            }
        } else {
            // 按限价或触发价计算交易量
            String price = orderType.isLimit() ? binding.eiePrice.getText().toString() : binding.eieTriggerPrice.getText().toString();
            String amount = binding.eieAmountOrTradingVolume.getText().toString();
            binding.tvTradingVolume.setText("≈" + TradingCalc.instance
                    .divideSafe(totalScale, price, amount));
        }
    }


    public final void updateMaxAmount() {
        // Logged-out users and market-type orders get "--" and no calculation.
        if (!AccountStore.instance.isLoggedIn() || orderType.isMarket()) {
            binding.tvMaxExchangeBuyAmount.setText("--");
            return;
        }
        TradingOrderType currentOrderType = orderType;
        // Starts at -1 so that a missing view model falls through to "--" below.
        double amount = -1;
        if (viewModel != null) {
            double price = DecimalUtil.getSafeDouble(binding.eiePrice.getEdContent().getText().toString());
            if (currentOrderType == TradingOrderType.STOP_MARKET) {
                price = DecimalUtil.getSafeDouble(binding.eieTriggerPrice.getEdContent().getText().toString());
            }
            // A non-positive price, which also covers an empty field here, falls back to the last
            // traded price.
            if (price <= 0) {
                price = DecimalUtil.getSafeDouble(((CashTradingViewModel) viewModel).getLastPrice());
            }
            amount = ((CashTradingViewModel) viewModel).calculatePrice(currentOrderType, price, 4);
        }

        if (amount >= 0) {
            // Rounded down to maxAmountScale so the displayed maximum is never more than the
            // calculated amount, e.g. 1.23456 at scale 4 shows "1.2345" plus the base asset.
            binding.tvMaxExchangeBuyAmount.setText(DecimalUtil.formatValueNoGroup(
                    amount,
                    maxAmountScale,
                    " " + ((CashTradingViewModel) viewModel).getBaseAsset2(),
                    RoundingMode.DOWN
            ));
        } else {
            binding.tvMaxExchangeBuyAmount.setText("--");
        }
    }

}
