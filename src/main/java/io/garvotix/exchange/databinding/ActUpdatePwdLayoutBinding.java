package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/** View Binding Generated */
public final class ActUpdatePwdLayoutBinding implements ViewBinding {
    /**
     * Root view returned by getRoot; the other fields are its children.
     */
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
}
