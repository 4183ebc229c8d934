/*
 * Binds the fragment_auth_verifiy layout to final typed fields: three FInputEditTextLayout inputs,
 * an ImageView, two LinearLayouts, a MaterialButton and four TextViews, all under a LinearLayout
 * root. inflate reads the layout without attaching it, optionally adds it to a parent, then calls
 * bind. bind looks up the eleven children in order and either constructs the instance or throws an
 * exception naming the first absent id.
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

import io.garvotix.exchange.widget.input.FInputEditTextLayout;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FragmentAuthVerifiyBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * The three input fields use the app's own FInputEditTextLayout class; bind only checks that a
     * view with each id exists and can be cast to it.
     */
    @NonNull public final FInputEditTextLayout etEmailCode;
    @NonNull public final FInputEditTextLayout etGoogleCode;
    @NonNull public final FInputEditTextLayout etPhoneCode;
    @NonNull public final ImageView ivClose;
    @NonNull public final LinearLayout llSwitch;
    @NonNull public final LinearLayout llVerifyParent;
    @NonNull public final MaterialButton mbtOk;
    @NonNull public final TextView tvLostDevice;
    @NonNull public final TextView tvSwitch;
    @NonNull public final TextView tvTips;
    @NonNull public final TextView tvTitle;

    /**
     * Performs no validation; a caller other than bind must supply non-null views itself.
     */
    public FragmentAuthVerifiyBinding(@NonNull LinearLayout rootView,
            @NonNull FInputEditTextLayout etEmailCode, @NonNull FInputEditTextLayout etGoogleCode,
            @NonNull FInputEditTextLayout etPhoneCode, @NonNull ImageView ivClose,
            @NonNull LinearLayout llSwitch, @NonNull LinearLayout llVerifyParent,
            @NonNull MaterialButton mbtOk, @NonNull TextView tvLostDevice, @NonNull TextView tvSwitch,
            @NonNull TextView tvTips, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etEmailCode = etEmailCode;
        this.etGoogleCode = etGoogleCode;
        this.etPhoneCode = etPhoneCode;
        this.ivClose = ivClose;
        this.llSwitch = llSwitch;
        this.llVerifyParent = llVerifyParent;
        this.mbtOk = mbtOk;
        this.tvLostDevice = tvLostDevice;
        this.tvSwitch = tvSwitch;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FragmentAuthVerifiyBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with false, so inflation never tries to attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAuthVerifiyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so the returned view is the layout's own root, which
        // bind must cast to LinearLayout.
        View root = inflater.inflate(R.layout.fragment_auth_verifiy, parent, false);
        // addView with no index appends the root as the parent's last child; a null parent with
        // attachToParent true fails here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAuthVerifiyBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so the shared error path below can report which id was being
        // resolved.
        int id;
        // Any failed lookup breaks to the throw after this block; the block itself can only end by
        // returning.
        missingId: {
            id = R.id.et_email_code;
            // The first id checked; if several views are absent, the message names only the
            // earliest in this sequence.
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
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.ll_switch;
            LinearLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
            if (llSwitch == null) {
                break missingId;
            }
            id = R.id.ll_verify_parent;
            LinearLayout llVerifyParent = ViewBindings.findChildViewById(rootView, id);
            if (llVerifyParent == null) {
                break missingId;
            }
            id = R.id.mbt_ok;
            MaterialButton mbtOk = ViewBindings.findChildViewById(rootView, id);
            if (mbtOk == null) {
                break missingId;
            }
            id = R.id.tv_lost_device;
            TextView tvLostDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvLostDevice == null) {
                break missingId;
            }
            id = R.id.tv_switch;
            TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitch == null) {
                break missingId;
            }
            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // Arguments follow the constructor's parameter order, which here matches the lookup
            // order.
            return new FragmentAuthVerifiyBinding((LinearLayout) rootView, etEmailCode, etGoogleCode,
                    etPhoneCode, ivClose, llSwitch, llVerifyParent, mbtOk, tvLostDevice, tvSwitch, tvTips,
                    tvTitle);
        }
        // Resolves the numeric id to its full resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
