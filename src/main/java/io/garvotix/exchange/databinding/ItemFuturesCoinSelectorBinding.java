/*
 * Binds one inflated layout to typed references: a LinearLayout root holding one ImageView and
 * three TextViews. Inflate builds the layout and optionally adds it to a parent before calling
 * bind. Bind looks up iv_is_fav, nav_price, nav_tv and tv_h24 in that order and fails on the first
 * missing id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ItemFuturesCoinSelectorBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView ivIsFav;
    @NonNull public final TextView navPrice;
    @NonNull public final TextView navTv;
    @NonNull public final TextView tvH24;

    public ItemFuturesCoinSelectorBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIsFav,
            @NonNull TextView navPrice, @NonNull TextView navTv, @NonNull TextView tvH24) {
        this.rootView = rootView;
        this.ivIsFav = ivIsFav;
        this.navPrice = navPrice;
        this.navTv = navTv;
        this.tvH24 = tvH24;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ItemFuturesCoinSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFuturesCoinSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached so the method can return the layout root. Attaching is left to the
        // check below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_futures_coin_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFuturesCoinSelectorBinding bind(@NonNull View rootView) {
        int id;
        // id is kept outside the block so the exception path knows which lookup broke out. For
        // example, if only nav_tv is missing, id ends as nav_tv and tv_h24 is never looked up.
        missingId: {
            id = R.id.iv_is_fav;
            // The ImageView type is inferred for the lookup, so a view with this id of another
            // type throws ClassCastException.
            ImageView ivIsFav = ViewBindings.findChildViewById(rootView, id);
            if (ivIsFav == null) {
                break missingId;
            }
            id = R.id.nav_price;
            TextView navPrice = ViewBindings.findChildViewById(rootView, id);
            if (navPrice == null) {
                break missingId;
            }
            id = R.id.nav_tv;
            TextView navTv = ViewBindings.findChildViewById(rootView, id);
            if (navTv == null) {
                break missingId;
            }
            id = R.id.tv_h24;
            TextView tvH24 = ViewBindings.findChildViewById(rootView, id);
            if (tvH24 == null) {
                break missingId;
            }
            // Reached only if all four views were found. The root must be a LinearLayout or the
            // cast throws.
            return new ItemFuturesCoinSelectorBinding((LinearLayout) rootView, ivIsFav, navPrice, navTv, tvH24);
        }
        // Turns the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
