/*
 * Binds the fm_calculator_close_position_layout layout. The binding holds a
 * CheckGroupTradeButtons, three XCalculatorInputLayouts, a MaterialButton and two TextViews, all
 * under a LinearLayout root. inflate creates the tree and passes it to bind, which resolves seven
 * children in a fixed order. An instance is built only when all seven exist; the first missing one
 * stops bind with a NullPointerException naming that id. The fields are final, so one instance
 * always refers to the same views.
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
public final class FmCalculatorClosePositionLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the root to LinearLayout, so the layout must use one at the
     * top.
     */
    @NonNull public final LinearLayout rootView;
    /**
     * Declared with the project's widget type. The view under ck_trade_buttons must be that class
     * or a subclass, or bind throws ClassCastException instead of a null result.
     */
    @NonNull public final CheckGroupTradeButtons ckTradeButtons;
    @NonNull public final TextView closePriceText;
    /**
     * inputOpenPrice, inputOpenSize and inputProceeds share one class and differ only by id. The
     * constructor's argument order has to match the field order exactly, or the references would
     * be crossed without any compile error.
     */
    @NonNull public final XCalculatorInputLayout inputOpenPrice;
    @NonNull public final XCalculatorInputLayout inputOpenSize;
    @NonNull public final XCalculatorInputLayout inputProceeds;
    @NonNull public final MaterialButton mbtCalculator;
    @NonNull public final TextView tvSymbol;

    /**
     * Takes seven views already checked by bind. The order is ck_trade_buttons, close_price_text,
     * the three inputs, mbt_calculator, tv_symbol.
     */
    public FmCalculatorClosePositionLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull CheckGroupTradeButtons ckTradeButtons, @NonNull TextView closePriceText,
            @NonNull XCalculatorInputLayout inputOpenPrice, @NonNull XCalculatorInputLayout inputOpenSize,
            @NonNull XCalculatorInputLayout inputProceeds, @NonNull MaterialButton mbtCalculator,
            @NonNull TextView tvSymbol) {
        this.rootView = rootView;
        this.ckTradeButtons = ckTradeButtons;
        this.closePriceText = closePriceText;
        this.inputOpenPrice = inputOpenPrice;
        this.inputOpenSize = inputOpenSize;
        this.inputProceeds = inputProceeds;
        this.mbtCalculator = mbtCalculator;
        this.tvSymbol = tvSymbol;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FmCalculatorClosePositionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the root is detached and gets default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmCalculatorClosePositionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only. Attaching waits for addView below, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fm_calculator_close_position_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmCalculatorClosePositionLayoutBinding bind(@NonNull View rootView) {
        // Set before each of the seven lookups, so after a break it holds the id that failed.
        int id;
        missingId: {
            // Lookups follow the id order ck_trade_buttons, close_price_text, input_open_price,
            // input_open_size, input_proceeds, mbt_calculator, tv_symbol. Only the first absent
            // one is ever reported.
            id = R.id.ck_trade_buttons;
            CheckGroupTradeButtons ckTradeButtons = ViewBindings.findChildViewById(rootView, id);
            if (ckTradeButtons == null) {
                break missingId;
            }
            id = R.id.close_price_text;
            TextView closePriceText = ViewBindings.findChildViewById(rootView, id);
            if (closePriceText == null) {
                break missingId;
            }
            id = R.id.input_open_price;
            // Each input lookup returns null if no descendant has that id. The check below then
            // ends the block.
            XCalculatorInputLayout inputOpenPrice = ViewBindings.findChildViewById(rootView, id);
            if (inputOpenPrice == null) {
                break missingId;
            }
            id = R.id.input_open_size;
            XCalculatorInputLayout inputOpenSize = ViewBindings.findChildViewById(rootView, id);
            if (inputOpenSize == null) {
                break missingId;
            }
            id = R.id.input_proceeds;
            XCalculatorInputLayout inputProceeds = ViewBindings.findChildViewById(rootView, id);
            if (inputProceeds == null) {
                break missingId;
            }
            id = R.id.mbt_calculator;
            MaterialButton mbtCalculator = ViewBindings.findChildViewById(rootView, id);
            if (mbtCalculator == null) {
                break missingId;
            }
            id = R.id.tv_symbol;
            TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
            if (tvSymbol == null) {
                break missingId;
            }
            // Reached only after all seven lookups. The LinearLayout cast is the last thing that
            // can fail here.
            return new FmCalculatorClosePositionLayoutBinding((LinearLayout) rootView, ckTradeButtons,
                    closePriceText, inputOpenPrice, inputOpenSize, inputProceeds, mbtCalculator, tvSymbol);
        }
        // Example: with the first six views present and tv_symbol absent, id is R.id.tv_symbol,
        // and getResourceName gives "package:id/tv_symbol" for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
