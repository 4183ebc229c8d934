/*
 * Renders each margin requirement tier as one row. The lower and upper notional bounds go through
 * DecimalUtil.transferVolByKOrM with a leading dollar sign. The initial and maintenance margin
 * rates are shown as percentages, and the tier's leverage is followed by "X".
 */
package io.garvotix.exchange.balance.ui.future.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.trading.ui.entity.ProductFutures;
import io.garvotix.exchange.utils.DecimalUtil;
import io.fubit.exchange.R;

import java.util.ArrayList;

public class FuturesContractInfoAdapter extends BaseQuickAdapter<ProductFutures.MarginRequirement, BaseViewHolder> {

    public FuturesContractInfoAdapter(ArrayList<ProductFutures.MarginRequirement> marginRequirements) {
        super(R.layout.item_contract_info, marginRequirements);
    }

    @Override
    public final void convert(BaseViewHolder helper, ProductFutures.MarginRequirement item) {
        // A lower bound that parses to zero is shown as a bare "0" with no dollar sign, while any
        // other value is formatted and prefixed.
        String lower = DecimalUtil.getSafeDouble(item.getPositionNotionalLowerBound()) == 0 ? "0" :
                    "$" + DecimalUtil.transferVolByKOrM(DecimalUtil.getSafeDouble(item.getPositionNotionalLowerBound()));
        helper.setText(R.id.tv_position_lower, lower);
        helper.setText(R.id.tv_position_upper, "$" + DecimalUtil.transferVolByKOrM(DecimalUtil.getSafeDouble(item.getPositionNotionalUpperBound())));
        // Trailing zeros are stripped, so "0.0100" shows as "1%" and "0.005" shows as "0.5%".
        helper.setText(R.id.tv_initial_margin_rate, DecimalUtil.mulForBigDecimal(item.getInitialMarginRate(), "100").stripTrailingZeros().toPlainString() + "%");
        helper.setText(R.id.tv_maintenance_margin_rate, DecimalUtil.mulForBigDecimal(item.getMaintenanceMarginRate(), "100").stripTrailingZeros().toPlainString() + "%");
        helper.setText(R.id.tv_leverage, item.leverage() + "X");
    }

}
