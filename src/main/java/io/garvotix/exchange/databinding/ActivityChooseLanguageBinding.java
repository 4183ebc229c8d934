/*
 * Wraps the activity_choose_language layout: a CoordinatorLayout root with a RecyclerView and a
 * Toolbar. Both inflate overloads lead to bind, which resolves the children by id and throws if
 * either is absent.
 */
package io.garvotix.exchange.databinding;

import io.fubit.exchange.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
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

    @NonNull
    public static ActivityChooseLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, without any parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChooseLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching and added to parent afterwards when asked; a null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.activity_choose_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChooseLanguageBinding bind(@NonNull View rootView) {
        int id;
        // recycler_view is checked before toolbar, so when both are missing the error names
        // recycler_view. The first miss exits the labeled block with id still set to that view's
        // id.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Casting the root to CoordinatorLayout means the layout's top-level element has to be
            // one.
            return new ActivityChooseLanguageBinding((CoordinatorLayout) rootView, recyclerView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
