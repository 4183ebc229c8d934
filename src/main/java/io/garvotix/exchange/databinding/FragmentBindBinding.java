/*
 * Binds fragment_bind, two FInputEditTextLayout inputs and a MaterialButton under a LinearLayout
 * root. The inflate methods inflate the layout and pass its root to bind, which finds the three
 * views in order and either builds the instance or throws, naming the first missing id.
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
public final class FragmentBindBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final FInputEditTextLayout emailInput;
    @NonNull public final FInputEditTextLayout phoneInput;
    @NonNull public final MaterialButton confirmButton;

    /**
     * Stores the given references with no null checks; bind is what guarantees they are non-null.
     */
    public FragmentBindBinding(@NonNull LinearLayout rootView, @NonNull FInputEditTextLayout emailInput, @NonNull FInputEditTextLayout phoneInput, @NonNull MaterialButton confirmButton) {
        this.rootView = rootView;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.confirmButton = confirmButton;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false returns the layout root itself, so the cast in bind sees it;
        // attachment to the parent happens separately, and a null parent with attachToParent true
        // throws at addView.
        View root = inflater.inflate(R.layout.fragment_bind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBindBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so the error path can name it.
        int id;
        missingId: {
            // Checked first, so if both inputs are missing, the message names email_input.
            id = R.id.email_input;
            FInputEditTextLayout emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }
            id = R.id.phone_input;
            FInputEditTextLayout phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }
            id = R.id.confirm_button;
            MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            // The cast requires the layout's top-level element to be a LinearLayout.
            return new FragmentBindBinding((LinearLayout) rootView, emailInput, phoneInput, confirmButton);
        }
        // Turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
