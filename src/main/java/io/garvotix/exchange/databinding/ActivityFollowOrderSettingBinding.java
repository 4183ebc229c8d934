/*
 * Connects the follow-order settings layout to typed references for its root and twenty-seven
 * child views, so callers need no id lookups of their own. A caller can get an instance in two
 * ways: through either inflate method, which loads the layout and hands its root to bind, or by
 * calling bind directly with an existing root. bind looks up each child by id, one after another
 * in alphabetical id order. It stops at the first one it cannot find and throws a
 * NullPointerException naming that id. Otherwise it builds the binding from the root cast to
 * LinearLayout, and the result holds only final references.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;

import io.garvotix.exchange.widget.CheckGroupTradeButtons;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityFollowOrderSettingBinding implements ViewBinding {
    /**
     * Holds the same view object that bind received, narrowed to LinearLayout; getRoot hands it
     * back, and every other field is a view found somewhere beneath it.
     */
    @NonNull public final LinearLayout rootView;
    /**
     * Declared as plain View, so bind accepts whatever view class carries the bg_risk id; only the
     * presence of that id is checked.
     */
    @NonNull public final View bgRisk;
    @NonNull public final ChipGroup cgFollowFutures;
    /**
     * A project widget type; because findChildViewById is generic, a view with this id of some
     * other class fails with ClassCastException at the assignment in bind rather than with the
     * missing-view message.
     */
    @NonNull public final CheckGroupTradeButtons ckFollowTypeButtons;
    @NonNull public final EditText etFixedAmount;
    @NonNull public final EditText etFollowAssets;
    @NonNull public final EditText etFollowRate;
    @NonNull public final EditText etRadio;
    @NonNull public final ImageView ivExpandArrow;
    @NonNull public final ImageView ivRiskArrow;
    @NonNull public final LinearLayout layoutExpand;
    @NonNull public final LinearLayout layoutFixedAmount;
    @NonNull public final LinearLayout layoutRadio;
    @NonNull public final LinearLayout layoutRiskControl;
    @NonNull public final MaterialButton mbtToFollow;
    @NonNull public final ShapeableImageView sivAvator;
    @NonNull public final Toolbar toolBar;
    @NonNull public final TextView tvAvailableContracts;
    @NonNull public final TextView tvExpandAll;
    @NonNull public final TextView tvFixedAmountTips;
    @NonNull public final TextView tvFollowLeverage;
    @NonNull public final TextView tvFollowType;
    @NonNull public final TextView tvOpenPositionUseContract;
    @NonNull public final TextView tvProfitRate;
    @NonNull public final TextView tvRadioTips;
    @NonNull public final TextView tvRiskControlContent;
    @NonNull public final TextView tvRiskControlTitle;
    @NonNull public final TextView tvTraderName;

    /**
     * Stores the given views as they are, with no lookup and no null check, so code that calls
     * this directly instead of bind must supply all twenty-eight non-null views itself, in the
     * same order bind uses.
     */
    public ActivityFollowOrderSettingBinding(@NonNull LinearLayout rootView, @NonNull View bgRisk,
            @NonNull ChipGroup cgFollowFutures, @NonNull CheckGroupTradeButtons ckFollowTypeButtons,
            @NonNull EditText etFixedAmount, @NonNull EditText etFollowAssets, @NonNull EditText etFollowRate,
            @NonNull EditText etRadio, @NonNull ImageView ivExpandArrow, @NonNull ImageView ivRiskArrow,
            @NonNull LinearLayout layoutExpand, @NonNull LinearLayout layoutFixedAmount,
            @NonNull LinearLayout layoutRadio, @NonNull LinearLayout layoutRiskControl,
            @NonNull MaterialButton mbtToFollow, @NonNull ShapeableImageView sivAvator,
            @NonNull Toolbar toolBar, @NonNull TextView tvAvailableContracts, @NonNull TextView tvExpandAll,
            @NonNull TextView tvFixedAmountTips, @NonNull TextView tvFollowLeverage,
            @NonNull TextView tvFollowType, @NonNull TextView tvOpenPositionUseContract,
            @NonNull TextView tvProfitRate, @NonNull TextView tvRadioTips,
            @NonNull TextView tvRiskControlContent, @NonNull TextView tvRiskControlTitle,
            @NonNull TextView tvTraderName) {
        this.rootView = rootView;
        this.bgRisk = bgRisk;
        this.cgFollowFutures = cgFollowFutures;
        this.ckFollowTypeButtons = ckFollowTypeButtons;
        this.etFixedAmount = etFixedAmount;
        this.etFollowAssets = etFollowAssets;
        this.etFollowRate = etFollowRate;
        this.etRadio = etRadio;
        this.ivExpandArrow = ivExpandArrow;
        this.ivRiskArrow = ivRiskArrow;
        this.layoutExpand = layoutExpand;
        this.layoutFixedAmount = layoutFixedAmount;
        this.layoutRadio = layoutRadio;
        this.layoutRiskControl = layoutRiskControl;
        this.mbtToFollow = mbtToFollow;
        this.sivAvator = sivAvator;
        this.toolBar = toolBar;
        this.tvAvailableContracts = tvAvailableContracts;
        this.tvExpandAll = tvExpandAll;
        this.tvFixedAmountTips = tvFixedAmountTips;
        this.tvFollowLeverage = tvFollowLeverage;
        this.tvFollowType = tvFollowType;
        this.tvOpenPositionUseContract = tvOpenPositionUseContract;
        this.tvProfitRate = tvProfitRate;
        this.tvRadioTips = tvRadioTips;
        this.tvRiskControlContent = tvRiskControlContent;
        this.tvRiskControlTitle = tvRiskControlTitle;
        this.tvTraderName = tvTraderName;
    }

    /**
     * Returns the same root on every call, so the views the fields point to are the ones shown
     * once this root is placed on screen.
     */
    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ActivityFollowOrderSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to build layout params from, so the root's
        // layout_ attributes are not applied until it is added to a parent that supplies params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFollowOrderSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params; attaching is
        // left false here and done by hand below, so the returned view is always the layout root
        // rather than the parent.
        View root = inflater.inflate(R.layout.activity_follow_order_setting, parent, false);
        // When attachToParent is true, parent must not be null, or addView fails with
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the add, so if a view is missing the exception is thrown with the root
        // already inside parent.
        return bind(root);
    }

    @NonNull
    public static ActivityFollowOrderSettingBinding bind(@NonNull View rootView) {
        // Set before every lookup, so when the block is left by break it still holds the id that
        // was not found.
        int id;
        // Labeled block: each null result breaks out past the return inside it, and the only way
        // to reach the code after the block is such a break.
        missingId: {
            id = R.id.bg_risk;
            // findChildViewById searches the views under rootView; the lookups run in this fixed
            // order and stop at the first miss, so if et_follow_rate and tv_trader_name were both
            // absent, id would hold R.id.et_follow_rate and only that name would be reported.
            View bgRisk = ViewBindings.findChildViewById(rootView, id);
            if (bgRisk == null) {
                break missingId;
            }
            id = R.id.cg_follow_futures;
            ChipGroup cgFollowFutures = ViewBindings.findChildViewById(rootView, id);
            if (cgFollowFutures == null) {
                break missingId;
            }
            id = R.id.ck_follow_type_buttons;
            CheckGroupTradeButtons ckFollowTypeButtons = ViewBindings.findChildViewById(rootView, id);
            if (ckFollowTypeButtons == null) {
                break missingId;
            }
            id = R.id.et_fixed_amount;
            EditText etFixedAmount = ViewBindings.findChildViewById(rootView, id);
            if (etFixedAmount == null) {
                break missingId;
            }
            id = R.id.et_follow_assets;
            EditText etFollowAssets = ViewBindings.findChildViewById(rootView, id);
            if (etFollowAssets == null) {
                break missingId;
            }
            id = R.id.et_follow_rate;
            EditText etFollowRate = ViewBindings.findChildViewById(rootView, id);
            if (etFollowRate == null) {
                break missingId;
            }
            id = R.id.et_radio;
            EditText etRadio = ViewBindings.findChildViewById(rootView, id);
            if (etRadio == null) {
                break missingId;
            }
            id = R.id.iv_expand_arrow;
            ImageView ivExpandArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivExpandArrow == null) {
                break missingId;
            }
            id = R.id.iv_risk_arrow;
            ImageView ivRiskArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivRiskArrow == null) {
                break missingId;
            }
            id = R.id.layout_expand;
            LinearLayout layoutExpand = ViewBindings.findChildViewById(rootView, id);
            if (layoutExpand == null) {
                break missingId;
            }
            id = R.id.layout_fixed_amount;
            LinearLayout layoutFixedAmount = ViewBindings.findChildViewById(rootView, id);
            if (layoutFixedAmount == null) {
                break missingId;
            }
            id = R.id.layout_radio;
            LinearLayout layoutRadio = ViewBindings.findChildViewById(rootView, id);
            if (layoutRadio == null) {
                break missingId;
            }
            id = R.id.layout_risk_control;
            LinearLayout layoutRiskControl = ViewBindings.findChildViewById(rootView, id);
            if (layoutRiskControl == null) {
                break missingId;
            }
            id = R.id.mbt_to_follow;
            MaterialButton mbtToFollow = ViewBindings.findChildViewById(rootView, id);
            if (mbtToFollow == null) {
                break missingId;
            }
            id = R.id.siv_avator;
            ShapeableImageView sivAvator = ViewBindings.findChildViewById(rootView, id);
            if (sivAvator == null) {
                break missingId;
            }
            id = R.id.tool_bar;
            Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            id = R.id.tv_available_contracts;
            TextView tvAvailableContracts = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableContracts == null) {
                break missingId;
            }
            id = R.id.tv_expand_all;
            TextView tvExpandAll = ViewBindings.findChildViewById(rootView, id);
            if (tvExpandAll == null) {
                break missingId;
            }
            id = R.id.tv_fixed_amount_tips;
            TextView tvFixedAmountTips = ViewBindings.findChildViewById(rootView, id);
            if (tvFixedAmountTips == null) {
                break missingId;
            }
            id = R.id.tv_follow_leverage;
            TextView tvFollowLeverage = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowLeverage == null) {
                break missingId;
            }
            id = R.id.tv_follow_type;
            TextView tvFollowType = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowType == null) {
                break missingId;
            }
            id = R.id.tv_open_position_use_contract;
            TextView tvOpenPositionUseContract = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenPositionUseContract == null) {
                break missingId;
            }
            id = R.id.tv_profit_rate;
            TextView tvProfitRate = ViewBindings.findChildViewById(rootView, id);
            if (tvProfitRate == null) {
                break missingId;
            }
            id = R.id.tv_radio_tips;
            TextView tvRadioTips = ViewBindings.findChildViewById(rootView, id);
            if (tvRadioTips == null) {
                break missingId;
            }
            id = R.id.tv_risk_control_content;
            TextView tvRiskControlContent = ViewBindings.findChildViewById(rootView, id);
            if (tvRiskControlContent == null) {
                break missingId;
            }
            id = R.id.tv_risk_control_title;
            TextView tvRiskControlTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRiskControlTitle == null) {
                break missingId;
            }
            id = R.id.tv_trader_name;
            TextView tvTraderName = ViewBindings.findChildViewById(rootView, id);
            if (tvTraderName == null) {
                break missingId;
            }
            // Reached only when all twenty-seven lookups succeeded; the cast then requires the
            // layout root to be a LinearLayout, otherwise a ClassCastException is thrown instead
            // of the missing-view error.
            return new ActivityFollowOrderSettingBinding((LinearLayout) rootView, bgRisk, cgFollowFutures,
                    ckFollowTypeButtons, etFixedAmount, etFollowAssets, etFollowRate, etRadio, ivExpandArrow,
                    ivRiskArrow, layoutExpand, layoutFixedAmount, layoutRadio, layoutRiskControl, mbtToFollow,
                    sivAvator, toolBar, tvAvailableContracts, tvExpandAll, tvFixedAmountTips,
                    tvFollowLeverage, tvFollowType, tvOpenPositionUseContract, tvProfitRate, tvRadioTips,
                    tvRiskControlContent, tvRiskControlTitle, tvTraderName);
        }
        // Turns the failing id into its full resource name in package:type/entry form for the
        // message; an id unknown to these resources would make this call throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException carrying that name, so one failed bind reports exactly
        // one missing view even when more are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
