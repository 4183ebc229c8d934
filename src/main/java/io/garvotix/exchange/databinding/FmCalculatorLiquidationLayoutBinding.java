/*
 * Binds the fm_calculator_liquidation_layout layout under a LinearLayout root. The binding holds a
 * CheckGroupTradeButtons, four XCalculatorInputLayouts, a MaterialButton and four TextViews.
 * inflate creates the tree and passes its root to bind, which resolves ten children one after
 * another. If all ten exist, they go into the constructor; otherwise bind throws at the first
 * missing one, naming its id. Nothing in the instance changes after construction, and callers
 * reach each view through these public final fields.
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

import io.garvotix.exchange.widget.CheckGroupTradeButtons;
import io.garvotix.exchange.widget.x_widget.XCalculatorInputLayout;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FmCalculatorLiquidationLayoutBinding implements ViewBinding {
    /**
     * The root passed to bind and returned from getRoot. It must be a LinearLayout for the cast to
     * succeed.
     */
    @NonNull public final LinearLayout rootView;
    /**
     * The project's widget type. A view of another class under ck_trade_buttons makes bind throw
     * ClassCastException rather than report a missing id.
     */
    @NonNull public final CheckGroupTradeButtons ckTradeButtons;
    /**
     * The four XCalculatorInputLayout fields share a type and are told apart only by id. Crossing
     * two arguments in the constructor call would compile and silently misassign them.
     */
    @NonNull public final XCalculatorInputLayout inputBalanceAvailable;
    @NonNull public final XCalculatorInputLayout inputLeverage;
    @NonNull public final XCalculatorInputLayout inputOpenPrice;
    @NonNull public final XCalculatorInputLayout inputOpenSize;
    @NonNull public final MaterialButton mbtCalculator;
    /**
     * The four TextViews at the end are likewise interchangeable by type, so their constructor
     * order must stay aligned with the field order.
     */
    @NonNull public final TextView tvErrorTips;
    @NonNull public final TextView tvLeverageUpperBound;
    @NonNull public final TextView tvLiquidationPrice;
    @NonNull public final TextView tvSymbol;

    /**
     * Receives the ten views bind checked for null, in the same order as the fields. bind passes
     * them in exactly this order.
     */
    public FmCalculatorLiquidationLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull CheckGroupTradeButtons ckTradeButtons,
            @NonNull XCalculatorInputLayout inputBalanceAvailable,
            @NonNull XCalculatorInputLayout inputLeverage, @NonNull XCalculatorInputLayout inputOpenPrice,
            @NonNull XCalculatorInputLayout inputOpenSize, @NonNull MaterialButton mbtCalculator,
            @NonNull TextView tvErrorTips, @NonNull TextView tvLeverageUpperBound,
            @NonNull TextView tvLiquidationPrice, @NonNull TextView tvSymbol) {
        this.rootView = rootView;
        this.ckTradeButtons = ckTradeButtons;
        this.inputBalanceAvailable = inputBalanceAvailable;
        this.inputLeverage = inputLeverage;
        this.inputOpenPrice = inputOpenPrice;
        this.inputOpenSize = inputOpenSize;
        this.mbtCalculator = mbtCalculator;
        this.tvErrorTips = tvErrorTips;
        this.tvLeverageUpperBound = tvLeverageUpperBound;
        this.tvLiquidationPrice = tvLiquidationPrice;
        this.tvSymbol = tvSymbol;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FmCalculatorLiquidationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container. The root stays detached, with default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmCalculatorLiquidationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only to build layout params, because attaching is deferred. With
        // attachToParent true the following addView requires parent to be non-null.
        View root = inflater.inflate(R.layout.fm_calculator_liquidation_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmCalculatorLiquidationLayoutBinding bind(@NonNull View rootView) {
        // Overwritten before each lookup, so after a break it identifies the single view that
        // could not be found.
        int id;
        missingId: {
            // There are ten lookups in alphabetical id order from ck_trade_buttons to tv_symbol.
            // The first that returns null ends the block, and later ids are never checked.
            id = R.id.ck_trade_buttons;
            CheckGroupTradeButtons ckTradeButtons = ViewBindings.findChildViewById(rootView, id);
            if (ckTradeButtons == null) {
                break missingId;
            }
            id = R.id.input_balance_available;
            XCalculatorInputLayout inputBalanceAvailable = ViewBindings.findChildViewById(rootView, id);
            if (inputBalanceAvailable == null) {
                break missingId;
            }
            id = R.id.input_leverage;
            XCalculatorInputLayout inputLeverage = ViewBindings.findChildViewById(rootView, id);
            if (inputLeverage == null) {
                break missingId;
            }
            id = R.id.input_open_price;
            // If input_open_price is missing, the three earlier views have already been found but
            // are discarded once the break leaves the block.
            XCalculatorInputLayout inputOpenPrice = ViewBindings.findChildViewById(rootView, id);
            if (inputOpenPrice == null) {
                break missingId;
            }
            id = R.id.input_open_size;
            XCalculatorInputLayout inputOpenSize = ViewBindings.findChildViewById(rootView, id);
            if (inputOpenSize == null) {
                break missingId;
            }
            id = R.id.mbt_calculator;
            MaterialButton mbtCalculator = ViewBindings.findChildViewById(rootView, id);
            if (mbtCalculator == null) {
                break missingId;
            }
            id = R.id.tv_error_tips;
            TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorTips == null) {
                break missingId;
            }
            id = R.id.tv_leverage_upper_bound;
            // Like the other TextView lookups, this fails only on a missing id. A different
            // TextView subclass under this id still binds.
            TextView tvLeverageUpperBound = ViewBindings.findChildViewById(rootView, id);
            if (tvLeverageUpperBound == null) {
                break missingId;
            }
            id = R.id.tv_liquidation_price;
            TextView tvLiquidationPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvLiquidationPrice == null) {
                break missingId;
            }
            id = R.id.tv_symbol;
            TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
            if (tvSymbol == null) {
                break missingId;
            }
            // All ten children were found. The LinearLayout cast is the only remaining step that
            // can throw.
            return new FmCalculatorLiquidationLayoutBinding((LinearLayout) rootView, ckTradeButtons,
                    inputBalanceAvailable, inputLeverage, inputOpenPrice, inputOpenSize, mbtCalculator,
                    tvErrorTips, tvLeverageUpperBound, tvLiquidationPrice, tvSymbol);
        }
        // For example, a layout without tv_leverage_upper_bound but with every id before it breaks
        // at the eighth lookup, so id is R.id.tv_leverage_upper_bound and its full resource name
        // ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
