/*
 * Binds order-book depth rows to a list: each AskBids item fills one row with an ask side and a
 * bid side, and each side shows a progress bar, an amount, a price and a level number starting at
 * 1. The constructor calls initFormats before any row is bound, and the owning fragment calls it
 * again when the scales change, so convert always formats through the current pair of
 * DecimalFormat fields. A side whose entry is null has its texts cleared and its bar set to zero.
 */
package io.garvotix.exchange.kline.ui.adapter;

import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.kline.entity.AskBids;
import io.fubit.exchange.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ExchangeDeepAdapter extends BaseQuickAdapter {
    public DecimalFormat priceFormat;
    public DecimalFormat amountFormat;

    public ExchangeDeepAdapter(ArrayList data, int amountScale, int priceScale) {
        super(R.layout.item_depth_kline_layout, data);
        initFormats(amountScale, priceScale);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder baseViewHolder, Object item) {
        AskBids askBids = (AskBids) item;
        // The level number on both sides comes from the item's position in the adapter data, so
        // the item at position 0 is labelled 1.
        int itemPosition = getItemPosition(askBids);
        ProgressBar askProgressBar = (ProgressBar) baseViewHolder.getView(R.id.ask_pro);
        if (askBids.getAsks() != null) {
            askProgressBar.setProgress(askBids.getAsks().progress);
            double askAmount = askBids.getAsks().amount;
            // large amounts are shown in billions or millions
            if (askAmount > 9.99999999E8d) {
                // Example: 1,234,567,890 is above 999,999,999; divided by 1e9 it is 1.23456789,
                // and half-up rounding to two places shows 1.23B.
                baseViewHolder.setText(R.id.ask_amount, BigDecimal.valueOf(askAmount / 1.0E9d).setScale(2, RoundingMode.HALF_UP) + "B");
            } else if (askBids.getAsks().amount > 999999.0d) {
                // Example: 2,345,678 becomes 2.345678 and shows as 2.35M; amounts of 999,999 or
                // less fall through to the scale-based format.
                baseViewHolder.setText(R.id.ask_amount, BigDecimal.valueOf(askBids.getAsks().amount / 1000000.0d).setScale(2, RoundingMode.HALF_UP) + "M");
            } else {
                baseViewHolder.setText(R.id.ask_amount, this.amountFormat.format(askBids.getAsks().amount));
            }
            baseViewHolder.setText(R.id.ask_price, this.priceFormat.format(askBids.getAsks().price));
            baseViewHolder.setText(R.id.ask_amount_tv, "" + (itemPosition + 1));
        } else {
            // Cleared explicitly because row views are recycled and would otherwise keep a
            // previous item's values.
            baseViewHolder.setText(R.id.ask_amount, "");
            baseViewHolder.setText(R.id.ask_price, "");
            baseViewHolder.setText(R.id.ask_amount_tv, "");
            askProgressBar.setProgress(0);
        }
        ProgressBar bidProgressBar = (ProgressBar) baseViewHolder.getView(R.id.bid_pro);
        if (askBids.getBids() != null) {
            bidProgressBar.setProgress(askBids.getBids().progress);
            double bidAmount = askBids.getBids().amount;
            // Uses the same billion and million thresholds and rounding as the ask side.
            if (bidAmount > 9.99999999E8d) {
                baseViewHolder.setText(R.id.bid_amount, BigDecimal.valueOf(bidAmount / 1.0E9d).setScale(2, RoundingMode.HALF_UP) + "B");
            } else if (askBids.getBids().amount > 999999.0d) {
                baseViewHolder.setText(R.id.bid_amount, BigDecimal.valueOf(askBids.getBids().amount / 1000000.0d).setScale(2, RoundingMode.HALF_UP) + "M");
            } else {
                baseViewHolder.setText(R.id.bid_amount, this.amountFormat.format(askBids.getBids().amount));
            }
            baseViewHolder.setText(R.id.bid_price, this.priceFormat.format(askBids.getBids().price));
            baseViewHolder.setText(R.id.bid_amount_tv, "" + (itemPosition + 1));
            // The early return skips the clearing block below, which only runs when the bid entry
            // is null.
            return;
        }
        baseViewHolder.setText(R.id.bid_amount, "");
        baseViewHolder.setText(R.id.bid_price, "");
        baseViewHolder.setText(R.id.bid_amount_tv, "");
        bidProgressBar.setProgress(0);
    }

    /**
     * Uses US-locale formatters, so the decimal separator is a dot whatever the device locale.
     * Grouping is off, and the minimum and maximum fraction digits are equal, so with price scale
     * 2, 5 renders as 5.00 and 5.456 as 5.46. These formatters keep DecimalFormat's default
     * HALF_EVEN rounding.
     */
    public final void initFormats(int amountScale, int priceScale) {
        this.priceFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        this.priceFormat.setGroupingUsed(false);
        this.priceFormat.setMaximumFractionDigits(priceScale);
        this.priceFormat.setMinimumFractionDigits(priceScale);
        this.amountFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        this.amountFormat.setGroupingUsed(false);
        this.amountFormat.setMaximumFractionDigits(amountScale);
        this.amountFormat.setMinimumFractionDigits(amountScale);
    }
}
