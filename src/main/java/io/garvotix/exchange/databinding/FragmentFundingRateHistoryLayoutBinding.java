/*
 * Turns the fragment_funding_rate_history_layout layout into typed view references. inflate builds
 * the tree and passes its root to bind. bind looks up five required views by id: a search widget,
 * an EmptyLayout, a RecyclerView, a SmartRefreshLayout and a TextView. It hands them, with the
 * root cast to LinearLayoutCompat, to the constructor. The first absent id ends the lookups with a
 * NullPointerException naming that id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.search.EdFuturesSearch;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FragmentFundingRateHistoryLayoutBinding implements ViewBinding {
    /**
     * The root is a LinearLayoutCompat, not a plain LinearLayout, and bind casts to exactly that
     * type.
     */
    @NonNull public final LinearLayoutCompat rootView;
    /**
     * Declared as EdFuturesSearch, so the element with id ed_search must be that class or a
     * subclass, or bind throws ClassCastException.
     */
    @NonNull public final EdFuturesSearch edSearch;
    @NonNull public final EmptyLayout emptyLayout;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final SmartRefreshLayout smartRefreshLayout;
    @NonNull public final TextView tvFuturesContractRate;

    /**
     * Stores the six references without checks. The values are positional, so callers building the
     * binding directly must keep this parameter order.
     */
    public FragmentFundingRateHistoryLayoutBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull EdFuturesSearch edSearch, @NonNull EmptyLayout emptyLayout,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
            @NonNull TextView tvFuturesContractRate) {
        this.rootView = rootView;
        this.edSearch = edSearch;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvFuturesContractRate = tvFuturesContractRate;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FragmentFundingRateHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFundingRateHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes inflate return the root itself while still taking layout params
        // from the parent.
        View root = inflater.inflate(R.layout.fragment_funding_rate_history_layout, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFundingRateHistoryLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run from ed_search to tv_futures_contract_rate. The first null breaks out with
        // id holding that lookup's id, so only the earliest missing view is reported.
        missingId: {
            id = R.id.ed_search;
            EdFuturesSearch edSearch = ViewBindings.findChildViewById(rootView, id);
            if (edSearch == null) {
                break missingId;
            }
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
            id = R.id.tv_futures_contract_rate;
            TextView tvFuturesContractRate = ViewBindings.findChildViewById(rootView, id);
            if (tvFuturesContractRate == null) {
                break missingId;
            }
            // Reached only when all five lookups succeeded; a root that is not a
            // LinearLayoutCompat throws ClassCastException at this cast.
            return new FragmentFundingRateHistoryLayoutBinding((LinearLayoutCompat) rootView, edSearch,
                    emptyLayout, recyclerView, smartRefreshLayout, tvFuturesContractRate);
        }
        // getResourceName gives the failing id's package:type/name form, which becomes the tail of
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
