/*
 * Satisfies the view binding contract without holding any views, returning null as its root.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PopupwindowFeeScheduleTipBinding implements ViewBinding {
  @Override
  public @NonNull View getRoot() {
    return null;
  }
}
