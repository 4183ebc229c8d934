/*
 * Gives typed access to a toolbar layout with a right image button and two title text views. Only
 * bind is offered, so callers inflate or find the view themselves and pass it in; missing children
 * make bind throw a NullPointerException with the absent id's name.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

public final class ToolBarBinding implements ViewBinding {
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final ImageButton rightButton;

  /**
   * Holds the same Toolbar object as rootView, since bind fills both from the one root.
   */
  @NonNull
  public final Toolbar containerToolbar;

  @NonNull
  public final TextView titleCenterText;

  @NonNull
  public final TextView titleRightText;

  public ToolBarBinding(@NonNull Toolbar rootView, @NonNull ImageButton rightButton,
      @NonNull Toolbar containerToolbar, @NonNull TextView titleCenterText,
      @NonNull TextView titleRightText) {
    this.rootView = rootView;
    this.rightButton = rightButton;
    this.containerToolbar = containerToolbar;
    this.titleCenterText = titleCenterText;
    this.titleRightText = titleRightText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolBarBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its lookup, so a break leaves the first absent id, e.g.
    // tv_title_right when only the button and center title exist.
    missingId: {
      id = R.id.ib_toolbar_right;
      ImageButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // Cast after the button is found but before the titles are checked, so a root that is not a
      // Toolbar throws ClassCastException here.
      Toolbar containerToolbar = (Toolbar) rootView;

      id = R.id.tv_title_center;
      TextView titleCenterText = ViewBindings.findChildViewById(rootView, id);
      if (titleCenterText == null) {
        break missingId;
      }

      id = R.id.tv_title_right;
      TextView titleRightText = ViewBindings.findChildViewById(rootView, id);
      if (titleRightText == null) {
        break missingId;
      }

      return new ToolBarBinding((Toolbar) rootView, rightButton, containerToolbar, titleCenterText,
          titleRightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
