/*
 * Holds typed references to the views of a layout whose root is a RelativeLayout, and exposes the
 * root with that type. The two inflate overloads create a fresh root from the layout rather than
 * filling a caller's container. The one-argument form delegates with no parent and no attaching,
 * and the three-argument form attaches only when asked. Both end in bind, which finds eight child
 * views in a fixed order, casts the root to RelativeLayout and throws, naming the first id it
 * cannot find.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ViewTakeProfitStopLossBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout; bind's cast makes a root of any other type fail with
     * ClassCastException.
     */
    @NonNull public final RelativeLayout rootView;
    @NonNull public final AppCompatEditText acetPriceInput;
    @NonNull public final LinearLayout llInputFinished;
    @NonNull public final LinearLayout llPriceInput;
    @NonNull public final TextView tvPriceEmptyHint;
    @NonNull public final TextView tvPriceInputHint;
    @NonNull public final TextView tvPriceType;
    @NonNull public final TextView tvTpSlAmount;
    @NonNull public final TextView tvTpSlType;

    public ViewTakeProfitStopLossBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatEditText acetPriceInput, @NonNull LinearLayout llInputFinished,
            @NonNull LinearLayout llPriceInput, @NonNull TextView tvPriceEmptyHint,
            @NonNull TextView tvPriceInputHint, @NonNull TextView tvPriceType, @NonNull TextView tvTpSlAmount,
            @NonNull TextView tvTpSlType) {
        this.rootView = rootView;
        this.acetPriceInput = acetPriceInput;
        this.llInputFinished = llInputFinished;
        this.llPriceInput = llPriceInput;
        this.tvPriceEmptyHint = tvPriceEmptyHint;
        this.tvPriceInputHint = tvPriceInputHint;
        this.tvPriceType = tvPriceType;
        this.tvTpSlAmount = tvTpSlAmount;
        this.tvTpSlType = tvTpSlType;
    }

    /**
     * Returns the RelativeLayout widened to View, as the ViewBinding interface requires.
     */
    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ViewTakeProfitStopLossBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build LayoutParams from, so the
        // root's own layout size attributes are not applied until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTakeProfitStopLossBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is always passed so the inflater returns the new root instead of parent; parent,
        // when present, is still used to create fitting LayoutParams for that root.
        View root = inflater.inflate(R.layout.view_take_profit_stop_loss, parent, false);
        // The manual addView keeps those LayoutParams; attachToParent true with a null parent
        // throws NullPointerException at this call.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds the new root, not parent, so lookups stay inside this layout even if parent holds
        // other views.
        return bind(root);
    }

    @NonNull
    public static ViewTakeProfitStopLossBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup so the code after the block can report which one failed.
        missingId: {
            id = R.id.acet_price_input;
            AppCompatEditText acetPriceInput = ViewBindings.findChildViewById(rootView, id);
            if (acetPriceInput == null) {
                break missingId;
            }
            id = R.id.ll_input_finished;
            LinearLayout llInputFinished = ViewBindings.findChildViewById(rootView, id);
            if (llInputFinished == null) {
                break missingId;
            }
            id = R.id.ll_price_input;
            LinearLayout llPriceInput = ViewBindings.findChildViewById(rootView, id);
            if (llPriceInput == null) {
                break missingId;
            }
            id = R.id.tv_price_empty_hint;
            TextView tvPriceEmptyHint = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceEmptyHint == null) {
                break missingId;
            }
            id = R.id.tv_price_input_hint;
            TextView tvPriceInputHint = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceInputHint == null) {
                break missingId;
            }
            id = R.id.tv_price_type;
            TextView tvPriceType = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceType == null) {
                break missingId;
            }
            id = R.id.tv_tp_sl_amount;
            TextView tvTpSlAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvTpSlAmount == null) {
                break missingId;
            }
            id = R.id.tv_tp_sl_type;
            TextView tvTpSlType = ViewBindings.findChildViewById(rootView, id);
            if (tvTpSlType == null) {
                break missingId;
            }
            // The cast is the only type check on the root; each child lookup has already succeeded
            // by this point.
            return new ViewTakeProfitStopLossBinding((RelativeLayout) rootView, acetPriceInput,
                    llInputFinished, llPriceInput, tvPriceEmptyHint, tvPriceInputHint, tvPriceType,
                    tvTpSlAmount, tvTpSlType);
        }
        // For example, if tv_price_type is absent, the first five ids matched, id holds
        // tv_price_type and the exception message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
