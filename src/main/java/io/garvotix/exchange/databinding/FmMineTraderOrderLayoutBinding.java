/*
 * Holds direct references to the views of fm_mine_trader_order_layout: a LinearLayout root and
 * four required children, which are an empty-state layout, a pull-to-refresh container, a
 * RecyclerView and a close-all button. Either inflate overload builds the tree and hands its root
 * to bind. Callers may also call bind on a tree they inflated themselves. bind resolves each child
 * once before constructing the object, so a caller gets either a binding whose five fields are all
 * set or a NullPointerException naming the first id it could not find.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import io.garvotix.exchange.widget.EmptyLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FmMineTraderOrderLayoutBinding implements ViewBinding {
    /**
     * getRoot returns this view. bind casts whatever view it receives to LinearLayout, so a layout
     * whose top element has another type fails with ClassCastException.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final EmptyLayout emptyLayout;
    @NonNull public final SmartRefreshLayout smartRefreshLayout;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final MaterialButton mbtCloseAll;

    public FmMineTraderOrderLayoutBinding(@NonNull LinearLayout rootView, @NonNull EmptyLayout emptyLayout, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull RecyclerView recyclerView, @NonNull MaterialButton mbtCloseAll) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.smartRefreshLayout = smartRefreshLayout;
        this.recyclerView = recyclerView;
        this.mbtCloseAll = mbtCloseAll;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FmMineTraderOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so LayoutInflater has no container from which to build the root's
        // layout params, and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmMineTraderOrderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is kept false even when attaching, so the returned view is the layout's own
        // top element and not the parent. A non-null parent still supplies layout params, and
        // addView below does the actual attaching.
        View root = inflater.inflate(R.layout.fm_mine_trader_order_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmMineTraderOrderLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order. The first null breaks out of this labeled block with id
        // still holding the failed id. For example, a missing button leaves id equal to
        // R.id.mbt_close_all, and the code after the block reports that name.
        missingId: {
            id = R.id.empty_layout;
            EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            id = R.id.smart_refresh_layout;
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.mbt_close_all;
            MaterialButton mbtCloseAll = ViewBindings.findChildViewById(rootView, id);
            if (mbtCloseAll == null) {
                break missingId;
            }
            return new FmMineTraderOrderLayoutBinding((LinearLayout) rootView, emptyLayout, smartRefreshLayout, recyclerView, mbtCloseAll);
        }
        // getResourceName turns the int id into a readable name of the form package:id/entry for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
