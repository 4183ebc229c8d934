/*
 * Opens an order-history screen limited to one candle's time range, choosing the screen and its
 * extras by activity.exchangeType. The start is the candle time in milliseconds, and the end adds
 * the current display type's span. is_sell is the negation of isBuy. The symbol is
 * activity.lastSymbol, which KlineChangeObserver sets when the symbol changes.
 */
package app.kline.listeners;

import android.content.Intent;

import app.kline.KLineListener;

import chart.data2.CandleEntry;

import io.garvotix.exchange.kline.ui.klinebeta.BaseLandNewKlineActivity;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.ui.order.orderhistroy.simple.SimpleCashOrderHistoryActivity;
import io.garvotix.exchange.trading.ui.order.orderhistroy.simple.SimpleFuturesOrderHistoryActivity;
import io.garvotix.exchange.trading.ui.order.orderhistroy.simple.SimpleMarginOrderHistoryActivity;

/**
 * 点击K线上的图标 打开该K线时间段内的委托记录
 * 时间段从K线时间开始 长度为当前显示周期
 */
public final class OrderHistoryJumper extends KLineListener {
    public final BaseLandNewKlineActivity activity;

    public OrderHistoryJumper(BaseLandNewKlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void openOrderHistory(CandleEntry candleEntry, boolean isBuy) {
        long time = candleEntry.time.getTime();
        // The end is time + msec() × value(), with value() widened to long so the product is
        // computed in long arithmetic. Example: if msec() is 60000 and value() is 5, a candle at t
        // gives an end of t + 300000.
        long endTime = (time + (activity.chartAdapter.displayType.msec() * (long) activity.chartAdapter.displayType.value()));
        // Futures sends no extra_category. Margin sends "MARGIN". Every other type goes to the
        // cash screen with "CASH".
        if (activity.exchangeType == ExchangeType.FUTURES) {
            Intent intent = new Intent(activity, SimpleFuturesOrderHistoryActivity.class);
            intent.putExtra("extra_symbol", activity.lastSymbol);
            intent.putExtra("start_time", time);
            intent.putExtra("end_time", endTime);
            intent.putExtra("is_sell", !isBuy);
            activity.startActivity(intent);
        } else if(activity.exchangeType == ExchangeType.MARGIN){
            Intent intent = new Intent(activity, SimpleMarginOrderHistoryActivity.class);
            intent.putExtra("extra_symbol", activity.lastSymbol);
            intent.putExtra("extra_category", "MARGIN");
            intent.putExtra("start_time", time);
            intent.putExtra("end_time", endTime);
            intent.putExtra("is_sell", !isBuy);
            activity.startActivity(intent);
        }else {
            Intent intent = new Intent(activity, SimpleCashOrderHistoryActivity.class);
            intent.putExtra("extra_symbol", activity.lastSymbol);
            intent.putExtra("extra_category", "CASH");
            intent.putExtra("start_time", time);
            intent.putExtra("end_time", endTime);
            intent.putExtra("is_sell", !isBuy);
            activity.startActivity(intent);
        }
    }
    
}
