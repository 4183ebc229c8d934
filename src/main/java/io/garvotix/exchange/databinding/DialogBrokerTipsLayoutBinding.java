/*
 * Pairs a LinearLayoutCompat root with its tips TextView; with no inflate or bind method, both
 * views arrive only through the constructor, and getRoot returns the root as given.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class DialogBrokerTipsLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tipsText;

  public DialogBrokerTipsLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
