/*
 * Binds activity_reset_password_success, a LinearLayoutCompat root with one required
 * MaterialButton. The inflate overloads pass the view to bind, which checks for the button and
 * throws if it is absent.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityResetPasswordSuccessBinding implements ViewBinding {
    @NonNull public final LinearLayoutCompat rootView;
    @NonNull public final MaterialButton button;

    public ActivityResetPasswordSuccessBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ActivityResetPasswordSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityResetPasswordSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // addView below attaches the view when asked, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_reset_password_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityResetPasswordSuccessBinding bind(@NonNull View rootView) {
        int id;
        // The button is the only required child; if it is missing, id still holds its id for the
        // exception.
        missingId: {
            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            // The cast needs the layout's root element to be a LinearLayoutCompat.
            return new ActivityResetPasswordSuccessBinding((LinearLayoutCompat) rootView, button);
        }
        // Reports the missing button by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
