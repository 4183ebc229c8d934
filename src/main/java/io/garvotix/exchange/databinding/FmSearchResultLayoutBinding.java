/*
 * Provides typed handles to fm_search_result_layout: a FrameLayout root containing a content
 * LinearLayoutCompat, a RecyclerView and an EmptyLayout. Creation runs through the three-argument
 * inflate. It inflates without attaching, adds the root to parent only on request, and then calls
 * bind, which resolves the three children in a fixed order. Any absent child stops binding with a
 * NullPointerException that names the missing resource, so the binding is never built with a view
 * left empty.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;
import io.garvotix.exchange.widget.EmptyLayout;

public final class FmSearchResultLayoutBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayoutCompat contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final EmptyLayout emptyView;

    public FmSearchResultLayoutBinding(@NonNull FrameLayout rootView,
                                       @NonNull LinearLayoutCompat contentLayout, @NonNull RecyclerView recyclerView,
                                       @NonNull EmptyLayout emptyView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FmSearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmSearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's FrameLayout rather than parent.
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fm_search_result_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmSearchResultLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run content_layout, recycler_view, then empty_view. If both content_layout and
        // empty_view are missing, the message names content_layout, because the first null breaks
        // out.
        missingId: {
            id = R.id.content_layout;
            LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.empty_view;
            EmptyLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // Only reached when all three lookups returned views; the root must be a FrameLayout,
            // or the cast throws ClassCastException.
            return new FmSearchResultLayoutBinding((FrameLayout) rootView, contentLayout, recyclerView, emptyView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
