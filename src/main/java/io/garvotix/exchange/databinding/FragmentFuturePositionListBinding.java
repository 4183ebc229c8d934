/*
 * Exposes the EmptyLayout and RecyclerView of fragment_future_position_list, under a
 * LinearLayoutCompat root, as typed final fields. Three inflate overloads and bind create it. The
 * two-argument inflate inflates without attaching and checks both ids itself. The three-argument
 * inflate can attach the root to parent before handing it to bind, and the one-argument one
 * delegates to it. Both checking paths look up empty_layout before recycler_view and throw a
 * NullPointerException naming the first id that is absent, so each path yields a binding with both
 * views or none at all.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.garvotix.exchange.widget.EmptyLayout;
import io.fubit.exchange.R;

public final class FragmentFuturePositionListBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final EmptyLayout emptyLayout;

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentFuturePositionListBinding(@NonNull LinearLayoutCompat rootView,
                                             @NonNull EmptyLayout emptyLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates against parent only for layout params and never attaches. It repeats the lookups in
     * bind, so a new required id must be added in both places.
     */
    @NonNull
    public static FragmentFuturePositionListBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent) {
        // The third argument false makes inflate return the layout root rather than parent, which
        // the cast in the return below depends on.
        View root = inflater.inflate(R.layout.fragment_future_position_list, parent, false);

        int id;
        // The labeled block lets a null lookup break straight to the error path while id still
        // holds the failing id. Falling through to the return means both views exist.
        missingId:
        {
            id = R.id.empty_layout;
            EmptyLayout emptyLayout = ViewBindings.findChildViewById(root, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new FragmentFuturePositionListBinding((LinearLayoutCompat) root, emptyLayout, recyclerView);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentFuturePositionListBinding inflate(@NonNull LayoutInflater inflater) {
        // Three arguments pick the boolean overload, not the two-argument inflate, so a null
        // parent here never reaches addView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFuturePositionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps root as the LinearLayoutCompat. parent must be non-null if
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_future_position_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFuturePositionListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.empty_layout;
            EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // Both children are non-null here. The root must be a LinearLayoutCompat, or this cast
            // throws ClassCastException.
            return new FragmentFuturePositionListBinding((LinearLayoutCompat) rootView,
                    emptyLayout, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
