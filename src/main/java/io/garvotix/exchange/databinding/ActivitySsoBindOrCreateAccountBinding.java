/*
 * Holds the root and four child views of one layout in public final fields, so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each required child by id and builds the object only if all four are found;
 * otherwise it throws a NullPointerException naming the first id it could not find.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivitySsoBindOrCreateAccountBinding implements ViewBinding {
    /**
     * Top view of the layout. bind casts the view it is given to LinearLayoutCompat, so a root of
     * any other type throws ClassCastException there.
     */
    @NonNull public final LinearLayoutCompat rootView;
    @NonNull public final ImageView ivClose;
    @NonNull public final TextView tvTips;
    @NonNull public final MaterialButton btnCreateAccount;
    @NonNull public final MaterialButton btnLinkAccount;

    public ActivitySsoBindOrCreateAccountBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView ivClose, @NonNull TextView tvTips, @NonNull MaterialButton btnCreateAccount, @NonNull MaterialButton btnLinkAccount) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvTips = tvTips;
        this.btnCreateAccount = btnCreateAccount;
        this.btnLinkAccount = btnLinkAccount;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ActivitySsoBindOrCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is not attached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySsoBindOrCreateAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A given parent only lets the inflater build layout params for the root, because false
        // stops it from attaching; the check below does the attaching. If attachToParent is true
        // and parent is null, addView throws.
        View root = inflater.inflate(R.layout.activity_sso_bind_or_create_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySsoBindOrCreateAccountBinding bind(@NonNull View rootView) {
        int id;
        // id holds the id searched last, so breaking out of this block reports the view that was
        // missing. If iv_close is found and tv_tips is not, the later ids are never searched and
        // the message names tv_tips.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }
            id = R.id.btn_create_account;
            MaterialButton btnCreateAccount = ViewBindings.findChildViewById(rootView, id);
            if (btnCreateAccount == null) {
                break missingId;
            }
            id = R.id.btn_link_account;
            MaterialButton btnLinkAccount = ViewBindings.findChildViewById(rootView, id);
            if (btnLinkAccount == null) {
                break missingId;
            }
            // Reached only when all four lookups returned a view.
            return new ActivitySsoBindOrCreateAccountBinding((LinearLayoutCompat) rootView, ivClose, tvTips, btnCreateAccount, btnLinkAccount);
        }
        // getResourceName turns the int id into its full resource name, so the message ends in the
        // id's name (such as id/tv_tips) rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
