/*
 * Binds order history rows from several account kinds into item_order_histroy, first blanking the
 * row's text fields. Units come from the futures product cache for FUTURES orders; for other
 * orders the symbol is split at "/". Number formatting uses the spot product cache entry for the
 * symbol, and values are left unformatted when that entry is absent. The status is styled by
 * OrderViewHelper unless the order was a liquidation.
 */
package io.garvotix.exchange.trading.ui.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.chart.OrderViewHelper;

import io.garvotix.exchange.kline.entity.FutureOrderHistroyEntity;
import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.trading.ui.entity.ProductFutures;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.SpannableStringUtil;
import io.fubit.exchange.R;

import app.futures.info.CacheRegistry;

import java.util.ArrayList;

import app.display.DateUtils;

/**
 * Binds history rows for CASH, MARGIN and FUTURES accounts. Any exception while binding is caught
 * and printed, and fields not reached before it stay empty.
 */
public class OrderListHistoryAdapter extends BaseQuickAdapter {

    public OrderListHistoryAdapter(ArrayList mList) {
        super(R.layout.item_order_histroy, mList);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object item) {
        FutureOrderHistroyEntity orderItem = (FutureOrderHistroyEntity) item;
        // This runs before the try, so every text field is blanked even when binding fails
        // straight away. Without it a recycled row could show another order's values.
        clearRow(baseViewHolder);
        try{
            String baseCurrency;
            String QuoteCurrency;
            TextView tv_order_status = baseViewHolder.getView(R.id.tv_order_status);

            String symbolId = orderItem.getSymbol();

            // The coloured symbol is set first; FUTURES orders replace it with the product display
            // name just below.
            baseViewHolder.setText(R.id.tv_trade_symbol,SpannableStringUtil.etfSymbolColor(symbolId,false));
            // A null account string throws here, and the catch below then leaves the row mostly
            // blank.
            if (orderItem.getAc().equalsIgnoreCase("FUTURES")){
                ProductFutures product = CacheRegistry.getInstance().getFuturesProductCache().getProduct(symbolId);
                baseViewHolder.setText(R.id.tv_trade_symbol,product.getDisplayName());
                QuoteCurrency = product.getQuoteAsset();
                baseCurrency = product.getBaseAsset();
            }else{
                // "ETH/USDT" gives base ETH and quote USDT. A symbol without "/" leaves both
                // empty, so the titles show empty parentheses such as "Price()".
                if (orderItem.getSymbol().contains("/")) {
                    String[] currency = orderItem.getSymbol().split("/");
                    baseCurrency = currency[0];
                    QuoteCurrency = currency[1];
                } else {
                    QuoteCurrency = "";
                    baseCurrency = "";
                }
            }
            // The account label matches CASH, MARGIN or FUTURES in any letter case; any other
            // value shows "--". The label is followed by six spaces and the formatted last
            // execution time.
            baseViewHolder.setText(R.id.tv_trade_time,new StringBuilder()
                    .append(orderItem.getAc().equalsIgnoreCase("CASH") ? getContext().getResources().getString(R.string.app_trade_history_order_category_cash) :
                    (orderItem.getAc().equalsIgnoreCase("MARGIN") ? getContext().getResources().getString(R.string.app_tab_exchange_leverage) :
                            (orderItem.getAc().equalsIgnoreCase("FUTURES") ? getContext().getResources().getString(R.string.app_futures_trade) : "--")))
                    .append("      ")
                    .append(DateUtils.formatTimestamp(orderItem.getLastExecTime())));

            String Price = getContext().getString(R.string.app_trade_price) + "(" + QuoteCurrency + ")";
            String orderAmount = getContext().getString(R.string.app_trade_order_total_amount) + "(" + QuoteCurrency + ")";

            baseViewHolder.setText(R.id.tv_price, Price);
            baseViewHolder.setText(R.id.app_trade_num_title, getContext().getString(R.string.app_delegate_order_qty) + "(" + Constants.showFilter(baseCurrency) + ")");
            baseViewHolder.setText(R.id.tv_fill_price_title, getContext().getString(R.string.app_trade_fill_price) + "(" + QuoteCurrency + ")");
            baseViewHolder.setText(R.id.tv_fee_title, getContext().getString(R.string.app_trade_order_fee_hint) + "(" + orderItem.getFeeAsset() + ")");
            baseViewHolder.setText(R.id.tv_order_amount, orderAmount);
            baseViewHolder.setText(R.id.tv_order_count, getContext().getString(R.string.app_trade_order_amount) + "(" + Constants.showFilter(baseCurrency) + ")");

            TextView tv_trade_type = baseViewHolder.getView(R.id.tv_trade_type);
            String TradeSide = orderItem.getSide();
            // applyOrderTypeStyle styles the view from the side and returns the text that is set
            // on it.
            baseViewHolder.setText(R.id.tv_trade_type, OrderViewHelper.applyOrderTypeStyle(TradeSide, tv_trade_type, getContext()));

            String cumQty = orderItem.getCumQty();
            String cumFee = orderItem.getCumFee();
            String orderQty = orderItem.getOrderQty();
            String stopPrice = orderItem.getStopPrice();
            String avgPx = orderItem.getAvgPx();
            String price = orderItem.getPrice();

            double priceDouble = DecimalUtil.getSafeDouble(orderItem.getAvgPx());
            double qtyDouble = DecimalUtil.getSafeDouble(orderItem.getCumQty());
            double TotalPriceDouble = priceDouble * qtyDouble;
            // The zero defaults are never used for formatting, because every use sits inside the
            // product check.
            int pricescale=0,AmtScale=0,notionalScale=0;

            // This lookup uses the spot product cache even for FUTURES orders. When it returns
            // null, quantities and prices stay as raw strings, and the total is Java's double
            // text; for example 40000 × 2.5 shows "100000.0".
            Product product = CacheRegistry.getInstance().getProductCache().getProduct(orderItem.getSymbol());
            String cumFilledAmountSc = TotalPriceDouble+"";
            if (product != null){
                pricescale = product.getPriceScale();
                notionalScale = product.getNotionalScale();
                AmtScale = product.getQtyScale();

                cumQty = DecimalUtil.beautifulDoubleHalfUp(cumQty, AmtScale);                      //已成交
                orderQty = DecimalUtil.beautifulDoubleHalfUp(orderQty, AmtScale);                  //下单数量

                avgPx = DecimalUtil.beautifulDoubleHalfUp(avgPx, pricescale);                      //平均成交价
                price = DecimalUtil.beautifulDoubleHalfUp(price, pricescale);
                stopPrice = DecimalUtil.beautifulDoubleHalfUp(stopPrice, pricescale);

                cumFilledAmountSc = DecimalUtil.beautifulDoubleHalfUp(TotalPriceDouble, notionalScale);   //总金额
            }
            // The fee is rounded to 8 decimals whether or not a product was found.
            cumFee = DecimalUtil.beautifulDoubleHalfUp(cumFee, 8);                            //手续费

            baseViewHolder.setText(R.id.tv_trade_count, cumFilledAmountSc);                                  //            总金额
            baseViewHolder.setText(R.id.tv_fee, cumFee);                                                    // 手续费
            // Only an order type of exactly "market" (any case) shows "@" plus the market label.
            // Types starting with "stop" show "@" plus the stop price, for example "@3000". All
            // other types leave the field empty.
            baseViewHolder.setText(R.id.tv_trade_trigger,
                    orderItem.getOrderType().toLowerCase().equals("market")?
                            "@"+getContext().getResources().getString(R.string.app_trade_market):
                            (orderItem.getOrderType().toLowerCase().startsWith("stop")?"@"+stopPrice:"")
            );
            baseViewHolder.setText(R.id.tv_fill_amt, cumQty);                                  //成交数量
            baseViewHolder.setText(R.id.tv_limit_amt, orderQty);                              //下单数量

            baseViewHolder.setText(R.id.tv_fill_price, avgPx);                                  // 成交价

            // This is a substring match, so stop-market types show the market label here while the
            // trigger line above shows their stop price.
            if (orderItem.getOrderType().toLowerCase().contains("market")) {
                baseViewHolder.setText(R.id.tv_limit_price, getContext().getString(R.string.app_trade_market));
            }else{
                baseViewHolder.setText(R.id.tv_limit_price, price);
            }

            // For a liquidation the status is the yellow forced-liquidation text and
            // applyOrderStatusStyle is not called.
            if (!TextUtils.isEmpty(orderItem.getExecInst()) && orderItem.getExecInst().equalsIgnoreCase("Liquidation")) {//强制平仓
                tv_order_status.setText(getContext().getResources().getString(R.string.app_trade_leverage_forced_liquidation));
                tv_order_status.setTextColor(getContext().getResources().getColor(R.color.theme_yellow));
                baseViewHolder.setText(R.id.tv_limit_price,"--");
            } else {
                // With an empty status, the status view keeps the empty text set by clearRow.
                if (!TextUtils.isEmpty(orderItem.getStatus())) {
                    // cumQty is parsed with getSafeDouble, as above, so null or unparsable text does
                    // not throw.
                    double cumQtyDou = DecimalUtil.getSafeDouble(orderItem.getCumQty());
                    OrderViewHelper.applyOrderStatusStyle(getContext(), tv_order_status, orderItem.getStatus(), cumQtyDou);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Blanks the text of 17 row views. Colours and backgrounds from an earlier binding are not
     * reset.
     */
    private void clearRow(BaseViewHolder holder) {
        int[] ids = {R.id.tv_trade_symbol, R.id.tv_trade_time, R.id.tv_price, R.id.app_trade_num_title,
                R.id.tv_fill_price_title, R.id.tv_fee_title, R.id.tv_order_amount, R.id.tv_order_count,
                R.id.tv_trade_type, R.id.tv_trade_count, R.id.tv_fee, R.id.tv_trade_trigger,
                R.id.tv_fill_amt, R.id.tv_limit_amt, R.id.tv_fill_price, R.id.tv_limit_price, R.id.tv_order_status};
        for (int id : ids) {
            holder.setText(id, "");
        }
    }
}
