/*
 * Binds each FuturesProduct to a one-line row and registers the title view for child clicks. With
 * showAllOption off, the title is the product name. With it on, the row whose name equals the
 * localized "all" string shows that name unchanged, and any other name is followed by the
 * perpetual-contract string, so a name X appears as X then that suffix.
 */
package io.garvotix.exchange.widget.search;

import app.callback.StringUtils2;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.fubit.exchange.R;

import app.search.FuturesProduct;

public class SearchListAdapter extends BaseQuickAdapter<FuturesProduct, BaseViewHolder> {
    public final boolean showAllOption;

    public SearchListAdapter(boolean showAllOption) {
        super(R.layout.item_choose_futures_product);
        addChildClickViewIds(R.id.tv_title);
        this.showAllOption = showAllOption;
    }

    @Override
    public final void convert(BaseViewHolder helper, FuturesProduct item) {
        if (!showAllOption) {
            helper.setText(R.id.tv_title, item.name);
        } else {
            final String appSortAll = getContext().getString(R.string.app_sort_all);
            // TextUtils.equals returns false for a null name instead of throwing, so such a row
            // takes the suffix branch.
            final boolean sortAll = TextUtils.equals(appSortAll, item.name);
            final String title = item.name;
            if (sortAll) {
                helper.setText(R.id.tv_title, title);
            } else {
                final String perpetual = getContext().getString(R.string.app_futures_contract_perpetual);
                helper.setText(R.id.tv_title, StringUtils2.builderOf(title).append(perpetual).toString());
            }
        }
    }
}
