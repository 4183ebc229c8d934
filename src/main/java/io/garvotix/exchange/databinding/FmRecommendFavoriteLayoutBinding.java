/*
 * Gives typed access to the MaterialButton and RecyclerView in fm_recommend_favorite_layout, whose
 * root is a ConstraintLayout. The one-argument inflate delegates to the three-argument one. That
 * method inflates without attaching, optionally adds the root to parent itself, and passes it to
 * bind. bind resolves both children by id and either returns the binding or throws a
 * NullPointerException carrying the resource name of the first missing id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.fubit.exchange.R;

public final class FmRecommendFavoriteLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final RecyclerView recyclerView;

    public FmRecommendFavoriteLayoutBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull MaterialButton button, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.button = button;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FmRecommendFavoriteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmRecommendFavoriteLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false keeps root as the inflated ConstraintLayout instead of
        // parent. attachToParent true needs a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.fm_recommend_favorite_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmRecommendFavoriteLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.button;
            // findChildViewById searches below rootView, not rootView itself, and yields null when
            // no descendant has the id.
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here instead of the missing-id error.
            return new FmRecommendFavoriteLayoutBinding((ConstraintLayout) rootView,
                    button, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
