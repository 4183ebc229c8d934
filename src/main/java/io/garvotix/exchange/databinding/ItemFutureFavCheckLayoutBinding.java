/*
 * Wraps R.layout.item_future_fav_check_layout and exposes a CheckedTextView and two TextViews
 * beside the LinearLayout root. inflate builds the tree and passes its root to bind, which looks
 * the three ids up in order and constructs the object only when all are found; otherwise it
 * throws, naming the first missing id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ItemFutureFavCheckLayoutBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Typed as CheckedTextView, so checked-state calls are available on this field; its neighbour
     * ctvFuturesIns is held only as a TextView.
     */
    @NonNull public final CheckedTextView ctvFutures;
    /**
     * Declared as TextView, so any TextView subclass in the layout binds here, but only TextView
     * methods are reachable without a cast.
     */
    @NonNull public final TextView ctvFuturesIns;
    @NonNull public final TextView tvType;

    public ItemFutureFavCheckLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull CheckedTextView ctvFutures, @NonNull TextView ctvFuturesIns, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.ctvFutures = ctvFutures;
        this.ctvFuturesIns = ctvFuturesIns;
        this.tvType = tvType;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ItemFutureFavCheckLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFutureFavCheckLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so bind always sees the layout root; attaching happens through addView
        // and then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_future_fav_check_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFutureFavCheckLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id on the failing lookup, e.g. with ctv_futures present and
        // ctv_futures_ins absent, the message names ctv_futures_ins and tv_type is never searched.
        missingId: {
            id = R.id.ctv_futures;
            CheckedTextView ctvFutures = ViewBindings.findChildViewById(rootView, id);
            if (ctvFutures == null) {
                break missingId;
            }
            id = R.id.ctv_futures_ins;
            TextView ctvFuturesIns = ViewBindings.findChildViewById(rootView, id);
            if (ctvFuturesIns == null) {
                break missingId;
            }
            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }
            return new ItemFutureFavCheckLayoutBinding((LinearLayout) rootView, ctvFutures, ctvFuturesIns,
                    tvType);
        }
        // Reached only when a lookup returned null; a view of the wrong class fails at its
        // assignment with ClassCastException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
