/*
 * Binds fm_reset_password_layout, whose root is a LinearLayoutCompat, to two FInputEditTextLayout
 * fields and a MaterialButton. inflate produces the tree and passes its root to bind. bind finds
 * the three children in order and constructs the binding only when all are present. Otherwise it
 * throws a NullPointerException naming the first missing id.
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
public final class FmResetPasswordLayoutBinding implements ViewBinding {
    /**
     * Typed LinearLayoutCompat rather than LinearLayout. bind casts to this class, so the layout's
     * top element must be a LinearLayoutCompat or a subclass.
     */
    @NonNull public final LinearLayoutCompat rootView;
    @NonNull public final FInputEditTextLayout passwordInput;
    @NonNull public final FInputEditTextLayout confirmPasswordInput;
    @NonNull public final MaterialButton submitButton;

    public FmResetPasswordLayoutBinding(@NonNull LinearLayoutCompat rootView, @NonNull FInputEditTextLayout passwordInput, @NonNull FInputEditTextLayout confirmPasswordInput, @NonNull MaterialButton submitButton) {
        this.rootView = rootView;
        this.passwordInput = passwordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.submitButton = submitButton;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FmResetPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent. The caller must add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmResetPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation does not attach, so bind gets this layout's root. addView attaches it only
        // when requested, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fm_reset_password_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmResetPasswordLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup breaks out with id set to that view. For example, a missing
        // confirm field leaves id equal to R.id.confirm_password_input, and the button lookup is
        // skipped.
        missingId: {
            id = R.id.password_input;
            FInputEditTextLayout passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }
            id = R.id.confirm_password_input;
            FInputEditTextLayout confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordInput == null) {
                break missingId;
            }
            id = R.id.submit_button;
            MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            return new FmResetPasswordLayoutBinding((LinearLayoutCompat) rootView, passwordInput, confirmPasswordInput, submitButton);
        }
        // Converts the recorded id into its package:id/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
