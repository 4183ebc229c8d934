/*
 * Binds fm_sso_login_link_phone_account to a LinearLayout root, an XInputEditTextLayout phone
 * field and a submit button. inflate creates the tree and passes its root to bind. bind finds both
 * children before constructing the binding and otherwise throws a NullPointerException naming the
 * missing id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;
import io.garvotix.exchange.widget.input.XInputEditTextLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FmSsoLoginLinkPhoneAccountBinding implements ViewBinding {
    /**
     * bind casts the received view to LinearLayout, so another root type throws
     * ClassCastException.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final XInputEditTextLayout phoneInput;
    @NonNull public final MaterialButton submitButton;

    public FmSsoLoginLinkPhoneAccountBinding(@NonNull LinearLayout rootView, @NonNull XInputEditTextLayout phoneInput, @NonNull MaterialButton submitButton) {
        this.rootView = rootView;
        this.phoneInput = phoneInput;
        this.submitButton = submitButton;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FmSsoLoginLinkPhoneAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmSsoLoginLinkPhoneAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation does not attach, which keeps the returned view as this layout's root. addView
        // attaches it afterwards when requested, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fm_sso_login_link_phone_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmSsoLoginLinkPhoneAccountBinding bind(@NonNull View rootView) {
        int id;
        // If the phone input is missing, id stays at R.id.phone_input and the submit lookup never
        // runs.
        missingId: {
            id = R.id.phone_input;
            XInputEditTextLayout phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }
            id = R.id.submit_button;
            MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            return new FmSsoLoginLinkPhoneAccountBinding((LinearLayout) rootView, phoneInput, submitButton);
        }
        // Converts the id left after the break into a package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
