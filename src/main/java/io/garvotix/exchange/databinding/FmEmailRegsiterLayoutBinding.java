/*
 * Wraps the email registration layout and holds typed references to its LinearLayout root and
 * twelve child views, including two nested LinearLayouts, three input layouts, a checkbox, a
 * signup button and a password strength view. inflate creates the tree from the layout resource
 * and passes it to bind. bind resolves each id in a fixed order and stops at the first missing
 * one, throwing a NullPointerException that names it. A returned binding therefore always has
 * every field set to a view found in that tree.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.widget.PasswordStrengthView;
import io.garvotix.exchange.widget.input.XInputEditTextLayout;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FmEmailRegsiterLayoutBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout, and returned by getRoot. A differently typed
     * root makes bind throw a ClassCastException after all lookups succeed.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatAutoCompleteTextView autoCompleteTextView;
    @NonNull public final MaterialButton btnSignup;
    @NonNull public final CheckBox cbReg;
    @NonNull public final XInputEditTextLayout etEmail;
    @NonNull public final XInputEditTextLayout etPassword;
    @NonNull public final XInputEditTextLayout etRecommend;
    @NonNull public final ImageView ivInviteArrow;
    /**
     * Like layoutReferralOptional, this is a LinearLayout inside the tree, separate from rootView.
     */
    @NonNull public final LinearLayout layoutInviteCodeTitle;
    @NonNull public final LinearLayout layoutReferralOptional;
    @NonNull public final PasswordStrengthView passwordStrengthView;
    @NonNull public final TextView tvRead;
    @NonNull public final TextView tvRefundRate;

    /**
     * Assigns fields without validation. Only bind guarantees that none of these arguments is
     * null.
     */
    public FmEmailRegsiterLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatAutoCompleteTextView autoCompleteTextView, @NonNull MaterialButton btnSignup,
            @NonNull CheckBox cbReg, @NonNull XInputEditTextLayout etEmail,
            @NonNull XInputEditTextLayout etPassword, @NonNull XInputEditTextLayout etRecommend,
            @NonNull ImageView ivInviteArrow, @NonNull LinearLayout layoutInviteCodeTitle,
            @NonNull LinearLayout layoutReferralOptional, @NonNull PasswordStrengthView passwordStrengthView,
            @NonNull TextView tvRead, @NonNull TextView tvRefundRate) {
        this.rootView = rootView;
        this.autoCompleteTextView = autoCompleteTextView;
        this.btnSignup = btnSignup;
        this.cbReg = cbReg;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.etRecommend = etRecommend;
        this.ivInviteArrow = ivInviteArrow;
        this.layoutInviteCodeTitle = layoutInviteCodeTitle;
        this.layoutReferralOptional = layoutReferralOptional;
        this.passwordStrengthView = passwordStrengthView;
        this.tvRead = tvRead;
        this.tvRefundRate = tvRefundRate;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FmEmailRegsiterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the returned root has no
        // container-supplied layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmEmailRegsiterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing attachToRoot as false keeps the return value the new root, which bind must
        // receive, while still taking layout params from parent when one is given.
        View root = inflater.inflate(R.layout.fm_email_regsiter_layout, parent, false);
        // Adding the view requires a non-null parent. A null parent here throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmEmailRegsiterLayoutBinding bind(@NonNull View rootView) {
        // Tracks the current lookup so the failure path knows which id was missing.
        int id;
        // Each null result breaks straight out of this block and skips the remaining lookups and
        // the constructor call.
        missingId: {
            id = R.id.auto_complete_text_view;
            AppCompatAutoCompleteTextView autoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
            if (autoCompleteTextView == null) {
                break missingId;
            }
            id = R.id.btn_signup;
            MaterialButton btnSignup = ViewBindings.findChildViewById(rootView, id);
            if (btnSignup == null) {
                break missingId;
            }
            id = R.id.cb_reg;
            CheckBox cbReg = ViewBindings.findChildViewById(rootView, id);
            if (cbReg == null) {
                break missingId;
            }
            id = R.id.et_email;
            XInputEditTextLayout etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }
            id = R.id.et_password;
            XInputEditTextLayout etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }
            // Example: if et_recommend is absent, the first five lookups succeed, this sixth one
            // breaks with id equal to R.id.et_recommend, and the six later views are never
            // searched.
            id = R.id.et_recommend;
            XInputEditTextLayout etRecommend = ViewBindings.findChildViewById(rootView, id);
            if (etRecommend == null) {
                break missingId;
            }
            id = R.id.iv_invite_arrow;
            ImageView ivInviteArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivInviteArrow == null) {
                break missingId;
            }
            id = R.id.layout_invite_code_title;
            LinearLayout layoutInviteCodeTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutInviteCodeTitle == null) {
                break missingId;
            }
            id = R.id.layout_referral_optional;
            LinearLayout layoutReferralOptional = ViewBindings.findChildViewById(rootView, id);
            if (layoutReferralOptional == null) {
                break missingId;
            }
            id = R.id.password_strength_view;
            PasswordStrengthView passwordStrengthView = ViewBindings.findChildViewById(rootView, id);
            if (passwordStrengthView == null) {
                break missingId;
            }
            id = R.id.tv_read;
            TextView tvRead = ViewBindings.findChildViewById(rootView, id);
            if (tvRead == null) {
                break missingId;
            }
            id = R.id.tv_refund_rate;
            TextView tvRefundRate = ViewBindings.findChildViewById(rootView, id);
            if (tvRefundRate == null) {
                break missingId;
            }
            // Reached only when all twelve lookups found a view. The root cast happens here, after
            // the lookups.
            return new FmEmailRegsiterLayoutBinding((LinearLayout) rootView, autoCompleteTextView, btnSignup,
                    cbReg, etEmail, etPassword, etRecommend, ivInviteArrow, layoutInviteCodeTitle,
                    layoutReferralOptional, passwordStrengthView, tvRead, tvRefundRate);
        }
        // Resolves the recorded integer id to its resource name for a readable error. This line is
        // reached only through a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
