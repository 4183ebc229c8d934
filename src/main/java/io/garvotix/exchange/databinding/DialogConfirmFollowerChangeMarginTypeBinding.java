/*
 * Binds dialog_confirm_follower_change_margin_type, a LinearLayout root containing primary and
 * secondary MaterialButtons. Each inflate overload reaches bind, which looks up primary_button
 * first and secondary_button second and throws NullPointerException with the resource name of the
 * first absent one.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.fubit.exchange.R;

public final class DialogConfirmFollowerChangeMarginTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * Takes the three views as they are; no check ties the buttons to the root in this constructor.
   */
  public DialogConfirmFollowerChangeMarginTypeBinding(@NonNull LinearLayout rootView,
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
  public static DialogConfirmFollowerChangeMarginTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmFollowerChangeMarginTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached keeps the returned view the layout root; attachment, if requested,
    // follows as a separate addView call.
    View root = inflater.inflate(R.layout.dialog_confirm_follower_change_margin_type, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true cannot be attached, so callers asking to
      // attach must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmFollowerChangeMarginTypeBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for reporting: when both buttons are absent, the break happens on
    // primary_button and only that id is named.
    missingId: {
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
      // Casts to LinearLayout, so a layout whose root is another ViewGroup type fails here with
      // ClassCastException.
      return new DialogConfirmFollowerChangeMarginTypeBinding((LinearLayout) rootView,
          primaryButton, secondaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
