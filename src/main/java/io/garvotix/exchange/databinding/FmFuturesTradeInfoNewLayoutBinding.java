/*
 * Wraps one inflated futures trade-info layout in an object whose public final fields point
 * directly at its 46 required child views, so callers can reach them without their own id lookups.
 * Control runs from inflate to bind. inflate builds the view tree from the layout resource and can
 * add it to a parent. bind then finds each child by id and passes them all to the constructor. The
 * object keeps no state beyond these references, which never change after construction. If the
 * layout lacks any of the ids, bind throws rather than returning a partly filled object.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.widget.CheckGroupTradeButtons;
import io.garvotix.exchange.widget.FuturesExchangePercentLayout;
import io.garvotix.exchange.widget.input.TPSLView;
import io.garvotix.exchange.widget.tradeinput.FuTradeButton;
import io.garvotix.exchange.widget.x_widget.XTradeInputLayout;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FmFuturesTradeInfoNewLayoutBinding implements ViewBinding {
    /**
     * Root of the tree. bind casts the view it receives to LinearLayout, so this is the same
     * object that was passed to bind, and getRoot returns it on every call.
     */
    @NonNull public final LinearLayout rootView;
    /**
     * Each field from here to xtlTriggerPrice holds the child whose id is the field name in snake
     * case, for example ckStopLoss from R.id.ck_stop_loss and xtlTriggerPrice from
     * R.id.xtl_trigger_price. bind guarantees that none of them is null, but the public
     * constructor checks nothing itself.
     */
    @NonNull public final CheckBox ckStopLoss;
    @NonNull public final CheckGroupTradeButtons ckTradeButtons;
    @NonNull public final ConstraintLayout clOrderType;
    @NonNull public final ConstraintLayout clTif;
    @NonNull public final EditText edAmount;
    @NonNull public final TextView firstModeTab;
    @NonNull public final ImageButton ibTransferBtn;
    @NonNull public final ImageView ivAmountAssetArrow;
    @NonNull public final ImageView ivOrderTypeQuestion;
    @NonNull public final ImageView ivTpLs;
    @NonNull public final LinearLayout llAvailable;
    @NonNull public final LinearLayout llCkStopLoss;
    @NonNull public final LinearLayout llCurrentAmount;
    @NonNull public final LinearLayout llStopLoss;
    @NonNull public final LinearLayout llTradeViews;
    @NonNull public final LinearLayout llUnTrade;
    @NonNull public final MaterialButton mbtLeverage;
    /**
     * mbtLong and mbtShort are typed FuTradeButton, unlike the MaterialButton fields around them,
     * so FuTradeButton-specific calls are available only through these two.
     */
    @NonNull public final FuTradeButton mbtLong;
    @NonNull public final MaterialButton mbtMarginType;
    @NonNull public final FuTradeButton mbtShort;
    @NonNull public final FuturesExchangePercentLayout rgPercentLayout;
    @NonNull public final TextView secondModeTab;
    @NonNull public final SwitchCompat switchReduceOnly;
    @NonNull public final TextView thirdModeTab;
    @NonNull public final TextView tvAmountAsset;
    @NonNull public final TextView tvAmountProgress;
    @NonNull public final TextView tvAvailable;
    @NonNull public final TextView tvAvailableTitle;
    @NonNull public final TextView tvBuyQty;
    @NonNull public final TextView tvCost;
    @NonNull public final TextView tvCurrentLong;
    @NonNull public final TextView tvCurrentShort;
    @NonNull public final TextView tvLoginTips;
    @NonNull public final TextView tvMaxLongValue;
    @NonNull public final TextView tvMaxShortValue;
    @NonNull public final TextView tvOrderType;
    @NonNull public final TextView tvReduceOnly;
    @NonNull public final TextView tvSellQty;
    /**
     * Despite the tv prefix, tvStopLoss and tvTakeProfit are TPSLView instances, not TextView.
     * Changing the tag of either in the layout means changing this field type and its lookup in
     * bind together.
     */
    @NonNull public final TPSLView tvStopLoss;
    @NonNull public final TPSLView tvTakeProfit;
    @NonNull public final TextView tvTif;
    @NonNull public final TextView tvTifValue;
    @NonNull public final TextView tvTpSlAdvanced;
    @NonNull public final TextView tvUnTradeAction;
    /**
     * xtlPrice and xtlTriggerPrice are two distinct views of the same XTradeInputLayout type, told
     * apart only by their ids.
     */
    @NonNull public final XTradeInputLayout xtlPrice;
    @NonNull public final XTradeInputLayout xtlTriggerPrice;

    /**
     * Stores each argument in the field of the same name, with no null or type checks. The
     * parameter order matches the argument list built in bind, so adding a view means editing the
     * field, this signature and that call together.
     */
    public FmFuturesTradeInfoNewLayoutBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ckStopLoss,
            @NonNull CheckGroupTradeButtons ckTradeButtons, @NonNull ConstraintLayout clOrderType,
            @NonNull ConstraintLayout clTif, @NonNull EditText edAmount, @NonNull TextView firstModeTab,
            @NonNull ImageButton ibTransferBtn, @NonNull ImageView ivAmountAssetArrow,
            @NonNull ImageView ivOrderTypeQuestion, @NonNull ImageView ivTpLs,
            @NonNull LinearLayout llAvailable, @NonNull LinearLayout llCkStopLoss,
            @NonNull LinearLayout llCurrentAmount, @NonNull LinearLayout llStopLoss,
            @NonNull LinearLayout llTradeViews, @NonNull LinearLayout llUnTrade,
            @NonNull MaterialButton mbtLeverage, @NonNull FuTradeButton mbtLong,
            @NonNull MaterialButton mbtMarginType, @NonNull FuTradeButton mbtShort,
            @NonNull FuturesExchangePercentLayout rgPercentLayout, @NonNull TextView secondModeTab,
            @NonNull SwitchCompat switchReduceOnly, @NonNull TextView thirdModeTab,
            @NonNull TextView tvAmountAsset, @NonNull TextView tvAmountProgress,
            @NonNull TextView tvAvailable, @NonNull TextView tvAvailableTitle, @NonNull TextView tvBuyQty,
            @NonNull TextView tvCost, @NonNull TextView tvCurrentLong, @NonNull TextView tvCurrentShort,
            @NonNull TextView tvLoginTips, @NonNull TextView tvMaxLongValue,
            @NonNull TextView tvMaxShortValue, @NonNull TextView tvOrderType, @NonNull TextView tvReduceOnly,
            @NonNull TextView tvSellQty, @NonNull TPSLView tvStopLoss, @NonNull TPSLView tvTakeProfit,
            @NonNull TextView tvTif, @NonNull TextView tvTifValue, @NonNull TextView tvTpSlAdvanced,
            @NonNull TextView tvUnTradeAction, @NonNull XTradeInputLayout xtlPrice,
            @NonNull XTradeInputLayout xtlTriggerPrice) {
        this.rootView = rootView;
        this.ckStopLoss = ckStopLoss;
        this.ckTradeButtons = ckTradeButtons;
        this.clOrderType = clOrderType;
        this.clTif = clTif;
        this.edAmount = edAmount;
        this.firstModeTab = firstModeTab;
        this.ibTransferBtn = ibTransferBtn;
        this.ivAmountAssetArrow = ivAmountAssetArrow;
        this.ivOrderTypeQuestion = ivOrderTypeQuestion;
        this.ivTpLs = ivTpLs;
        this.llAvailable = llAvailable;
        this.llCkStopLoss = llCkStopLoss;
        this.llCurrentAmount = llCurrentAmount;
        this.llStopLoss = llStopLoss;
        this.llTradeViews = llTradeViews;
        this.llUnTrade = llUnTrade;
        this.mbtLeverage = mbtLeverage;
        this.mbtLong = mbtLong;
        this.mbtMarginType = mbtMarginType;
        this.mbtShort = mbtShort;
        this.rgPercentLayout = rgPercentLayout;
        this.secondModeTab = secondModeTab;
        this.switchReduceOnly = switchReduceOnly;
        this.thirdModeTab = thirdModeTab;
        this.tvAmountAsset = tvAmountAsset;
        this.tvAmountProgress = tvAmountProgress;
        this.tvAvailable = tvAvailable;
        this.tvAvailableTitle = tvAvailableTitle;
        this.tvBuyQty = tvBuyQty;
        this.tvCost = tvCost;
        this.tvCurrentLong = tvCurrentLong;
        this.tvCurrentShort = tvCurrentShort;
        this.tvLoginTips = tvLoginTips;
        this.tvMaxLongValue = tvMaxLongValue;
        this.tvMaxShortValue = tvMaxShortValue;
        this.tvOrderType = tvOrderType;
        this.tvReduceOnly = tvReduceOnly;
        this.tvSellQty = tvSellQty;
        this.tvStopLoss = tvStopLoss;
        this.tvTakeProfit = tvTakeProfit;
        this.tvTif = tvTif;
        this.tvTifValue = tvTifValue;
        this.tvTpSlAdvanced = tvTpSlAdvanced;
        this.tvUnTradeAction = tvUnTradeAction;
        this.xtlPrice = xtlPrice;
        this.xtlTriggerPrice = xtlTriggerPrice;
    }

    /**
     * Returns the same LinearLayout instance on every call, typed as View as the ViewBinding
     * interface requires.
     */
    @NonNull @Override public final View getRoot() { return rootView; }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached until the caller adds it somewhere.
     */
    @NonNull
    public static FmFuturesTradeInfoNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmFuturesTradeInfoNewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater use the parent to create layout
        // params for the root without attaching it. Attachment, if wanted, happens just below.
        View root = inflater.inflate(R.layout.fm_futures_trade_info_new_layout, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException. The one-argument inflate passes false, so its null parent is never
        // touched.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attachment, so if a lookup fails, the new root has already been
        // added to parent.
        return bind(root);
    }

    /**
     * Requires rootView to be a LinearLayout that contains every listed id. Otherwise it throws: a
     * NullPointerException naming the first missing id, or a ClassCastException from the final
     * cast once all lookups pass.
     */
    @NonNull
    public static FmFuturesTradeInfoNewLayoutBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block so that, after a break, it still holds the id
        // whose lookup failed.
        int id;
        // Each lookup sets id before searching and breaks out on null, so the code after this
        // block runs only on failure. Success returns from inside the block.
        missingId: {
            // Checks run in alphabetical field order, so when several ids are absent only the
            // earliest is reported; if ck_stop_loss is missing, it is named whatever else is
            // missing too.
            id = R.id.ck_stop_loss;
            // findChildViewById returns null when no view below rootView carries the id, and that
            // null triggers the break. A view that exists but has the wrong class instead fails
            // with a ClassCastException at this assignment.
            CheckBox ckStopLoss = ViewBindings.findChildViewById(rootView, id);
            if (ckStopLoss == null) {
                break missingId;
            }
            id = R.id.ck_trade_buttons;
            CheckGroupTradeButtons ckTradeButtons = ViewBindings.findChildViewById(rootView, id);
            if (ckTradeButtons == null) {
                break missingId;
            }
            id = R.id.cl_order_type;
            ConstraintLayout clOrderType = ViewBindings.findChildViewById(rootView, id);
            if (clOrderType == null) {
                break missingId;
            }
            id = R.id.cl_tif;
            ConstraintLayout clTif = ViewBindings.findChildViewById(rootView, id);
            if (clTif == null) {
                break missingId;
            }
            id = R.id.ed_amount;
            EditText edAmount = ViewBindings.findChildViewById(rootView, id);
            if (edAmount == null) {
                break missingId;
            }
            id = R.id.first_mode_tab;
            TextView firstModeTab = ViewBindings.findChildViewById(rootView, id);
            if (firstModeTab == null) {
                break missingId;
            }
            id = R.id.ib_transfer_btn;
            ImageButton ibTransferBtn = ViewBindings.findChildViewById(rootView, id);
            if (ibTransferBtn == null) {
                break missingId;
            }
            id = R.id.iv_amount_asset_arrow;
            ImageView ivAmountAssetArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivAmountAssetArrow == null) {
                break missingId;
            }
            id = R.id.iv_order_type_question;
            ImageView ivOrderTypeQuestion = ViewBindings.findChildViewById(rootView, id);
            if (ivOrderTypeQuestion == null) {
                break missingId;
            }
            id = R.id.iv_tp_ls;
            ImageView ivTpLs = ViewBindings.findChildViewById(rootView, id);
            if (ivTpLs == null) {
                break missingId;
            }
            id = R.id.ll_available;
            LinearLayout llAvailable = ViewBindings.findChildViewById(rootView, id);
            if (llAvailable == null) {
                break missingId;
            }
            id = R.id.ll_ck_stop_loss;
            LinearLayout llCkStopLoss = ViewBindings.findChildViewById(rootView, id);
            if (llCkStopLoss == null) {
                break missingId;
            }
            id = R.id.ll_current_amount;
            LinearLayout llCurrentAmount = ViewBindings.findChildViewById(rootView, id);
            if (llCurrentAmount == null) {
                break missingId;
            }
            id = R.id.ll_stop_loss;
            LinearLayout llStopLoss = ViewBindings.findChildViewById(rootView, id);
            if (llStopLoss == null) {
                break missingId;
            }
            id = R.id.ll_trade_views;
            LinearLayout llTradeViews = ViewBindings.findChildViewById(rootView, id);
            if (llTradeViews == null) {
                break missingId;
            }
            id = R.id.ll_un_trade;
            LinearLayout llUnTrade = ViewBindings.findChildViewById(rootView, id);
            if (llUnTrade == null) {
                break missingId;
            }
            id = R.id.mbt_leverage;
            MaterialButton mbtLeverage = ViewBindings.findChildViewById(rootView, id);
            if (mbtLeverage == null) {
                break missingId;
            }
            id = R.id.mbt_long;
            // A mbt_long tag that is an ordinary MaterialButton in the layout passes the null
            // check but fails the FuTradeButton cast here.
            FuTradeButton mbtLong = ViewBindings.findChildViewById(rootView, id);
            if (mbtLong == null) {
                break missingId;
            }
            id = R.id.mbt_margin_type;
            MaterialButton mbtMarginType = ViewBindings.findChildViewById(rootView, id);
            if (mbtMarginType == null) {
                break missingId;
            }
            id = R.id.mbt_short;
            FuTradeButton mbtShort = ViewBindings.findChildViewById(rootView, id);
            if (mbtShort == null) {
                break missingId;
            }
            id = R.id.rg_percent_layout;
            FuturesExchangePercentLayout rgPercentLayout = ViewBindings.findChildViewById(rootView, id);
            if (rgPercentLayout == null) {
                break missingId;
            }
            id = R.id.second_mode_tab;
            TextView secondModeTab = ViewBindings.findChildViewById(rootView, id);
            if (secondModeTab == null) {
                break missingId;
            }
            id = R.id.switch_reduce_only;
            SwitchCompat switchReduceOnly = ViewBindings.findChildViewById(rootView, id);
            if (switchReduceOnly == null) {
                break missingId;
            }
            id = R.id.third_mode_tab;
            TextView thirdModeTab = ViewBindings.findChildViewById(rootView, id);
            if (thirdModeTab == null) {
                break missingId;
            }
            id = R.id.tv_amount_asset;
            TextView tvAmountAsset = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountAsset == null) {
                break missingId;
            }
            id = R.id.tv_amount_progress;
            TextView tvAmountProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountProgress == null) {
                break missingId;
            }
            id = R.id.tv_available;
            TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailable == null) {
                break missingId;
            }
            id = R.id.tv_available_title;
            TextView tvAvailableTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableTitle == null) {
                break missingId;
            }
            id = R.id.tv_buy_qty;
            TextView tvBuyQty = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyQty == null) {
                break missingId;
            }
            id = R.id.tv_cost;
            TextView tvCost = ViewBindings.findChildViewById(rootView, id);
            if (tvCost == null) {
                break missingId;
            }
            id = R.id.tv_current_long;
            TextView tvCurrentLong = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentLong == null) {
                break missingId;
            }
            id = R.id.tv_current_short;
            TextView tvCurrentShort = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentShort == null) {
                break missingId;
            }
            id = R.id.tv_login_tips;
            TextView tvLoginTips = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginTips == null) {
                break missingId;
            }
            id = R.id.tv_max_long_value;
            TextView tvMaxLongValue = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxLongValue == null) {
                break missingId;
            }
            id = R.id.tv_max_short_value;
            TextView tvMaxShortValue = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxShortValue == null) {
                break missingId;
            }
            id = R.id.tv_order_type;
            TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderType == null) {
                break missingId;
            }
            id = R.id.tv_reduce_only;
            TextView tvReduceOnly = ViewBindings.findChildViewById(rootView, id);
            if (tvReduceOnly == null) {
                break missingId;
            }
            id = R.id.tv_sell_qty;
            TextView tvSellQty = ViewBindings.findChildViewById(rootView, id);
            if (tvSellQty == null) {
                break missingId;
            }
            id = R.id.tv_stop_loss;
            // Likewise, a plain TextView tagged tv_stop_loss would fail the TPSLView cast here
            // rather than reaching the missing-id path.
            TPSLView tvStopLoss = ViewBindings.findChildViewById(rootView, id);
            if (tvStopLoss == null) {
                break missingId;
            }
            id = R.id.tv_take_profit;
            TPSLView tvTakeProfit = ViewBindings.findChildViewById(rootView, id);
            if (tvTakeProfit == null) {
                break missingId;
            }
            id = R.id.tv_tif;
            TextView tvTif = ViewBindings.findChildViewById(rootView, id);
            if (tvTif == null) {
                break missingId;
            }
            id = R.id.tv_tif_value;
            TextView tvTifValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTifValue == null) {
                break missingId;
            }
            id = R.id.tv_tp_sl_advanced;
            TextView tvTpSlAdvanced = ViewBindings.findChildViewById(rootView, id);
            if (tvTpSlAdvanced == null) {
                break missingId;
            }
            id = R.id.tv_un_trade_action;
            TextView tvUnTradeAction = ViewBindings.findChildViewById(rootView, id);
            if (tvUnTradeAction == null) {
                break missingId;
            }
            id = R.id.xtl_price;
            XTradeInputLayout xtlPrice = ViewBindings.findChildViewById(rootView, id);
            if (xtlPrice == null) {
                break missingId;
            }
            id = R.id.xtl_trigger_price;
            XTradeInputLayout xtlTriggerPrice = ViewBindings.findChildViewById(rootView, id);
            if (xtlTriggerPrice == null) {
                break missingId;
            }
            // Reached only when all 46 lookups found a view. The LinearLayout cast on rootView is
            // the one check the missing-id path does not cover.
            return new FmFuturesTradeInfoNewLayoutBinding((LinearLayout) rootView, ckStopLoss, ckTradeButtons,
                    clOrderType, clTif, edAmount, firstModeTab, ibTransferBtn, ivAmountAssetArrow,
                    ivOrderTypeQuestion, ivTpLs, llAvailable, llCkStopLoss, llCurrentAmount, llStopLoss,
                    llTradeViews, llUnTrade, mbtLeverage, mbtLong, mbtMarginType, mbtShort, rgPercentLayout,
                    secondModeTab, switchReduceOnly, thirdModeTab, tvAmountAsset, tvAmountProgress,
                    tvAvailable, tvAvailableTitle, tvBuyQty, tvCost, tvCurrentLong, tvCurrentShort,
                    tvLoginTips, tvMaxLongValue, tvMaxShortValue, tvOrderType, tvReduceOnly, tvSellQty,
                    tvStopLoss, tvTakeProfit, tvTif, tvTifValue, tvTpSlAdvanced, tvUnTradeAction, xtlPrice,
                    xtlTriggerPrice);
        }
        // getResourceName turns the failing int into its full package:type/entry name. For
        // example, a failure at R.id.tv_tif yields a name ending in id/tv_tif, which is appended
        // to the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, which keeps the @NonNull contract on bind and on both
        // inflate methods that return its result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
