package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.garvotix.exchange.utils.RecyclerViewAtViewPager2;
import io.garvotix.exchange.widget.MarkerSortMenuView;

/**
 * Same shape as the cash binding, with fields named sortMenu and recycler. It is built only
 * through the constructor, from views the caller looks up.
 */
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
}
