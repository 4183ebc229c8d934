/*
 * Binds the fragment_search_hot layout: a keyword area with its clear image and chip group, a
 * RecyclerView and an EmptyLayout status view, all kept as final typed fields. The inflate
 * overloads produce the view tree and delegate to bind, which resolves the five children in a
 * fixed order. If a child is absent, bind stops and throws with that id's resource name. Otherwise
 * it casts the root to LinearLayout and builds the holder.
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

import com.google.android.material.chip.ChipGroup;

import io.fubit.exchange.R;
import io.garvotix.exchange.widget.EmptyLayout;

/** View Binding Generated */
public final class FragmentSearchHotBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * keywordLayout has the same LinearLayout type as rootView but is a different view: rootView
     * is the top of the tree, while keywordLayout is a child found by the keyword_layout id.
     */
    @NonNull public final LinearLayout keywordLayout;
    @NonNull public final ImageView ivClear;
    @NonNull public final ChipGroup keywordChipGroup;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final EmptyLayout statusView;

    public FragmentSearchHotBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout keywordLayout,
            @NonNull ImageView ivClear, @NonNull ChipGroup keywordChipGroup, @NonNull RecyclerView recyclerView,
            @NonNull EmptyLayout statusView) {
        this.rootView = rootView;
        this.keywordLayout = keywordLayout;
        this.ivClear = ivClear;
        this.keywordChipGroup = keywordChipGroup;
        this.recyclerView = recyclerView;
        this.statusView = statusView;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FragmentSearchHotBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without a parent; the caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_search_hot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchHotBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run keyword_layout, iv_clear, keyword_chip_group, recycler_view, then
        // status_view. If both iv_clear and status_view were absent, the message would name only
        // iv_clear, because the block exits at the first null.
        missingId: {
            id = R.id.keyword_layout;
            LinearLayout keywordLayout = ViewBindings.findChildViewById(rootView, id);
            if (keywordLayout == null) {
                break missingId;
            }
            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }
            id = R.id.keyword_chip_group;
            ChipGroup keywordChipGroup = ViewBindings.findChildViewById(rootView, id);
            if (keywordChipGroup == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.status_view;
            EmptyLayout statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }
            // The cast comes after all five lookups succeed, so a root of another type throws
            // ClassCastException rather than the missing-view error.
            return new FragmentSearchHotBinding((LinearLayout) rootView, keywordLayout, ivClear, keywordChipGroup,
                    recyclerView, statusView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
