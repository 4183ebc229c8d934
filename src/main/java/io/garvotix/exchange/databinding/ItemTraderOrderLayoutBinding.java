/*
 * Holds typed references to the eight text views in the order item layout, so callers can fill
 * them without repeated id lookups. Both inflate overloads end in bind, and a caller can also pass
 * an already inflated root to bind directly. bind resolves each child by id in a fixed order. It
 * returns an instance only when all of them are found, and otherwise throws, naming the first id
 * it could not find.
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
public final class ItemTraderOrderLayoutBinding implements ViewBinding {
    /**
     * bind casts the view it receives to LinearLayout before storing it here, so the layout's root
     * must be of that type.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvAvgPrice;
    @NonNull public final TextView tvLastPrice;
    @NonNull public final TextView tvLastPriceTitle;
    @NonNull public final TextView tvLeverage;
    @NonNull public final TextView tvStartTime;
    @NonNull public final TextView tvSymbol;
    @NonNull public final TextView tvType;
    @NonNull public final TextView tvUnrealizedPnl;

    public ItemTraderOrderLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAvgPrice,
            @NonNull TextView tvLastPrice, @NonNull TextView tvLastPriceTitle, @NonNull TextView tvLeverage,
            @NonNull TextView tvStartTime, @NonNull TextView tvSymbol, @NonNull TextView tvType,
            @NonNull TextView tvUnrealizedPnl) {
        this.rootView = rootView;
        this.tvAvgPrice = tvAvgPrice;
        this.tvLastPrice = tvLastPrice;
        this.tvLastPriceTitle = tvLastPriceTitle;
        this.tvLeverage = tvLeverage;
        this.tvStartTime = tvStartTime;
        this.tvSymbol = tvSymbol;
        this.tvType = tvType;
        this.tvUnrealizedPnl = tvUnrealizedPnl;
    }

    /**
     * Returns the exact view passed to bind, and every other field refers to a view somewhere
     * below it.
     */
    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ItemTraderOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout parameters from, so the
        // root's layout attributes in the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTraderOrderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root's layout parameters can be built; attaching is
        // always false here. If the inflater attached the view itself, it would return the parent,
        // and bind needs the inflated root.
        View root = inflater.inflate(R.layout.item_trader_order_layout, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because this call has no null
            // check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTraderOrderLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup leaves the labeled block early. At that point id still holds that
        // lookup's resource id, which the error message reports.
        missingId: {
            id = R.id.tv_avg_price;
            // findChildViewById searches only the views below rootView, so an id that matches the
            // root itself is not found. If the root is not a ViewGroup, every lookup returns null.
            TextView tvAvgPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvAvgPrice == null) {
                break missingId;
            }
            id = R.id.tv_last_price;
            TextView tvLastPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvLastPrice == null) {
                break missingId;
            }
            id = R.id.tv_last_price_title;
            TextView tvLastPriceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLastPriceTitle == null) {
                break missingId;
            }
            id = R.id.tv_leverage;
            TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
            if (tvLeverage == null) {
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
            id = R.id.tv_unrealized_pnl;
            TextView tvUnrealizedPnl = ViewBindings.findChildViewById(rootView, id);
            if (tvUnrealizedPnl == null) {
                break missingId;
            }
            // Reached only after all eight lookups succeed. The cast still throws
            // ClassCastException if the root is not a LinearLayout.
            return new ItemTraderOrderLayoutBinding((LinearLayout) rootView, tvAvgPrice, tvLastPrice,
                    tvLastPriceTitle, tvLeverage, tvStartTime, tvSymbol, tvType, tvUnrealizedPnl);
        }
        // Example: if tv_avg_price is found but tv_last_price is not, id holds the tv_last_price
        // value here, and the message ends with its full name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
