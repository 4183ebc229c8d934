/*
 * Binds header_cp_trade_choose to its root and five child views: a chip group, the scroll view
 * around it and three image views. Callers get the binding from one of the inflate overloads or
 * from bind on an already inflated tree. Every path ends in bind, which resolves every id or
 * throws a NullPointerException naming the missing one. The fields are final and set once in the
 * constructor, so the references stay fixed for the life of the binding.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import io.fubit.exchange.R;

/**
 * Header binding over a ConstraintLayout root: the sort chips in their horizontal scroll view and
 * the icons beside them (scroll left and right, search).
 */
public final class HeaderCpTradeChooseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView ivClickLeft;

  @NonNull
  public final ImageView ivClickRight;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Stores the six views exactly as passed; no checks run here.
   */
  public HeaderCpTradeChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup chipGroup, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull ImageView ivClickLeft, @NonNull ImageView ivClickRight, @NonNull ImageView ivSearch) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.horizontalScrollView = horizontalScrollView;
    this.ivClickLeft = ivClickLeft;
    this.ivClickRight = ivClickRight;
    this.ivSearch = ivSearch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCpTradeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCpTradeChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_cp_trade_choose, parent, false);
    // With a true flag, parent must be non-null, and the view is attached before any id is
    // checked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCpTradeChooseBinding bind(@NonNull View rootView) {
    int id;
    // Ids are tried as chip_group, horizontal_scroll_view, iv_click_left, iv_click_right,
    // iv_search. id is overwritten before each lookup, so on a break it points at the failing
    // view; for example, it is iv_click_right if the first three were found.
    missingId: {
      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }
      id = R.id.horizontal_scroll_view;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }
      id = R.id.iv_click_left;
      ImageView ivClickLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivClickLeft == null) {
        break missingId;
      }
      id = R.id.iv_click_right;
      ImageView ivClickRight = ViewBindings.findChildViewById(rootView, id);
      if (ivClickRight == null) {
        break missingId;
      }
      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }
      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new HeaderCpTradeChooseBinding((ConstraintLayout) rootView,
          chipGroup, horizontalScrollView, ivClickLeft, ivClickRight, ivSearch);
    }
    // Converts the int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
