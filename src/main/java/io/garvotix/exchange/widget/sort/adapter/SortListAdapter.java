/*
 * Binds one sort-menu row: the item name as the title, with the part from the first "/" onward
 * drawn smaller and in a secondary color, then the selection styling, and last, only for
 * SORT_MENU_CONVERSION_RECORD, a title plus a bracketed asset name. The menu kind is fixed when
 * the adapter is built, so every row of one adapter takes the same branch.
 */
package io.garvotix.exchange.widget.sort.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import sort.SortItem;

import io.garvotix.exchange.widget.sort.SortMenuKind;
import io.fubit.exchange.R;

import java.util.ArrayList;
import java.util.Objects;

import app.display.DensityUtil2;

public class SortListAdapter extends BaseQuickAdapter<SortItem, BaseViewHolder> {

    public final SortMenuKind menuKind;

    public SortListAdapter(ArrayList<SortItem> data, SortMenuKind menuKind) {
        super(R.layout.order_menu_item, data);
        this.menuKind = menuKind;
    }


    @Override
    public final void convert(@NonNull BaseViewHolder helper, SortItem item) {
        String name = item.name;
        if (name.contains("/")) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder(name);
            // The span starts at the first "/" and runs to the end of the name. For "BTC/USDT"
            // that is index 3 to 8, so "/USDT" is restyled and "BTC" keeps the default look.
            int lastIndex = name.indexOf("/");
            spannableString.setSpan(new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.sp_12)), lastIndex, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.theme_txt_color_sub)), lastIndex, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_title, spannableString);
        } else {
            helper.setText(R.id.tv_title, name);
        }
        // Both branches set the check mark, the background and both text colors, because a
        // recycled holder keeps whatever the previous row left. Dropping one setting would let a
        // selected row's look leak into an unselected row.
        if (item.selected) {
            helper.setGone(R.id.iv_check, false);
            helper.getView(R.id.relative_layout).setBackgroundColor(getContext().getColor(R.color.f_bg_line5));
            ((TextView) helper.getView(R.id.tv_title)).setTextColor(getContext().getColor(R.color.f_primary1));
            ((TextView) helper.getView(R.id.tv_asset_name)).setTextColor(getContext().getColor(R.color.f_primary1));
        } else {
            helper.setGone(R.id.iv_check, true);
            helper.getView(R.id.relative_layout).setBackground(null);
            ((TextView) helper.getView(R.id.tv_title)).setTextColor(getContext().getColor(R.color.theme_title));
            ((TextView) helper.getView(R.id.tv_asset_name)).setTextColor(getContext().getColor(R.color.theme_txt_color_secondary));
        }

        // This replaces the title set above with item.title, so the styled name is not shown in
        // this menu, and the name moves to tv_asset_name instead.
        if (menuKind == SortMenuKind.SORT_MENU_CONVERSION_RECORD) {
            helper.setText(R.id.tv_title, item.title);
            // An empty name or the localized "select all" string leaves the asset label blank. Any
            // other name is wrapped, so "USDT" becomes "(USDT)".
            if (TextUtils.isEmpty(item.name) || TextUtils.equals(item.name, getContext().getResources().getString(R.string.app_balance_select_all))) {
                helper.setText(R.id.tv_asset_name, "");
            } else {
                helper.setText(R.id.tv_asset_name, "(" + item.name + ")");
            }
        }
    }
}
