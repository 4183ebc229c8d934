/*
 * ViewBinding whose only member is getRoot, with no views and no inflate or bind.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemInviteRebateHistoryHeaderLayoutBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
