/*
 * Binds future_dialog_close_position: a percent selector, two XCloseOrderInputLayout inputs and
 * five TextViews under a LinearLayout root. inflate builds the tree and passes it to bind. bind
 * resolves the eight ids in a fixed order and throws a NullPointerException naming the first one
 * absent; only when all resolve is the object built. The object keeps only these references, and
 * getRoot returns the top LinearLayout.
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

import io.garvotix.exchange.widget.ExchangePercentClosePositionLayout;
import io.garvotix.exchange.widget.x_widget.XCloseOrderInputLayout;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FutureDialogClosePositionBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Found under rg_percent_layout, the same id the trading info binding reads as
     * ExchangePercentLayout; here the view must be an ExchangePercentClosePositionLayout.
     */
    @NonNull public final ExchangePercentClosePositionLayout rgPercentLayout;
    @NonNull public final TextView tvCancel;
    @NonNull public final TextView tvConfirm;
    @NonNull public final TextView tvErrorHint;
    @NonNull public final TextView tvExpected;
    @NonNull public final TextView tvProfitAndLoss;
    /**
     * The price and size inputs share one class, so only their ids tell them apart.
     */
    @NonNull public final XCloseOrderInputLayout xClosePriceInput;
    @NonNull public final XCloseOrderInputLayout xCloseSizeInput;

    /**
     * Takes the views as given, with no checks; bind is what guarantees each one is present.
     */
    public FutureDialogClosePositionBinding(@NonNull LinearLayout rootView,
            @NonNull ExchangePercentClosePositionLayout rgPercentLayout, @NonNull TextView tvCancel,
            @NonNull TextView tvConfirm, @NonNull TextView tvErrorHint, @NonNull TextView tvExpected,
            @NonNull TextView tvProfitAndLoss, @NonNull XCloseOrderInputLayout xClosePriceInput,
            @NonNull XCloseOrderInputLayout xCloseSizeInput) {
        this.rootView = rootView;
        this.rgPercentLayout = rgPercentLayout;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvErrorHint = tvErrorHint;
        this.tvExpected = tvExpected;
        this.tvProfitAndLoss = tvProfitAndLoss;
        this.xClosePriceInput = xClosePriceInput;
        this.xCloseSizeInput = xCloseSizeInput;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    /**
     * Inflates with no parent, so the root's layout_* attributes have no container to build
     * LayoutParams from.
     */
    @NonNull
    public static FutureDialogClosePositionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FutureDialogClosePositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here; the explicit addView keeps root as the layout's own
        // LinearLayout, which bind casts.
        View root = inflater.inflate(R.layout.future_dialog_close_position, parent, false);
        // A null parent with attachToParent true throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FutureDialogClosePositionBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so that, after a break, it names the view that was missing.
        int id;
        missingId: {
            id = R.id.rg_percent_layout;
            // The generic result is cast at assignment, so a wrong view class under this id throws
            // ClassCastException instead of reaching the break.
            ExchangePercentClosePositionLayout rgPercentLayout = ViewBindings.findChildViewById(rootView, id);
            if (rgPercentLayout == null) {
                break missingId;
            }
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }
            id = R.id.tv_error_hint;
            TextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorHint == null) {
                break missingId;
            }
            id = R.id.tv_expected;
            TextView tvExpected = ViewBindings.findChildViewById(rootView, id);
            if (tvExpected == null) {
                break missingId;
            }
            id = R.id.tv_profit_and_loss;
            TextView tvProfitAndLoss = ViewBindings.findChildViewById(rootView, id);
            if (tvProfitAndLoss == null) {
                break missingId;
            }
            id = R.id.x_close_price_input;
            XCloseOrderInputLayout xClosePriceInput = ViewBindings.findChildViewById(rootView, id);
            if (xClosePriceInput == null) {
                break missingId;
            }
            id = R.id.x_close_size_input;
            XCloseOrderInputLayout xCloseSizeInput = ViewBindings.findChildViewById(rootView, id);
            if (xCloseSizeInput == null) {
                break missingId;
            }
            // Reached only when all eight lookups succeed.
            return new FutureDialogClosePositionBinding((LinearLayout) rootView, rgPercentLayout, tvCancel,
                    tvConfirm, tvErrorHint, tvExpected, tvProfitAndLoss, xClosePriceInput, xCloseSizeInput);
        }
        // Example: if tv_expected is absent, the first four lookups pass and the fifth breaks, so
        // this turns its id into a name ending in id/tv_expected; the two input layouts are never
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
