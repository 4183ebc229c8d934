/*
 * Holds typed references to the views of the balance_view_header_withdraw_deposit_history layout:
 * a LinearLayout root, one nested LinearLayout and seven TextViews. Callers either call inflate,
 * which builds the tree and passes it to bind, or call bind on a tree they already have. bind
 * looks up each child id in a fixed order. It returns a binding with every field filled only if
 * all eight lookups succeed, and otherwise throws, naming the first id it could not find.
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
public final class BalanceViewHeaderWithdrawDepositHistoryBinding implements ViewBinding {
    /**
     * The inflated root itself, which getRoot returns. bind fills it by casting the passed view to
     * LinearLayout, so a root of any other class fails with ClassCastException, but only after all
     * child lookups have succeeded.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final LinearLayout llBtmx;
    @NonNull public final TextView tvAvailable;
    @NonNull public final TextView tvAvailableCny;
    @NonNull public final TextView tvCirculatingAssets;
    @NonNull public final TextView tvLockingAssets;
    @NonNull public final TextView tvTotal;
    @NonNull public final TextView tvTotalCny;
    @NonNull public final TextView tvWithdrawRecord;

    public BalanceViewHeaderWithdrawDepositHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llBtmx, @NonNull TextView tvAvailable, @NonNull TextView tvAvailableCny,
            @NonNull TextView tvCirculatingAssets, @NonNull TextView tvLockingAssets,
            @NonNull TextView tvTotal, @NonNull TextView tvTotalCny, @NonNull TextView tvWithdrawRecord) {
        this.rootView = rootView;
        this.llBtmx = llBtmx;
        this.tvAvailable = tvAvailable;
        this.tvAvailableCny = tvAvailableCny;
        this.tvCirculatingAssets = tvCirculatingAssets;
        this.tvLockingAssets = tvLockingAssets;
        this.tvTotal = tvTotal;
        this.tvTotalCny = tvTotalCny;
        this.tvWithdrawRecord = tvWithdrawRecord;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static BalanceViewHeaderWithdrawDepositHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent. LayoutInflater then builds the root without parent-derived
        // LayoutParams, so the layout_ attributes on the root element are not applied until
        // something else adds the view to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BalanceViewHeaderWithdrawDepositHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true. The parent is passed only so the
        // inflater can create matching LayoutParams, and addView below does the attaching. That
        // way the returned view is always the inflated root, never the parent. parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.balance_view_header_withdraw_deposit_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BalanceViewHeaderWithdrawDepositHistoryBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this labeled block with id still holding the id just
        // searched. Reaching the return inside means all eight views were present.
        missingId: {
            id = R.id.ll_btmx;
            LinearLayout llBtmx = ViewBindings.findChildViewById(rootView, id);
            if (llBtmx == null) {
                break missingId;
            }
            id = R.id.tv_available;
            TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailable == null) {
                break missingId;
            }
            id = R.id.tv_available_cny;
            TextView tvAvailableCny = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableCny == null) {
                break missingId;
            }
            id = R.id.tv_circulating_assets;
            TextView tvCirculatingAssets = ViewBindings.findChildViewById(rootView, id);
            if (tvCirculatingAssets == null) {
                break missingId;
            }
            id = R.id.tv_locking_assets;
            TextView tvLockingAssets = ViewBindings.findChildViewById(rootView, id);
            if (tvLockingAssets == null) {
                break missingId;
            }
            id = R.id.tv_total;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }
            id = R.id.tv_total_cny;
            TextView tvTotalCny = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalCny == null) {
                break missingId;
            }
            id = R.id.tv_withdraw_record;
            TextView tvWithdrawRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawRecord == null) {
                break missingId;
            }
            return new BalanceViewHeaderWithdrawDepositHistoryBinding((LinearLayout) rootView, llBtmx,
                    tvAvailable, tvAvailableCny, tvCirculatingAssets, tvLockingAssets, tvTotal, tvTotalCny,
                    tvWithdrawRecord);
        }
        // Example: if ll_btmx and tv_available are found but tv_available_cny is not, id equals
        // R.id.tv_available_cny here. getResourceName turns it into its
        // package:id/tv_available_cny form, which ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
