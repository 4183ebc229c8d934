/*
 * Holds the LiveData behind a futures contract screen and starts two network loads, each
 * subscribing a ContractResponseCallback whose type code selects the LiveData it fills: 0 for
 * pricingData and 1 for contractList. Both results and errors arrive as DataResult values.
 * selectProduct resolves a symbol against the cached futures product catalogue. On a cache miss it
 * asks the cache to refresh and leaves selectedProduct unchanged.
 */
package io.garvotix.exchange.trading.ui.futures.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.api.FuturesPositionApi;
import app.api.WalletApi;
import app.futures.info.CacheRegistry;
import app.network.ApiClientHolder;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.trading.ui.entity.ProductFutures;
import io.garvotix.exchange.utils.RxSchedulersHelper;

public class FuturesContractViewModel extends AutoDisposViewModel {
    public final MutableLiveData loadingState = new MutableLiveData<>();

    public final MutableLiveData<ProductFutures> selectedProduct = new MutableLiveData<>();

    public final MutableLiveData pricingData = new MutableLiveData<>();
    public final MutableLiveData contractList = new MutableLiveData<>();

    public FuturesContractViewModel() {
    }

    public final void loadPricingData() {
        ApiClientHolder.createService(FuturesPositionApi.class).getPricingData(true).compose(RxSchedulersHelper.ObsResultWithMain()).subscribe(new ContractResponseCallback(this, 0));
    }

    public final void loadContractList() {
        // Result unwrapping and the switch from io to main thread are applied as two separate
        // compose steps, so the callback receives the unwrapped list on the main thread.
        ApiClientHolder.createService(WalletApi.class).getCollateralList().compose(RxSchedulersHelper.ObsHandHttpResult()).compose(RxSchedulersHelper.io_main()).subscribe(new ContractResponseCallback(this, 1));
    }

    public final void selectProduct(String str) {
        CacheRegistry.getInstance();
        ProductFutures product = CacheRegistry.getFuturesProductCache().getProduct(str);
        // A cache miss publishes nothing, so observers keep the previous product until a later
        // call finds the symbol.
        if (product == null) {
            CacheRegistry.getInstance();
            CacheRegistry.getFuturesProductCache().refresh();
            return;
        }
        this.selectedProduct.setValue(product);
    }
}
