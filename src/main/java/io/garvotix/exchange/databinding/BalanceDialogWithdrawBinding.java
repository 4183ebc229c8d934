/*
 * Binds the withdraw confirmation dialog layout: a confirm control, a close button, and six text
 * views for the address, amount, arrival quantity, chain, fee and name. The inflate overloads
 * build the tree and pass it to bind, which requires all eight children, reports the first one
 * missing by resource name, and otherwise builds the binding around the root LinearLayout.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class BalanceDialogWithdrawBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Typed as TextView, so any TextView subclass under btn_confirm binds here, a Button included,
     * since Button extends TextView.
     */
    @NonNull public final TextView btnConfirm;
    /**
     * Unlike btnConfirm this must be an ImageButton or subclass; a different class under ib_close
     * fails in bind with a ClassCastException.
     */
    @NonNull public final ImageButton ibClose;
    @NonNull public final TextView tvWithdrawAddress;
    @NonNull public final TextView tvWithdrawAmount;
    @NonNull public final TextView tvWithdrawArrivalQuantity;
    @NonNull public final TextView tvWithdrawChain;
    @NonNull public final TextView tvWithdrawFee;
    @NonNull public final TextView tvWithdrawName;

    /**
     * Assigns the eight views without checks; only bind guarantees they are non-null and belong to
     * the same tree.
     */
    public BalanceDialogWithdrawBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
            @NonNull ImageButton ibClose, @NonNull TextView tvWithdrawAddress,
            @NonNull TextView tvWithdrawAmount, @NonNull TextView tvWithdrawArrivalQuantity,
            @NonNull TextView tvWithdrawChain, @NonNull TextView tvWithdrawFee,
            @NonNull TextView tvWithdrawName) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ibClose = ibClose;
        this.tvWithdrawAddress = tvWithdrawAddress;
        this.tvWithdrawAmount = tvWithdrawAmount;
        this.tvWithdrawArrivalQuantity = tvWithdrawArrivalQuantity;
        this.tvWithdrawChain = tvWithdrawChain;
        this.tvWithdrawFee = tvWithdrawFee;
        this.tvWithdrawName = tvWithdrawName;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static BalanceDialogWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BalanceDialogWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params because attachToRoot is false; when
        // attachToParent is true the root is added below, and parent must then be non-null.
        View root = inflater.inflate(R.layout.balance_dialog_withdraw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs even after attaching, so a missing view throws while the root already sits in
        // parent.
        return bind(root);
    }

    @NonNull
    public static BalanceDialogWithdrawBinding bind(@NonNull View rootView) {
        int id;
        // Checks go btn_confirm, ib_close, then the six tv_withdraw ids. If ib_close and
        // tv_withdraw_fee are both absent, the exception names ib_close, the second check, and the
        // remaining ids are never looked up.
        missingId: {
            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            id = R.id.ib_close;
            ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
            if (ibClose == null) {
                break missingId;
            }
            id = R.id.tv_withdraw_address;
            TextView tvWithdrawAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawAddress == null) {
                break missingId;
            }
            id = R.id.tv_withdraw_amount;
            TextView tvWithdrawAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawAmount == null) {
                break missingId;
            }
            id = R.id.tv_withdraw_arrival_quantity;
            TextView tvWithdrawArrivalQuantity = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawArrivalQuantity == null) {
                break missingId;
            }
            id = R.id.tv_withdraw_chain;
            TextView tvWithdrawChain = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawChain == null) {
                break missingId;
            }
            id = R.id.tv_withdraw_fee;
            TextView tvWithdrawFee = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawFee == null) {
                break missingId;
            }
            id = R.id.tv_withdraw_name;
            TextView tvWithdrawName = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawName == null) {
                break missingId;
            }
            // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
            // the dialog layout's root is not a LinearLayout.
            return new BalanceDialogWithdrawBinding((LinearLayout) rootView, btnConfirm, ibClose,
                    tvWithdrawAddress, tvWithdrawAmount, tvWithdrawArrivalQuantity, tvWithdrawChain,
                    tvWithdrawFee, tvWithdrawName);
        }
        // id still holds the id of the lookup that broke out of the block, so its resource name
        // identifies exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
