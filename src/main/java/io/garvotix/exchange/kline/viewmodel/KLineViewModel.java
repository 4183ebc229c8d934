/*
 * Holds the K-line screen state on a socket view model and exposes one LiveData per data stream.
 * createSocket binds a ChartStateImpl with a KlineSubscriber to this view model. resetKLine and
 * clearKLine both stop the socket and wipe per-pair state, and only resetKLine subscribes to the
 * new pair. setKTime switches the interval on that socket.
 */
package io.garvotix.exchange.kline.viewmodel;

import androidx.lifecycle.MutableLiveData;

import chart.ChartStateImpl;
import kline.KlineSubscriber;

import app.account2.AccountStore;
import app.datastate.DataResult;
import app.network.ApiClientHolder;
import app.api.PriceNotificationApi;
import app.socket.subscriber.SocketListener;

import io.garvotix.exchange.kline.util.KTime;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.garvotix.exchange.trading.nvwsocket.beta.BaseSocketViewModel;
import io.garvotix.exchange.trading.ui.entity.Summary;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * k线
 */
public class KLineViewModel extends BaseSocketViewModel {


    public final MutableLiveData<Integer> tickerLiveData = new MutableLiveData<>();
    public final MutableLiveData summaryLiveData = new MutableLiveData<>();
    public final MutableLiveData depthLiveData = new MutableLiveData<>();
    public final MutableLiveData refreshLiveData = new MutableLiveData<>();
    public final MutableLiveData tradeLiveData = new MutableLiveData<>();
    public final MutableLiveData indicatorLiveData = new MutableLiveData<>();
    public final MutableLiveData klineLiveData = new MutableLiveData<>();
    public final MutableLiveData loadingLiveData = new MutableLiveData<>();
    public final MutableLiveData errorLiveData = new MutableLiveData<>();
    public final MutableLiveData tradeInfoLiveData = new MutableLiveData<>();
    public final MutableLiveData listLiveData = new MutableLiveData<>();
    public final MutableLiveData statusLiveData = new MutableLiveData<>();

    /** The candle result of the chart (refreshLiveData). */
    public final MutableLiveData getKLineResult() {
        return refreshLiveData;
    }

    /**
     * Set back to 0 by clearKLine and resetKLine whenever the pair changes.
     */
    public long lastTimestamp = 0;
    /** The candle history result (refreshLiveData) under the name the app lifecycle code uses. */
    public final MutableLiveData kLineResult = refreshLiveData;
    /** Screen orientation (Configuration.ORIENTATION_*), set on configuration changes. */
    public final MutableLiveData<Integer> orientationLiveData = new MutableLiveData<>();
    /** When the depth chart was last posted, to throttle it. */
    public long lastDepthChartTime = 0;

    public final String getBaseCurrency(String symbol) {
        return baseAssetOf(symbol);
    }

    public final String getQuoteCurrency(String symbol) {
        return quoteAssetOf(symbol);
    }

    /** Display name of the current symbol: the futures product's display name, or the pair itself. */
    public final String getSymbolName() {
        // A symbol that is not set yet shows as "--".
        String symbol = symbolLiveData.getValue();
        if (symbol == null) {
            return "--";
        }
        // The code treats a symbol containing a hyphen as a futures product and looks up its name
        // in the futures product cache. Any other symbol is shown as is.
        if (symbol.contains("-")) {
            return app.futures.info.CacheRegistry.getFuturesProductCache().getDisplayName(symbol);
        }
        return symbol;
    }

    /** Unit of the traded volume: the base asset of the current symbol. */
    public final String getVolumeUnit() {
        return getBaseAsset2();
    }

    /**
     * For a symbol whose K-line cannot be loaded: stops the socket and clears the state of the old
     * pair, as resetKLine does, without subscribing.
     */
    public final void clearKLine() {
        stopSocket();
        tradeInfoLiveData.setValue(null);
        lastTimestamp = 0;
        summaryLiveData.setValue(null);
        // Reset to a new empty list rather than null, so observers get an empty list for the new
        // pair.
        listLiveData.setValue(new ArrayList());
        io.garvotix.exchange.utils.CommonHelpers.postLoading(refreshLiveData);
    }
    @Override
    public final SocketListener createSocket() {
        // Each call builds a new ChartStateImpl bound to this view model.
        return new ChartStateImpl(this, new KlineSubscriber());
    }

    public final void resetKLine(String traddingPair) {
        // Stopped before subscribe2, so the old pair's socket ends before the new pair is
        // subscribed. The per-pair fields are then cleared, and loading is posted last.
        stopSocket();
        subscribe2(traddingPair, false);
        tradeInfoLiveData.setValue(null);
        lastTimestamp = 0;
        summaryLiveData.setValue(null);
        listLiveData.setValue(new ArrayList());
        io.garvotix.exchange.utils.CommonHelpers.postLoading(refreshLiveData);
    }

    public final void refreshCandles() {
        // Does nothing when logged out. Otherwise klineLiveData first gets an empty DataResult,
        // then the observer built by createObserver fills it.
        if (AccountStore.instance.isLoggedIn()) {
            klineLiveData.setValue(new DataResult());
            buildKLineRequest().subscribe(createObserver(klineLiveData));
        }
    }

    public final Observable buildKLineRequest() {
        // Despite its name, this asks PriceNotificationApi whether a price notification exists for
        // the current symbol.
        return ApiClientHolder.createService(PriceNotificationApi.class).queryPriceNotificationExists(this.symbolLiveData.getValue()).compose(RxSchedulersHelper.io_main());
    }

    public final Summary getSummaryForSymbol() {
        Summary summary = (Summary) this.summaryLiveData.getValue();
        if (summary == null) {
            // Falls back to the cached market entity when no summary has been posted. It returns
            // null when neither source has one.
            MarketDataUIEntity marketDataUIEntity = MarketAllViewModel.getEntity(this.symbolLiveData.getValue());
            if (marketDataUIEntity != null) {
                summary = marketDataUIEntity.getSummary();
            }
        }
        return summary;
    }


    @Override
    public final void onCleared() {
        super.onCleared();
    }


    public final void setKTime(KTime kTime) {
        // Returns before posting loading when the socket is not created yet or kTime is null.
        if (socket == null || kTime == null) {
            return;
        }
        // Only a ChartStateImpl socket switches interval, but loading is posted for any non-null
        // socket.
        if (socket != null && socket instanceof ChartStateImpl) {
            ((ChartStateImpl) socket).switchKTime(kTime);
        }
        io.garvotix.exchange.utils.CommonHelpers.postLoading(refreshLiveData);
    }
}
