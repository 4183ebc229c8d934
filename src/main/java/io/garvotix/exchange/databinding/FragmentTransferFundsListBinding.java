/*
 * Binds the four required children of fragment_transfer_funds_list under its LinearLayout root: a
 * SortMenuAdapterView, an EmptyLayout, a SmartRefreshLayout and a RecyclerView. inflate builds the
 * tree and defers to bind, which checks each id in turn and throws on the first one missing. The
 * object holds only the resulting references.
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
import io.fubit.exchange.R;
import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.sort.SortMenuAdapterView;

/** View Binding Generated */
public final class FragmentTransferFundsListBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Found under filter_view; the record screen's binding reads the same class from filter_menu
     * instead.
     */
    @NonNull public final SortMenuAdapterView filterView;
    @NonNull public final EmptyLayout stateView;
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final RecyclerView recyclerView;

    public FragmentTransferFundsListBinding(@NonNull LinearLayout rootView, @NonNull SortMenuAdapterView filterView, @NonNull EmptyLayout stateView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.filterView = filterView;
        this.stateView = stateView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FragmentTransferFundsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTransferFundsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is lent only for LayoutParams; attachment is done by addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_transfer_funds_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTransferFundsListBinding bind(@NonNull View rootView) {
        // Holds the current lookup's id, so the failure path can report it.
        int id;
        missingId: {
            id = R.id.filter_view;
            SortMenuAdapterView filterView = ViewBindings.findChildViewById(rootView, id);
            if (filterView == null) {
                break missingId;
            }
            id = R.id.state_view;
            EmptyLayout stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // Requires the top view to be a LinearLayout; otherwise the cast throws before any
            // binding exists.
            return new FragmentTransferFundsListBinding((LinearLayout) rootView, filterView, stateView, refreshLayout, recyclerView);
        }
        // Example: if state_view is absent, the first lookup passes and the second breaks, so this
        // names state_view; refresh_layout and recycler_view go unchecked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
