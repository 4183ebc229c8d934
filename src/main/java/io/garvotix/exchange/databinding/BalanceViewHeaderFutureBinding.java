/*
 * Binds a header of nine text views inside a LinearLayout, covering collateral, profit and loss,
 * futures assets and margin. It is used standalone through inflate or nested through
 * BalanceFuturesFragmentBinding, which passes its view_header_future child to bind. bind requires
 * all nine, checked in a fixed order, and throws naming the first one absent.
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
public final class BalanceViewHeaderFutureBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * All nine fields are typed TextView, so any TextView subclass under these ids binds, while a
     * view of another class fails with ClassCastException.
     */
    @NonNull public final TextView freeCollateral;
    @NonNull public final TextView freeCollateralCny;
    @NonNull public final TextView tvAppBalanceUnrealizedPnl;
    @NonNull public final TextView tvBalanceFuturesAssets;
    @NonNull public final TextView tvBalanceTotalMargin;
    @NonNull public final TextView tvFuturesAsset;
    @NonNull public final TextView tvFuturesAssetCny;
    /**
     * The field name follows the id tv_overrall_pnl as spelled; bind looks up exactly that id.
     */
    @NonNull public final TextView tvOverrallPnl;
    @NonNull public final TextView tvPnlCny;

    /**
     * Assigns the nine views unchecked; only bind ensures each one is present and non-null.
     */
    public BalanceViewHeaderFutureBinding(@NonNull LinearLayout rootView, @NonNull TextView freeCollateral,
            @NonNull TextView freeCollateralCny, @NonNull TextView tvAppBalanceUnrealizedPnl,
            @NonNull TextView tvBalanceFuturesAssets, @NonNull TextView tvBalanceTotalMargin,
            @NonNull TextView tvFuturesAsset, @NonNull TextView tvFuturesAssetCny,
            @NonNull TextView tvOverrallPnl, @NonNull TextView tvPnlCny) {
        this.rootView = rootView;
        this.freeCollateral = freeCollateral;
        this.freeCollateralCny = freeCollateralCny;
        this.tvAppBalanceUnrealizedPnl = tvAppBalanceUnrealizedPnl;
        this.tvBalanceFuturesAssets = tvBalanceFuturesAssets;
        this.tvBalanceTotalMargin = tvBalanceTotalMargin;
        this.tvFuturesAsset = tvFuturesAsset;
        this.tvFuturesAssetCny = tvFuturesAssetCny;
        this.tvOverrallPnl = tvOverrallPnl;
        this.tvPnlCny = tvPnlCny;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static BalanceViewHeaderFutureBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the header gets no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BalanceViewHeaderFutureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so parent only supplies layout params; attaching happens
        // below and needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.balance_view_header_future, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws while the header is already in
        // parent.
        return bind(root);
    }

    @NonNull
    public static BalanceViewHeaderFutureBinding bind(@NonNull View rootView) {
        int id;
        // free_collateral is checked first and tv_pnl_cny ninth. With tv_balance_total_margin, the
        // fifth, absent, four lookups succeed and the search stops there, leaving the last four
        // unchecked.
        missingId: {
            id = R.id.free_collateral;
            TextView freeCollateral = ViewBindings.findChildViewById(rootView, id);
            if (freeCollateral == null) {
                break missingId;
            }
            id = R.id.free_collateral_cny;
            TextView freeCollateralCny = ViewBindings.findChildViewById(rootView, id);
            if (freeCollateralCny == null) {
                break missingId;
            }
            id = R.id.tv_app_balance_unrealized_pnl;
            TextView tvAppBalanceUnrealizedPnl = ViewBindings.findChildViewById(rootView, id);
            if (tvAppBalanceUnrealizedPnl == null) {
                break missingId;
            }
            id = R.id.tv_balance_futures_assets;
            TextView tvBalanceFuturesAssets = ViewBindings.findChildViewById(rootView, id);
            if (tvBalanceFuturesAssets == null) {
                break missingId;
            }
            id = R.id.tv_balance_total_margin;
            TextView tvBalanceTotalMargin = ViewBindings.findChildViewById(rootView, id);
            if (tvBalanceTotalMargin == null) {
                break missingId;
            }
            id = R.id.tv_futures_asset;
            TextView tvFuturesAsset = ViewBindings.findChildViewById(rootView, id);
            if (tvFuturesAsset == null) {
                break missingId;
            }
            id = R.id.tv_futures_asset_cny;
            TextView tvFuturesAssetCny = ViewBindings.findChildViewById(rootView, id);
            if (tvFuturesAssetCny == null) {
                break missingId;
            }
            id = R.id.tv_overrall_pnl;
            TextView tvOverrallPnl = ViewBindings.findChildViewById(rootView, id);
            if (tvOverrallPnl == null) {
                break missingId;
            }
            id = R.id.tv_pnl_cny;
            TextView tvPnlCny = ViewBindings.findChildViewById(rootView, id);
            if (tvPnlCny == null) {
                break missingId;
            }
            // When bound via BalanceFuturesFragmentBinding, rootView here is that layout's
            // view_header_future child, so that child must itself be a LinearLayout or the cast
            // throws.
            return new BalanceViewHeaderFutureBinding((LinearLayout) rootView, freeCollateral,
                    freeCollateralCny, tvAppBalanceUnrealizedPnl, tvBalanceFuturesAssets,
                    tvBalanceTotalMargin, tvFuturesAsset, tvFuturesAssetCny, tvOverrallPnl, tvPnlCny);
        }
        // id holds the failed lookup's id, so the message names that header view; in the nested
        // case this exception escapes BalanceFuturesFragmentBinding.bind before its view_pager
        // check.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
