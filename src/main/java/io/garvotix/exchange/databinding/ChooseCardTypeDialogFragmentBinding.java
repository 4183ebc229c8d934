/*
 * Holds a LinearLayout root, an icon ImageView and a RecyclerView supplied through the public
 * constructor; it has no inflate or bind factory, so callers must find and pass all three views
 * themselves.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ChooseCardTypeDialogFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RecyclerView recyclerView;

  public ChooseCardTypeDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
