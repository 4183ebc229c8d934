/*
 * Binds fragment_market_data_sort to a LinearLayout root that holds a sort menu and a list. The
 * MarkerSortMenuView is found under marker_sort_menu, as in the other market layouts, but the list
 * is looked up as recycler_view rather than market_data_rcy. inflate delegates to bind, which
 * throws a NullPointerException naming the first missing id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.garvotix.exchange.utils.RecyclerViewAtViewPager2;
import io.garvotix.exchange.widget.MarkerSortMenuView;

import io.fubit.exchange.R;

public final class FragmentMarketDataSortBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MarkerSortMenuView sortMenu;

  @NonNull
  public final RecyclerViewAtViewPager2 recycler;

  public FragmentMarketDataSortBinding(@NonNull LinearLayout rootView,
      @NonNull MarkerSortMenuView sortMenu, @NonNull RecyclerViewAtViewPager2 recycler) {
    this.rootView = rootView;
    this.sortMenu = sortMenu;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketDataSortBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no layout params from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketDataSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_market_data_sort, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketDataSortBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run sort menu first, then the list. id keeps the last id tried, which is the missing
    // one when the block is left by break.
    missingId: {
      id = R.id.marker_sort_menu;
      MarkerSortMenuView sortMenu = ViewBindings.findChildViewById(rootView, id);
      if (sortMenu == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerViewAtViewPager2 recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      return new FragmentMarketDataSortBinding((LinearLayout) rootView, sortMenu, recycler);
    }
    // Gives the readable name for the message, for example one ending in "id/recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
