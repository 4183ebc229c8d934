/*
 * Binds the drawer_market_base layout: a SearchEditText, two FrameLayouts, a clear icon and a
 * title, under a LinearLayout root. inflate produces the tree and delegates to bind, and bind can
 * also be called on an existing tree. bind resolves the five children in a fixed order, builds the
 * instance only if none is missing, and otherwise throws naming the first absent id. The fields
 * never change after construction.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.garvotix.exchange.widget.search.SearchEditText;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class DrawerMarketBaseBinding implements ViewBinding {
    /**
     * The same view passed to bind, cast to LinearLayout and returned from getRoot.
     */
    @NonNull public final LinearLayout rootView;
    /**
     * Typed as the project's SearchEditText, so the layout must put that class or a subclass under
     * et_search, or the cast in bind fails.
     */
    @NonNull public final SearchEditText etSearch;
    /**
     * fmContent and fmSearch are both FrameLayouts and are looked up separately by id, so swapping
     * their ids in the layout would swap what each field refers to.
     */
    @NonNull public final FrameLayout fmContent;
    @NonNull public final FrameLayout fmSearch;
    @NonNull public final ImageView ivClear;
    @NonNull public final TextView tvTitle;

    public DrawerMarketBaseBinding(@NonNull LinearLayout rootView, @NonNull SearchEditText etSearch,
            @NonNull FrameLayout fmContent, @NonNull FrameLayout fmSearch, @NonNull ImageView ivClear,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.fmContent = fmContent;
        this.fmSearch = fmSearch;
        this.ivClear = ivClear;
        this.tvTitle = tvTitle;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static DrawerMarketBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawerMarketBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only shapes the layout params at this step. The add happens below and requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.drawer_market_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawerMarketBaseBinding bind(@NonNull View rootView) {
        // Records the id of each lookup before it runs, so a break leaves the id of the missing
        // view here.
        int id;
        missingId: {
            // Order is et_search, fm_content, fm_search, iv_clear, tv_title. The first missing one
            // in this sequence is the one reported.
            id = R.id.et_search;
            SearchEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }
            id = R.id.fm_content;
            FrameLayout fmContent = ViewBindings.findChildViewById(rootView, id);
            if (fmContent == null) {
                break missingId;
            }
            id = R.id.fm_search;
            FrameLayout fmSearch = ViewBindings.findChildViewById(rootView, id);
            if (fmSearch == null) {
                break missingId;
            }
            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // All five views were found. A root of any other class than LinearLayout throws
            // ClassCastException here.
            return new DrawerMarketBaseBinding((LinearLayout) rootView, etSearch, fmContent, fmSearch,
                    ivClear, tvTitle);
        }
        // If fm_search is absent while et_search and fm_content exist, id is R.id.fm_search, and
        // its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
