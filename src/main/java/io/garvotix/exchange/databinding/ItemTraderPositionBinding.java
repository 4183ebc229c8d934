/*
 * Binds the twelve text views of the position item layout to final public fields. Callers can
 * change what those views show, but cannot swap the views after construction. Both inflate
 * overloads pass the new root to bind. bind looks up each child in order and either returns a
 * complete instance or throws with the resource name of the first missing id.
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
public final class ItemTraderPositionBinding implements ViewBinding {
    /**
     * Stored after the cast in bind; a root of any other type fails there with ClassCastException.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvAvgPrice;
    @NonNull public final TextView tvCollateralInUse;
    @NonNull public final TextView tvEstLiquidationPrice;
    @NonNull public final TextView tvLeverage;
    @NonNull public final TextView tvPosition;
    @NonNull public final TextView tvPositionId;
    @NonNull public final TextView tvPositionLabel;
    @NonNull public final TextView tvPositionNotional;
    @NonNull public final TextView tvPositionPnl;
    @NonNull public final TextView tvStopProfit;
    @NonNull public final TextView tvSymbol;
    @NonNull public final TextView tvType;

    public ItemTraderPositionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAvgPrice,
            @NonNull TextView tvCollateralInUse, @NonNull TextView tvEstLiquidationPrice,
            @NonNull TextView tvLeverage, @NonNull TextView tvPosition, @NonNull TextView tvPositionId,
            @NonNull TextView tvPositionLabel, @NonNull TextView tvPositionNotional,
            @NonNull TextView tvPositionPnl, @NonNull TextView tvStopProfit, @NonNull TextView tvSymbol,
            @NonNull TextView tvType) {
        this.rootView = rootView;
        this.tvAvgPrice = tvAvgPrice;
        this.tvCollateralInUse = tvCollateralInUse;
        this.tvEstLiquidationPrice = tvEstLiquidationPrice;
        this.tvLeverage = tvLeverage;
        this.tvPosition = tvPosition;
        this.tvPositionId = tvPositionId;
        this.tvPositionLabel = tvPositionLabel;
        this.tvPositionNotional = tvPositionNotional;
        this.tvPositionPnl = tvPositionPnl;
        this.tvStopProfit = tvStopProfit;
        this.tvSymbol = tvSymbol;
        this.tvType = tvType;
    }

    /**
     * Returns the root passed to bind, not the parent given to inflate, even when the row was
     * attached to that parent.
     */
    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ItemTraderPositionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_width and layout_height from the XML are not turned
        // into layout parameters. A list adapter would normally use the three-argument form
        // instead.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTraderPositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is deferred so bind receives the inflated row; a true flag here would make the
        // inflater return the parent instead.
        View root = inflater.inflate(R.layout.item_trader_position, parent, false);
        if (attachToParent) {
            // A true flag with a null parent fails on this line with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTraderPositionBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in this fixed order, and only the first failure is reported. For
        // example, if both tv_stop_profit and tv_symbol are missing, the message names
        // tv_stop_profit, because it is checked first.
        missingId: {
            id = R.id.tv_avg_price;
            TextView tvAvgPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvAvgPrice == null) {
                break missingId;
            }
            // R.id constants are shared by every layout in the module. If this id is renamed in
            // the position layout but another layout still defines tv_collateralInUse, the code
            // still compiles and fails only here, at runtime.
            id = R.id.tv_collateralInUse;
            TextView tvCollateralInUse = ViewBindings.findChildViewById(rootView, id);
            if (tvCollateralInUse == null) {
                break missingId;
            }
            id = R.id.tv_estLiquidationPrice;
            TextView tvEstLiquidationPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvEstLiquidationPrice == null) {
                break missingId;
            }
            id = R.id.tv_leverage;
            TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
            if (tvLeverage == null) {
                break missingId;
            }
            id = R.id.tv_position;
            TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
            if (tvPosition == null) {
                break missingId;
            }
            id = R.id.tv_position_id;
            TextView tvPositionId = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionId == null) {
                break missingId;
            }
            id = R.id.tv_position_label;
            TextView tvPositionLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionLabel == null) {
                break missingId;
            }
            id = R.id.tv_positionNotional;
            TextView tvPositionNotional = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionNotional == null) {
                break missingId;
            }
            id = R.id.tv_positionPnl;
            TextView tvPositionPnl = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionPnl == null) {
                break missingId;
            }
            id = R.id.tv_stop_profit;
            TextView tvStopProfit = ViewBindings.findChildViewById(rootView, id);
            if (tvStopProfit == null) {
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
            // Reached only after all twelve children are found; any null lookup above jumps past
            // this line.
            return new ItemTraderPositionBinding((LinearLayout) rootView, tvAvgPrice, tvCollateralInUse,
                    tvEstLiquidationPrice, tvLeverage, tvPosition, tvPositionId, tvPositionLabel,
                    tvPositionNotional, tvPositionPnl, tvStopProfit, tvSymbol, tvType);
        }
        // getResourceName turns the numeric id left from the failed lookup into a readable
        // package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
