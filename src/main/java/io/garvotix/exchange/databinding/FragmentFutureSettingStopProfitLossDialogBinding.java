/*
 * Turns the fragment_future_setting_stop_profit_loss_dialog layout into typed references to seven
 * TextViews. inflate builds the tree and passes its root to bind. bind looks up each TextView by
 * id in alphabetical order of id. It wraps them with the root cast to LinearLayout, or throws
 * NullPointerException naming the first id it could not find.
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
public final class FragmentFutureSettingStopProfitLossDialogBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * tvLastPrice and tvLastPriceTitle are separate views with separate ids, as are tvMarkPrice
     * and tvMarkPriceTitle; each must be present for bind to succeed.
     */
    @NonNull public final TextView tvLastPrice;
    @NonNull public final TextView tvLastPriceTitle;
    /**
     * tvLongTab and tvShortTab are plain TextViews; the binding only exposes them and attaches no
     * selection or click behaviour.
     */
    @NonNull public final TextView tvLongTab;
    @NonNull public final TextView tvMarkPrice;
    @NonNull public final TextView tvMarkPriceTitle;
    @NonNull public final TextView tvShortTab;
    @NonNull public final TextView tvSymbol;

    /**
     * Every child parameter is a TextView, so swapping two arguments compiles without error and
     * silently mixes up the views; callers must keep this positional order.
     */
    public FragmentFutureSettingStopProfitLossDialogBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvLastPrice, @NonNull TextView tvLastPriceTitle, @NonNull TextView tvLongTab,
            @NonNull TextView tvMarkPrice, @NonNull TextView tvMarkPriceTitle, @NonNull TextView tvShortTab,
            @NonNull TextView tvSymbol) {
        this.rootView = rootView;
        this.tvLastPrice = tvLastPrice;
        this.tvLastPriceTitle = tvLastPriceTitle;
        this.tvLongTab = tvLongTab;
        this.tvMarkPrice = tvMarkPrice;
        this.tvMarkPriceTitle = tvMarkPriceTitle;
        this.tvShortTab = tvShortTab;
        this.tvSymbol = tvSymbol;
    }

    /**
     * Returns the outer LinearLayout that contains all seven TextViews.
     */
    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FragmentFutureSettingStopProfitLossDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFutureSettingStopProfitLossDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent gives the root its layout params, while attachToRoot false keeps the root as
        // the value passed on to bind.
        View root = inflater.inflate(R.layout.fragment_future_setting_stop_profit_loss_dialog, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFutureSettingStopProfitLossDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves id naming the first missing
        // TextView in the order tv_last_price through tv_symbol.
        missingId: {
            id = R.id.tv_last_price;
            // The result is cast to TextView, so a view with this id that is not a TextView or
            // subclass throws ClassCastException rather than reporting a missing id.
            TextView tvLastPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvLastPrice == null) {
                break missingId;
            }
            id = R.id.tv_last_price_title;
            TextView tvLastPriceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLastPriceTitle == null) {
                break missingId;
            }
            id = R.id.tv_long_tab;
            TextView tvLongTab = ViewBindings.findChildViewById(rootView, id);
            if (tvLongTab == null) {
                break missingId;
            }
            id = R.id.tv_mark_price;
            TextView tvMarkPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvMarkPrice == null) {
                break missingId;
            }
            id = R.id.tv_mark_price_title;
            TextView tvMarkPriceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMarkPriceTitle == null) {
                break missingId;
            }
            id = R.id.tv_short_tab;
            TextView tvShortTab = ViewBindings.findChildViewById(rootView, id);
            if (tvShortTab == null) {
                break missingId;
            }
            id = R.id.tv_symbol;
            TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
            if (tvSymbol == null) {
                break missingId;
            }
            // Reached only after all seven TextViews were found; the cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new FragmentFutureSettingStopProfitLossDialogBinding((LinearLayout) rootView, tvLastPrice,
                    tvLastPriceTitle, tvLongTab, tvMarkPrice, tvMarkPriceTitle, tvShortTab, tvSymbol);
        }
        // Converts the failing id to its package:type/name form for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
