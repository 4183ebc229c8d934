/*
 * Fills one row per collateral asset with its name and its discount and conversion factors, each
 * shown as a percentage.
 */
package io.garvotix.exchange.balance.ui.future.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.balance.entity.Collateral2;
import io.garvotix.exchange.utils.DecimalUtil;
import io.fubit.exchange.R;

import java.math.RoundingMode;
import java.util.ArrayList;

public class FuturesCollateralInfoAdapter extends BaseQuickAdapter<Collateral2, BaseViewHolder> {

    public FuturesCollateralInfoAdapter(ArrayList<Collateral2> collateral2s) {
        super(R.layout.item_collateral_info, collateral2s);
    }

    @Override
    public final void convert(BaseViewHolder helper, Collateral2 item) {
        helper.setText(R.id.tv_collateral_asset, item.getAsset());
        // Each factor is multiplied by 100 and kept to one decimal with half-up rounding: 0.9575
        // gives 95.75, which becomes "95.8%", and 0.9 gives "90.0%".
        helper.setText(R.id.tv_collateral_discount_factor, DecimalUtil.mulForBigDecimal(item.getDiscountFactor(), "100").setScale(1, RoundingMode.HALF_UP).toPlainString() + "%");
        helper.setText(R.id.tv_collateral_conversion_factor, DecimalUtil.mulForBigDecimal(item.getConversionFactor(), "100").setScale(1, RoundingMode.HALF_UP).toPlainString() + "%");
    }

}
