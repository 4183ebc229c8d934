/*
 * Holds typed references to the views of the fragment_account_center_layout resource, so a screen
 * can use them without repeated lookups. Callers get an instance from an inflate method, which
 * inflates the layout and hands its root to bind, or they call bind directly on a root that is
 * already inflated. bind resolves twenty-three child views by id in a fixed order. It stops at the
 * first one that is absent and throws an exception naming that id. Only when every lookup succeeds
 * does it build the instance from the root and all the children, and the public final fields never
 * change after that.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.Chip;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FragmentAccountCenterLayoutBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind casts the root it is given to LinearLayout, so the
     * layout's top-level element must be one.
     */
    @NonNull public final LinearLayout rootView;
    /**
     * Declared as plain View, so any view class carrying this id satisfies bind.
     */
    @NonNull public final View asp;
    @NonNull public final ConstraintLayout clLogin;
    @NonNull public final Chip cpVerifySuccess;
    @NonNull public final ImageView ivClose;
    @NonNull public final LinearLayout llAuth;
    @NonNull public final LinearLayout llCellSetting;
    @NonNull public final LinearLayout llCheckUpdate;
    @NonNull public final LinearLayout llCustomService;
    @NonNull public final LinearLayout llJoinCommunity;
    @NonNull public final LinearLayout llMineShareApp;
    @NonNull public final LinearLayout llNotificationSetting;
    @NonNull public final LinearLayout llRate;
    @NonNull public final LinearLayout llUnLogin;
    @NonNull public final SwitchCompat scTheme;
    @NonNull public final TextView tvFeeSchedule;
    @NonNull public final TextView tvInvitationRake;
    @NonNull public final TextView tvJoinCommunity;
    @NonNull public final TextView tvNameOrPhone;
    @NonNull public final TextView tvNotification;
    @NonNull public final TextView tvNowVersion;
    @NonNull public final TextView tvSafeCenter;
    @NonNull public final TextView tvUid;
    @NonNull public final ImageView updateDot;

    public FragmentAccountCenterLayoutBinding(@NonNull LinearLayout rootView, @NonNull View asp,
            @NonNull ConstraintLayout clLogin, @NonNull Chip cpVerifySuccess, @NonNull ImageView ivClose,
            @NonNull LinearLayout llAuth, @NonNull LinearLayout llCellSetting,
            @NonNull LinearLayout llCheckUpdate, @NonNull LinearLayout llCustomService,
            @NonNull LinearLayout llJoinCommunity, @NonNull LinearLayout llMineShareApp,
            @NonNull LinearLayout llNotificationSetting, @NonNull LinearLayout llRate,
            @NonNull LinearLayout llUnLogin, @NonNull SwitchCompat scTheme, @NonNull TextView tvFeeSchedule,
            @NonNull TextView tvInvitationRake, @NonNull TextView tvJoinCommunity,
            @NonNull TextView tvNameOrPhone, @NonNull TextView tvNotification, @NonNull TextView tvNowVersion,
            @NonNull TextView tvSafeCenter, @NonNull TextView tvUid, @NonNull ImageView updateDot) {
        this.rootView = rootView;
        this.asp = asp;
        this.clLogin = clLogin;
        this.cpVerifySuccess = cpVerifySuccess;
        this.ivClose = ivClose;
        this.llAuth = llAuth;
        this.llCellSetting = llCellSetting;
        this.llCheckUpdate = llCheckUpdate;
        this.llCustomService = llCustomService;
        this.llJoinCommunity = llJoinCommunity;
        this.llMineShareApp = llMineShareApp;
        this.llNotificationSetting = llNotificationSetting;
        this.llRate = llRate;
        this.llUnLogin = llUnLogin;
        this.scTheme = scTheme;
        this.tvFeeSchedule = tvFeeSchedule;
        this.tvInvitationRake = tvInvitationRake;
        this.tvJoinCommunity = tvJoinCommunity;
        this.tvNameOrPhone = tvNameOrPhone;
        this.tvNotification = tvNotification;
        this.tvNowVersion = tvNowVersion;
        this.tvSafeCenter = tvSafeCenter;
        this.tvUid = tvUid;
        this.updateDot = updateDot;
    }

    /**
     * Satisfies ViewBinding by returning the same LinearLayout passed to the constructor, the top
     * of the inflated hierarchy.
     */
    @NonNull @Override public final View getRoot() { return rootView; }

    /**
     * Delegates with a null parent and attachToParent false, so the null parent never reaches
     * addView and the root gets no layout params from a container until the caller adds it
     * somewhere.
     */
    @NonNull
    public static FragmentAccountCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it; parent may be null only when attachToParent is false,
     * because the attach step calls parent.addView directly.
     */
    @NonNull
    public static FragmentAccountCenterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the returned view is the layout root
        // rather than the parent, which bind needs in order to cast it; a non-null parent still
        // lets the root's layout attributes be resolved against it.
        View root = inflater.inflate(R.layout.fragment_account_center_layout, parent, false);
        if (attachToParent) {
            // When attachToParent is true and parent is null, this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves every required child of an already inflated root and wraps them, throwing if any
     * one is missing.
     */
    @NonNull
    public static FragmentAccountCenterLayoutBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break the error path names exactly
        // the view that was not found.
        int id;
        // Labeled block: each failed lookup breaks out to the error path below, and success leaves
        // only through the return at its end.
        missingId: {
            // Lookups run in declaration order, so if both asp and update_dot were absent, the
            // exception would name asp, the first one checked.
            id = R.id.asp;
            View asp = ViewBindings.findChildViewById(rootView, id);
            if (asp == null) {
                break missingId;
            }
            id = R.id.cl_login;
            // findChildViewById is generic, so the result is cast to the declared type on
            // assignment; a view with this id but an unrelated class raises ClassCastException
            // instead of reaching the null check.
            ConstraintLayout clLogin = ViewBindings.findChildViewById(rootView, id);
            if (clLogin == null) {
                break missingId;
            }
            id = R.id.cp_verify_success;
            Chip cpVerifySuccess = ViewBindings.findChildViewById(rootView, id);
            if (cpVerifySuccess == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.ll_auth;
            LinearLayout llAuth = ViewBindings.findChildViewById(rootView, id);
            if (llAuth == null) {
                break missingId;
            }
            id = R.id.ll_cell_setting;
            LinearLayout llCellSetting = ViewBindings.findChildViewById(rootView, id);
            if (llCellSetting == null) {
                break missingId;
            }
            id = R.id.ll_check_update;
            LinearLayout llCheckUpdate = ViewBindings.findChildViewById(rootView, id);
            if (llCheckUpdate == null) {
                break missingId;
            }
            id = R.id.ll_custom_service;
            LinearLayout llCustomService = ViewBindings.findChildViewById(rootView, id);
            if (llCustomService == null) {
                break missingId;
            }
            id = R.id.ll_join_community;
            LinearLayout llJoinCommunity = ViewBindings.findChildViewById(rootView, id);
            if (llJoinCommunity == null) {
                break missingId;
            }
            id = R.id.ll_mine_share_app;
            LinearLayout llMineShareApp = ViewBindings.findChildViewById(rootView, id);
            if (llMineShareApp == null) {
                break missingId;
            }
            id = R.id.ll_notification_setting;
            LinearLayout llNotificationSetting = ViewBindings.findChildViewById(rootView, id);
            if (llNotificationSetting == null) {
                break missingId;
            }
            id = R.id.ll_rate;
            LinearLayout llRate = ViewBindings.findChildViewById(rootView, id);
            if (llRate == null) {
                break missingId;
            }
            id = R.id.ll_un_login;
            LinearLayout llUnLogin = ViewBindings.findChildViewById(rootView, id);
            if (llUnLogin == null) {
                break missingId;
            }
            id = R.id.sc_theme;
            SwitchCompat scTheme = ViewBindings.findChildViewById(rootView, id);
            if (scTheme == null) {
                break missingId;
            }
            id = R.id.tv_fee_schedule;
            TextView tvFeeSchedule = ViewBindings.findChildViewById(rootView, id);
            if (tvFeeSchedule == null) {
                break missingId;
            }
            id = R.id.tv_invitation_rake;
            TextView tvInvitationRake = ViewBindings.findChildViewById(rootView, id);
            if (tvInvitationRake == null) {
                break missingId;
            }
            id = R.id.tv_join_community;
            TextView tvJoinCommunity = ViewBindings.findChildViewById(rootView, id);
            if (tvJoinCommunity == null) {
                break missingId;
            }
            id = R.id.tv_name_or_phone;
            TextView tvNameOrPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvNameOrPhone == null) {
                break missingId;
            }
            id = R.id.tv_notification;
            TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
            if (tvNotification == null) {
                break missingId;
            }
            id = R.id.tv_now_version;
            TextView tvNowVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvNowVersion == null) {
                break missingId;
            }
            id = R.id.tv_safe_center;
            TextView tvSafeCenter = ViewBindings.findChildViewById(rootView, id);
            if (tvSafeCenter == null) {
                break missingId;
            }
            id = R.id.tv_uid;
            TextView tvUid = ViewBindings.findChildViewById(rootView, id);
            if (tvUid == null) {
                break missingId;
            }
            id = R.id.update_dot;
            ImageView updateDot = ViewBindings.findChildViewById(rootView, id);
            if (updateDot == null) {
                break missingId;
            }
            // Reached only when all twenty-three lookups returned non-null; the cast also requires
            // the root itself to be a LinearLayout.
            return new FragmentAccountCenterLayoutBinding((LinearLayout) rootView, asp, clLogin,
                    cpVerifySuccess, ivClose, llAuth, llCellSetting, llCheckUpdate, llCustomService,
                    llJoinCommunity, llMineShareApp, llNotificationSetting, llRate, llUnLogin, scTheme,
                    tvFeeSchedule, tvInvitationRake, tvJoinCommunity, tvNameOrPhone, tvNotification,
                    tvNowVersion, tvSafeCenter, tvUid, updateDot);
        }
        // getResourceName turns the numeric id into its readable package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here, at bind time, keeps a layout that lacks a required id from producing a
        // binding with a null field that would break only on first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
