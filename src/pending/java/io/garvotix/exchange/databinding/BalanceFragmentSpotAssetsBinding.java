package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.garvotix.exchange.widget.EmptyLayout;

/**
 * Handles to the spot-assets list and its empty-state view under a RelativeLayout root. Fields are
 * final and expected non-null.
 */
public final class BalanceFragmentSpotAssetsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public BalanceFragmentSpotAssetsBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
