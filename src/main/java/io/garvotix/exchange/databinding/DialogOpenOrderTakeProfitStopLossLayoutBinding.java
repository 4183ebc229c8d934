/*
 * Binds the take-profit and stop-loss order dialog: a close icon, a confirm MaterialButton and
 * three TextViews for the stop-loss trigger price and the take-profit commission and trigger
 * prices. Callers reach an instance through inflate or bind, and bind is the single place where
 * the five children are checked, in declaration order, before the holder is built. No price is
 * formatted or written here; the three text views are bound empty-handed and whoever holds the
 * binding fills them in and handles the close and confirm taps.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class DialogOpenOrderTakeProfitStopLossLayoutBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView ivClose;
    @NonNull public final MaterialButton mbtConfirm;
    @NonNull public final TextView tvStopLossTriggerPrice;
    @NonNull public final TextView tvTakeProfitCommissionPrice;
    @NonNull public final TextView tvTakeProfitTriggerPrice;

    /**
     * The three trailing TextView parameters are matched by position only; swapping two of them
     * still compiles and binds each price field to the other's view.
     */
    public DialogOpenOrderTakeProfitStopLossLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivClose, @NonNull MaterialButton mbtConfirm,
            @NonNull TextView tvStopLossTriggerPrice, @NonNull TextView tvTakeProfitCommissionPrice,
            @NonNull TextView tvTakeProfitTriggerPrice) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.mbtConfirm = mbtConfirm;
        this.tvStopLossTriggerPrice = tvStopLossTriggerPrice;
        this.tvTakeProfitCommissionPrice = tvTakeProfitCommissionPrice;
        this.tvTakeProfitTriggerPrice = tvTakeProfitTriggerPrice;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static DialogOpenOrderTakeProfitStopLossLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller attaches the root and no parent layout params
        // apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOpenOrderTakeProfitStopLossLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches; with a non-null parent it only yields layout params, and
        // attaching, if requested, happens next.
        View root = inflater.inflate(R.layout.dialog_open_order_take_profit_stop_loss_layout, parent, false);
        // Attaching requires a non-null parent; a null one fails with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOpenOrderTakeProfitStopLossLayoutBinding bind(@NonNull View rootView) {
        // Stays set to the most recent lookup's ID so a break reports exactly which child was
        // missing.
        int id;
        // Lookups run iv_close, mbt_confirm, tv_stop_loss_trigger_price,
        // tv_take_profit_commission_price, tv_take_profit_trigger_price; if the first three exist
        // and the commission price view does not, id stays R.id.tv_take_profit_commission_price
        // and the trigger price view is never searched.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.mbt_confirm;
            // Assigned as a MaterialButton, so the view with ID mbt_confirm must be that type or a
            // subclass, else ClassCastException.
            MaterialButton mbtConfirm = ViewBindings.findChildViewById(rootView, id);
            if (mbtConfirm == null) {
                break missingId;
            }
            id = R.id.tv_stop_loss_trigger_price;
            TextView tvStopLossTriggerPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvStopLossTriggerPrice == null) {
                break missingId;
            }
            id = R.id.tv_take_profit_commission_price;
            TextView tvTakeProfitCommissionPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvTakeProfitCommissionPrice == null) {
                break missingId;
            }
            id = R.id.tv_take_profit_trigger_price;
            TextView tvTakeProfitTriggerPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvTakeProfitTriggerPrice == null) {
                break missingId;
            }
            // Requires a LinearLayout root for the cast, and passes the five children in the
            // constructor's positional order.
            return new DialogOpenOrderTakeProfitStopLossLayoutBinding((LinearLayout) rootView, ivClose,
                    mbtConfirm, tvStopLossTriggerPrice, tvTakeProfitCommissionPrice, tvTakeProfitTriggerPrice);
        }
        // Translates the failing ID into its resource name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
