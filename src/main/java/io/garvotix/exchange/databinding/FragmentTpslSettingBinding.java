/*
 * Binds the fragment_tpsl_setting layout: a layoutContent container plus two parallel sets of
 * views, named for stop loss and take profit. Each set holds a CheckBox, a LinearLayout section,
 * two TextViews and two XTPSLInputLayout views. bind resolves all thirteen children in a fixed
 * order before creating the holder, so it never returns a partly filled binding. Any absent id
 * aborts with a NullPointerException that names it. Callers inflate or bind once and then work
 * through the fields and getRoot.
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

import io.garvotix.exchange.widget.x_widget.XTPSLInputLayout;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FragmentTpslSettingBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Each of the four view kinds has a stop-loss and a take-profit variant; each field is filled
     * only from the id bind looks up for it, for example cbStopLoss from cb_stop_loss.
     */
    @NonNull public final CheckBox cbStopLoss;
    @NonNull public final CheckBox cbTakeProfit;
    @NonNull public final LinearLayout layoutContent;
    @NonNull public final LinearLayout layoutStopLoss;
    @NonNull public final LinearLayout layoutTakeProfit;
    @NonNull public final TextView tvSlPriceType;
    @NonNull public final TextView tvStopLoss;
    @NonNull public final TextView tvTakeProfit;
    @NonNull public final TextView tvTpPriceType;
    /**
     * The four XTPSLInputLayout fields share one type, so only the id tells them apart; swapping
     * x_stop_loss_input and x_stop_loss_price_mode in the layout would still bind without error
     * but give each field the other view.
     */
    @NonNull public final XTPSLInputLayout xStopLossInput;
    @NonNull public final XTPSLInputLayout xStopLossPriceMode;
    @NonNull public final XTPSLInputLayout xTakeProfitInput;
    @NonNull public final XTPSLInputLayout xTakeProfitPriceMode;

    /**
     * Takes fourteen references in field order. The parameter order must match the argument order
     * at the bind call, and because many neighbours share a type, a reordering mistake would
     * compile silently.
     */
    public FragmentTpslSettingBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbStopLoss,
            @NonNull CheckBox cbTakeProfit, @NonNull LinearLayout layoutContent,
            @NonNull LinearLayout layoutStopLoss, @NonNull LinearLayout layoutTakeProfit,
            @NonNull TextView tvSlPriceType, @NonNull TextView tvStopLoss, @NonNull TextView tvTakeProfit,
            @NonNull TextView tvTpPriceType, @NonNull XTPSLInputLayout xStopLossInput,
            @NonNull XTPSLInputLayout xStopLossPriceMode, @NonNull XTPSLInputLayout xTakeProfitInput,
            @NonNull XTPSLInputLayout xTakeProfitPriceMode) {
        this.rootView = rootView;
        this.cbStopLoss = cbStopLoss;
        this.cbTakeProfit = cbTakeProfit;
        this.layoutContent = layoutContent;
        this.layoutStopLoss = layoutStopLoss;
        this.layoutTakeProfit = layoutTakeProfit;
        this.tvSlPriceType = tvSlPriceType;
        this.tvStopLoss = tvStopLoss;
        this.tvTakeProfit = tvTakeProfit;
        this.tvTpPriceType = tvTpPriceType;
        this.xStopLossInput = xStopLossInput;
        this.xStopLossPriceMode = xStopLossPriceMode;
        this.xTakeProfitInput = xTakeProfitInput;
        this.xTakeProfitPriceMode = xTakeProfitPriceMode;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FragmentTpslSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the XML root's layout parameters are not turned into
        // LayoutParams until the caller adds getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTpslSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false whatever the flag says: parent, if given, only supplies layout
        // parameters, and attaching is left to the addView below.
        View root = inflater.inflate(R.layout.fragment_tpsl_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTpslSettingBinding bind(@NonNull View rootView) {
        int id;
        // Thirteen lookups in field order; id is overwritten before each one, so after a break it
        // identifies exactly the view that returned null, and later ids are never checked.
        missingId: {
            id = R.id.cb_stop_loss;
            CheckBox cbStopLoss = ViewBindings.findChildViewById(rootView, id);
            if (cbStopLoss == null) {
                break missingId;
            }
            id = R.id.cb_take_profit;
            CheckBox cbTakeProfit = ViewBindings.findChildViewById(rootView, id);
            if (cbTakeProfit == null) {
                break missingId;
            }
            id = R.id.layout_content;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }
            id = R.id.layout_stop_loss;
            LinearLayout layoutStopLoss = ViewBindings.findChildViewById(rootView, id);
            if (layoutStopLoss == null) {
                break missingId;
            }
            id = R.id.layout_take_profit;
            LinearLayout layoutTakeProfit = ViewBindings.findChildViewById(rootView, id);
            if (layoutTakeProfit == null) {
                break missingId;
            }
            id = R.id.tv_sl_price_type;
            TextView tvSlPriceType = ViewBindings.findChildViewById(rootView, id);
            if (tvSlPriceType == null) {
                break missingId;
            }
            id = R.id.tv_stop_loss;
            TextView tvStopLoss = ViewBindings.findChildViewById(rootView, id);
            if (tvStopLoss == null) {
                break missingId;
            }
            id = R.id.tv_take_profit;
            TextView tvTakeProfit = ViewBindings.findChildViewById(rootView, id);
            if (tvTakeProfit == null) {
                break missingId;
            }
            id = R.id.tv_tp_price_type;
            TextView tvTpPriceType = ViewBindings.findChildViewById(rootView, id);
            if (tvTpPriceType == null) {
                break missingId;
            }
            id = R.id.x_stop_loss_input;
            XTPSLInputLayout xStopLossInput = ViewBindings.findChildViewById(rootView, id);
            if (xStopLossInput == null) {
                break missingId;
            }
            id = R.id.x_stop_loss_price_mode;
            XTPSLInputLayout xStopLossPriceMode = ViewBindings.findChildViewById(rootView, id);
            if (xStopLossPriceMode == null) {
                break missingId;
            }
            id = R.id.x_take_profit_input;
            XTPSLInputLayout xTakeProfitInput = ViewBindings.findChildViewById(rootView, id);
            if (xTakeProfitInput == null) {
                break missingId;
            }
            id = R.id.x_take_profit_price_mode;
            XTPSLInputLayout xTakeProfitPriceMode = ViewBindings.findChildViewById(rootView, id);
            if (xTakeProfitPriceMode == null) {
                break missingId;
            }
            // Reached only when every lookup succeeded; the cast to LinearLayout throws
            // ClassCastException if the layout's top element is another type.
            return new FragmentTpslSettingBinding((LinearLayout) rootView, cbStopLoss, cbTakeProfit,
                    layoutContent, layoutStopLoss, layoutTakeProfit, tvSlPriceType, tvStopLoss, tvTakeProfit,
                    tvTpPriceType, xStopLossInput, xStopLossPriceMode, xTakeProfitInput, xTakeProfitPriceMode);
        }
        // If cb_take_profit is missing, for example, the lookups stop at the second step and the
        // message names the resource ending in id/cb_take_profit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
