/*
 * Holds typed references to the views of the coin-list transaction screen: a search field, a
 * cancel label, a RecyclerView and an EmptyLayout state view, all under one LinearLayout root.
 * Callers get an instance in one of two ways. Both inflate overloads inflate the layout and then
 * call bind, or bind can be called on a view tree that is already inflated. bind finds every
 * required view before it builds the object, so a returned instance never holds a null field.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.fubit.exchange.R;
import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.search.SearchEditText;

/** View Binding Generated */
public final class ActivityTransactionCoinListBinding implements ViewBinding {
    /**
     * getRoot returns this view. bind casts the inflated root to LinearLayout, so a layout whose
     * top element is another type fails there with ClassCastException.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final SearchEditText searchEditText;
    @NonNull public final TextView searchCancel;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final EmptyLayout stateView;

    public ActivityTransactionCoinListBinding(@NonNull LinearLayout rootView, @NonNull SearchEditText searchEditText, @NonNull TextView searchCancel, @NonNull RecyclerView recyclerView, @NonNull EmptyLayout stateView) {
        this.rootView = rootView;
        this.searchEditText = searchEditText;
        this.searchCancel = searchCancel;
        this.recyclerView = recyclerView;
        this.stateView = stateView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTransactionCoinListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTransactionCoinListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with false lets the inflater build layout params from it without
        // attaching the root; attaching is done by hand below. When attachToParent is true, parent
        // must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_transaction_coin_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTransactionCoinListBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the declared order. The first one that returns null breaks out with id
        // still holding that view's resource id. For example, if search_cancel is absent, id is
        // R.id.search_cancel and the later lookups never run.
        missingId: {
            id = R.id.search_edit_text;
            SearchEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }
            id = R.id.search_cancel;
            TextView searchCancel = ViewBindings.findChildViewById(rootView, id);
            if (searchCancel == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.state_view;
            EmptyLayout stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }
            return new ActivityTransactionCoinListBinding((LinearLayout) rootView, searchEditText, searchCancel, recyclerView, stateView);
        }
        // Turns the failing id into its resource name, so the exception message says which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
