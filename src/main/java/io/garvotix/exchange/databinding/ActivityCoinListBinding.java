/*
 * Binds the activity_coin_list layout, a RelativeLayout with an empty-state view, a list, a search
 * field and a cancel label. Only the one-argument inflate exists. It inflates with no parent,
 * checks five ids and keeps four of the views.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.search.SearchEditText;
import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityCoinListBinding implements ViewBinding {
    @NonNull public final RelativeLayout rootView;

    @NonNull public final EmptyLayout emptyLayout;
    /**
     * Filled from the rcv_coin_asset id, not from a recycler_view id.
     */
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView searchCancel;
    @NonNull public final SearchEditText searchEditText;

    public ActivityCoinListBinding(
            @NonNull RelativeLayout rootView,
            @NonNull EmptyLayout emptyLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView searchCancel,
            @NonNull SearchEditText searchEditText) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.searchCancel = searchCancel;
        this.searchEditText = searchEditText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCoinListBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no bind method or parent overload, so this class never attaches the view and
        // the root's XML layout parameters are not applied.
        View rootView = inflater.inflate(R.layout.activity_coin_list, null, false);
        int id;
        missingId:
        {
            // Ids are checked in the order empty_layout, rcv_coin_asset, search_cancel, search_et,
            // search_title, and the first missing one ends the block with id holding it.
            id = R.id.empty_layout;
            EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.rcv_coin_asset;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.search_cancel;
            TextView searchCancel = ViewBindings.findChildViewById(rootView, id);
            if (searchCancel == null) {
                break missingId;
            }

            id = R.id.search_et;
            SearchEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            // search_title has to be present for binding to succeed, even though the LinearLayout
            // found is not stored in any field.
            id = R.id.search_title;
            LinearLayout searchTitle = ViewBindings.findChildViewById(rootView, id);
            if (searchTitle == null) {
                break missingId;
            }

            return new ActivityCoinListBinding(
                    (RelativeLayout) rootView, emptyLayout, recyclerView, searchCancel, searchEditText);
        }

        // Reports the missing view by its resource name; a layout without search_et, for example,
        // gives a message ending in that id's name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
