/*
 * Binds fragment_market_data_cash, whose root must be a LinearLayout, to its sort menu and market
 * list. inflate builds the tree and hands it to bind. bind looks up both views by id and throws a
 * NullPointerException naming the first one missing. getRoot returns the LinearLayout root.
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

public final class FragmentMarketDataCashBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MarkerSortMenuView marketSortMenu;

  @NonNull
  public final RecyclerViewAtViewPager2 marketDataRecycler;

  public FragmentMarketDataCashBinding(@NonNull LinearLayout rootView,
      @NonNull MarkerSortMenuView marketSortMenu,
      @NonNull RecyclerViewAtViewPager2 marketDataRecycler) {
    this.rootView = rootView;
    this.marketSortMenu = marketSortMenu;
    this.marketDataRecycler = marketDataRecycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketDataCashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketDataCashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_market_data_cash, parent, false);
    // parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketDataCashBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing view. For example, it is
    // market_data_rcy when only the sort menu was found.
    missingId: {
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
      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new FragmentMarketDataCashBinding((LinearLayout) rootView,
          marketSortMenu, marketDataRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
