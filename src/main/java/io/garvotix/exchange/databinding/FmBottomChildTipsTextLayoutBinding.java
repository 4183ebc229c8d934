package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Root-only binding. Only the LinearLayout root is held and returned by getRoot.
 */
public final class FmBottomChildTipsTextLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FmBottomChildTipsTextLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tipsText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
