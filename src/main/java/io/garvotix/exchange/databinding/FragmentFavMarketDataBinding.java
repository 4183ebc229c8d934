/*
 * Turns the fragment_fav_market_data layout into typed view references. inflate builds the tree
 * from the layout and passes its root to bind. bind looks up four required views by id: an
 * EmptyLayout, a MarkerSortMenuView, a RecyclerView and a SmartRefreshLayout. It wraps them with
 * the root cast to LinearLayout, or stops at the first missing id and throws NullPointerException
 * naming it.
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
import io.garvotix.exchange.widget.MarkerSortMenuView;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FragmentFavMarketDataBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final EmptyLayout emptyLayout;
    /**
     * Declared as MarkerSortMenuView, so the element with id marker_sort_menu must be that class
     * or a subclass, or bind throws ClassCastException.
     */
    @NonNull public final MarkerSortMenuView markerSortMenu;
    @NonNull public final RecyclerView marketDataRcy;
    /**
     * SmartRefreshLayout comes from the com.scwang refresh library, and the lookup casts to it, so
     * the element with id refreshLayout must be of that type.
     */
    @NonNull public final SmartRefreshLayout refreshLayout;

    public FragmentFavMarketDataBinding(@NonNull LinearLayout rootView, @NonNull EmptyLayout emptyLayout,
            @NonNull MarkerSortMenuView markerSortMenu, @NonNull RecyclerView marketDataRcy,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.markerSortMenu = markerSortMenu;
        this.marketDataRcy = marketDataRcy;
        this.refreshLayout = refreshLayout;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FragmentFavMarketDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFavMarketDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params; attachToRoot false keeps the inflated root as
        // the return value.
        View root = inflater.inflate(R.layout.fragment_fav_market_data, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFavMarketDataBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in a fixed order, empty_layout first; a null result breaks out with id
        // left at the failed id.
        missingId: {
            id = R.id.empty_layout;
            EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            id = R.id.marker_sort_menu;
            MarkerSortMenuView markerSortMenu = ViewBindings.findChildViewById(rootView, id);
            if (markerSortMenu == null) {
                break missingId;
            }
            id = R.id.market_data_rcy;
            RecyclerView marketDataRcy = ViewBindings.findChildViewById(rootView, id);
            if (marketDataRcy == null) {
                break missingId;
            }
            // This id is written in camelCase in R.id, unlike the others here, so the XML must use
            // exactly refreshLayout for the lookup to find it.
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            // Reached only when all four views were found; the cast throws ClassCastException if
            // the layout root is not a LinearLayout.
            return new FragmentFavMarketDataBinding((LinearLayout) rootView, emptyLayout, markerSortMenu,
                    marketDataRcy, refreshLayout);
        }
        // Turns the failing numeric id into its package:type/name string for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
