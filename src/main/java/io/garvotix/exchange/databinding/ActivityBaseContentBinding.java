/*
 * Binds the activity_base_content layout, a CoordinatorLayout holding an app bar, a collapsing
 * toolbar layout, a toolbar and a content frame. There are two lookup paths. The one-argument
 * inflate inflates with no parent and runs its own copy of the four id checks, while the
 * three-argument inflate hands the inflated view to bind. Both check the same ids in the same
 * order and throw the same exception, so a change to the required views has to be made in both
 * places.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityBaseContentBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout rootView;

    @NonNull public final AppBarLayout appBar;
    @NonNull public final FrameLayout appContainer;
    @NonNull public final Toolbar toolBar;
    @NonNull public final CollapsingToolbarLayout toolbarLayout;

    public ActivityBaseContentBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull FrameLayout appContainer,
            @NonNull Toolbar toolBar,
            @NonNull CollapsingToolbarLayout toolbarLayout) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.appContainer = appContainer;
        this.toolBar = toolBar;
        this.toolbarLayout = toolbarLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBaseContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout parameters from the XML are not resolved
        // against any container and nothing is attached.
        View rootView = inflater.inflate(R.layout.activity_base_content, null, false);
        int id;
        // Checks app_bar, app_container, tool_bar and toolbar_layout in that order, and the first
        // one missing stops the block with id set to it. For example, if only tool_bar is absent,
        // the first two checks pass and the message names tool_bar.
        missingId:
        {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.app_container;
            FrameLayout appContainer = ViewBindings.findChildViewById(rootView, id);
            if (appContainer == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            return new ActivityBaseContentBinding(
                    (CoordinatorLayout) rootView, appBar, appContainer, toolBar, toolbarLayout);
        }

        // The name comes from the root's Resources, so the message shows the package, type and
        // entry name of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityBaseContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is not passed to the inflater; the view is added by hand afterwards,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_base_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBaseContentBinding bind(@NonNull View rootView) {
        int id;
        // Same order and failure rule as the one-argument inflate; the root must be a
        // CoordinatorLayout for the cast.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.app_container;
            FrameLayout appContainer = ViewBindings.findChildViewById(rootView, id);
            if (appContainer == null) {
                break missingId;
            }
            id = R.id.tool_bar;
            Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            id = R.id.toolbar_layout;
            CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            return new ActivityBaseContentBinding((CoordinatorLayout) rootView,
                    appBar, appContainer, toolBar, toolbarLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
