/*
 * Binds the login verification layout, a LinearLayout root holding three FInputEditTextLayout code
 * fields, a LinearLayout, a MaterialButton, a RelativeLayout and five TextViews. Both inflate
 * overloads end in bind, which finds eleven children in declaration order and builds the object
 * only when each one exists; otherwise it throws, naming the first absent ID. Because every view
 * is required, a layout that drops any of them, even one of the code fields, cannot be bound at
 * all. The fields are public and final, so callers read the views directly and the set never
 * changes after construction.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.widget.input.FInputEditTextLayout;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FragmentLoginAuthVerifiyBinding implements ViewBinding {
    /**
     * The inflated root itself; bind casts it to LinearLayout, so it is not looked up as a child.
     */
    @NonNull public final LinearLayout rootView;
    /**
     * Like every field below, this view is found under the root by bind and is non-null in any
     * instance that bind returns.
     */
    @NonNull public final FInputEditTextLayout etEmailCode;
    @NonNull public final FInputEditTextLayout etGoogleCode;
    @NonNull public final FInputEditTextLayout etPhoneCode;
    @NonNull public final LinearLayout llSwitch;
    @NonNull public final MaterialButton mbtOk;
    @NonNull public final RelativeLayout rlDeviceAddTips;
    @NonNull public final TextView tvCountDown;
    @NonNull public final TextView tvLostDevice;
    @NonNull public final TextView tvSingleAuthTips;
    @NonNull public final TextView tvSwitch;
    @NonNull public final TextView tvTitle;

    /**
     * Stores the twelve references in parameter order. bind passes them in the same order it
     * looked them up, starting with the cast root.
     */
    public FragmentLoginAuthVerifiyBinding(@NonNull LinearLayout rootView,
            @NonNull FInputEditTextLayout etEmailCode, @NonNull FInputEditTextLayout etGoogleCode,
            @NonNull FInputEditTextLayout etPhoneCode, @NonNull LinearLayout llSwitch,
            @NonNull MaterialButton mbtOk, @NonNull RelativeLayout rlDeviceAddTips,
            @NonNull TextView tvCountDown, @NonNull TextView tvLostDevice, @NonNull TextView tvSingleAuthTips,
            @NonNull TextView tvSwitch, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etEmailCode = etEmailCode;
        this.etGoogleCode = etGoogleCode;
        this.etPhoneCode = etPhoneCode;
        this.llSwitch = llSwitch;
        this.mbtOk = mbtOk;
        this.rlDeviceAddTips = rlDeviceAddTips;
        this.tvCountDown = tvCountDown;
        this.tvLostDevice = tvLostDevice;
        this.tvSingleAuthTips = tvSingleAuthTips;
        this.tvSwitch = tvSwitch;
        this.tvTitle = tvTitle;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FragmentLoginAuthVerifiyBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the returned root has no container layout
        // params until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginAuthVerifiyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets the parent only to create matching layout params for the root.
        // attachToRoot is false, so adding to the parent happens in the branch below, and that
        // branch needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_login_auth_verifiy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginAuthVerifiyBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so it always holds the ID of the view being
        // searched for. If et_email_code and et_google_code resolve but et_phone_code does not,
        // the break leaves id at R.id.et_phone_code and the remaining eight lookups are skipped.
        missingId: {
            id = R.id.et_email_code;
            FInputEditTextLayout etEmailCode = ViewBindings.findChildViewById(rootView, id);
            if (etEmailCode == null) {
                break missingId;
            }
            id = R.id.et_google_code;
            FInputEditTextLayout etGoogleCode = ViewBindings.findChildViewById(rootView, id);
            if (etGoogleCode == null) {
                break missingId;
            }
            id = R.id.et_phone_code;
            FInputEditTextLayout etPhoneCode = ViewBindings.findChildViewById(rootView, id);
            if (etPhoneCode == null) {
                break missingId;
            }
            id = R.id.ll_switch;
            LinearLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
            if (llSwitch == null) {
                break missingId;
            }
            id = R.id.mbt_ok;
            MaterialButton mbtOk = ViewBindings.findChildViewById(rootView, id);
            if (mbtOk == null) {
                break missingId;
            }
            id = R.id.rl_device_add_tips;
            RelativeLayout rlDeviceAddTips = ViewBindings.findChildViewById(rootView, id);
            if (rlDeviceAddTips == null) {
                break missingId;
            }
            id = R.id.tv_count_down;
            TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDown == null) {
                break missingId;
            }
            id = R.id.tv_lost_device;
            TextView tvLostDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvLostDevice == null) {
                break missingId;
            }
            id = R.id.tv_single_auth_tips;
            TextView tvSingleAuthTips = ViewBindings.findChildViewById(rootView, id);
            if (tvSingleAuthTips == null) {
                break missingId;
            }
            id = R.id.tv_switch;
            TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitch == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // Reached only after all eleven lookups succeed. The cast requires the inflated root
            // to be a LinearLayout and throws ClassCastException otherwise.
            return new FragmentLoginAuthVerifiyBinding((LinearLayout) rootView, etEmailCode, etGoogleCode,
                    etPhoneCode, llSwitch, mbtOk, rlDeviceAddTips, tvCountDown, tvLostDevice,
                    tvSingleAuthTips, tvSwitch, tvTitle);
        }
        // Only reached by a break, so id is the first missing view. Its resource name goes into
        // the message, which reports a single view even when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
