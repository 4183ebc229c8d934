/*
 * Binds item_follower_futures_checkbox, a FrameLayout root, to a CheckBox and an ImageView. Both
 * inflate overloads end in bind, which finds cb_box and then iv_checkmark. bind throws a
 * NullPointerException naming whichever of the two is missing first.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

public final class ItemFollowerFuturesCheckboxBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView checkmarkView;

  /**
   * Holds the views as passed, without checks.
   */
  public ItemFollowerFuturesCheckboxBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ImageView checkmarkView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.checkmarkView = checkmarkView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowerFuturesCheckboxBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. If only iv_checkmark is absent, the break leaves id on it and
    // the message ends in "id/iv_checkmark".
    missingId: {
      id = R.id.cb_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iv_checkmark;
      ImageView checkmarkView = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemFollowerFuturesCheckboxBinding((FrameLayout) rootView, checkBox, checkmarkView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemFollowerFuturesCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowerFuturesCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_follower_futures_checkbox, parent, false);
    // A true flag requires a non-null parent, and the view is added before bind checks any id.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
