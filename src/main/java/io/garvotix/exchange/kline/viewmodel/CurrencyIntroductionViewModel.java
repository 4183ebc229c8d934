/*
 * Loads a currency introduction for a trading pair from TradeOrderApi, reducing the pair to its
 * first part first. The result goes to a DispatchCallback built with this view model and code 6.
 */
package io.garvotix.exchange.kline.viewmodel;

import app.network.ApiClientHolder;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.datastate.DataResult;

import callbacks.DispatchCallback;

import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import app.api.TradeOrderApi;

public class CurrencyIntroductionViewModel extends AutoDisposViewModel {

    public final MutableLiveData introLiveData = new MutableLiveData<>();

    /** Symbol of the last load, kept for a retry. */
    public String lastSymbol;

    /** introLiveData typed as the introduction result it carries. */
    @SuppressWarnings("unchecked")
    public final MutableLiveData<DataResult<Object>> getCurrencyIntroduction() {
        return (MutableLiveData<DataResult<Object>>) introLiveData;
    }

    public final void loadIntroduction(String symbol) {
        // Stored before the empty check, so a retry also sees an empty or null symbol.
        lastSymbol = symbol;
        if (TextUtils.isEmpty(symbol)) {
            return;
        }
        // Keeps only the part before the first slash, so "BTC/USDT" becomes "BTC". A symbol
        // without a slash is sent unchanged.
        if (symbol.contains("/")) {
            symbol = symbol.split("/")[0];
        }
        // Applies the io schedulers, then the HTTP-result transformer, before the callback
        // receives anything.
        ApiClientHolder.createService(TradeOrderApi.class).getAssetIntroduction(symbol)
                .compose(RxSchedulersHelper.io())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(new DispatchCallback(
                        this,
                        6
                ));

    }


}
