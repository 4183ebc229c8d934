/*
 * Renders broker rebate history rows. Each row shows a date, the rebate and refund amounts and the
 * effective referee count. A visibility flag for the contributions column is fixed at construction
 * and applied to every row.
 */
package io.garvotix.exchange.account.ui.invite.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.display.DateUtils;
import io.garvotix.exchange.account.ui.invite.entity.InviteRebateHistoryInfo;
import io.fubit.exchange.R;

import java.util.ArrayList;
import java.util.Date;

public class InviteRebateHistoryAdapter extends BaseQuickAdapter<InviteRebateHistoryInfo, BaseViewHolder> {

    public final boolean showContributions;

    public InviteRebateHistoryAdapter(ArrayList<InviteRebateHistoryInfo> data, boolean showContributions) {
        super(R.layout.item_invite_rebate_history_layout, data);
        this.showContributions = showContributions;
    }

    @Override
    public final void convert(BaseViewHolder holder, InviteRebateHistoryInfo info) {
        // getDate must hold epoch milliseconds as a decimal string. A null or non-numeric value
        // makes Long.parseLong throw NumberFormatException.
        long growthTimestamp = Long.parseLong(info.getDate());
        holder.setText(R.id.tv_date, DateUtils.utcDateFormat.format(new Date(growthTimestamp)));
        holder.setText(R.id.tv_bonus, info.getRebate());
        holder.setText(R.id.tv_refund, info.getRefund());
        holder.setText(R.id.tv_bonus_contributions, info.getEffRefereeCount());
        holder.setGone(R.id.tv_bonus_contributions, this.showContributions);
    }
}
