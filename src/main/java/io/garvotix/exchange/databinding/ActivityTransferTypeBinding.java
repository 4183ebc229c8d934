/*
 * Binds the transfer type layout, giving access to a back ImageView and a RecyclerView under a
 * LinearLayout root. Every way of building it ends in bind, which stops at once with a
 * NullPointerException naming the first missing view id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityTransferTypeBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView ivBack;
    @NonNull public final RecyclerView recyclerView;

    public ActivityTransferTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTransferTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument overload with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTransferTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used here only for layout params. Attaching happens after inflation, so
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_transfer_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTransferTypeBinding bind(@NonNull View rootView) {
        int id;
        // On a null lookup, id keeps that view's id. If only recycler_view is absent, ivBack is
        // found first and the exception names recycler_view.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a LinearLayout.
            return new ActivityTransferTypeBinding((LinearLayout) rootView, ivBack, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
