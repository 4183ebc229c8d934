/*
 * Binds each recent trade to a list row that shows its time, price and quantity, plus a coloured
 * buy or sell label. Price and quantity go through formatters built by initFormats. The
 * constructor calls initFormats, and the owning fragment calls it again when the scales change.
 */
package io.garvotix.exchange.kline.ui.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.display.DateUtils;
import io.garvotix.exchange.trading.ui.entity.TradesBean;
import io.garvotix.exchange.utils.DecimalUtil;
import io.fubit.exchange.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class LatesTradeAdapter extends BaseQuickAdapter {
    public DecimalFormat priceFormat;
    public DecimalFormat amountFormat;

    public LatesTradeAdapter(ArrayList data, int amountScale, int priceScale) {
        super(R.layout.latest_trade_item, data);
        initFormats(amountScale, priceScale);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder baseViewHolder, Object item) {
        TradesBean tradesBean = (TradesBean) item;
        // getT is passed to java.util.Date as epoch milliseconds and formatted with the shared
        // DateUtils formatter; a trailing space is added when the text is set.
        String time = DateUtils.dateFormat.format(new Date(tradesBean.getT()));
        String price = this.priceFormat.format(DecimalUtil.getSafeDouble(tradesBean.getP()));
        String amount = this.amountFormat.format(DecimalUtil.getSafeDouble(tradesBean.getQ()));
        baseViewHolder.setText(R.id.trade_time, time + " ").setText(R.id.trade_price, price).setText(R.id.trade_amount, amount);
        TextView typeTextView = (TextView) baseViewHolder.getView(R.id.trade_type);
        TextView priceTextView = (TextView) baseViewHolder.getView(R.id.trade_price);
        // When isBm is true the row gets the sell label in red; otherwise it gets the buy label in
        // green. The return keeps the buy styling from overwriting the sell styling.
        if (tradesBean.isBm()) {
            typeTextView.setText(R.string.app_trade_sell);
            typeTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.f_red));
            return;
        }
        typeTextView.setText(R.string.app_trade_buy);
        typeTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.f_green));
    }

    public final void initFormats(int amountScale, int priceScale) {
        this.priceFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        this.priceFormat.setGroupingUsed(false);
        this.priceFormat.setMaximumFractionDigits(priceScale);
        this.priceFormat.setMinimumFractionDigits(priceScale);
        // Unlike the depth list, both formatters here round UP, away from zero, so with scale 2 a
        // price of 1.001 shows as 1.01 rather than 1.00.
        this.priceFormat.setRoundingMode(RoundingMode.UP);
        this.amountFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        this.amountFormat.setGroupingUsed(false);
        this.amountFormat.setMaximumFractionDigits(amountScale);
        this.amountFormat.setMinimumFractionDigits(amountScale);
        this.amountFormat.setRoundingMode(RoundingMode.UP);
    }
}
