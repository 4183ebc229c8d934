/*
 * Wraps fm_phone_regsiter_layout in typed references: a LinearLayout root and eleven children. The
 * children are three XInputEditTextLayout fields, a sign-up button, a CheckBox, an arrow image,
 * two LinearLayout containers, a PasswordStrengthView and two TextViews. Both inflate overloads
 * inflate the layout and delegate to bind, which may also be given a pre-built tree. bind resolves
 * the children one at a time in field order and builds the binding only after the last lookup
 * succeeds. A missing child ends the sequence with a NullPointerException naming that id. All
 * fields are public, final and set once in the constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.widget.PasswordStrengthView;
import io.garvotix.exchange.widget.input.XInputEditTextLayout;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FmPhoneRegsiterLayoutBinding implements ViewBinding {
    /**
     * The same view getRoot returns. bind casts its argument to LinearLayout, so another root type
     * throws ClassCastException.
     */
    @NonNull public final LinearLayout rootView;
    /**
     * asdPassword, asdPhone and etRecommend share the custom XInputEditTextLayout type. Each
     * lookup result is assigned to that class, so a view of another type at those ids fails at
     * assignment.
     */
    @NonNull public final XInputEditTextLayout asdPassword;
    @NonNull public final XInputEditTextLayout asdPhone;
    @NonNull public final MaterialButton btnSignup;
    @NonNull public final CheckBox cbReg;
    @NonNull public final XInputEditTextLayout etRecommend;
    @NonNull public final ImageView ivInviteArrow;
    @NonNull public final LinearLayout layoutInviteCodeTitle;
    @NonNull public final LinearLayout layoutReferralOptional;
    /**
     * A custom widget. The view found at R.id.password_strength_view must be this class or a
     * subclass.
     */
    @NonNull public final PasswordStrengthView passwordStrengthView;
    @NonNull public final TextView tvRead;
    @NonNull public final TextView tvRefundRate;

    public FmPhoneRegsiterLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull XInputEditTextLayout asdPassword, @NonNull XInputEditTextLayout asdPhone,
            @NonNull MaterialButton btnSignup, @NonNull CheckBox cbReg,
            @NonNull XInputEditTextLayout etRecommend, @NonNull ImageView ivInviteArrow,
            @NonNull LinearLayout layoutInviteCodeTitle, @NonNull LinearLayout layoutReferralOptional,
            @NonNull PasswordStrengthView passwordStrengthView, @NonNull TextView tvRead,
            @NonNull TextView tvRefundRate) {
        this.rootView = rootView;
        this.asdPassword = asdPassword;
        this.asdPhone = asdPhone;
        this.btnSignup = btnSignup;
        this.cbReg = cbReg;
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
    public static FmPhoneRegsiterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no parent-generated layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmPhoneRegsiterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that bind receives the layout's own root. When attaching is
        // requested, addView does it afterwards, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fm_phone_regsiter_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmPhoneRegsiterLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its id before searching and breaks out on null, so id always names the
        // first absent child. For example, if cb_reg is missing, the two input layouts and the
        // button are found, id equals R.id.cb_reg, and the remaining seven lookups never run.
        missingId: {
            id = R.id.asd_password;
            XInputEditTextLayout asdPassword = ViewBindings.findChildViewById(rootView, id);
            if (asdPassword == null) {
                break missingId;
            }
            id = R.id.asd_phone;
            XInputEditTextLayout asdPhone = ViewBindings.findChildViewById(rootView, id);
            if (asdPhone == null) {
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
            // The last required child. Passing this check means all eleven lookups succeeded.
            id = R.id.tv_refund_rate;
            TextView tvRefundRate = ViewBindings.findChildViewById(rootView, id);
            if (tvRefundRate == null) {
                break missingId;
            }
            // The cast here is the only check on the root's type, and it happens after all
            // children have been found.
            return new FmPhoneRegsiterLayoutBinding((LinearLayout) rootView, asdPassword, asdPhone, btnSignup,
                    cbReg, etRecommend, ivInviteArrow, layoutInviteCodeTitle, layoutReferralOptional,
                    passwordStrengthView, tvRead, tvRefundRate);
        }
        // Reached only through a break. The int id is turned into a package:id/entry name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
