/*
 * Builds the binding for activity_trasfer_asset_type, a LinearLayout root with a RecyclerView and
 * a Toolbar, through a single inflate method that inflates without a parent and checks three ids.
 * There is no bind method or parent-taking overload.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityTrasferAssetTypeBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final RecyclerView recyclerView;
    @NonNull public final Toolbar toolbar;

    public ActivityTrasferAssetTypeBinding(
            @NonNull LinearLayout rootView,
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
    public static ActivityTrasferAssetTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the view stays detached and the root's XML layout parameters
        // are not applied.
        View rootView = inflater.inflate(R.layout.activity_trasfer_asset_type, null, false);
        int id;
        missingId:
        {
            // Order is recycler_view, toolbar, tv_title_right, and the first missing one breaks
            // out with id set to it.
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

            // tv_title_right must exist for binding to succeed, though the TextView is not kept in
            // a field.
            id = R.id.tv_title_right;
            TextView tvTitleRight = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleRight == null) {
                break missingId;
            }

            return new ActivityTrasferAssetTypeBinding(
                    (LinearLayout) rootView, recyclerView, toolbar);
        }

        // The message carries the missing id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
