/*
 * Binds the dialog_adjust_futures_leverage tree to twenty typed fields under a LinearLayout root.
 * These cover a MaterialCardView, three nested LinearLayouts plus layoutEditLeverage, a
 * LeverageTextView, two MaterialButtons, a PercentNodeSeekBar, an EditText and nine TextViews.
 * inflate produces the tree and bind walks nineteen child ids in a fixed order. bind builds the
 * binding only when each id resolves; otherwise it throws NullPointerException with the first
 * missing id's resource name.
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
import com.google.android.material.card.MaterialCardView;

import io.garvotix.exchange.widget.seekbar.PercentNodeSeekBar;
import io.garvotix.exchange.widget.textview.LeverageTextView;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class DialogAdjustFuturesLeverageBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * The card_error_leverage_high view must be a MaterialCardView. bind requires it to exist just
     * as it requires every other child.
     */
    @NonNull public final MaterialCardView cardErrorLeverageHigh;
    @NonNull public final LinearLayout layoutEditLeverage;
    /**
     * The id name leverage_view also appears in the add-position binding, where it is typed as
     * TPSLPorTextView. The id alone does not fix the class: each binding casts to its own type,
     * and here the view must be a LeverageTextView.
     */
    @NonNull public final LeverageTextView leverageView;
    /**
     * llCanRemoveMargin, llMarginPosition and llPositionInit are plain LinearLayouts, told apart
     * only by the ids bind finds them under.
     */
    @NonNull public final LinearLayout llCanRemoveMargin;
    @NonNull public final LinearLayout llMarginPosition;
    @NonNull public final LinearLayout llPositionInit;
    /**
     * The name mbtCancle stands as written because it mirrors the id mbt_cancle. Renaming the id
     * would change both the lookup and this field.
     */
    @NonNull public final MaterialButton mbtCancle;
    @NonNull public final MaterialButton mbtOk;
    @NonNull public final PercentNodeSeekBar seekLeverage;
    @NonNull public final TextView tvAdd;
    @NonNull public final TextView tvCanRemoveCollateral;
    /**
     * Despite the tv prefix, this field is an EditText. bind requires the tv_current_leverage view
     * to be an EditText or a subclass, so it accepts input like edAmount does elsewhere.
     */
    @NonNull public final EditText tvCurrentLeverage;
    @NonNull public final TextView tvFuturesDetail;
    @NonNull public final TextView tvNowOrderCollateral;
    @NonNull public final TextView tvPositionUsedCollateral;
    @NonNull public final TextView tvRemove;
    @NonNull public final TextView tvTipsCollateralLow;
    @NonNull public final TextView tvTipsLeverageMax;
    @NonNull public final TextView tvTitle;

    /**
     * Many parameters share a type: four LinearLayouts, two MaterialButtons and nine TextViews
     * with the EditText placed among them. A swap within a type still compiles. bind supplies them
     * in this exact order.
     */
    public DialogAdjustFuturesLeverageBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialCardView cardErrorLeverageHigh, @NonNull LinearLayout layoutEditLeverage,
            @NonNull LeverageTextView leverageView, @NonNull LinearLayout llCanRemoveMargin,
            @NonNull LinearLayout llMarginPosition, @NonNull LinearLayout llPositionInit,
            @NonNull MaterialButton mbtCancle, @NonNull MaterialButton mbtOk,
            @NonNull PercentNodeSeekBar seekLeverage, @NonNull TextView tvAdd,
            @NonNull TextView tvCanRemoveCollateral, @NonNull EditText tvCurrentLeverage,
            @NonNull TextView tvFuturesDetail, @NonNull TextView tvNowOrderCollateral,
            @NonNull TextView tvPositionUsedCollateral, @NonNull TextView tvRemove,
            @NonNull TextView tvTipsCollateralLow, @NonNull TextView tvTipsLeverageMax,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cardErrorLeverageHigh = cardErrorLeverageHigh;
        this.layoutEditLeverage = layoutEditLeverage;
        this.leverageView = leverageView;
        this.llCanRemoveMargin = llCanRemoveMargin;
        this.llMarginPosition = llMarginPosition;
        this.llPositionInit = llPositionInit;
        this.mbtCancle = mbtCancle;
        this.mbtOk = mbtOk;
        this.seekLeverage = seekLeverage;
        this.tvAdd = tvAdd;
        this.tvCanRemoveCollateral = tvCanRemoveCollateral;
        this.tvCurrentLeverage = tvCurrentLeverage;
        this.tvFuturesDetail = tvFuturesDetail;
        this.tvNowOrderCollateral = tvNowOrderCollateral;
        this.tvPositionUsedCollateral = tvPositionUsedCollateral;
        this.tvRemove = tvRemove;
        this.tvTipsCollateralLow = tvTipsCollateralLow;
        this.tvTipsLeverageMax = tvTipsLeverageMax;
        this.tvTitle = tvTitle;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static DialogAdjustFuturesLeverageBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's own layout_ attributes are not turned into LayoutParams
        // by the inflater.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAdjustFuturesLeverageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that the inflated LinearLayout, not the parent, is what bind
        // receives. The addView below does the attaching, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_adjust_futures_leverage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAdjustFuturesLeverageBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives all nineteen lookups one failure exit, with id left pointing at
        // the lookup that found nothing.
        missingId: {
            id = R.id.card_error_leverage_high;
            MaterialCardView cardErrorLeverageHigh = ViewBindings.findChildViewById(rootView, id);
            if (cardErrorLeverageHigh == null) {
                break missingId;
            }
            id = R.id.layout_edit_leverage;
            LinearLayout layoutEditLeverage = ViewBindings.findChildViewById(rootView, id);
            if (layoutEditLeverage == null) {
                break missingId;
            }
            // Checked third, after the card and layout_edit_leverage. A view under leverage_view
            // of a class other than LeverageTextView fails here with ClassCastException rather
            // than reaching the missing-id path.
            id = R.id.leverage_view;
            LeverageTextView leverageView = ViewBindings.findChildViewById(rootView, id);
            if (leverageView == null) {
                break missingId;
            }
            id = R.id.ll_can_remove_margin;
            LinearLayout llCanRemoveMargin = ViewBindings.findChildViewById(rootView, id);
            if (llCanRemoveMargin == null) {
                break missingId;
            }
            id = R.id.ll_margin_position;
            LinearLayout llMarginPosition = ViewBindings.findChildViewById(rootView, id);
            if (llMarginPosition == null) {
                break missingId;
            }
            id = R.id.ll_position_init;
            LinearLayout llPositionInit = ViewBindings.findChildViewById(rootView, id);
            if (llPositionInit == null) {
                break missingId;
            }
            // The cancel button is searched by the id mbt_cancle, so the layout must use that
            // exact id.
            id = R.id.mbt_cancle;
            MaterialButton mbtCancle = ViewBindings.findChildViewById(rootView, id);
            if (mbtCancle == null) {
                break missingId;
            }
            id = R.id.mbt_ok;
            MaterialButton mbtOk = ViewBindings.findChildViewById(rootView, id);
            if (mbtOk == null) {
                break missingId;
            }
            id = R.id.seek_leverage;
            PercentNodeSeekBar seekLeverage = ViewBindings.findChildViewById(rootView, id);
            if (seekLeverage == null) {
                break missingId;
            }
            id = R.id.tv_add;
            TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }
            id = R.id.tv_can_remove_collateral;
            TextView tvCanRemoveCollateral = ViewBindings.findChildViewById(rootView, id);
            if (tvCanRemoveCollateral == null) {
                break missingId;
            }
            // The lookup expects an EditText under an id with a tv prefix. A plain TextView there
            // fails the cast at this assignment.
            id = R.id.tv_current_leverage;
            EditText tvCurrentLeverage = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentLeverage == null) {
                break missingId;
            }
            id = R.id.tv_futures_detail;
            TextView tvFuturesDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvFuturesDetail == null) {
                break missingId;
            }
            id = R.id.tv_now_order_collateral;
            TextView tvNowOrderCollateral = ViewBindings.findChildViewById(rootView, id);
            if (tvNowOrderCollateral == null) {
                break missingId;
            }
            id = R.id.tv_position_used_collateral;
            TextView tvPositionUsedCollateral = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionUsedCollateral == null) {
                break missingId;
            }
            id = R.id.tv_remove;
            TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
            if (tvRemove == null) {
                break missingId;
            }
            id = R.id.tv_tips_collateral_low;
            TextView tvTipsCollateralLow = ViewBindings.findChildViewById(rootView, id);
            if (tvTipsCollateralLow == null) {
                break missingId;
            }
            id = R.id.tv_tips_leverage_max;
            TextView tvTipsLeverageMax = ViewBindings.findChildViewById(rootView, id);
            if (tvTipsLeverageMax == null) {
                break missingId;
            }
            // Last lookup; tv_title is reached only if the eighteen ids before it all resolved.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // Constructor arguments follow the field order, not the lookup order, which happen to
            // match here. The root is cast to LinearLayout only at this point.
            return new DialogAdjustFuturesLeverageBinding((LinearLayout) rootView, cardErrorLeverageHigh,
                    layoutEditLeverage, leverageView, llCanRemoveMargin, llMarginPosition, llPositionInit,
                    mbtCancle, mbtOk, seekLeverage, tvAdd, tvCanRemoveCollateral, tvCurrentLeverage,
                    tvFuturesDetail, tvNowOrderCollateral, tvPositionUsedCollateral, tvRemove,
                    tvTipsCollateralLow, tvTipsLeverageMax, tvTitle);
        }
        // Example: if seek_leverage is absent but the eight ids before it exist, id holds
        // R.id.seek_leverage. The message names it, and tv_add through tv_title are never
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
