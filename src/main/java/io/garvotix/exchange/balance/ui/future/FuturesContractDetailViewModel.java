/*
 * Loads futures data into LiveData fields that the detail fragments observe. Each load method
 * builds a FuturesPositionApi or WalletApi service, unwraps the HTTP result with
 * ObsHandHttpResult, runs the request on io and delivers on the main thread, then posts to its
 * field. productFutures can be filled straight from the futures product cache without any request.
 * A liquidation error becomes a ListResult carrying a message and code instead of an exception.
 */
package io.garvotix.exchange.balance.ui.future;

import androidx.lifecycle.MutableLiveData;

import app.account2.AccountStore;
import app.api.FuturesPositionApi;
import app.api.WalletApi;
import app.datastate.DataResult;
import app.datastate.ListResult;
import app.futures.info.CacheRegistry;
import app.network.ApiClientHolder;
import app.search.FuturesProduct;

import io.garvotix.exchange.balance.entity.Collateral2;
import io.garvotix.exchange.balance.ui.future.model.LiquidayionRecord;
import io.garvotix.exchange.base.http.observer.error.ServerException;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.trading.ui.entity.FuturesPricingData;
import io.garvotix.exchange.trading.ui.entity.ProductFutures;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import java.util.List;

/**
 * Data of the futures contract detail pages: the chosen contract (selectedProduct) and its
 * terms (productFutures), the pricing of every contract, the collateral list, and the account's
 * liquidation records page by page.
 */
public class FuturesContractDetailViewModel extends AutoDisposViewModel {
    public final MutableLiveData<FuturesProduct> selectedProduct = new MutableLiveData<>();
    public final MutableLiveData<ProductFutures> productFutures = new MutableLiveData<>();
    public final MutableLiveData<DataResult<FuturesPricingData>> pricingResult = new MutableLiveData<>();
    public final MutableLiveData<DataResult<List<Collateral2>>> collateralInfo = new MutableLiveData<>();
    public final MutableLiveData<ListResult<LiquidayionRecord>> liquidationRecords = new MutableLiveData<>();

    /**
     * ApiClientHolder builds the service anew on each call; no instance is kept in the ViewModel.
     */
    private FuturesPositionApi positionApi() {
        return ApiClientHolder.createService(FuturesPositionApi.class);
    }

    /** The contract's terms, from the futures product cache or else the contract list. */
    public void loadProductFutures(String symbol) {
        // On a cache hit the product is posted at once and no request is sent.
        ProductFutures cached = CacheRegistry.getFuturesProductCache().getProduct(symbol);
        if (cached != null) {
            productFutures.setValue(cached);
            return;
        }
        // Only the first product in list order whose symbol equals the argument is posted. With no
        // match, or a null symbol, nothing is posted and productFutures keeps its last value.
        // Failures are only printed.
        addDispos(positionApi().getFuturesContracts()
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(list -> {
                    // The emitted value is iterated as a raw List, and each element is cast to
                    // ProductFutures.
                    for (Object o : (List) list) {
                        ProductFutures product = (ProductFutures) o;
                        if (symbol != null && symbol.equals(product.getSymbol())) {
                            productFutures.setValue(product);
                            return;
                        }
                    }
                }, Throwable::printStackTrace));
    }

    public void loadFuturesPricing() {
        // Uses the same io/main scheduling as the other loads. The observer that createObserver
        // binds to pricingResult receives the response.
        positionApi().getPricingData(false)
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(createObserver(pricingResult));
    }

    public void loadCollateralInfo() {
        // An empty DataResult is posted before the request, so observers get a new value right
        // away, ahead of the response.
        collateralInfo.setValue(new DataResult<>());
        ApiClientHolder.createService(WalletApi.class).getCollateralList()
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(createObserver(collateralInfo));
    }

    public void loadLiquidationRecords(int page, int pageSize) {
        // The account group id is read from AccountStore when the call is made. page and pageSize
        // pass through unchanged: page 3 with size 20 asks for the third page of 20.
        addDispos(positionApi().getLiquidationRecords(AccountStore.getAccountGroupId(), page, pageSize)
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(records -> liquidationRecords.setValue(new ListResult<>(records, false, false)),
                        e -> {
                            // A ServerException keeps the server's msg and code. Any other error
                            // carries its own message with code -1.
                            if (e instanceof ServerException) {
                                liquidationRecords.setValue(new ListResult<>(((ServerException) e).msg, ((ServerException) e).code, false, false));
                            } else {
                                liquidationRecords.setValue(new ListResult<>(e.getMessage(), -1, false, false));
                            }
                        }));
    }
}
