/*
 * A single Runnable that carries a kind code plus three untyped slots. When run, it casts those
 * slots to the types that kind expects and hands them to a chart adapter, a kline activity, a
 * web-bridge handler or one of several static helpers. Most kinds only forward their slots. Kind 8
 * does real work: it matches filled orders to candles, labels each candle with average buy and
 * sell prices, then hands the list back to the UI thread. The creator must pair each kind with
 * slot values of the matching types, because run() only casts them and a mismatch ends in a
 * ClassCastException.
 */
package app.dispatch;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.jallelor.sdk.class_.do_;
import com.ixrerex.core.scanpart.ScanPart;
import com.ixrerex.jvision.jvcorejava.swig.ImageSource;
import com.ixrerex.sdk.enums.IxrerexScanStep;
import com.ixrerex.sdk.enums.IxrerexScanUpdate;
import com.wk.chart.enumeration.ObserverArg;

import chart.data2.CandleEntry;
import chart.data2.IndexedEntries;
import com.wk.chart.adapter.AbsAdapter;
import app.dispatch.DispatchRunnable;
import app.futures.info.CacheRegistry;
import app.webbridge.DownloadConsumer;
import app.webbridge.JsBridgeHandler;
import permission.PermissionRequester;
import permission.PermissionTransformer;
import wendu.dsbridge.CompletionHandler;

import io.garvotix.exchange.kline.entity.FutureOrderHistroyEntity;
import io.garvotix.exchange.kline.ui.entity.KlineAvgPriceRecord;
import io.garvotix.exchange.kline.ui.klinebeta.BaseLandNewKlineActivity;
import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.ui.entity.ProductFutures;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.StringCalculator;
import io.garvotix.exchange.utils.UIUtils;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runnable that performs one of several deferred actions, selected by {@link #kind}.
 */
public final class DeferredActionRunnable implements Runnable {
    /**
     * Chooses the branch in run(). Kinds 3 to 9 and 11 have their own cases; every other value,
     * including 0, 1, 2 and 10, falls into the default branch.
     */
    public final int kind;
    /**
     * Object acted on. Its runtime type must match what the chosen kind casts it to, for example a
     * BaseLandNewKlineActivity for kind 8 or a JsBridgeHandler for kind 9.
     */
    public final Object receiver;
    /**
     * First payload. For kind 8 it is the list of CandleEntry objects that gets labelled in place;
     * for kind 9 it is passed on unchanged to the DownloadConsumer.
     */
    public final Object arg;
    /**
     * Second payload. For kind 8 it is the list of FutureOrderHistroyEntity orders, and for kind 9
     * the CompletionHandler given to the consumer.
     */
    public final Object extra;

    /**
     * The parameter order (receiver, arg, kind, extra) differs from the field order, so callers
     * must pass the kind third.
     */
    public DeferredActionRunnable(Object receiver, Object arg, int kind, Object extra) {
        this.kind = kind;
        this.receiver = receiver;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // Each case returns at once, so exactly one action runs per call.
        switch (kind) {
            case 3:
                do_.b((do_) receiver, (Handler) arg, (HandlerThread) extra);
                return;
            case 4:
                do_.a((do_.if_) receiver, (byte[]) arg, (MediaCodec.BufferInfo) extra);
                return;
            case 5:
                // Kinds 5 and 6 call overloads of the same static ScanPart.a, told apart only by
                // the static type of arg, so the cast here decides which overload runs.
                ScanPart.a((ScanPart) receiver, (IxrerexScanStep) arg, extra);
                return;
            case 6:
                ScanPart.a((ScanPart) receiver, (IxrerexScanUpdate) arg, extra);
                return;
            case 7:
                AbsAdapter baseChartAdapter = (AbsAdapter) receiver;
                ObserverArg observerArg = (ObserverArg) extra;
                IndexedEntries indexedEntries = (IndexedEntries) arg;
                // The adapter is refreshed before the message is sent, so whatever handles the
                // message finds the new data already in place.
                baseChartAdapter.refresh(indexedEntries.series, indexedEntries.entries);
                Message message = Message.obtain();
                message.obj = indexedEntries;
                // The enum's ordinal becomes the message code, so reordering the ObserverArg
                // constants changes the code the handler receives.
                message.what = observerArg.ordinal();
                baseChartAdapter.handler.sendMessage(message);
                return;
            case 8:
                // Attach the average buy and sell prices of the orders filled within each candle.
                BaseLandNewKlineActivity baseLandNewKlineActivity = (BaseLandNewKlineActivity) receiver;
                List candles = (List) arg;
                List orders = (List) extra;
                // getClass() throws NullPointerException on a null receiver before any candle is
                // touched.
                baseLandNewKlineActivity.getClass();
                // Each candle is handled on its own; only its fields change, and the list is
                // neither reordered nor resized.
                for (int index = candles.size() - 1; index >= 0; index--) {
                    CandleEntry candleEntry = (CandleEntry) candles.get(index);
                    long time = candleEntry.time.getTime();
                    long value = baseLandNewKlineActivity.chartAdapter.displayType.value();
                    // The window end is start + msec() * value(). If msec() is 60000 and value()
                    // is 15, a candle starting at t covers t up to, but excluding, t + 900000.
                    long endTime = baseLandNewKlineActivity.chartAdapter.displayType.msec() * value + time;
                    ArrayList matched = new ArrayList();
                    for (FutureOrderHistroyEntity futureOrderHistroyEntity : (List<FutureOrderHistroyEntity>) orders) {
                        long lastExecTime = futureOrderHistroyEntity.getLastExecTime();
                        // The window is half-open, so an order executed exactly at the next
                        // candle's start counts only for that next candle.
                        if (lastExecTime >= time && lastExecTime < endTime) {
                            matched.add(futureOrderHistroyEntity);
                        }
                    }
                    Iterator orderIterator = matched.iterator();
                    int buyCount = 0;
                    int sellCount = 0;
                    String sellAmount = "";
                    String buyAmount = "";
                    String sellQty = "";
                    String buyQty = "";
                    while (orderIterator.hasNext()) {
                        FutureOrderHistroyEntity order = (FutureOrderHistroyEntity) orderIterator.next();
                        // Any side other than the exact text "Buy", null included, is counted as a
                        // sell.
                        if (TextUtils.equals("Buy", order.getSide())) {
                            buyCount++;
                            // The running amount adds avgPx * cumQty. For example, buys of 1 at
                            // 100 and 3 at 110 give amount 430 and quantity 4.
                            buyAmount = StringCalculator.INSTANCE.add(StringCalculator.INSTANCE.multiply(order.getAvgPx(), order.getCumQty()), buyAmount);
                            buyQty = StringCalculator.INSTANCE.add(order.getCumQty(), buyQty);
                        } else {
                            sellCount++;
                            sellAmount = StringCalculator.INSTANCE.add(StringCalculator.INSTANCE.multiply(order.getAvgPx(), order.getCumQty()), sellAmount);
                            sellQty = StringCalculator.INSTANCE.add(order.getCumQty(), sellQty);
                        }
                    }
                    // Two decimals stay in use when no order matched or the cache has no product
                    // for the symbol.
                    int priceScale = 2;
                    if (!matched.isEmpty()) {
                        // A FUTURES exchange type reads the futures product cache; any other type
                        // reads the spot product cache.
                        if (baseLandNewKlineActivity.exchangeType == ExchangeType.FUTURES) {
                            // Only the first matched order's symbol picks the scale, and that
                            // scale then applies to both averages of this candle.
                            ProductFutures futures = CacheRegistry.getFuturesProductCache().getProduct(((FutureOrderHistroyEntity) matched.get(0)).getSymbol());
                            if (futures != null) {
                                priceScale = futures.getPriceScale();
                            }
                        } else {
                            Product product = CacheRegistry.getProductCache().getProduct(((FutureOrderHistroyEntity) matched.get(0)).getSymbol());
                            if (product != null) {
                                priceScale = product.getPriceScale();
                            }
                        }
                    }
                    // The average is amount / quantity at priceScale digits, so the example above
                    // gives 430 / 4 = 107.5.
                    String buyAvg = DecimalUtil.div(buyAmount, buyQty, priceScale);
                    String sellAvg = DecimalUtil.div(sellAmount, sellQty, priceScale);
                    // An empty or zero average leaves the text empty. Otherwise the text is the
                    // average followed by the count in parentheses and " >", e.g. "(2) >" after
                    // the average for two buys.
                    String buyText = (TextUtils.isEmpty(buyAvg) || DecimalUtil.getSafeDouble(buyAvg) == 0.0d) ? "" : buyAvg + "(" + buyCount + ") >";
                    String sellText = (TextUtils.isEmpty(sellAvg) || DecimalUtil.getSafeDouble(sellAvg) == 0.0d) ? "" : sellAvg + "(" + sellCount + ") >";
                    KlineAvgPriceRecord klineAvgPriceRecord = new KlineAvgPriceRecord(buyText, sellText);
                    // label receives the record's buy text and displayText its sell text.
                    candleEntry.label = klineAvgPriceRecord.getBuyAvg();
                    candleEntry.displayText = klineAvgPriceRecord.getSellAvg();
                    FutureOrderHistroyEntity lastBuy = null;
                    FutureOrderHistroyEntity lastSell = null;
                    Iterator sideIterator = matched.iterator();
                    while (sideIterator.hasNext()) {
                        FutureOrderHistroyEntity entry = (FutureOrderHistroyEntity) sideIterator.next();
                        if (TextUtils.equals("Buy", entry.getSide())) {
                            lastBuy = entry;
                        } else {
                            lastSell = entry;
                        }
                    }
                    // The flag records which sides traded in the window: 0 neither, 1 buys only, 2
                    // sells only, 3 both.
                    if (lastBuy == null || lastSell == null) {
                        if (lastBuy == null) {
                            if (lastSell == null) {
                                candleEntry.flag = 0;
                            } else {
                                candleEntry.flag = 2;
                            }
                        } else {
                            candleEntry.flag = 1;
                        }
                    } else {
                        candleEntry.flag = 3;
                    }
                }
                // Activity.runOnUiThread runs the follow-up at once on the UI thread and posts it
                // from any other thread. The follow-up gets the same, now labelled, list as a
                // DispatchRunnable of kind 11.
                baseLandNewKlineActivity.runOnUiThread(new DispatchRunnable(11, baseLandNewKlineActivity, candles));
                return;
            case 9:
                JsBridgeHandler jsBridgeHandler = (JsBridgeHandler) receiver;
                CompletionHandler callback = (CompletionHandler) extra;
                jsBridgeHandler.getClass();
                // The requester is bound to the handler's activity, which must be set before this
                // runs.
                PermissionRequester permissionRequester = new PermissionRequester(jsBridgeHandler.activity);
                String[] permissions = {UIUtils.INSTANCE.getSDPermission()};
                // The single TRIGGER item goes through PermissionTransformer for the permission
                // named by getSDPermission(). DownloadConsumer receives the outcome together with
                // arg and the callback.
                Observable.just(PermissionRequester.TRIGGER).compose(new PermissionTransformer(permissionRequester, permissions)).subscribe(new DownloadConsumer(jsBridgeHandler, arg, callback));
                return;
            case 11:
                ixrerex.df.g_2.a((ixrerex.df.g_2) receiver, (Bitmap) arg, extra);
                return;
            default:
                // The default branch casts receiver to e_2, arg to ImageSource and extra to g_2.
                ixrerex.df.g_2.a((ixrerex.df.e_2) receiver, (ImageSource) arg, (ixrerex.df.g_2) extra);
                return;
        }
    }
}
