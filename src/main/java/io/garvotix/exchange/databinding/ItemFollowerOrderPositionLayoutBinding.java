/*
 * Wraps R.layout.item_follower_order_position_layout and exposes the LinearLayout root, one
 * ShapeableImageView and fourteen TextViews as final fields. Both inflate overloads end in bind,
 * which resolves all fifteen ids one after another in a fixed order and calls the constructor only
 * after each lookup has returned a view. The first absent id ends the search and is reported by
 * name in a NullPointerException, so an instance returned by bind has every field set.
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
import com.google.android.material.imageview.ShapeableImageView;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ItemFollowerOrderPositionLayoutBinding implements ViewBinding {
    /**
     * getRoot returns this field, and bind fills it by casting the view it is given, so the
     * layout's top-level element must be a LinearLayout.
     */
    @NonNull public final LinearLayout rootView;
    /**
     * Typed as ShapeableImageView, so the view under iv_avator must be that class or a subclass; a
     * plain ImageView there would fail the cast in bind.
     */
    @NonNull public final ShapeableImageView ivAvator;
    @NonNull public final TextView tvAvgPrice;
    @NonNull public final TextView tvContract;
    @NonNull public final TextView tvHistoryPnl;
    @NonNull public final TextView tvLeverage;
    @NonNull public final TextView tvLiquidationPrice;
    @NonNull public final TextView tvName;
    @NonNull public final TextView tvPositionAmount;
    @NonNull public final TextView tvPositionId;
    @NonNull public final TextView tvPositionTitle;
    @NonNull public final TextView tvSymbol;
    @NonNull public final TextView tvTpSl;
    @NonNull public final TextView tvTpSlTitle;
    @NonNull public final TextView tvType;
    @NonNull public final TextView tvUnrealizedPnl;

    /**
     * Fourteen of the sixteen parameters are TextViews and are matched by position only. Passing
     * tvTpSl and tvTpSlTitle in swapped order still compiles and would show each text in the
     * other's view, so argument order must follow the parameter list exactly.
     */
    public ItemFollowerOrderPositionLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeableImageView ivAvator, @NonNull TextView tvAvgPrice, @NonNull TextView tvContract,
            @NonNull TextView tvHistoryPnl, @NonNull TextView tvLeverage,
            @NonNull TextView tvLiquidationPrice, @NonNull TextView tvName,
            @NonNull TextView tvPositionAmount, @NonNull TextView tvPositionId,
            @NonNull TextView tvPositionTitle, @NonNull TextView tvSymbol, @NonNull TextView tvTpSl,
            @NonNull TextView tvTpSlTitle, @NonNull TextView tvType, @NonNull TextView tvUnrealizedPnl) {
        this.rootView = rootView;
        this.ivAvator = ivAvator;
        this.tvAvgPrice = tvAvgPrice;
        this.tvContract = tvContract;
        this.tvHistoryPnl = tvHistoryPnl;
        this.tvLeverage = tvLeverage;
        this.tvLiquidationPrice = tvLiquidationPrice;
        this.tvName = tvName;
        this.tvPositionAmount = tvPositionAmount;
        this.tvPositionId = tvPositionId;
        this.tvPositionTitle = tvPositionTitle;
        this.tvSymbol = tvSymbol;
        this.tvTpSl = tvTpSl;
        this.tvTpSlTitle = tvTpSlTitle;
        this.tvType = tvType;
        this.tvUnrealizedPnl = tvUnrealizedPnl;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ItemFollowerOrderPositionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root carries no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFollowerOrderPositionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is always passed to the inflater so that the returned view is the layout root,
        // which bind needs. A supplied parent only helps derive layout params until the explicit
        // addView below, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_follower_order_position_layout, parent, false);
        if (attachToParent) {
            // Runs before bind, so when a required view is missing the tree has already been added
            // to parent by the time bind throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFollowerOrderPositionLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each of the fifteen lookups and is read only after a break. So the
        // message names the earliest failing id in this order, e.g. if tv_tp_sl is absent the text
        // names tv_tp_sl even if tv_type or tv_unrealized_pnl are also absent, since no lookup
        // after the break runs.
        missingId: {
            id = R.id.iv_avator;
            // findChildViewById is generic and its result is cast on assignment, so a type
            // mismatch throws ClassCastException here instead of reaching the null check.
            ShapeableImageView ivAvator = ViewBindings.findChildViewById(rootView, id);
            if (ivAvator == null) {
                break missingId;
            }
            id = R.id.tv_avg_price;
            TextView tvAvgPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvAvgPrice == null) {
                break missingId;
            }
            id = R.id.tv_contract;
            TextView tvContract = ViewBindings.findChildViewById(rootView, id);
            if (tvContract == null) {
                break missingId;
            }
            id = R.id.tv_history_pnl;
            TextView tvHistoryPnl = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryPnl == null) {
                break missingId;
            }
            id = R.id.tv_leverage;
            TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
            if (tvLeverage == null) {
                break missingId;
            }
            id = R.id.tv_liquidation_price;
            TextView tvLiquidationPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvLiquidationPrice == null) {
                break missingId;
            }
            // tv_name is looked up among the root's descendants; a view with the same id elsewhere
            // in the app does not matter, only the one inside this tree.
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_position_amount;
            TextView tvPositionAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionAmount == null) {
                break missingId;
            }
            id = R.id.tv_position_id;
            TextView tvPositionId = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionId == null) {
                break missingId;
            }
            id = R.id.tv_position_title;
            TextView tvPositionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionTitle == null) {
                break missingId;
            }
            id = R.id.tv_symbol;
            TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
            if (tvSymbol == null) {
                break missingId;
            }
            id = R.id.tv_tp_sl;
            TextView tvTpSl = ViewBindings.findChildViewById(rootView, id);
            if (tvTpSl == null) {
                break missingId;
            }
            id = R.id.tv_tp_sl_title;
            TextView tvTpSlTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTpSlTitle == null) {
                break missingId;
            }
            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }
            id = R.id.tv_unrealized_pnl;
            TextView tvUnrealizedPnl = ViewBindings.findChildViewById(rootView, id);
            if (tvUnrealizedPnl == null) {
                break missingId;
            }
            // Reached only when all fifteen lookups returned views; the root cast is the last
            // check and throws ClassCastException if the top-level element is not a LinearLayout.
            return new ItemFollowerOrderPositionLayoutBinding((LinearLayout) rootView, ivAvator, tvAvgPrice,
                    tvContract, tvHistoryPnl, tvLeverage, tvLiquidationPrice, tvName, tvPositionAmount,
                    tvPositionId, tvPositionTitle, tvSymbol, tvTpSl, tvTpSlTitle, tvType, tvUnrealizedPnl);
        }
        // getResourceName gives the id in package:type/entry form, so the message identifies the
        // view by its layout id rather than by its numeric value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
