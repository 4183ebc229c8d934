/*
 * Binds the fragment_favorite_edited layout, whose root is itself a RecyclerView. bind does no
 * child lookups: it checks the root for null, casts it, and stores the same object as both
 * rootView and recyclerView.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FragmentFavoriteEditedBinding implements ViewBinding {
    @NonNull public final RecyclerView rootView;
    @NonNull public final RecyclerView recyclerView;

    /**
     * Private, so bind, reached directly or through inflate, is the only way to get an instance.
     */
    private FragmentFavoriteEditedBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    /**
     * The return type is narrowed to RecyclerView, so callers need no cast.
     */
    @NonNull @Override public RecyclerView getRoot() { return rootView; }

    @NonNull
    public static FragmentFavoriteEditedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFavoriteEditedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; attachToRoot false keeps the RecyclerView itself
        // as the value passed to bind.
        View root = inflater.inflate(R.layout.fragment_favorite_edited, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFavoriteEditedBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check bind would return a binding whose
        // fields are both null. With it, the failure happens here with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the inflated root is any type other than RecyclerView.
        RecyclerView recyclerView = (RecyclerView) rootView;
        return new FragmentFavoriteEditedBinding((RecyclerView) rootView, recyclerView);
    }
}
