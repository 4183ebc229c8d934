/*
 * Holds typed references to the views of the balance_fragment_future_assets layout: a
 * LinearLayoutCompat root, a hide-coin checkbox, an empty-state layout, a search field, a list and
 * a search container. The three-argument inflate inflates the layout detached, adds it to the
 * parent on request and hands the root to bind. The two-argument inflate repeats bind's lookups
 * inline instead of calling it. Both paths find the five children by id in the same fixed order
 * and throw NullPointerException naming the first id not found, so these factories return a
 * binding only when all five exist.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.search.SearchEditText;
import io.fubit.exchange.R;

public final class BalanceFragmentFutureAssetsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final CheckBox cbHideCoin;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final SearchEditText etSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlSearch;

  /**
   * Stores the given views as passed without checking them; the static factories call it only
   * after every lookup has succeeded.
   */
  public BalanceFragmentFutureAssetsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CheckBox cbHideCoin, @NonNull EmptyLayout emptyLayout,
      @NonNull SearchEditText etSearch, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlSearch) {
    this.rootView = rootView;
    this.cbHideCoin = cbHideCoin;
    this.emptyLayout = emptyLayout;
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
    this.rlSearch = rlSearch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceFragmentFutureAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing parent with attachToRoot false lets the inflater create layout params suited to the
    // parent while leaving the view unattached; this overload never adds the view to parent.
    View rootView = inflater.inflate(R.layout.balance_fragment_future_assets, parent, false);
    // id is declared outside the labeled block so that after a break it still holds the id whose
    // lookup failed, which the error message then names.
    int id;
    // Each break jumps past the return to the throw below; only passing every check reaches the
    // return.
    missingId: {
      id = R.id.cb_hide_coin;
      CheckBox cbHideCoin = ViewBindings.findChildViewById(rootView, id);
      if (cbHideCoin == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.et_search;
      SearchEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      return new BalanceFragmentFutureAssetsBinding((LinearLayoutCompat) rootView, cbHideCoin,
          emptyLayout, etSearch, recyclerView, rlSearch);
    }
    // Example: if et_search is absent, id still equals R.id.et_search here, so getResourceName
    // yields that resource's full name ending in id/et_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BalanceFragmentFutureAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceFragmentFutureAssetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot true the inflater would return parent rather than the layout root, so the
    // view is added separately below and bind receives the layout's own root.
    View root = inflater.inflate(R.layout.balance_fragment_future_assets, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceFragmentFutureAssetsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_hide_coin;
      CheckBox cbHideCoin = ViewBindings.findChildViewById(rootView, id);
      if (cbHideCoin == null) {
        break missingId;
      }
      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      id = R.id.et_search;
      SearchEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }
      // The cast needs the root to be a LinearLayoutCompat; another root type throws
      // ClassCastException here instead of the missing-view error.
      return new BalanceFragmentFutureAssetsBinding((LinearLayoutCompat) rootView,
          cbHideCoin, emptyLayout, etSearch, recyclerView, rlSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
