/*
 * Binds fragment_transfer_record the same way as the funds-list binding: a SortMenuAdapterView,
 * EmptyLayout, SmartRefreshLayout and RecyclerView under a LinearLayout root. The difference is
 * that the filter view is found under filter_menu. bind walks the four ids in order and throws on
 * the first absent one; inflate only builds the tree and calls bind.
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
public final class FragmentTransferRecordBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Looked up by filter_menu, not filter_view, so the layout must use that id.
     */
    @NonNull public final SortMenuAdapterView filterMenu;
    @NonNull public final EmptyLayout stateView;
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final RecyclerView recyclerView;

    public FragmentTransferRecordBinding(@NonNull LinearLayout rootView, @NonNull SortMenuAdapterView filterMenu, @NonNull EmptyLayout stateView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.filterMenu = filterMenu;
        this.stateView = stateView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FragmentTransferRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTransferRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is deferred to addView, so the returned root stays the layout's own view;
        // attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.fragment_transfer_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTransferRecordBinding bind(@NonNull View rootView) {
        // Updated before each lookup; after a break it holds the id that was not found.
        int id;
        missingId: {
            id = R.id.filter_menu;
            // The found view is cast to SortMenuAdapterView at assignment, so a different class
            // under this id throws ClassCastException rather than the missing-view error.
            SortMenuAdapterView filterMenu = ViewBindings.findChildViewById(rootView, id);
            if (filterMenu == null) {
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
            // The cast to LinearLayout requires that root type.
            return new FragmentTransferRecordBinding((LinearLayout) rootView, filterMenu, stateView, refreshLayout, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked exception with the resource name appended; nothing in the method signature
        // warns callers.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
