/*
 * Gives typed access to a LinearLayout holding four text views. Only bind is provided, so the
 * caller supplies an inflated or found root; bind searches for tv_mine_follow, tv_mine_pos,
 * tv_profit and tv_start_trading in that order and throws a NullPointerException naming the first
 * one it cannot find.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

public final class ViewCpTraderButtonsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView profitText;

  @NonNull
  public final TextView startTradingText;

  /**
   * Stores the views as given; existence checks happen only in bind.
   */
  public ViewCpTraderButtonsBinding(@NonNull LinearLayout rootView, @NonNull TextView followText,
      @NonNull TextView positionText, @NonNull TextView profitText,
      @NonNull TextView startTradingText) {
    this.rootView = rootView;
    this.followText = followText;
    this.positionText = positionText;
    this.profitText = profitText;
    this.startTradingText = startTradingText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCpTraderButtonsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so after a break it holds the failing id, e.g. tv_profit when
    // the first two views exist but the third does not.
    missingId: {
      id = R.id.tv_mine_follow;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.tv_mine_pos;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      TextView profitText = ViewBindings.findChildViewById(rootView, id);
      if (profitText == null) {
        break missingId;
      }

      id = R.id.tv_start_trading;
      TextView startTradingText = ViewBindings.findChildViewById(rootView, id);
      if (startTradingText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; it is checked only after all four children
      // are found.
      return new ViewCpTraderButtonsBinding((LinearLayout) rootView, followText, positionText,
          profitText, startTradingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
