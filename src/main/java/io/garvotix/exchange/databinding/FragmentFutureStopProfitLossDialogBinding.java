/*
 * Turns the fragment_future_stop_profit_loss_dialog layout into an object holding typed references
 * to twenty-nine required views. These are check boxes, LinearLayout sections, custom widgets and
 * many TextViews. inflate builds the tree from the layout and passes its root to bind. bind looks
 * up each view by id in a fixed sequence and passes them, with the root cast to LinearLayout, to
 * the constructor. The first id not found ends the sequence with a NullPointerException naming it;
 * getRoot returns the outer LinearLayout.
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

import io.garvotix.exchange.widget.seekbar.PercentNodeSeekBar;
import io.garvotix.exchange.widget.textview.TPSLPorTextView;
import io.garvotix.exchange.widget.x_widget.XTPSLInputLayout;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FragmentFutureStopProfitLossDialogBinding implements ViewBinding {
    /**
     * The outermost view bind received, narrowed to LinearLayout; it is not looked up by id.
     */
    @NonNull public final LinearLayout rootView;
    /**
     * cbStopLoss and cbTakeProfit are CheckBox references only; the binding reads and sets no
     * checked state.
     */
    @NonNull public final CheckBox cbStopLoss;
    @NonNull public final CheckBox cbTakeProfit;
    /**
     * layoutContent, layoutPositionSizeInfo and layoutPositionSwitchWarn must all be
     * LinearLayouts; any other class with these ids throws ClassCastException in bind.
     */
    @NonNull public final LinearLayout layoutContent;
    @NonNull public final LinearLayout layoutPositionSizeInfo;
    @NonNull public final LinearLayout layoutPositionSwitchWarn;
    /**
     * Declared as TPSLPorTextView, so the element with id leverage_view must be that class or a
     * subclass for the typed lookup in bind to succeed.
     */
    @NonNull public final TPSLPorTextView leverageView;
    /**
     * Declared as PercentNodeSeekBar; the element with id seekbar_deposit_amount must be that
     * class or a subclass.
     */
    @NonNull public final PercentNodeSeekBar seekbarDepositAmount;
    @NonNull public final TextView tvAvgPrice;
    @NonNull public final TextView tvAvgPriceTitle;
    @NonNull public final TextView tvCloseSize;
    @NonNull public final TextView tvCloseSizeTitle;
    @NonNull public final TextView tvLastPrice;
    @NonNull public final TextView tvLastPriceTitle;
    @NonNull public final TextView tvMarkPrice;
    @NonNull public final TextView tvMarkPriceTitle;
    @NonNull public final TextView tvPositionModeSwitch;
    @NonNull public final TextView tvPositionSize;
    /**
     * tvSlPriceType and tvStopLossPriceType are two separate views with separate ids, not two
     * names for one view; both must exist in the layout.
     */
    @NonNull public final TextView tvSlPriceType;
    @NonNull public final TextView tvStopLoss;
    @NonNull public final TextView tvStopLossPriceType;
    @NonNull public final TextView tvSymbol;
    @NonNull public final TextView tvTakeProfit;
    @NonNull public final TextView tvTakeProfitPriceType;
    /**
     * Likewise tvTpPriceType is a view distinct from tvTakeProfitPriceType, with its own required
     * id.
     */
    @NonNull public final TextView tvTpPriceType;
    /**
     * The five x fields share the type XTPSLInputLayout, so the compiler cannot catch a mix-up
     * among them. Each must receive the view found under its own id.
     */
    @NonNull public final XTPSLInputLayout xPartPositionInput;
    @NonNull public final XTPSLInputLayout xStopLossInput;
    @NonNull public final XTPSLInputLayout xStopLossPriceMode;
    @NonNull public final XTPSLInputLayout xTakeProfitInput;
    @NonNull public final XTPSLInputLayout xTakeProfitPriceMode;

    /**
     * Stores the references positionally without checks. Long runs of same-typed parameters, such
     * as the TextViews and the five XTPSLInputLayouts, mean a swapped argument compiles and
     * silently binds the wrong view.
     */
    public FragmentFutureStopProfitLossDialogBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox cbStopLoss, @NonNull CheckBox cbTakeProfit, @NonNull LinearLayout layoutContent,
            @NonNull LinearLayout layoutPositionSizeInfo, @NonNull LinearLayout layoutPositionSwitchWarn,
            @NonNull TPSLPorTextView leverageView, @NonNull PercentNodeSeekBar seekbarDepositAmount,
            @NonNull TextView tvAvgPrice, @NonNull TextView tvAvgPriceTitle, @NonNull TextView tvCloseSize,
            @NonNull TextView tvCloseSizeTitle, @NonNull TextView tvLastPrice,
            @NonNull TextView tvLastPriceTitle, @NonNull TextView tvMarkPrice,
            @NonNull TextView tvMarkPriceTitle, @NonNull TextView tvPositionModeSwitch,
            @NonNull TextView tvPositionSize, @NonNull TextView tvSlPriceType, @NonNull TextView tvStopLoss,
            @NonNull TextView tvStopLossPriceType, @NonNull TextView tvSymbol, @NonNull TextView tvTakeProfit,
            @NonNull TextView tvTakeProfitPriceType, @NonNull TextView tvTpPriceType,
            @NonNull XTPSLInputLayout xPartPositionInput, @NonNull XTPSLInputLayout xStopLossInput,
            @NonNull XTPSLInputLayout xStopLossPriceMode, @NonNull XTPSLInputLayout xTakeProfitInput, @NonNull XTPSLInputLayout xTakeProfitPriceMode) {
        this.rootView = rootView;
        this.cbStopLoss = cbStopLoss;
        this.cbTakeProfit = cbTakeProfit;
        this.layoutContent = layoutContent;
        this.layoutPositionSizeInfo = layoutPositionSizeInfo;
        this.layoutPositionSwitchWarn = layoutPositionSwitchWarn;
        this.leverageView = leverageView;
        this.seekbarDepositAmount = seekbarDepositAmount;
        this.tvAvgPrice = tvAvgPrice;
        this.tvAvgPriceTitle = tvAvgPriceTitle;
        this.tvCloseSize = tvCloseSize;
        this.tvCloseSizeTitle = tvCloseSizeTitle;
        this.tvLastPrice = tvLastPrice;
        this.tvLastPriceTitle = tvLastPriceTitle;
        this.tvMarkPrice = tvMarkPrice;
        this.tvMarkPriceTitle = tvMarkPriceTitle;
        this.tvPositionModeSwitch = tvPositionModeSwitch;
        this.tvPositionSize = tvPositionSize;
        this.tvSlPriceType = tvSlPriceType;
        this.tvStopLoss = tvStopLoss;
        this.tvStopLossPriceType = tvStopLossPriceType;
        this.tvSymbol = tvSymbol;
        this.tvTakeProfit = tvTakeProfit;
        this.tvTakeProfitPriceType = tvTakeProfitPriceType;
        this.tvTpPriceType = tvTpPriceType;
        this.xPartPositionInput = xPartPositionInput;
        this.xStopLossInput = xStopLossInput;
        this.xStopLossPriceMode = xStopLossPriceMode;
        this.xTakeProfitInput = xTakeProfitInput;
        this.xTakeProfitPriceMode = xTakeProfitPriceMode;
    }

    /**
     * Returns the outer LinearLayout holding every bound view.
     */
    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FragmentFutureStopProfitLossDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFutureStopProfitLossDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the inflated root as the return value; the parent only shapes
        // its layout params.
        View root = inflater.inflate(R.layout.fragment_future_stop_profit_loss_dialog, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or this throws NullPointerException.
            parent.addView(root);
        }
        // Because inflate always ends in bind, a layout lacking any of the required ids fails at
        // inflation rather than when a view is first used.
        return bind(root);
    }

    @NonNull
    public static FragmentFutureStopProfitLossDialogBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still names the failed
        // lookup.
        int id;
        // Each lookup sets id and then breaks out on null, so the first missing id in this
        // sequence is the only one reported. Example: if both cb_take_profit and tv_symbol are
        // absent, the exception names cb_take_profit.
        missingId: {
            id = R.id.cb_stop_loss;
            // findChildViewById searches beneath rootView, not rootView itself, and the result is
            // cast to CheckBox. A view with this id of another class throws ClassCastException
            // here.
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
            id = R.id.layout_position_size_info;
            LinearLayout layoutPositionSizeInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutPositionSizeInfo == null) {
                break missingId;
            }
            id = R.id.layout_position_switch_warn;
            LinearLayout layoutPositionSwitchWarn = ViewBindings.findChildViewById(rootView, id);
            if (layoutPositionSwitchWarn == null) {
                break missingId;
            }
            id = R.id.leverage_view;
            TPSLPorTextView leverageView = ViewBindings.findChildViewById(rootView, id);
            if (leverageView == null) {
                break missingId;
            }
            id = R.id.seekbar_deposit_amount;
            PercentNodeSeekBar seekbarDepositAmount = ViewBindings.findChildViewById(rootView, id);
            if (seekbarDepositAmount == null) {
                break missingId;
            }
            id = R.id.tv_avg_price;
            TextView tvAvgPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvAvgPrice == null) {
                break missingId;
            }
            id = R.id.tv_avg_price_title;
            TextView tvAvgPriceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAvgPriceTitle == null) {
                break missingId;
            }
            id = R.id.tv_close_size;
            TextView tvCloseSize = ViewBindings.findChildViewById(rootView, id);
            if (tvCloseSize == null) {
                break missingId;
            }
            id = R.id.tv_close_size_title;
            TextView tvCloseSizeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCloseSizeTitle == null) {
                break missingId;
            }
            id = R.id.tv_last_price;
            TextView tvLastPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvLastPrice == null) {
                break missingId;
            }
            id = R.id.tv_last_price_title;
            TextView tvLastPriceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLastPriceTitle == null) {
                break missingId;
            }
            id = R.id.tv_mark_price;
            TextView tvMarkPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvMarkPrice == null) {
                break missingId;
            }
            id = R.id.tv_mark_price_title;
            TextView tvMarkPriceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMarkPriceTitle == null) {
                break missingId;
            }
            id = R.id.tv_position_mode_switch;
            TextView tvPositionModeSwitch = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionModeSwitch == null) {
                break missingId;
            }
            id = R.id.tv_position_size;
            TextView tvPositionSize = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionSize == null) {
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
            id = R.id.tv_stop_loss_price_type;
            TextView tvStopLossPriceType = ViewBindings.findChildViewById(rootView, id);
            if (tvStopLossPriceType == null) {
                break missingId;
            }
            id = R.id.tv_symbol;
            TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
            if (tvSymbol == null) {
                break missingId;
            }
            id = R.id.tv_take_profit;
            TextView tvTakeProfit = ViewBindings.findChildViewById(rootView, id);
            if (tvTakeProfit == null) {
                break missingId;
            }
            id = R.id.tv_take_profit_price_type;
            TextView tvTakeProfitPriceType = ViewBindings.findChildViewById(rootView, id);
            if (tvTakeProfitPriceType == null) {
                break missingId;
            }
            id = R.id.tv_tp_price_type;
            TextView tvTpPriceType = ViewBindings.findChildViewById(rootView, id);
            if (tvTpPriceType == null) {
                break missingId;
            }
            // The last five lookups run x_part_position_input, x_stop_loss_input,
            // x_take_profit_input, x_stop_loss_price_mode, x_take_profit_price_mode. That order
            // differs from the constructor's parameter order, but only the lookup order decides
            // which missing id is reported.
            id = R.id.x_part_position_input;
            XTPSLInputLayout xPartPositionInput = ViewBindings.findChildViewById(rootView, id);
            if (xPartPositionInput == null) {
                break missingId;
            }
            id = R.id.x_stop_loss_input;
            XTPSLInputLayout xStopLossInput = ViewBindings.findChildViewById(rootView, id);
            if (xStopLossInput == null) {
                break missingId;
            }
            id = R.id.x_take_profit_input;
            XTPSLInputLayout xTakeProfitInput = ViewBindings.findChildViewById(rootView, id);
            if (xTakeProfitInput == null) {
                break missingId;
            }
            id = R.id.x_stop_loss_price_mode;
            XTPSLInputLayout xStopLossPriceMode = ViewBindings.findChildViewById(rootView, id);
            if (xStopLossPriceMode == null) {
                break missingId;
            }
            id = R.id.x_take_profit_price_mode;
            XTPSLInputLayout xTakeProfitPriceMode = ViewBindings.findChildViewById(rootView, id);
            if (xTakeProfitPriceMode == null) {
                break missingId;
            }
            // Reached only when all twenty-nine lookups succeeded. Arguments are matched to
            // parameters by position, and the cast throws ClassCastException if the root is not a
            // LinearLayout.
            return new FragmentFutureStopProfitLossDialogBinding((LinearLayout) rootView, cbStopLoss,
                    cbTakeProfit, layoutContent, layoutPositionSizeInfo, layoutPositionSwitchWarn,
                    leverageView, seekbarDepositAmount, tvAvgPrice, tvAvgPriceTitle, tvCloseSize,
                    tvCloseSizeTitle, tvLastPrice, tvLastPriceTitle, tvMarkPrice, tvMarkPriceTitle,
                    tvPositionModeSwitch, tvPositionSize, tvSlPriceType, tvStopLoss, tvStopLossPriceType,
                    tvSymbol, tvTakeProfit, tvTakeProfitPriceType, tvTpPriceType, xPartPositionInput,
                    xStopLossInput, xStopLossPriceMode, xTakeProfitInput, xTakeProfitPriceMode);
        }
        // Reached only through a break; getResourceName turns the failing id into its
        // package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception message is the fixed prefix followed by that resource name, pointing
        // straight at the id missing from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
