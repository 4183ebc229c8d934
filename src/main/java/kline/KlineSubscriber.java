/*
 * Manages K-line socket subscriptions for one product. On connect it subscribes to bars for the
 * current interval and requests their history. It then requests a depth snapshot and recent market
 * trades, and subscribes to depth, trades and, for ETF products, NAV. switchKline changes the
 * interval, and unsubscribeAll cancels depth, NAV and the active bar subscription. The inherited
 * sessionId and url fields identify the subscription.
 */
package kline;

import android.text.TextUtils;

import io.garvotix.exchange.kline.util.KTime;

import org.json.JSONException;
import org.json.JSONObject;

import app.chart.KLineSettings;
import app.futures.info.CacheRegistry;
import app.socket.subscribe.SocketHandler;
import app.socket.subscribe.SubscriptionSocketHandler;
import socket.SocketMessages;

public final class KlineSubscriber extends SubscriptionSocketHandler {

  public KTime ktime;
  public String klineName;

  @Override public final void onConnect(String product) {
    super.onConnect(product);
    // The chosen interval is kept across reconnects, and the day interval from KLineSettings is
    // used only the first time.
    if (ktime == null) {
      ktime = KLineSettings.getInstance().getDayKTime();
    }

    switchKline(ktime, product);

    SocketHandler.send(SocketMessages.depthSnapshotRequest(product));
    final JSONObject req = new JSONObject();
    // If building the JSON fails, the exception is printed and the partly filled request is still
    // sent.
    try {
      req.put("op", "req");
      req.put("action", "market-trades");
      final JSONObject args = new JSONObject();
      args.put("symbol", product);
      req.put("args", args);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    SocketHandler.send(req.toString());
    SocketHandler.send(SocketMessages.depthSubscribe(product, sessionId));
    SocketHandler.send(SocketMessages.tradesSubscribe(product));
    boolean isLeverage =
        CacheRegistry.getProductCache().isEtf(product);
    if (isLeverage) {
      SocketHandler.send(SocketMessages.leveragedEtfNavSubscribe(product, sessionId));
    }
  }

  @Override public final void unsubscribeAll() {
    super.unsubscribeAll();

    SocketHandler.send(SocketMessages.depthUnsubscribe(url, sessionId));
    boolean isLeverage =
        CacheRegistry.getProductCache().isEtf(url);
    if (isLeverage) {
      SocketHandler.send(SocketMessages.leveragedEtfNavUnsubscribe(url, sessionId));
    }
    if (!TextUtils.isEmpty(klineName)) {
      SocketHandler.send(SocketMessages.barUnsubscribe(klineName, sessionId, url));
    }
  }

  public final void switchKline(KTime ktime, String product) {
    this.ktime = ktime;
    // The previous bar subscription is cancelled before the new one is sent, and klineName is
    // updated so that unsubscribeAll can cancel the right one later.
    if (!TextUtils.isEmpty(klineName)) {
      SocketHandler.send(SocketMessages.barUnsubscribe(klineName, sessionId, url));
    }
    SocketHandler.send(
        SocketMessages.barSubscribe(ktime.getKlineKTimeName(), sessionId, product));
    klineName = ktime.getKlineKTimeName();
    long to = System.currentTimeMillis();
    // The history window, in minutes, is hour times the interval value, and a value of 0 or less
    // counts as 1. For a value of 15 on a non-month interval, 720 × 15 = 10800 minutes, which is
    // 7.5 days before now.
    long hour = KTime.MONTH_1.getKtimeName() == ktime.getKtimeName() ? (24) : (30 * 24);
    long period = hour * (ktime.value > 0 ? (long) ktime.value : 1L);
    long from = to - period * 60 * 1000;
    SocketHandler.send(SocketMessages.barHistRequest(product, sessionId, from, ktime.getKtimeName(), to));
  }
}
