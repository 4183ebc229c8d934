package app.util;

import android.text.TextUtils;

import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.core.configcache.room.ProductDataBase;
import io.garvotix.exchange.trading.ui.entity.Contracts;
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition;
import io.garvotix.exchange.trading.ui.entity.ProductFutures;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import app.api.FuturesPositionApi;
import app.country.search.DispatchConsumer;
import app.futures.info.ObservableLoader;
import app.network.ApiClientHolder;
import app.observers2.SwitchObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Futures contracts (GET api/t/v2/futures/contract) keyed by symbol, kept in memory and in the
 * futures_product table of ProductDataBase, plus the last position snapshot, which gives the
 * leverage chosen per symbol. Lists arrive through SwitchObserver kind 1, which calls updateList.
 */
public final class FuturesProductRepository extends ObservableLoader {

    /** Contracts by symbol. */
    public final HashMap<String, ProductFutures> products = new HashMap<>();
    /** The list as the device had it stored, before the network answered. */
    public final ArrayList<ProductFutures> oldItems = new ArrayList<>();
    /** Subscription of the last refresh (cache) load; SwitchObserver ends it when data arrives. */
    public Disposable lastDisposable;
    /** Last positions pushed by the socket or the position request. */
    public FuturesAllPosition position;

    /** Contracts in the order the server sends them. */
    private final ArrayList<ProductFutures> futuresProducts = new ArrayList<>();

    @Override
    public final void loadFromCache() {
        // The database object is built here, on the calling (main) thread, so the two product
        // caches share one instance; the query itself runs on the io thread.
        final ProductDataBase database = ProductDataBase.getInstance(BMApplication.getInstance());
        Observable.fromCallable(() -> database.futuresProductDao().getAll())
                .compose(RxSchedulersHelper.io())
                .doOnNext(this::setOldItems)
                .observeOn(AndroidSchedulers.mainThread())
                // The stored copy only fills an empty cache, so it never replaces a newer
                // network list that arrived first.
                .filter(list -> isEmpty())
                .subscribe(new SwitchObserver(true, this));
    }

    @Override
    public final void loadFromNetwork() {
        // The list is written to the futures_product table on the io thread (DispatchConsumer
        // kind 18) before it reaches the in-memory copy on the main thread.
        ApiClientHolder.createService(FuturesPositionApi.class).getFuturesContracts()
                .compose(RxSchedulersHelper.io())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .doOnNext(new DispatchConsumer(this, 18))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SwitchObserver(false, this));
    }

    private void setOldItems(List<ProductFutures> list) {
        synchronized (LOCK) {
            oldItems.clear();
            oldItems.addAll(list);
        }
    }

    /**
     * Replaces the contracts with the given list; symbols missing from it are dropped.
     */
    public final void updateList(List<?> list) {
        synchronized (LOCK) {
            futuresProducts.clear();
            products.clear();
            for (Object item : list) {
                ProductFutures product = (ProductFutures) item;
                futuresProducts.add(product);
                products.put(product.getSymbol(), product);
            }
        }
    }

    public final boolean isEmpty() {
        synchronized (LOCK) {
            return products.isEmpty();
        }
    }

    /** All contracts, in the server's order (a copy). */
    public final ArrayList<ProductFutures> getAssetList() {
        synchronized (LOCK) {
            return new ArrayList<>(futuresProducts);
        }
    }

    /** The contract of the symbol, or null when it is unknown or the symbol is null. */
    public final ProductFutures getProduct(String symbol) {
        if (symbol == null) {
            return null;
        }
        synchronized (LOCK) {
            return products.get(symbol);
        }
    }

    public final boolean containsSymbol(String symbol) {
        return getProduct(symbol) != null;
    }

    /**
     * The name shown for the symbol: the contract's display name, else the symbol itself (so a
     * spot or unknown symbol shows as it is).
     */
    public final String getDisplayName(String symbol) {
        ProductFutures product = getProduct(symbol);
        if (product != null && !TextUtils.isEmpty(product.getDisplayName())) {
            return product.getDisplayName();
        }
        return symbol == null ? "" : symbol;
    }

    /** Margin tiers of the contract, or null when the contract is unknown. */
    public final List<ProductFutures.MarginRequirement> getMarginRequirements(String symbol) {
        ProductFutures product = getProduct(symbol);
        return product == null ? null : product.getMarginRequirements();
    }

    /**
     * Highest leverage the contract allows: the server's maxLeverage, else the highest leverage
     * of its margin tiers. Null when the contract is unknown or states neither.
     */
    public final Integer getMaxLeverage(String symbol) {
        ProductFutures product = getProduct(symbol);
        if (product == null) {
            return null;
        }
        if (product.getMaxLeverage() > 0) {
            return product.getMaxLeverage();
        }
        int max = 0;
        List<ProductFutures.MarginRequirement> tiers = product.getMarginRequirements();
        if (tiers != null) {
            for (ProductFutures.MarginRequirement tier : tiers) {
                max = Math.max(max, tier.leverage());
            }
        }
        return max > 0 ? max : null;
    }

    /**
     * Leverage in use for the symbol: the one of the cached position, else the contract's
     * highest leverage (the default a new position opens with). Null when neither is known.
     */
    public final Integer getLeverage(String symbol) {
        FuturesAllPosition current = position;
        if (current != null && symbol != null) {
            Contracts contract = current.getContracts(symbol);
            if (contract != null && !TextUtils.isEmpty(contract.getLeverage())) {
                try {
                    return new BigDecimal(contract.getLeverage().trim()).intValue();
                } catch (NumberFormatException ignored) {
                    // falls back to the contract's maximum below
                }
            }
        }
        return getMaxLeverage(symbol);
    }

    /** Keeps the latest position snapshot (socket push or position request). */
    public final void cachePosition(FuturesAllPosition position) {
        this.position = position;
    }
}
