/*
 * Gives typed access to the help button of a ConstraintLayout layout. Both inflate overloads end
 * in bind, which needs only help_button and throws a NullPointerException naming it when it is
 * absent.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.fubit.exchange.R;

/**
 * Holds the root layout and its button.
 */
public final class SupportHelpLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton helpButton;

  public SupportHelpLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton helpButton) {
    this.rootView = rootView;
    this.helpButton = helpButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportHelpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached layout; no parent is used for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportHelpLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false in the inflater call; the explicit addView below attaches instead,
    // requiring a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.support_help_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportHelpLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single id the error path can only report help_button.
    missingId: {
      id = R.id.help_button;
      MaterialButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new SupportHelpLayoutBinding((ConstraintLayout) rootView, helpButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
