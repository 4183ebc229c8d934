/*
 * Binds a LinearLayout-rooted layout to twenty-seven typed child references: Material cards, image
 * views, a nested LinearLayout, Material buttons and many text views. inflate inflates the
 * resource and sends the root to bind. bind resolves every child by id in one fixed order and
 * either constructs the binding or throws an exception naming the first id it could not find.
 * Field declarations, constructor parameters, lookups and the final call share one order. Four of
 * the references are MaterialCardView and twenty are TextView, so that shared order is what keeps
 * each field on the view it is named for.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FragmentKycPersonalAuthBinding implements ViewBinding {
    /**
     * The root received by bind; the cast there requires the layout's top element to be a
     * LinearLayout.
     */
    @NonNull public final LinearLayout rootView;
    /**
     * One of four MaterialCardView fields, with cardKyc2VerifyStatus, cardVerified and kyc1Card.
     * Being the same type, they can be swapped positionally without any compile error.
     */
    @NonNull public final MaterialCardView cardKyc1VerifyStatus;
    @NonNull public final MaterialCardView cardKyc2VerifyStatus;
    @NonNull public final MaterialCardView cardVerified;
    @NonNull public final ImageView ivKyc1AuthResult;
    @NonNull public final ImageView ivKyc2AuthResult;
    /**
     * A LinearLayout inside the tree, distinct from rootView. It is bound separately from
     * tvVerifyStatusTips, so each can be changed without touching the other.
     */
    @NonNull public final LinearLayout layoutVerifyStatusTips;
    /**
     * The four MaterialButton references are resolved independently. bind requires all four ids to
     * exist in the layout even if a screen only shows some of them.
     */
    @NonNull public final MaterialButton mbtAuthAgain;
    @NonNull public final MaterialButton mbtBeginAuthKyc1;
    @NonNull public final MaterialButton mbtBeginAuthKyc2;
    @NonNull public final MaterialButton mbtModifyInfo;
    @NonNull public final TextView tvAuthContactService;
    @NonNull public final TextView tvFailedReason;
    @NonNull public final TextView tvKyc1Info1;
    @NonNull public final TextView tvKyc1Info2;
    @NonNull public final TextView tvKyc1TipsTitle1;
    @NonNull public final TextView tvKyc1TipsTitle2;
    @NonNull public final TextView tvKyc1VerifyStatus;
    @NonNull public final TextView tvKyc2Info1;
    @NonNull public final TextView tvKyc2Info2;
    @NonNull public final TextView tvKyc2Info3;
    @NonNull public final TextView tvKyc2TipsTitle1;
    @NonNull public final TextView tvKyc2TipsTitle2;
    @NonNull public final TextView tvKyc2VerifyStatus;
    @NonNull public final TextView tvVerifyStatusTips;
    /**
     * This field, tvKyc1 and tvContentTips come after tvVerifyStatusTips in the fields, the
     * constructor, the lookups and the final call. All four places must keep that same order.
     */
    @NonNull public final MaterialCardView kyc1Card;
    @NonNull public final TextView tvKyc1;
    @NonNull public final TextView tvContentTips;

    /**
     * Stores twenty-eight positional arguments without checking any of them. A new child view
     * needs a field, a parameter, an assignment, a lookup and an argument in matching positions,
     * or two same-type views can end up on each other's fields.
     */
    public FragmentKycPersonalAuthBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialCardView cardKyc1VerifyStatus, @NonNull MaterialCardView cardKyc2VerifyStatus,
            @NonNull MaterialCardView cardVerified, @NonNull ImageView ivKyc1AuthResult,
            @NonNull ImageView ivKyc2AuthResult, @NonNull LinearLayout layoutVerifyStatusTips,
            @NonNull MaterialButton mbtAuthAgain, @NonNull MaterialButton mbtBeginAuthKyc1,
            @NonNull MaterialButton mbtBeginAuthKyc2, @NonNull MaterialButton mbtModifyInfo,
            @NonNull TextView tvAuthContactService, @NonNull TextView tvFailedReason,
            @NonNull TextView tvKyc1Info1, @NonNull TextView tvKyc1Info2, @NonNull TextView tvKyc1TipsTitle1,
            @NonNull TextView tvKyc1TipsTitle2, @NonNull TextView tvKyc1VerifyStatus,
            @NonNull TextView tvKyc2Info1, @NonNull TextView tvKyc2Info2, @NonNull TextView tvKyc2Info3,
            @NonNull TextView tvKyc2TipsTitle1, @NonNull TextView tvKyc2TipsTitle2,
            @NonNull TextView tvKyc2VerifyStatus, @NonNull TextView tvVerifyStatusTips,
            @NonNull MaterialCardView kyc1Card, @NonNull TextView tvKyc1, @NonNull TextView tvContentTips) {
        this.rootView = rootView;
        this.cardKyc1VerifyStatus = cardKyc1VerifyStatus;
        this.cardKyc2VerifyStatus = cardKyc2VerifyStatus;
        this.cardVerified = cardVerified;
        this.ivKyc1AuthResult = ivKyc1AuthResult;
        this.ivKyc2AuthResult = ivKyc2AuthResult;
        this.layoutVerifyStatusTips = layoutVerifyStatusTips;
        this.mbtAuthAgain = mbtAuthAgain;
        this.mbtBeginAuthKyc1 = mbtBeginAuthKyc1;
        this.mbtBeginAuthKyc2 = mbtBeginAuthKyc2;
        this.mbtModifyInfo = mbtModifyInfo;
        this.tvAuthContactService = tvAuthContactService;
        this.tvFailedReason = tvFailedReason;
        this.tvKyc1Info1 = tvKyc1Info1;
        this.tvKyc1Info2 = tvKyc1Info2;
        this.tvKyc1TipsTitle1 = tvKyc1TipsTitle1;
        this.tvKyc1TipsTitle2 = tvKyc1TipsTitle2;
        this.tvKyc1VerifyStatus = tvKyc1VerifyStatus;
        this.tvKyc2Info1 = tvKyc2Info1;
        this.tvKyc2Info2 = tvKyc2Info2;
        this.tvKyc2Info3 = tvKyc2Info3;
        this.tvKyc2TipsTitle1 = tvKyc2TipsTitle1;
        this.tvKyc2TipsTitle2 = tvKyc2TipsTitle2;
        this.tvKyc2VerifyStatus = tvKyc2VerifyStatus;
        this.tvVerifyStatusTips = tvVerifyStatusTips;
        this.kyc1Card = kyc1Card;
        this.tvKyc1 = tvKyc1;
        this.tvContentTips = tvContentTips;
    }

    /**
     * Returns the constructor's LinearLayout itself, the view to display or attach.
     */
    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FragmentKycPersonalAuthBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root is inflated without container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentKycPersonalAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false here regardless of the flag. The parent only lends layout parameters,
        // and the addView below attaches, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_kyc_personal_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentKycPersonalAuthBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup so that, after a break, the message names the failing
        // view.
        int id;
        // Labelled block. The first lookup that returns null breaks out past the return, so later
        // ids are never checked in that call.
        missingId: {
            // The three card lookups come first. A layout missing a card and any text view reports
            // the card.
            id = R.id.card_kyc1_verify_status;
            MaterialCardView cardKyc1VerifyStatus = ViewBindings.findChildViewById(rootView, id);
            if (cardKyc1VerifyStatus == null) {
                break missingId;
            }
            id = R.id.card_kyc2_verify_status;
            MaterialCardView cardKyc2VerifyStatus = ViewBindings.findChildViewById(rootView, id);
            if (cardKyc2VerifyStatus == null) {
                break missingId;
            }
            id = R.id.card_verified;
            MaterialCardView cardVerified = ViewBindings.findChildViewById(rootView, id);
            if (cardVerified == null) {
                break missingId;
            }
            id = R.id.iv_kyc1_auth_result;
            ImageView ivKyc1AuthResult = ViewBindings.findChildViewById(rootView, id);
            if (ivKyc1AuthResult == null) {
                break missingId;
            }
            id = R.id.iv_kyc2_auth_result;
            ImageView ivKyc2AuthResult = ViewBindings.findChildViewById(rootView, id);
            if (ivKyc2AuthResult == null) {
                break missingId;
            }
            id = R.id.layout_verify_status_tips;
            LinearLayout layoutVerifyStatusTips = ViewBindings.findChildViewById(rootView, id);
            if (layoutVerifyStatusTips == null) {
                break missingId;
            }
            // Each button is required. Deleting one from the layout makes every bind of this
            // layout throw, not just the code that uses that button.
            id = R.id.mbt_auth_again;
            MaterialButton mbtAuthAgain = ViewBindings.findChildViewById(rootView, id);
            if (mbtAuthAgain == null) {
                break missingId;
            }
            id = R.id.mbt_begin_auth_kyc1;
            MaterialButton mbtBeginAuthKyc1 = ViewBindings.findChildViewById(rootView, id);
            if (mbtBeginAuthKyc1 == null) {
                break missingId;
            }
            id = R.id.mbt_begin_auth_kyc2;
            MaterialButton mbtBeginAuthKyc2 = ViewBindings.findChildViewById(rootView, id);
            if (mbtBeginAuthKyc2 == null) {
                break missingId;
            }
            id = R.id.mbt_modify_info;
            MaterialButton mbtModifyInfo = ViewBindings.findChildViewById(rootView, id);
            if (mbtModifyInfo == null) {
                break missingId;
            }
            id = R.id.tv_auth_contact_service;
            TextView tvAuthContactService = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthContactService == null) {
                break missingId;
            }
            // A view with this id must exist in the layout at bind time, regardless of its
            // visibility.
            id = R.id.tv_failed_reason;
            TextView tvFailedReason = ViewBindings.findChildViewById(rootView, id);
            if (tvFailedReason == null) {
                break missingId;
            }
            id = R.id.tv_kyc1_info1;
            TextView tvKyc1Info1 = ViewBindings.findChildViewById(rootView, id);
            if (tvKyc1Info1 == null) {
                break missingId;
            }
            id = R.id.tv_kyc1_info2;
            TextView tvKyc1Info2 = ViewBindings.findChildViewById(rootView, id);
            if (tvKyc1Info2 == null) {
                break missingId;
            }
            id = R.id.tv_kyc1_tips_title1;
            TextView tvKyc1TipsTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvKyc1TipsTitle1 == null) {
                break missingId;
            }
            id = R.id.tv_kyc1_tips_title2;
            TextView tvKyc1TipsTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvKyc1TipsTitle2 == null) {
                break missingId;
            }
            id = R.id.tv_kyc1_verify_status;
            TextView tvKyc1VerifyStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvKyc1VerifyStatus == null) {
                break missingId;
            }
            id = R.id.tv_kyc2_info1;
            TextView tvKyc2Info1 = ViewBindings.findChildViewById(rootView, id);
            if (tvKyc2Info1 == null) {
                break missingId;
            }
            id = R.id.tv_kyc2_info2;
            TextView tvKyc2Info2 = ViewBindings.findChildViewById(rootView, id);
            if (tvKyc2Info2 == null) {
                break missingId;
            }
            id = R.id.tv_kyc2_info3;
            TextView tvKyc2Info3 = ViewBindings.findChildViewById(rootView, id);
            if (tvKyc2Info3 == null) {
                break missingId;
            }
            id = R.id.tv_kyc2_tips_title1;
            TextView tvKyc2TipsTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvKyc2TipsTitle1 == null) {
                break missingId;
            }
            id = R.id.tv_kyc2_tips_title2;
            TextView tvKyc2TipsTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvKyc2TipsTitle2 == null) {
                break missingId;
            }
            id = R.id.tv_kyc2_verify_status;
            TextView tvKyc2VerifyStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvKyc2VerifyStatus == null) {
                break missingId;
            }
            id = R.id.tv_verify_status_tips;
            TextView tvVerifyStatusTips = ViewBindings.findChildViewById(rootView, id);
            if (tvVerifyStatusTips == null) {
                break missingId;
            }
            // This card is resolved after all the text views above, although it is a card. An
            // absent kyc1_card is reported only if every earlier lookup succeeded.
            id = R.id.kyc1_card;
            MaterialCardView kyc1Card = ViewBindings.findChildViewById(rootView, id);
            if (kyc1Card == null) {
                break missingId;
            }
            id = R.id.tv_kyc1;
            TextView tvKyc1 = ViewBindings.findChildViewById(rootView, id);
            if (tvKyc1 == null) {
                break missingId;
            }
            // Last of twenty-seven lookups; getting past this check means every required child
            // exists.
            id = R.id.tv_content_tips;
            TextView tvContentTips = ViewBindings.findChildViewById(rootView, id);
            if (tvContentTips == null) {
                break missingId;
            }
            // Argument order must mirror the constructor exactly, because twenty of the arguments
            // are TextViews and a misplaced one still compiles.
            return new FragmentKycPersonalAuthBinding((LinearLayout) rootView, cardKyc1VerifyStatus,
                    cardKyc2VerifyStatus, cardVerified, ivKyc1AuthResult, ivKyc2AuthResult,
                    layoutVerifyStatusTips, mbtAuthAgain, mbtBeginAuthKyc1, mbtBeginAuthKyc2, mbtModifyInfo,
                    tvAuthContactService, tvFailedReason, tvKyc1Info1, tvKyc1Info2, tvKyc1TipsTitle1,
                    tvKyc1TipsTitle2, tvKyc1VerifyStatus, tvKyc2Info1, tvKyc2Info2, tvKyc2Info3,
                    tvKyc2TipsTitle1, tvKyc2TipsTitle2, tvKyc2VerifyStatus, tvVerifyStatusTips, kyc1Card, tvKyc1,
                    tvContentTips);
        }
        // Resolves the leftover id to its package-qualified name; for example, a missing
        // tv_failed_reason produces a message ending in id/tv_failed_reason.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, so a layout lacking any required child fails when
        // bound rather than later when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
