/*
 * Binds each historical funding rate record to a row of item_funding_rate_history. Each row shows
 * the product display name, the time to the minute and the rate as a percentage with three
 * decimals.
 */
package io.garvotix.exchange.balance.ui.future.adapter;

import app.futures.info.CacheRegistry;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.balance.ui.future.model.FundingRates;
import io.garvotix.exchange.utils.DecimalUtil;
import io.fubit.exchange.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class FundingRateHistoryAdapter extends BaseQuickAdapter<FundingRates.FundingRate, BaseViewHolder> {

    /**
     * Minute precision only, unlike the payment list, which includes seconds.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public FundingRateHistoryAdapter(ArrayList<FundingRates.FundingRate> data) {
        super(R.layout.item_funding_rate_history, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, FundingRates.FundingRate item) {
        helper.setText(R.id.tv_symbol, CacheRegistry.getFuturesProductCache().getDisplayName(item.getSymbol()));
        helper.setText(R.id.tv_time, format.format(item.getTimestamp()));
        // Trailing zeros are kept here: "0.0001" times 100 gives 0.0100, and setScale(3) turns it
        // into "0.010%".
        helper.setText(R.id.tv_rate, DecimalUtil.getSafeBigDecimal(item.getFundingRate()).multiply(new BigDecimal(100)).setScale(3,BigDecimal.ROUND_HALF_UP).toPlainString() + "%");
    }
}
