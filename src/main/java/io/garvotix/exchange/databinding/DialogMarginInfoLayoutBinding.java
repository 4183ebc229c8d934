/*
 * Binds the margin info dialog, a LinearLayout root with a close MaterialButton and thirteen
 * TextViews, most of them in label and value pairs by name. Callers inflate it or pass an existing
 * root to bind, which checks all fourteen children in declaration order. Only a complete set
 * produces an instance, and no text is written to any field here, so every value shown has to be
 * set by the code holding the binding.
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

import io.fubit.exchange.R;

/** View Binding Generated */
public final class DialogMarginInfoLayoutBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final MaterialButton mbtClose;
    @NonNull public final TextView tvCollateralBalance;
    @NonNull public final TextView tvCollateralBalanceValue;
    @NonNull public final TextView tvCrossIsolated;
    @NonNull public final TextView tvFuturesAssets;
    @NonNull public final TextView tvMaintenanceMargin;
    @NonNull public final TextView tvMaintenanceMarginValue;
    @NonNull public final TextView tvMarginInfo;
    @NonNull public final TextView tvMarginRatio;
    @NonNull public final TextView tvMarginRatioValue;
    @NonNull public final TextView tvPnL;
    @NonNull public final TextView tvPnLValue;
    @NonNull public final TextView tvTotalCollateral;
    @NonNull public final TextView tvTotalCollateralValue;

    /**
     * Thirteen parameters share the TextView type, so arguments are matched by position only;
     * passing two of them in swapped order compiles and quietly binds each field to the other's
     * view.
     */
    public DialogMarginInfoLayoutBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton mbtClose,
            @NonNull TextView tvCollateralBalance, @NonNull TextView tvCollateralBalanceValue,
            @NonNull TextView tvCrossIsolated, @NonNull TextView tvFuturesAssets,
            @NonNull TextView tvMaintenanceMargin, @NonNull TextView tvMaintenanceMarginValue,
            @NonNull TextView tvMarginInfo, @NonNull TextView tvMarginRatio,
            @NonNull TextView tvMarginRatioValue, @NonNull TextView tvPnL, @NonNull TextView tvPnLValue,
            @NonNull TextView tvTotalCollateral, @NonNull TextView tvTotalCollateralValue) {
        // Assignment order mirrors the parameter list; each field keeps whatever view was passed
        // in the matching position.
        this.rootView = rootView;
        this.mbtClose = mbtClose;
        this.tvCollateralBalance = tvCollateralBalance;
        this.tvCollateralBalanceValue = tvCollateralBalanceValue;
        this.tvCrossIsolated = tvCrossIsolated;
        this.tvFuturesAssets = tvFuturesAssets;
        this.tvMaintenanceMargin = tvMaintenanceMargin;
        this.tvMaintenanceMarginValue = tvMaintenanceMarginValue;
        this.tvMarginInfo = tvMarginInfo;
        this.tvMarginRatio = tvMarginRatio;
        this.tvMarginRatioValue = tvMarginRatioValue;
        this.tvPnL = tvPnL;
        this.tvPnLValue = tvPnLValue;
        this.tvTotalCollateral = tvTotalCollateral;
        this.tvTotalCollateralValue = tvTotalCollateralValue;
    }

    /**
     * Returns the LinearLayout cast in bind, the view a dialog should use as its content.
     */
    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static DialogMarginInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMarginInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false here means a non-null parent only provides layout params; attaching
        // happens in the explicit step below.
        View root = inflater.inflate(R.layout.dialog_margin_info_layout, parent, false);
        // Needs a non-null parent when true, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMarginInfoLayoutBinding bind(@NonNull View rootView) {
        // Tracks the ID under search, so after any break it names the first child not found.
        int id;
        // All fourteen lookups run in the same order as the fields; with the first eleven found
        // and tv_pn_l_value missing, the block exits with id equal to R.id.tv_pn_l_value and the
        // last two lookups never run.
        missingId: {
            // Found as a MaterialButton, so the view with ID mbt_close must be that type or a
            // subclass, otherwise the assignment throws ClassCastException.
            id = R.id.mbt_close;
            MaterialButton mbtClose = ViewBindings.findChildViewById(rootView, id);
            if (mbtClose == null) {
                break missingId;
            }
            id = R.id.tv_collateral_balance;
            TextView tvCollateralBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvCollateralBalance == null) {
                break missingId;
            }
            id = R.id.tv_collateral_balance_value;
            TextView tvCollateralBalanceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCollateralBalanceValue == null) {
                break missingId;
            }
            id = R.id.tv_cross_isolated;
            TextView tvCrossIsolated = ViewBindings.findChildViewById(rootView, id);
            if (tvCrossIsolated == null) {
                break missingId;
            }
            id = R.id.tv_futures_assets;
            TextView tvFuturesAssets = ViewBindings.findChildViewById(rootView, id);
            if (tvFuturesAssets == null) {
                break missingId;
            }
            id = R.id.tv_maintenance_margin;
            TextView tvMaintenanceMargin = ViewBindings.findChildViewById(rootView, id);
            if (tvMaintenanceMargin == null) {
                break missingId;
            }
            id = R.id.tv_maintenance_margin_value;
            TextView tvMaintenanceMarginValue = ViewBindings.findChildViewById(rootView, id);
            if (tvMaintenanceMarginValue == null) {
                break missingId;
            }
            id = R.id.tv_margin_info;
            TextView tvMarginInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvMarginInfo == null) {
                break missingId;
            }
            id = R.id.tv_margin_ratio;
            TextView tvMarginRatio = ViewBindings.findChildViewById(rootView, id);
            if (tvMarginRatio == null) {
                break missingId;
            }
            id = R.id.tv_margin_ratio_value;
            TextView tvMarginRatioValue = ViewBindings.findChildViewById(rootView, id);
            if (tvMarginRatioValue == null) {
                break missingId;
            }
            id = R.id.tv_pn_l;
            TextView tvPnL = ViewBindings.findChildViewById(rootView, id);
            if (tvPnL == null) {
                break missingId;
            }
            id = R.id.tv_pn_l_value;
            TextView tvPnLValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPnLValue == null) {
                break missingId;
            }
            id = R.id.tv_total_collateral;
            TextView tvTotalCollateral = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalCollateral == null) {
                break missingId;
            }
            id = R.id.tv_total_collateral_value;
            TextView tvTotalCollateralValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalCollateralValue == null) {
                break missingId;
            }
            // Arguments follow the constructor's positional order; keep this call and the
            // parameter list in step when adding or removing a view.
            return new DialogMarginInfoLayoutBinding((LinearLayout) rootView, mbtClose, tvCollateralBalance,
                    tvCollateralBalanceValue, tvCrossIsolated, tvFuturesAssets, tvMaintenanceMargin,
                    tvMaintenanceMarginValue, tvMarginInfo, tvMarginRatio, tvMarginRatioValue, tvPnL,
                    tvPnLValue, tvTotalCollateral, tvTotalCollateralValue);
        }
        // Maps the numeric ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
