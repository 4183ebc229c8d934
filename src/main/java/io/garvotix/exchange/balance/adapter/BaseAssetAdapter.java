/*
 * Base for asset list adapters that show each amount's estimated value in the display currency;
 * subclasses set rateEntity and hideBalance and call formatAssetValue while binding rows.
 */
package io.garvotix.exchange.balance.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.core.ConfigManager;
import io.garvotix.exchange.market.entity.RateEntity;
import io.garvotix.exchange.utils.DecimalUtil;

public abstract class BaseAssetAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public RateEntity rateEntity;
    public boolean hideBalance;

    /**
     * 按当前计价货币换算资产估值
     */
    public final String formatAssetValue(String value, String price) {
        // Without a rate every estimate shows "--", even when isNotUsd is false and the rate would
        // not be used.
        if (rateEntity == null) {
            return "--";
        } else {
            // 以USDT计价的总值
            double totalUsdt = DecimalUtil.mul2Double(value, price);
            if (ConfigManager.getInstance().isNotUsd()) {
                return DecimalUtil.formatUSDT(
                        DecimalUtil.mul(totalUsdt, rateEntity.getCnyPrice()),
                        "≈ ¥ ",
                        ""
                );
            } else {
                return DecimalUtil.formatUSDT(
                        totalUsdt,
                        "≈ $ ",
                        ""
                );
            }
        }
    }

    protected BaseAssetAdapter() {
        super(0);
    }

    protected BaseAssetAdapter(int layoutResId, java.util.List<T> data) {
        super(layoutResId, data);
    }
}
