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

    public LatesTradeAdapter(ArrayList arrayList, int i, int i2) {
        super(R.layout.latest_trade_item, arrayList);
        initFormats(i, i2);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        TradesBean tradesBean = (TradesBean) obj;
        String format = DateUtils.dateFormat.format(new Date(tradesBean.getT()));
        String format2 = this.priceFormat.format(DecimalUtil.getSafeDouble(tradesBean.getP()));
        String format3 = this.amountFormat.format(DecimalUtil.getSafeDouble(tradesBean.getQ()));
        baseViewHolder.setText(R.id.trade_time, format + " ").setText(R.id.trade_price, format2).setText(R.id.trade_amount, format3);
        TextView textView = (TextView) baseViewHolder.getView(R.id.trade_type);
        TextView textView2 = (TextView) baseViewHolder.getView(R.id.trade_price);
        if (tradesBean.isBm()) {
            textView.setText(R.string.app_trade_sell);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.f_red));
            return;
        }
        textView.setText(R.string.app_trade_buy);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.f_green));
    }

    public final void initFormats(int i, int i2) {
        this.priceFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        this.priceFormat.setGroupingUsed(false);
        this.priceFormat.setMaximumFractionDigits(i2);
        this.priceFormat.setMinimumFractionDigits(i2);
        this.priceFormat.setRoundingMode(RoundingMode.UP);
        this.amountFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        this.amountFormat.setGroupingUsed(false);
        this.amountFormat.setMaximumFractionDigits(i);
        this.amountFormat.setMinimumFractionDigits(i);
        this.amountFormat.setRoundingMode(RoundingMode.UP);
    }
}
