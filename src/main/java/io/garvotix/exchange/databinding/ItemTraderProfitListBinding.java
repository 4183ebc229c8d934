/*
 * Binds the three text views of the profit list item layout. bind looks them up in order and
 * either builds the instance or throws with the first missing id's name.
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
public final class ItemTraderProfitListBinding implements ViewBinding {
    /**
     * Must be a LinearLayout, because bind casts the root it receives.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvName;
    @NonNull public final TextView tvProfit;
    @NonNull public final TextView tvTime;

    public ItemTraderProfitListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
            @NonNull TextView tvProfit, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvProfit = tvProfit;
        this.tvTime = tvTime;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ItemTraderProfitListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTraderProfitListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_trader_profit_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTraderProfitListBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run name, profit, time. The first null stops the block, leaving id set to that
        // view's resource id.
        missingId: {
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_profit;
            TextView tvProfit = ViewBindings.findChildViewById(rootView, id);
            if (tvProfit == null) {
                break missingId;
            }
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }
            // Reached only after all three views are found; the root cast can still throw
            // ClassCastException.
            return new ItemTraderProfitListBinding((LinearLayout) rootView, tvName, tvProfit, tvTime);
        }
        // Converts the remaining id into its resource name for the exception text. For example, if
        // tv_time is missing, the message names tv_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
