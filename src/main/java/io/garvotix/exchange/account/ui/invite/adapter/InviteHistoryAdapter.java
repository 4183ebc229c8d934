/*
 * Renders invitation history rows. Each row shows the invitee's registration date and uid.
 * Depending on the InviteType fixed at construction, it then shows either the cumulative rebate
 * and refund totals or view_placeholder in their place. Because the type is final, every row of
 * one adapter uses the same mode.
 */
package io.garvotix.exchange.account.ui.invite.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.display.DateUtils;
import io.garvotix.exchange.account.ui.invite.entity.InviteHistoryInfo;
import io.garvotix.exchange.account.ui.invite.entity.InviteType;
import io.fubit.exchange.R;

import java.util.ArrayList;
import java.util.Date;

public class InviteHistoryAdapter extends BaseQuickAdapter<InviteHistoryInfo, BaseViewHolder> {

    public final InviteType inviteType;

    public InviteHistoryAdapter(InviteType inviteType, ArrayList<InviteHistoryInfo> data) {
        super(R.layout.item_invite_history_layout, data);
        this.inviteType = inviteType;
    }

    @Override
    public final void convert(BaseViewHolder holder, InviteHistoryInfo info) {
        // getRegDate must hold epoch milliseconds as a decimal string, since that is what new
        // Date(long) takes. A null or non-numeric value makes Long.parseLong throw
        // NumberFormatException.
        long growthTimestamp = Long.parseLong(info.getRegDate());
        holder.setText(R.id.tv_date, DateUtils.dateFormat.format(new Date(growthTimestamp)));
        holder.setText(R.id.tv_invitees_id, info.getUid());
        // For NOTTRADE invitees the two total views are hidden and view_placeholder is shown.
        // Every other type shows the totals and hides the placeholder, and only then fills the
        // totals in.
        if (inviteType == InviteType.NOTTRADE) {
            holder.setGone(R.id.tv_rebate_total, true)
                    .setGone(R.id.tv_refund_total, true)
                    .setGone(R.id.view_placeholder, false);
        } else {
            holder.setGone(R.id.tv_rebate_total, false)
                    .setGone(R.id.tv_refund_total, false)
                    .setGone(R.id.view_placeholder, true);
            holder.setText(R.id.tv_rebate_total, info.getCumRebate())
                    .setText(R.id.tv_refund_total, info.getCumRefund());
        }
    }
}
