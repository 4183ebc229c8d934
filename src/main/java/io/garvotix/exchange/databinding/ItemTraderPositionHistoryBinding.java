/*
 * Collects the twelve text views of the position history item layout into one final object. An
 * adapter can then fill a row without searching the view tree again. Inflation and binding are
 * split: the inflate overloads create the root and may attach it to a parent, then delegate to
 * bind. bind either returns a fully populated instance or throws.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ItemTraderPositionHistoryBinding implements ViewBinding {
    /**
     * Cast from the view passed to bind, which must be a LinearLayout.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvAvgPrice;
    @NonNull public final TextView tvCloseAvgPrice;
    @NonNull public final TextView tvLeverage;
    @NonNull public final TextView tvOrderNum;
    @NonNull public final TextView tvPnl;
    @NonNull public final TextView tvPnlRor;
    @NonNull public final TextView tvPosEndTime;
    @NonNull public final TextView tvPosStartTime;
    @NonNull public final TextView tvQty;
    @NonNull public final TextView tvQtyTips;
    @NonNull public final TextView tvSymbol;
    @NonNull public final TextView tvType;

    /**
     * Public and unchecked, so the argument order matters. Every parameter after the root is a
     * TextView, so swapping two of them would compile but would put text in the wrong view.
     */
    public ItemTraderPositionHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAvgPrice,
            @NonNull TextView tvCloseAvgPrice, @NonNull TextView tvLeverage, @NonNull TextView tvOrderNum,
            @NonNull TextView tvPnl, @NonNull TextView tvPnlRor, @NonNull TextView tvPosEndTime,
            @NonNull TextView tvPosStartTime, @NonNull TextView tvQty, @NonNull TextView tvQtyTips,
            @NonNull TextView tvSymbol, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.tvAvgPrice = tvAvgPrice;
        this.tvCloseAvgPrice = tvCloseAvgPrice;
        this.tvLeverage = tvLeverage;
        this.tvOrderNum = tvOrderNum;
        this.tvPnl = tvPnl;
        this.tvPnlRor = tvPnlRor;
        this.tvPosEndTime = tvPosEndTime;
        this.tvPosStartTime = tvPosStartTime;
        this.tvQty = tvQty;
        this.tvQtyTips = tvQtyTips;
        this.tvSymbol = tvSymbol;
        this.tvType = tvType;
    }

    /**
     * Returns the LinearLayout given to bind, which is the inflated row rather than any parent.
     */
    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ItemTraderPositionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout attributes from the XML are left without
        // layout parameters until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTraderPositionHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only to build the root's layout parameters; attaching is handled
        // separately below so that bind gets the row itself.
        View root = inflater.inflate(R.layout.item_trader_position_history, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTraderPositionHistoryBinding bind(@NonNull View rootView) {
        int id;
        // If a child is missing, the block is left early and id keeps the resource id of that
        // failed lookup. Note that tv_pos_end_time is checked before tv_pos_start_time, so if both
        // are missing, the end-time id is the one reported.
        missingId: {
            // tv_avg_price and tv_leverage are the same R.id values used by the other trader item
            // bindings. Lookups are limited to this root's descendants, so the same ids in other
            // rows do not interfere.
            id = R.id.tv_avg_price;
            TextView tvAvgPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvAvgPrice == null) {
                break missingId;
            }
            id = R.id.tv_close_avg_price;
            TextView tvCloseAvgPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvCloseAvgPrice == null) {
                break missingId;
            }
            id = R.id.tv_leverage;
            TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
            if (tvLeverage == null) {
                break missingId;
            }
            id = R.id.tv_order_num;
            TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNum == null) {
                break missingId;
            }
            id = R.id.tv_pnl;
            TextView tvPnl = ViewBindings.findChildViewById(rootView, id);
            if (tvPnl == null) {
                break missingId;
            }
            id = R.id.tv_pnl_ror;
            TextView tvPnlRor = ViewBindings.findChildViewById(rootView, id);
            if (tvPnlRor == null) {
                break missingId;
            }
            id = R.id.tv_pos_end_time;
            TextView tvPosEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPosEndTime == null) {
                break missingId;
            }
            id = R.id.tv_pos_start_time;
            TextView tvPosStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPosStartTime == null) {
                break missingId;
            }
            id = R.id.tv_qty;
            TextView tvQty = ViewBindings.findChildViewById(rootView, id);
            if (tvQty == null) {
                break missingId;
            }
            id = R.id.tv_qty_tips;
            TextView tvQtyTips = ViewBindings.findChildViewById(rootView, id);
            if (tvQtyTips == null) {
                break missingId;
            }
            id = R.id.tv_symbol;
            TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
            if (tvSymbol == null) {
                break missingId;
            }
            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }
            // Reached only after all twelve views are found.
            return new ItemTraderPositionHistoryBinding((LinearLayout) rootView, tvAvgPrice, tvCloseAvgPrice,
                    tvLeverage, tvOrderNum, tvPnl, tvPnlRor, tvPosEndTime, tvPosStartTime, tvQty, tvQtyTips,
                    tvSymbol, tvType);
        }
        // For example, a layout without tv_qty_tips but with every earlier view leaves id at
        // tv_qty_tips, and that resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
