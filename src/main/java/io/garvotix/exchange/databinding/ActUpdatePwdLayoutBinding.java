/*
 * Holds the views of the act_update_pwd_layout layout: a CoordinatorLayout root with a container
 * frame and a toolbar. Callers create it through inflate or bind, and both end in bind, which
 * looks each child up by id and fails at once if one is absent.
 */
package io.garvotix.exchange.databinding;

import io.fubit.exchange.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/** View Binding Generated */
public final class ActUpdatePwdLayoutBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout rootView;

    @NonNull public final FrameLayout container;
    @NonNull public final Toolbar toolbar;

    public ActUpdatePwdLayoutBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull FrameLayout container,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActUpdatePwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflate with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActUpdatePwdLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout parameters and attaching is done by hand below, so
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.act_update_pwd_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActUpdatePwdLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Children are checked in order, container then toolbar. The first null leaves the block
        // with id naming that view, and the exception below reports its resource name. The root
        // must be a CoordinatorLayout or the cast fails.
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
            return new ActUpdatePwdLayoutBinding((CoordinatorLayout) rootView, container, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
