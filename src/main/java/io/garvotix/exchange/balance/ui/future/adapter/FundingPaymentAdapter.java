/*
 * Binds each funding payment record to one row of item_funding_payment, and the base adapter calls
 * convert for each row it binds. The symbol label starts from the futures product cache display
 * name. A side suffix is added, chosen from the position mode, and leverage is added only for the
 * non-hedge modes. The time, the funding rate as a percentage and the payment amount fill the
 * other views.
 */
package io.garvotix.exchange.balance.ui.future.adapter;

import app.futures.info.CacheRegistry;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.balance.ui.future.model.FundingRates;
import io.garvotix.exchange.utils.DecimalUtil;
import io.fubit.exchange.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class FundingPaymentAdapter extends BaseQuickAdapter<FundingRates.FundingRate, BaseViewHolder> {

    /**
     * One formatter is reused for every row; SimpleDateFormat keeps mutable state, so it should
     * only be used from the thread that binds rows.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public FundingPaymentAdapter(ArrayList<FundingRates.FundingRate> data) {
        super(R.layout.item_funding_payment, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, FundingRates.FundingRate item) {

        String positionMode = item.getPositionMode();
        // An empty mode or "net" (any case) shows just the display name.
        if (!TextUtils.isEmpty(positionMode) && !positionMode.equalsIgnoreCase("net")) {
            // This check is case-sensitive, unlike the equalsIgnoreCase checks; only "hedgel" gets
            // the long label, and any other hedge value gets the short one.
            if (positionMode.contains("hedge")) {
                StringBuilder sb = new StringBuilder(CacheRegistry.getFuturesProductCache().getDisplayName(item.getSymbol()));
                if (positionMode.equalsIgnoreCase("hedgel")) {
                    sb.append("- " + getContext().getString(R.string.app_share_more));
                } else {
                    sb.append("- " + getContext().getString(R.string.app_share_short));
                }
                helper.setText(R.id.tv_symbol, sb.toString());
            } else {
                // Any other non-net mode, for example "multil" with leverage 10, ends with the
                // side label and then "- 10X".
                StringBuilder sb = new StringBuilder(CacheRegistry.getFuturesProductCache().getDisplayName(item.getSymbol()));
                if (positionMode.equalsIgnoreCase("multil")) {
                    sb.append("- " + getContext().getString(R.string.app_share_more));
                } else {
                    sb.append("- " + getContext().getString(R.string.app_share_short));
                }
                sb.append("- " + item.getLeverage() + "X");
                helper.setText(R.id.tv_symbol, sb.toString());
            }
        } else {
            helper.setText(R.id.tv_symbol, CacheRegistry.getFuturesProductCache().getDisplayName(item.getSymbol()));
        }

        helper.setText(R.id.tv_time, format.format(item.getTimestamp()));
        // Example: a rate of "0.00125" becomes 0.125 after the multiply, is padded to 0.1250 by
        // setScale(4), then stripped back to "0.125", so the row shows "0.125%".
        double v = DecimalUtil.getSafeDouble(item.getFundingRate());
        String paymentInUSDT = DecimalUtil.mulForBigDecimal(v + "", "100").setScale(4,BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
        helper.setText(R.id.tv_rate, paymentInUSDT + "%");
        // The payment string is shown exactly as received, with no rounding or formatting.
        helper.setText(R.id.tv_payment, item.getPaymentInUSDT());

    }
}
