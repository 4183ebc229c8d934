/*
 * Binds one futures order history row, cached by symbol, into the item_future_order_histroy
 * layout. Each row looks up its futures product in the CacheRegistry futures cache for display
 * name, base and quote assets and decimal scales. It then fills unit-labelled titles, formatted
 * amounts, a side label built from side and position mode, and take-profit, stop-loss and
 * copy-trading tags. A status or trigger section closes the row. Taps on the status text and the
 * tips icon are routed to the adapter's child click listener.
 */
package io.garvotix.exchange.trading.ui.order.adapter;

import app.futures.info.CacheRegistry;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.chart.OrderViewHelper;

import app.display.DateUtils;

import io.garvotix.exchange.kline.entity.FutureOrderHistroyEntity;
import io.garvotix.exchange.trading.entitytype.TradingOrderType;
import io.garvotix.exchange.trading.ui.entity.ProductFutures;
import io.garvotix.exchange.utils.DecimalUtil;
import io.fubit.exchange.R;

import java.util.ArrayList;

public class FutureOrderListHistoryAdapter extends BaseQuickAdapter {

    public FutureOrderListHistoryAdapter(ArrayList mList) {
        super(R.layout.item_future_order_histroy, mList);
        // Registering these ids lets BaseQuickAdapter report taps on them through its item child
        // click listener; other views in the row do not report child clicks.
        addChildClickViewIds(R.id.tv_order_status, R.id.iv_tips);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object item) {
        FutureOrderHistroyEntity orderItem = (FutureOrderHistroyEntity) item;
        String baseCurrency;
        String QuoteCurrency;
        String symbolId = orderItem.getSymbol();
        // The product is dereferenced below without a null check, so every symbol shown must
        // already be in the futures product cache.
        ProductFutures product = CacheRegistry.getFuturesProductCache().getProduct(symbolId);
        TextView tv_order_status = baseViewHolder.getView(R.id.tv_order_status);
        // The tips icon is visible only for a status of "rejected" in any letter case; a null
        // status hides it, because the call is made on the literal.
        baseViewHolder.setGone(R.id.iv_tips,!"rejected".equalsIgnoreCase(orderItem.getStatus()));

        baseCurrency = product.getBaseAsset();
        QuoteCurrency = product.getQuoteAsset();

        // A leverage of 20 gives the display name followed by " 20X"; without leverage only the
        // name is shown.
        if(orderItem.getLeverage()!=null){
            //杠杆倍数
            baseViewHolder.setText(R.id.tv_trade_symbol,product.getDisplayName() + " " + orderItem.getLeverage() + "X");
        }else{
            baseViewHolder.setText(R.id.tv_trade_symbol,product.getDisplayName());
        }


        baseViewHolder.setText(R.id.tv_trade_time,getContext().getResources().getString(R.string.app_futures_trade)+"      "+ DateUtils.formatTimestamp(orderItem.getLastExecTime()));

        // Each title carries its unit in parentheses: prices and the filled total use the quote
        // asset, quantities use the base asset, and the fee uses the order's own fee asset.
        String Price = getContext().getString(R.string.app_trade_entrust_price) + "(" + QuoteCurrency + ")";
        String OrderQty = getContext().getString(R.string.app_delegate_order_qty) + "("+ baseCurrency +")";
        String AvgPx = getContext().getString(R.string.app_trade_fill_price) + "("+ QuoteCurrency +")";
        String CumFee = getContext().getString(R.string.app_trade_order_fee_hint) + "("+ orderItem.getFeeAsset() +")";
        String cumFilledAmount = getContext().getString(R.string.app_trade_order_total_amount) + "("+ QuoteCurrency +")";
        String orderAmount = getContext().getString(R.string.app_trade_order_amount) + "("+ baseCurrency +")";
        baseViewHolder.setText(R.id.tv_price, Price);
        baseViewHolder.setText(R.id.app_trade_num_title, OrderQty);
        baseViewHolder.setText(R.id.tv_fill_price_title, AvgPx);
        baseViewHolder.setText(R.id.tv_fee_title, CumFee);
        baseViewHolder.setText(R.id.tv_order_amount, cumFilledAmount);
        baseViewHolder.setText(R.id.tv_order_count, orderAmount);

        // Both tests are case-sensitive prefix checks and cannot both be true; for example
        // "StopLimit" sets only isStop. The order type must not be null here.
        boolean isTake = orderItem.getOrderType().startsWith("TakeProfit");
        boolean isStop = orderItem.getOrderType().startsWith("Stop");
        //触发类型
        if ("Reversing".equalsIgnoreCase(orderItem.getSpecialOrderType())){
            //反手
            //触发类型
            baseViewHolder.setVisible(R.id.tv_trade_type,true);
            baseViewHolder.setText(R.id.tv_trade_type,getContext().getString(R.string.futures_backhands));
            baseViewHolder.setTextColor(R.id.tv_trade_type,getContext().getColor(R.color.f_text_1));
            baseViewHolder.setBackgroundResource(R.id.tv_trade_type,R.drawable.app_bg_btn_stroke);
        }else{
            // The tag is hidden unless the type is take-profit or stop. Text and red styling are
            // still set on the hidden view when neither applies, because the else branch covers
            // that case too.
            baseViewHolder.setGone(R.id.tv_trade_type, !isTake && !isStop);
            Boolean isTakeProfit = isTake;
            TextView tv_trade_type = baseViewHolder.getView(R.id.tv_trade_type);
            Context context = getContext();
            String type2StrValue;
            if (isTakeProfit) {
                type2StrValue = context.getResources().getString(R.string.app_trade_future_take_profit);
                tv_trade_type.setBackgroundResource(R.drawable.app_bg_btn_green_stroke);
                tv_trade_type.setTextColor(context.getColor(R.color.f_green));
            } else {
                type2StrValue = context.getResources().getString(R.string.app_trade_future_stop_loss);
                tv_trade_type.setBackgroundResource(R.drawable.app_bg_btn_red_stroke);
                tv_trade_type.setTextColor(context.getColor(R.color.f_red));
            }
            baseViewHolder.setText(R.id.tv_trade_type, type2StrValue);
        }
        // 带单标签展示
        if ("copyTradingTrader".equalsIgnoreCase(orderItem.getSpecialOrderType()) || "copyTradingFollower".equalsIgnoreCase(orderItem.getSpecialOrderType())){
            baseViewHolder.setVisible(R.id.tv_cp_trading_type, true);
            if ("copyTradingTrader".equalsIgnoreCase(orderItem.getSpecialOrderType())){
                baseViewHolder.setText(R.id.tv_cp_trading_type,getContext().getString(R.string.cp_trading));
            }else{
                baseViewHolder.setText(R.id.tv_cp_trading_type,getContext().getString(R.string.app_follow_order));
            }
        }else{
            baseViewHolder.setGone(R.id.tv_cp_trading_type, true);
        }
        String tradeSide = orderItem.getSide();
        String positionMode = orderItem.getPositionMode();
        TextView tv_trade_side = baseViewHolder.getView(R.id.tv_trade_side);
        Context context = getContext();
        String type2StrValue = "--";
        // The label depends on side and position mode. An empty mode, or one starting with "net",
        // gives plain buy or sell. Otherwise a mode ending in "l" gives close long for sell and
        // open long for buy, and any other mode gives open short or close short. Side must not be
        // null; an unknown side keeps "--" on a green background.
        if (tradeSide.equalsIgnoreCase("sell")) {
            if (TextUtils.isEmpty(positionMode) || positionMode.startsWith("net")) {
                //空
                type2StrValue = context.getResources().getString(R.string.app_trade_sell);
                tv_trade_side.setBackgroundResource(R.drawable.app_bg_btn_red_corners_padding);
            }else{
                if (positionMode.endsWith("l")){
                    //平多
                    type2StrValue = context.getResources().getString(R.string.app_futures_trade_close_long);
                    tv_trade_side.setBackgroundResource(R.drawable.app_bg_btn_red_corners_padding);
                }else{
                    //开空
                    type2StrValue = context.getResources().getString(R.string.app_futures_trade_open_short);
                    tv_trade_side.setBackgroundResource(R.drawable.app_bg_btn_red_corners_padding);
                }
            }
            tv_trade_side.setBackgroundResource(R.drawable.app_bg_btn_red_corners_padding);

        } else if (tradeSide.equalsIgnoreCase("buy")) {
            //多
            if (TextUtils.isEmpty(positionMode) || positionMode.startsWith("net")) {
                //多
                type2StrValue = context.getResources().getString(R.string.app_trade_buy);
                tv_trade_side.setBackgroundResource(R.drawable.app_bg_btn_green_corners_padding);
            }else{
                if (positionMode.endsWith("l")){
                    //开多
                    type2StrValue = context.getResources().getString(R.string.app_futures_trade_open_long);
                    tv_trade_side.setBackgroundResource(R.drawable.app_bg_btn_green_corners_padding);
                }else{
                    //平空
                    type2StrValue = context.getResources().getString(R.string.app_futures_trade_close_short);
                    tv_trade_side.setBackgroundResource(R.drawable.app_bg_btn_green_corners_padding);
                }
            }
        }else{
            tv_trade_side.setBackgroundResource(R.drawable.app_bg_btn_green_corners_padding);
        }
        baseViewHolder.setText(R.id.tv_trade_side,type2StrValue);
        String cumQty = orderItem.getCumQty();//已成交数量
        String orderQty = orderItem.getOrderQty();//下单数量
        String avgPx = orderItem.getAvgPx();//平均成交价

        // The filled total is average price times filled quantity, for example 40000 × 2.5 =
        // 100000. It is then rounded half-up to the product's notional scale.
        double priceDouble = DecimalUtil.getSafeDouble(orderItem.getAvgPx());
        double qtyDouble = DecimalUtil.getSafeDouble(orderItem.getCumQty());
        double TotalPrice = priceDouble * qtyDouble;
        String Commission = orderItem.getCumFee();
        String stopPrice = orderItem.getStopPrice();
        String price = orderItem.getPrice();
        int pricescale = product.getPriceScale();

        int AmtScale = product.getQtyScale();                           //数量

        String TotalPriceSc = DecimalUtil.beautifulDoubleHalfUp(TotalPrice, product.getNotionalScale());     //总金额
        // The fee is always rounded to 8 decimals, whatever the product's scales.
        String CommissionSc = DecimalUtil.beautifulDoubleHalfUp(orderItem.getCumFee(), 8);                   //手续费
        String cumQtySc = DecimalUtil.beautifulDoubleHalfUp(cumQty, AmtScale);                              //已成交
        String orderQtySc = DecimalUtil.beautifulDoubleHalfUp(orderQty, AmtScale);                          //下单数量
        String avgPxSc = DecimalUtil.beautifulDoubleHalfUp(avgPx, pricescale);                              //平均成交价
        String priceSc = DecimalUtil.beautifulDoubleHalfUp(price, pricescale);

        // Only a non-empty stop price is rounded to the price scale; null or empty stays as it is.
        stopPrice = TextUtils.isEmpty(stopPrice)?stopPrice:DecimalUtil.beautifulDoubleHalfUp(stopPrice, pricescale);

        // This is a lowercase substring match, so types such as "StopMarket" also show the market
        // label instead of a limit price.
        if (orderItem.getOrderType().toLowerCase().contains("market")) {
            baseViewHolder.setText(R.id.tv_limit_price, getContext().getString(R.string.app_trade_market));
        }else{
            baseViewHolder.setText(R.id.tv_limit_price,priceSc);
        }

        baseViewHolder.setText(R.id.tv_fill_amt,cumQtySc);                                  //——成交数量 （已成交）
        baseViewHolder.setText(R.id.tv_trade_count, TotalPriceSc);                          //——成交总金额
        baseViewHolder.setText(R.id.tv_fee, CommissionSc);                                  //——手续费
        baseViewHolder.setText(R.id.tv_limit_amt, orderQtySc);                              //——下单数量

        // Order types for which isHasTriggerMarkPrice is true show the market label instead of the
        // average fill price.
        if (TradingOrderType.isHasTriggerMarkPrice(orderItem.getOrderType())){
            baseViewHolder.setText(R.id.tv_fill_price, getContext().getString(R.string.app_trade_market));  // 成交价 （平均成交价）
        }else{
            baseViewHolder.setText(R.id.tv_fill_price, avgPxSc);  // 成交价 （平均成交价）
        }
        // Liquidation takes the place of the status styling: the status turns yellow, and the
        // limit price, trigger price and trigger type all show "--".
        if (!TextUtils.isEmpty(orderItem.getExecInst()) && orderItem.getExecInst().equalsIgnoreCase("Liquidation")) {//强制平仓
            tv_order_status.setText(getContext().getResources().getString(R.string.app_trade_leverage_forced_liquidation));
            tv_order_status.setTextColor(getContext().getResources().getColor(R.color.theme_yellow));
            baseViewHolder.setText(R.id.tv_limit_price,"--");
            baseViewHolder.setText(R.id.tv_trigger_price,"--");
            baseViewHolder.setText(R.id.tv_trigger_type,"--");
        } else {
            // With an empty status, neither the status style nor the trigger fields are set here,
            // so those views keep whatever they held from the view's last binding.
            if (!TextUtils.isEmpty(orderItem.getStatus())) {
                // cumQty is parsed with getSafeDouble, as above, so null or unparsable text does
                // not throw.
                double cumQtyDou = DecimalUtil.getSafeDouble(orderItem.getCumQty());
                OrderViewHelper.applyOrderStatusStyle(getContext(), tv_order_status, orderItem.getStatus(), cumQtyDou);
                StringBuilder triggerPriceSpan = new StringBuilder();
                // "Buy" in any letter case counts as a buy here, as in the side label. Any other
                // value takes the sell comparison.
                boolean isBuy = "Buy".equalsIgnoreCase(orderItem.getSide());
                // The comparison sign depends on type and side. Take-profit buys get "≤" and
                // take-profit sells get "≥", while stops are the reverse. For example, a sell
                // take-profit at 50000 shows "≥50000". Other types get no sign.
                if (isTake) {
                    if (isBuy) {
                        triggerPriceSpan.append("≤");
                    } else {
                        triggerPriceSpan.append("≥");
                    }
                } else if (isStop) {
                    if (isBuy) {
                        triggerPriceSpan.append("≥");
                    } else {
                        triggerPriceSpan.append("≤");
                    }
                }

                // Only a positive stop price is shown; zero, empty or unparsable values give "--"
                // for both the trigger price and the trigger type.
                if (DecimalUtil.getSafeDouble(stopPrice) > 0) {
                    triggerPriceSpan.append(stopPrice);
                    if (!TextUtils.isEmpty(orderItem.getOrderType())) {
                        // A stopBy of exactly "market" (case-sensitive) is labelled last price;
                        // any other value, null included, is labelled mark price.
                        if (TextUtils.equals(orderItem.getStopBy(),"market")) {
                            baseViewHolder.setText(R.id.tv_trigger_type,
                                    getContext().getResources().getString(R.string.app_balance_future_last_price));
                        } else {
                            baseViewHolder.setText(R.id.tv_trigger_type,
                                    getContext().getResources().getString(R.string.app_balance_future_mark_price));
                        }
                    }
                } else {
                    triggerPriceSpan.append("--");
                    baseViewHolder.setText(R.id.tv_trigger_type,"--");
                }
                baseViewHolder.setText(R.id.tv_trigger_price,triggerPriceSpan);
            }
        }
    }
}
