/*
 * Binds saved withdrawal addresses for an editable list, filling in the label, the item's own
 * asset, the chain name and the address text. The address_edit view is registered as a child click
 * target, so taps on it reach the adapter's child click listener rather than the row click. When
 * the address data carries a destination tag, the address line is built from the address, a
 * five-space separator, the tag type, a colon and the tag.
 */
package io.garvotix.exchange.balance.ui.wallet.adapter;

import app.callback.StringUtils2;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.balance.entity.AllWithdrawAddressEntity;
import io.fubit.exchange.R;

import java.util.ArrayList;

public class WithdrawAddressEditAdapter extends BaseQuickAdapter<AllWithdrawAddressEntity.WalletsBean, BaseViewHolder> {
    public WithdrawAddressEditAdapter(ArrayList<AllWithdrawAddressEntity.WalletsBean> data) {
        super((int) R.layout.withdraw_item_address_edit, data);
        addChildClickViewIds(R.id.address_edit);
    }

    @Override
    public final void convert(BaseViewHolder helper, AllWithdrawAddressEntity.WalletsBean item) {
        String label = item.getLabel();
        // Each item must have non-null address info and address data, or this chain throws.
        String address = item.getAddressInfo().getAddrData().getAddress();
        helper.setText(R.id.tv_label, label).setText(R.id.tv_coin_name, item.getAsset()).setText(R.id.tv_chain_name, item.getChainName());
        String destTag = item.getAddressInfo().getAddrData().getDestTag();
        // An empty or null tag shows the bare address.
        if (TextUtils.isEmpty(destTag)) {
            helper.setText(R.id.tv_address, address);
        } else {
            helper.setText(R.id.tv_address, StringUtils2.builderOf(address, "     ").append(item.getTagType()).append(": ").append(destTag).toString());
        }
    }
}
