/*
 * Binds dialog_futures_low_margin, whose LinearLayoutCompat root contains primary and secondary
 * MaterialButtons. Both inflate overloads go through bind, which finds primary_button and then
 * secondary_button and throws NullPointerException with the name of the first absent id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.fubit.exchange.R;

public final class DialogFuturesLowMarginBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * Stores the three views as supplied; the bind factory is the path that verifies they exist.
   */
  public DialogFuturesLowMarginBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFuturesLowMarginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFuturesLowMarginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so the layout root is what bind receives; with attach during inflate the
    // parent would be returned instead.
    View root = inflater.inflate(R.layout.dialog_futures_low_margin, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent, so pass one whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFuturesLowMarginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids are tried in this order, so when both buttons are absent only primary_button
      // appears in the message.
      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }
      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }
      // Casts the root to LinearLayoutCompat; a different root type throws ClassCastException
      // here.
      return new DialogFuturesLowMarginBinding((LinearLayoutCompat) rootView,
          primaryButton, secondaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
