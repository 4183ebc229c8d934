/*
 * Wraps the firm position layout: a LinearLayout root holding an empty-state layout, a
 * RecyclerView and a SmartRefreshLayout. inflate builds the tree and passes it to bind, which
 * looks up the three child ids in order. If any is missing, bind throws a NullPointerException
 * naming the first absent id instead of returning a partial binding.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.widget.EmptyLayout;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FmFirmPositionLayoutBinding implements ViewBinding {
    /**
     * The root given to bind, which casts it to LinearLayout.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final EmptyLayout emptyLayout;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final SmartRefreshLayout smartRefreshLayout;

    public FmFirmPositionLayoutBinding(@NonNull LinearLayout rootView, @NonNull EmptyLayout emptyLayout,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FmFirmPositionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmFirmPositionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Takes layout params from parent when one is given, but never attaches here. Attaching is
        // left to the explicit step below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fm_firm_position_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmFirmPositionLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Example: with empty_layout and recycler_view present but smart_refresh_layout absent,
        // two lookups pass, the third breaks with id still R.id.smart_refresh_layout, and the
        // error names that id.
        missingId: {
            id = R.id.empty_layout;
            EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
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
            return new FmFirmPositionLayoutBinding((LinearLayout) rootView, emptyLayout, recyclerView,
                    smartRefreshLayout);
        }
        // getResourceName converts the recorded id to a readable name. It runs only when a lookup
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
