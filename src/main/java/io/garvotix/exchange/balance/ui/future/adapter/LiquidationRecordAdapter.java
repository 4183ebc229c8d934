/*
 * Shows one liquidation record per row: the asset passed through Constants.showFilter, the time to
 * the second and the amount as received. It also sets a status label with its own colour and a
 * transaction type label. Both status and type are matched case-insensitively, and any value not
 * matched falls to a default branch.
 */
package io.garvotix.exchange.balance.ui.future.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.balance.ui.future.model.LiquidayionRecord;
import io.garvotix.exchange.utils.Constants;
import io.fubit.exchange.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class LiquidationRecordAdapter extends BaseQuickAdapter<LiquidayionRecord.Liquidayion, BaseViewHolder> {

    public final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public LiquidationRecordAdapter(ArrayList<LiquidayionRecord.Liquidayion> data) {
        super(R.layout.item_funding_liquidation_record, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, LiquidayionRecord.Liquidayion item) {
        helper.setText(R.id.tv_symbol, Constants.showFilter(item.getAsset()));
        helper.setText(R.id.tv_time, format.format(item.getTime()));
        helper.setText(R.id.tv_rate, item.getAmount());

        // The view is looked up directly so that both its colour and its text can be set.
        TextView tv_state = (TextView) helper.itemView.findViewById(R.id.tv_state);
        // "SUCCESS" is green and "FAIL" is red; any other status, including values not listed
        // here, shows the not-available text in orange.
        if (item.getStatus().equalsIgnoreCase("SUCCESS")) {
            tv_state.setTextColor(helper.itemView.getResources().getColor(R.color.f_green));
            tv_state.setText(helper.itemView.getContext().getString(R.string.app_futures_statu_sucess));
        } else if (item.getStatus().equalsIgnoreCase("FAIL")) {
            tv_state.setTextColor(helper.itemView.getResources().getColor(R.color.f_red));
            tv_state.setText(helper.itemView.getContext().getString(R.string.app_futures_statu_fail));
        } else {
            tv_state.setTextColor(helper.itemView.getResources().getColor(R.color.theme_orange));
            tv_state.setText(helper.itemView.getContext().getString(R.string.app_futures_statu_not_available));
        }

        // Only "CollateralConversion" and "PositionInjection" have their own labels; every other
        // type string, including new ones, is labelled as take-over.
        if (item.getTxType().equalsIgnoreCase("CollateralConversion")) {
            helper.setText(R.id.tv_type, helper.itemView.getContext().getString(R.string.app_futures_type_collateral_conversion));
        } else if (item.getTxType().equalsIgnoreCase("PositionInjection")) {
            helper.setText(R.id.tv_type, helper.itemView.getContext().getString(R.string.app_futures_type_position_injection));
        } else {
            helper.setText(R.id.tv_type, helper.itemView.getContext().getString(R.string.app_futures_type_take_over));
        }
    }
}
