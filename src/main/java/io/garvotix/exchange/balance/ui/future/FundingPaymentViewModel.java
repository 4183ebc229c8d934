package io.garvotix.exchange.balance.ui.future;

import androidx.lifecycle.MutableLiveData;

import app.search.FuturesProduct;

import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;

/**
 * Shared by the funding payment and funding rate history fragments through the host activity.
 */
public class FundingPaymentViewModel extends AutoDisposViewModel {
    public final MutableLiveData pageResult = new MutableLiveData<>();
    public final MutableLiveData pageFlag = new MutableLiveData<>();
    /** Pages of liquidation records (ListResult of LiquidayionRecord). */
    public final MutableLiveData liquidationRecordResult = new MutableLiveData<>();
    /** The contract picked in the funding rate history search box. */
    public final MutableLiveData<FuturesProduct> selectedProduct = new MutableLiveData<>();
}
