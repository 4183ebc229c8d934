/*
 * Binds each TransferEntity to an item_coin_list row for the futures-side coin picker. It differs
 * from the spot picker only in showing the max transferable amount instead of the available
 * balance. The row whose code matches selectedAsset, ignoring case, gets the highlight colour.
 * selectedAsset is read only while a row is bound.
 */
package io.garvotix.exchange.balance.ui.transactionhistory.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.balance.ui.transferfund.entity.TransferEntity;
import io.garvotix.exchange.utils.DecimalUtil;
import io.fubit.exchange.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * Rows of the transfer coin picker: logo, asset code and the futures max transferable amount; the row of
 * selectedAsset is highlighted.
 */
public class TransactionFutureCoinListAdapter extends BaseQuickAdapter<TransferEntity, BaseViewHolder> {
    /**
     * Null or empty highlights no row.
     */
    public String selectedAsset;

    public TransactionFutureCoinListAdapter(List<TransferEntity> data) {
        super(R.layout.item_coin_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TransferEntity item) {
        holder.setText(R.id.tv_currency_asset_code, item.getAssetCode());
        // A max transferable of "0.50000000" becomes 0.5 and shows as "0.5". toPlainString keeps
        // 1E+2 readable as "100".
        holder.setText(R.id.tv_currency_available,
                BigDecimal.valueOf(DecimalUtil.getSafeDouble(item.getMaxTransferable())).stripTrailingZeros().toPlainString());
        if (!TextUtils.isEmpty(item.getLogoUrl())) {
            Glide.with(getContext()).load(item.getLogoUrl()).into((ImageView) holder.getView(R.id.iv_icon));
        } else {
            // Cancels any load still aimed at this recycled view before the image is removed, so a
            // late result cannot put back a stale logo.
            Glide.with(getContext()).clear((ImageView) holder.getView(R.id.iv_icon));
            holder.setImageDrawable(R.id.iv_icon, null);
        }
        if (!TextUtils.isEmpty(selectedAsset) && selectedAsset.equalsIgnoreCase(item.getAssetCode())) {
            holder.setBackgroundColor(R.id.item_root, getContext().getResources().getColor(R.color.f_bg_line4));
        } else {
            // Transparent reset for reused holders; without it a row that was highlighted earlier
            // would stay highlighted.
            holder.setBackgroundColor(R.id.item_root, 0);
        }
    }
}
