/*
 * Binds fragment_transfer_list_layout, whose root must be a LinearLayoutCompat, to its empty state
 * view, list, refresh layout and sort menu. There are two lookup paths. The two-argument inflate
 * checks ids itself, while the three-argument inflate, and the one-argument form through it, hands
 * the tree to bind. Both paths throw a NullPointerException naming the first required id that is
 * missing, and a returned binding has all four fields set.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.sort.SortMenuAdapterView;
import io.fubit.exchange.R;

public final class FragmentTransferListLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final SortMenuAdapterView sortMenu;

  /**
   * Only stores references; no lookup or check happens here.
   */
  public FragmentTransferListLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EmptyLayout emptyLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull SortMenuAdapterView sortMenu) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.sortMenu = sortMenu;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parent only supplies layout params here; this overload never attaches the view.
    View root = inflater.inflate(R.layout.fragment_transfer_list_layout, parent, false);
    int id;
    // This path also requires app_bar and checks it first, so a layout without it fails here even
    // though it can pass bind. id tracks the current lookup, so the message names whichever view
    // broke the block.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(root, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(root, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(root, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.sort_menu;
      SortMenuAdapterView sortMenu = ViewBindings.findChildViewById(root, id);
      if (sortMenu == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new FragmentTransferListLayoutBinding((LinearLayoutCompat) root, emptyLayout,
          recyclerView, smartRefreshLayout, sortMenu);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentTransferListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches bind through the three-argument overload, so app_bar is not required on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_transfer_list_layout, parent, false);
    // A null parent with a true flag fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checks empty_layout, recycler_view, smart_refresh_layout and sort_menu in that order; the
    // first null one decides the error message.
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
      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }
      id = R.id.sort_menu;
      SortMenuAdapterView sortMenu = ViewBindings.findChildViewById(rootView, id);
      if (sortMenu == null) {
        break missingId;
      }
      return new FragmentTransferListLayoutBinding((LinearLayoutCompat) rootView,
          emptyLayout, recyclerView, smartRefreshLayout, sortMenu);
    }
    // getResourceName gives the full name, for example one ending in "id/sort_menu" when only that
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
