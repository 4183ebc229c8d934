package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

/**
 * Header binding that exposes chipGroup and horizontalScrollView over a ConstraintLayout root. It
 * is built only through the constructor, so callers look each view up themselves.
 */
public final class HeaderCpTradeChooseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  public HeaderCpTradeChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup chipGroup, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull ImageView ivClickLeft, @NonNull ImageView ivClickRight) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.horizontalScrollView = horizontalScrollView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
