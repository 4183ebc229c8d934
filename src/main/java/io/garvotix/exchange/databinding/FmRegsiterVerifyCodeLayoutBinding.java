/*
 * Wraps fm_regsiter_verify_code_layout in typed final fields: a LinearLayoutCompat root, a confirm
 * MaterialButton, four TextViews and an FInputEditTextLayout. Three inflate overloads and bind
 * create it. The two-argument inflate inflates and checks the six ids on its own. The one-argument
 * inflate delegates to the three-argument one, which can attach the root to parent and then defers
 * to bind. Both checking paths walk the same ids in the same order and throw a
 * NullPointerException naming the first absent view, so a layout edit that drops or renames any of
 * them breaks every creation path at runtime.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.widget.input.FInputEditTextLayout;
import io.fubit.exchange.R;

public final class FmRegsiterVerifyCodeLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final TextView tvCountDown;

    @NonNull
    public final TextView lostDeviceText;

    @NonNull
    public final TextView verifySubTitleText;

    @NonNull
    public final TextView verifyTitleText;

    @NonNull
    public final FInputEditTextLayout verifyCodeView;

    /**
     * The countDownText parameter is stored in the field tvCountDown; every other parameter goes
     * to the field of the same name.
     */
    public FmRegsiterVerifyCodeLayoutBinding(@NonNull LinearLayoutCompat rootView,
                                             @NonNull MaterialButton confirmButton, @NonNull TextView countDownText,
                                             @NonNull TextView lostDeviceText, @NonNull TextView verifySubTitleText,
                                             @NonNull TextView verifyTitleText,
                                             @NonNull FInputEditTextLayout verifyCodeView) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.tvCountDown = countDownText;
        this.lostDeviceText = lostDeviceText;
        this.verifySubTitleText = verifySubTitleText;
        this.verifyTitleText = verifyTitleText;
        this.verifyCodeView = verifyCodeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Never attaches root to parent, which only supplies layout params. Its lookup sequence
     * repeats the one in bind, so a change to the required ids has to be made in both places.
     */
    @NonNull
    public static FmRegsiterVerifyCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.fm_regsiter_verify_code_layout, parent, false);

        int id;
        // Every failed lookup jumps straight out of this labeled block to the error path, with id
        // still holding the id that failed. Reaching the return means all six views were found.
        missingId:
        {
            id = R.id.btn_confirm;
            MaterialButton confirmButton = ViewBindings.findChildViewById(root, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.tv_count_down;
            TextView countDownText = ViewBindings.findChildViewById(root, id);
            if (countDownText == null) {
                break missingId;
            }

            id = R.id.tv_lost_device;
            TextView lostDeviceText = ViewBindings.findChildViewById(root, id);
            if (lostDeviceText == null) {
                break missingId;
            }

            id = R.id.tv_verify_sub_title;
            TextView verifySubTitleText = ViewBindings.findChildViewById(root, id);
            if (verifySubTitleText == null) {
                break missingId;
            }

            id = R.id.tv_verify_title;
            TextView verifyTitleText = ViewBindings.findChildViewById(root, id);
            if (verifyTitleText == null) {
                break missingId;
            }

            id = R.id.verify_code_view;
            FInputEditTextLayout verifyCodeView = ViewBindings.findChildViewById(root, id);
            if (verifyCodeView == null) {
                break missingId;
            }

            return new FmRegsiterVerifyCodeLayoutBinding((LinearLayoutCompat) root, confirmButton, countDownText,
                    lostDeviceText, verifySubTitleText, verifyTitleText, verifyCodeView);
        }
        // getResourceName turns the numeric id into a package:type/name string for the message.
        // For example, it ends in id/tv_lost_device when that TextView is the first one absent.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FmRegsiterVerifyCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Three arguments select the boolean overload, not the two-argument inflate above, so the
        // null parent here never reaches addView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmRegsiterVerifyCodeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so root is the LinearLayoutCompat itself rather than parent.
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fm_regsiter_verify_code_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmRegsiterVerifyCodeLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_confirm;
            MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            id = R.id.tv_count_down;
            TextView countDownText = ViewBindings.findChildViewById(rootView, id);
            if (countDownText == null) {
                break missingId;
            }
            id = R.id.tv_lost_device;
            TextView lostDeviceText = ViewBindings.findChildViewById(rootView, id);
            if (lostDeviceText == null) {
                break missingId;
            }
            id = R.id.tv_verify_sub_title;
            TextView verifySubTitleText = ViewBindings.findChildViewById(rootView, id);
            if (verifySubTitleText == null) {
                break missingId;
            }
            id = R.id.tv_verify_title;
            TextView verifyTitleText = ViewBindings.findChildViewById(rootView, id);
            if (verifyTitleText == null) {
                break missingId;
            }
            id = R.id.verify_code_view;
            FInputEditTextLayout verifyCodeView = ViewBindings.findChildViewById(rootView, id);
            if (verifyCodeView == null) {
                break missingId;
            }
            // The cast fixes the root type: a layout whose root is not a LinearLayoutCompat fails
            // here with ClassCastException, after all six lookups have passed.
            return new FmRegsiterVerifyCodeLayoutBinding((LinearLayoutCompat) rootView,
                    confirmButton, countDownText, lostDeviceText, verifySubTitleText, verifyTitleText, verifyCodeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
