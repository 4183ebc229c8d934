/*
 * Wraps R.layout.futures_amount_type_dialog_layout and exposes three ConstraintLayout containers,
 * two MaterialButtons and one TextView alongside the LinearLayout root. inflate builds the tree
 * and hands its root to bind. bind looks each id up in a fixed order and constructs the object
 * only after all six are found; otherwise it throws with the name of the first id that is absent.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FuturesAmountTypeDialogLayoutBinding implements ViewBinding {
    /**
     * getRoot returns this field, so adding getRoot() to a container adds the whole layout with
     * all six bound children.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final ConstraintLayout clAmountMargin;
    @NonNull public final ConstraintLayout clAmountQty;
    @NonNull public final ConstraintLayout clAmountValue;
    @NonNull public final MaterialButton mbtCancel;
    @NonNull public final MaterialButton mbtOk;
    @NonNull public final TextView tvTypeQty;

    /**
     * Arguments are positional and three share the ConstraintLayout type, so swapping two of them
     * still compiles but points the fields at the wrong containers.
     */
    public FuturesAmountTypeDialogLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clAmountMargin, @NonNull ConstraintLayout clAmountQty,
            @NonNull ConstraintLayout clAmountValue, @NonNull MaterialButton mbtCancel,
            @NonNull MaterialButton mbtOk, @NonNull TextView tvTypeQty) {
        this.rootView = rootView;
        this.clAmountMargin = clAmountMargin;
        this.clAmountQty = clAmountQty;
        this.clAmountValue = clAmountValue;
        this.mbtCancel = mbtCancel;
        this.mbtOk = mbtOk;
        this.tvTypeQty = tvTypeQty;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FuturesAmountTypeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached tree with no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FuturesAmountTypeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The tree is inflated detached, so the return value is the layout root. Attachment, when
        // requested, happens through parent.addView, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.futures_amount_type_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FuturesAmountTypeDialogLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each result is null-checked before the next id is written, so the search stops at the
        // first gap and later ids are never looked up.
        missingId: {
            id = R.id.cl_amount_margin;
            // The generic result is cast on assignment, so a view under cl_amount_margin of
            // another type throws ClassCastException before the null check.
            ConstraintLayout clAmountMargin = ViewBindings.findChildViewById(rootView, id);
            if (clAmountMargin == null) {
                break missingId;
            }
            id = R.id.cl_amount_qty;
            ConstraintLayout clAmountQty = ViewBindings.findChildViewById(rootView, id);
            if (clAmountQty == null) {
                break missingId;
            }
            id = R.id.cl_amount_value;
            ConstraintLayout clAmountValue = ViewBindings.findChildViewById(rootView, id);
            if (clAmountValue == null) {
                break missingId;
            }
            id = R.id.mbt_cancel;
            MaterialButton mbtCancel = ViewBindings.findChildViewById(rootView, id);
            if (mbtCancel == null) {
                break missingId;
            }
            id = R.id.mbt_ok;
            MaterialButton mbtOk = ViewBindings.findChildViewById(rootView, id);
            if (mbtOk == null) {
                break missingId;
            }
            id = R.id.tv_type_qty;
            TextView tvTypeQty = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeQty == null) {
                break missingId;
            }
            return new FuturesAmountTypeDialogLayoutBinding((LinearLayout) rootView, clAmountMargin,
                    clAmountQty, clAmountValue, mbtCancel, mbtOk, tvTypeQty);
        }
        // If mbt_ok were absent, id still equals R.id.mbt_ok after the break, and the exception
        // text ends with that id's resource name, e.g. package:id/mbt_ok.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
