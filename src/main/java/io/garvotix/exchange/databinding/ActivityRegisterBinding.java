/*
 * Gives typed access to the register screen's close icon, login text, tab layout and content
 * frame, held under a LinearLayoutCompat root. inflate builds the hierarchy and hands it to bind.
 * bind looks up the four children in order and constructs the instance only after every lookup
 * succeeds. On the first id not found, bind throws NullPointerException carrying that id's
 * resource name.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityRegisterBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayoutCompat, which is a different class from the platform
     * LinearLayout, so a layout rooted in a plain LinearLayout fails with ClassCastException.
     */
    @NonNull public final LinearLayoutCompat rootView;
    @NonNull public final ImageView ivClose;
    @NonNull public final TextView tvLogin;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final FrameLayout fmContent;

    public ActivityRegisterBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView ivClose, @NonNull TextView tvLogin, @NonNull TabLayout tabLayout, @NonNull FrameLayout fmContent) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvLogin = tvLogin;
        this.tabLayout = tabLayout;
        this.fmContent = fmContent;
    }

    /**
     * Returns the same object as rootView, widened to View as the ViewBinding interface requires.
     */
    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Uses parent only for layout params; attaching is done separately below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View rootView) {
        int id;
        // The first lookup here is iv_close, not a toolbar. If iv_close and tab_layout were both
        // absent, id would hold R.id.iv_close at the break, and only that id would be reported.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.tv_login;
            TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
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
            // Reached only when all four lookups returned views; the arguments follow the
            // constructor's parameter order.
            return new ActivityRegisterBinding((LinearLayoutCompat) rootView, ivClose, tvLogin, tabLayout, fmContent);
        }
        // The failing id is converted to its "package:id/entry" name so the message points at the
        // exact view missing from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
