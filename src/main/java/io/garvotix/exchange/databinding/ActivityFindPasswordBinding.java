/*
 * Inflates the activity_find_password layout, whose root is a LinearLayoutCompat, and binds it to
 * a Toolbar, a TabLayout and a FrameLayout. inflate passes the new root to bind. bind finds the
 * three views by id in that order and either returns the binding or throws, naming the first
 * missing id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityFindPasswordBinding implements ViewBinding {
    /**
     * Typed as LinearLayoutCompat, so bind casts the root to that class and a root of any other
     * type fails with ClassCastException.
     */
    @NonNull public final LinearLayoutCompat rootView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final FrameLayout fmContent;

    public ActivityFindPasswordBinding(@NonNull LinearLayoutCompat rootView, @NonNull Toolbar toolbar, @NonNull TabLayout tabLayout, @NonNull FrameLayout fmContent) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.fmContent = fmContent;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ActivityFindPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFindPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if any, supplies layout parameters only. The root is attached separately
        // below.
        View root = inflater.inflate(R.layout.activity_find_password, parent, false);
        // addView on a null parent throws NullPointerException, so attaching needs a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFindPasswordBinding bind(@NonNull View rootView) {
        int id;
        // Example: if toolbar is present and tab_layout is absent, id is R.id.tab_layout at the
        // break and fm_content is never looked up.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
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
            return new ActivityFindPasswordBinding((LinearLayoutCompat) rootView, toolbar, tabLayout, fmContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
