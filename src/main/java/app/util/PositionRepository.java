package app.util;

import android.text.TextUtils;

import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.core.configcache.room.ProductDataBase;
import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.trading.entitytype.CommissionType;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import app.country.search.DispatchConsumer;
import app.futures.info.CacheRegistry;
import app.futures.info.ObservableLoader;
import app.network.ApiClientHolder;
import app.observers2.SwitchObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.http.GET;

/**
 * Spot products (the "ProductCache_2" entry of CacheRegistry) keyed by symbol, kept in memory and
 * in the product_full table of ProductDataBase. Lists arrive through SwitchObserver kind 2, which
 * writes them into {@link #products}.
 */
public final class PositionRepository extends ObservableLoader {

    /** Spot product list, the path the host test of the settings screen also probes. */
    public interface ProductApi {
        @GET("api/r/v1/products/android")
        Observable<BaseHttpResult<List<Product>>> getProducts();
    }

    /** Products by symbol. */
    public final HashMap<String, Product> products = new HashMap<>();
    /** When the last network load started (ms). */
    public long lastUpdated;

    @Override
    public final void loadFromCache() {
        // The database object is built here, on the calling (main) thread, so the two product
        // caches share one instance; the query itself runs on the io thread.
        final ProductDataBase database = ProductDataBase.getInstance(BMApplication.getInstance());
        Observable.fromCallable(() -> database.productFullDao().getAll())
                .compose(RxSchedulersHelper.io())
                .observeOn(AndroidSchedulers.mainThread())
                // The stored copy only fills an empty cache, so it never overwrites a newer
                // network list that arrived first.
                .filter(list -> products.isEmpty())
                .subscribe(new SwitchObserver(2, this, true));
    }

    @Override
    public final void loadFromNetwork() {
        // The list is written to the product_full table on the io thread (DispatchConsumer kind
        // 19) before it reaches the in-memory copy on the main thread.
        ApiClientHolder.createService(ProductApi.class).getProducts()
                .compose(RxSchedulersHelper.io())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .doOnNext(new DispatchConsumer(this, 19))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SwitchObserver(2, this, false));
    }

    /** The product of the symbol in any case ("eth/usdt" too), or null when it is unknown or the symbol is null. */
    public final Product getProduct(String symbol) {
        return symbol == null ? null : products.get(symbol.toUpperCase(Locale.ROOT));
    }

    public final boolean containsSymbol(String symbol) {
        return getProduct(symbol) != null;
    }

    /** Whether some product trades the asset, as its base or its quote asset. */
    public final boolean containsAsset(String asset) {
        if (TextUtils.isEmpty(asset)) {
            return false;
        }
        for (Product product : products.values()) {
            if (asset.equalsIgnoreCase(product.getBaseAsset())
                    || asset.equalsIgnoreCase(product.getQuoteAsset())) {
                return true;
            }
        }
        return false;
    }

    /** Price decimals of the symbol; 2 when the product is unknown. */
    public final int getPriceScale(String symbol) {
        Product product = getProduct(symbol);
        return product == null ? 2 : product.getPriceScale();
    }

    /**
     * Share of an order kept back for its commission (e.g. 0.001); 0 when the product is unknown
     * or states none.
     */
    public final double getFeeRate(String symbol) {
        Product product = getProduct(symbol);
        if (product == null || TextUtils.isEmpty(product.getCommissionReserveRate())) {
            return 0.0;
        }
        try {
            return new BigDecimal(product.getCommissionReserveRate().trim()).doubleValue();
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /**
     * Asset the commission is taken from. An unknown product or type counts as Quote, so a buy
     * keeps room for its commission rather than failing for lack of it.
     */
    public final CommissionType getCommissionType(String symbol) {
        Product product = getProduct(symbol);
        if (product != null) {
            for (CommissionType type : CommissionType.values()) {
                if (type.value.equalsIgnoreCase(product.getCommissionType())) {
                    return type;
                }
            }
        }
        return CommissionType.Quote;
    }

    /** Whether the symbol is a leveraged ETF token. */
    public final boolean isEtf(String symbol) {
        Product product = getProduct(symbol);
        return product != null && product.isEtf();
    }

    /** Whether the symbol can also be traded on margin. */
    public final boolean isMarginTradable(String symbol) {
        Product product = getProduct(symbol);
        return product != null && product.isMarginTradable();
    }

    /** Whether stop orders of the symbol trigger on the current (last) price. */
    public final boolean isAutoTradingPriceSymbol(String symbol) {
        Product product = getProduct(symbol);
        return product != null && product.isAutoTradingPrice();
    }

    /** Logo of the asset, from the asset cache; null when the asset is not known there. */
    public final String getLogoUrl(String asset) {
        CoinAsset coinAsset = CacheRegistry.getAssetCache().getAsset(asset);
        return coinAsset == null ? null : coinAsset.getLogoUrl();
    }
}
