/*
 * Binds fragment_balance_wd_list_layout: a RecyclerView, a SmartRefreshLayout, a
 * SortMenuAdapterView, an EmptyLayout and an included header layout, under a LinearLayout root.
 * bind resolves the four plain views and the header container by id, then wraps the header
 * container in its own binding class. Callers therefore reach the header's children through
 * viewHeaderWithdrawDepositHistory rather than through direct fields. Any missing id stops binding
 * with an exception that names it.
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
import io.garvotix.exchange.widget.sort.SortMenuAdapterView;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FragmentBalanceWdListLayoutBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final SmartRefreshLayout smartRefreshLayout;
    @NonNull public final SortMenuAdapterView sortMenu;
    @NonNull public final EmptyLayout stateView;
    /**
     * Holds a binding object rather than a view; its root is the view found under
     * view_header_withdraw_deposit_history.
     */
    @NonNull public final BalanceViewHeaderWithdrawDepositHistoryBinding viewHeaderWithdrawDepositHistory;

    /**
     * Stores the arguments unchecked; bind ensures each one is non-null.
     */
    public FragmentBalanceWdListLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
            @NonNull SortMenuAdapterView sortMenu, @NonNull EmptyLayout stateView,
            @NonNull BalanceViewHeaderWithdrawDepositHistoryBinding viewHeaderWithdrawDepositHistory) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.sortMenu = sortMenu;
        this.stateView = stateView;
        this.viewHeaderWithdrawDepositHistory = viewHeaderWithdrawDepositHistory;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FragmentBalanceWdListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBalanceWdListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root, then attaches it
        // manually only on request; a null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.fragment_balance_wd_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBalanceWdListLayoutBinding bind(@NonNull View rootView) {
        // Records the id of the current lookup so the error path can name the missing one.
        int id;
        missingId: {
            // Lookups run in field order; the first null result jumps to the throw, and the later
            // ids are never checked.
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
            id = R.id.sort_menu;
            SortMenuAdapterView sortMenu = ViewBindings.findChildViewById(rootView, id);
            if (sortMenu == null) {
                break missingId;
            }
            id = R.id.state_view;
            EmptyLayout stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }
            id = R.id.view_header_withdraw_deposit_history;
            // Looked up as a plain View because only its presence is checked here; its typed
            // children are resolved by the nested bind call below.
            View viewHeaderWithdrawDepositHistory = ViewBindings.findChildViewById(rootView, id);
            if (viewHeaderWithdrawDepositHistory == null) {
                break missingId;
            }
            // Runs only after the header container is confirmed non-null; what happens when the
            // header lacks its own children is decided in that class's bind, not in this method.
            BalanceViewHeaderWithdrawDepositHistoryBinding binding_viewHeaderWithdrawDepositHistory = BalanceViewHeaderWithdrawDepositHistoryBinding.bind(viewHeaderWithdrawDepositHistory);
            // The cast assumes the layout's top-level element is a LinearLayout.
            return new FragmentBalanceWdListLayoutBinding((LinearLayout) rootView, recyclerView,
                    smartRefreshLayout, sortMenu, stateView, binding_viewHeaderWithdrawDepositHistory);
        }
        // Converts the numeric id into its resource name so the exception names the view that was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
