package chart;

import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.chart.KLineHelper;
import app.datastate.DataResult;
import app.socket.subscribe.SocketHandler;
import app.socket.subscriber.SummarySubscriber;
import io.garvotix.exchange.kline.util.KTime;
import io.garvotix.exchange.kline.viewmodel.KLineViewModel;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.garvotix.exchange.trading.nvwsocket.beta.subscriber.SubscriberStatus;
import io.garvotix.exchange.trading.ui.entity.Summary;
import io.garvotix.exchange.trading.ui.entity.TradesBean;
import io.garvotix.library.entity.KLineEntity;
import kline.DepthPushHandler;
import kline.KlineSubscriber;

/**
 * Socket state of the K-line screen: routes the messages of the subscribed product into the
 * KLineViewModel. Summaries go to summaryLiveData, trades to depthLiveData (the newest batch, which
 * updates the last candle) and tradeLiveData (the latest trades list), bar history to
 * refreshLiveData, live bars to EventBus as KLineEntity, and depth to the order book and depth
 * chart through DepthPushHandler, and a leveraged ETF's NAV to loadingLiveData. Updates use
 * postValue, so they may arrive off the main thread.
 */
public final class ChartStateImpl extends SummarySubscriber {

    /** Most trades kept for the latest-trades list. */
    public static final int MAX_TRADES = 30;

    public final KLineViewModel viewModel;
    public final KlineSubscriber klineSubscriber;
    public final DepthPushHandler depthBook;
    public final TradesLoader loader = new TradesLoader();
    /** While false, depth snapshots are dropped. */
    public boolean depthEnabled = true;
    public final ArrayList<TradesBean> trades = new ArrayList<>();

    public ChartStateImpl(KLineViewModel viewModel, KlineSubscriber klineSubscriber) {
        super(klineSubscriber);
        this.viewModel = viewModel;
        this.klineSubscriber = klineSubscriber;
        this.depthBook = new DepthPushHandler(this);
    }

    @Override
    public final void subscribe(String symbol) {
        status = SubscriberStatus.IN_SUBSCRIBER;
        this.symbol = symbol;
        depthBook.clearBook();
        synchronized (trades) {
            trades.clear();
        }
        dataSource.onConnect(symbol);
    }

    @Override
    public final void onConnectedChanged(boolean connected) {
        if (status == SubscriberStatus.IN_SUBSCRIBER) {
            status = SubscriberStatus.END_SUBSCRIBER;
            dataSource.unsubscribeAll();
        }
        depthBook.clearBook();
    }

    /**
     * Switches the bar stream of the subscribed product to another period; the history of the new
     * period arrives as a barhist response.
     */
    public final void switchKTime(KTime kTime) {
        if (TextUtils.isEmpty(symbol)) {
            klineSubscriber.ktime = kTime;
            return;
        }
        klineSubscriber.switchKline(kTime, symbol);
    }

    @Override
    public final void onSummary(Summary summary) {
        // Only the one-day summary is shown in the price header.
        if (TextUtils.equals(summary.i, "1d")) {
            viewModel.summaryLiveData.postValue(summary);
        }
    }

    @Override
    public final void onMessage(JSONObject json, String text, String type) throws JSONException {
        super.onMessage(json, text, type);
        dataSource.onResponse(type, json);
        switch (type) {
            case "depth":
            case "depth-snapshot":
                if (isSubscribed(json.optString("symbol"))) {
                    depthBook.updateDepth(symbol, json.optJSONObject("data"));
                }
                break;
            case "trades":
            case "marketTrades":
                // A trades push, or the answer to the market-trades request.
                onTrades(json);
                break;
            case "bar":
                onBar(json);
                break;
            case "res":
                // Responses of the "req" requests carry their action and the payload in data.
                if ("market-trades".equals(json.optString("action"))) {
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        onTrades(data);
                    }
                } else if ("barhist".equals(json.optString("action"))) {
                    onBarHistory(json.optJSONArray("data"));
                }
                break;
            case "barhist":
                onBarHistory(json.optJSONArray("data"));
                break;
            case "leveraged-etf-nav":
                // The NAV of a leveraged ETF, {"s", "data": {"p"}}, for the header's NAV value.
                JSONObject nav = json.optJSONObject("data");
                if (isSubscribed(json.optString("s")) && nav != null) {
                    viewModel.loadingLiveData.postValue(nav.optString("p"));
                }
                break;
            default:
                break;
        }
    }

    /** Trades of the subscribed symbol, newest first. */
    public final void onTrades(JSONObject json) {
        if (!isSubscribed(json.optString("symbol"))) {
            return;
        }
        JSONArray array = json.optJSONArray("data");
        if (array == null || array.length() == 0) {
            return;
        }
        ArrayList<TradesBean> batch = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            TradesBean bean = new TradesBean();
            bean.setP(item.optString("p"));
            bean.setQ(item.optString("q"));
            bean.setT(item.optLong("ts"));
            bean.setBm(item.optBoolean("bm"));
            bean.setSeqnum(item.optLong("seqnum"));
            batch.add(bean);
        }
        if (batch.isEmpty()) {
            return;
        }
        ArrayList<TradesBean> latest;
        synchronized (trades) {
            trades.addAll(0, batch);
            while (trades.size() > MAX_TRADES) {
                trades.remove(trades.size() - 1);
            }
            latest = new ArrayList<>(trades);
        }
        viewModel.depthLiveData.postValue(batch);
        viewModel.tradeLiveData.postValue(latest);
        MarketAllViewModel.updateTrade(symbol, batch.get(0));
    }

    /** A live bar of the subscribed symbol: {"m": "bar", "s", "data": {"i", "ts", "o", "c", "h", "l", "v"}}. */
    public final void onBar(JSONObject json) {
        if (!isSubscribed(json.optString("s"))) {
            return;
        }
        JSONObject data = json.optJSONObject("data");
        if (data == null) {
            return;
        }
        EventBus.getDefault().post(toEntity(data));
    }

    /** History of the current period, posted as a successful DataResult of KLineEntity. */
    public final void onBarHistory(JSONArray array) {
        if (array == null || array.length() < 1) {
            return;
        }
        ArrayList<KLineEntity> entities = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            // Entries are either bars themselves or bar messages with the bar under "data".
            JSONObject bar = item.has("data") ? item.optJSONObject("data") : item;
            if (bar != null) {
                entities.add(toEntity(bar));
            }
        }
        KLineHelper.alignShadows(entities);
        viewModel.refreshLiveData.postValue(new DataResult<>(entities));
    }

    public static KLineEntity toEntity(JSONObject bar) {
        KLineEntity entity = new KLineEntity();
        entity.o = (float) bar.optDouble("o", 0);
        entity.c = (float) bar.optDouble("c", 0);
        entity.h = (float) bar.optDouble("h", 0);
        entity.l = (float) bar.optDouble("l", 0);
        entity.v = (float) bar.optDouble("v", 0);
        entity.i = bar.optString("i", "");
        entity.ts = bar.optLong("ts");
        return entity;
    }

    /** Requests the recent trades of the subscribed symbol; the reply arrives as a res message. */
    public final class TradesLoader {

        /**
         * @param count how many trades to ask for; 0 or less leaves the count to the server.
         */
        public final void load(int count) {
            if (TextUtils.isEmpty(symbol)) {
                return;
            }
            JSONObject req = new JSONObject();
            try {
                req.put("op", "req");
                req.put("action", "market-trades");
                JSONObject args = new JSONObject();
                args.put("symbol", symbol);
                if (count > 0) {
                    args.put("n", count);
                }
                req.put("args", args);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SocketHandler.send(req.toString());
        }
    }
}
