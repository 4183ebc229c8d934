/*
 * Binds fragment_broker_invite_code_list, a ConstraintLayout root with an ImageView and a
 * RecyclerView, into typed final fields. The one-argument inflate forwards a null parent and no
 * attachment to the three-argument inflate. That method inflates, optionally adds the root to
 * parent, and lets bind resolve image_view and then recycler_view by id. A missing child ends in a
 * NullPointerException naming its resource instead of a binding with a null field.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

public final class FragmentBrokerInviteCodeListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentBrokerInviteCodeListBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull ImageView imageView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBrokerInviteCodeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBrokerInviteCodeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps root as the inflated ConstraintLayout. The later addView needs
        // parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_broker_invite_code_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBrokerInviteCodeListBinding bind(@NonNull View rootView) {
        int id;
        // findChildViewById searches only below rootView and returns null for an absent id, which
        // breaks out with id still set to that id.
        missingId: {
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout for this cast; both children are known to be
            // non-null here.
            return new FragmentBrokerInviteCodeListBinding((ConstraintLayout) rootView,
                    imageView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
