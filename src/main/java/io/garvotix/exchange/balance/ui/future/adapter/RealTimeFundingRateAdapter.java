/*
 * Lists live pricing entries, one per row. Each row shows the next funding time to the minute, the
 * product display name and the current funding rate as a percentage with three decimals.
 */
package io.garvotix.exchange.balance.ui.future.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.trading.ui.entity.FuturesPricing;
import io.garvotix.exchange.utils.DecimalUtil;
import io.fubit.exchange.R;

import app.futures.info.CacheRegistry;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class RealTimeFundingRateAdapter extends BaseQuickAdapter<FuturesPricing, BaseViewHolder> {

    public final SimpleDateFormat dateFormat;

    public RealTimeFundingRateAdapter(ArrayList<FuturesPricing> data) {
        super(R.layout.item_realtime_funding_rate, data);
        // The formatter is created once per adapter and reused for every row.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    @Override
    public final void convert(BaseViewHolder helper, FuturesPricing item) {
        helper.setText(R.id.tv_time, dateFormat.format(item.nextFundingTime));
        helper.setText(R.id.tv_symbol, CacheRegistry.getInstance().getFuturesProductCache().getDisplayName(item.symbol));
        // Example: "0.00012345" times 100 is 0.012345, and half-up rounding to three places gives
        // "0.012%"; "-0.00035" gives "-0.035%".
        helper.setText(R.id.tv_rate, DecimalUtil.getSafeBigDecimal(item.fundingRate).multiply(new BigDecimal(100)).setScale(3, BigDecimal.ROUND_HALF_UP).toPlainString()+ "%");
    }
}
