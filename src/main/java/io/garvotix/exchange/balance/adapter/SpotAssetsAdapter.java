package io.garvotix.exchange.balance.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.core.ConfigManager;
import io.garvotix.exchange.market.entity.RateEntity;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.Utils;
import io.fubit.exchange.R;

import java.util.List;

/**
 * Rows of the spot wallet: logo, code and name of each asset with its cash total (and its value
 * in the display currency) and available amount. The asset code is a child-click view (the USD
 * row explains the USD token).
 */
public class SpotAssetsAdapter extends BaseQuickAdapter<NewCoinAsset, BaseViewHolder> {
    /** Rate for the value line; until it is set the values show "--". */
    public RateEntity rate;
    /** When true every amount shows the hidden-balance mask. */
    public boolean hideZeroBalances;

    public SpotAssetsAdapter(List<NewCoinAsset> data) {
        super(R.layout.balance_item_spot_asset_lv, data);
        addChildClickViewIds(R.id.tv_asset_code);
    }

    @Override
    public final void convert(BaseViewHolder holder, NewCoinAsset item) {
        holder.setText(R.id.tv_asset_code, Constants.showFilter(item.assetCode));
        holder.setText(R.id.tv_asset_name, Constants.showFilter(item.assetName));
        ImageView logo = holder.getView(R.id.iv_coin_logo);
        if (TextUtils.isEmpty(item.getLogoUrl())) {
            logo.setImageDrawable(null);
        } else {
            Glide.with(logo).load(item.getLogoUrl()).into(logo);
        }
        // The USD row is underlined as a hint that its code can be tapped.
        holder.getView(R.id.tv_asset_code).setBackgroundResource(
                TextUtils.equals(item.assetCode, "USD") ? R.drawable.app_usd_base_line : 0);

        if (hideZeroBalances) {
            holder.setText(R.id.tv_total, Utils.getBalanceHideString(false));
            holder.setText(R.id.tv_total_cny, Utils.getBalanceHideString(true));
            holder.setText(R.id.tv_available, Utils.getBalanceHideString(false));
            return;
        }
        NewCoinAsset.CashAccount cash = item.cashAccount;
        if (cash == null) {
            holder.setText(R.id.tv_total, "--");
            holder.setText(R.id.tv_total_cny, "--");
            holder.setText(R.id.tv_available, "--");
            return;
        }
        holder.setText(R.id.tv_total, DecimalUtil.formatValue(cash.totalAmount, 9));
        holder.setText(R.id.tv_available, DecimalUtil.formatValue(cash.availableAmount, 9));
        holder.setText(R.id.tv_total_cny, formatValue(cash.totalAmount, item.priceInUSDT));
    }

    /** The amount's USDT value in the display currency: CNY through the rate, else USD. */
    public final String formatValue(String amount, String priceInUsdt) {
        if (rate == null) {
            return "--";
        }
        double totalUsdt = DecimalUtil.mul2Double(amount, priceInUsdt);
        if (ConfigManager.getInstance().isNotUsd()) {
            return DecimalUtil.formatUSDT(DecimalUtil.mul(totalUsdt, rate.getCnyPrice()), "≈ ¥ ", "");
        }
        return DecimalUtil.formatUSDT(totalUsdt, "≈ $ ", "");
    }
}
