/*
 * Binds the balance_fragment_spot_assets layout, whose RelativeLayout root must contain an
 * empty-state layout and a RecyclerView. Both inflate overloads end in bind, which looks up the
 * two children in order and throws NullPointerException naming the first id it cannot find.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.garvotix.exchange.widget.EmptyLayout;

import io.fubit.exchange.R;

public final class BalanceFragmentSpotAssetsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Keeps the views exactly as passed; no lookup or validation happens in the constructor.
   */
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

  @NonNull
  public static BalanceFragmentSpotAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceFragmentSpotAssetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the layout root, not parent, is returned; attaching happens explicitly
    // afterwards only when requested.
    View root = inflater.inflate(R.layout.balance_fragment_spot_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceFragmentSpotAssetsBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the id that was not found; for example, a layout lacking
    // recycler_view produces a message ending in id/recycler_view.
    missingId: {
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
      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new BalanceFragmentSpotAssetsBinding((RelativeLayout) rootView,
          emptyLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
