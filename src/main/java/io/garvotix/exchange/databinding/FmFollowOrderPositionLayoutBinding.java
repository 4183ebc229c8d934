/*
 * Wraps the follow-order position layout and holds its LinearLayout root plus a close-all button,
 * a RecyclerView, a SmartRefreshLayout, an EmptyLayout and a plain placeholder view. inflate
 * builds the tree and passes it to bind, which looks up the five child ids in order. A missing id
 * ends bind with a NullPointerException naming that id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.widget.EmptyLayout;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FmFollowOrderPositionLayoutBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout, and returned by getRoot.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final MaterialButton mbtCloseAll;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final SmartRefreshLayout smartRefreshLayout;
    /**
     * The field name differs from the type: the view found under state_view is stored as an
     * EmptyLayout.
     */
    @NonNull public final EmptyLayout stateView;
    /**
     * Typed as plain View, so any widget class carrying v_place_holder satisfies the lookup.
     */
    @NonNull public final View vPlaceHolder;

    public FmFollowOrderPositionLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton mbtCloseAll, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull EmptyLayout stateView,
            @NonNull View vPlaceHolder) {
        this.rootView = rootView;
        this.mbtCloseAll = mbtCloseAll;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.stateView = stateView;
        this.vPlaceHolder = vPlaceHolder;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FmFollowOrderPositionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmFollowOrderPositionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Layout params come from parent when present, while the return value stays the new root
        // that bind needs.
        View root = inflater.inflate(R.layout.fm_follow_order_position_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmFollowOrderPositionLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Example: if mbt_close_all and recycler_view exist but smart_refresh_layout does not, the
        // break leaves id at R.id.smart_refresh_layout, and state_view and v_place_holder are
        // never searched.
        missingId: {
            id = R.id.mbt_close_all;
            MaterialButton mbtCloseAll = ViewBindings.findChildViewById(rootView, id);
            if (mbtCloseAll == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.smart_refresh_layout;
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }
            id = R.id.state_view;
            EmptyLayout stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }
            id = R.id.v_place_holder;
            View vPlaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (vPlaceHolder == null) {
                break missingId;
            }
            return new FmFollowOrderPositionLayoutBinding((LinearLayout) rootView, mbtCloseAll, recyclerView,
                    smartRefreshLayout, stateView, vPlaceHolder);
        }
        // Runs only after a failed lookup. It turns the recorded id into a resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
