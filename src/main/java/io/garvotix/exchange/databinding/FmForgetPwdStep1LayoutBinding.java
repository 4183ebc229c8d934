/*
 * Wraps the first forgot-password step layout, holding its LinearLayoutCompat root, an account
 * input layout and a next button. inflate builds the tree and passes it to bind, which finds the
 * two child ids in order and throws a NullPointerException naming the first one missing.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.google.android.material.button.MaterialButton;
import io.garvotix.exchange.widget.input.FInputEditTextLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FmForgetPwdStep1LayoutBinding implements ViewBinding {
    /**
     * Unlike the other bindings here, the root is a LinearLayoutCompat, and bind casts to that
     * type.
     */
    @NonNull public final LinearLayoutCompat rootView;
    @NonNull public final FInputEditTextLayout account;
    @NonNull public final MaterialButton nextButton;

    public FmForgetPwdStep1LayoutBinding(@NonNull LinearLayoutCompat rootView, @NonNull FInputEditTextLayout account, @NonNull MaterialButton nextButton) {
        this.rootView = rootView;
        this.account = account;
        this.nextButton = nextButton;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FmForgetPwdStep1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmForgetPwdStep1LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so bind receives the new root. Attaching needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fm_forget_pwd_step1_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmForgetPwdStep1LayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup. For example, if account is found but next_button is not,
        // the break leaves id at R.id.next_button for the message.
        missingId: {
            id = R.id.account;
            FInputEditTextLayout account = ViewBindings.findChildViewById(rootView, id);
            if (account == null) {
                break missingId;
            }
            id = R.id.next_button;
            MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }
            return new FmForgetPwdStep1LayoutBinding((LinearLayoutCompat) rootView, account, nextButton);
        }
        // Reached only through a break. It converts the recorded id to its resource name for the
        // exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
