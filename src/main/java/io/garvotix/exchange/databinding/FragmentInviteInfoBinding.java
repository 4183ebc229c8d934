/*
 * Binds a LinearLayout-rooted layout to twenty-five typed child references: text views, image
 * views, two nested LinearLayouts, a TabLayout, a radio group with four radio buttons, and two
 * MaterialButtons. inflate inflates the resource and forwards the root to bind. bind looks up
 * every child by id in one fixed sequence, stops at the first one that is absent, and throws with
 * that id's resource name. The constructor, field list, lookup sequence and final constructor call
 * all use the same order, and that shared order is what keeps each reference on its intended view.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FragmentInviteInfoBinding implements ViewBinding {
    /**
     * The root passed to bind, kept as a LinearLayout. A layout whose top element is another type
     * fails the cast in bind.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvInviteCode;
    @NonNull public final ImageView ivCopyCode;
    @NonNull public final ImageView ivEditCode;
    @NonNull public final TextView tvInviteLink;
    @NonNull public final TextView tvCopyLink;
    @NonNull public final TextView tvMarqueeText;
    /**
     * A LinearLayout found below the root, separate from rootView. Its text views are bound as
     * their own fields, so callers can change the container and its texts independently.
     */
    @NonNull public final LinearLayout llRegularRatio;
    @NonNull public final TextView tvRegularRebate;
    @NonNull public final TextView tvRegularRefund;
    @NonNull public final LinearLayout llFuturesRatio;
    @NonNull public final TextView tvFuturesRebate;
    @NonNull public final TextView tvFuturesRefund;
    @NonNull public final TextView tvFuturesTier;
    /**
     * The Material Components TabLayout. bind treats it as required like every other child, so
     * removing it from the layout makes every bind throw.
     */
    @NonNull public final TabLayout tabLayout;
    /**
     * The group and its buttons are looked up independently by id, so each button reference is
     * valid whether or not the group holds it directly.
     */
    @NonNull public final RadioGroup rgPeriod;
    @NonNull public final RadioButton rbAll;
    @NonNull public final RadioButton rbDay;
    @NonNull public final RadioButton rbWeek;
    @NonNull public final RadioButton rbMonth;
    @NonNull public final TextView tvInviteeCount;
    @NonNull public final TextView tvTraderCount;
    @NonNull public final TextView tvRebateTotal;
    @NonNull public final TextView tvDepositCount;
    /**
     * Both buttons are MaterialButton. The layout must declare these ids on MaterialButton or a
     * subclass, otherwise the typed lookup fails at runtime.
     */
    @NonNull public final MaterialButton btnInvite;
    @NonNull public final MaterialButton btnPoster;

    /**
     * Takes twenty-six positional arguments, many sharing a type. A reordering here that is not
     * mirrored in the call at the end of bind still compiles, but it silently assigns, for
     * example, tvRegularRebate's view to tvRegularRefund.
     */
    public FragmentInviteInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvInviteCode, @NonNull ImageView ivCopyCode, @NonNull ImageView ivEditCode, @NonNull TextView tvInviteLink, @NonNull TextView tvCopyLink, @NonNull TextView tvMarqueeText, @NonNull LinearLayout llRegularRatio, @NonNull TextView tvRegularRebate, @NonNull TextView tvRegularRefund, @NonNull LinearLayout llFuturesRatio, @NonNull TextView tvFuturesRebate, @NonNull TextView tvFuturesRefund, @NonNull TextView tvFuturesTier, @NonNull TabLayout tabLayout, @NonNull RadioGroup rgPeriod, @NonNull RadioButton rbAll, @NonNull RadioButton rbDay, @NonNull RadioButton rbWeek, @NonNull RadioButton rbMonth, @NonNull TextView tvInviteeCount, @NonNull TextView tvTraderCount, @NonNull TextView tvRebateTotal, @NonNull TextView tvDepositCount, @NonNull MaterialButton btnInvite, @NonNull MaterialButton btnPoster) {
        this.rootView = rootView;
        this.tvInviteCode = tvInviteCode;
        this.ivCopyCode = ivCopyCode;
        this.ivEditCode = ivEditCode;
        this.tvInviteLink = tvInviteLink;
        this.tvCopyLink = tvCopyLink;
        this.tvMarqueeText = tvMarqueeText;
        this.llRegularRatio = llRegularRatio;
        this.tvRegularRebate = tvRegularRebate;
        this.tvRegularRefund = tvRegularRefund;
        this.llFuturesRatio = llFuturesRatio;
        this.tvFuturesRebate = tvFuturesRebate;
        this.tvFuturesRefund = tvFuturesRefund;
        this.tvFuturesTier = tvFuturesTier;
        this.tabLayout = tabLayout;
        this.rgPeriod = rgPeriod;
        this.rbAll = rbAll;
        this.rbDay = rbDay;
        this.rbWeek = rbWeek;
        this.rbMonth = rbMonth;
        this.tvInviteeCount = tvInviteeCount;
        this.tvTraderCount = tvTraderCount;
        this.tvRebateTotal = tvRebateTotal;
        this.tvDepositCount = tvDepositCount;
        this.btnInvite = btnInvite;
        this.btnPoster = btnPoster;
    }

    /**
     * Returns the constructor's LinearLayout unchanged; this is the view a fragment returns as its
     * content.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInviteInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form passes a null parent and no attach, so the root has no
        // container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInviteInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false in this call even when attachToParent is true. The parent provides
        // layout parameters, and the explicit addView attaches; with attachToParent true the
        // parent must not be null.
        View root = inflater.inflate(R.layout.fragment_invite_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInviteInfoBinding bind(@NonNull View rootView) {
        // Tracks the id currently being resolved so that, after a break, the message names exactly
        // that id.
        int id;
        // Labelled block. Every lookup that returns null breaks to the code after it, which skips
        // the return and leads to the exception.
        missingId: {
            // First of twenty-five lookups. If this id is absent, bind reports it and never checks
            // the other twenty-four.
            id = R.id.tv_invite_code;
            TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteCode == null) {
                break missingId;
            }
            id = R.id.iv_copy_code;
            ImageView ivCopyCode = ViewBindings.findChildViewById(rootView, id);
            if (ivCopyCode == null) {
                break missingId;
            }
            id = R.id.iv_edit_code;
            ImageView ivEditCode = ViewBindings.findChildViewById(rootView, id);
            if (ivEditCode == null) {
                break missingId;
            }
            id = R.id.tv_invite_link;
            TextView tvInviteLink = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteLink == null) {
                break missingId;
            }
            id = R.id.tv_copy_link;
            TextView tvCopyLink = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyLink == null) {
                break missingId;
            }
            id = R.id.tv_marquee_text;
            TextView tvMarqueeText = ViewBindings.findChildViewById(rootView, id);
            if (tvMarqueeText == null) {
                break missingId;
            }
            // Container lookups are interleaved with their text views. If a container and its text
            // are both absent, the container's id is the one reported because it comes first.
            id = R.id.ll_regular_ratio;
            LinearLayout llRegularRatio = ViewBindings.findChildViewById(rootView, id);
            if (llRegularRatio == null) {
                break missingId;
            }
            id = R.id.tv_regular_rebate;
            TextView tvRegularRebate = ViewBindings.findChildViewById(rootView, id);
            if (tvRegularRebate == null) {
                break missingId;
            }
            id = R.id.tv_regular_refund;
            TextView tvRegularRefund = ViewBindings.findChildViewById(rootView, id);
            if (tvRegularRefund == null) {
                break missingId;
            }
            id = R.id.ll_futures_ratio;
            LinearLayout llFuturesRatio = ViewBindings.findChildViewById(rootView, id);
            if (llFuturesRatio == null) {
                break missingId;
            }
            id = R.id.tv_futures_rebate;
            TextView tvFuturesRebate = ViewBindings.findChildViewById(rootView, id);
            if (tvFuturesRebate == null) {
                break missingId;
            }
            id = R.id.tv_futures_refund;
            TextView tvFuturesRefund = ViewBindings.findChildViewById(rootView, id);
            if (tvFuturesRefund == null) {
                break missingId;
            }
            id = R.id.tv_futures_tier;
            TextView tvFuturesTier = ViewBindings.findChildViewById(rootView, id);
            if (tvFuturesTier == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            // The group is resolved before its buttons. Each lookup is independent, so this order
            // only decides which absent id is named first.
            id = R.id.rg_period;
            RadioGroup rgPeriod = ViewBindings.findChildViewById(rootView, id);
            if (rgPeriod == null) {
                break missingId;
            }
            id = R.id.rb_all;
            RadioButton rbAll = ViewBindings.findChildViewById(rootView, id);
            if (rbAll == null) {
                break missingId;
            }
            id = R.id.rb_day;
            RadioButton rbDay = ViewBindings.findChildViewById(rootView, id);
            if (rbDay == null) {
                break missingId;
            }
            // Here rb_week is looked up before rb_month, and the constructor and its call use that
            // same week-then-month order.
            id = R.id.rb_week;
            RadioButton rbWeek = ViewBindings.findChildViewById(rootView, id);
            if (rbWeek == null) {
                break missingId;
            }
            id = R.id.rb_month;
            RadioButton rbMonth = ViewBindings.findChildViewById(rootView, id);
            if (rbMonth == null) {
                break missingId;
            }
            id = R.id.tv_invitee_count;
            TextView tvInviteeCount = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteeCount == null) {
                break missingId;
            }
            id = R.id.tv_trader_count;
            TextView tvTraderCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTraderCount == null) {
                break missingId;
            }
            id = R.id.tv_rebate_total;
            TextView tvRebateTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvRebateTotal == null) {
                break missingId;
            }
            id = R.id.tv_deposit_count;
            TextView tvDepositCount = ViewBindings.findChildViewById(rootView, id);
            if (tvDepositCount == null) {
                break missingId;
            }
            // The two buttons are the last lookups. A layout missing a button and any earlier view
            // reports the earlier one.
            id = R.id.btn_invite;
            MaterialButton btnInvite = ViewBindings.findChildViewById(rootView, id);
            if (btnInvite == null) {
                break missingId;
            }
            id = R.id.btn_poster;
            MaterialButton btnPoster = ViewBindings.findChildViewById(rootView, id);
            if (btnPoster == null) {
                break missingId;
            }
            // Reached only when all twenty-five lookups succeed. The argument order here must
            // match the constructor's parameter order exactly, since same-type arguments would
            // otherwise swap silently.
            return new FragmentInviteInfoBinding((LinearLayout) rootView, tvInviteCode, ivCopyCode, ivEditCode, tvInviteLink, tvCopyLink, tvMarqueeText, llRegularRatio, tvRegularRebate, tvRegularRefund, llFuturesRatio, tvFuturesRebate, tvFuturesRefund, tvFuturesTier, tabLayout, rgPeriod, rbAll, rbDay, rbWeek, rbMonth, tvInviteeCount, tvTraderCount, tvRebateTotal, tvDepositCount, btnInvite, btnPoster);
        }
        // getResourceName yields the package-qualified form. For example, if tab_layout is
        // missing, the message ends in id/tab_layout, and the exception type is
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
