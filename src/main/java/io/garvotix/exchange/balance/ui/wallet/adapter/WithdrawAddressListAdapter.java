/*
 * Binds saved withdrawal addresses for a selection list using the same label, chain and address
 * logic as WithdrawAddressEditAdapter. Unlike that adapter, the coin column shows the single
 * coinName given to the constructor for every row, not each item's asset. No child click targets
 * are registered, so only the row click applies.
 */
package io.garvotix.exchange.balance.ui.wallet.adapter;

import app.callback.StringUtils2;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.balance.entity.AllWithdrawAddressEntity;
import io.fubit.exchange.R;

import java.util.List;

public class WithdrawAddressListAdapter extends BaseQuickAdapter<AllWithdrawAddressEntity.WalletsBean, BaseViewHolder> {
    public final String coinName;

    public WithdrawAddressListAdapter(List<AllWithdrawAddressEntity.WalletsBean> data, String coinName) {
        super((int) R.layout.withdraw_item_address, data);
        this.coinName = coinName;
    }

    @Override
    public final void convert(BaseViewHolder helper, AllWithdrawAddressEntity.WalletsBean item) {
        String address = item.getAddressInfo().getAddrData().getAddress();
        // Concatenating with "" makes a null coinName display as the text "null".
        helper.setText(R.id.tv_label, item.getLabel()).setText(R.id.tv_coin_name, "" + this.coinName).setText(R.id.tv_chain_name, item.getChainName());
        String destTag = item.getAddressInfo().getAddrData().getDestTag();
        // Only a non-empty destination tag is appended after the address, together with its tag
        // type.
        if (!TextUtils.isEmpty(destTag)) {
            helper.setText(R.id.tv_address, StringUtils2.builderOf(address, "     ").append(item.getTagType()).append(": ").append(destTag).toString());
        } else {
            helper.setText(R.id.tv_address, address);
        }
    }
}
