/*
 * Binds a list of broker invite-code results to a RecyclerView. Each entry gets one row inflated
 * from item_broker_invite_code_list_layout, and that row shows only the entry's invite code in
 * tv_invite_code.
 */
package io.garvotix.exchange.account.ui.invite.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.account.ui.invite.entity.BrokerInviteCodeListResult;
import io.fubit.exchange.R;

import java.util.List;

public class BrokerInviteCodeListAdapter extends BaseQuickAdapter<BrokerInviteCodeListResult, BaseViewHolder> {

    public BrokerInviteCodeListAdapter(List<BrokerInviteCodeListResult> results) {
        super(R.layout.item_broker_invite_code_list_layout, results);
    }

    @Override
    public final void convert(BaseViewHolder holder, BrokerInviteCodeListResult result) {
        holder.setText(R.id.tv_invite_code, result.getInviteCode());
    }
}
