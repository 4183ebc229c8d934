/*
 * Extends the order form with the order submission path: the buy button gets its own click
 * dispatcher, and once the shared view model and the base observers are set up, it also observes
 * the verification result and the clicked price.
 */
package io.garvotix.exchange.trading.ui.cash.ui;

import android.os.Bundle;
import android.view.View;

import app.trading.observer.TradingInfoObserver;
import app.trading.calc.OrderRequest;

import io.garvotix.exchange.trading.copytrading.myfollow.ClickDispatcher;
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel;

public class TradingInfoFragment extends BaseTradingInfoFragment {

    public static final int INITIAL_VALUE = 0;

    public OrderRequest orderRequest;
    /** Request built from the inputs by the last buy/sell click. */
    public OrderRequest helper;

    @Override
    public final void bindListeners() {
        super.bindListeners();
        // The base listeners stay in place; the main buy button is additionally routed through a
        // dispatcher selected by code 9.
        binding.buyBtn.setOnClickListener(new ClickDispatcher(this, 9));
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((CashTradingViewModel) viewModel).verifyLiveData.observe(
                getViewLifecycleOwner(),
                new TradingInfoObserver(this, 0)
        );
        ((CashTradingViewModel) viewModel).clickPriceData.observe(
                getViewLifecycleOwner(),
                new TradingInfoObserver(this, 1)
        );
    }


}
