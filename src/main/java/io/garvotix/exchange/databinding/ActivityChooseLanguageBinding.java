package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View Binding Generated */
public final class ActivityChooseLanguageBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout rootView;

    @NonNull public final RecyclerView recyclerView;
    @NonNull public final Toolbar toolbar;

    public ActivityChooseLanguageBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
