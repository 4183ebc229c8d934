package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Header binding with a ConstraintLayout root that exposes userCard as its one child field. No
 * factory exists here, so callers supply every view.
 */
public final class HeaderCopyTradingUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView userCard;

  public HeaderCopyTradingUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull MaterialCardView userCard,
      @NonNull MaterialCardView userFollowingCard) {
    this.rootView = rootView;
    this.userCard = userCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
