/*
 * Renders refund history rows, each showing a date and the regular and futures refund amounts
 * exactly as the strings held in InviteRefundHistoryInfo.
 */
package io.garvotix.exchange.account.ui.invite.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.display.DateUtils;
import io.garvotix.exchange.account.ui.invite.entity.InviteRefundHistoryInfo;
import io.fubit.exchange.R;

import java.util.ArrayList;
import java.util.Date;

public class InviteRefundHistoryAdapter extends BaseQuickAdapter<InviteRefundHistoryInfo, BaseViewHolder> {

    public InviteRefundHistoryAdapter(ArrayList<InviteRefundHistoryInfo> data) {
        super(R.layout.item_invite_refund_history_layout, data);
    }

    @Override
    public final void convert(BaseViewHolder holder, InviteRefundHistoryInfo info) {
        // getDate must be epoch milliseconds in decimal. A null or non-numeric value throws
        // NumberFormatException before any of the row's views are set.
        long growthTimestamp = Long.parseLong(info.getDate());
        holder.setText(R.id.tv_date, DateUtils.utcDateFormat.format(new Date(growthTimestamp)));
        holder.setText(R.id.tv_cash_refund, info.getRegularRefund());
        holder.setText(R.id.tv_futures_refund, info.getFutureRefund());
    }
}
