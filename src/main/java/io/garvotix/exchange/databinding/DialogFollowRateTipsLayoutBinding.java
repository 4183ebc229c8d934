/*
 * Binds dialog_follow_rate_tips_layout to a ConstraintLayout root and its single confirm
 * MaterialButton. Both inflate overloads end in bind, which throws NullPointerException naming
 * confirm_button if it is absent.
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

public final class DialogFollowRateTipsLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton confirmButton;

  /**
   * Stores the root and button unchanged; bind calls it only after confirm_button is found.
   */
  public DialogFollowRateTipsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton confirmButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFollowRateTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFollowRateTipsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the layout root is returned, then attached explicitly if
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_follow_rate_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFollowRateTipsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the block has one exit; a missing confirm_button leaves id at
    // R.id.confirm_button for the message.
    missingId: {
      id = R.id.confirm_button;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new DialogFollowRateTipsLayoutBinding((ConstraintLayout) rootView, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
