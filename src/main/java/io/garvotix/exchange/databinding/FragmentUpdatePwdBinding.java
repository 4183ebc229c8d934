/*
 * Binds fragment_update_pwd: three FInputEditTextLayout fields and a MaterialButton under a
 * LinearLayout root. inflate builds the tree and calls bind, which resolves old_pwd_input,
 * new_pwd_input, confirm_password_layout and submit_button in that order. It throws on the first
 * one missing. The binding holds only view references and does nothing with the entered text.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import io.garvotix.exchange.widget.input.FInputEditTextLayout;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FragmentUpdatePwdBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * The three input fields share one class, so swapping two of their ids in the layout would
     * still bind without error, just to the wrong fields.
     */
    @NonNull public final FInputEditTextLayout oldPwdInput;
    @NonNull public final FInputEditTextLayout newPwdInput;
    @NonNull public final FInputEditTextLayout confirmPasswordLayout;
    @NonNull public final MaterialButton submitButton;

    public FragmentUpdatePwdBinding(@NonNull LinearLayout rootView, @NonNull FInputEditTextLayout oldPwdInput, @NonNull FInputEditTextLayout newPwdInput, @NonNull FInputEditTextLayout confirmPasswordLayout, @NonNull MaterialButton submitButton) {
        this.rootView = rootView;
        this.oldPwdInput = oldPwdInput;
        this.newPwdInput = newPwdInput;
        this.confirmPasswordLayout = confirmPasswordLayout;
        this.submitButton = submitButton;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUpdatePwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUpdatePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies LayoutParams only; attaching is done by addView below.
        View root = inflater.inflate(R.layout.fragment_update_pwd, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUpdatePwdBinding bind(@NonNull View rootView) {
        // Records the id being sought, so a failed lookup can be named.
        int id;
        missingId: {
            id = R.id.old_pwd_input;
            FInputEditTextLayout oldPwdInput = ViewBindings.findChildViewById(rootView, id);
            if (oldPwdInput == null) {
                break missingId;
            }
            id = R.id.new_pwd_input;
            FInputEditTextLayout newPwdInput = ViewBindings.findChildViewById(rootView, id);
            if (newPwdInput == null) {
                break missingId;
            }
            id = R.id.confirm_password_layout;
            FInputEditTextLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordLayout == null) {
                break missingId;
            }
            id = R.id.submit_button;
            MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            // All four were found; the root must be a LinearLayout for this cast.
            return new FragmentUpdatePwdBinding((LinearLayout) rootView, oldPwdInput, newPwdInput, confirmPasswordLayout, submitButton);
        }
        // Example: with confirm_password_layout missing, the first two lookups pass and the third
        // breaks, so the message names confirm_password_layout; submit_button is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
