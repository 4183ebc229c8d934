/*
 * Turns the fragment_deposit_coin layout into one object that holds typed references to its views.
 * inflate builds the view tree and passes its root to bind. bind looks up twenty-two required
 * views by id in a fixed order and hands them, with the root cast to LinearLayout, to the
 * constructor. The object only stores these references in final fields, so callers reach each view
 * directly instead of repeating findViewById. If any id is absent beneath the root, bind stops at
 * the first one and throws NullPointerException naming it; getRoot returns the outer LinearLayout.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.garvotix.exchange.widget.GridViewMeasureHeight;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FragmentDepositCoinBinding implements ViewBinding {
    /**
     * The layout's outermost view, the same object bind received, narrowed to LinearLayout. It is
     * not looked up by id, so it has no entry in the missing-id checks.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final LinearLayout actionsLayout;
    @NonNull public final TextView btnCodeCopy;
    @NonNull public final TextView btnTagCopy;
    /**
     * gridView and tokenSelector are both declared as GridViewMeasureHeight, so the elements with
     * ids grid_view and token_selector must be that widget or a subclass. Any other class makes
     * bind fail with ClassCastException rather than with the missing-id error.
     */
    @NonNull public final GridViewMeasureHeight gridView;
    @NonNull public final ImageView ivAddressQrc;
    @NonNull public final LinearLayout linearTag;
    @NonNull public final RelativeLayout rlAddress;
    @NonNull public final RelativeLayout rlChain;
    @NonNull public final RelativeLayout rlDepositWithdrawTips;
    @NonNull public final LinearLayout syntheticLayout;
    @NonNull public final GridViewMeasureHeight tokenSelector;
    @NonNull public final TextView tvAddress;
    @NonNull public final TextView tvCoinName;
    @NonNull public final TextView tvDepositTag;
    @NonNull public final TextView tvDepositTagTips;
    @NonNull public final TextView tvDepositWithdrawTipsReason;
    @NonNull public final TextView tvDepositWithdrawTipsTime;
    @NonNull public final TextView tvTagCode;
    @NonNull public final TextView tvTips;
    @NonNull public final TextView tvTipsChain;
    /**
     * Typed as plain View, so a widget of any class with id view_tag_tips passes the lookup.
     */
    @NonNull public final View viewTagTips;
    @NonNull public final LinearLayout viewTips;

    public FragmentDepositCoinBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionsLayout,
            @NonNull TextView btnCodeCopy, @NonNull TextView btnTagCopy,
            @NonNull GridViewMeasureHeight gridView, @NonNull ImageView ivAddressQrc,
            @NonNull LinearLayout linearTag, @NonNull RelativeLayout rlAddress,
            @NonNull RelativeLayout rlChain, @NonNull RelativeLayout rlDepositWithdrawTips,
            @NonNull LinearLayout syntheticLayout, @NonNull GridViewMeasureHeight tokenSelector,
            @NonNull TextView tvAddress, @NonNull TextView tvCoinName, @NonNull TextView tvDepositTag,
            @NonNull TextView tvDepositTagTips, @NonNull TextView tvDepositWithdrawTipsReason,
            @NonNull TextView tvDepositWithdrawTipsTime, @NonNull TextView tvTagCode,
            @NonNull TextView tvTips, @NonNull TextView tvTipsChain, @NonNull View viewTagTips,
            @NonNull LinearLayout viewTips) {
        this.rootView = rootView;
        this.actionsLayout = actionsLayout;
        this.btnCodeCopy = btnCodeCopy;
        this.btnTagCopy = btnTagCopy;
        this.gridView = gridView;
        this.ivAddressQrc = ivAddressQrc;
        this.linearTag = linearTag;
        this.rlAddress = rlAddress;
        this.rlChain = rlChain;
        this.rlDepositWithdrawTips = rlDepositWithdrawTips;
        this.syntheticLayout = syntheticLayout;
        this.tokenSelector = tokenSelector;
        this.tvAddress = tvAddress;
        this.tvCoinName = tvCoinName;
        this.tvDepositTag = tvDepositTag;
        this.tvDepositTagTips = tvDepositTagTips;
        this.tvDepositWithdrawTipsReason = tvDepositWithdrawTipsReason;
        this.tvDepositWithdrawTipsTime = tvDepositWithdrawTipsTime;
        this.tvTagCode = tvTagCode;
        this.tvTips = tvTips;
        this.tvTipsChain = tvTipsChain;
        this.viewTagTips = viewTagTips;
        this.viewTips = viewTips;
    }

    /**
     * Returns the outer LinearLayout, the view a fragment returns from onCreateView or an activity
     * passes to setContentView.
     */
    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FragmentDepositCoinBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDepositCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent goes in with attachToRoot false. LayoutInflater then uses it only to build
        // layout params for the root, and inflate returns the inflated root rather than the
        // parent; attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_deposit_coin, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true; with a null parent this
            // call throws NullPointerException.
            parent.addView(root);
        }
        // Every path through inflate ends in bind, so a layout missing a required id fails at
        // inflation time rather than on first use of a view.
        return bind(root);
    }

    @NonNull
    public static FragmentDepositCoinBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after any break it still holds the id whose
        // lookup failed, ready for the error message.
        int id;
        // Each step sets id first, then breaks out of this block on null, so the lookup order
        // decides which id is reported when several are missing. Example: if both btn_tag_copy and
        // tv_tips are absent, the break after btn_tag_copy fires first and only that name appears
        // in the exception.
        missingId: {
            id = R.id.actions_layout;
            // ViewBindings.findChildViewById searches the children of rootView and their
            // descendants, not rootView itself. The result is cast to the local's declared type,
            // so a view with the right id but an incompatible class throws ClassCastException
            // here.
            LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionsLayout == null) {
                break missingId;
            }
            id = R.id.btn_code_copy;
            TextView btnCodeCopy = ViewBindings.findChildViewById(rootView, id);
            if (btnCodeCopy == null) {
                break missingId;
            }
            id = R.id.btn_tag_copy;
            TextView btnTagCopy = ViewBindings.findChildViewById(rootView, id);
            if (btnTagCopy == null) {
                break missingId;
            }
            id = R.id.grid_view;
            GridViewMeasureHeight gridView = ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }
            id = R.id.iv_address_qrc;
            ImageView ivAddressQrc = ViewBindings.findChildViewById(rootView, id);
            if (ivAddressQrc == null) {
                break missingId;
            }
            id = R.id.linear_tag;
            LinearLayout linearTag = ViewBindings.findChildViewById(rootView, id);
            if (linearTag == null) {
                break missingId;
            }
            id = R.id.rl_address;
            RelativeLayout rlAddress = ViewBindings.findChildViewById(rootView, id);
            if (rlAddress == null) {
                break missingId;
            }
            id = R.id.rl_chain;
            RelativeLayout rlChain = ViewBindings.findChildViewById(rootView, id);
            if (rlChain == null) {
                break missingId;
            }
            id = R.id.rl_deposit_withdraw_tips;
            RelativeLayout rlDepositWithdrawTips = ViewBindings.findChildViewById(rootView, id);
            if (rlDepositWithdrawTips == null) {
                break missingId;
            }
            id = R.id.synthetic_layout;
            LinearLayout syntheticLayout = ViewBindings.findChildViewById(rootView, id);
            if (syntheticLayout == null) {
                break missingId;
            }
            id = R.id.token_selector;
            GridViewMeasureHeight tokenSelector = ViewBindings.findChildViewById(rootView, id);
            if (tokenSelector == null) {
                break missingId;
            }
            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }
            id = R.id.tv_coin_name;
            TextView tvCoinName = ViewBindings.findChildViewById(rootView, id);
            if (tvCoinName == null) {
                break missingId;
            }
            id = R.id.tv_deposit_tag;
            TextView tvDepositTag = ViewBindings.findChildViewById(rootView, id);
            if (tvDepositTag == null) {
                break missingId;
            }
            id = R.id.tv_deposit_tag_tips;
            TextView tvDepositTagTips = ViewBindings.findChildViewById(rootView, id);
            if (tvDepositTagTips == null) {
                break missingId;
            }
            id = R.id.tv_deposit_withdraw_tips_reason;
            TextView tvDepositWithdrawTipsReason = ViewBindings.findChildViewById(rootView, id);
            if (tvDepositWithdrawTipsReason == null) {
                break missingId;
            }
            id = R.id.tv_deposit_withdraw_tips_time;
            TextView tvDepositWithdrawTipsTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDepositWithdrawTipsTime == null) {
                break missingId;
            }
            id = R.id.tv_tag_code;
            TextView tvTagCode = ViewBindings.findChildViewById(rootView, id);
            if (tvTagCode == null) {
                break missingId;
            }
            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }
            id = R.id.tv_tips_chain;
            TextView tvTipsChain = ViewBindings.findChildViewById(rootView, id);
            if (tvTipsChain == null) {
                break missingId;
            }
            id = R.id.view_tag_tips;
            View viewTagTips = ViewBindings.findChildViewById(rootView, id);
            if (viewTagTips == null) {
                break missingId;
            }
            id = R.id.view_tips;
            LinearLayout viewTips = ViewBindings.findChildViewById(rootView, id);
            if (viewTips == null) {
                break missingId;
            }
            // Reached only when every lookup found a view. The cast of rootView to LinearLayout
            // throws ClassCastException if bind is given a root of another type.
            return new FragmentDepositCoinBinding((LinearLayout) rootView, actionsLayout, btnCodeCopy,
                    btnTagCopy, gridView, ivAddressQrc, linearTag, rlAddress, rlChain, rlDepositWithdrawTips,
                    syntheticLayout, tokenSelector, tvAddress, tvCoinName, tvDepositTag, tvDepositTagTips,
                    tvDepositWithdrawTipsReason, tvDepositWithdrawTipsTime, tvTagCode, tvTips, tvTipsChain,
                    viewTagTips, viewTips);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form, so a missing tv_address yields a name ending in id/tv_address.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that resource name, which points straight at
        // the id that has to be added back to the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
