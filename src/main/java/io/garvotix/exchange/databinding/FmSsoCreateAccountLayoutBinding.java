/*
 * Gives typed access to fm_sso_create_account_layout: a LinearLayout root, cancel and continue
 * buttons, a CheckBox, an XInputEditTextLayout, a LinearLayout container and three TextViews.
 * Either inflate overload builds the tree and calls bind, which can also wrap views inflated
 * elsewhere. bind checks the eight children in field order and calls the constructor only after
 * every lookup has returned a view. The first miss raises a NullPointerException carrying that
 * id's resource name. The public final fields are the only state the binding holds.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.widget.input.XInputEditTextLayout;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FmSsoCreateAccountLayoutBinding implements ViewBinding {
    /**
     * getRoot returns this view. bind casts the incoming view to LinearLayout, so another root
     * type throws ClassCastException.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final MaterialButton btnCancle;
    @NonNull public final MaterialButton btnContinue;
    @NonNull public final CheckBox cbReg;
    /**
     * Typed as the custom XInputEditTextLayout. A view of another class at R.id.et_recommend fails
     * when the lookup result is assigned.
     */
    @NonNull public final XInputEditTextLayout etRecommend;
    /**
     * A LinearLayout container looked up by R.id.invite_code_layout. Its declared class in the
     * layout must match this type.
     */
    @NonNull public final LinearLayout inviteCodeLayout;
    @NonNull public final TextView tvEnterReferralOptional;
    @NonNull public final TextView tvRead;
    @NonNull public final TextView tvRefundRate;

    public FmSsoCreateAccountLayoutBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCancle,
            @NonNull MaterialButton btnContinue, @NonNull CheckBox cbReg,
            @NonNull XInputEditTextLayout etRecommend, @NonNull LinearLayout inviteCodeLayout,
            @NonNull TextView tvEnterReferralOptional, @NonNull TextView tvRead,
            @NonNull TextView tvRefundRate) {
        this.rootView = rootView;
        this.btnCancle = btnCancle;
        this.btnContinue = btnContinue;
        this.cbReg = cbReg;
        this.etRecommend = etRecommend;
        this.inviteCodeLayout = inviteCodeLayout;
        this.tvEnterReferralOptional = tvEnterReferralOptional;
        this.tvRead = tvRead;
        this.tvRefundRate = tvRefundRate;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FmSsoCreateAccountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root receives no container-generated layout params and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmSsoCreateAccountLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's root, which bind expects.
        // addView then attaches it if asked, and that path needs a non-null parent.
        View root = inflater.inflate(R.layout.fm_sso_create_account_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmSsoCreateAccountLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first null, with id still naming it. For example, if
        // tv_enter_referral_optional is missing, the first five children are found, id holds
        // R.id.tv_enter_referral_optional, and the two remaining text lookups are skipped.
        missingId: {
            id = R.id.btn_cancle;
            MaterialButton btnCancle = ViewBindings.findChildViewById(rootView, id);
            if (btnCancle == null) {
                break missingId;
            }
            id = R.id.btn_continue;
            MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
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
            id = R.id.invite_code_layout;
            LinearLayout inviteCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (inviteCodeLayout == null) {
                break missingId;
            }
            id = R.id.tv_enter_referral_optional;
            TextView tvEnterReferralOptional = ViewBindings.findChildViewById(rootView, id);
            if (tvEnterReferralOptional == null) {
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
            // Reached only after all eight lookups succeed. The root's type is checked by this
            // cast.
            return new FmSsoCreateAccountLayoutBinding((LinearLayout) rootView, btnCancle, btnContinue, cbReg,
                    etRecommend, inviteCodeLayout, tvEnterReferralOptional, tvRead, tvRefundRate);
        }
        // Turns the int id left by the failed step into a package:id/entry name so the message
        // points at the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
