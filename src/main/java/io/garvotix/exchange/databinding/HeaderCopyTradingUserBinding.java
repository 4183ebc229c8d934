/*
 * Turns header_copy_trading_user into a binding that holds the root plus four looked-up views.
 * inflate only inflates, optionally attaches, and passes the tree to bind. bind finds each view by
 * id and fails with a NullPointerException naming the first missing one, so callers never receive
 * a partly filled binding.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.fubit.exchange.R;

/**
 * Header binding with a ConstraintLayout root: the avatar, the menu icon and the two user cards.
 */
public final class HeaderCopyTradingUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final MaterialCardView userCard;

  @NonNull
  public final MaterialCardView userFollowingCard;

  public HeaderCopyTradingUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivMenu, @NonNull MaterialCardView userCard,
      @NonNull MaterialCardView userFollowingCard) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivMenu = ivMenu;
    this.userCard = userCard;
    this.userFollowingCard = userFollowingCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCopyTradingUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCopyTradingUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_copy_trading_user, parent, false);
    // A true flag needs a non-null parent. The view is added to parent before bind checks any id.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCopyTradingUserBinding bind(@NonNull View rootView) {
    int id;
    // The order is iv_avatar, iv_menu, user_card, user_following_card. id holds the last id tried,
    // so a break reports exactly the missing view.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }
      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }
      id = R.id.user_card;
      MaterialCardView userCard = ViewBindings.findChildViewById(rootView, id);
      if (userCard == null) {
        break missingId;
      }
      id = R.id.user_following_card;
      MaterialCardView userFollowingCard = ViewBindings.findChildViewById(rootView, id);
      if (userFollowingCard == null) {
        break missingId;
      }
      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new HeaderCopyTradingUserBinding((ConstraintLayout) rootView,
          ivAvatar, ivMenu, userCard, userFollowingCard);
    }
    // For example, if only user_following_card is absent, the message ends with
    // "id/user_following_card".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
