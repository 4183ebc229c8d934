/*
 * The abstract base fragment for a trading order form. It holds the buy/sell side, the order type,
 * the market entry mode and precision scales copied from the current product. onViewCreated
 * registers with EventBus, gets the view model from createViewModel, observes its symbolLiveData
 * and tradeLiveData through TradeStateObserver, and starts listening for the soft keyboard.
 * onDestroyView undoes the EventBus and keyboard setup. The two selection popups are built once
 * and cached, and updateTradeButton styles the submit button from the login state and tradingType.
 */
package io.garvotix.exchange.trading.base;

import app.account2.AccountStore;
import app.callback.MultiTypeCallback;
import app.futures.menu.CurrencyPopupHelper;
import listener.MarketTradeTypeListener;
import listener.TradeStateObserver;
import callback.StateListener;
import event.ExchangeAgreementEvent;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.base.ui.BaseLazyFragment;
import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.trading.base.viewmodel.BaseTradingViewModel;
import io.garvotix.exchange.trading.entitytype.MarketTradeType;
import io.garvotix.exchange.trading.entitytype.TradingOrderType;
import io.garvotix.exchange.trading.entitytype.TradingType;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.utils.SoftKeyboardStateHelper;
import io.fubit.exchange.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseExchangeFm extends BaseLazyFragment implements StateListener, View.OnClickListener, SoftKeyboardStateHelper.SoftKeyboardStateListener {
    public static final int DEFAULT_VALUE_PLACEHOLDER = 0;
    public TradingType tradingType = TradingType.BUY;
    public CurrencyPopupHelper orderTypePopup;
    public CurrencyPopupHelper marketTypePopup;
    public SoftKeyboardStateHelper softKeyboardHelper;
    /**
     * Starts as AMOUNT, and onOrderTypeChanged puts it back to AMOUNT whenever a non-market order
     * type is chosen.
     */
    public MarketTradeType marketTradeType = MarketTradeType.AMOUNT; //市价成交金额 or 成交量
    public TradingOrderType orderType = TradingOrderType.LIMIT;

    /** Sets the chosen order type (orderType). */
    public void setOrderType(TradingOrderType orderType) {
        this.orderType = orderType;
    }

    /**
     * Assigned from createViewModel in onViewCreated, so it is null before the view exists.
     */
    public BaseTradingViewModel viewModel;
    /**
     * These scale defaults apply only until applyProductScales overwrites them with the current
     * product's values.
     */
    public int priceScale = 9;//价格精度位数
    public int qtyScale = 5;//数量精度位数
    public int baseNativeScale = 2;//数量精度位数
    public int quoteNativeScale = 4;
    /** Display scale of order totals (the product's notional display scale). */
    public int totalScale = 2;
    /** Display scale of the largest order quantity (the product's quantity display scale). */
    public int maxAmountScale = 5;

    @Override
    public void refresh() {

    }

    @Override
    public void onAvailabilityChanged(boolean available) {

    }

    @Override
    public final void lazyLoad() {
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the register call in onViewCreated. Without it, a recreated view would
        // register the same subscriber a second time, which EventBus rejects with an exception.
        EventBus.getDefault().unregister(this);
        // The helper exists only after onViewCreated. Nulling it lets the keyboard helper for the
        // old activity be released.
        if (softKeyboardHelper != null) {
            softKeyboardHelper.removeSoftKeyboardStateListener(this);
            softKeyboardHelper = null;
        }
    }

    @Override
    public final void onClick(View v) {
    }

    /**
     * 需要返回 交易的 ViewModel
     */
    public abstract BaseTradingViewModel createViewModel();

    /**
     * Only market orders keep the chosen entry mode. Any other type resets it to AMOUNT, so a
     * later switch back to market starts with entry by amount.
     */
    public void onOrderTypeChanged(TradingOrderType orderType, String symbol) {
        if (!orderType.isMarket()) {
            setMarketTradeType(MarketTradeType.AMOUNT);
        }
    }

    /**
     * The popup is built and shown only on the first call, listing TRADE_VOLUME then AMOUNT at a
     * fixed width of 108. Later calls return the cached popup without calling show again.
     */
    public final CurrencyPopupHelper getMarketTypePopup() {
        if (marketTypePopup == null) {
            ArrayList<MarketTradeType> tempMarketTypes = new ArrayList<>();
            tempMarketTypes.add(MarketTradeType.TRADE_VOLUME);
            tempMarketTypes.add(MarketTradeType.AMOUNT);
            marketTypePopup = new CurrencyPopupHelper(tempMarketTypes);
            marketTypePopup.show(requireContext(), new MarketTradeTypeListener(this), 108f);
        }
        return marketTypePopup;
    }

    public final CurrencyPopupHelper getOrderTypePopup(View v) {
        if (orderTypePopup == null) {
            ArrayList<TradingOrderType> tempCurTypes = new ArrayList<>();
            tempCurTypes.add(TradingOrderType.LIMIT);
            tempCurTypes.add(TradingOrderType.MARKET);
            tempCurTypes.add(TradingOrderType.STOP_LIMIT);
            tempCurTypes.add(TradingOrderType.STOP_MARKET);
            orderTypePopup = new CurrencyPopupHelper(tempCurTypes);
            // popup width in dp
            orderTypePopup.show(requireContext(), new MultiTypeCallback(this, 1), (int) (v.getWidth() / v.getContext().getResources().getDisplayMetrics().density + 0.5F));
        }
        return orderTypePopup;
    }

    @Override
    public final void onSoftKeyboardOpened(int keyboardHeightInPixels) {

    }

    @Override
    public void onSoftKeyboardClosed() {

    }

    /**
     * EventBus delivers this on the main thread. It only forwards to onAgreementSuccess, which is
     * empty in the base class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ExchangeAgreementSuccessEvent(ExchangeAgreementEvent event) {
        onAgreementSuccess();
    }

    public void onAgreementSuccess() {

    }


    /**
     * The market order entry (by amount or by trade volume) was chosen from the menu. Subclasses
     * rebuild their inputs and call super.
     */
    public void onTradeTypeChanged(MarketTradeType marketTradeType) {
        setMarketTradeType(marketTradeType);
    }

    /** Refreshes the shown balance and trade button; the base has nothing to show. */
    public void updateBalance() {
    }

    /**
     * Only stores the mode; nothing here redraws the inputs.
     */
    public void setMarketTradeType(MarketTradeType marketTradeType) {
        this.marketTradeType = marketTradeType;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getResources().getString(R.string.app_trade_order_limit);
        EventBus.getDefault().register(this);
        // The view model must exist before the observers below attach. Binding them to the view
        // lifecycle owner removes them when the view is destroyed.
        viewModel = createViewModel();
        // Both observers are the same TradeStateObserver class, told apart only by the integer
        // passed with them (0 here, 1 for tradeLiveData).
        viewModel.symbolLiveData.observe(getViewLifecycleOwner(), new TradeStateObserver(this, 0));
        viewModel.tradeLiveData.observe(getViewLifecycleOwner(), new TradeStateObserver(this, 1));
        softKeyboardHelper = new SoftKeyboardStateHelper(requireActivity());
        softKeyboardHelper.addSoftKeyboardStateListener(this);
    }

    /**
     * Called with the cached product whenever the symbol changes (see TradeStateObserver); the
     * base takes over the product's scales.
     */
    public void onProductChanged(Product product) {
        applyProductScales(product);
    }

    /**
     * The raw scales become priceScale and qtyScale. The display scales for quantity and notional
     * become maxAmountScale and totalScale, and the native base and quote scales are stored as
     * well.
     */
    public void applyProductScales(Product product) {
        priceScale = product.getPriceScale();
        qtyScale = product.getQtyScale();
        maxAmountScale = product.getQtyScaleForDisplay();
        totalScale = product.getNotionalScaleForDisplay();
        quoteNativeScale = product.getQuote_nativeScale();
        product.getMinNotional();
        product.getMaxNotional();
        product.getMinQty();
        product.getMaxQty();
        baseNativeScale = product.getBase_nativeScale();
    }

    /**
     * Logged-out users see the login label on the primary color. Logged-in users see the buy or
     * sell label plus the symbol after Constants.showFilter, tinted green or red. The side comes
     * from the tradingType field, not from the view model.
     */
    public final void updateTradeButton(TextView tradeButton, String symbol) {
        boolean isLogin = AccountStore.instance.isLoggedIn();
        if (isLogin) {
            AccountStore.instance.getUser().getMarginTermsAccepted();
            if (tradingType == TradingType.BUY) {
                tradeButton.setText(getString(R.string.app_trade_buy) + " " + Constants.showFilter(symbol));
                tradeButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.f_green)));
            } else {
                tradeButton.setText(getString(R.string.app_trade_sell) + " " + Constants.showFilter(symbol));
                tradeButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.f_red)));
            }
        } else {
            tradeButton.setText(R.string.app_login_signup_login);
            tradeButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.f_primary1)));
        }
    }
}
