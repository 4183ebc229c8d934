/*
 * Binds the account centre panel, which holds two alternative blocks, one for signed-out users and
 * one for a signed-in user's name, UID and KYC status, plus an update-check row with a badge.
 * inflate creates the views and passes the root to bind. bind finds the ten required children,
 * then either builds the binding or throws with the first missing one's name. Which block is
 * visible is left to whoever holds the binding, because bind requires both to exist.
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

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityAccountCenterBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView ivClose;
    /**
     * The block shown for a signed-out user. It is looked up together with llUserInfo, so the
     * layout must contain both blocks at all times.
     */
    @NonNull public final LinearLayout llUnLogin;
    @NonNull public final TextView tvLogin;
    @NonNull public final LinearLayout llUserInfo;
    @NonNull public final TextView tvNameOrPhone;
    @NonNull public final TextView tvUid;
    @NonNull public final TextView tvKycStatus;
    @NonNull public final LinearLayout llCheckUpdate;
    @NonNull public final TextView tvCheckUpdate;
    /**
     * The badge is an ImageView bound apart from tvCheckUpdate, so its visibility can be changed
     * independently of the text.
     */
    @NonNull public final ImageView updateBadge;

    /**
     * Takes every child in the same order that bind looks them up, with rootView first.
     */
    public ActivityAccountCenterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull LinearLayout llUnLogin, @NonNull TextView tvLogin, @NonNull LinearLayout llUserInfo, @NonNull TextView tvNameOrPhone, @NonNull TextView tvUid, @NonNull TextView tvKycStatus, @NonNull LinearLayout llCheckUpdate, @NonNull TextView tvCheckUpdate, @NonNull ImageView updateBadge) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llUnLogin = llUnLogin;
        this.tvLogin = tvLogin;
        this.llUserInfo = llUserInfo;
        this.tvNameOrPhone = tvNameOrPhone;
        this.tvUid = tvUid;
        this.tvKycStatus = tvKycStatus;
        this.llCheckUpdate = llCheckUpdate;
        this.tvCheckUpdate = tvCheckUpdate;
        this.updateBadge = updateBadge;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so that attachToParent alone decides whether addView runs.
        View root = inflater.inflate(R.layout.activity_account_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountCenterBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first null and break out with id still naming it. For example, if
        // tv_uid is missing, iv_close through tv_name_or_phone are found, and the error names
        // tv_uid.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.ll_un_login;
            LinearLayout llUnLogin = ViewBindings.findChildViewById(rootView, id);
            if (llUnLogin == null) {
                break missingId;
            }
            id = R.id.tv_login;
            TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }
            id = R.id.ll_user_info;
            LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (llUserInfo == null) {
                break missingId;
            }
            id = R.id.tv_name_or_phone;
            TextView tvNameOrPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvNameOrPhone == null) {
                break missingId;
            }
            id = R.id.tv_uid;
            TextView tvUid = ViewBindings.findChildViewById(rootView, id);
            if (tvUid == null) {
                break missingId;
            }
            id = R.id.tv_kyc_status;
            TextView tvKycStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvKycStatus == null) {
                break missingId;
            }
            id = R.id.ll_check_update;
            LinearLayout llCheckUpdate = ViewBindings.findChildViewById(rootView, id);
            if (llCheckUpdate == null) {
                break missingId;
            }
            id = R.id.tv_check_update;
            TextView tvCheckUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckUpdate == null) {
                break missingId;
            }
            id = R.id.update_badge;
            ImageView updateBadge = ViewBindings.findChildViewById(rootView, id);
            if (updateBadge == null) {
                break missingId;
            }
            // Runs only after all ten lookups have returned non-null views; the root is passed
            // through a cast to LinearLayout.
            return new ActivityAccountCenterBinding((LinearLayout) rootView, ivClose, llUnLogin, tvLogin, llUserInfo, tvNameOrPhone, tvUid, tvKycStatus, llCheckUpdate, tvCheckUpdate, updateBadge);
        }
        // Converts the remaining ID into package:id/name text for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
