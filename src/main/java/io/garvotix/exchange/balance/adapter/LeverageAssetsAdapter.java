/*
 * Binds one margin-account asset per row. It shows the asset's code and name, then either masked
 * text, "--" when the data is unusable, or the net balance and borrowed amount with estimated
 * values from formatAssetValue.
 */
package io.garvotix.exchange.balance.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.Utils;
import io.fubit.exchange.R;

public class LeverageAssetsAdapter extends BaseAssetAdapter {

    @Override
    public final void convert(BaseViewHolder holder, Object o) {
        NewCoinAsset item = (NewCoinAsset) o;
        String shortName = item.getAssetCode();
        String allName = item.getAssetName();
        String priceInUSDT = item.getPriceInUSDT();

        holder.setText(R.id.tv_short_name, Constants.showFilter(shortName));
        holder.setText(R.id.tv_all_name, Constants.showFilter(allName));

        // Masking is checked before any data, so hidden rows never show "--"; true is passed for
        // the estimated-value fields and false for the amount fields.
        if (hideBalance) {
            holder.setText(R.id.tv_total, Utils.getBalanceHideString(false));
            holder.setText(R.id.tv_total_cny, Utils.getBalanceHideString(true));
            holder.setText(R.id.tv_use, Utils.getBalanceHideString(false));
            holder.setText(R.id.tv_use_cny, Utils.getBalanceHideString(true));
        } else {
            NewCoinAsset.MarginAccount marginAccount = item.getMarginAccount();
            // A missing margin account or a price that reads as zero through getSafeDouble shows
            // "--" in all four fields.
            if (marginAccount == null || DecimalUtil.getSafeDouble(priceInUSDT) == 0)
            {
                holder.setText(R.id.tv_total, "--");
                holder.setText(R.id.tv_total_cny, "--");
                holder.setText(R.id.tv_use, "--");
                holder.setText(R.id.tv_use_cny, "--");
            } else {
                String totalAmount = marginAccount.totalAmount;
                String borrowedBalance = marginAccount.borrowedBalance;
                String interest = marginAccount.interest;

                // The net balance is total minus borrowed minus interest, e.g. 10 − 3 − 0.5 = 6.5,
                // shown to 9 places; its estimate is built from the double's string form.
                double total =
                        DecimalUtil.getSafeDouble(totalAmount) -
                                DecimalUtil.getSafeDouble(borrowedBalance) -
                                DecimalUtil.getSafeDouble(interest);

                holder.setText(R.id.tv_total, DecimalUtil.formatValue(total, 9));
                holder.setText(R.id.tv_total_cny, formatAssetValue(total + "", priceInUSDT));
                // The borrowed amount fills both "use" fields, as a value estimate and as a plain
                // amount.
                holder.setText(R.id.tv_use_cny, formatAssetValue(borrowedBalance, priceInUSDT));
                holder.setText(R.id.tv_use, DecimalUtil.formatValue(borrowedBalance, 9));
            }

            // The background is set or cleared on each bind because holders are recycled; this
            // branch does not run while balances are hidden.
            if (TextUtils.equals(item.getAssetCode(), "USD")) {
                holder.getView(R.id.tv_short_name).setBackgroundResource(R.drawable.app_usd_base_line);
            } else {
                holder.getView(R.id.tv_short_name).setBackgroundResource(0);
            }
        }
    }
}
