/*
 * Binds each order into an item_trade_delegate row: symbol, last execution time, side style,
 * entrust price, optional trigger price, filled and ordered quantity, and average fill price. Each
 * label is suffixed with the currency it is in. The symbol is split on '/' into a target currency
 * and a pricing currency, and the tv_revoke view is registered so the host can react to taps on
 * it.
 */
package io.garvotix.exchange.trading.ui.order.adapter;

import android.widget.TextView;

import app.display.DateUtils;
import app.display.StringUtils2;
import app.chart.OrderViewHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.kline.entity.NowMyOrder;
import io.garvotix.exchange.trading.entitytype.TradingOrderType;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.utils.SpannableStringUtil;
import io.fubit.exchange.R;

import java.util.ArrayList;

public class ExchangeOrderAdapter extends BaseQuickAdapter<NowMyOrder.DataBean, BaseViewHolder> {
    public ExchangeOrderAdapter(ArrayList<NowMyOrder.DataBean> data) {
        super(R.layout.item_trade_delegate, data);
        // Without this registration BaseQuickAdapter does not dispatch child clicks on tv_revoke
        // to the host's listener.
        addChildClickViewIds(R.id.tv_revoke);
    }

    @Override
    public final void convert(final BaseViewHolder helper, NowMyOrder.DataBean item) {
        boolean marketOrder;
        NowMyOrder.DataBean dataBean = item;
        long timestamp = dataBean.getLastExecTime();
        String side = dataBean.getSide();
        String symbol = dataBean.getSymbol();
        String orderType = dataBean.getOrderType();
        String triggerPrice = dataBean.getStopPrice();
        String amount = dataBean.getOrderQty();
        String filledQty = dataBean.getCumFilledQty();
        // Assumes a BASE/QUOTE symbol: "ETH/USDT" gives target ETH and pricing USDT, while a
        // symbol without '/' makes index 1 throw ArrayIndexOutOfBoundsException.
        String targetCurrency = dataBean.getSymbol().split("/")[0];
        String pricingCurrency = dataBean.getSymbol().split("/")[1];
        String entrustPrice = dataBean.getPrice();
        String averagePrice = dataBean.getAvgPx();
        helper.setText(R.id.tv_order_symbol, SpannableStringUtil.etfSymbolColor(symbol, false));
        helper.setText(R.id.tv_create_time, DateUtils.formatTimestamp(timestamp));
        // Only STOP_MARKET, matched case-insensitively, counts as a market order here; a null type
        // is treated as non-market.
        if (null == orderType || !orderType.equalsIgnoreCase(TradingOrderType.STOP_MARKET.getEqualsName())) {
            marketOrder = false;
        } else {
            marketOrder = true;
        }
        helper.setText(R.id.tv_entrust_price_tag, getContext().getResources().getString(R.string.app_trade_entrust_price) + "(" + pricingCurrency + ")");
        // Market orders show the localized market text in place of a numeric price.
        if (marketOrder) {
            helper.setText(R.id.tv_entrust_price, getContext().getResources().getString(R.string.app_trade_market));
        } else {
            helper.setText(R.id.tv_entrust_price, StringUtils2.trimTrailingZeros(entrustPrice));
        }
        // Any type starting with "Stop" (case-sensitive) shows "@<trimmed stop price> <pricing
        // currency>". Other types set an empty string so a recycled row does not keep an old
        // trigger.
        if (null == orderType || !orderType.startsWith("Stop")) {
            helper.setText(R.id.tv_trade_trigger, "");
        } else {
            helper.setText(R.id.tv_trade_trigger, "@" + (StringUtils2.trimTrailingZeros(triggerPrice) + " " + pricingCurrency));
        }
        // tv_entrust_amount shows the cumulative filled quantity, while tv_entrust_total_amount
        // below shows the ordered quantity.
        helper.setText(R.id.tv_entrust_amount, StringUtils2.trimTrailingZeros(filledQty));
        helper.setText(R.id.tv_entrust_total_amount, StringUtils2.trimTrailingZeros(amount));
        helper.setText(R.id.tv_order_type, OrderViewHelper.applyOrderTypeStyle(side, (TextView) helper.getView(R.id.tv_order_type), getContext()));
        helper.setText(R.id.tv_entrust_amount_tag, getContext().getResources().getString(R.string.app_delegate_order_already_traded_volume) + "(" + Constants.showFilter(targetCurrency) + ")");
        // The average fill price is shown as received, without trailing-zero trimming.
        helper.setText(R.id.tv_average_prices, averagePrice);
        helper.setText(R.id.tv_total_entrustment_tag, getContext().getResources().getString(R.string.app_delegate_order_qty) + "(" + Constants.showFilter(targetCurrency) + ")");
        helper.setText(R.id.tv_average_prices_tag, getContext().getResources().getString(R.string.app_trade_fill_price) + "(" + pricingCurrency + ")");
    }
}
