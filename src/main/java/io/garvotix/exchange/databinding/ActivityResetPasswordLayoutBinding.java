/*
 * Binds activity_reset_password_layout: a CoordinatorLayout root with a container frame and a
 * toolbar. Both inflate overloads reach bind, which checks each child by id and builds the binding
 * only when both exist.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityResetPasswordLayoutBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout rootView;
    @NonNull public final FrameLayout container;
    @NonNull public final Toolbar toolbar;

    public ActivityResetPasswordLayoutBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout container, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.toolbar = toolbar;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ActivityResetPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityResetPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching; addView below handles attachToParent and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_reset_password_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityResetPasswordLayoutBinding bind(@NonNull View rootView) {
        int id;
        // container is checked before toolbar, the reverse of some sibling layouts, so a layout
        // missing both reports container. A miss exits the block with id on that view.
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The root must be a CoordinatorLayout for this cast.
            return new ActivityResetPasswordLayoutBinding((CoordinatorLayout) rootView, container, toolbar);
        }
        // The failing id is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
