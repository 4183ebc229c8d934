/*
 * Wraps the country search screen's toolbar, search edit text, RecyclerView and empty-state layout
 * under a LinearLayoutCompat root. inflate creates the hierarchy and passes it to bind. bind finds
 * each child in a fixed order and returns an instance only when all are present. Otherwise it
 * throws NullPointerException naming the first missing id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.search.SearchEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivitySearchCountryBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayoutCompat, so the layout's top element must be that class or
     * a subclass of it.
     */
    @NonNull public final LinearLayoutCompat rootView;
    @NonNull public final Toolbar toolbar;
    /**
     * SearchEditText and EmptyLayout are the app's own widget classes. The views under these ids
     * must be those classes or subclasses, or the assignment in bind throws ClassCastException.
     */
    @NonNull public final SearchEditText searchView;
    /**
     * Only located here; this class sets no adapter or layout manager on it.
     */
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final EmptyLayout emptyLayout;

    public ActivitySearchCountryBinding(@NonNull LinearLayoutCompat rootView, @NonNull Toolbar toolbar, @NonNull SearchEditText searchView, @NonNull RecyclerView recyclerView, @NonNull EmptyLayout emptyLayout) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.searchView = searchView;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ActivitySearchCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with parent for layout params but leaves attaching to the branch below, which
        // calls addView on parent and so needs it non-null.
        View root = inflater.inflate(R.layout.activity_search_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchCountryBinding bind(@NonNull View rootView) {
        int id;
        // id is written before every search, so a break leaves it on the failed step. For example,
        // if toolbar, search_view and recycler_view are found but empty_layout is not, id equals
        // R.id.empty_layout.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.search_view;
            SearchEditText searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.empty_layout;
            EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            // Reached only after all four children are found; no field of the returned instance is
            // null.
            return new ActivitySearchCountryBinding((LinearLayoutCompat) rootView, toolbar, searchView, recyclerView, emptyLayout);
        }
        // getResourceName gives the id's "package:id/entry" form, so the exception names the child
        // missing from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
