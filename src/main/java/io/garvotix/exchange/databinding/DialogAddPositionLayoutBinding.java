/*
 * Binds the dialog_add_position_layout tree to sixteen typed fields: an EditText for the amount, a
 * TPSLPorTextView, two MaterialButtons, a PercentNodeSeekBar and eleven TextViews, all under a
 * LinearLayout root. inflate constructs the tree and passes it to bind. bind resolves fifteen
 * child ids in order and returns a binding only if all are present, otherwise throwing for the
 * first missing one.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.widget.seekbar.PercentNodeSeekBar;
import io.garvotix.exchange.widget.textview.TPSLPorTextView;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class DialogAddPositionLayoutBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * The only editable input in this binding. bind requires the ed_amount view to be an EditText
     * or a subclass.
     */
    @NonNull public final EditText edAmount;
    /**
     * The id is leverage_view but the required class is TPSLPorTextView. The assignment in bind
     * throws ClassCastException for a view of another class under that id.
     */
    @NonNull public final TPSLPorTextView leverageView;
    @NonNull public final MaterialButton mbtCancel;
    @NonNull public final MaterialButton mbtOk;
    /**
     * Typed as the project's PercentNodeSeekBar. bind requires the seekbar_amount view to be that
     * class.
     */
    @NonNull public final PercentNodeSeekBar seekbarAmount;
    /**
     * The eleven TextView fields from tvAsset to tvUsdtBalance are each tied to a view only
     * through the matching id that bind looks up.
     */
    @NonNull public final TextView tvAsset;
    @NonNull public final TextView tvAvailableMargin;
    @NonNull public final TextView tvFuturesAsset;
    @NonNull public final TextView tvLeverage;
    @NonNull public final TextView tvOpenPrice;
    @NonNull public final TextView tvRequiredMargin;
    @NonNull public final TextView tvSymbol;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvType;
    @NonNull public final TextView tvUsdtBalance;

    /**
     * Eleven consecutive TextView parameters follow the typed widgets, so swapped arguments
     * compile without error. bind keeps the declared order, and other callers must match it.
     */
    public DialogAddPositionLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText edAmount,
            @NonNull TPSLPorTextView leverageView, @NonNull MaterialButton mbtCancel,
            @NonNull MaterialButton mbtOk, @NonNull PercentNodeSeekBar seekbarAmount,
            @NonNull TextView tvAsset, @NonNull TextView tvAvailableMargin, @NonNull TextView tvFuturesAsset,
            @NonNull TextView tvLeverage, @NonNull TextView tvOpenPrice, @NonNull TextView tvRequiredMargin,
            @NonNull TextView tvSymbol, @NonNull TextView tvTitle, @NonNull TextView tvType,
            @NonNull TextView tvUsdtBalance) {
        this.rootView = rootView;
        this.edAmount = edAmount;
        this.leverageView = leverageView;
        this.mbtCancel = mbtCancel;
        this.mbtOk = mbtOk;
        this.seekbarAmount = seekbarAmount;
        this.tvAsset = tvAsset;
        this.tvAvailableMargin = tvAvailableMargin;
        this.tvFuturesAsset = tvFuturesAsset;
        this.tvLeverage = tvLeverage;
        this.tvOpenPrice = tvOpenPrice;
        this.tvRequiredMargin = tvRequiredMargin;
        this.tvSymbol = tvSymbol;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
        this.tvUsdtBalance = tvUsdtBalance;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static DialogAddPositionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so LayoutInflater applies none of the root's layout_ attributes as
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddPositionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the LinearLayout root that
        // bind casts. A true attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.dialog_add_position_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddPositionLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup first writes its id to the shared variable. A break leaves it on the
        // failing id for the error path.
        missingId: {
            id = R.id.ed_amount;
            EditText edAmount = ViewBindings.findChildViewById(rootView, id);
            if (edAmount == null) {
                break missingId;
            }
            // leverage_view is resolved second, right after ed_amount. Its type check happens here
            // before any TextView is searched.
            id = R.id.leverage_view;
            TPSLPorTextView leverageView = ViewBindings.findChildViewById(rootView, id);
            if (leverageView == null) {
                break missingId;
            }
            id = R.id.mbt_cancel;
            MaterialButton mbtCancel = ViewBindings.findChildViewById(rootView, id);
            if (mbtCancel == null) {
                break missingId;
            }
            id = R.id.mbt_ok;
            MaterialButton mbtOk = ViewBindings.findChildViewById(rootView, id);
            if (mbtOk == null) {
                break missingId;
            }
            id = R.id.seekbar_amount;
            // The seekbar lookup comes before all eleven TextViews. A tree missing both
            // seekbar_amount and tv_asset reports seekbar_amount.
            PercentNodeSeekBar seekbarAmount = ViewBindings.findChildViewById(rootView, id);
            if (seekbarAmount == null) {
                break missingId;
            }
            id = R.id.tv_asset;
            TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
            if (tvAsset == null) {
                break missingId;
            }
            id = R.id.tv_available_margin;
            TextView tvAvailableMargin = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableMargin == null) {
                break missingId;
            }
            id = R.id.tv_futures_asset;
            TextView tvFuturesAsset = ViewBindings.findChildViewById(rootView, id);
            if (tvFuturesAsset == null) {
                break missingId;
            }
            id = R.id.tv_leverage;
            TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
            if (tvLeverage == null) {
                break missingId;
            }
            id = R.id.tv_open_price;
            TextView tvOpenPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenPrice == null) {
                break missingId;
            }
            id = R.id.tv_required_margin;
            TextView tvRequiredMargin = ViewBindings.findChildViewById(rootView, id);
            if (tvRequiredMargin == null) {
                break missingId;
            }
            id = R.id.tv_symbol;
            TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
            if (tvSymbol == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }
            // Final lookup; tv_usdt_balance is checked only if the fourteen ids before it were all
            // found.
            id = R.id.tv_usdt_balance;
            TextView tvUsdtBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvUsdtBalance == null) {
                break missingId;
            }
            // Reached only with all fifteen children non-null. Only then is the root cast to
            // LinearLayout and the binding built.
            return new DialogAddPositionLayoutBinding((LinearLayout) rootView, edAmount, leverageView,
                    mbtCancel, mbtOk, seekbarAmount, tvAsset, tvAvailableMargin, tvFuturesAsset, tvLeverage,
                    tvOpenPrice, tvRequiredMargin, tvSymbol, tvTitle, tvType, tvUsdtBalance);
        }
        // Example: with tv_open_price absent and every earlier id present, id still holds
        // R.id.tv_open_price. The exception names that resource, and tv_required_margin onward are
        // never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
