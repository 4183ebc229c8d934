/*
 * Gives typed access to the thirteen views of the dialog_backhand_layout tree: a LinearLayout
 * root, a CheckBox, two MaterialButtons and nine TextViews. inflate creates the tree and forwards
 * it to bind, and bind can also wrap a tree inflated elsewhere. bind checks the twelve children
 * one at a time in a fixed order and constructs the holder only when every lookup succeeds, so
 * code reading any field never sees null. A layout that drops or renames one of these ids makes
 * bind throw at runtime.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class DialogBackhandLayoutBinding implements ViewBinding {
    /**
     * Set from the view given to bind after a cast, and returned by getRoot; it is the only field
     * not found by id.
     */
    @NonNull public final LinearLayout rootView;
    /**
     * The only CheckBox in the binding; its lookup runs first, so a tree missing it is reported
     * for cb_cancel_all whatever else is missing.
     */
    @NonNull public final CheckBox cbCancelAll;
    @NonNull public final MaterialButton mbtCancel;
    @NonNull public final MaterialButton mbtOk;
    @NonNull public final TextView tvClosePosition;
    @NonNull public final TextView tvCloseTitle;
    @NonNull public final TextView tvLeverage;
    @NonNull public final TextView tvOpenPosition;
    @NonNull public final TextView tvOpenTitle;
    @NonNull public final TextView tvPrice;
    @NonNull public final TextView tvSymbol;
    @NonNull public final TextView tvTips;
    @NonNull public final TextView tvType;

    public DialogBackhandLayoutBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbCancelAll,
            @NonNull MaterialButton mbtCancel, @NonNull MaterialButton mbtOk,
            @NonNull TextView tvClosePosition, @NonNull TextView tvCloseTitle, @NonNull TextView tvLeverage,
            @NonNull TextView tvOpenPosition, @NonNull TextView tvOpenTitle, @NonNull TextView tvPrice,
            @NonNull TextView tvSymbol, @NonNull TextView tvTips, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.cbCancelAll = cbCancelAll;
        this.mbtCancel = mbtCancel;
        this.mbtOk = mbtOk;
        this.tvClosePosition = tvClosePosition;
        this.tvCloseTitle = tvCloseTitle;
        this.tvLeverage = tvLeverage;
        this.tvOpenPosition = tvOpenPosition;
        this.tvOpenTitle = tvOpenTitle;
        this.tvPrice = tvPrice;
        this.tvSymbol = tvSymbol;
        this.tvTips = tvTips;
        this.tvType = tvType;
    }

    /**
     * Returns the same root object each time; the holder creates no views of its own.
     */
    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static DialogBackhandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is left
        // detached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBackhandLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the tree; addView does it afterwards, and only when asked,
        // so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_backhand_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBackhandLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order and stop at the first miss; with cb_cancel_all, mbt_cancel
        // and mbt_ok present but tv_close_position absent, id is R.id.tv_close_position at the
        // break and the other eight lookups never run.
        missingId: {
            id = R.id.cb_cancel_all;
            CheckBox cbCancelAll = ViewBindings.findChildViewById(rootView, id);
            if (cbCancelAll == null) {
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
            id = R.id.tv_close_position;
            TextView tvClosePosition = ViewBindings.findChildViewById(rootView, id);
            if (tvClosePosition == null) {
                break missingId;
            }
            id = R.id.tv_close_title;
            TextView tvCloseTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCloseTitle == null) {
                break missingId;
            }
            id = R.id.tv_leverage;
            TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
            if (tvLeverage == null) {
                break missingId;
            }
            id = R.id.tv_open_position;
            TextView tvOpenPosition = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenPosition == null) {
                break missingId;
            }
            id = R.id.tv_open_title;
            TextView tvOpenTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenTitle == null) {
                break missingId;
            }
            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }
            id = R.id.tv_symbol;
            TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
            if (tvSymbol == null) {
                break missingId;
            }
            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }
            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }
            // Reached only after all twelve lookups succeed; the cast fails with
            // ClassCastException if the root is another view type.
            return new DialogBackhandLayoutBinding((LinearLayout) rootView, cbCancelAll, mbtCancel, mbtOk,
                    tvClosePosition, tvCloseTitle, tvLeverage, tvOpenPosition, tvOpenTitle, tvPrice, tvSymbol,
                    tvTips, tvType);
        }
        // The message reports one id only, the first missing in lookup order, even when several
        // are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
