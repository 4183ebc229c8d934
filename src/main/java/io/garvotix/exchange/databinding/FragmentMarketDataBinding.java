/*
 * Binds the fragment_market_data layout to typed references for its empty state view, sort menu,
 * market list and refresh layout; the layout's root must be a FrameLayout. Callers get an instance
 * from inflate or bind, then reach the views through the final fields. getRoot gives the view to
 * use as the fragment's content. Every factory fails fast with a NullPointerException that names
 * the first required id it cannot find, so a partly bound object is never returned.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.utils.RecyclerViewAtViewPager2;
import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.MarkerSortMenuView;
import io.fubit.exchange.R;

public final class FragmentMarketDataBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final MarkerSortMenuView marketSortMenu;

  @NonNull
  public final RecyclerViewAtViewPager2 marketDataRecycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Stores the views as given and does no lookup or check, so callers who bypass the factories
   * must pass views from one inflated tree.
   */
  public FragmentMarketDataBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull MarkerSortMenuView marketSortMenu,
      @NonNull RecyclerViewAtViewPager2 marketDataRecycler,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.marketSortMenu = marketSortMenu;
    this.marketDataRecycler = marketDataRecycler;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing parent with attach set to false lets the inflater apply the parent's layout params
    // without adding the view; this overload never attaches.
    View root = inflater.inflate(R.layout.fragment_market_data, parent, false);
    int id;
    // Each step writes id before its lookup, so when a break leaves the block, id still holds the
    // id that failed. Lookups run as empty_layout, marker_sort_menu, market_data_rcy,
    // refreshLayout, and only the first missing id is reported.
    missingId: {
      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(root, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.marker_sort_menu;
      MarkerSortMenuView marketSortMenu = ViewBindings.findChildViewById(root, id);
      if (marketSortMenu == null) {
        break missingId;
      }

      id = R.id.market_data_rcy;
      RecyclerViewAtViewPager2 marketDataRecycler = ViewBindings.findChildViewById(root, id);
      if (marketDataRecycler == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentMarketDataBinding((FrameLayout) root, emptyLayout, marketSortMenu,
          marketDataRecycler, refreshLayout);
    }
    // getResourceName turns the int id into its full resource name, so a missing marker_sort_menu
    // gives a message ending in "id/marker_sort_menu".
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentMarketDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes to the three-argument overload, not the two-argument one, so the root is inflated
    // without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_market_data, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup is left to bind, which checks the same four ids in the same order as the two-argument
    // inflate.
    return bind(root);
  }

  @NonNull
  public static FragmentMarketDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      id = R.id.marker_sort_menu;
      MarkerSortMenuView marketSortMenu = ViewBindings.findChildViewById(rootView, id);
      if (marketSortMenu == null) {
        break missingId;
      }
      id = R.id.market_data_rcy;
      RecyclerViewAtViewPager2 marketDataRecycler = ViewBindings.findChildViewById(rootView, id);
      if (marketDataRecycler == null) {
        break missingId;
      }
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      return new FragmentMarketDataBinding((FrameLayout) rootView,
          emptyLayout, marketSortMenu, marketDataRecycler, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
