/*
 * Binds the phone login layout, a LinearLayoutCompat root with phone and password
 * FInputEditTextLayout fields, a login MaterialButton and a TextView. Both inflate overloads
 * finish by calling bind, which searches the root for the four children in declaration order. An
 * instance is built only when all four are found; otherwise bind throws a NullPointerException
 * naming the first one missing. After construction the final fields just hold those lookups for
 * the caller.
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

/** View Binding Generated */
public final class FragmentLoginPhoneLayoutBinding implements ViewBinding {
    /**
     * bind gets this by casting the inflated root, so the layout's root must be a
     * LinearLayoutCompat or the cast throws.
     */
    @NonNull public final LinearLayoutCompat rootView;
    @NonNull public final FInputEditTextLayout asdPhone;
    @NonNull public final FInputEditTextLayout asdPwd;
    @NonNull public final MaterialButton btnLogin;
    @NonNull public final TextView tvFindPwd;

    /**
     * Assigns the views without checks. bind is the path that guarantees they come from one tree
     * and are all non-null.
     */
    public FragmentLoginPhoneLayoutBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull FInputEditTextLayout asdPhone, @NonNull FInputEditTextLayout asdPwd,
            @NonNull MaterialButton btnLogin, @NonNull TextView tvFindPwd) {
        this.rootView = rootView;
        this.asdPhone = asdPhone;
        this.asdPwd = asdPwd;
        this.btnLogin = btnLogin;
        this.tvFindPwd = tvFindPwd;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FragmentLoginPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root carries no layout params from a container and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params here. The branch below
        // attaches by calling addView on parent, which needs parent to be non-null when the flag
        // is true.
        View root = inflater.inflate(R.layout.fragment_login_phone_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginPhoneLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is set just before each lookup, so breaking out leaves it at the view that was not
        // found. If asd_phone resolves but asd_pwd does not, id is R.id.asd_pwd and btn_login and
        // tv_find_pwd are never searched.
        missingId: {
            id = R.id.asd_phone;
            FInputEditTextLayout asdPhone = ViewBindings.findChildViewById(rootView, id);
            if (asdPhone == null) {
                break missingId;
            }
            id = R.id.asd_pwd;
            FInputEditTextLayout asdPwd = ViewBindings.findChildViewById(rootView, id);
            if (asdPwd == null) {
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
            return new FragmentLoginPhoneLayoutBinding((LinearLayoutCompat) rootView, asdPhone, asdPwd,
                    btnLogin, tvFindPwd);
        }
        // The message carries the resource name rather than the raw number. getResourceName itself
        // throws if the ID is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
