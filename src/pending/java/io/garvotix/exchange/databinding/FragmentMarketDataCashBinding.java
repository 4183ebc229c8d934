package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.garvotix.exchange.utils.RecyclerViewAtViewPager2;
import io.garvotix.exchange.widget.MarkerSortMenuView;

/**
 * Binding with a LinearLayout root, a sort menu and a recycler. It has no inflate or bind method,
 * so callers must pass views they have already found in the layout.
 */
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
}
