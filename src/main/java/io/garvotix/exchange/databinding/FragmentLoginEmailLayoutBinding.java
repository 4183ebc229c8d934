/*
 * Binds the email login layout, whose LinearLayoutCompat root contains email and password
 * FInputEditTextLayout fields, a login MaterialButton and a TextView. inflate builds the view tree
 * and hands it to bind, and bind can also be called on a tree inflated elsewhere. bind resolves
 * the four children in a fixed order and returns an instance only when all of them exist, so each
 * field of a returned binding is non-null.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.google.android.material.button.MaterialButton;
import io.garvotix.exchange.widget.input.FInputEditTextLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FragmentLoginEmailLayoutBinding implements ViewBinding {
    /**
     * Typed as LinearLayoutCompat, so bind's cast rejects a root of any other class with
     * ClassCastException.
     */
    @NonNull public final LinearLayoutCompat rootView;
    @NonNull public final FInputEditTextLayout emailInput;
    @NonNull public final FInputEditTextLayout passwordInput;
    @NonNull public final MaterialButton btnLogin;
    @NonNull public final TextView tvFindPwd;

    public FragmentLoginEmailLayoutBinding(@NonNull LinearLayoutCompat rootView, @NonNull FInputEditTextLayout emailInput, @NonNull FInputEditTextLayout passwordInput, @NonNull MaterialButton btnLogin, @NonNull TextView tvFindPwd) {
        this.rootView = rootView;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.btnLogin = btnLogin;
        this.tvFindPwd = tvFindPwd;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FragmentLoginEmailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument overload gives no parent and no attaching, so the caller decides
        // where the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginEmailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is handed to the inflater only for layout params. Attaching is separate and
        // calls addView on parent, so attachToParent true with a null parent cannot work.
        View root = inflater.inflate(R.layout.fragment_login_email_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginEmailLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go email_input, password_input, btn_login, tv_find_pwd. The first null breaks
        // out of this block with id still holding that view's ID; for instance, a missing
        // btn_login stops before tv_find_pwd is searched.
        missingId: {
            id = R.id.email_input;
            FInputEditTextLayout emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }
            id = R.id.password_input;
            FInputEditTextLayout passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }
            id = R.id.btn_login;
            MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }
            id = R.id.tv_find_pwd;
            TextView tvFindPwd = ViewBindings.findChildViewById(rootView, id);
            if (tvFindPwd == null) {
                break missingId;
            }
            return new FragmentLoginEmailLayoutBinding((LinearLayoutCompat) rootView, emailInput, passwordInput, btnLogin, tvFindPwd);
        }
        // The ID is turned into its resource name for the message. Only the first missing view is
        // reported, even if later ones are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
