/*
 * Inflates the fragment_futures_contract_info layout and keeps typed references to its search
 * view, its SmartRefreshLayout, eleven TextViews and a RecyclerView. Callers either go through
 * inflate, which inflates the layout and hands the root to bind, or call bind directly on a root
 * they already have. bind resolves fourteen children in declaration order. It returns a binding
 * only when every field is non-null; otherwise it throws a NullPointerException naming the first
 * id it could not find, so no partly filled binding is returned. The fields are final, so the
 * binding stays tied to the one view tree it was made from.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import io.fubit.exchange.R;
import io.garvotix.exchange.widget.search.EdFuturesSearch;

/** View Binding Generated */
public final class FragmentFuturesContractInfoBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the very view passed to bind, only cast, so adding it to a parent
     * or removing it affects the same tree the other fields point into.
     */
    @NonNull public final LinearLayout rootView;
    /**
     * Typed as EdFuturesSearch, so the view found under search_view must be of that class.
     * Otherwise the typed assignment in bind fails with a ClassCastException instead of the
     * missing-view exception.
     */
    @NonNull public final EdFuturesSearch searchView;
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final TextView tvQuoteAsset;
    @NonNull public final TextView tvContractSize;
    @NonNull public final TextView tvLotSize;
    @NonNull public final TextView tvTickSize;
    @NonNull public final TextView tvMarkPrice;
    @NonNull public final TextView tvIndexPrice;
    @NonNull public final TextView tvFundingRate;
    @NonNull public final TextView tvOpenInterestTitle;
    @NonNull public final TextView tvOpenInterest;
    @NonNull public final TextView tvVolumeTitle;
    @NonNull public final TextView tvVolume;
    @NonNull public final RecyclerView recyclerView;

    /**
     * Takes all fifteen references positionally and stores them without checks. The argument order
     * must match the field list, since several neighbouring parameters share the TextView type and
     * a swap would still compile.
     */
    public FragmentFuturesContractInfoBinding(@NonNull LinearLayout rootView, @NonNull EdFuturesSearch searchView, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvQuoteAsset, @NonNull TextView tvContractSize, @NonNull TextView tvLotSize, @NonNull TextView tvTickSize, @NonNull TextView tvMarkPrice, @NonNull TextView tvIndexPrice, @NonNull TextView tvFundingRate, @NonNull TextView tvOpenInterestTitle, @NonNull TextView tvOpenInterest, @NonNull TextView tvVolumeTitle, @NonNull TextView tvVolume, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.searchView = searchView;
        this.refreshLayout = refreshLayout;
        this.tvQuoteAsset = tvQuoteAsset;
        this.tvContractSize = tvContractSize;
        this.tvLotSize = tvLotSize;
        this.tvTickSize = tvTickSize;
        this.tvMarkPrice = tvMarkPrice;
        this.tvIndexPrice = tvIndexPrice;
        this.tvFundingRate = tvFundingRate;
        this.tvOpenInterestTitle = tvOpenInterestTitle;
        this.tvOpenInterest = tvOpenInterest;
        this.tvVolumeTitle = tvVolumeTitle;
        this.tvVolume = tvVolume;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Form with no parent. The root receives no layout params from a container and is not
     * attached, so the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static FragmentFuturesContractInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFuturesContractInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated unattached, even when attachToParent is true. The manual
        // addView that follows then decides attachment, so passing true with a null parent ends in
        // a NullPointerException there.
        View root = inflater.inflate(R.layout.fragment_futures_contract_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths funnel into bind, so every binding, however obtained, has passed the
        // same full set of lookups.
        return bind(root);
    }

    @NonNull
    public static FragmentFuturesContractInfoBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, and any null result breaks straight out of this
        // block. On exit, id therefore names the first missing view in declaration order. For
        // example, if tv_lot_size is absent, search_view through tv_contract_size have been found,
        // id holds R.id.tv_lot_size and the later views are never searched.
        missingId: {
            id = R.id.search_view;
            EdFuturesSearch searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.tv_quote_asset;
            TextView tvQuoteAsset = ViewBindings.findChildViewById(rootView, id);
            if (tvQuoteAsset == null) {
                break missingId;
            }
            id = R.id.tv_contract_size;
            TextView tvContractSize = ViewBindings.findChildViewById(rootView, id);
            if (tvContractSize == null) {
                break missingId;
            }
            id = R.id.tv_lot_size;
            TextView tvLotSize = ViewBindings.findChildViewById(rootView, id);
            if (tvLotSize == null) {
                break missingId;
            }
            id = R.id.tv_tick_size;
            TextView tvTickSize = ViewBindings.findChildViewById(rootView, id);
            if (tvTickSize == null) {
                break missingId;
            }
            id = R.id.tv_mark_price;
            TextView tvMarkPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvMarkPrice == null) {
                break missingId;
            }
            id = R.id.tv_index_price;
            TextView tvIndexPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvIndexPrice == null) {
                break missingId;
            }
            id = R.id.tv_funding_rate;
            TextView tvFundingRate = ViewBindings.findChildViewById(rootView, id);
            if (tvFundingRate == null) {
                break missingId;
            }
            id = R.id.tv_open_interest_title;
            TextView tvOpenInterestTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenInterestTitle == null) {
                break missingId;
            }
            id = R.id.tv_open_interest;
            TextView tvOpenInterest = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenInterest == null) {
                break missingId;
            }
            id = R.id.tv_volume_title;
            TextView tvVolumeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVolumeTitle == null) {
                break missingId;
            }
            id = R.id.tv_volume;
            TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
            if (tvVolume == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // Reached only when all fourteen lookups returned non-null. The cast of rootView to
            // LinearLayout happens only here, after the lookups, so a root of another type throws
            // ClassCastException rather than the missing-view exception.
            return new FragmentFuturesContractInfoBinding((LinearLayout) rootView, searchView, refreshLayout, tvQuoteAsset, tvContractSize, tvLotSize, tvTickSize, tvMarkPrice, tvIndexPrice, tvFundingRate, tvOpenInterestTitle, tvOpenInterest, tvVolumeTitle, tvVolume, recyclerView);
        }
        // Resolves the int id left by the failed lookup into its resource name, so the message
        // identifies the view in the layout, for example one ending in id/tv_volume when that
        // TextView is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
