/*
 * Wraps the inflated login layout, whose root is a LinearLayoutCompat, and holds typed references
 * to five of its child views. Both inflate methods end in bind, and a caller that already has the
 * root view can pass it to bind directly. bind looks up each required child by ID in a fixed
 * order. It either builds the binding or throws an exception naming the first ID it could not
 * find.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityLoginBinding implements ViewBinding {
    /**
     * This is the same object that getRoot returns. bind's cast sets it, so the layout root must
     * be a LinearLayoutCompat.
     */
    @NonNull public final LinearLayoutCompat rootView;
    @NonNull public final ImageView ivClose;
    @NonNull public final TextView tvRegister;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final FrameLayout fmContent;
    @NonNull public final MaterialButton btnGoogle;

    public ActivityLoginBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView ivClose, @NonNull TextView tvRegister, @NonNull TabLayout tabLayout, @NonNull FrameLayout fmContent, @NonNull MaterialButton btnGoogle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvRegister = tvRegister;
        this.tabLayout = tabLayout;
        this.fmContent = fmContent;
        this.btnGoogle = btnGoogle;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and is not attached
        // to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false lets the inflater use parent only for layout parameters, and the attach is
        // done by hand below. parent must be non-null whenever attachToParent is true, because
        // addView is called on it.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before the search, so after a break id holds the first
        // missing one. For example, if iv_close is found but tv_register is not, the block exits
        // with id equal to R.id.tv_register and the later lookups never run.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.tv_register;
            TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
            if (tvRegister == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.fm_content;
            FrameLayout fmContent = ViewBindings.findChildViewById(rootView, id);
            if (fmContent == null) {
                break missingId;
            }
            id = R.id.btn_google;
            MaterialButton btnGoogle = ViewBindings.findChildViewById(rootView, id);
            if (btnGoogle == null) {
                break missingId;
            }
            // The cast runs only after all five lookups succeed. A root of another type fails here
            // with ClassCastException instead of the missing-view error.
            return new ActivityLoginBinding((LinearLayoutCompat) rootView, ivClose, tvRegister, tabLayout, fmContent, btnGoogle);
        }
        // Converts the numeric ID into its resource name for the message. getResourceName throws
        // Resources.NotFoundException if the resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
