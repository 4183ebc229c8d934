/*
 * Binds nine TextViews found inside a LinearLayout root into the final fields of one instance.
 * Callers either inflate the layout, optionally adding it to a parent, or pass an existing root to
 * bind. In both cases bind performs the id lookups in a fixed order, and only a complete set of
 * views reaches the constructor. The first id that cannot be found ends binding with a
 * NullPointerException naming it.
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
public final class ItemTraderOrderHistoryLayoutBinding implements ViewBinding {
    /**
     * Obtained by casting the view given to bind, so the layout's outer element must be a
     * LinearLayout.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvAvgPrice;
    @NonNull public final TextView tvClosePrice;
    @NonNull public final TextView tvEndTime;
    @NonNull public final TextView tvLeverage;
    @NonNull public final TextView tvPnl;
    @NonNull public final TextView tvPositionId;
    @NonNull public final TextView tvStartTime;
    @NonNull public final TextView tvSymbol;
    @NonNull public final TextView tvType;

    /**
     * All nine TextView parameters share one type, so their order here must match the argument
     * order used at the end of bind. A swap compiles but wires the wrong view to a field.
     */
    public ItemTraderOrderHistoryLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAvgPrice,
            @NonNull TextView tvClosePrice, @NonNull TextView tvEndTime, @NonNull TextView tvLeverage,
            @NonNull TextView tvPnl, @NonNull TextView tvPositionId, @NonNull TextView tvStartTime,
            @NonNull TextView tvSymbol, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.tvAvgPrice = tvAvgPrice;
        this.tvClosePrice = tvClosePrice;
        this.tvEndTime = tvEndTime;
        this.tvLeverage = tvLeverage;
        this.tvPnl = tvPnl;
        this.tvPositionId = tvPositionId;
        this.tvStartTime = tvStartTime;
        this.tvSymbol = tvSymbol;
        this.tvType = tvType;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ItemTraderOrderHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached root whose layout params are not derived from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTraderOrderHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the result is the layout root. A non-null parent still
        // supplies its layout params.
        View root = inflater.inflate(R.layout.item_trader_order_history_layout, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Bind runs after the add, so a missing view throws only after the root is already in the
        // parent.
        return bind(root);
    }

    @NonNull
    public static ItemTraderOrderHistoryLayoutBinding bind(@NonNull View rootView) {
        // Outlives the labeled block so the error path knows which id failed.
        int id;
        // The first failed lookup breaks out and skips the rest. For example, with tv_pnl absent,
        // four views are found, id becomes tv_pnl, and tv_position_id through tv_type are never
        // searched.
        missingId: {
            id = R.id.tv_avg_price;
            // A view with this id that is not a TextView throws ClassCastException at this
            // assignment instead of reaching the missing-view path.
            TextView tvAvgPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvAvgPrice == null) {
                break missingId;
            }
            id = R.id.tv_close_price;
            TextView tvClosePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvClosePrice == null) {
                break missingId;
            }
            id = R.id.tv_end_time;
            TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime == null) {
                break missingId;
            }
            id = R.id.tv_leverage;
            TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
            if (tvLeverage == null) {
                break missingId;
            }
            id = R.id.tv_pnl;
            TextView tvPnl = ViewBindings.findChildViewById(rootView, id);
            if (tvPnl == null) {
                break missingId;
            }
            id = R.id.tv_position_id;
            TextView tvPositionId = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionId == null) {
                break missingId;
            }
            id = R.id.tv_start_time;
            TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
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
            // Reached only if all nine lookups succeeded. A root that is not a LinearLayout throws
            // ClassCastException at the cast.
            return new ItemTraderOrderHistoryLayoutBinding((LinearLayout) rootView, tvAvgPrice, tvClosePrice,
                    tvEndTime, tvLeverage, tvPnl, tvPositionId, tvStartTime, tvSymbol, tvType);
        }
        // Resolves the failing id to its resource name, so the exception message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
