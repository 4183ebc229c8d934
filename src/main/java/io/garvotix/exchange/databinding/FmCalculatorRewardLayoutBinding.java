/*
 * Wraps the calculator reward layout and holds typed, final references to its root and twelve
 * child views, so callers reach them without repeated lookups. Callers can use inflate, which
 * builds the tree from the layout resource and passes it to bind, or call bind on a tree they
 * already have. bind looks up each child id in a fixed order. If any id is not found, it throws a
 * NullPointerException naming the first such id, so an instance exists only when every view was
 * found.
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
public final class FmCalculatorRewardLayoutBinding implements ViewBinding {
    /**
     * Holds the view passed to bind and is returned unchanged by getRoot. bind casts the root to
     * LinearLayout, so a layout with a different root class fails with a ClassCastException
     * instead of producing an instance.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final CheckGroupTradeButtons ckTradeButtons;
    @NonNull public final XCalculatorInputLayout inputClosePrice;
    @NonNull public final XCalculatorInputLayout inputLeverage;
    @NonNull public final XCalculatorInputLayout inputOpenPrice;
    @NonNull public final XCalculatorInputLayout inputOpenSize;
    @NonNull public final MaterialButton mbtCalculator;
    @NonNull public final TextView tvErrorTips;
    @NonNull public final TextView tvFuturesAssets;
    @NonNull public final TextView tvLeverageUpperBound;
    @NonNull public final TextView tvResponseRate;
    @NonNull public final TextView tvReward;
    @NonNull public final TextView tvSymbol;

    public FmCalculatorRewardLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull CheckGroupTradeButtons ckTradeButtons, @NonNull XCalculatorInputLayout inputClosePrice,
            @NonNull XCalculatorInputLayout inputLeverage, @NonNull XCalculatorInputLayout inputOpenPrice,
            @NonNull XCalculatorInputLayout inputOpenSize, @NonNull MaterialButton mbtCalculator,
            @NonNull TextView tvErrorTips, @NonNull TextView tvFuturesAssets,
            @NonNull TextView tvLeverageUpperBound, @NonNull TextView tvResponseRate,
            @NonNull TextView tvReward, @NonNull TextView tvSymbol) {
        this.rootView = rootView;
        this.ckTradeButtons = ckTradeButtons;
        this.inputClosePrice = inputClosePrice;
        this.inputLeverage = inputLeverage;
        this.inputOpenPrice = inputOpenPrice;
        this.inputOpenSize = inputOpenSize;
        this.mbtCalculator = mbtCalculator;
        this.tvErrorTips = tvErrorTips;
        this.tvFuturesAssets = tvFuturesAssets;
        this.tvLeverageUpperBound = tvLeverageUpperBound;
        this.tvResponseRate = tvResponseRate;
        this.tvReward = tvReward;
        this.tvSymbol = tvSymbol;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FmCalculatorRewardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the new tree gets no layout params from a container and is not attached,
        // so the caller must add getRoot() to a container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmCalculatorRewardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with a parent but attachToRoot false lets LayoutInflater build layout params
        // from the parent. It still returns the new root rather than the parent, which bind needs.
        View root = inflater.inflate(R.layout.fm_calculator_reward_layout, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmCalculatorRewardLayoutBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id of the view that was not
        // found.
        int id;
        // Every failed lookup breaks out of this labeled block to the error path. Only a run in
        // which all twelve lookups succeed reaches the return inside it.
        missingId: {
            id = R.id.ck_trade_buttons;
            CheckGroupTradeButtons ckTradeButtons = ViewBindings.findChildViewById(rootView, id);
            if (ckTradeButtons == null) {
                break missingId;
            }
            id = R.id.input_close_price;
            XCalculatorInputLayout inputClosePrice = ViewBindings.findChildViewById(rootView, id);
            if (inputClosePrice == null) {
                break missingId;
            }
            id = R.id.input_leverage;
            XCalculatorInputLayout inputLeverage = ViewBindings.findChildViewById(rootView, id);
            if (inputLeverage == null) {
                break missingId;
            }
            id = R.id.input_open_price;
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
            id = R.id.tv_futures_assets;
            TextView tvFuturesAssets = ViewBindings.findChildViewById(rootView, id);
            if (tvFuturesAssets == null) {
                break missingId;
            }
            id = R.id.tv_leverage_upper_bound;
            TextView tvLeverageUpperBound = ViewBindings.findChildViewById(rootView, id);
            if (tvLeverageUpperBound == null) {
                break missingId;
            }
            id = R.id.tv_response_rate;
            TextView tvResponseRate = ViewBindings.findChildViewById(rootView, id);
            if (tvResponseRate == null) {
                break missingId;
            }
            // Example: if only tv_reward is absent, the first ten lookups succeed and this
            // eleventh one breaks with id equal to R.id.tv_reward. tv_symbol is never looked up,
            // so only the first missing view is reported.
            id = R.id.tv_reward;
            TextView tvReward = ViewBindings.findChildViewById(rootView, id);
            if (tvReward == null) {
                break missingId;
            }
            id = R.id.tv_symbol;
            TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
            if (tvSymbol == null) {
                break missingId;
            }
            return new FmCalculatorRewardLayoutBinding((LinearLayout) rootView, ckTradeButtons,
                    inputClosePrice, inputLeverage, inputOpenPrice, inputOpenSize, mbtCalculator, tvErrorTips,
                    tvFuturesAssets, tvLeverageUpperBound, tvResponseRate, tvReward, tvSymbol);
        }
        // Runs only on failure. getResourceName turns the integer id into a readable name of the
        // form package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
