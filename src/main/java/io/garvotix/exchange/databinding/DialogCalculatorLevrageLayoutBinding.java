/*
 * Holds the views of the dialog_calculator_levrage_layout tree, which puts an
 * XExchangeInputEditedText, a LeverageTextView, a PercentNodeSeekBar, two MaterialButtons and a
 * TextView under a LinearLayout root. inflate produces the tree and passes it to bind. bind looks
 * up the six children by id and returns a holder only when each is found, otherwise throwing with
 * the name of the first missing id. The holder only exposes the views; it registers no listeners
 * and keeps no other state.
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
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.widget.seekbar.PercentNodeSeekBar;
import io.garvotix.exchange.widget.textview.LeverageTextView;
import io.garvotix.exchange.widget.x_widget.XExchangeInputEditedText;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class DialogCalculatorLevrageLayoutBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Found by input_leverage; the view in the layout must match this declared type, because the
     * generic lookup casts on assignment.
     */
    @NonNull public final XExchangeInputEditedText inputLeverage;
    @NonNull public final LeverageTextView leverageView;
    @NonNull public final MaterialButton mbtCancle;
    @NonNull public final MaterialButton mbtOk;
    /**
     * A PercentNodeSeekBar found by seekbar_deposit_amount, the fifth lookup in bind.
     */
    @NonNull public final PercentNodeSeekBar seekbarDepositAmount;
    @NonNull public final TextView tvLeverageUpperBound;

    public DialogCalculatorLevrageLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull XExchangeInputEditedText inputLeverage, @NonNull LeverageTextView leverageView,
            @NonNull MaterialButton mbtCancle, @NonNull MaterialButton mbtOk,
            @NonNull PercentNodeSeekBar seekbarDepositAmount, @NonNull TextView tvLeverageUpperBound) {
        this.rootView = rootView;
        this.inputLeverage = inputLeverage;
        this.leverageView = leverageView;
        this.mbtCancle = mbtCancle;
        this.mbtOk = mbtOk;
        this.seekbarDepositAmount = seekbarDepositAmount;
        this.tvLeverageUpperBound = tvLeverageUpperBound;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static DialogCalculatorLevrageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes null and false, so the tree is detached and its root has no layout params taken
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCalculatorLevrageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToParent true, parent serves both for layout params here and for addView
        // below, so it must not be null.
        View root = inflater.inflate(R.layout.dialog_calculator_levrage_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCalculatorLevrageLayoutBinding bind(@NonNull View rootView) {
        int id;
        // If leverage_view is missing, input_leverage has already been found and id is
        // R.id.leverage_view at the break; the two buttons, the seek bar and tvLeverageUpperBound
        // are never looked up.
        missingId: {
            id = R.id.input_leverage;
            XExchangeInputEditedText inputLeverage = ViewBindings.findChildViewById(rootView, id);
            if (inputLeverage == null) {
                break missingId;
            }
            id = R.id.leverage_view;
            LeverageTextView leverageView = ViewBindings.findChildViewById(rootView, id);
            if (leverageView == null) {
                break missingId;
            }
            id = R.id.mbt_cancle;
            MaterialButton mbtCancle = ViewBindings.findChildViewById(rootView, id);
            if (mbtCancle == null) {
                break missingId;
            }
            id = R.id.mbt_ok;
            MaterialButton mbtOk = ViewBindings.findChildViewById(rootView, id);
            if (mbtOk == null) {
                break missingId;
            }
            id = R.id.seekbar_deposit_amount;
            PercentNodeSeekBar seekbarDepositAmount = ViewBindings.findChildViewById(rootView, id);
            if (seekbarDepositAmount == null) {
                break missingId;
            }
            id = R.id.tv_leverage_upper_bound;
            TextView tvLeverageUpperBound = ViewBindings.findChildViewById(rootView, id);
            if (tvLeverageUpperBound == null) {
                break missingId;
            }
            return new DialogCalculatorLevrageLayoutBinding((LinearLayout) rootView, inputLeverage,
                    leverageView, mbtCancle, mbtOk, seekbarDepositAmount, tvLeverageUpperBound);
        }
        // getResourceName gives the full name for the id left by the break, and the
        // NullPointerException reaches whoever called bind or inflate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
